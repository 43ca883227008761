/*
 * Wraps a nullable GuestTextStatusBroadcast callback as an (Any?) -> Unit listener, casting each
 * event before delivery; null callbacks ignore events.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.GuestTextStatusBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

internal class GuestTextStatusBroadcastHandler(private val callback: BroadcastCallback<GuestTextStatusBroadcast>?) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        callback?.onBroadcast(event as GuestTextStatusBroadcast)
    }
}
