/*
 * Holds one reverse-auction product entry, with every property a mutable var defaulting to empty
 * or zero, so it can be built without arguments.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * Prices, fees, amounts and the certificate id are Long values, while statuses, types and counts
 * are Int codes.
 */
@ProguardKeepClass
data class ReverseAuctionListInfo(
    var productSeq: String = "",
    var productName: String = "",
    var pics: List<String> = arrayListOf(),
    var productLowestPrice: Long = 0,
    var productPrice: Long = 0,
    var endTimeType: Int = 0,
    var refundPolicy: Int = 0,
    var expressFee: Long = 0,
    var biddingBuyerCount: Int = 0,
    var inviteeCount: Int = 0,
    var biddingPrice: Long = 0,
    var status: Int = 0,
    var certificateType: Int = 0,
    var certificateId: Long = 0,
    var certificateAmount: Long = 0,
    var productDesc: String = ""
)
