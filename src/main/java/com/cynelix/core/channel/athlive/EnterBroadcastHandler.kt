/*
 * Handles a user-enter broadcast inside one launchIn block: it first posts a UserEnterBroadCast of
 * the entering uids on RxBus, then passes the raw broadcast to the online-user manager.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.rx.RxBus
import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.EnterChannelBroadcast
import com.cynelix.core.channel.bean.broadcast.UserEnterBroadCast

/**
 * 进入房间通知处理 lambda。
 */
internal class EnterBroadcastHandler(
    private val adapter: AthLiveChannelSessionAdapter,
) : (EnterChannelBroadcast) -> Unit {
    override fun invoke(enterChannelBroadcast: EnterChannelBroadcast) {
        launchIn {
            RxBus.getDefault().post(
                UserEnterBroadCast(
                    enterChannelBroadcast.channelUser.map { it?.userInfo?.uid ?: 0L },
                ),
            )
            adapter.channelCore.onlineUserManager.onEnterChannelBroadcast(enterChannelBroadcast)
        }
    }
}
