/*
 * Passes each untyped event to an optional EnterChannelBroadcast callback by casting it first;
 * with a null callback the cast is skipped.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.EnterChannelBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

internal class EnterChannelBroadcastHandler(private val callback: BroadcastCallback<EnterChannelBroadcast>?) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        callback?.onBroadcast(event as EnterChannelBroadcast)
    }
}
