/*
 * Gson-mapped, Serializable list item whose SerializedName annotations map snake_case JSON keys
 * such as action_type onto camelCase properties. Every property has a default, so Kotlin also
 * generates a no-argument constructor. As a data class, its equals, hashCode and copy cover only
 * these constructor properties, not state inherited from BaseItemData. It also implements
 * IAutoPlayData.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class OftenLookOverBean(
    var uid: Long = 0,
    var sid: Long = 0,
    var ssid: Long = 0,
    var avatar: String? = "",
    var nickname: String? = "",
    var uuid: String? = "",
    @SerializedName("action_type")
    var actionType: Int = 0,
    @SerializedName("action_value")
    var actionValue: String? = "",
    @SerializedName("live_cover")
    var liveCover: String? = "",
    @SerializedName("live_title")
    var liveTitle: String? = "",
    @SerializedName("live_count")
    var liveCount: Int = 0,
    @SerializedName("play_type")
    var playType: Int = 0,
    @SerializedName("merchant_level")
    var merchantLevel: Int = 0,
    @SerializedName("merge_tag")
    var mergeTag: String? = "",
    @SerializedName("is_often_view")
    var isOftenView: Boolean = false,
    @SerializedName("is_purchased")
    var isPurchased: Boolean = false,
    @SerializedName("original_location")
    var originalLocation: String? = "",
    @SerializedName("gold_deduct_rate")
    var goldDeductRate: Long = 0L,
    @SerializedName("float_tag")
    var floatTag: String? = ""
) : BaseItemData(), IAutoPlayData, Serializable {

}
