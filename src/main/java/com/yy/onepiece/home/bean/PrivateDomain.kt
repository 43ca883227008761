/*
 * Holds one entry of a home-page list as parsed from JSON, including its nested products. Fields
 * without an explicit key map to JSON keys of the same name, such as uid, avatar and cover. Every
 * constructor parameter has a default, so Kotlin generates a no-argument constructor. Gson can
 * therefore build instances with the defaults, leaving any field absent from the JSON at 0, an
 * empty string or an empty list.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * The counts, prices and percentage stay as the raw numbers from the JSON, with no conversion
 * here. Int and String flags such as liveStatus, actionType and hasCoupon are stored exactly as
 * received.
 */
@ProguardKeepClass
data class PrivateDomain(
    var uid: Long = 0,
    @SerializedName("sid")
    var topSid: Long = 0,
    @SerializedName("ssid")
    var subSid: Long = 0,
    var avatar : String? = "",

    var nickname: String? = "",
    @SerializedName("live_count")
    var liveCount: Int = 0,
    @SerializedName("live_status")
    var liveStatus: Int = 0,
    @SerializedName("action_type")
    var actionType: Int = 0,
    @SerializedName("action_value")
    var actionValue: String = "",
    @SerializedName("fans_count")
    var fansCount: Int = 0,
    @SerializedName("good_percent")
    var goodPercent: Long = 0,
    @SerializedName("order_count")
    var orderCount: Int = 0,
    @SerializedName("has_coupon")
    var hasCoupon: Int = 0,
    var cover: String? = "",
    var title: String? = "",
    @SerializedName("play_type")
    var playType: Int = 0,
    var products: List<Product>? = ArrayList(),
    @SerializedName("title_background_image")
    var titleBackgroundImage: String? = null,
    @SerializedName("body_background_image")
    var bodyBackgroundImage: String? = null
) : BaseItemData() {

    /**
     * Each element of products is one of these, and it is Serializable on its own. A missing pics
     * key leaves an empty list, while the bidding fields default to zero.
     */
    @ProguardKeepClass
    data class Product(
        @SerializedName("sku_seq")
        var skuSeq: String? = "",
        @SerializedName("product_name")
        var productName: String? = "",
        var pics: List<String>? = ArrayList(),
        @SerializedName("product_type")
        var productType: Int = 0,
        // 正常商品价格
        @SerializedName("product_price")
        var productPrice: Long = 0,
        // 竞拍中的商品数量
        @SerializedName("bidding_count")
        var biddingCount: Long = 0,
        // 项目竞拍价
        @SerializedName("bidding_price")
        var biddingPrice: Long = 0
    ) : Serializable
}
