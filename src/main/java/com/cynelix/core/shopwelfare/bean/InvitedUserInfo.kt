/*
 * Serializable record of one invited user; its text fields are nullable but default to empty
 * strings.
 */
package com.cynelix.core.shopwelfare.bean

import java.io.Serializable

data class InvitedUserInfo
(
        /* 用户id */
        var uid: Long = 0,
        /* 头像 */
        var avatar: String? = "",
        /* 昵称 */
        var nickname: String? = "",
        /* 生效时间 */
        var invitedTime: Long = 0
):Serializable
