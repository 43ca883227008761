/*
 * Forwards untyped events to a nullable ExitChannelBroadcast callback; the cast runs only when a
 * callback is set, so mismatches throw then.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.ExitChannelBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

internal class ExitChannelBroadcastHandler(private val callback: BroadcastCallback<ExitChannelBroadcast>?) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        callback?.onBroadcast(event as ExitChannelBroadcast)
    }
}
