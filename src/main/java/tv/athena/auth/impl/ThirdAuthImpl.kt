/*
 * Runs third-party sign-in on top of LoginSession. thirdLogin and thirdBindLogin send a
 * caller-supplied token straight to IAuthCore. loginThirdParty first launches a platform SDK
 * through ThirdPartyManager, then passes the SDK's token or code to IAuthCore. Every request
 * answers to the shared loginCallback, which builds an Account from the server's ThirdInfo plus
 * any SDK profile. It then either finishes a credit login or binds the service channel before
 * reporting success. The caller's callback, method name, extInfo, SDK product and profile sit in
 * fields that each new login overwrites, so a second login replaces the state of one still
 * pending.
 */
package tv.athena.auth.impl

import android.net.Uri
import com.yy.platform.loginlite.IAuthCore
import com.yy.platform.loginlite.ThirdInfo
import org.json.JSONObject
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFacade
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.IBaseCallback
import tv.athena.auth.api.IThirdLoginCallback
import tv.athena.auth.api.hide.IThirdAuth
import tv.athena.auth.api.message.AuthMessage
import tv.athena.core.sly.SlyBus
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.service.api.IBindCallback
import tv.athena.service.api.ITokenProvider
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceManager
import tv.athena.service.api.ServiceResponseInfo
import tv.athena.service.api.TokenType
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyManager
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo
import tv.athena.util.hiido.HiidoReporter

/**
 * bizId and autoLogoutWhenKickOut go to LoginSession and are also read here, for Hiido reports and
 * for kick-out handling in bindService.
 */
class ThirdAuthImpl(private val authCore: IAuthCore?, val bizId: Int, val autoLogoutWhenKickOut: Boolean) : LoginSession(bizId, autoLogoutWhenKickOut), IThirdAuth {

    /**
     * Read by both listener objects and by the bind results; every entry point assigns it before a
     * request starts, since reading a lateinit property before assignment throws.
     */
    private lateinit var outCallback: IThirdLoginCallback
    /**
     * product and userInfo keep what onTPLSuccess received so loginCallback can fill the Account;
     * a failed server login puts both back to these defaults.
     */
    private var product: ThirdPartyProduct = ThirdPartyProduct.NONE
    private var userInfo: ThirdPartyUserInfo = ThirdPartyUserInfo("", "", "", -1, Uri.EMPTY, "")
    /**
     * Name of the entry point in progress, used as the log prefix and as the Hiido tag passed to
     * bindService.
     */
    private var lastMethod = ""

    /**
     * Set only by loginThirdParty; thirdPartyLogin weighs it against the extInfo that the SDK
     * returns.
     */
    private var extInfo = ""

    /**
     * Returns IAuthCore's result, or -1 when authCore is null, in which case no request reaches
     * loginCallback.
     */
    override fun thirdLogin(channel: String, token: String, tokenType: Int, openid: String, authUrl: String, extInfo: String, callback: IThirdLoginCallback): Int {
        lastMethod = "thirdLogin"
        AuthLogger.log("$lastMethod channel: $channel")
        // The extInfo parameter shadows the field, hence the qualified this; the parameter itself
        // goes straight to IAuthCore.
        this@ThirdAuthImpl.extInfo = ""
        // outCallback is assigned before startLogin and before the request, because the shared
        // callbacks report through it.
        outCallback = callback
        startLogin(callback, lastMethod)
        return authCore?.thirdLogin(channel, token, tokenType, openid, authUrl, extInfo, loginCallback)
                ?: -1
    }

    /**
     * Same flow as the overload above, with isVerifyViewEnable also passed to IAuthCore.
     */
    override fun thirdLogin(channel: String, token: String, tokenType: Int, openid: String, authUrl: String, extInfo: String, isVerifyViewEnable: Boolean, callback: IThirdLoginCallback): Int {
        lastMethod = "thirdLogin"
        AuthLogger.log("$lastMethod channel: $channel")
        this@ThirdAuthImpl.extInfo = ""
        outCallback = callback
        startLogin(callback, lastMethod)
        return authCore?.thirdLogin(channel, token, tokenType, openid, authUrl, extInfo, isVerifyViewEnable, loginCallback)
                ?: -1
    }

    /**
     * @param channel: 登录渠道的登录方式
     * @param stoken: 登录的状态标识
     * @param callback: 登录回调
     */
    override fun thirdBindLogin(appid: String, subAppid: String, channel: String, stoken: String, thirdAppid: String, thirdToken: String, userIp: String, ext: Map<String, String>, callback: IThirdLoginCallback): Int {
        lastMethod = "thirdBindLogin"
        AuthLogger.log("$lastMethod channel: $channel")
        this@ThirdAuthImpl.extInfo = ""
        outCallback = callback
        startLogin(callback, lastMethod)
        // The bind variant goes through quickBindLogin, with the same -1 result when authCore is
        // null.
        return authCore?.quickBindLogin(appid, subAppid, channel, stoken, thirdAppid, thirdToken, userIp, ext, loginCallback)
                ?: -1
    }

    /**
     * Returns nothing; the outcome arrives later through thirdPartyListener and then
     * loginCallback.
     */
    override fun loginThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct, extInfo: String, callback: IThirdLoginCallback) {
        this@ThirdAuthImpl.extInfo = extInfo
        outCallback = callback
        lastMethod = "loginThirdParty"
        AuthLogger.log("$lastMethod product: $product, extInfo: $extInfo")
        startLogin(outCallback, lastMethod)
        // The listener is registered before the launch so the SDK's answer reaches it; each of its
        // three handlers removes it again.
        ThirdPartyManager.setEventListener(thirdPartyListener)
        ThirdPartyManager.launchThirdParty(activity, product)
        HiidoReporter.report(bizId, "loginThirdParty", product.key, 1)
    }

    /**
     * Only onTPLSuccess moves on to a server login; onCancel and onTPLFailed end the attempt with
     * a FAIL status.
     */
    private val thirdPartyListener = object : IThirdPartyListener {
        override fun onCancel(product: ThirdPartyProduct) {
            ThirdPartyManager.removeEventListener()
            AuthLogger.log("onCancel product $product")
            cancelTimeout()
            AuthAccountStore.updateLoginStatus(AuthState.FAIL)
            // A cancel is reported as a THIRDPARTY_SDK failure with code -1.
            outCallback.onThirdSdkLoginFail(ThirdPartyFailTypeMapper.toAuthFailType(ThirdPartyFailResult.FailType.THIRDPARTY_SDK), -1, "cancel")
            HiidoReporter.report(bizId, "loginThirdPartyCancel", product.key, 1)
        }

        override fun onTPLSuccess(product: ThirdPartyProduct, userInfo: ThirdPartyUserInfo) {
            AuthLogger.log("onTPLSuccess product $product, userInfo $userInfo")
            // Stored before thirdPartyLogin runs, because loginCallback.onSuccess reads product
            // and userInfo when building the Account.
            this@ThirdAuthImpl.product = product
            this@ThirdAuthImpl.userInfo = userInfo
            ThirdPartyManager.removeEventListener()
            thirdPartyLogin(product, userInfo.token, userInfo.openId, userInfo.extInfo, userInfo.code)
            HiidoReporter.report(bizId, "loginThirdPartySuc", product.key, 1)
        }

        override fun onTPLFailed(product: ThirdPartyProduct, result: ThirdPartyFailResult, throwable: Throwable) {
            AuthLogger.log("onTPLFailed product $product, result $result", throwable)
            cancelTimeout()
            AuthAccountStore.updateLoginStatus(AuthState.FAIL)
            ThirdPartyManager.removeEventListener()
            // The throwable's message becomes the description, and the string template prints
            // "null" when there is none.
            outCallback.onThirdSdkLoginFail(ThirdPartyFailTypeMapper.toAuthFailType(result.failType), result.resultCode, "${throwable.message}")
            HiidoReporter.report(bizId, "loginThirdPartyFail", product.key, 1)
            // This second report puts the product key into the event name and the SDK result code
            // into the value.
            HiidoReporter.report(bizId, "loginThirdParty" + product.key, 1, "${result.resultCode}")
        }
    }

    /**
     * Shared server callback for all four entry points.
     */
    private val loginCallback = object : com.yy.platform.loginlite.IThirdLoginCallback {
        override fun onSuccess(requestId: Int, thirdInfo: ThirdInfo) {
            AuthLogger.log("${lastMethod} onLoginSuccess thirdInfo $thirdInfo")
            // A result that arrives after the session is finished is dropped without reaching the
            // caller.
            if (isFinished()) {
                return
            }
            cancelTimeout()
            val accountBuilder = Account.Builder()
                    .userId(thirdInfo.mUid)
                    .isNewUser(thirdInfo.mIsNewUser)
                    .thirdPartyProduct(product)
                    .gender(userInfo.gender)
                    .credit(thirdInfo.mCredit)
                    .channel(thirdInfo.mChannel)
                    .bizParam(thirdInfo.mBizParam)
                    .ext(thirdInfo.mExt)
            // SDK profile fields are copied only when userInfo holds a token, which only
            // onTPLSuccess supplies.
            if (userInfo.token.isNotEmpty()) {
                accountBuilder.name(userInfo.userName)
                        .headUrl(userInfo.headerUri)
                        .thirdPartyAccessToken(userInfo.token)
            }
            // Each JSON parse of mThirdInfo sits in its own try, so one failure does not skip the
            // later steps.
            thirdInfo.mThirdInfo?.let { thirdInfo ->
                if (accountBuilder.name.isBlank() || accountBuilder.headUrl.toString().isBlank()) {
                    try {
                        val userObj = JSONObject(thirdInfo)
                        if (accountBuilder.name.isBlank()) {
                            accountBuilder.name(userObj.optString("nickname", ""))
                        }
                        if (accountBuilder.headUrl.toString().isBlank()) {
                            accountBuilder.headUrl(Uri.parse(userObj.optString("avatar", "")))
                        }
                    } catch (e: Exception) {
                        AuthLogger.log("parse thirdInfo fail.", e)
                    }
                }
                try {
                    // String pass: "male" or "1" gives 1, and "female" or "2" gives 2.
                    when (JSONObject(thirdInfo).optString("sex", "")) {
                        "male", "1" -> accountBuilder.gender(1)
                        "female", "2" -> accountBuilder.gender(2)
                    }
                } catch (e: Exception) {
                    AuthLogger.log("parse sex fail.", e)
                }
                try {
                    // Int pass: org.json turns "2" into 2 but "female" into -1. So {"sex":2} sets
                    // 2 again, and a text value keeps the string pass's result.
                    when (JSONObject(thirdInfo).optInt("sex", -1)) {
                        1 -> accountBuilder.gender(1)
                        2 -> accountBuilder.gender(2)
                    }
                } catch (e: Exception) {
                    AuthLogger.log("parse sex fail.", e)
                }
                accountBuilder.thirdInfo(thirdInfo)
            }

            val account = accountBuilder.build()
            // A non-empty credit skips bindService; the caller gets onSuccess before
            // AuthFacade.creditLogin runs.
            if (thirdInfo.mCredit != null && thirdInfo.mCredit != "") {
                outCallback.onSuccess(account)
                AuthFacade.creditLogin(account.userId, account.credit)
                return
            }

            if (account.hasUserId()) {
                bindService(outCallback, account, lastMethod)
            } else {
                // Without a user id the login fails with AUTH_ARCH and code 900010, and the SDK
                // product and profile are dropped.
                AuthAccountStore.updateLoginStatus(AuthState.FAIL)
                HiidoReporter.report(bizId, "onLoginFailed", 1, 900010.toString())
                outCallback.onLoginFail(AuthFailResult.FailType.AUTH_ARCH, 900010, "user is empty.", "")
                product = ThirdPartyProduct.NONE
                userInfo = ThirdPartyUserInfo("", "", "", -1, Uri.EMPTY, "")
            }
        }

        // Reset after reporting, so the next login does not reuse this product or profile.
        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String, stoken: String) {
            onLoginFailed(outCallback, lastMethod, requestId, codeType, resCode, resDesc, stoken)
            product = ThirdPartyProduct.NONE
            userInfo = ThirdPartyUserInfo("", "", "", -1, Uri.EMPTY, "")
        }
    }

    /**
     * Picks extInfo. Field "" gives the SDK value. Field "a" with SDK "b" gives "b", except for
     * GOOGLE, which gives "a". An empty SDK value gives "a".
     */
    private fun thirdPartyLogin(product: ThirdPartyProduct, token: String, openId: String, _extInfo: String, code: String) {
        val extInfo = if (this.extInfo.isEmpty()) {// 登录自带extinfo优先使用，一般第三方不带extinfo。空间才带
            _extInfo
        } else if (product != ThirdPartyProduct.GOOGLE && _extInfo.isNotEmpty()) {// google会在登录带上一些个人信息，不能用作绑定，自己生成的才可以
            _extInfo
        } else {
            this.extInfo
        }
        // A blank token sends the SDK's code with tokenType 0; otherwise the token goes with
        // tokenType 1. The return value is ignored, so the outcome comes only through
        // loginCallback.
        if (token.isBlank()) {
            authCore?.thirdLogin(product.key, code, 0, openId, "", extInfo, loginCallback)
        } else {// token不为空，走原逻辑
            authCore?.thirdLogin(product.key, token, 1, openId, "", extInfo, loginCallback)
        }
    }

    /**
     * Binds the account's user id in ServiceManager, supplying tokens through OtpTokenProvider.
     */
    private fun bindService(callback: IBaseCallback, account: Account, tag: String) {
        AuthLogger.log("$tag onBindService account: $account")
        HiidoReporter.report(bizId, "onBindService", "click", 1)
        ServiceManager.bind(account.userId, TokenType.TYPE_NEW_UDB_TOKEN.value, OtpTokenProvider(), object : IBindCallback {
            override fun onBindSuccess(response: ServiceResponseInfo) {
                AuthAccountStore.updateLoginStatus(AuthState.SUCCESS)
                AuthLogger.log("$tag bind service success.")
                HiidoReporter.report(bizId, "onBindService", "suc", 1)
                // The copy with autoLogin set is stored as both current and last account before
                // the caller sees success.
                val accountBuilder = Account.Builder(account)
                accountBuilder.autoLogin(true)
                val currentAccount = accountBuilder.build()
                AuthAccess.setCurrentAccount(currentAccount)
                AuthAccess.setLastLoginAccount(currentAccount)
                HiidoReporter.report(bizId, tag, "suc", 1)
                callback.onSuccess(currentAccount)
            }

            override fun onBindFail(errorCode: ServiceFailResult, ex: Exception?) {
                AuthLogger.log("$tag bind service failed,code:${errorCode.resultCode},sdk:${errorCode.sdkResult},srv:${errorCode.archResult},des:${errorCode.description}")
                AuthAccountStore.updateLoginStatus(AuthState.FAIL)
                HiidoReporter.report(bizId, "onBindService", 1, errorCode.resultCode.toString())
                // The caller receives the SDK and arch results separately, with a fixed
                // description.
                callback.onBindFail(errorCode.sdkResult, errorCode.archResult, "bind user failed")
            }

            override fun onKickOut(userId: Long, resultCode: Int, description: String) {
                AuthLogger.log("onkickout userid: $userId, resultCode: $resultCode, description: $description")
                // Logout, when enabled, runs before AuthMessage is posted on SlyBus.
                if (autoLogoutWhenKickOut) {
                    AuthImpl.logout()
                }
                SlyBus.post(AuthMessage(userId, resultCode, description))
            }
        })
    }

    /**
     * Ignores uid; every call asks AuthImpl.getOTP with the same fixed argument.
     */
    private class OtpTokenProvider : ITokenProvider {
        override fun getToken(uid: Long): String {
            return AuthImpl.getOTP("signap")
        }
    }
}
