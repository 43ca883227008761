/*
 * Casts incoming events to UserRoleChangeUnicast and forwards them to the callback; a null
 * callback means events are dropped uncast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.UserRoleChangeUnicast
import tv.athena.live.request.brodcast.BroadcastCallback

internal class UserRoleChangeUnicastHandler(private val callback: BroadcastCallback<UserRoleChangeUnicast>?) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        callback?.onBroadcast(event as UserRoleChangeUnicast)
    }
}
