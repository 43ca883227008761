/*
 * Logs failures of WithdrawUnionPresenter.loadWithdrawLimit under the literal tag
 * "WithdrawUnionPresenter", passing the throwable to LogHelper as a separate argument.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class WithdrawLimitErrorConsumer : Consumer<Any> {

    override fun accept(o: Any) {
        logError(o as Throwable)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError("WithdrawUnionPresenter", "queryWithdrawLimit accept error : ", e)
    }

    companion object {
        val instance = WithdrawLimitErrorConsumer()
    }
}
