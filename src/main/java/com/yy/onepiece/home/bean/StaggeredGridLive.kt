/*
 * Holds one live-stream card for the staggered home grid. Gson fills it from JSON, mapping the
 * snake_case keys named in @SerializedName onto these properties. The class extends
 * StaggeredGridInfo and implements IAutoPlayData.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys absent
 * from the JSON keep these defaults, and mergeTag and location stay null rather than empty.
 */
data class StaggeredGridLive(
    var uid: Long = 0,
    var sid: Long = 0,
    var ssid: Long = 0,
    @SerializedName("live_cover")
    var liveCover: String = "",
    @SerializedName("live_title")
    var liveTitle: String = "",
    @SerializedName("live_label")
    var liveLabel: String = "",
    @SerializedName("live_count")
    var liveCount: Int = 0,

    @SerializedName("play_type")
    var playType: Int = 0,
    @SerializedName("commission_rate")
    var commissionRate: Long = 0,
    @SerializedName("float_tag")
    var floatTag: String = "",
    @SerializedName("gold_deduct_rate")
    var goldDeductRate: Int = 0,
    var avatar: String = "",
    var nickname: String = "",
    var tag: String = "",
    @SerializedName("merge_tag")
    var mergeTag: String? = null,//对应后台的merge_tag字段
    @SerializedName("original_location")
    var location: String? = null,//对应后台的original_location字段
) : StaggeredGridInfo(), IAutoPlayData {
}
