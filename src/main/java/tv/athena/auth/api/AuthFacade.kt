/*
 * AuthFacade is a static entry point that forwards login calls to three auth implementations
 * installed at runtime through the setters. Until an implementation is installed, or after it is
 * set to null, its calls do nothing. Calls that return a value then fall back to -1 or "".
 */
package tv.athena.auth.api

import tv.athena.auth.api.hide.IAuth
import tv.athena.auth.api.hide.ILoginAuth
import tv.athena.auth.api.hide.IThirdAuth

object AuthFacade {

    /**
     * Each reference starts as null and is replaced on every setter call; passing null switches
     * off the matching calls.
     */
    private var iAuth: IAuth? = null
    private var iLoginAuth: ILoginAuth? = null
    private var iThirdAuth: IThirdAuth? = null

    fun setIAuth(auth: IAuth?) {
        this.iAuth = auth
    }

    fun setILoginAuth(loginAuth: ILoginAuth?) {
        this.iLoginAuth = loginAuth
    }

    fun setIThirdAuth(thirdAuth: IThirdAuth?) {
        this.iThirdAuth = thirdAuth
    }

    @JvmStatic
    fun getImplName(): String {
        // Returns a fixed name that does not depend on which implementations are installed.
        return "AuthImpl"
    }

    @JvmStatic
    fun loginWithSms(
        loginType: Int,
        phoneNum: String,
        smsCode: String
    ) {
        iAuth?.loginWithSms(loginType, phoneNum, smsCode)
    }

    @JvmStatic
    fun creditLogin(userId: Long, credit: String) {
        iAuth?.creditLogin(userId, credit)
    }

    @JvmStatic
    fun autoLogin() {
        iAuth?.autoLogin()
    }

    @JvmStatic
    fun logout() {
        iAuth?.logout()
    }

    @JvmStatic
    fun loginWithPassword(
        account: String,
        password: String
    ): Int {
        // Gives -1 when no IAuth is installed; otherwise it returns whatever the implementation
        // returns.
        return iAuth?.loginWithPassword(account, password) ?: -1
    }

    @JvmStatic
    fun getOtp(targetAppId: String = ""): String {
        // With no IAuth installed this gives "", and by default it asks with an empty targetAppId.
        return iAuth?.getOTP(targetAppId) ?: ""
    }

    @JvmStatic
    fun setEventListener(listener: IAuthListener, flag: Boolean) {
        iAuth?.setEventListener(listener, flag)
    }

    @JvmStatic
    fun requestSmsCode(smsType: Int, phoneNum: String, dynCode: String, callback: ISmsCallback) {
        // Does nothing and never calls back when no ILoginAuth is installed.
        iLoginAuth?.requestSmsCode(smsType, phoneNum, dynCode, callback)
    }

    @JvmStatic
    fun loginWithPasswordCallback(
        account: String,
        password: String,
        callback: IPasswordLoginCallback
    ): Int {
        // Always passes "" as the third argument. Returns -1 when no ILoginAuth is installed.
        return iLoginAuth?.loginWithPassword(account, password, "", callback) ?: -1
    }

    @JvmStatic
    fun thirdLogin(
        channel: String,
        token: String,
        type: Int,
        openid: String,
        authUrl: String,
        extInfo: String,
        callback: IThirdLoginCallback
    ) {
        // When no IThirdAuth is set, nothing runs and the callback is never invoked.
        iThirdAuth?.thirdLogin(channel, token, type, openid, authUrl, extInfo, callback)
    }
}
