/*
 * Logs, under the querySellerAwardRecordNew label, any error of the
 * querySellerAwardRecordLuckyDraw chain; the error still reaches the subscriber.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object SellerAwardRecordNewErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "querySellerAwardRecordNew onError " + e)
    }
}
