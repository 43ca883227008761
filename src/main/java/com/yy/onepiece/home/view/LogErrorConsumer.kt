/*
 * A shared RxJava error consumer that logs any Throwable at info level instead of rethrowing it.
 */
package com.yy.onepiece.home.view

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    private fun logError(it: Throwable) {
        LogHelper.logInfo("HomeSubPagePresenter", it.toString())
    }

    override fun accept(t: Throwable) {
        LogErrorConsumer.logError(t)
    }
}
