/*
 * Periodic RxJava consumer that restores the IM connection through AthenaEventHandler when it is
 * not open. It picks a logged-in or an anonymous reconnect from the current uid. It shares the
 * last-attempt time and the disposables with AthenaEventHandler, and it disposes
 * reconnectDisposable once the connection needs no repair.
 */
package com.cynelix.core.im.athena

import com.syroren.im.HMR
import com.cynelix.core.auth.InternationalAuthCore
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer
import tv.athena.live.hmr.AthHmrManager

internal object ReconnectChecker : Consumer<Long> {
    override fun accept(t: Long?) {
        this.checkNeedReconnect(t)
    }

     fun checkNeedReconnect(tick: Long?) {
        val now = System.currentTimeMillis()
        // A check within 29 ms of the last accepted one is ignored and leaves lastReconnectTime
        // unchanged.
        if (now - AthenaEventHandler.lastReconnectTime < 29) {
            //ignore
            LogHelper.logVerbose(
                "HummerCore",
                "reconnect drop"
            )
            return
        }

        AthenaEventHandler.lastReconnectTime = now

        // Both a live reconnect subscription and an Opened AthHmrManager state are required to
        // skip reconnecting; if either is missing, a reconnect is attempted.
        val needReconnect =
            !(AthenaEventHandler.reconnectSubscription != null
                    && AthHmrManager.state === HMR.State.Opened)
        if (needReconnect) {
            LogHelper.logVerbose(
                "HummerCore",
                "check is need reconnect true"
            )
            val uid = InternationalAuthCore.getInstance().uid
            // A uid of 0 or below takes the anonymous path.
            if (uid > 0) {
                AthenaEventHandler.reconnectIm(uid)
            } else {
                AthenaEventHandler.reconnectAnonymous()
            }
        } else {
            LogHelper.logVerbose(
                "HummerCore",
                "check is need reconnect false"
            )
            AthenaEventHandler.reconnectDisposable?.dispose()
        }
    }
}
