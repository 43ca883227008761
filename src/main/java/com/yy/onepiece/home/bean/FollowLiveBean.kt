/*
 * Holds one followed anchor's live card, read by Gson with snake_case JSON keys mapped to
 * camelCase properties through SerializedName. Every property has a default, so a key missing from
 * the JSON leaves an empty string, zero or false. It is Serializable, a BaseItemData list item and
 * marked IAutoPlayData for card autoplay.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class FollowLiveBean(
    var tag: String? = "",
    var uid: Long = 0,
    var sid: Long =  0,
    var ssid:Long = 0,
    var cover : String? = "",
    var nickname: String?  = "",
    var avatar:String = "",
    var uuid:String? = "",
    @SerializedName("action_type")
    var actionType:Int? = 0,
    @SerializedName("action_value")
    var actionValue:String? = "",
    @SerializedName("tag_style")
    var tagStyle:Int? = 0,
    @SerializedName("play_type")
    var playType:Int? = 0,
    @SerializedName("live_title")
    var liveTitle:String? = "",
    @SerializedName("is_often_view")
    var isOftenView:Boolean? = false,
    //今日是否购买
    @SerializedName("is_purchased")
    var isPurchased:Boolean? = false,
    /**
     * 	//折扣率（用户购买金币，会有折扣）
     */
    @SerializedName("gold_deduct_rate")
    var goldDeductRate:Long = 0
) : BaseItemData(), IAutoPlayData, Serializable
