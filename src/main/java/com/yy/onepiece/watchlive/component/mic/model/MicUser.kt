/*
 * Models one mic user by uid and order. Speaking state and remaining time come from the attached
 * MicInfo, and user info comes from the user cache.
 */
package com.yy.onepiece.watchlive.component.mic.model

import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo

/**
 * 接麦用户
 */
data class MicUser(val uid: Long, var micOrder: Int, var micInfo: MicInfo? = null) {
    var subscribed: Boolean = false

    /**
     * Looks up the cache again on every read and is null when nothing is cached.
     */
    val userInfo: UserInfo?
        get() = UserCoreImpl.getInstance().getCacheUserInfoByUid(uid)

    fun isSpeaking(): Boolean {
        return micInfo?.speakerList?.contains(uid) ?: false
    }

    /**
     * Only order 0 gets a time: with remainingTime 30, order 0 gives 30 and order 1 gives 0.
     */
    fun getRemainingTime(): Int = if (micOrder == 0) micInfo?.remainingTime ?: 0 else 0
}
