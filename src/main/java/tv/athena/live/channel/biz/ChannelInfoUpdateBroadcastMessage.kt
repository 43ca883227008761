/*
 * Wraps a channel info update broadcast in a function that builds its labelled text only when
 * invoked.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ChannelInfoUpdateBroadcast

private class ChannelInfoUpdateBroadcastMessage(private val broadcast: ChannelInfoUpdateBroadcast) : () -> Any? {

    override fun invoke(): Any? {
        return "channelInfoUpdateBroadcast\n\n[\n$broadcast]"
    }
}
