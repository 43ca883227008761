package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 商品信息
 *
 */
@ProguardKeepClass
data class ProductMoreInfo(
        var productSeq: String = "",
        var productName: String = "",
        var skuSeq: String = "",
        var productPrice: Long = 0,
        var productDesc: String = "",
        var pic: List<String> = ArrayList(),
        var video: String = "",
        var isAuction: Boolean = false,
        var surplusEndTime: Long = 0,
        var auctionStatus: Int = 0,
        var heatCount: Long = 0,
        var biddingCount: Int = 0)
