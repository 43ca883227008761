/*
 * Error handler for the help info fetch that starts on login; it only logs the message at info
 * level, so the failure stops there.
 */
package com.cynelix.core.user

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal object LoginHelpInfoErrorConsumer: Consumer<Throwable> {

    override fun accept(t: Throwable) = logError(t)

    private fun logError(e: Throwable) {
        LogHelper.logInfo("DistributorCore", "onLoginSucceed getWeChatHelpInfo error! ${e.message}")
    }
}
