/*
 * Logs failures of WithdrawUnionPresenter.loadAllianceIncome; the tag is a literal string because
 * that presenter's companion defines no Tag, so renaming the presenter leaves it unchanged.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class WithdrawAllianceIncomeErrorConsumer : Consumer<Any> {

    override fun accept(o: Any) {
        logError(o as Throwable)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError("WithdrawUnionPresenter", "queryAllianceIncome accept error : ", e)
    }

    companion object {
        val instance = WithdrawAllianceIncomeErrorConsumer()
    }
}
