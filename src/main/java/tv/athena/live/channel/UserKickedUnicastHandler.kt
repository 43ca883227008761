/*
 * Delivers each event, cast to UserKickedUnicast, to an optional callback; a wrongly typed or null
 * event throws only if one is set.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.UserKickedUnicast
import tv.athena.live.request.brodcast.BroadcastCallback

internal class UserKickedUnicastHandler(private val callback: BroadcastCallback<UserKickedUnicast>?) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        callback?.onBroadcast(event as UserKickedUnicast)
    }
}
