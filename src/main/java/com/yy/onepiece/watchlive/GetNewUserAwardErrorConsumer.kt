/*
 * Logs a failed new-user award query at verbose level, with the throwable's message. Callers share
 * one instance through the companion object.
 */
package com.yy.onepiece.watchlive

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class GetNewUserAwardErrorConsumer : Consumer<Throwable> {

    companion object {
        val instance = GetNewUserAwardErrorConsumer()
    }

    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(t: Throwable) {
        LogHelper.logVerbose("GetNewUserAwardDialog", "queryGetUserAward ${t.message}")
    }
}
