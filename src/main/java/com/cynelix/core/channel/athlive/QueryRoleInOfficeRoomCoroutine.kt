/*
 * Fetches the permission list of one user in a top channel and sends it to the observer registered
 * for channel user info.
 */
package com.cynelix.core.channel.athlive

import com.cynelix.core.channel.client.IChannelUserInfoClient
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.launchIn
import tv.athena.live.base.Result

internal suspend fun AthLiveChannelSessionAdapter.queryRoleInOfficeRoomCoroutine(topSid:Long,uid:Long){
    LogHelper.logVerbose(logTag, "queryPlayRoleInOfficeRoom $topSid $uid")
    // The top sid is used both as the channel id and as the top channel id argument.
    val result = channelBiz.getUserPermissionList(topSid.toString(),uid,topSid = topSid.toString())
    result?.let {
        launchIn {
            if(result is Result.Success){
                // On success the list goes to the observer that NotificationCenter returns for
                // IChannelUserInfoClient; a failed result is not passed on.
                NotificationCenter.getObserver(IChannelUserInfoClient::class.java).onQueryUseRoleInOfficeRoom(result.value)
            }
        }
    }
}
