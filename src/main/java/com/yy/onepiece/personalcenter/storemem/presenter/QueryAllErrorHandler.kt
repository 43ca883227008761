/*
 * Logs any error from the combined member and invite-record refresh at info level, for use as an
 * RxJava error consumer.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object QueryAllErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(e: Throwable) {
        LogHelper.logInfo("rendy", "SubAcctMgrPresenter.queryAll ${e}")
    }
}
