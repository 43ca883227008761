/*
 * Logs any getActivingTaskList failure at info level; as a doOnError hook it lets the error go on
 * to the subscriber.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object ActivingTaskListErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "getActivingTaskList onError " + e)
    }
}
