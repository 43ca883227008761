/*
 * Logs failures of the lucky-draw info query at verbose level; the bubble stays as it was.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal object QueryErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logQueryError(t)
    }
    private fun logQueryError(t: Throwable) {
        LogHelper.logVerbose(GoldenLuckyBubblePresenter.TAG, "queryLuckyDraw is error is ${t.message}")
    }

}
