/*
 * Logs failures of UnionIncomePresenter.loadAnnualFee under that presenter's tag; like the ad URL
 * consumer, it folds the throwable into the message string.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class AnnualFeeErrorConsumer : Consumer<Any> {

    override fun accept(o: Any) {
        logError(o as Throwable)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError(UnionIncomePresenter.Companion.Tag, "queryAnnualFee error! $e")
    }

    companion object {
        val instance = AnnualFeeErrorConsumer()
    }
}
