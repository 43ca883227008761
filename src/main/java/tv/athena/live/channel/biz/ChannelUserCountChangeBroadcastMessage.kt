/*
 * Wraps a user-count change broadcast in a no-argument function that builds its labelled,
 * bracketed text each time it is called.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast

internal class ChannelUserCountChangeBroadcastMessage(
    private val broadcast: ChannelUserCountChangeBroadcast
) : ()
-> Any? {
    override
    fun invoke(): Any? =
        "channelUserCountChangeBroadcast\n\n[\n" +
            "$broadcast]"
}
