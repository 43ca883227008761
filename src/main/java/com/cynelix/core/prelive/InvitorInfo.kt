/*
 * Mutable inviter record; every field has a default, so a no-argument constructor exists.
 */
package com.cynelix.core.prelive

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class InvitorInfo(
        var inviterUid: Long = 0,
        var name: String = "",
        var avatar: String = "",
        var invitationType: Int = 0,
        var inviteCode: String = "",
        var expireEndTime: Long = 0,
        var nowTime: Long = 0) {
    /**
     * True only when invitationType is 100, so the default of 0 gives false.
     */
    fun isSeller(): Boolean {
        return invitationType == 100
    }
}
