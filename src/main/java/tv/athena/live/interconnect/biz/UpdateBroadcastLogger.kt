/*
 * Builds the debug text for a LiveInterconnectUpdateBroadcast: a label, a blank line, then the
 * broadcast's toString inside brackets.
 */
package tv.athena.live.interconnect.biz

import com.yy.lpfm2.clientproto.LiveInterconnectUpdateBroadcast

internal class UpdateBroadcastLogger(private val broadcast: LiveInterconnectUpdateBroadcast) : Function0<String?> {
    override fun invoke(): String? =
        "liveInterconnectUpdateBroadcast" +
                "\n\n[\n" +
                "$broadcast" +
                "]"
}
