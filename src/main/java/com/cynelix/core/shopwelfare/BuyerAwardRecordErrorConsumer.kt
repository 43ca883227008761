/*
 * Logs at info level any error of the queryBuyerAwardRecord chain; the error still flows on to the
 * subscriber afterwards.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object BuyerAwardRecordErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "queryBuyerAwardRecord onError " + e)
    }
}
