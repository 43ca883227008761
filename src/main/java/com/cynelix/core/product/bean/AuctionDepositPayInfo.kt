package com.cynelix.core.product.bean

import java.io.Serializable

/**
 * 拍卖商品支付保证金信息
 */
data class AuctionDepositPayInfo(
    var isPaid: Boolean = false,         //是否已经支付
    var deposit: Long = 0L,         //保证金
    var availableAmount: Long = 0L    //可用轻币
) : Serializable
