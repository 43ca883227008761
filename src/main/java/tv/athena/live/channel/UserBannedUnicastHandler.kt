/*
 * Casts each incoming event to UserBannedUnicast and delivers it to the callback; when the
 * callback is null, nothing is evaluated.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.UserBannedUnicast
import tv.athena.live.request.brodcast.BroadcastCallback

internal class UserBannedUnicastHandler(private val callback: BroadcastCallback<UserBannedUnicast>?) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        callback?.onBroadcast(event as UserBannedUnicast)
    }
}
