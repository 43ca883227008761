/*
 * Holds one live channel's ids, names, images, user count and display style in a serializable data
 * class.
 */
package com.cynelix.core.channel.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

/**
 * Every field starts at zero or empty, but each is nullable, so a caller can still set any field
 * to null.
 */
@ProguardKeepClass
data class ChannelLiveInfo(
    var sid: Long? = 0,
    var ssid: Long? = 0,
    var asid: Long? = 0,
    var liveName: String? = "",
    var liveCover: String? = "",
    var snapshot: String? = "",
    var anchorId: Long? = 0,
    var anchorName: String? = "",
    var anchorAvatar: String? = "",
    var sellerId: Long? = 0,
    var sellerName: String? = "",
    var sellerAvatar: String? = "",
    var users: Long? = 0,
    var ownerId: Long? = 0,
    var icon: String? = "",
    var fontColor: String? = ""
) : Serializable
