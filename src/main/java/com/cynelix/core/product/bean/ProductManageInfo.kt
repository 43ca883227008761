/*
 * Holds one product's management data as a mutable, serializable record; its productType code also
 * answers whether the product is an auction (4) or bargain (6) item.
 */
package com.cynelix.core.product.bean

import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments and filled in later.
 * Of the nested records, only auctionInfo may be null. Java serialization of this object also
 * needs each nested info type to be serializable.
 */
data class ProductManageInfo(
    var productType: Int = 0,
    var productName: String = "",
    var productDesc: String = "",
    var productSeq: String = "",
    var skuSeq: String = "",
    var pics: MutableList<String> = mutableListOf(),
    var descPic: MutableList<String> = mutableListOf(),
    var video: String = "",
    var productPrice: Long = 0L,
    var expressFee: Long = 0L,
    var refundPolicy: Int = 0,
    var buyRestriction: Int = 0,
    var isRecommend: Boolean = false,
    var isShowcase: Boolean = false,
    var isUpShelve: Boolean = false,
    var isActivity: Boolean = false,
    var isSelected: Boolean = false,
    var canSaleStockCount: Int = 0,
    var soldStockCount: Int = 0,
    var resaleCount: Int = 0,
    var collectCount: Int = 0,
    var punishStatus: Int = 0,
    var auctionInfo: AuctionProductManageInfo? = AuctionProductManageInfo(),
    var bargainInfo: BargainProductManageInfo = BargainProductManageInfo(),
    var cpsSellerInfo: CpsSellerInfo = CpsSellerInfo(),
    var isCheck: Boolean = false
): Serializable {

    /**
     * 是否是拍卖商品
     */
    val isAuction: Boolean
        get() = (productType == 4)


    /**
     * 是否是砍价商品
     */
    val isBargain: Boolean
        get() = (productType == 6)

}
