/*
 * Logs at info level any error of the queryShareTaskInfo chain, leaving it to flow on to the
 * subscriber.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object ShareTaskInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "queryShareTaskInfo onError " + e)
    }
}
