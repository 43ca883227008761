/*
 * Applies an enable-text broadcast for the joined channel by handing its uids to channelCore.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.util.NumberParser
import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.EnableUserTextBroadcast

class EnableUserTextBroadcastListener(private val adapter: AthLiveChannelSessionAdapter): Function1<EnableUserTextBroadcast, Unit> {

    override fun invoke(it: EnableUserTextBroadcast) {
        launchIn {
            if (adapter.channelCore.isInChannel(NumberParser.parseLong(it.sid))) {
                // The true flag sets this apart from the disable case, and broadcasts for other
                // sids never reach this call.
                adapter.channelCore.updateDisabledTextUids(it.uid.toLongArray(), NumberParser.parseLong(it.sid), true)
            }
        }
    }

}
