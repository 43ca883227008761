/*
 * Logs the client into the chat service with an anonymous identity. It calls
 * AthenaCore.ensureAnonymousLogin before reading the stored uid and token, registers the chat
 * message listener, then starts login. Any login result is handed to hummerLoginResultHandler in a
 * launched coroutine.
 */
package com.cynelix.core.im.athena

import com.cynelix.core.auth.control.AutoAnonymousLoginControl
import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import tv.athena.live.hmr.AthHmrManager
import tv.athena.live.hmr.base.strategy.LoginStrategy
import tv.athena.live.hmr.chat.UserMessageFilter

internal suspend fun anonymousLoginToHummer() {
    AthenaCore.ensureAnonymousLogin()
    val token = AutoAnonymousLoginControl.anonymousToken ?: return
    val uid = AutoAnonymousLoginControl.anonymousUid
    LogHelper.logVerbose(AthenaCore.TAG, "anonymousLoginToHummer token size ${token.size}")
    // Returns before a listener is registered when uid is zero or negative or the token is empty.
    if (uid <= 0 || token.isEmpty()) {
        return
    }
    AthHmrManager.addMessageListener(
        AthenaCore.chatMessageListener(),
        UserMessageFilter()
    )
    AthHmrManager.login(
        uid, LoginStrategy.UdbStrategy(token)
    )?.let {
        launchIn {
            hummerLoginResultHandler(it, uid)
        }
    }
}
