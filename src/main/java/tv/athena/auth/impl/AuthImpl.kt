/*
 * Completes logins, runs auto-login and handles logout and kick-out for the auth module, as one
 * shared object. A successful login enters notifyLoginSuccess, which either binds the service
 * through ServiceManager.bind with a SignapTokenProvider and lets bindCallback finish the login,
 * or stores the account at once. storeAccount, notifyFailed and onCancelled are the three endings;
 * each clears every pending mainHandler callback and updates AuthAccountStore's login status.
 * autoLogin waits for a connected service by subscribing to SlyBus, so serviceStateChange calls it
 * again on a CONNECTED event. The isAuthorized flag, armed by setEventListener, lets one bind
 * success go to the listener's interceptor instead of being stored.
 */
package tv.athena.auth.impl

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.IAuthListener
import tv.athena.auth.api.message.AuthMessage
import tv.athena.auth.api.message.LoginSuccessEvent
import tv.athena.auth.api.message.LogoutEvent
import tv.athena.core.sly.SlyBus
import tv.athena.klog.api.KLog
import tv.athena.service.api.ConnectStatus
import tv.athena.service.api.IBindCallback
import tv.athena.service.api.IUnbindCallback
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceManager
import tv.athena.service.api.ServiceResponseInfo
import tv.athena.service.api.TokenType
import tv.athena.service.api.event.ConnectStatusEvent
import tv.athena.util.hiido.HiidoReporter

internal object AuthImpl : AbstractAuthImpl() {

    private var TAG = "AuthImpl"

    /**
     * Set true by bindCallback on bind success and false by unbindCallback on unbind success.
     */
    private var serviceBound: Boolean = false

    /**
     * Receives the outcome of the ServiceManager.bind call started in notifyLoginSuccess, using
     * the account saved there.
     */
    private val bindCallback = object : IBindCallback {
        override fun onBindSuccess(response: ServiceResponseInfo) {
            KLog.info(
                TAG,
                "bind service success.autoLogin:$isAutoLogin, mNeedLoginInterceptor: $isAuthorized"
            )
            serviceBound = true
            HiidoReporter.reportEvent(appId, "onBindService", "suc", 1L)
            // The interceptor gets the account only when isAuthorized is set and either
            // isAutoLogin is false or retryable is true. For example, with isAutoLogin true and
            // retryable false, the account is stored even if isAuthorized was set. Every path
            // clears isAuthorized, so an armed interceptor fires at most once.
            if (!isAutoLogin || retryable) {
                if (isAuthorized) {
                    isAuthorized = false
                    authListener?.onLoginInterceptor(account)
                } else {
                    isAuthorized = false
                    //修改当前登录账号和最后一次登录的账号为有效登录的
                    val accountBuilder = Account.Builder(account)
                    accountBuilder.autoLogin(true)
                    storeAccount(accountBuilder.build())
                }
            } else {
                isAuthorized = false
                //修改当前登录账号和最后一次登录的账号为有效登录的
                val accountBuilder = Account.Builder(account)
                accountBuilder.autoLogin(true)
                storeAccount(accountBuilder.build())
            }
        }

        // Clears the interceptor flag and turns the bind failure into an AUTH_ARCH AuthFailResult
        // with code 900006. Because that code is nonzero, notifyFailed also marks the login status
        // FAIL.
        override fun onBindFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(
                TAG,
                "bind service failed,code:${errorCode.resultCode},sdk:${errorCode.sdkResult},srv:${errorCode.archResult},des:${errorCode.description}"
            )
            isAuthorized = false
            HiidoReporter.reportFailure(
                appId,
                "onBindService",
                1L,
                errorCode.resultCode.toString()
            )
            notifyFailed(
                AuthFailResult(
                    AuthFailResult.FailType.AUTH_ARCH,
                    900006,
                    "bind user failed: $errorCode",
                    ""
                )
            )
        }

        override fun onKickOut(userId: Long, resultCode: Int, description: String) {
            isAuthorized = false
            KLog.info(
                TAG,
                "onkickout userid: $userId, resultCode: $resultCode, description: $description"
            )
            // Logout, which unbinds and resets the accounts, runs only when verifySupported is
            // set. AuthMessage is sent in both cases.
            if (verifySupported) {
                logout()
            }
            SlyBus.sendMessage(AuthMessage(userId, resultCode, description))
        }
    }

    /**
     * Passed to ServiceManager.unbind by logout. Only a successful unbind changes serviceBound.
     */
    private val unbindCallback = object : IUnbindCallback {
        override fun onBindFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "unbind service failed. code: ${errorCode.resultCode}")
        }

        override fun onBindSuccess(context: String, resultCode: Int, descption: String) {
            serviceBound = false
            KLog.info(TAG, "unbind service success.")
        }
    }

    override fun notifyLoginSuccess(account: Account) {
        // Only this branch binds the service; the login is then finished by bindCallback.
        // Otherwise the account is stored at once, with no bind.
        if (AuthConfigImpl.getAccount()) {
            mainHandler.removeCallbacksAndMessages(null)
            KLog.info(TAG, "onBindService account: $account")
            // Saved so bindCallback can build the stored account from it or pass it to
            // onLoginInterceptor.
            this.account = account

            HiidoReporter.reportEvent(
                appId,
                "onBindService",
                "click",
                1L
            )
            // 绑定服务
            ServiceManager.bind(
                account.userId,
                TokenType.TYPE_NEW_UDB_TOKEN.value,
                SignapTokenProvider(),
                bindCallback
            )
        } else {
            val accountBuilder = Account.Builder(account)
            accountBuilder.autoLogin(true)
            storeAccount(accountBuilder.build())
        }
    }

    /**
     * The listener is told of every failure. A resultCode of 0 skips both the FAIL status update
     * and the failure report.
     */
    override fun notifyFailed(result: AuthFailResult) {
        mainHandler.removeCallbacksAndMessages(null)
        KLog.info(TAG, "onLoginFailed: $result")
        authListener?.onLoginFailed(result)
        if (result.resultCode != 0) {
            AuthAccountStore.updateLoginStatus(AuthState.FAIL)
            HiidoReporter.reportFailure(
                appId,
                "onLoginFailed",
                1L,
                result.resultCode.toString()
            )
        }
    }

    /**
     * Sets the status to SUCCESS and saves the account as both the current and the last-login
     * account before the listener and LoginSuccessEvent are notified. The report name depends on
     * isAutoLogin: "autoLogin" when it is true, "onLoginSuccess" otherwise.
     */
    override fun storeAccount(account: Account) {
        mainHandler.removeCallbacksAndMessages(null)
        KLog.info(TAG, "onLoginSuccess account: $account")
        // 更新登录状态
        AuthAccountStore.updateLoginStatus(AuthState.SUCCESS)
        AuthAccess.setCurrentAccount(account)
        AuthAccess.setLastLoginAccount(account)
        authListener?.onLoginSuccess(account)
        SlyBus.sendMessage(LoginSuccessEvent(account.userId))
        HiidoReporter.reportEvent(
            appId,
            if (isAutoLogin) "autoLogin" else "onLoginSuccess",
            "suc",
            1L
        )
    }

    override fun onCancelled() {
        mainHandler.removeCallbacksAndMessages(null)
        KLog.info(TAG, "onLoginCancel")
        // 更新登录状态
        AuthAccountStore.updateLoginStatus(AuthState.NOTLOGIN)
        authListener?.onLoginCancel()
    }

    /**
     * 自动登录
     * 返回 0 表示已发起登录，-10 表示正在登录中，-8 / -9 表示无法自动登录
     */
    override fun autoLoginNow(): Int {
        // Connection status is only logged here, not checked, unlike in autoLogin.
        if (AuthAccess.getLoginStatus() == AuthState.LOGINING) {
            KLog.info(TAG, "autoLoginNow() isLogining , skip autoLoginNow")
            return -10
        }
        HiidoReporter.reportEvent(appId, "autoLogin", "click", 1L)
        KLog.info(
            TAG, "autoLoginNow() Service connect status is ${ServiceManager.getConnectStatus()}")
        HiidoReporter.reportEvent(
            appId,
            "autoLogin",
            "connect",
            1L
        )
        val lastLoginAccount: Account = AuthAccess.getLastLoginAccount()
        val lastLogoutAccount: Account = AuthAccess.getLastLogoutAccount()
        // Trace: with no saved user (userId 0) the method returns -9. A saved user whose
        // isAutoLogin was cleared, as logout does for the current user, returns -8.
        if (lastLoginAccount.userId != 0L && lastLoginAccount.isAutoLogin) {
            // 更新登录状态
            AuthAccountStore.updateLoginStatus(
                    AuthState.LOGINING
            )
            loginByUid(lastLoginAccount.userId)
            return 0
        } else if (lastLoginAccount.userId != 0L) {
            return -8
        } else {
            return -9
        }
    }

    /**
     * 自动登录，服务未连接时等待连接状态变化后再登录
     */
    override fun autoLogin() {
        if (AuthAccess.getLoginStatus() == AuthState.LOGINING) {
            KLog.info(TAG, "autoLogin() auth is logging , skip autoLogin")
            return
        }
        // Once connected, unsubscribing stops further ConnectStatusEvents from calling this again.
        // If the last account cannot auto-login, nothing happens and no result is returned.
        if (ServiceManager.getConnectStatus() == ConnectStatus.CONNECTED) {
            SlyBus.unSubscribe(this)
            HiidoReporter.reportEvent(appId, "autoLogin", "click", 1L)
            KLog.info(
                TAG, "autoLogin() Service connect status is ${ServiceManager.getConnectStatus()}")
            HiidoReporter.reportEvent(
                appId,
                "autoLogin",
                "connect",
                1L
            )
            val lastLoginAccount: Account = AuthAccess.getLastLoginAccount()
            AuthAccess.getLastLogoutAccount()
            if (lastLoginAccount.userId != 0L && lastLoginAccount.isAutoLogin) {
                // 更新登录状态
                AuthAccountStore.updateLoginStatus(
                        AuthState.LOGINING
                )
                loginByUid(lastLoginAccount.userId)
            }
        } else {
            // Waits for a ConnectStatusEvent, which AuthImpl$$SlyBinder routes to
            // serviceStateChange.
            SlyBus.subscribe(this)
            KLog.error(
                TAG,
                "autoLogin() Service connect status is ${ServiceManager.getConnectStatus()}, do autoLogin error."
            )
        }
    }

    @MessageBinding
    fun serviceStateChange(event: ConnectStatusEvent) {
        // The event's contents are ignored; the status is read again from ServiceManager.
        // Auto-login is attempted only when no user is logged in and isAutoLogin is set.
        if (ServiceManager.getConnectStatus() == ConnectStatus.CONNECTED) {
            KLog.info(TAG, "Service connect status is CONNECTED")
            if (!AuthAccess.isLogin()) {
                if (isAutoLogin) {
                    KLog.info(TAG, "not login, trying to invoke autoLogin()")
                    autoLogin()
                } else {
                    KLog.info(TAG, "not set autoLogin")
                }
            }
        }
    }

    override fun setEventListener(listener: IAuthListener, needInterceptor: Boolean) {
        KLog.info(TAG, "setEventListener " + listener)
        // needInterceptor can only raise the flag: a later false leaves a true flag in place, and
        // only the bind callbacks clear it. A new listener replaces the previous one.
        if (!isAuthorized) isAuthorized = needInterceptor
        authListener = listener
    }

    override fun removeEventListener(listener: IAuthListener) {
        KLog.info(TAG, "removeEventListener " + listener)
        // Clears the listener only if the one passed is the one currently held; any other listener
        // is ignored.
        if (authListener == listener) authListener = null
    }

    override fun logout() {
        super.logout()
        KLog.info(TAG, "logout")
        // Order matters: the current account is recorded as the last logout account, and getUid is
        // compared, before the current account is replaced with an empty one.
        ServiceManager.unbind(unbindCallback)
        AuthAccountStore.updateLoginStatus(AuthState.NOTLOGIN)
        AuthAccess.setLastLogoutAccount(AuthAccess.getCurrentAccount())
        // When the user logging out is the last-login user, that account's autoLogin is set false.
        // After this, autoLoginNow returns -8 and autoLogin does nothing.
        if (AuthAccess.getUid() == AuthAccess.getLastLoginAccount().userId) {
            AuthAccess.setLastLoginAccount(Account.Builder(AuthAccess.getLastLoginAccount()).autoLogin(false).build())
        }
        AuthAccess.setCurrentAccount(Account.Builder().build())
        SlyBus.sendMessage(LogoutEvent())
    }

}
