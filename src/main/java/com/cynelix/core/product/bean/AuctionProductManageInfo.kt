package com.cynelix.core.product.bean

import java.io.Serializable

/**
 * @className AuctionProductManageInfo
 */
 data class AuctionProductManageInfo(
var auctionState: Int = 0,// 拍卖状态
var deposit: Long = 0, // 保证金
var increasePrice: Long = 0, // 加价幅度
var price: Long = 0, // 商品一口价
var auctionPrice: Long = 0, // 商品起拍价
var estimatePrice: Long = 0, // 拟卖价
var surplusStartTime: Long = 0, // 距开始的剩余时间
var surplusEndTime: Long = 0, // 距结束的剩余时间
var biddingCount: Int = 0, // 出价次数
var biddingBuyerCount: Int = 0, // 出价人数
var startType: Int = 0, // 开拍方式
var startTime: Long = 0, // 开拍时间
var timeDelayType: Int = 0, // 时间延迟类型
var timeDelaySecond: Long = 0, // 延迟时间
var timeDelayDate: Long = 0, // 时间延迟截止日期
var beginTime: Long = 0, // 开始时间
var endTime: Long = 0 // 结束时间
) : Serializable
