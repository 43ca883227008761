/*
 * Defines the callbacks that VendorCore broadcasts through NotificationCenter when vendor
 * responses arrive. Each method has an empty default body, so an observer overrides only the ones
 * it needs. Most callbacks take the server result code and message first, followed by the response
 * fields. The two server pushes, current-vendor change and toast, carry no result code.
 */
package com.cynelix.core.vendor

import com.cynelix.core.base.INotify
import com.cynelix.core.vendor.bean.LivePeriodRecord
import com.cynelix.core.vendor.bean.LiveRoomLivePeriodRecord
import com.yy.onepiece.annotation.Observer
import java.util.HashMap

/**
 * onQueryLiveRoomVendorSegments is also called when that request fails. VendorCore then passes
 * result 1, an empty message and an empty list, so observers must check result before using the
 * list.
 */
@Observer
interface IVendorCoreNotify : INotify {

    /**
     * 修改用户店铺信息
     */
    fun onUpdateShopInfo(result: Int, msg: String) {}


    /**
     * 查询个人店铺信息
     */
    fun onQueryStoreInfo(result: Int, msg: String, isInit: Boolean, presenter: Map<String, String>) {}

    /**
     * 添加档期
     */
    fun onAddPresentSegment(result: Int, msg: String) {}

    /**
     * 查询档期信息【可能带分页】
     */
    fun onQueryLivePeriod(result: Int, msg: String, list: List<LivePeriodRecord>, hasNext: Boolean, total: Long) {}

    /**
     * 删除档期
     */
    fun onDeletePresentSegment(result: Int, msg: String) {}

    /**
     * 商家使用：查询当前是否有播主正在播卖货，若是则返回播主UID
     */
    fun onQueryCurrentVendor(result: Int, msg: String, vendorId: Long, nickName: String, avatar: String) {}

    /**
     * 用户使用：查询当前正播商家档期（带详细货品）【可能带分页】
     */

    fun onQueryLiveRoomVendorSegments(result: Int, msg: String, list: List<LiveRoomLivePeriodRecord>, hasNext: Boolean, total: Long) {}

    /**
     * 修改档期
     */
    fun onUpdatePresentSegment(result: Int, msg: String) {}

    /**
     * 查询商家信息
     */
    fun onQueryVendorInfo(result: Int, msg: String, vendorInfo: HashMap<String, String>, extend: Map<String, String>) {}

    /**
     * 取消预约
     */
    fun onCancelAppointment(result: Int, msg: String) {}

    /**
     * 检查是否在商家白名单中
     */
    fun onCheckIsInVendorWhiteList(result: Int, msg: String, isInWhiteList: Boolean) {}

    /**
     * 查询本周已存在档期
     */
    fun onQueryExistTime(result: Int, msg: String, record: Map<String, String>, nowTime: String) {}

    /**
     * 商家ID确认
     */
    fun onSellerConfirmVendor(result: Int, msg: String) {}

    /**
     * 提前下播
     */
    fun onEndCurrentPresent(result: Int, msg: String) {}

    /**
     * 通知当前播主是谁
     */
    fun onNotifyCurrentVendorChanged() {}

    /**
     * toast提示
     */
    fun onNotifyShowToast(desc: String) {}
}
