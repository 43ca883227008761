/*
 * Logs at info level any error of the queryCanCreate chain; being a doOnError hook, it does not
 * swallow the error.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object CanCreateErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "queryCanCreate onError " + e)
    }
}
