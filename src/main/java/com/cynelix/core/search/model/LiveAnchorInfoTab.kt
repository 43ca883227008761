/*
 * Search-result model for a live anchor. It inherits binary unmarshalling from LiveAnchorInfo and
 * adds fields whose names match snake_case JSON keys, plus a nested list of products. Small
 * helpers test the flag and type values.
 */
package com.cynelix.core.search.model

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

@ProguardKeepClass
class LiveAnchorInfoTab : LiveAnchorInfo() {
    @SerializedName("search_token")
    var searchToken: String = ""
    var category_name = ""
    var is_accurate = ""
    var products = arrayListOf<SearchShopProductInfo>()
    fun isAccurate(): Boolean {
        // Only the exact string "1" counts as accurate; an empty string or any other value returns
        // false.
        return "1" == is_accurate
    }

    /**
     * sourcePlatformName, sourcePlatform, auctionPrice and biddingCount have no defaults, so every
     * construction must pass them.
     */
    @ProguardKeepClass
    data class SearchShopProductInfo(
        var pics: MutableList<String>? = mutableListOf(),
        var product_name: String = "",
        var productPrice: Long = 0,
        var productType: Int = 0,
        var productSeq: String = "",
        var skuSeq: String = "",
        var cpsSellerId: Long? = null,
        val sourcePlatformName: String?,
        val sourcePlatform: Int,
        var auctionPrice:Long,
        var biddingCount:Int?
    ) {
        fun isAuction() = productType == 4

        fun isCpsOnePiece():Boolean{
            return sourcePlatform == 2
        }
    }

    override fun unmarshall(up: ProtocolUnpacker) {
        // Reads only what the parent reads; the fields declared in this class are not popped from
        // the unpacker.
        super.unmarshall(up)
    }

    override fun marshall(pack: ProtocolPacker) {
    }

    override fun toString(): String {
        // The parent's toString is appended right after the closing parenthesis, with no
        // separator.
        return "LiveAnchorInfoTab(category_name=$category_name, is_accurate=$is_accurate, searchToken=$searchToken, products='$products')${super.toString()}"
    }
}
