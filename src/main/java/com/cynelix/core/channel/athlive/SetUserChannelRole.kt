/*
 * Suspends while channelBiz updates a user's role in channel sid, then reports success or failure
 * to channelCore through launchIn.
 */
package com.cynelix.core.channel.athlive

import com.cynelix.core.channel.permission.ChannelRole
import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import tv.athena.live.base.Result

internal suspend fun AthLiveChannelSessionAdapter.setUserChannelRole(uid: Long, targetRole: ChannelRole, originRole: ChannelRole, sid: Long) {
    LogHelper.logVerbose(logTag, "setUserChannelRole $uid $targetRole $originRole")
    // A NULL role is sent as an empty role list
    val newRole = if (originRole == ChannelRole.NULL) ArrayList() else arrayListOf(originRole.role)
    // The target role fills the boPositions list and the origin role is sent as newRole, each as a
    // one-element list or as an empty list for NULL.
    val boPositions = if (targetRole == ChannelRole.NULL) ArrayList() else arrayListOf(targetRole.role)
    val result = channelBiz.updateUserRole(sid.toString(), uid, boPositions, newRole, sid.toString())
    // Both outcomes report targetRole.role, so the callback names the requested role even when the
    // update fails.
    launchIn {
        when (result) {
            is Result.Success -> channelCore.onSetChannelRole(true, targetRole.role)
            is Result.Failure -> channelCore.onSetChannelRole(false, targetRole.role)
        }
    }
}
