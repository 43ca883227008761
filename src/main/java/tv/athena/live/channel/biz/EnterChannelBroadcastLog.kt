/*
 * Lazily builds a log text: a label, a blank line, then the broadcast's toString inside brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.EnterChannelBroadcast

private class EnterChannelBroadcastLog(
    private val broadcast: EnterChannelBroadcast
) : Function0<String> {

    override fun invoke(): String {
        return "enterChannelBroadcast\n\n[\n$broadcast]"
    }
}
