/*
 * Declares the vendor operations. The query and update methods return nothing and only start a
 * request. In VendorCore each one sends a protocol request, and the answer arrives later as the
 * matching IVendorCoreNotify callback. Only the init-profile getter and setter work on local
 * state.
 */
package com.cynelix.core.vendor

interface IVendorCore {

    /**
     * Returns a locally held flag. In VendorCore it changes only through setIsInitProfile and is
     * never updated from a store query response.
     */
    fun getIsInitProfile(): Boolean

    /**
     * In VendorCore the flag starts as true until a caller sets it.
     */
    fun setIsInitProfile(isInit: Boolean)

    /**
     * 商铺基本信息修改
     */
    fun updateShopInfo(shopName: String, mainCategory: Long, accountingPeriod: Int, rate: Long,
                       addrProvince: String, addrCity: String, addrDistrict: String, addrDesc: String,
                       phone: String, presenterDesc: String, isShowRate: Boolean)

    /**
     * 查询个人店铺信息
     */
    fun queryStoreInfo()

    /**
     * 添加档期
     */
    fun addPresentSegment(firstDay: String, startTime: String, endTime: String,
                          maxAppointment: Int, repeat: Boolean, openAppointment: Boolean, requestDesc: String)

    /**
     * 查询档期信息
     */
    fun queryLivePeriod(day: Long, pageNum: Int, pageSize: Int)

    /**
     *删除档期
     */
    fun deletePresentSegment(presentSegmentId: Long)

    /**
     * 更新档期
     */
    fun updatePresentSegment(presentSegmentId: Long, day: String, startTime: String, endTime: String,
                             maxAppointment: Int, openAppointment: Boolean, requestDesc: String)

    /**
     * 获取直播间正在直播的商家
     */
    fun queryCurrentVendor()

    /**
     * 查询当前档期直播间商品
     */
    fun queryLiveRoomVendorSegments(pageNum: Int, pageSize: Int)

    /**
     * 查询商家信息
     */
    fun queryVendorInfo(appointmentId: Long)

    /**
     * 取消预约
     */
    fun cancelAppointment(appointmentId: Long, remark: String)

    /**
     * 检查是否在商家白名单中
     */
    fun checkIsInVendorWhiteList(sellerId: Long)


    /**
     * 查询本周已存在档期
     */
    fun queryExistTime(startDay: String)

    /**
     * 商家ID确认
     */
    fun sellerConfirmVendor(appointmentId: Long)

    /**
     * 商家下线
     */
    fun endCurrentPresent(appointmentId: Long)
}
