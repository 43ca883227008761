/*
 * Logs a failed balance query at verbose level, with the throwable's message. Callers share one
 * instance through the companion object.
 */
package com.yy.onepiece.watchlive

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class QueryErrorConsumer : Consumer<Throwable> {

    companion object {
        val instance = QueryErrorConsumer()
    }

    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(t: Throwable) {
        LogHelper.logVerbose("PlayGoldenDrawDialogFragment", "queryAccount error is ${t.message}")
    }
}
