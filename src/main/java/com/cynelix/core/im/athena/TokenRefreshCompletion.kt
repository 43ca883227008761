/*
 * A token refresh completion that only logs the outcome: success at verbose level, and failure
 * with its error at debug level.
 */
package com.cynelix.core.im.athena

import com.syroren.im.HMR
import com.yy.common.mLog.LogHelper

internal class TokenRefreshCompletion : HMR.Completion {
    override fun onSuccess() {
        LogHelper.logVerbose("HummerCore","refreshToken1 onSuccess")
    }

    override fun onFailed(err: com.syroren.im.Error?) {
        LogHelper.logDebug("HummerCore","refreshToken1 onFailed $err")
    }
}
