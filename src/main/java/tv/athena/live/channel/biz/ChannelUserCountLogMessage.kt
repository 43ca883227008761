/*
 * Wraps a ChannelUserCountBroadcast as a deferred log message whose text is built only when
 * invoked.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ChannelUserCountBroadcast

internal class ChannelUserCountLogMessage(private val broadcast: ChannelUserCountBroadcast) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return "channelUserCountBroadcast\n\n[\n$broadcast]"
    }
}
