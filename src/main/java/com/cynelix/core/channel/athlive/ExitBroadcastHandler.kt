/*
 * Handles a user-exit broadcast inside one launchIn block: it first posts a UserLeaveBroadCast of
 * the leaving uids on RxBus, then passes the raw broadcast to the online-user manager.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.rx.RxBus
import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.ExitChannelBroadcast
import com.cynelix.core.channel.bean.broadcast.UserLeaveBroadCast

/**
 * 离开房间通知处理 lambda。
 */
internal class ExitBroadcastHandler(
    private val adapter: AthLiveChannelSessionAdapter,
) : (ExitChannelBroadcast) -> Unit {
    override fun invoke(exitChannelBroadcast: ExitChannelBroadcast) {
        launchIn {
            RxBus.getDefault().post(
                UserLeaveBroadCast(
                    exitChannelBroadcast.channelUser.map { it?.userInfo?.uid ?: 0L },
                ),
            )
            adapter.channelCore.onlineUserManager.onExitChannelBroadcast(exitChannelBroadcast)
        }
    }
}
