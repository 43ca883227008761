/*
 * Looks up online users by uid in the current channel and passes the returned user records to the
 * online user manager.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.util.launchIn
import tv.athena.live.base.Result

internal suspend fun AthLiveChannelSessionAdapter.queryOnlineUserByUidCoroutine(uids:ArrayList<Long>){
    // Both ids are read from the current channel info at call time, so the query follows whichever
    // channel is current.
    val result = channelBiz.getOnlineUserByUid(channelCore.currentChannelInfo.topSid.toString(),uids,channelCore.currentChannelInfo.subSid.toString())
    result.let {
        launchIn {
            if(result is Result.Success){
                // Only a successful result reaches the manager.
                channelCore.onlineUserManager.onUserInfosReceived(result.value)
            }else if(result is Result.Failure){

            }
        }
    }
}
