/*
 * Routes a login StateResult: ChatServices goes to onLoginSuccess and Failure to onLoginFailure,
 * both with the same userId. Any other result is only logged.
 */
package com.cynelix.core.im.athena

import com.yy.common.mLog.LogHelper
import tv.athena.live.hmr.model.result.StateResult

internal suspend fun hummerLoginResultHandler(result: StateResult, userId: Long) {
    LogHelper.logVerbose(AthenaCore.TAG, "AthHMR.login $result")
    when(result){
        is StateResult.ChatServices -> {
            AthenaCore.onLoginSuccess(userId, result)
        }
        is StateResult.Failure -> {
            AthenaCore.onLoginFailure(userId, result)
        }
    }
}
