/*
 * Passes a role-change unicast straight to the online user manager inside launchIn, without
 * checking the channel sid first.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.UserRoleChangeUnicast

class UserRoleChangeUnicastListener(private val adapter: AthLiveChannelSessionAdapter): Function1<UserRoleChangeUnicast, Unit> {

    override fun invoke(it: UserRoleChangeUnicast) {
        launchIn {
            adapter.channelCore.onlineUserManager.onRoleChangeUnicast(it)
        }
    }

}
