/*
 * Holds one video banner entry read from JSON, with snake_case keys mapped through SerializedName;
 * the class carries the ProguardKeepClass annotation and overrides toString for a readable dump of
 * its fields.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class VideoBannerData : BaseItemData() {
    /**
     * Every field has a default, so a key missing from the JSON leaves that default in place.
     */
    var type: Int = 0
    var id: Int = 0
    var sid: Long = 0
    var ssid: Long = 0
    var thumb: String = ""
    var avatar: String = ""
    var nickname: String = ""
    /**
     * 是否为直播
     */
    var live: Boolean = false

    var tag: String = ""

    @SerializedName("action_type")
    var actionType: Int = 0

    @SerializedName("action_value")
    var actionValue: String = ""

    @SerializedName("live_cover")
    var liveCover: String = ""

    @SerializedName("live_title")
    var liveTitle: String = ""

    @SerializedName("live_label")
    var liveLabel: String = ""

    @SerializedName("live_count")
    var liveCount: Int = 0

    /**
     * 玩法类型
     */
    @SerializedName("play_type")
    var playType: Int = 0

    /**
     * These three fields are declared nullable, so code reading them has to handle null.
     */
    @SerializedName("merge_tag")
    var mergeTag: String? = ""

    @SerializedName("original_location")
    var location: String? = ""

    @SerializedName("gold_deduct_rate")
    var goldDeductRate: Int = 0;

    @SerializedName("float_tag")
    var floatTag: String? = ""

    /**
     * Prints type through playType, but leaves out tag, mergeTag, location, goldDeductRate and
     * floatTag.
     */
    override fun toString(): String {
        return "VideoBannerData(type=$type, id=$id, sid=$sid, ssid=$ssid," +
                "thumb='$thumb', avatar='$avatar', nickname='$nickname', live=$live, actionType=$actionType, " +
                "actionValue='$actionValue', liveCover='$liveCover', liveTitle='$liveTitle', liveLabel='$liveLabel', " +
                "liveCount=$liveCount, playType=$playType)"
    }
}
