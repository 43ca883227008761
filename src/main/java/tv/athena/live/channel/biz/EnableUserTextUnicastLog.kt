/*
 * Builds a log text on demand: a label, a blank line, then the unicast's toString in brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.EnableUserTextUnicast

private class EnableUserTextUnicastLog(
    private val unicast: EnableUserTextUnicast
) : Function0<String> {

    override fun invoke(): String {
        return "enableUserTextUnicast\n\n[\n$unicast]"
    }
}
