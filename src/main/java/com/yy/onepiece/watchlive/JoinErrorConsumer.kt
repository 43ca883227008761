/*
 * Logs a failed lucky-draw join at verbose level, with the throwable's message. Callers share one
 * instance through the companion object.
 */
package com.yy.onepiece.watchlive

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class JoinErrorConsumer : Consumer<Throwable> {

    companion object {
        val instance = JoinErrorConsumer()
    }

    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(t: Throwable) {
        LogHelper.logVerbose("PlayGoldenDrawDialogFragment", "joinLuckyGolden error is ${t.message}")
    }
}
