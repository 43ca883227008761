/*
 * Implements the auth module's login entry points on top of the login library's IAuthCore:
 * anonymous, password, uid/credit and SMS login, plus SMS and voice code requests. Except for the
 * anonymous path, each login first calls the supertype helper startLogin. It then sends the
 * request with a library callback that routes results to the helpers onYYLoginSuccess,
 * onAccountLoginSuccess or onLoginFailed. If authCore is null, no request is sent and the caller's
 * callback is never invoked.
 */
package tv.athena.auth.impl

import com.yy.platform.loginlite.IAuthCore
import com.yy.platform.loginlite.NextVerify
import com.yy.platform.loginlite.YYInfo
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.DynamicVerify
import tv.athena.auth.api.IAnonyLoginCallback
import tv.athena.auth.api.ICreditLoginCallback
import tv.athena.auth.api.IPasswordLoginCallback
import tv.athena.auth.api.ISmsCallback
import tv.athena.auth.api.ISmsLoginCallback
import tv.athena.auth.api.hide.ILoginAuth
import tv.athena.util.hiido.HiidoReporter

/**
 * authCore may be null; every call goes through ?. and so becomes a no-op in that case.
 */
class LoginAuthImpl(private val authCore: IAuthCore?, private val smsLength: String, val appId: Int, private var autoLogoutWhenKickOut: Boolean) :
        LoginSession(appId, autoLogoutWhenKickOut), ILoginAuth {

    /**
     * 匿名登陆
     */
    override fun anonymousLogin(terminalType: Long, callback: IAnonyLoginCallback) {
        AuthLogger.log("anonymousLogin terminalType=$terminalType")
        // No startLogin here, so anonymous login does not go through the session helpers that the
        // other logins use.
        authCore?.anonymousLogin(terminalType, AnonymousLoginCallback(callback))
    }

    /**
     * 账号 密码登陆
     */
    override fun loginWithPassword(account: String, password: String, dynCode: String, callback: IPasswordLoginCallback): Int {
        // Plain password login is the bind-mobile variant with isBindMobile set to false.
        return loginWithPassword(account, password, dynCode, false, callback)
    }

    /**
     * 账号 密码登陆（bindMobileAccount）
     */
    override fun loginWithPassword(account: String, password: String, dynCode: String, isBindMobile: Boolean, callback: IPasswordLoginCallback): Int {
        AuthLogger.log("loginWithPassword account: $account")
        // Called before the request is sent, so the session helpers called from the library
        // callbacks below find the login already started.
        startLogin(callback, "loginWithPassword")
        val yyLoginCallback = object : com.yy.platform.loginlite.IPasswordLoginCallback {
            override fun onSuccess(requestId: Int, user: YYInfo?) {
                onYYLoginSuccess(callback, user, "loginWithPassword")
            }

            override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
                onLoginFailed(callback, "loginWithPassword", requestId, codeType, resCode, resDesc, "")
            }

            override fun onNext(requestId: Int, authCode: Int, authDesc: String?, dynVerify: NextVerify?) {
                AuthLogger.log("loginWithPassword" + " onNext,requestId:" + requestId
                        + ", authCode:" + authCode + ", resDesc:" + authDesc)
                // A verification step that arrives after the session has finished is dropped and
                // not forwarded.
                if (isFinished()) {
                    return
                }
                // Cancels the timeout and marks the status FAIL before handing the verification
                // data to the caller. Null verification text and description become empty strings
                // in DynamicVerify.
                cancelTimeout()
                AuthAccountStore.updateLoginStatus(AuthState.FAIL)
                val nextVerify = DynamicVerify(authCode, dynVerify?.mDynVer
                        ?: "", authDesc ?: "")
                HiidoReporter.reportCode(appId, "onNext", 1, "$authCode")
                callback.onNext(requestId, authCode, authDesc, nextVerify)
            }
        }
        // Returns the library's result, or -1 when authCore is null.
        return authCore?.passwordLogin(account, password, dynCode, isBindMobile, true, yyLoginCallback) ?: -1
    }

    /**
     * 使用Uid 登陆
     */
    override fun creditLogin(uid: Long, callback: ICreditLoginCallback) {
        AuthLogger.log("creditLogin uid=$uid")
        startLogin(callback, "creditLogin")

        authCore?.creditLogin(uid, object : com.yy.platform.loginlite.ICreditLoginCallback {

            override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
                onLoginFailed(callback, "creditLogin", requestId, codeType, resCode, resDesc, "")
            }

            // If the returned uid equals the stored last login uid, the stored account is reused
            // with its saved profile fields. For example, a stored uid of 100 and a returned uid
            // of 100 take the first branch. A null user or a different uid builds the account from
            // YYInfo instead.
            override fun onSuccess(requestId: Int, user: YYInfo?) {
                val accessInfo = AuthAccess.getLastLoginAccount()
                AuthLogger.log("onSuccess YYInfo: ${user?.mUid}, account: ${accessInfo.userId}")
                if (user != null && user.mUid == accessInfo.userId) {
                    onAccountLoginSuccess(callback, accessInfo, "creditLogin")
                } else {
                    onYYLoginSuccess(callback, user, "creditLogin")
                }
            }

            // Verification steps are ignored on this path; nothing is passed to the caller's
            // callback.
            override fun onNext(requestId: Int, dynVerify: NextVerify?) {

            }

        })
    }

    /**
     * 使用Uid 和凭证登陆
     */
    override fun creditLogin(uid: Long, credit: String, callback: ICreditLoginCallback) {
        AuthLogger.log("creditLogin uid=$uid")
        // An empty credit is only logged; the request is still sent.
        if (credit.isEmpty()) {
            AuthLogger.log("creditLogin credit is empty")
        }

        startLogin(callback, "creditLogin")

        authCore?.creditLogin(uid, credit, object : com.yy.platform.loginlite.ICreditLoginCallback {

            override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
                onLoginFailed(callback, "creditLogin", requestId, codeType, resCode, resDesc, "")
            }

            override fun onNext(requestId: Int, dynVerify: NextVerify?) {

            }

            // user is declared non-null here, so the uid is compared without a null check, unlike
            // in the uid-only creditLogin.
            override fun onSuccess(requestId: Int, user: YYInfo) {
                val accessInfo = AuthAccess.getLastLoginAccount()
                AuthLogger.log("onSuccess YYInfo: ${user.mUid}, account: ${accessInfo.userId}")
                if (user.mUid == accessInfo.userId) {
                    onAccountLoginSuccess(callback, accessInfo, "creditLogin")
                } else {
                    onYYLoginSuccess(callback, user, "creditLogin")
                }
            }

        })
    }

    /**
     * 手机 登陆
     */
    override fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String, dynCode: String, callback: ISmsLoginCallback) {
        AuthLogger.log("loginWithSms countryCode: $countryCode, phone: $phoneNum")
        startLogin(callback, "loginWithSms")

        // formatPhone is a supertype helper that builds the phone string from the country code and
        // number.
        authCore?.smsLogin(formatPhone(countryCode, phoneNum), smsCode, dynCode, object : com.yy.platform.loginlite.ISmsLoginCallback {
            override fun onSuccess(requestId: Int, user: YYInfo?) {
                onYYLoginSuccess(callback, user, "loginWithSms")
            }

            override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
                onLoginFailed(callback, "loginWithSms", requestId, codeType, resCode, resDesc, "")
            }

            override fun onNext(requestId: Int, authCode: Int, authDesc: String?, dynVerify: NextVerify) {
                AuthLogger.log("loginWithSms" + " onNext,requestId:" + requestId + ", authCode:" + authCode + ", resDesc:" + authDesc)
                if (isFinished()) {
                    return
                }
                cancelTimeout()
                AuthAccountStore.updateLoginStatus(AuthState.FAIL)
                // dynVerify is non-null in this callback, so only mDynVer and authDesc need
                // defaults.
                val nextVerify = DynamicVerify(authCode, dynVerify.mDynVer ?: "", authDesc ?: "")
                HiidoReporter.reportCode(appId, "onNext", 1, "$authCode")
                callback.onNext(requestId, authCode, authDesc, nextVerify)
            }
        })
    }

    /**
     * Differs from requestVoiceCode only in the "0" type argument passed to getSms and the
     * reported event name.
     */
    override fun requestSmsCode(countryCode: Int, phoneNum: String, dynCode: String, callback: ISmsCallback) {
        AuthLogger.log("requestSmsCode countryCode:$countryCode phoneNum: $phoneNum")
        HiidoReporter.report(appId, "requestSmsCode", "click", 1)
        authCore?.getSms(formatPhone(countryCode, phoneNum), "0", smsLength, dynCode, SmsCodeCallback(callback, "requestSmsCode"))
    }

    override fun requestVoiceCode(countryCode: Int, phoneNum: String, dynCode: String, callback: ISmsCallback) {
        AuthLogger.log("requestVoiceCode countryCode:$countryCode phoneNum: $phoneNum")
        HiidoReporter.report(appId, "requestVoiceCode", "click", 1)
        authCore?.getSms(formatPhone(countryCode, phoneNum), "1", smsLength, dynCode, SmsCodeCallback(callback, "requestVoiceCode"))
    }

    /**
     * Reads the persisted last login account, not the current session. It is true only when a
     * non-zero uid was stored with auto login enabled.
     */
    override fun hasbeenLogin(): Boolean {
        val account = AuthAccess.getLastLoginAccount()
        return (account.userId != 0L && account.isAutoLogin)
    }
}
