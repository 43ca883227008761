package com.cynelix.core.product.bean

import java.io.Serializable

/**
 * @className BargainProductManageInfo
 */
 data class BargainProductManageInfo(
    var productPrice: Long = 0,// 商品一口价
    var productLowestPrice: Long = 0,// 商品最低砍价价
    var beginTime: Long  = 0,// 开始时间
    var endTime: Long = 0,// 结束时间
    var activityStatus: Int = 0,// 活动状态
    var biddingGroupCount: Int = 0,// 砍价组
    var biddingPeopleCount: Int = 0 // 助力人数
) : Serializable
