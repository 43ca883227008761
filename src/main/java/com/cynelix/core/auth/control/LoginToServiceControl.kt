/*
 * Binds the media service login to the active identity: the regular account if there is one,
 * otherwise the anonymous session from AutoAnonymousLoginControl. The object registers as an
 * observer on first use, and startWatching attaches the outlet login stream, the svc stream and
 * SvcWatcher to the SDK handler manager. Auth events log the service out and back in, channel
 * states 5 and 7 trigger a login, and token expiry either refreshes the regular token or hands off
 * to the anonymous control. currentUid records which uid the service is logged in as.
 */
package com.cynelix.core.auth.control

import com.elretec.outlet.OutletFacade
import com.elretec.outlet.OutletEvents.MediaReply
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.log.SdkInitializer
import com.cynelix.core.media.MediaBasicCore
import com.cynelix.core.yyp.SvcWatcher
import com.cynelix.core.yyp.base.ISvcDataClient
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe
import com.yy.platform.loginlite.AuthCore
import tv.athena.auth.api.AuthAccess

object LoginToServiceControl {
    private val TAG = "LoginToServiceControl"

    /**
     * 0 means logged out of the service; the value is compared with auth uids to skip repeat
     * logins and to route token expiry.
     */
    private var currentUid: Long = 0

    init {
        NotificationCenter.addObserver(this)
    }

    fun startWatching() {
        OutletFacade.getInstance().login.watch(SdkInitializer.getHandlerMgr())
        OutletFacade.getInstance().svc.watch(SdkInitializer.getHandlerMgr())
        SvcWatcher.register(SdkInitializer.getHandlerMgr())
    }

    @Observe(cls = ISvcDataClient::class)
    fun onSvcChannelState(state: Int) {
        LogHelper.logVerbose(TAG, "onSvcChannelState:$state")
        when(state) {
            // Any other channel state is only logged.
            5, 7 -> {
                loginToService()
            }
        }
    }

    @Observe(cls = IAuthNotify::class)
    fun onLoginSucceed(state: Long) {
        LogHelper.logVerbose(TAG, "onLoginSucceed logout svc")
        // Logging out resets currentUid to 0, so the same-uid check never skips the login that
        // follows.
        logoutSvc()
        loginToService()
    }

    @Observe(cls = IAuthNotify::class)
    fun onLogout() {
        logoutSvc()
    }

    @Observe(cls = IAuthNotify::class)
    fun onAnonymousLoginSucceed() {
        LogHelper.logVerbose(TAG, "onAnonymousLoginSucceed logout svc")
        logoutSvc()
        loginToService()
    }

    fun onTokenExpired(et: MediaReply) {
        LogHelper.logVerbose(TAG, "onTokenExpired:$et")
        // A token refresh happens only for a regular session whose uid still matches the service
        // login; anonymous or mismatched sessions go to the throttled anonymous re-login.
        if (currentUid > 0 && InternationalAuthCore.getInstance().uid == currentUid) {
            LogHelper.logVerbose(TAG, "onTokenExpired refreshToken")
            OutletFacade.getInstance().login.refreshToken(AuthCore.getInstance().serviceToken)
        } else {
            AutoAnonymousLoginControl.onAnonymousTokenExpired()
        }
    }

    fun loginToService(force: Boolean = false) {
        LogHelper.logVerbose(TAG, "loginToService")
        MediaBasicCore.initWithDefaults()
        synchronized(this) {
            if (AuthAccess.isLogin) {
                LogHelper.logVerbose(TAG, "loginToService loginWithLogind")
                // force skips this guard when a caller needs a fresh login with the same uid.
                if (currentUid == AuthAccess.getUid() && !force) {
                    LogHelper.logVerbose(TAG, "loginToService same uid return")
                    return
                }
                currentUid = AuthAccess.getUid()
                OutletFacade.getInstance().login.login(currentUid, false, AuthCore.getInstance().serviceToken)
            } else if (AutoAnonymousLoginControl.anonymousToken != null && !AutoAnonymousLoginControl.anonymousToken!!.isEmpty()) {
                if (currentUid == AutoAnonymousLoginControl.anonymousUid && !force) {
                    LogHelper.logVerbose(TAG, "loginToServiceWithAnonymousLogin same uid return")
                    return
                }
                currentUid = AutoAnonymousLoginControl.anonymousUid
                LogHelper.logVerbose(TAG, "loginToService loginWithAnonymousLogin")
                OutletFacade.getInstance().login.login(currentUid, true, AutoAnonymousLoginControl.anonymousToken)
            }
        }
    }

    fun logoutSvc() {
        synchronized(this) {
            LogHelper.logVerbose(TAG, "logoutSvc start")
            // Reset under the same lock as loginToService, so the uid check and this reset cannot
            // interleave.
            currentUid = 0
            OutletFacade.getInstance().login.logout()
            LogHelper.logVerbose(TAG, "logoutSvc end")
        }
    }
}
