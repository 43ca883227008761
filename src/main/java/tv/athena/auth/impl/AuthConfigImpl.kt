/*
 * Collects auth settings through chained setters on a single object, then apply() builds a
 * login-core configuration from them, initialises the core and hands the result to AuthImpl. Each
 * IAuthConfig setter either stores its value directly or forwards to a public helper that stores
 * it, so both routes update the same fields and return this for chaining. Nothing reaches the core
 * until apply() runs, and values set afterwards are not seen unless apply() is called again.
 */
package tv.athena.auth.impl

import com.yy.platform.loginlite.AuthConfig
import com.yy.platform.loginlite.AuthCore
import com.yy.platform.loginlite.IAuthCore
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.IAuthConfig
import tv.athena.auth.impl.AuthLogger
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.service.api.ISvcService
import tv.athena.util.ContextProvider

object AuthConfigImpl : IAuthConfig {
    /**
     * Must be a numeric string when autoInit is true, because apply() calls toLong() on it; "" or
     * "abc" would throw NumberFormatException there.
     */
    private var appId = ""
    /**
     * Passed to AuthCore.init as the language argument.
     */
    private var language = "en-ww"
    /**
     * Sent as setSdkAccomplish; written by setRetryable and setSdkAccomplish.
     */
    private var isSdkAccomplish = true
    // 安全风险控制
    private var language2 = true
    /**
     * Sent as setVerifyViewEnable; written by setLoginSuccess.
     */
    private var isVerifyViewEnable = false
    // 是否是海外用户
    private var isOversea = false
    // 短信验证位数
    private var smsLength = ""
    // 邮箱验证位数
    private var emailLength = ""
    /**
     * Passed unchanged to AuthImpl.initialize.
     */
    private var sCode = 0
    /**
     * Read only by getAccount(); apply() does not use it.
     */
    private var autoBind = true
    /**
     * When true, apply() first configures ISvcService with the numeric appId.
     */
    private var autoInit = false
    /**
     * While null, apply() passes "" to AuthCore.init instead.
     */
    private var antiBizName: String? = null

    /**
     * Forwarded to AuthImpl.initialize.
     */
    private var autoLogoutWhenKickOut = true

    fun setAntiBizName(antiBizName: String): AuthConfigImpl {
        this.antiBizName = antiBizName
        return this
    }

    /**
     * Stores the flag in language2, which apply() sends to the core as setEnableRisk.
     */
    fun setAuthorized(enableRisk: Boolean): AuthConfigImpl {
        language2 = enableRisk
        return this
    }

    fun setLoginSuccess(verifyEnable: Boolean): AuthConfigImpl {
        isVerifyViewEnable = verifyEnable
        return this
    }

    fun setRetryable(sdkAccomplish: Boolean): AuthConfigImpl {
        isSdkAccomplish = sdkAccomplish
        return this
    }

    fun applyThirdPartyConfig(oversea: Boolean): AuthConfigImpl {
        isOversea = oversea
        return this
    }

    fun setAutoLoginFlag(autoLogin: Boolean): AuthConfigImpl {
        // isLanguage is declared below but is already initialised, since object initialisation
        // finishes before any method runs; apply() passes it last to AuthImpl.initialize.
        isLanguage = autoLogin
        return this
    }

    private var isLanguage = true

    fun setAutoInitFlag(isAutoInit: Boolean): AuthConfigImpl {
        autoInit = isAutoInit
        return this
    }

    fun setAutoBindFlag(isAutoBind: Boolean): AuthConfigImpl {
        autoBind = isAutoBind
        return this
    }

    fun getAccount(): Boolean = autoBind

    override fun setAppId(appId: String): IAuthConfig {
        this.appId = appId
        return this
    }

    override fun setLanguage(language: String): IAuthConfig {
        this.language = language
        return this
    }

    override fun setSmsLength(length: String): IAuthConfig {
        smsLength = length
        return this
    }

    override fun setEmailLength(length: String): IAuthConfig {
        emailLength = length
        return this
    }

    override fun setSCode(sCode: Int): IAuthConfig {
        this.sCode = sCode
        return this
    }

    override fun enableAntiBiz(antiBizName: String): IAuthConfig {
        return setAntiBizName(antiBizName)
    }

    override fun isAutoLogin(isAutoLogin: Boolean): IAuthConfig {
        return setAutoLoginFlag(isAutoLogin)
    }

    override fun setAutoInitService(isAutoInit: Boolean): IAuthConfig {
        return setAutoInitFlag(isAutoInit)
    }

    override fun setAutoBindService(isAutoBind: Boolean): IAuthConfig {
        return setAutoBindFlag(isAutoBind)
    }

    override fun setEnableRisk(enableRisk: Boolean): IAuthConfig {
        return setAuthorized(enableRisk)
    }

    override fun setVerifyViewEnable(verifyViewEnable: Boolean): IAuthConfig {
        return setLoginSuccess(verifyViewEnable)
    }

    override fun setSdkAccomplish(sdkAccomplish: Boolean): IAuthConfig {
        return setRetryable(sdkAccomplish)
    }

    override fun setOverseas(isOversea: Boolean): IAuthConfig {
        return applyThirdPartyConfig(isOversea)
    }

    override fun isAutoLogoutWhenKickOut(isAutoLogoutWhenKickOut: Boolean): IAuthConfig {
        this.autoLogoutWhenKickOut = isAutoLogoutWhenKickOut
        return this
    }

    override fun apply(): Boolean {
        if (autoInit) {
            // If the service or its config is missing, the safe calls skip this step silently.
            AxisServiceLocator.getService(ISvcService::class.java)?.config()?.setAppId(appId.toLong())?.apply()
        }


        val authConfig = AuthConfig.AuthConfigBuilder()
                .setEnableRisk(language2)
                .setVerifyViewEnable(isVerifyViewEnable)
                .setSdkAccomplish(isSdkAccomplish)
                .setOverseas(isOversea)
                .build()

        // The two branches differ only in passing antiBizName or an empty string.
        val retAuthCore: IAuthCore? = if (antiBizName != null) {
            AuthCore.init(ContextProvider.getContext(), appId, this.language, antiBizName, authConfig, AuthLogger())
        } else {
            AuthCore.init(ContextProvider.getContext(), appId, this.language, "", authConfig, AuthLogger())
        }


        // The account store is registered with AuthAccess before AuthImpl is initialised.
        AuthAccess.setAuthModel(AuthAccountStore)
        // retAuthCore may be null and is passed on as is.
        AuthImpl.initialize(appId, retAuthCore, smsLength, emailLength, sCode,autoLogoutWhenKickOut,isLanguage)

        // True only when AuthCore.init returned a core.
        return retAuthCore != null
    }
}
