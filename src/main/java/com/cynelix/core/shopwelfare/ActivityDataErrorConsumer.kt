/*
 * Logs any queryActivityData failure at info level; as a doOnError hook it does not stop the error
 * reaching the subscriber.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object ActivityDataErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "queryActivityData onError " + e)
    }
}
