/*
 * Holds one slide live room entry read from JSON; every field has a default and only tag is
 * nullable.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

/**
 * Gson binds unannotated properties by their own names, so renaming one changes its JSON key.
 */
@ProguardKeepClass
data class SlideLiveRoomData(
    var id: Long = 0L,
    var type: Int = 0,
    var action_type: Int = 0,
    var action_value: String = "",
    var sid: Long = 0L,
    var ssid: Long = 0L,
    var cover: String = "",
    var live_title: String = "",
    var nickname: String = "",
    var live_count: Int = 0,
    var float_tag: String = "",
    var tag_style: Int = 0,
    var tag: String? = null,
    var play_type: Int = 0,
    var stream_picture: String = "",
    @SerializedName("commission_rate")
    var commissionRate: Long = 0L
) : BaseItemData()
