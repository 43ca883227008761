/*
 * Formats a ChannelCreateBroadcastForParentChannel as a titled text block, with its string form
 * between brackets, when invoked.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ChannelCreateBroadcastForParentChannel

internal class ChannelCreateBroadcastMessage(private val broadcast: ChannelCreateBroadcastForParentChannel) :
    () -> String? {
    override fun invoke(): String? =
        "channelCreateBroadcastForParentChannel\n\n[\n$broadcast]"
}
