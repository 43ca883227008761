/*
 * Declares the shop-welfare task operations: creating a task, checking permission to create one,
 * drawing or claiming a prize, and reading task details, task lists, award records, participants
 * and end times. Every method returns an RxJava Single that emits one BaseHttpRespBody wrapping
 * its result, so callers subscribe and read the result out of that body. List queries take pageNo
 * and pageSize and yield a PageableRes, except getActivingTaskList, which takes no paging and
 * returns a plain ArrayList. CanCreateResp and CreateResp are the bodies returned by
 * queryCanCreate and create.
 */
package com.cynelix.core.shopwelfare

import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.shopwelfare.bean.AwardRecordInfoLuckyDraw
import com.cynelix.core.shopwelfare.bean.InvitedUserInfo
import com.cynelix.core.shopwelfare.bean.OtherShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.ShopWelfareActivityData
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.WinningInfo
import com.cynelix.core.yyp.PageableRes

import io.reactivex.Single

/**
 * Ids are mostly Long, but getActivingTaskList takes sellerId and taskType as String, while
 * taskType is an Int everywhere else. querySellerAwardRecord gives ifAll a default of true, and a
 * Kotlin override cannot declare its own default, so any call through this interface that leaves
 * ifAll out passes true.
 */
interface IShopWelfareCore {
    /**
     * 创建任务
     */
    fun create(task: ShopWelfareTaskInfo): Single<BaseHttpRespBody<CreateResp>>

    /**
     * 查询是否有创建抽奖等任务的权限
     * @param taskType 任务类型
     */
    fun queryCanCreate(taskType: Int): Single<BaseHttpRespBody<CanCreateResp>>

    /**
     * 主动开奖
     * @param taskId  任务Id
     */
    fun requestLottery(taskId: Long): Single<BaseHttpRespBody<WinningInfo>>

    /**
     * 请求领取奖励
     */
    fun requestReceiveAward(taskId: Long): Single<BaseHttpRespBody<WinningInfo>>

    /**
     * 查询抽奖等任务详情
     */
    fun queryTaskInfo(taskId: Long, uid: Long): Single<BaseHttpRespBody<ShopWelfareTaskInfo>>

    /**
     * 查询扫码分享链接热点信息
     */
    fun queryShareTaskInfo(taskId: Long, uid: Long): Single<BaseHttpRespBody<ShopWelfareTaskInfo>>

    /**
     * 查询抽奖等任务列表
     */
    fun queryTaskList(
        taskType: Int,
        sType: Int,
        pageNo: Int,
        pageSize: Int
    ): Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>>

    /**
     * 查询当前主播可用的抽奖等任务列表
     * @param uid
     */
    fun queryUserTaskList(
        uid: Long,
        taskType: Int,
        pageNo: Int,
        pageSize: Int
    ): Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>>

    /**
     * 查询当前买家开奖获得记录
     * @param uid
     */
    fun queryUserGetWardTaskList(
        uid: Long,
        pageNo: Int,
        pageSize: Int
    ): Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>>

    /**
     * 查询正在运行的抽奖任务列表
     * @param sellerId 主播id
     * @param taskType 任务类型
     */
    fun getActivingTaskList(
        sellerId: String,
        taskType: String
    ): Single<BaseHttpRespBody<ArrayList<OtherShopWelfareTaskInfo>>>

    /**
     * 查询主播发起任务列表
     * @param sellerId 主播id
     */
    fun querySellerTaskList(
        sellerId: Long,
        pageNo: Int,
        pageSize: Int,
        sType: Int
    ): Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>>

    /**
     * 查询买家中奖记录
     */
    fun queryBuyerAwardRecord(
        uid: Long,
        pageNo: Int,
        pageSize: Int,
        ifAll: Boolean
    ): Single<BaseHttpRespBody<PageableRes<AwardRecordInfo>>>

    /**
     * 查询主播中奖记录
     */
    fun querySellerAwardRecord(
        sellerId: Long,
        pageNo: Int,
        pageSize: Int,
        ifAll: Boolean = true
    ): Single<BaseHttpRespBody<PageableRes<AwardRecordInfo>>>

    //查询开盲盒中奖记录
    fun querySellerAwardRecordLuckyDraw(
        sellerId: Long,
        pageNo: Int,
        pageSize: Int
    ): Single<BaseHttpRespBody<PageableRes<AwardRecordInfoLuckyDraw>>>

    /**
     * 获取热点信息
     * @param taskId 大任务id
     */
    fun queryHotTask(taskId: Long): Single<BaseHttpRespBody<ShopWelfareTaskInfo>>

    /**
     * Looked up by activityId rather than taskId, and returns a single ShopWelfareActivityData
     * body with no paging.
     */
    fun queryActivityData(activityId: Long): Single<BaseHttpRespBody<ShopWelfareActivityData>>
    /**
     * 分页查询活动参与用户列表
     */
    fun queryInvitedList(
        taskId: Long,
        pageNo: Int,
        pageSize: Int
    ): Single<BaseHttpRespBody<PageableRes<InvitedUserInfo>>>

    /**
     * 是否已创建活动
     * @param taskType 任务类型
     */
    fun queryHasCreated(taskType: Int): Single<BaseHttpRespBody<Boolean>>

    /**
     * 查询最新任务结束时间
     * @param sellerId 主播id
     */
    fun queryNewestEndTime(sellerId: Long): Single<BaseHttpRespBody<Map<Int, Long>>>
}
