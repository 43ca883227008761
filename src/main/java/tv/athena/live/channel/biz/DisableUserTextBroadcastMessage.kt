/*
 * Wraps a DisableUserTextBroadcast so that calling it builds a log message with a fixed label
 * followed by the broadcast's text in brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.DisableUserTextBroadcast

private class DisableUserTextBroadcastMessage(private val broadcast: DisableUserTextBroadcast) : Function0<String> {
    override fun invoke(): String {
        return "disableUserTextBroadcast\n\n[\n${broadcast}]"
    }
}
