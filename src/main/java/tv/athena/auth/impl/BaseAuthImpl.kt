/*
 * Drives phone SMS logins and credit (uid plus credential) logins through an IAuthCore, and turns
 * its callbacks into login success or failure for the registered IAuthListener. initialize must
 * run first: it stores the core, registers this object and the login and third-party helpers with
 * AuthFacade, and may start an automatic login. Every login entry arms one 30-second timeout on
 * the main-thread handler and then calls the core. Success flows through applyAccount to
 * notifyLoginSuccess, and failures flow through notifyFailed. updateUser hands a
 * business-confirmed account to the subclass's storeAccount.
 */
package tv.athena.auth.impl

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.yy.platform.loginlite.IAuthCore
import com.yy.platform.loginlite.ICreditLoginCallback
import com.yy.platform.loginlite.IGetCodeCallback
import com.yy.platform.loginlite.ISmsLoginCallback
import com.yy.platform.loginlite.NextVerify
import com.yy.platform.loginlite.YYInfo
import java.nio.charset.Charset
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFacade
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.DynamicVerify
import tv.athena.auth.api.IAuthCallBack
import tv.athena.auth.api.IAuthListener
import tv.athena.auth.api.IAuthWithVerifyListener
import tv.athena.auth.api.ISmsCallback
import tv.athena.auth.api.hide.IAuth
import tv.athena.auth.api.hide.ILoginAuth
import tv.athena.auth.api.hide.IThirdAuth
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.hiido.HiidoReporter

internal abstract class BaseAuthImpl : ThirdPartyAuth() {

    private val logTag = AuthFacade.getImplName()

    protected var authListener: IAuthListener? = null
        set(value) {
            field = value
        }

    protected var isAuthorized = false

    protected var account: Account = Account.Builder().build()
        set(value) {
            field = value
        }

    private var appId2 = ""

    private var smsLength = ""

    /**
     * emailLength, verifySupported and isAutoLogin have private setters, so only initialize in
     * this class writes them, and subclasses can only read them.
     */
    protected var emailLength = ""
        private set

    protected var verifySupported = true
        private set
    /**
     * Bound to the main looper, so the login timeout fires on the main thread. startLoginTimeout
     * clears every pending message on this handler, including any that a subclass posts.
     */
    protected val mainHandler = Handler(Looper.getMainLooper())

    protected var isAutoLogin = true
        private set

    /**
     * Must be called before any login or code request, because each core call is skipped while
     * getAuthCore() returns null. autoLogin runs last, after every field and the metrics reporter
     * are in place.
     */
    fun initialize(appId: String,
                   authCore: IAuthCore?,
                   smsLength: String,
                   emailLength: String,
                   hiidoId: Int,
                   verifySupported: Boolean,
                   isAutoLogin: Boolean) {
        super.applyThirdPartyConfig(false)
        this.appId2 = appId
        setAuthCore(authCore)
        AuthFacade.setIAuth(this)
        AuthFacade.setILoginAuth(LoginAuthImpl(authCore, smsLength, this.appId, verifySupported))
        AuthFacade.setIThirdAuth(ThirdAuthImpl(authCore, this.appId, verifySupported))
        this.smsLength = smsLength
        this.isAutoLogin = isAutoLogin
        this.emailLength = emailLength
        this.verifySupported = verifySupported
        getAuthCore()?.setHiidoMetricsApi(HiidoMetricsReporter(hiidoId))

        KLog.info(logTag, "isAutoLogin: $isAutoLogin")
        if (isAutoLogin) {
            autoLogin()
        }
    }

    private val smsCodeCallback = object : IGetCodeCallback {
        override fun onNext(reqId: Int, authCode: Int, authDesc: String?, nextVerify: NextVerify?) {
            // Copied to a local so that the type check and the calls below see one value, and so
            // that Kotlin can smart-cast it. When the listener is null, the result is dropped.
            val authListener = authListener
            if (authListener is IAuthWithVerifyListener) {
                // Listeners that handle a further verification step get the dynamic-verify token,
                // which is empty when absent. Plain listeners instead get a login failure with
                // code 900007.
                authListener.onLoginNextVerify(DynamicVerify(authCode, nextVerify?.mDynVer ?: "", authDesc ?: ""))
            } else if (authListener != null) {
                authListener.onLoginFailed(AuthFailResult(AuthFailResult.FailType.AUTH_ARCH, 900007, "need verify", ""))
            }
        }

        override fun onFail(requestId: Int, errType: Int, errCode: Int, descption: String) {
            authListener?.onRequestVerificationCodeRes(AuthFailResult(AuthFailResult.fromCode(errType), errCode, descption, ""))
        }

        override fun onSuccess(requestId: Int) {
            authListener?.onRequestVerificationCodeRes(AuthFailResult(AuthFailResult.FailType.SUCCESS, 0, "", ""))
        }

    }

    override fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String) {
        loginWithSms(countryCode, phoneNum, smsCode, "")
    }

    /**
     * The timer and the LOGINING state are set before the core call, so both are in place when any
     * result comes back.
     */
    override fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String, dynamicCode: String) {
        startLoginTimeout()
        AuthAccountStore.updateLoginStatus(AuthState.LOGINING)
        getAuthCore()?.smsLogin(buildTraceKey(countryCode, phoneNum), smsCode, dynamicCode, smsLoginCallback)
        HiidoReporter.reportEvent(appId, "loginWithSms", "click", 1)
    }

    /**
     * Unlike the credit path, SMS success always builds a new account, defaults isNewUser to false
     * when no user info arrives, and passes isUDB false.
     */
    private val smsLoginCallback = object : ISmsLoginCallback {
        override fun onNext(requestId: Int, authCode: Int, authDesc: String?, nextVerify: NextVerify?) {
            val authListener = authListener
            if (authListener is IAuthWithVerifyListener) {
                authListener.onLoginNextVerify(DynamicVerify(authCode, nextVerify?.mDynVer ?: "", authDesc ?: ""))
            } else if (authListener != null) {
                authListener.onLoginFailed(AuthFailResult(AuthFailResult.FailType.AUTH_ARCH, 900007, authDesc
                        ?: "", ""))
            }
        }

        override fun onFail(requestId: Int, errType: Int, errCode: Int, descption: String) {
            notifyFailed(AuthFailResult(AuthFailResult.fromCode(errType), errCode, descption, ""))
        }

        override fun onSuccess(requestId: Int, user: YYInfo?) {
            applyAccount(Account.Builder()
                    .userId(user?.mUid ?: 0)
                    .isNewUser(user?.mIsNewUser ?: false)
                    .mobileMask(user?.mobileMask ?: "")
                    .build(), false)
        }
    }

    override fun creditLogin(uid: Long, credit: String) {

        startLoginTimeout()
        AuthAccountStore.updateLoginStatus(AuthState.LOGINING)
        getAuthCore()?.creditLogin(uid, credit, creditLoginCallback)
        HiidoReporter.reportEvent(appId, "creditLogin", "click", 1)
    }

    override fun creditLogin(uid: Long) {
        startLoginTimeout()
        AuthAccountStore.updateLoginStatus(AuthState.LOGINING)
        getAuthCore()?.creditLogin(uid, creditLoginCallback)
        HiidoReporter.reportEvent(appId, "creditLogin", "click", 1)
    }

    /**
     * Clearing the handler first keeps at most one timeout pending. A repeated login attempt
     * therefore restarts the 30 000 ms window instead of leaving an older timer that would fail
     * the new attempt early. When the timer fires, it reports AUTH_ARCH 900003 through
     * notifyFailed.
     */
    private fun startLoginTimeout() {
        mainHandler.removeCallbacksAndMessages(null)
        val runnable = Runnable {
            val errDesc = "login udb timeout"
            notifyFailed(AuthFailResult(AuthFailResult.FailType.AUTH_ARCH, 900003, errDesc, ""))
        }
        mainHandler.postDelayed(runnable, 30 * 1000)
    }


    fun loginByUid(uid: Long) {
        startLoginTimeout()
        KLog.info(logTag, "onAutoLogin uid: $uid")
        getAuthCore()?.creditLogin(uid, creditLoginCallback)

    }

    /**
     * onNext only logs, so no listener hears of a next-verify step on this path.
     */
    private val creditLoginCallback = object : ICreditLoginCallback {
        override fun onNext(requestId: Int, nextVerify: NextVerify?) {
            KLog.info(logTag, "CreditLoginCallback onNext nextVerify.")
        }

        override fun onFail(requestId: Int, errType: Int, errCode: Int, descption: String) {
            notifyFailed(AuthFailResult(AuthFailResult.fromCode(errType), errCode, descption, ""))
        }

        override fun onSuccess(requestId: Int, user: YYInfo?) {
            // If the core returns the uid of the last saved account, that account is reused with
            // only its mobile mask refreshed. Otherwise a new account is built, and isNewUser
            // defaults to true when user is null. Both branches pass isUDB true.
            val lastAccount = AuthAccess.getLastLoginAccount()
            if (user != null && user.mUid == lastAccount.userId) {
                lastAccount.mobileMask = user.mobileMask ?: ""
                applyAccount(lastAccount, true)
            } else {
                applyAccount(Account.Builder()
                        .userId(user?.mUid ?: 0)
                        .isNewUser(user?.mIsNewUser ?: true)
                        .mobileMask(user?.mobileMask ?: "")
                        .build(), true)
            }

        }
    }

    override fun logout() {
        super.logout()
    }

    @Deprecated("")
    override fun requestSmsCode(countryCode: Int, phoneNum: String) {
        requestSmsCode(countryCode, phoneNum, "")
    }

    @Deprecated("")
    override fun requestSmsCode(countryCode: Int, phoneNum: String, dynamicCode: String) {
        KLog.info(logTag, "requestSmsCode countryCode:$countryCode phoneNum: $phoneNum")
        // Differs from requestVoiceCode only in passing "0" rather than "1" as the second getSms
        // argument. Both share smsCodeCallback, so their results reach the same listener method.
        getAuthCore()?.getSms(buildTraceKey(countryCode, phoneNum), "0", smsLength, dynamicCode, smsCodeCallback)
        HiidoReporter.reportEvent(appId, "requestSmsCode", "click", 1)
    }

    /**
     * Prefixes "00" to the country code and appends the number unchanged. For example, country
     * code 1 and "5550100" give "0015550100".
     */
    private fun buildTraceKey(countryCode: Int, phoneNum: String): String {
        val countryCodePrefix = "00"
        return countryCodePrefix + countryCode + phoneNum
    }

    @Deprecated("")
    override fun requestVoiceCode(countryCode: Int, phoneNum: String) {
        requestVoiceCode(countryCode, phoneNum, "")
    }

    @Deprecated("")
    override fun requestVoiceCode(countryCode: Int, phoneNum: String, dynamicCode: String) {
        KLog.info(logTag, "requestVoiceCode countryCode:$countryCode phoneNum: $phoneNum")

        getAuthCore()?.getSms(buildTraceKey(countryCode, phoneNum), "1", smsLength, dynamicCode, smsCodeCallback)
        HiidoReporter.reportEvent(appId, "requestVoiceCode", "click", 1)
    }

    /**
     * Results go to the caller's ISmsCallback through SmsCodeCallbackAdapter, not to authListener.
     * Returns the core's sequence id, or -1 when there is no core.
     */
    override fun requestSmsWithBusiType(
            countryCode: Int,
            phoneNum: String,
            businessType: String,
            smsType: Int,
            dynamicCode: String,
            iSmsCallback: ISmsCallback): Int {

        KLog.info(logTag, "requestSmsWithBusiType phoneNum: $phoneNum")
        // This local shadows the inherited appId: the core receives the OTP, while the event
        // report below uses this.appId.
        val appId = getOTP("")


        val callback = SmsCodeCallbackAdapter(iSmsCallback)

        val seqId = getAuthCore()?.getSmsWithBusiType(
                buildTraceKey(countryCode, phoneNum), businessType, smsLength, smsType, appId, dynamicCode, callback)

        HiidoReporter.reportEvent(this.appId, "requestSmsWithBusiType", "click", 1)
        return seqId ?: -1
    }

    override fun verifySmsCode(countryCode: Int, phoneNum: String, vifyCode: String, smsType: Int, dynamicCode: String, iAuthCallback: IAuthCallBack): Int {
        KLog.info(logTag, "verifySmsCode phoneNum: $phoneNum")
        val appId = getOTP("")
        val baseCallbackAdapter = AbstractAuthImpl.VerifyEmailCallbackWrapper(iAuthCallback)
        val seqId = getAuthCore()?.verifySmsCode(buildTraceKey(countryCode, phoneNum), vifyCode, smsType, appId, dynamicCode, baseCallbackAdapter)
        HiidoReporter.reportEvent(this.appId, "verifySmsCode", "click", 1)
        return seqId ?: -1

    }

    /**
     * 业务侧校验用户是否合法
     */
    override fun onBusinessFail(uid: Long, code: Int, desc: String) {
        HiidoReporter.reportEvent(appId, "onBusinessFail", "click", 1)
        // A uid of 0, or one that does not match the login in progress, becomes AUTH_ARCH 900005.
        // Only a matching uid passes code and desc through as a BUSINESS failure.
        if (uid == 0L || uid != account.userId) {
            notifyFailed(AuthFailResult(AuthFailResult.FailType.AUTH_ARCH, 900005, "user is error.", ""))
        } else {
            notifyFailed(AuthFailResult(AuthFailResult.FailType.BUSINESS, code, desc, ""))
        }

    }

    /**
     * 业务侧校验通过，更新用户信息
     */
    override fun updateUser(uid: Long, nickName: String, headerUrl: String, isNewUser: Boolean) {
        KLog.info(logTag, "updateUser uid: $uid, nickName: $nickName, headerUrl: $headerUrl, isNewUser: $isNewUser")

        // When already logged in, or not yet authorized, the call is only a profile refresh. It is
        // applied when the uid is the current one and the nickname is non-empty; otherwise it is
        // ignored silently.
        if (AuthAccess.isLogin() || !isAuthorized) {
            if (AuthAccess.isLogin() && uid == AuthAccess.getUid() && !FP.empty(nickName)) {
                HiidoReporter.reportEvent(appId, "updateUser", "click", 1)
                AuthAccountStore.updateUser(uid, nickName, headerUrl)
            }
            return
        }
        HiidoReporter.reportEvent(appId, "onBusinessSuccess", "click", 1)
        // Authorized but not logged in: the business confirms the pending account. The uid must be
        // non-zero and equal account.userId, and nickName must be non-empty; otherwise the login
        // fails with 900005.
        if (uid != 0L && uid == account.userId && !FP.empty(nickName)) {
            val accountBuilder = Account.Builder(account)
            accountBuilder.userId(uid)
            accountBuilder.autoLogin(true)
            accountBuilder.name(nickName)
            // An empty headerUrl keeps whatever head URL the copied account already had.
            if (headerUrl.isNotEmpty()) {
                accountBuilder.headUrl(Uri.parse(headerUrl))
            }
            accountBuilder.isNewUser(isNewUser)
            storeAccount(accountBuilder.build())
        } else {
            notifyFailed(AuthFailResult(AuthFailResult.FailType.AUTH_ARCH, 900005, "user is error.uid:$uid, nickName:$nickName, current userId:${account.userId}", ""))
        }
    }

    /**
     * Decodes the core's OTP bytes as UTF-8. A missing core or a null result gives an empty
     * string.
     */
    override fun getOTP(targetAppId: String): String {

        val otp = getAuthCore()?.getOtp(targetAppId)
        return if (otp != null) {

            val charset = Charset.forName("utf-8")
            String(otp, charset)
        } else ""

    }


    /**
     * 先设置登录成功，
     */
    protected fun applyAccount(applyAccount: Account, isUDB: Boolean) {
        // loginSuccess is set to isUDB before notifyLoginSuccess runs: true from credit login and
        // false from SMS login. An account without a user id fails with 900004.
        if (applyAccount.hasUserId()) {
            loginSuccess = isUDB
            notifyLoginSuccess(applyAccount)
        } else {
            notifyFailed(AuthFailResult(AuthFailResult.FailType.AUTH_ARCH, 900004, "user is null.", ""))
        }
    }

    abstract fun storeAccount(applyAccount: Account)

}
