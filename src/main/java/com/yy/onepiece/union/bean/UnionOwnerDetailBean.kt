/*
 * Immutable profile data for an alliance owner. Every field has a default, and three of the string
 * fields also accept null.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class UnionOwnerDetailBean(
    val invitationCode: String? = "",
    val invitationTime: Long = 0,
    val nickName: String = "",
    val avatarUrl: String = "",
    val level: Int = 0,
    val allianceId: Long = 0,
    val allianceName: String? = "",
    val inAlliance: Boolean = false,
    val invitationNickname: String? = ""
)
