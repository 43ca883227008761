/*
 * Listener for user-count broadcasts that forwards the new count to channelCore from within
 * launchIn.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.util.NumberParser
import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast

class ChannelUserCountChangeBroadcastListener(private val adapter: AthLiveChannelSessionAdapter): Function1<ChannelUserCountChangeBroadcast, Unit> {

    override fun invoke(it: ChannelUserCountChangeBroadcast) {
        launchIn {
            // A broadcast whose sid is not the channel the session is in is ignored, and the
            // online count stays unchanged.
            if (adapter.channelCore.isInChannel(NumberParser.parseLong(it.sid))) {
                adapter.channelCore.updateOnlineCount(it.userCount)
            }
        }
    }

}
