/*
 * Forwards each role-change broadcast unchanged to the online user manager inside launchIn; unlike
 * the text and count listeners, it makes no sid check.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.UserRoleChangeBroadcast

class UserRoleChangeBroadcastListener(private val adapter: AthLiveChannelSessionAdapter): Function1<UserRoleChangeBroadcast, Unit> {

    override fun invoke(it: UserRoleChangeBroadcast) {
        launchIn {
            adapter.channelCore.onlineUserManager.onRoleChangeBroadcast(it)
        }
    }

}
