/*
 * Logs buyer-level query errors at info level under the UserLevelCore tag and never rethrows them.
 */
package com.cynelix.core.user.level

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

object BuyerLevelErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        LogHelper.logInfo("UserLevelCore", "queryUserLevel onError $e")
    }
}
