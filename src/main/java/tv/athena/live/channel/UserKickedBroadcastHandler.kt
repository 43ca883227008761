/*
 * Adapts a UserKickedBroadcast callback into an untyped listener: events are cast, then delivered,
 * unless the callback is null.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.UserKickedBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

internal class UserKickedBroadcastHandler(private val callback: BroadcastCallback<UserKickedBroadcast>?) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        callback?.onBroadcast(event as UserKickedBroadcast)
    }
}
