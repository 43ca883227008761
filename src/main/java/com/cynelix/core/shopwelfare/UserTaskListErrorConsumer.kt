/*
 * Logs at info level any error of the queryUserTaskList chain, leaving it to reach the subscriber.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object UserTaskListErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "queryUserTaskList onError " + e)
    }
}
