/*
 * Fetches the online user count for the current top channel and stores its total in the channel
 * core.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.OnlineUserCount
import tv.athena.live.base.Result

internal suspend fun AthLiveChannelSessionAdapter.queryOnlineUserCountCoroutine(){
    // The request asks about a single top channel, given as a one-item list.
    val result = channelBiz.getOnlineUserCount(listOf(channelCore.currentChannelInfo.topSid.toString()), channelCore.currentChannelInfo.subSid.toString())
    result.let {
        launchIn {
            if(result is Result.Success){
                // The reply is a map keyed by top channel id as a string; for top sid 123 the
                // lookup key is "123".
                val onlineUserCount: OnlineUserCount? = result.value[channelCore.currentChannelInfo.topSid.toString()]
                // If the reply has no entry for this channel, the stored count stays as it was.
                if(onlineUserCount != null){
                    channelCore.updateOnlineCount(onlineUserCount.totalUserCount)
                }
            }else if(result is Result.Failure){

            }
        }
    }
}
