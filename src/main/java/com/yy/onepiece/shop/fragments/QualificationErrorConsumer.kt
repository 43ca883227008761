/*
 * Serves as the RxJava error consumer that logs failures of the shop subject-info query under the
 * qualification dialog's tag.
 */
package com.yy.onepiece.shop.fragments

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object QualificationErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        logError(e)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError("ShopQualificationFragmentDialog", "queryQualification error is ${e.message}", null)
    }
}
