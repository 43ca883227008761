/*
 * When invoked, returns a label followed by the guest text status broadcast's string form in
 * brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.GuestTextStatusBroadcast

internal class GuestTextStatusBroadcastMessage(private val broadcast: GuestTextStatusBroadcast) : () -> Any {
    override fun invoke(): Any {
        return "guestTextStatusBroadcast\n" + "\n[\n${broadcast}]"
    }
}
