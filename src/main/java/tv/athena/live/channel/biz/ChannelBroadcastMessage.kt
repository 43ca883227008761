/*
 * Formats a channel broadcast as a titled, bracketed text block each time it is invoked.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ChannelBroadcast

internal class ChannelBroadcastMessage(private val broadcast: ChannelBroadcast) :
    () -> String? {
    override fun invoke(): String? =
        "channelBroadcast\n\n[\n$broadcast]"
}
