/*
 * Lazily produces a log text: a label, a blank line, and the broadcast's toString wrapped in
 * brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.EnableUserTextBroadcast

private class EnableUserTextBroadcastLog(
    private val broadcast: EnableUserTextBroadcast
) : Function0<String> {

    override fun invoke(): String {
        return "enableUserTextBroadcast\n\n[\n$broadcast]"
    }
}
