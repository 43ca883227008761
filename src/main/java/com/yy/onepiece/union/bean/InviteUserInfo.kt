package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * 公会邀请用户
 *
 */
@ProguardKeepClass
data class InviteUserInfo(
        var inviterUid: Long = 0L,
        var name: String = "",
        var avatar: String = "",
        var inviteCode: String = ""
) : Serializable
