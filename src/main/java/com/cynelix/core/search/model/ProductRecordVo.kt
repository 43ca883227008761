/*
 * A product search record that is filled either by Gson, through the SerializedName keys, or by
 * unmarshall from a binary stream. The binary path reads a fixed sequence of fields, then the
 * string map, and then derives productType from that map. The auction counts, auctionState and
 * searchToken have no binary counterpart. They only get values through JSON or direct assignment.
 */
package com.cynelix.core.search.model

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.NumberParser
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

@ProguardKeepClass
class ProductRecordVo : Marshallable{

    @SerializedName("product_seq")
    var productSeq: String = ""

    @SerializedName("sku_seq")
    var skuSeq: String = ""
    /**
     * Has no SerializedName, so Gson matches it by the field name "pics"; extend works the same
     * way.
     */
    var pics: ArrayList<String> = ArrayList()

    @SerializedName("product_name")
    var productName: String = ""

    @SerializedName("product_price")
    var productPrice: Long = 0

    @SerializedName("recommend")
    var isRecommend: Boolean = false

    @SerializedName("owner_id")
    var ownerId: Long = 0

    //是否橱窗
    @SerializedName("showcase")
    var isShowcase: Boolean = false

    //是否上架
    @SerializedName("up_shelve")
    var isUpShelve: Boolean = false

    //是否精选推荐
    @SerializedName("selected")
    var isSelected: Boolean = false

    @SerializedName("product_type")
    var productType: Int = 0

    //竞拍参与人数
    @SerializedName("auction_bidding_buyer_count")
    var auctionBiddingBuyerCount: Long = 0

    //竞拍参与次数
    @SerializedName("auction_bidding_count")
    var auctionBiddingCount: Long = 0

    @SerializedName("auction_state")
    var auctionState: Int = 0

    var extend: HashMap<String, String> = HashMap()

    @SerializedName("search_token")
    var searchToken: String = ""

    override fun marshall(pack: ProtocolPacker) {
        TODO("not implemented")
    }

    /**
     * Values must be popped in exactly this order. The pictures are a string collection read
     * between skuSeq and productName.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        productSeq = up.popString()
        skuSeq = up.popString()
        ProtocolMapReader.readStringCollection(up, pics)
        productName = up.popString()
        // Price and ownerId are unsigned 32-bit values widened to Long.
        productPrice = up.popUint32().toLong()
        isRecommend = up.popBool()
        ownerId = up.popUint32().toLong()
        isShowcase = up.popBool()
        isUpShelve = up.popBool()
        isSelected = up.popBool()
        ProtocolMapReader.readStringMap(up, extend)
        // Must run after the map is read, because it takes productType from extend.
        parseExtend()
    }

    /**
     * True only when productType is 4. After binary decoding, that value comes from the
     * "product_type" map entry.
     */
    fun isAuction(): Boolean {
        return productType == 4
    }

    fun isBargainProduct(): Boolean {
        return productType == 6
    }

    private fun parseExtend() {
        // Overwrites any productType set earlier, for example by JSON, with a value parsed from
        // the "product_type" entry.
        productType = NumberParser.parseInt(extend["product_type"], 2)
    }

    override fun toString(): String {
        // Labels pics as media and leaves out productType, the auction fields and searchToken.
        return "ProductRecordVo(productSeq='$productSeq', skuSeq='$skuSeq', media=$pics, productName='$productName', productPrice=$productPrice, isRecommend=$isRecommend, ownerId=$ownerId, isShowcase=$isShowcase, isUpShelve=$isUpShelve, isSelected=$isSelected, extend=$extend)"
    }
}
