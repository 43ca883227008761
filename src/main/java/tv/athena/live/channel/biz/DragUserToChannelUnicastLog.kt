/*
 * Lazily builds a log text: a label, a blank line, then the unicast's toString inside brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.DragUserToChannelUnicast

private class DragUserToChannelUnicastLog(
    private val unicast: DragUserToChannelUnicast
) : Function0<String> {

    override fun invoke(): String {
        return "dragUserToChannelUnicast\n\n[\n$unicast]"
    }
}
