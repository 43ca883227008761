/*
 * Logs any queryTaskInfo failure at info level; the error still reaches the subscriber.
 */
package com.cynelix.core.shopwelfare

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object TaskInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
        LogHelper.logInfo("ShopWelfareCore", "queryTaskInfo onError " + e)
    }
}
