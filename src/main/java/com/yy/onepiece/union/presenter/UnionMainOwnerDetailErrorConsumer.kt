/*
 * Logs failures of UnionMainPresenter.loadUnionOwnerInfo; the message matches the income-side
 * owner-detail consumer, but the tag is UnionMainPresenter's, so the two callers stay apart in
 * logs.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class UnionMainOwnerDetailErrorConsumer : Consumer<Any> {

    override fun accept(o: Any) {
        logError(o as Throwable)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError(UnionMainPresenter.Companion.Tag, "queryUnionOwnerDetail accept error : ", e)
    }

    companion object {
        val instance = UnionMainOwnerDetailErrorConsumer()
    }
}
