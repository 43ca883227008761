/*
 * Data holder for a single invite code string, empty by default.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class InviteCodeBean(
    val inviteCode: String = ""
)
