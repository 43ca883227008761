/*
 * Handles the outcome of one login attempt. startLogin arms a 30-second main-thread timeout and
 * sets LOGINING, and the SDK result then goes to onLoginFailed, onAccountLoginSuccess or
 * onYYLoginSuccess. The shared finished flag makes each handler ignore a result that arrives after
 * the timeout has already failed the login. A success with a user id cancels the timer and binds
 * that uid through ServiceManager, and only the bind callbacks set SUCCESS or FAIL and call back.
 * SmsCodeCallback separately forwards verification-code results to an ISmsCallback.
 */
package tv.athena.auth.impl

import android.os.Handler
import android.os.Looper
import com.yy.platform.loginlite.IGetCodeCallback
import com.yy.platform.loginlite.NextVerify
import com.yy.platform.loginlite.YYInfo
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFailResult.FailType
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.DynamicVerify
import tv.athena.auth.api.IBaseCallback
import tv.athena.auth.api.ISmsCallback
import tv.athena.auth.api.message.AuthMessage
import tv.athena.core.sly.SlyBus
import tv.athena.service.api.IBindCallback
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceManager
import tv.athena.service.api.ServiceResponseInfo
import tv.athena.service.api.TokenType
import tv.athena.util.hiido.HiidoReporter

/**
 * code is sent with every HiidoReporter call. autoLogoutWhenKickOut decides whether a kick-out
 * also calls AuthImpl.logout.
 */
open class LoginSession(private val code: Int, private val autoLogoutWhenKickOut: Boolean) {

    init {
        AuthLogger.log("scode: $code, kickout: $autoLogoutWhenKickOut")
    }

    /**
     * Volatile so that the timeout's write on the main thread is seen by result handlers on any
     * thread. Once it is true, the handlers return without acting.
     */
    @Volatile
    private var finished = false
    /**
     * Private main-looper handler that only ever holds the timeout runnable, so clearing all of
     * its callbacks cancels just that timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by onYYLoginSuccess before binding, and read back in its bind-success callback to build
     * the autoLogin copy.
     */
    private var account: Account? = null

    protected fun setFinished(value: Boolean) {
        finished = value
    }

    protected fun isFinished(): Boolean = finished

    /**
     * Resets finished so the session can report again, then posts a timeout. If cancelTimeout is
     * not called within 30 000 ms, the runnable marks the session finished, sets FAIL and reports
     * AUTH_ARCH 900003.
     */
    private fun startTimeout(callback: IBaseCallback, uri:String) {
        finished = false
        val runnable = Runnable {
            setFinished(true)
            AuthLogger.log("$uri timeout 30s")
            AuthAccountStore.updateLoginStatus(AuthState.FAIL)
            callback.onLoginFail(
                FailType.AUTH_ARCH,
                900003,
                "login udb timeout", "")
        }
        // Clearing first keeps at most one timeout pending, so a second startLogin restarts the 30
        // seconds instead of stacking two failures.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(runnable, 30_000L)
    }

    protected fun cancelTimeout() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Adds 00 and the country code with no separator. For example, 44 and 7700900 give
     * 00447700900.
     */
    protected fun formatPhone(countryCode: Int, phoneNum: String): String =
        "00$countryCode$phoneNum"

    /**
     * The timer is armed before the state becomes LOGINING, and the click is reported under uri.
     * One of the result handlers must follow to cancel the timer.
     */
    protected fun startLogin(callback: IBaseCallback, uri:String) {
        startTimeout(callback, uri)
        AuthAccountStore.updateLoginStatus(AuthState.LOGINING)
        HiidoReporter.report(code, uri, "click", 1L)
    }

    /**
     * Logs every failure, even a late one, but acts only while not finished. It cancels the timer,
     * sets FAIL and reports resCode. It then calls onLoginFail with codeType mapped through
     * FailTypeMapper (4 becomes AUTH_SERVER, 2 becomes UNKNOWN) and a null resDesc turned into an
     * empty string.
     */
    protected fun onLoginFailed(callback: IBaseCallback, uri:String, requestId: Int, codeType: Int, resCode: Int, resDesc: String?, stoken: String ) {
        AuthLogger.log("$uri fail,requestId:$requestId, codeType:$codeType, resCode:$resCode, resDesc:$resDesc, stoken:$stoken")
        if (finished) {
            return
        }
        cancelTimeout()
        AuthAccountStore.updateLoginStatus(AuthState.FAIL)
        HiidoReporter.report(
            code,
            "onLoginFailed",
            1L,
            resCode.toString()
        )
        callback.onLoginFail(
            FailTypeMapper.toFailType(codeType),
            resCode,
            resDesc ?: "",
            stoken)
    }

    /**
     * Ignored if the timeout already fired. Otherwise the timer stops before the bind, so the bind
     * has no 30-second limit here, and the state stays LOGINING until a bind callback runs.
     */
    protected fun onAccountLoginSuccess(callback: IBaseCallback, account: Account, uri: String) {
        if (finished) {
            return
        }
        cancelTimeout()
        AuthLogger.log("$uri success, uid: ${account.userId}")
        if (account.hasUserId()) {
            AuthLogger.log("onBindAccount account: $account")
            HiidoReporter.report(
                code,
                "onBindService",
                "click",
                1L
            )
            // Binds using SignapTokenProviderB. The current and last login accounts change only on
            // bind success, and onSuccess comes after both hiido reports.
            ServiceManager.bind(account.userId, TokenType.TYPE_NEW_UDB_TOKEN.value, SignapTokenProviderB(), object: IBindCallback{
                override fun onBindFail(errorCode: ServiceFailResult, ex: Exception?) {
                    AuthLogger.log("bind service failed,code:${errorCode.resultCode},sdk:${errorCode.sdkResult},srv:${errorCode.archResult},des:${errorCode.description}")
                    AuthAccountStore.updateLoginStatus(AuthState.FAIL)
                    HiidoReporter.report(
                        code,
                        "onBindService",
                        1L,
                        errorCode.resultCode.toString()
                    )
                    callback.onBindFail(errorCode.sdkResult, errorCode.archResult, "bind user failed")
                }

                override fun onBindSuccess(response: ServiceResponseInfo) {
                    AuthAccountStore.updateLoginStatus(AuthState.SUCCESS)
                    AuthLogger.log("bind service success.")
                    HiidoReporter.report(
                        code,
                        "onBindService",
                        "suc",
                        1L
                    )
                    AuthAccess.setCurrentAccount(account)
                    AuthAccess.setLastLoginAccount(account)
                    HiidoReporter.report(
                        code,
                        uri,
                        "suc",
                        1L
                    )
                    callback.onSuccess(account)
                }

                // The AuthMessage is posted on SlyBus whether or not the automatic logout ran.
                override fun onKickOut(userId: Long, resultCode: Int, description: String) {
                    AuthLogger.log("onkickout userid: $userId, resultCode: $resultCode, description: $description")
                    if (autoLogoutWhenKickOut) {
                        AuthImpl.logout()
                    }
                    SlyBus.post(AuthMessage(userId, resultCode, description))
                }
            })
        } else {
            // An account without a user id fails with AUTH_ARCH 900004 and is never bound.
            AuthAccountStore.updateLoginStatus(AuthState.FAIL)
            callback.onLoginFail(FailType.AUTH_ARCH, 900004, "user is null", "")
        }
    }

    /**
     * Same flow as onAccountLoginSuccess, but the Account is built from YYInfo and the bind uses
     * SignapTokenProviderA. A null info gives userId 0 and isNewUser false, which then goes
     * through the same hasUserId check.
     */
    protected  fun onYYLoginSuccess(callback: IBaseCallback, info: YYInfo?, uri: String) {
        if (finished) {
            return
        }
        cancelTimeout()
        AuthLogger.log("$uri success, uid: ${info?.mUid ?: 0}")

        val account = Account.Builder()
            .userId(info?.mUid ?: 0L)
            .isNewUser(info?.mIsNewUser ?: false)
            .build()

        if (account.hasUserId()) {
            AuthLogger.log("onBindService account: $account")
            // Kept on the session because the bind-success callback rebuilds the account from this
            // field, not from the local.
            this.account = account
            HiidoReporter.report(
                code,
                "onBindService",
                "click",
                1L
            )

            ServiceManager.bind(account.userId, TokenType.TYPE_NEW_UDB_TOKEN.value, SignapTokenProviderA(), object: IBindCallback{
                override fun onBindFail(errorCode: ServiceFailResult, ex: Exception?) {
                    AuthLogger.log("bind service failed,code:${errorCode.resultCode},sdk:${errorCode.sdkResult},srv:${errorCode.archResult},des:${errorCode.description}")
                    AuthAccountStore.updateLoginStatus(AuthState.FAIL)
                    HiidoReporter.report(
                        code,
                        "onBindService",
                        1L,
                        errorCode.resultCode.toString()
                    )
                    callback.onBindFail(errorCode.sdkResult, errorCode.archResult, "bind user failed")
                }

                override fun onBindSuccess(response: ServiceResponseInfo) {
                    AuthAccountStore.updateLoginStatus(AuthState.SUCCESS)
                    AuthLogger.log("bind service success.")
                    HiidoReporter.report(
                        code,
                        "onBindService",
                        "suc",
                        1L
                    )
                    // The account stored in AuthAccess and handed to onSuccess is this copy with
                    // autoLogin(true), not the one built above.
                    val account = Account.Builder(this@LoginSession.account).apply{
                        autoLogin(true)
                    }.build()
                    AuthAccess.setCurrentAccount(account)
                    AuthAccess.setLastLoginAccount(account)
                    HiidoReporter.report(
                        code,
                        uri,
                        "suc",
                        1L
                    )
                    callback.onSuccess(account)
                }

                override fun onKickOut(userId: Long, resultCode: Int, description: String) {
                    AuthLogger.log("onkickout userid: $userId, resultCode: $resultCode, description: $description")
                    if (autoLogoutWhenKickOut) {
                        AuthImpl.logout()
                    }
                    SlyBus.post(AuthMessage(userId, resultCode, description))
                }
            })
        } else {
            AuthAccountStore.updateLoginStatus(AuthState.FAIL)
            callback.onLoginFail(FailType.AUTH_ARCH, 900004, "user is null", "")
        }
    }

    /**
     * Nested rather than inner, so it only relays loginlite code events to ISmsCallback with
     * logging. It has no timeout, no finished check and no login-state change.
     */
    class SmsCodeCallback(private val callback: ISmsCallback, private val  uri: String) : IGetCodeCallback {
        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
            AuthLogger.log("$uri fail,requestId:$requestId, codeType:$codeType, resCode:$resCode, resDesc:$resDesc")
            callback.onFail(
                requestId,
                codeType,
                resCode,
                resDesc ?: ""
            )
        }

        /**
         * Null strings become empty ones. The dynamic-verify value, authCode and authDesc are
         * packed into a DynamicVerify, which is passed on together with the raw fields.
         */
        override fun onNext(requestId: Int, authCode: Int, authDesc: String?, dynVerify: NextVerify) {
            AuthLogger.log("$uri next,requestId:$requestId, authCode:$authCode, authDesc:$authDesc")
            val dynVer: String = dynVerify.mDynVer ?: ""
            val verify = DynamicVerify(
                authCode,
                dynVer,
                authDesc ?: ""
            )
            callback.onNext(
                requestId,
                authCode,
                authDesc ?: "",
                verify
            )
        }

        override fun onSuccess(requestId: Int) {
            AuthLogger.log("$uri success,requestId:$requestId")
            callback.onSuccess(requestId)
        }
    }
}
