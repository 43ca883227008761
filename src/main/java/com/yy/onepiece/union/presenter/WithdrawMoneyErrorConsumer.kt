/*
 * Logs failures of WithdrawUnionPresenter.withdraw, which wraps the requestWithdraw call, under
 * the literal "WithdrawUnionPresenter" tag through one shared instance.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

/**
 * <p> 请求提现错误 </p>
 *
 */
internal class WithdrawMoneyErrorConsumer : Consumer<Any> {
    override fun accept(o: Any) {
        logError(o as Throwable)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError("WithdrawUnionPresenter", "requestWithdrawMoney accept error : ", e)
    }

    companion object {
        val instance = WithdrawMoneyErrorConsumer()
    }
}
