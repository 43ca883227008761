/*
 * When invoked, returns a label followed by the exit broadcast's string form in brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.ExitChannelBroadcast

internal class ExitChannelBroadcastMessage(private val broadcast: ExitChannelBroadcast) : () -> Any {
    override fun invoke(): Any {
        return "exitChannelBroadcast\n" + "\n[\n${broadcast}]"
    }
}
