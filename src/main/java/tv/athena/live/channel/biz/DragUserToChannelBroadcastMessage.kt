/*
 * Wraps a DragUserToChannelBroadcast so that calling it builds a log message with a fixed label
 * followed by the broadcast's text in brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.DragUserToChannelBroadcast

private class DragUserToChannelBroadcastMessage(
    private val broadcast: DragUserToChannelBroadcast) : Function0<String> {

    override fun invoke(): String {
        return "dragUserToChannelBroadcast\n\n[\n${broadcast}]"
    }
}
