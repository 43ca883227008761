/*
 * Logs failures of UnionIncomePresenter.loadUnionOwnerDetail; the message also begins with the
 * tag, so the tag appears twice, as in "UnionIncomePresenterqueryUnionOwnerDetail accept error :
 * ".
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class UnionIncomeOwnerDetailErrorConsumer : Consumer<Any> {

    override fun accept(o: Any) {
        logError(o as Throwable)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError(UnionIncomePresenter.Companion.Tag, UnionIncomePresenter.Companion.Tag + "queryUnionOwnerDetail accept error : ", e)
    }

    companion object {
        val instance = UnionIncomeOwnerDetailErrorConsumer()
    }
}
