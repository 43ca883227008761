/*
 * Serializable record of one intended user, with picture strings, a version, seller id, creation
 * time and nullable display fields.
 */
package com.cynelix.core.intendeduser

import java.io.Serializable

data class IntendedUser(
    var userId: Long = 0L,
    var pics: List<String> = ArrayList(),
    var version: String = "",
    var sellerId: Long = 0L,
    var createTime: Long = 0L,
    var userNickName: String? = "",
    var userLogo: String? = "",
    var lastChat: String? = ""
) : Serializable
