/*
 * Turns a nullable UserRoleChangeBroadcast callback into an (Any?) -> Unit function that casts
 * every event and forwards it when present.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.UserRoleChangeBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

internal class UserRoleChangeBroadcastHandler(private val callback: BroadcastCallback<UserRoleChangeBroadcast>?) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        callback?.onBroadcast(event as UserRoleChangeBroadcast)
    }
}
