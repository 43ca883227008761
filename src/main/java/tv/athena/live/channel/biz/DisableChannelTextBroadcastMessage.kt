/*
 * Wraps a text-disable broadcast in a no-argument function that builds its labelled, bracketed
 * text on each call.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.DisableChannelTextBroadcast

internal class DisableChannelTextBroadcastMessage(
    private val broadcast: DisableChannelTextBroadcast
) : ()
-> Any? {
    override
    fun invoke(): Any? =
        "disableChannelTextBroadcast\n\n[\n" +
            "$broadcast]"
}
