/*
 * Logs failures of the lucky-draw result request at verbose level; no animation or award dialog
 * follows.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal object ResultErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logResultError(t)
    }

    private fun logResultError(t: Throwable) {
        LogHelper.logVerbose(GoldenLuckyBubblePresenter.TAG, "requestLuckyDrawResult error is ${t.message}")
    }
}
