/*
 * Applies a disable-text broadcast by handing its uids to channelCore, but only for the channel
 * the session is in.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.util.NumberParser
import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.DisableUserTextBroadcast

class DisableUserTextBroadcastListener(private val adapter: AthLiveChannelSessionAdapter): Function1<DisableUserTextBroadcast, Unit> {

    override fun invoke(it: DisableUserTextBroadcast) {
        launchIn {
            if (adapter.channelCore.isInChannel(NumberParser.parseLong(it.sid))) {
                // Passing false here is the only difference from the enable listener, which passes
                // true.
                adapter.channelCore.updateDisabledTextUids(it.uid.toLongArray(), NumberParser.parseLong(it.sid), false)
            }
        }
    }

}
