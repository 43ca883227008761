/*
 * Sends email-code, registration, password-login, password-change and phone-binding requests to
 * the login core that getAuthCore() returns. Each caller callback is wrapped in a small adapter
 * that turns the core's nullable results into the non-null values the API callbacks expect. Each
 * shorter overload fills in an empty dynCode, and sometimes fixed flags, then delegates to a
 * fuller overload, so only the fullest one calls the core. Methods that return Int pass on the
 * core's return value, or -1 when getAuthCore() yields null; in that case the void methods do
 * nothing. All password logins share one callback object, which reports results through
 * applyAccount, notifyFailed and authListener.
 */
package tv.athena.auth.impl

import com.yy.platform.loginlite.IAnonymousLoginCallback
import com.yy.platform.loginlite.IAuthInfoCallBack
import com.yy.platform.loginlite.IBaseCallBack
import com.yy.platform.loginlite.IGetCodeCallback
import com.yy.platform.loginlite.IPasswordLoginCallback
import com.yy.platform.loginlite.NextVerify
import com.yy.platform.loginlite.YYInfo
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.DynamicVerify
import tv.athena.auth.api.IAnonyLoginCallback
import tv.athena.auth.api.IAuthCallBack
import tv.athena.auth.api.IAuthWithVerifyListener
import tv.athena.auth.api.IUserInfoCallBack
import tv.athena.klog.api.KLog
import tv.athena.util.hiido.HiidoReporter

internal abstract class AbstractAuthImpl : BaseAuthImpl() {

    override fun requestEmailCode(email: String, useType: Int, emailCodeCallback: IAuthCallBack) {
        // Delegates with an empty dynCode, so the request itself is built only in the
        // four-argument overload.
        requestEmailCode(email, useType, "", emailCodeCallback)
    }

    override fun requestEmailCode(
        email: String,
        useType: Int,
        dynCode: String,
        emailCodeCallback: IAuthCallBack
    ) {
        KLog.i("AccountAuth", "requestSmsCode email:$email")
        val otp = getOTP("")
        // When getAuthCore() returns null, the safe call skips the request and emailCodeCallback
        // is never invoked.
        getAuthCore()?.getEmailVerifyCode(
            email, emailLength, useType, otp,
            dynCode, GetCodeCallbackWrapper(emailCodeCallback)
        )
        // Runs on every call, whether or not a request was actually sent to the core.
        HiidoReporter.report(appId, "requestEmailCode", "click", 1)
    }

    override fun verifyEmailCode(
        email: String,
        verifyCode: String,
        useType: Int,
        callback: IAuthCallBack
    ): Int {
        // Returns whatever the five-argument overload returns, including -1 when there is no core.
        return verifyEmailCode(email, verifyCode, useType, "", callback)
    }

    override fun verifyEmailCode(
        email: String,
        verifyCode: String,
        useType: Int,
        dynCode: String,
        callback: IAuthCallBack
    ): Int {
        KLog.i("AccountAuth", "verifyEmailCode email:$email")
        val otp = getOTP("")
        // Returns the core's value, or -1 when there is no core; in that case the callback is
        // never called.
        return getAuthCore()?.verifyEmailCode(
            email, verifyCode, useType, otp, dynCode, VerifyEmailCallbackWrapper(
                callback
            )
        ) ?: -1
    }

    override fun registerByVerifyCode(
        account: String,
        verifyCode: String,
        password: String,
        authInfoCallback: IUserInfoCallBack
    ) {
        registerByVerifyCode(account, verifyCode, password, "", authInfoCallback)
    }

    override fun registerByVerifyCode(
        account: String,
        verifyCode: String,
        password: String,
        dynCode: String,
        authInfoCallback: IUserInfoCallBack
    ) {
        // No value is returned, so a missing core cannot be detected here: the call is skipped and
        // authInfoCallback never fires.
        getAuthCore()?.registerByVerifyCode(
            account, verifyCode, password, dynCode,
            AuthInfoCallbackWrapper(authInfoCallback)
        )
    }

    override fun anonymousLogin(terminalType: Long, callback: IAnonyLoginCallback): Int {
        // Returns -1 without a core; otherwise the wrapper forwards uid and cookie unchanged.
        return getAuthCore()?.anonymousLogin(terminalType, AnonLoginCallbackWrapper(callback))
            ?: -1
    }

    override fun loginWithPassword(account: String, password: String): Int {
        // Goes through the three-argument overload, so this login uses isBindMobile false and
        // isPasswordEncrypt true.
        return loginWithPassword(account, password, "")
    }

    override fun loginWithPassword(
        account: String,
        password: String,
        isBindMobile: Boolean,
        isPasswordEncrypt: Boolean
    ): Int {
        // Sends an empty dynCode with the caller's flags; results go to the shared
        // passwordLoginCallback, not to a per-call callback.
        return getAuthCore()?.passwordLogin(
            account,
            password,
            "",
            isBindMobile,
            isPasswordEncrypt,
            passwordLoginCallback
        ) ?: -1
    }

    override fun loginWithPassword(account: String, password: String, dynCode: String): Int {
        // isBindMobile is fixed to false and isPasswordEncrypt to true.
        return getAuthCore()?.passwordLogin(
            account, password, dynCode, false,
            true, passwordLoginCallback
        ) ?: -1
    }

    /**
     * One instance serves every password login, and none of its methods reads requestId.
     */
    private val passwordLoginCallback: IPasswordLoginCallback =
        object : IPasswordLoginCallback {
            override fun onSuccess(requestId: Int, user: YYInfo?) {
                // Missing data falls back to safe defaults: a null user yields userId 0, isNewUser
                // false and mobileMask "".
                val account = Account.Builder()
                    .userId(user?.mUid ?: 0)
                    .isNewUser(user?.mIsNewUser ?: false)
                    .mobileMask(user?.mobileMask ?: "")
                    .build()
                applyAccount(account, false)
            }

            override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
                // fromCode maps codeType to a fail type; resCode is kept, and a null resDesc
                // becomes "".
                notifyFailed(
                    AuthFailResult(
                        AuthFailResult.fromCode(codeType),
                        resCode,
                        resDesc ?: "",
                        ""
                    )
                )
            }

            override fun onNext(
                requestId: Int,
                authCode: Int,
                authDesc: String?,
                dynVerify: NextVerify?
            ) {
                // authListener is copied to a local once, so the type check and the call below act
                // on the same object and the smart cast holds.
                val listener = authListener
                val desc = authDesc ?: ""
                // Only an IAuthWithVerifyListener receives a DynamicVerify carrying authCode,
                // mDynVer (or "") and the description; a null listener receives nothing.
                if (listener is IAuthWithVerifyListener) {
                    listener.onLoginNextVerify(
                        DynamicVerify(
                            authCode,
                            dynVerify?.mDynVer ?: "", desc
                        )
                    )
                } else {
                    // the listener cannot handle the extra verification step, so the login fails
                    listener?.onLoginFailed(
                        AuthFailResult(
                            AuthFailResult.FailType.AUTH_ARCH,
                            900007,
                            desc,
                            ""
                        )
                    )
                }
            }

        }

    /**
     * Forwards success as is; on failure it replaces a null resDesc with "" before calling the API
     * callback.
     */
    class VerifyEmailCallbackWrapper(private val callback: IAuthCallBack) :
        IBaseCallBack {
        override fun onSuccess(requestId: Int) {
            callback.onSuccess(requestId)
        }

        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
            callback.onFail(requestId, codeType, resCode, resDesc ?: "")
        }
    }

    /**
     * Adapts verification-code requests, including the extra step in which the core asks for a
     * dynamic code.
     */
    class GetCodeCallbackWrapper(private val callback: IAuthCallBack) : IGetCodeCallback {
        override fun onSuccess(requestId: Int) {
            callback.onSuccess(requestId)
        }

        override fun onNext(
            requestId: Int,
            authCode: Int,
            authDesc: String?,
            dynVerify: NextVerify?
        ) {
            // The same non-null description goes both into the callback's arguments and into the
            // DynamicVerify it builds.
            val errorDesc = authDesc ?: ""
            callback.onNext(
                requestId,
                authCode, errorDesc,
                DynamicVerify(
                    authCode,
                    dynVerify?.mDynVer ?: "",
                    errorDesc
                )
            )
        }

        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
            callback.onFail(requestId, codeType, resCode, resDesc ?: "")
        }
    }

    /**
     * Reduces YYInfo to uid and new-user flag; null info yields uid 0 and false.
     */
    class AuthInfoCallbackWrapper(private val callback: IUserInfoCallBack) :
        IAuthInfoCallBack {
        override fun onSuccess(requestId: Int, uinfo: YYInfo?) {
            callback.onSuccess(requestId, uinfo?.mUid ?: 0, uinfo?.mIsNewUser ?: false)
        }

        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
            callback.onFail(requestId, codeType, resCode, resDesc ?: "")
        }
    }

    /**
     * Same forwarding as VerifyEmailCallbackWrapper, used for password changes.
     */
    class ModifyPwdCallbackWrapper(private val callback: IAuthCallBack) :
        IBaseCallBack {
        override fun onSuccess(requestId: Int) {
            callback.onSuccess(requestId)
        }

        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
            callback.onFail(requestId, codeType, resCode, resDesc ?: "")
        }
    }

    /**
     * Same forwarding as VerifyEmailCallbackWrapper, used for quick phone binding.
     */
    class BindPhoneCallbackWrapper(private val callback: IAuthCallBack) : IBaseCallBack {
        override fun onSuccess(requestId: Int) {
            callback.onSuccess(requestId)
        }

        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
            callback.onFail(requestId, codeType, resCode, resDesc ?: "")
        }
    }

    /**
     * This wrapper forwards cookie and resDesc as is, so the callback may receive null for either.
     */
    class AnonLoginCallbackWrapper(private val callback: IAnonyLoginCallback) :
        IAnonymousLoginCallback {
        override fun onSuccess(uid: Int, cookie: ByteArray?) {
            callback.onSuccess(uid, cookie)
        }

        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
            callback.onFail(requestId, codeType, resCode, resDesc)
        }
    }

    override fun modifyPwdByVerifyCode(
        account: String,
        verifyCode: String,
        password: String,
        modifyPwdCallback: IAuthCallBack
    ): Int {
        // Delegates with an empty dynCode and returns the full overload's result.
        return modifyPwdByVerifyCode(account, verifyCode, password, "", modifyPwdCallback)
    }

    override fun modifyPwdByVerifyCode(
        account: String,
        verifyCode: String,
        password: String,
        dynCode: String,
        modifyPwdCallback: IAuthCallBack
    ): Int {
        // getOTP is called only when AuthAccess reports a login; otherwise an empty otp is sent,
        // so the request still goes out for a user who is not logged in.
        val otp = if (AuthAccess.isLogin()) getOTP("") else ""
        return getAuthCore()?.modifyPwdByVerifyCode(
            account,
            verifyCode,
            password,
            otp,
            dynCode,
            ModifyPwdCallbackWrapper(modifyPwdCallback)
        ) ?: -1
    }

    override fun bindPhoneByToken(
        appid: String,
        uid: Long,
        otp: String,
        channel: String,
        token: String,
        thirdAppid: String,
        userIp: String,
        region: String,
        ext: Map<String, String>,
        callback: IAuthCallBack
    ): Int {
        // Every argument is passed unchanged to quickBindMobile; returns -1 when there is no core.
        return getAuthCore()?.quickBindMobile(
            appid,
            uid,
            otp,
            channel,
            token,
            thirdAppid,
            userIp,
            region,
            ext,
            BindPhoneCallbackWrapper(
                callback
            )
        ) ?: -1
    }

}
