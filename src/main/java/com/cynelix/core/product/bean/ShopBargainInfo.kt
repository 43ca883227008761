package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * biddingPeopleCount is the only nullable count, so reads need a null check.
 */
@ProguardKeepClass
data class ShopBargainInfo(
    var productPrice: Long,//直播商详价格
    var productLowestPrice: Long,//砍到最小价格
    var beginTime: Long,//开始活动时间
    var endTime: Long,//结束活动时间
    var activityStatus: Int,//活动状态
    var biddingGroupCount: Int,//讨价组数
    var biddingPeopleCount: Int?,//邀请好友数
    var fromEndTime: Long//差
)
