/*
 * Builds a log text only when invoked: a label, a blank line, then the broadcast's toString in
 * brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.EnableChannelTextBroadcast

private class EnableChannelTextBroadcastLog(
    private val broadcast: EnableChannelTextBroadcast
) : Function0<String> {

    override fun invoke(): String {
        return "enableChannelTextBroadcast\n\n[\n$broadcast]"
    }
}
