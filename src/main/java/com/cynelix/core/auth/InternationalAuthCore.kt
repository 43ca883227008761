/*
 * Wraps the auth SDK facades in a process-wide singleton that turns login, logout and kick-out
 * events into IAuthNotify observer calls sent through NotificationCenter. All setup happens in the
 * init blocks, which Kotlin runs in source order: app context and bus registration, the app id for
 * the service and auth SDKs, the auth event listener, and finally auto-login and the background
 * controls. Login results from the SDK listener and from loginWithThird both end in
 * notifyLoginSuccess or notifyLoginFailed. Uid and token reads go straight to AuthAccess and
 * AuthFacade, so the class keeps no login state of its own.
 */
package com.cynelix.core.auth

import com.cynelix.core.auth.control.AutoAnonymousLoginControl
import com.cynelix.core.auth.control.LoginToServiceControl
import com.cynelix.core.consts.CoreError
import com.cynelix.core.consts.EnvSettings
import com.cynelix.core.yyp.MobileServers
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.BasicConfig
import com.yy.common.util.launchIn
import com.yy.platform.loginlite.AuthCore
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFacade
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.IAuthListener
import tv.athena.auth.api.IAuthService
import tv.athena.auth.api.IThirdLoginCallback
import tv.athena.auth.api.message.AuthMessage
import tv.athena.auth.api.message.LoginSuccessEvent
import tv.athena.auth.api.message.LogoutEvent
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyBus
import tv.athena.service.api.ISvcService
import tv.athena.util.ContextProvider

class InternationalAuthCore private constructor() {

    private val tag = "InternationalAuthCore"

    /**
     * Reports one failure as two observer calls, onLoginFail with ThirdType.Invalid and then
     * onLoginFailSessionEnd, each with its own CoreError in the Auth domain carrying the same code
     * and description.
     */
    fun notifyLoginFailed(code: Int, description: String) {
        LogHelper.logVerbose(tag, "onLoginFailed $code $description")
        NotificationCenter.getObserver(IAuthNotify::class.java).onLoginFail(CoreError(CoreError.Domain.Auth, code, description), IAuthCore.ThirdType.Invalid)
        NotificationCenter.getObserver(IAuthNotify::class.java).onLoginFailSessionEnd(CoreError(CoreError.Domain.Auth, code, description))
    }

    fun getToken(): String {
        return AuthFacade.getOtp("")
    }

    fun getUid(): Long {
        return AuthAccess.getUid()
    }

    /**
     * JvmName gives these getters different JVM names. Without it, they would compile to
     * getToken() and getUid() and clash with the functions above.
     */
    val token: String @JvmName("currentToken") get() = getToken()

    val uid: Long @JvmName("currentUid") get() = getUid()

    fun logout() {
        AuthCore.getInstance().logout(false)
        AuthFacade.logout()
    }

    /**
     * Differs from logout only in the flag passed to AuthCore, and it is the variant
     * onKickOutEvent calls.
     */
    fun logoutForce() {
        AuthCore.getInstance().logout(true)
        AuthFacade.logout()
    }

    /**
     * On success, observers are notified through notifyLoginSuccess before the caller's callback
     * runs. Failures are only forwarded to the caller, never broadcast.
     */
    fun loginWithThird(channel: String, token: String, openid: String, callback: IThirdLoginCallback?) {
        AuthFacade.thirdLogin(channel, token, 1, openid, "", "", object : IThirdLoginCallback{
            override fun onSuccess(account: Account) {
                notifyLoginSuccess(account)
                callback?.onSuccess(account)
            }

            override fun onBindFail(sdkResult: Int, svrResult: Int, description: String) {
                callback?.onBindFail(sdkResult, svrResult, description)
            }

            override fun onLoginFail(failType: AuthFailResult.FailType, errCode: Int, descption: String, stoken: String) {
                callback?.onLoginFail(failType, errCode, descption, stoken)
            }

            override fun onThirdSdkLoginFail(failType: AuthFailResult.FailType, errCode: Int, errDesc: String) {
                callback?.onThirdSdkLoginFail(failType, errCode, errDesc)
            }
        })
    }

    /**
     * The account change is reported as going from 0 to the new userId. onLogoutEvent reports the
     * reverse, from the last account's userId to 0.
     */
    fun notifyLoginSuccess(info: Account) {
        LogHelper.logVerbose(tag, "onLoginSuccess $info")
        NotificationCenter.getObserver(IAuthNotify::class.java).onLoginSucceed(info.userId)
        NotificationCenter.getObserver(IAuthNotify::class.java).onLoginAccountChanged(0, info.userId)
        NotificationCenter.getObserver(IAuthNotify::class.java).onLoginStateChange(AuthAccess.getLoginStatus())
    }


    /**
     * The JVM initializes the Holder companion on its first access from getInstance. As a result,
     * the core and all of its init blocks run only once, on first use.
     */
    private class Holder {
        companion object {
            val HOLDER = Holder()
        }

        private val instance = InternationalAuthCore()

        fun getInstance(): InternationalAuthCore {
            return instance
        }
    }


    companion object {

        @JvmStatic
        fun getInstance(): InternationalAuthCore {
            return Holder.HOLDER.getInstance()
        }

        /**
         * 是否是有效的uid
         */
        @JvmStatic
        fun isValidUid(uid: Long): Boolean {
            // Accepts six half-open ranges, each including its lower bound and excluding its upper
            // one. For example, 2114428899 is valid, but 2114428900 is not, since the next range
            // starts at 2117428900.
            return (uid >= 2074428900 && uid < 2114428900) ||
                    (uid >= 2117428900 && uid < 2118428900) ||
                    (uid >= 2118429900 && uid < 2122429900) ||
                    (uid >= 2122449900 && uid < 2126499900) ||
                    (uid >= 2126500000 && uid < 2127000000) ||
                    (uid >= 2140000000 && uid < 2142000000)
        }

        /**
         * 获取当前的appid
         */
        @JvmStatic
        fun getAppId(): Long {
             // Compares the service type by identity, so only Product selects the first id and
             // every other type gets the second.
             return if (EnvSettings.getEnvSvc() === MobileServers.SvcType.Product) {
                 1224458307
            } else {
                 1222131784
             }
        }
    }

    init {
        //初始化配置信息
        val context = BasicConfig.getInstance().getAppContext()
        ContextProvider.setContext(context)
        SlyBus.register(this)

        NotificationCenter.addObserver(this)
    }

    @MessageBinding
    fun onLogoutEvent(event: LogoutEvent) {
        LogHelper.logVerbose(tag, "onLogoutEvent")
        NotificationCenter.getObserver(IAuthNotify::class.java).onLogout()
        // Reads the last login account at notification time to report which userId went to 0.
        NotificationCenter.getObserver(IAuthNotify::class.java).onLoginAccountChanged(AuthAccess.getLastLoginAccount().userId, 0)
        NotificationCenter.getObserver(IAuthNotify::class.java).onLoginStateChange(AuthAccess.getLoginStatus())
    }

    @MessageBinding
    fun onKickOutEvent(event: AuthMessage) {
        // Does nothing if no user is logged in. Otherwise it forces a logout before notifying, so
        // the following onLoginStateChange reports the logged-out status; the description is sent
        // as UTF-8 bytes.
        LogHelper.logVerbose(tag, "onKickOutEvent $event")
        launchIn {
            if (AuthAccess.isLogin().not()) {
                LogHelper.logVerbose(tag, "onKickOutEvent is not login ignore")
                return@launchIn
            }
            logoutForce()
            NotificationCenter.getObserver(IAuthNotify::class.java).onKickOff(event.description.toByteArray(), event.code)
            NotificationCenter.getObserver(IAuthNotify::class.java).onLoginStateChange(AuthAccess.getLoginStatus())
        }
    }

    @MessageBinding
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        LogHelper.logVerbose(tag, "onLoginSuccessEvent $event")
    }

    fun getAnonymousUid(): Long {
        return AutoAnonymousLoginControl.anonymousUid
    }

    fun getCurrentUid(): Long {
        // Prefers the live AuthAccess uid when it is positive. Otherwise it falls back to the last
        // account's userId, but only if that account is marked for auto-login, and returns 0 in
        // all other cases.
        if (AuthAccess.getUid() > 0) {
            return AuthAccess.getUid()
        } else {
            return if (AuthAccess.getLastLoginAccount().isAutoLogin) AuthAccess.getLastLoginAccount().userId else 0L
        }
    }

    init {
        val service = AxisServiceLocator.getService(ISvcService::class.java)
        // Each safe call skips the configuration silently if the service is not found.
        service?.config()?.setAppId(InternationalAuthCore.getAppId())?.apply()
    }

    init {
        val service = AxisServiceLocator.getService(IAuthService::class.java)
        // Passes the same app id, here as a string. Auto-logout on kick-out is switched off in the
        // SDK, and onKickOutEvent calls logoutForce itself.
        service?.config()?.setAppId(InternationalAuthCore.getAppId().toString())
                ?.setLanguage("zh-cn")
                ?.enableAntiBiz("onepiece_android")
                ?.isAutoLogoutWhenKickOut(false)
                ?.setEnableRisk(true)
                ?.setSdkAccomplish(true)
                ?.apply()
    }

    init {
        // Routes SDK login results into the notify methods, while cancel and interceptor callbacks
        // are only logged.
        AuthFacade.setEventListener(object : IAuthListener {
            override fun onLoginSuccess(info: Account) {
                notifyLoginSuccess(info)
            }

            override fun onLoginFailed(result: AuthFailResult) {
                notifyLoginFailed(result.originalCode, result.description)
            }

            override fun onLoginCancel() {
                LogHelper.logVerbose(tag, "onLoginCancel")
            }

            override fun onLoginInterceptor(account: Account) {
                LogHelper.logVerbose(tag, "onLoginInterceptor $account")
            }

            override fun onRequestVerificationCodeRes(result: AuthFailResult) {

            }

        }, false)
    }

    /**
     * This is the last init block, after the app ids and the event listener are set, so auto-login
     * results reach notifyLoginSuccess and notifyLoginFailed. Anonymous login control starts whether or
     * not auto-login runs.
     */
    init {
        if (AuthAccess.getLastLoginAccount().isAutoLogin) {
            AuthFacade.autoLogin()
        }
        AutoAnonymousLoginControl.start();
        LoginToServiceControl.startWatching()
    }

}
