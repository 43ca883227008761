/*
 * Logs failures of UnionIncomePresenter.loadAdUrl under that presenter's tag; the throwable is
 * only interpolated into the message text, not passed to LogHelper separately.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class AdUrlErrorConsumer : Consumer<Any> {

    override fun accept(o: Any) {
        logError(o as Throwable)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError(UnionIncomePresenter.Companion.Tag, "queryADUrl error! $e")
    }

    companion object {
        val instance = AdUrlErrorConsumer()
    }
}
