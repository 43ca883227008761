package com.cynelix.core.search.model

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

/**
 * 主播联想数据
 */
@ProguardKeepClass
data class AnchorAssociation(
    var uid: Long = 0,
    var sid: Long = 0,
    var ssid: Long = 0,
    var nickname: String? = "",
    var avatar: String? = "",
    @SerializedName("live_title")
    var liveTitle: String? = "",
    @SerializedName("live_cover")
    var liveCover: String? = "",
    @SerializedName("user_count")
    var userCount: Int = 0,
    var living: Boolean = false,
    @SerializedName("search_token")
    var searchToken: String = "",
    var good_percent: Int = 0,
    var fans_count: Int = 0,
    var order_count: Int = 0
)
