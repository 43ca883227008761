/*
 * Starts Hummer through AthHmrManager with the current uid, the region string "cn", a log strategy
 * and the statistics held by AthLiveHolder. It then registers a token listener on HMR and a state
 * listener on the manager. Calling AthLiveHolder.getStatistics() runs that object's init block on
 * first access, so ChannelModule is set up as a side effect before AthHmrManager starts. The uid
 * is read once, at call time.
 */
package com.cynelix.core.channel.athlive

import android.content.Context
import android.util.Log
import com.syroren.im.HMR
import com.syroren.im._internals.log.HummerLog
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.ChannelLog
import com.cynelix.core.im.athena.AthenaEventHandler
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import tv.athena.live.hmr.AthHMRListener
import tv.athena.live.hmr.AthHmrManager
import tv.athena.live.hmr.base.strategy.LogStrategy

object AthLiveHmrInitializer {

    private const val TAG = "AthHMRInitializer"

    fun init(context: Context) {
        val isDebug = BasicConfig.getInstance().isDebug
        // Routes Hummer log lines by level: 10 and Log.VERBOSE both go to verbose output, and
        // DEBUG and INFO keep their level. WARN, ERROR and any other level are dropped.
        val logHandleFunc = { level: Int, msg: String ->
            when (level) {
                10 -> LogHelper.logVerbose("Hummer", msg)
                Log.DEBUG -> LogHelper.logDebug("Hummer", msg)
                Log.INFO -> LogHelper.logInfo("Hummer", msg)
                Log.VERBOSE -> LogHelper.logVerbose("Hummer", msg)
                else -> Unit
            }
        }
        AthHmrManager.initialize(
            context,
            InternationalAuthCore.getInstance().uid,
            "cn",
            LogStrategy.PrintStrategy(isDebug, ChannelLog(), logHandleFunc),
            AthLiveHolder.getStatistics()
        )
        // Console output follows the debug flag, so it is off in release builds.
        HummerLog.instance().enableConsoleLogger(isDebug)

        HMR.addTokenInvalidListener(object : HMR.TokenInvalidListener {
            override fun onHummerPreviousTokenExpired() {
                LogHelper.logVerbose(TAG, "onHummerPreviousTokenExpired")
                // A previous token that has expired is forwarded to AthenaEventHandler, while the
                // invalid-token callback below does nothing.
                AthenaEventHandler.onTokenExpired()
            }
            override fun onHummerTokenInvalid(code: HMR.TokenInvalidCode?, desc: String?) {
            }
        })

        // Every callback here only logs, so no state change or force-out is acted on in this
        // object.
        AthHmrManager.setHmrListener(object : AthHMRListener {
            override fun onConnectStateChanged(toState: HMR.ConnectionState?, reason: String?) {
                LogHelper.logVerbose(TAG, "onConnectStateChanged $toState $reason")
            }

            override fun onForceoutOffline(code: Int, reason: String?) {
                LogHelper.logVerbose(TAG, "onForceoutOffline $code $reason")
            }

            override fun onLoginStateChanged(from: HMR.State, to: HMR.State) {
                LogHelper.logVerbose(TAG, "onLoginStateChanged $from $to")
            }

            override fun onTokenWillExpired() {
                LogHelper.logVerbose(TAG, "onTokenWillExpired")
            }
        })
    }

}
