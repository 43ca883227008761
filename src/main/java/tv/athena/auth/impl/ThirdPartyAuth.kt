/*
 * Drives third-party sign-in, phone binding and third-party account binding on top of an
 * IAuthCore, and leaves reporting of login success, failure and cancellation to subclasses. A
 * login starts in loginThirdParty or loginThirdPartyWithBindPhone. Both register
 * thirdPartyListener with ThirdPartyManager and launch the provider. When the provider succeeds,
 * the listener stores product and userInfo, and doThirdLogin sends the token or code to authCore
 * with loginCallback. loginCallback builds an Account from the stored userInfo plus the server's
 * thirdInfo JSON and passes it to notifyLoginSuccess; otherwise it calls notifyFailed and clears
 * the stored state. setAuthCore must be called first, because every authCore call is skipped while
 * authCore is null.
 */
package tv.athena.auth.impl

import android.net.Uri
import com.yy.platform.loginlite.IAuthCore
import com.yy.platform.loginlite.IBindMobilePhoneCallback
import com.yy.platform.loginlite.IThirdLoginCallback
import com.yy.platform.loginlite.NextVerify
import com.yy.platform.loginlite.ThirdInfo
import org.json.JSONObject
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFacade
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.IBindCallback
import tv.athena.auth.api.IBindThirdTokenCallback
import tv.athena.auth.api.hide.IAuth
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.IThirdPartyService
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyManager
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo
import tv.athena.util.hiido.HiidoReporter

/**
 * Subclasses supply the three notify hooks and the authCore; this class owns the provider listener
 * and the shared login state.
 */
internal abstract class ThirdPartyAuth : IAuth {

    /**
     * Every use goes through a safe call, so while this is null the server requests never start
     * and their callbacks never fire.
     */
    private var authCore: IAuthCore? = null

    protected fun getAuthCore(): IAuthCore? = authCore

    protected fun setAuthCore(core: IAuthCore?) {
        authCore = core
    }
    var loginSuccess = false
    /**
     * Set by loginCallback: true only after a failure whose resCode equals cancelCode or
     * timeoutCode, and false after any success.
     */
    var retryable = false
    /**
     * Chooses the thirdLoginWithBindPhone path in doThirdLogin; loginThirdPartyWithBindPhone sets
     * it and loginThirdParty clears it.
     */
    private var bindPhoneLogin = false
    private val tag = AuthFacade.getImplName()
    val appId = 50227
    /**
     * The caller's extra info from loginThirdParty, which doThirdLogin merges with the provider's
     * own ext.
     */
    private var extInfo: String? = ""
    /**
     * Also sent as the result code when the user cancels in bindThirdParty.
     */
    val cancelCode = -16
    val timeoutCode = -18
    /**
     * Passed to thirdLoginWithBindPhone; only loginThirdPartyWithBindPhone sets it.
     */
    private var language = ""
    /**
     * Set with userInfo when the provider succeeds, read by loginCallback.onSuccess, and reset to
     * NONE whenever the login fails.
     */
    private var product : ThirdPartyProduct = ThirdPartyProduct.NONE
    private var userInfo : ThirdPartyUserInfo = ThirdPartyUserInfo("", "", "", -1, Uri.EMPTY, "")

    fun applyThirdPartyConfig(enable3rdFacebook: Boolean) {
        AxisServiceLocator.get(IThirdPartyService::class.java)?.config()?.apply()
    }

    /**
     * The login state changes to LOGINING before the provider opens, so observers see the pending
     * state even if the provider answers at once.
     */
    override fun loginThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct, extInfo: String) {
        this.extInfo = extInfo
        bindPhoneLogin = false
        AuthAccountStore.updateLoginStatus(AuthState.LOGINING)
        ThirdPartyManager.setEventListener(thirdPartyListener)
        ThirdPartyManager.launchThirdParty(activity, product)
        HiidoReporter.reportCountEvent(appId, "loginThirdParty", product.key, 1)
    }

    /**
     * Unlike loginThirdParty, this leaves extInfo as it was, so a value from an earlier plain
     * login stays stored.
     */
    override fun loginThirdPartyWithBindPhone(activity: AeFragmentActivity, product: ThirdPartyProduct, lang: String) {
        bindPhoneLogin = true
        language = lang
        AuthAccountStore.updateLoginStatus(AuthState.LOGINING)
        ThirdPartyManager.setEventListener(thirdPartyListener)
        ThirdPartyManager.launchThirdParty(activity, product)
        HiidoReporter.reportCountEvent(appId, "loginThirdParty", product.key, 1)
    }

    override fun bindPhone(
            countryCode: Int,
            phoneNum: String,
            smsCode: String,
            bindCallback: IBindCallback
    ) {
        HiidoReporter.reportCountEvent(appId, "bindPhone", AuthAccess.currentAccount.thirdPartyProduct.key, 1)
        // Fails fast with a distinct code: 1900001 when nobody is logged in, and 1900002 when the
        // account has no valid third-party info.
        if (!AuthAccess.isLogin || !AuthAccess.currentAccount.isValidThirdPartyInfo()) {
            if (!AuthAccess.isLogin) {
                bindCallback.onBindFailed(AuthFailResult(AuthFailResult.FailType.BIND_ARCH, 1900001, "User has not login", ""))
            } else {
                bindCallback.onBindFailed(AuthFailResult(AuthFailResult.FailType.BIND_ARCH, 1900002, "Current account is not thirdparty type", ""))
            }
            return
        }
        // The key built from the phone number, the current uid and the SMS code go to the server;
        // onNext only logs.
        authCore?.bindMobilePhone(
                buildTraceKey(countryCode, phoneNum),
                AuthAccess.uid,
                smsCode,
                object : IBindMobilePhoneCallback {
                    override fun onSuccess(requestId: Int) {
                        KLog.i(tag, "bindPhone onBindSuccess")
                        bindCallback.onBindSuccess()
                        HiidoReporter.reportCountEvent(appId, "bindMobilePhone" + AuthAccess.currentAccount.thirdPartyProduct.key, "suc", 1)
                    }

                    override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
                        KLog.i(tag, "bindPhone onFail requestId: $requestId, codeType: $codeType, resCode: $resCode, resDesc: $resDesc")
                        bindCallback.onBindFailed(AuthFailResult(AuthFailResult.FailType.BIND_ARCH, resCode, resDesc
                                ?: "", ""))
                        HiidoReporter.reportCountEvent(appId, "bindMobilePhone" + AuthAccess.currentAccount.thirdPartyProduct.key, "fail", 1)
                    }

                    override fun onNext(requestId: Int, verify: NextVerify?) {
                        KLog.i(tag, "bindPhone onNext $verify")

                    }
                }
        )
    }

    /**
     * The appId parameter shadows the field, so the report uses this.appId.
     */
    override fun unbindThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct, appId: String, deviceId: String, otpTicket: String, region: String) {
        ThirdPartyManager.unBind(activity, appId, deviceId, otpTicket, region, product)

        HiidoReporter.reportCountEvent(this.appId, "unbindThirdParty", product.key, 1)
    }

    /**
     * Binds a provider credential to the uid already logged in; the server outcome goes straight
     * to the caller's callback.
     */
    private fun bindThirdToken(channel: String, uid: String, otp: String, token: String, code: String, openid: String, extInfo: String, callback: IBindThirdTokenCallback) {
        val tpListener = object : IThirdLoginCallback {
            override fun onSuccess(requestId: Int, thirdInfo: ThirdInfo?) {
                KLog.i(tag, "bindThirdToken success, requestId:$requestId")
                callback.onBindSuccess()
                HiidoReporter.reportCountEvent(appId, "bindThirdToken " + AuthAccess.currentAccount.thirdPartyProduct.key, "suc", 1)
            }

            override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?, stoken: String) {
                KLog.i(tag, "bindThirdToken onFail requestId: $requestId, codeType: $codeType, resCode: $resCode, resDesc: $resDesc")
                val failResult = AuthFailResult(AuthFailResult.FailType.BIND_ARCH, resCode, resDesc
                        ?: "", stoken)
                callback.onBindFailed(failResult)
                HiidoReporter.reportCountEvent(appId, "bindThirdToken " + AuthAccess.currentAccount.thirdPartyProduct.key, "fail", 1)
            }
        }

        // With no token, the provider's authorization code is sent with type 0; otherwise the
        // token is sent with type 1.
        if (token.isBlank()) {
            val traceId = authCore?.bindThirdToken(channel, code, 0, openid, uid, otp, "", extInfo, tpListener)
            KLog.i(tag, "bindThirdToken start, traceId:$traceId uid:$uid")
        } else {
            val traceId = authCore?.bindThirdToken(channel, token, 1, openid, uid, otp, "", extInfo, tpListener)
            KLog.i(tag, "bindThirdToken start, traceId:$traceId uid:$uid")
        }
    }

    /**
     * Replaces any login listener with a one-shot listener that binds instead of logging in, so a
     * login in progress would lose its provider events.
     */
    override fun bindThirdParty(
            activity: AeFragmentActivity,
            product: ThirdPartyProduct,
            extInfo: String,
            bindCallback: IBindThirdTokenCallback
    ) {

        // uid and otp are read now, when bindThirdParty is called, not when the provider returns.
        val uid = AuthAccess.uid.toString()
        var code: String
        var token: String
        var openid: String
        val otp = AuthFacade.getOtp()

        HiidoReporter.reportCountEvent(appId, "bindThirdToken", AuthAccess.currentAccount.thirdPartyProduct.key, 1)
        ThirdPartyManager.setEventListener(object : IThirdPartyListener {
            override fun onCancel(product: ThirdPartyProduct) {
                ThirdPartyManager.removeEventListener()
                KLog.i(AuthFacade.getImplName(), "onCancel product $product")
                bindCallback.onBindFailed(AuthFailResult(AuthFailResult.FailType.BIND_ARCH, cancelCode, "user cancel", ""))
                HiidoReporter.reportCountEvent(appId, "bindThirdParty loginThirdPartyCancel", product.key, 1)
            }

            override fun onTPLFailed(product: ThirdPartyProduct, result: ThirdPartyFailResult, e: Throwable) {
                KLog.e(AuthFacade.getImplName(), "bindThirdParty onTPLFailed product $product, result $result", e)
                ThirdPartyManager.removeEventListener()
                // A provider failure is mapped to an auth fail type, and the exception message
                // becomes the description.
                bindCallback.onBindFailed(AuthFailResult(ThirdPartyFailTypeMapper.toAuthFailType(result.failType), result.resultCode, e.message.toString(), ""))
            }

            override fun onTPLSuccess(product: ThirdPartyProduct, userInfo: ThirdPartyUserInfo) {
                KLog.i(tag, "bindThirdParty onTPLSuccess product $product, userInfo $userInfo")
                ThirdPartyManager.removeEventListener()
                // code, token and openid are first assigned here, just before being handed to
                // bindThirdToken.
                code = userInfo.code
                token = userInfo.token
                openid = userInfo.openId
                bindThirdToken(product.key, uid, otp, token, code, openid, extInfo, bindCallback)
            }
        })

        ThirdPartyManager.launchThirdParty(activity, product)
    }

    /**
     * Prefixes "00" to the country code and number, so countryCode 44 and phoneNum "5551234" give
     * "00445551234".
     */
    private fun buildTraceKey(countryCode: Int, phoneNum: String) = "00$countryCode$phoneNum"

    /**
     * Only the provider session of the current account is logged out; any exception is logged
     * instead of thrown.
     */
    override fun logout() {
        KLog.i(tag, "logout")
        try {
            ThirdPartyManager.logout(AuthAccess.currentAccount.thirdPartyProduct)
        } catch (e: Exception) {
            KLog.e(tag, "logout fail", e)
        }
    }

    /**
     * Shared by thirdLogin, thirdLoginWithBindPhone and doThirdLogin; it reads the product and
     * userInfo captured by thirdPartyListener.
     */
    private val loginCallback = object : IThirdLoginCallback {
        override fun onSuccess(requestId: Int, thirdInfo: ThirdInfo) {
            retryable = false
            KLog.i(tag, "onLoginSuccess thirdInfo $thirdInfo, ${thirdInfo.mThirdInfo}")
            // The uid and new-user flag come from the server; product and gender come from the
            // stored provider result.
            val accountBuilder = Account.Builder().userId(thirdInfo.mUid).isNewUser(thirdInfo.mIsNewUser).thirdPartyProduct(product).gender(userInfo.gender)
            // The provider's name, avatar and access token are used only when it returned a
            // non-empty token.
            if (userInfo.token.isNotEmpty()) {
                accountBuilder.name(userInfo.userName).headUrl(userInfo.headerUri).thirdPartyAccessToken(userInfo.token)
            }
            thirdInfo.mThirdInfo?.apply {
                // The server JSON fills in the nickname and avatar only where the provider left
                // them blank.
                if (accountBuilder.name.isBlank() || accountBuilder.headUrl.toString().isBlank()) {
                    try {
                        val jo = JSONObject(this)
                        if (accountBuilder.name.isBlank()) {
                            accountBuilder.name(jo.optString("nickname", ""))
                        }
                        if (accountBuilder.headUrl.toString().isBlank()) {
                            accountBuilder.headUrl(Uri.parse(jo.optString("avatar", "")))
                        }
                    } catch (e: Exception) {
                        KLog.e(tag, "parse thirdInfo fail.", e)
                    }
                }
                // A string sex of "male" or "1" sets gender 1, and "female" or "2" sets gender 2;
                // other values keep the provider gender.
                try {
                    val sex = JSONObject(this).optString("sex", "")
                    when (sex) {
                        "male", "1" -> accountBuilder.gender(1)
                        "female", "2" -> accountBuilder.gender(2)
                    }
                } catch (e: Exception) {
                    KLog.e(tag, "parse sex fail.", e)
                }
                // The same key is read again as an integer, so a numeric 1 or 2 sets the gender
                // even when the string check above did not match.
                try {
                    val jo = JSONObject(this)
                    when (jo.optInt("sex", -1)) {
                        1 -> accountBuilder.gender(1)
                        2 -> accountBuilder.gender(2)
                    }
                } catch (e: Exception) {
                    KLog.e(tag, "parse sex fail.", e)
                }

                accountBuilder.thirdInfo(thirdInfo.mThirdInfo)
            }

            val account = accountBuilder.build()
            // An account without a user id counts as failure 900010, and the stored provider state
            // is cleared.
            if (account.hasUserId()) {
                loginSuccess = false
                notifyLoginSuccess(account)
            } else {
                val failResult = AuthFailResult(AuthFailResult.FailType.AUTH_ARCH, 900010, "user is empty.", "")
                notifyFailed(failResult)
                product = ThirdPartyProduct.NONE
                userInfo = ThirdPartyUserInfo("", "", "", -1, Uri.EMPTY, "")
            }
        }

        // codeType picks the fail type and resCode the code; the stored provider state is cleared
        // after subscribers are notified.
        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String, stoken: String) {

            val type = AuthFailResult.fromCode(codeType)
            val failResult = AuthFailResult(type, resCode, resDesc, stoken)
            notifyFailed(failResult)
            retryable = when (resCode) {
                cancelCode, timeoutCode -> true
                else -> false
            }
            product = ThirdPartyProduct.NONE
            userInfo = ThirdPartyUserInfo("", "", "", -1, Uri.EMPTY, "")
        }
    }

    abstract fun notifyLoginSuccess(account: Account)

    abstract fun notifyFailed(failResult: AuthFailResult)

    abstract fun onCancelled()

    /**
     * Returns the core's result, or -1 when no authCore is set.
     */
    override fun thirdLogin(channel: String, token: String, tokenType: Int, openid: String, authUrl: String, extInfo: String): Int {
        return authCore?.thirdLogin(channel, token, tokenType, openid, authUrl, extInfo, loginCallback)
                ?: -1
    }

    override fun thirdLoginWithBindPhone(channel: String, token: String, tokenType: Int, openid: String, authUrl: String, lang: String): Int {
        return authCore?.thirdLoginWithBindPhone(channel, token, tokenType, openid, authUrl, lang, loginCallback)
                ?: -1
    }

    /**
     * token, openId, ext and code all come from the provider's ThirdPartyUserInfo.
     */
    private fun doThirdLogin(product: ThirdPartyProduct, token: String, openId: String, ext: String, code: String) {
        if (bindPhoneLogin) {
            if (token.isBlank()) {
                authCore?.thirdLoginWithBindPhone(product.key, code, 0, openId, "", language, loginCallback)
            } else {
                authCore?.thirdLoginWithBindPhone(product.key, token, 1, openId, "", language, loginCallback)
            }
        } else {
            // Chooses the ext sent to the server: with no stored extInfo, the provider ext; for
            // GOOGLE, the stored extInfo; otherwise the stored extInfo only when the provider ext
            // is empty. Stored "a" and provider "b" for a non-GOOGLE product give "b".
            val loginExt = when {
                extInfo.isNullOrEmpty() -> ext
                product == ThirdPartyProduct.GOOGLE -> extInfo!!
                ext.isNullOrEmpty() -> extInfo!!
                else -> ext
            }
            // A blank token means the provider returned only an authorization code, sent with
            // tokenType 0; otherwise the token goes with tokenType 1.
            if (token.isBlank()) {
                authCore?.thirdLogin(product.key, code, 0, openId, "", loginExt, loginCallback)
            } else {
                authCore?.thirdLogin(product.key, token, 1, openId, "", loginExt, loginCallback)
            }
        }

    }

    /**
     * 第三方登录监听回调
     */
    private val thirdPartyListener = object : IThirdPartyListener {
        // Each callback removes itself first, so a later launch needs setEventListener again.
        override fun onCancel(product: ThirdPartyProduct) {
            ThirdPartyManager.removeEventListener()
            KLog.i(tag, "onCancel product $product")
            onCancelled()
            HiidoReporter.reportCountEvent(appId, "loginThirdPartyCancel", product.key, 1)
        }

        override fun onTPLFailed(product: ThirdPartyProduct, result: ThirdPartyFailResult, e: Throwable) {
            KLog.e(tag, "onTPLFailed product $product, result $result", e)
            ThirdPartyManager.removeEventListener()
            // The exception message becomes the description, and the provider result code is
            // reported as the return code.
            val failResult = AuthFailResult(ThirdPartyFailTypeMapper.toAuthFailType(result.failType), result.resultCode, e.message.toString(), "")
            notifyFailed(failResult)

            HiidoReporter.reportCountEvent(appId, "loginThirdPartyFail", product.key, 1)
            HiidoReporter.reportReturnCode(appId, "loginThirdParty" + product.key, 1, result.resultCode.toString())
        }

        override fun onTPLSuccess(product: ThirdPartyProduct, userInfo: ThirdPartyUserInfo) {
            KLog.i(tag, "onTPLSuccess product $product, userInfo $userInfo")
            // These must be stored before doThirdLogin, because loginCallback.onSuccess reads them
            // to build the account.
            this@ThirdPartyAuth.product = product
            this@ThirdPartyAuth.userInfo = userInfo
            ThirdPartyManager.removeEventListener()
            doThirdLogin(product, userInfo.token, userInfo.openId, userInfo.extInfo, userInfo.code)

            HiidoReporter.reportCountEvent(appId, "loginThirdPartySuc", product.key, 1)
        }
    }
}
