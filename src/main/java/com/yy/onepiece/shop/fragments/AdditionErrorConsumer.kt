/*
 * Serves as the RxJava error consumer that logs failures of the seller addition-info query under
 * the qualification dialog's tag.
 */
package com.yy.onepiece.shop.fragments

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object AdditionErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        logError(e)
    }

    private fun logError(e: Throwable) {
        LogHelper.logError("ShopQualificationFragmentDialog", "queryShopAdditionInfo error is ${e.message}", null)
    }
}
