/*
 * Logs an error from loading a single invite at info level, for use as the RxJava error consumer
 * of that request.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object QueryInviteErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(e: Throwable) {
        LogHelper.logInfo("rendy", "StoreMemInvitePresenter.queryInvite ${e}")
    }
}
