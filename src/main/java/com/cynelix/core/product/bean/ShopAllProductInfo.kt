/*
 * Holds one shop product's identity, description, media, price in fen and heat count, with
 * optional auction, bargain, seller and recommendation details.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * Only pics has a default, an empty list; the four detail objects are nullable.
 */
@ProguardKeepClass
data class ShopAllProductInfo(
        var productType: Int,
        var productName: String,
        var productDesc: String,
        var productSeq: String,
        var skuSeq: String,
        var pics: MutableList<String> = arrayListOf(),
        var video: String,
        // 售卖价格 单位分
        var productPrice: Long,
        var heatCount: Int,
        var auctionInfo: ShopAuctionInfo?,
        var bargainInfo: ShopBargainInfo?,
        var cpsSellerInfo: CpsSellerInfos?,
        var recommendCommand: Recommand?
)
