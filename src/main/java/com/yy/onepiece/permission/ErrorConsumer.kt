/*
 * Logs a failure of the permission request stream and hands it to the callback's onError.
 */
package com.yy.onepiece.permission

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val callback: PermissionUtils.PermissionCallback) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        LogHelper.logDebug("PermissionUtils", "request onError!", error)
        callback.onError(error)
    }

}
