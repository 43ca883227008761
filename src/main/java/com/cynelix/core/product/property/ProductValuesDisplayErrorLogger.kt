/*
 * Logs any Throwable at info level under ProductPropertyControl.logTag. It serves as the error
 * callback of both save requests and as doOnError in queryProductValuesDisplay.
 */
package com.cynelix.core.product.property

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object ProductValuesDisplayErrorLogger :Consumer<Throwable>{
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(error: Throwable){
        LogHelper.logInfo(ProductPropertyControl.logTag, "queryProductValuesDisplay error! $error")
    }
}
