/*
 * Wraps a ChannelUpdatedBroadcast as a deferred log message whose text is built only when invoked.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ChannelUpdatedBroadcast

internal class ChannelUpdatedLogMessage(private val broadcast: ChannelUpdatedBroadcast) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return "channelUpdatedBroadcast\n\n[\n$broadcast]"
    }
}
