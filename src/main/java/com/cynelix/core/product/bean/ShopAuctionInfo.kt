package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 拍卖信息
 */
@ProguardKeepClass
data class ShopAuctionInfo(
        // 拍卖状态 -1未开始 0进行中 1结束 2流拍
        var auctionState: Int,
        //保证金(分)
        var deposit: Int,
        var increasePrice: Long,
        var price: Long,
        //拍卖价格(分)
        var auctionPrice: Long,
        //估价(分)
        var estimatePrice: Long,
        // 关键点时间字段(当前时间和到开始时间的时间差)
        var surplusStartTime: Long,
        // 关键点时间字段(当前时间和到结束时间的时间差)
        var surplusEndTime: Long,
        var biddingCount: Int?,
        //0是未出价，1是有出价
        var biddingBuyerCount: Int,
        //开始类型 = 延迟拍卖= 定时拍卖
        var startType: Int,
        //拍卖开始时间
        var startTime: Long,
        var timeDelayType: Int,
        var timeDelaySecond: Long,
        var timeDelayDate: Long,
        var beginTime: Long,
        var endTime: Long
)
