/*
 * Logs any querySellerTaskList failure at info level; as a doOnError hook it does not swallow the
 * error.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object SellerTaskListErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "querySellerTaskList onError " + e)
    }
}
