/*
 * Logs failures of UnionIncomePresenter.loadInviteIncome under that presenter's tag; the presenter
 * passes the single companion instance as its subscribe error handler.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class InviteIncomeErrorConsumer : Consumer<Any> {

    override fun accept(o: Any) {
        logError(o as Throwable)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError(UnionIncomePresenter.Companion.Tag, "queryUnionInviteIncome accept error : ", e)
    }

    companion object {
        val instance = InviteIncomeErrorConsumer()
    }
}
