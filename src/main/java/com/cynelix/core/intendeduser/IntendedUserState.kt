/*
 * Mutable holder of a sequence id, channel, name and extra text, each with a non-null default.
 */
package com.cynelix.core.intendeduser

import com.cynelix.core.channel.ChannelMessage

class IntendedUserState {
    var seqId: Long = 0L
    var channel: ChannelMessage = ChannelMessage()
    var name: String = ""
    var extra: String = ""
}
