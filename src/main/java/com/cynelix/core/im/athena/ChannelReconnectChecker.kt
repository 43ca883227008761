/*
 * Periodic RxJava consumer that, on each tick, decides whether to rejoin the current channel
 * through AthenaEventHandler. It reads and writes state held on AthenaEventHandler (last attempt
 * time, reconnect subscription, joined channel id) and queries ChannelCore and HMR. When no rejoin
 * is needed, it disposes AthenaEventHandler's channelReconnectDisposable.
 */
package com.cynelix.core.im.athena

import com.syroren.im.HMR
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal object ChannelReconnectChecker : Consumer<Long> {
    override fun accept(t: Long?) {
        this.checkNeedReconnectChannel(t)
    }

    fun checkNeedReconnectChannel(tick: Long?) {
        val now = System.currentTimeMillis()
        // A tick arriving less than 9 ms after the last accepted check is dropped, and the stored
        // timestamp is left unchanged.
        if (now - AthenaEventHandler.lastChannelReconnectTime < 9) {
            //ignore
            LogHelper.logVerbose(
                "HummerCore",
                "reconnectChatRoom drop"
            )
            return
        }

        // The time is stored before the decision is made, so a check that ends without
        // reconnecting still counts toward the 9 ms window.
        AthenaEventHandler.lastChannelReconnectTime = now

        // reconnect only while in a channel whose id differs from the joined chat room
        val needReconnect =
            AthenaEventHandler.reconnectSubscription != null
                    && ChannelCore.getInstance()
                .getChannelState() === ChannelState.In_Channel
                    && AthenaEventHandler.joinedChannelId != ChannelCore.getInstance()
                .getChannelInfo().channelId

        if (needReconnect) {
            LogHelper.logVerbose(
                "HummerCore",
                "check is need reconnectChannel true"
            )

            // Even when a rejoin is needed, it is skipped while HMR is not Connected, and the
            // disposable stays alive, so a later tick can try again.
            if (HMR.getConnectionState() != HMR.ConnectionState.Connected) {
                LogHelper.logVerbose(
                    "HummerCore",
                    "filter by connectState is " + HMR.getConnectionState()
                )
            } else {
                // Rejoins using the channel id that ChannelCore reports now, not the stored joined
                // id.
                AthenaEventHandler.reconnectChannel(
                    ChannelCore.getInstance().getChannelInfo().channelId
                )
            }
        } else {
            LogHelper.logVerbose(
                "HummerCore",
                "check is need reconnectChannel false"
            )
            AthenaEventHandler.channelReconnectDisposable?.dispose()
        }
    }
}
