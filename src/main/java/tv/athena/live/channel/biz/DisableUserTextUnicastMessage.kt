/*
 * Wraps a DisableUserTextUnicast so that calling it builds a log message with a fixed label
 * followed by the unicast's text in brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.DisableUserTextUnicast

private class DisableUserTextUnicastMessage(private val unicast: DisableUserTextUnicast) : Function0<String> {
    override fun invoke(): String {
        return "disableUserTextUnicast\n\n[\n${unicast}]"
    }
}
