/*
 * A process-wide singleton that reads and writes login state through one optional IAuthModel,
 * which only the internal setAuthModel sets. When no model is set, every getter falls back: uid 0,
 * isLogin false, a freshly built default Account, and AuthState.NOTLOGIN. In the same case, every
 * setter silently does nothing. Until setAuthModel gets a non-null model, callers see a logged-out
 * user.
 */
package tv.athena.auth.api

import tv.athena.auth.api.hide.IAuthModel

object AuthAccess {

    /**
     * Shared by every accessor below; passing null to setAuthModel brings back the fallback
     * values.
     */
    private var authModel: IAuthModel? = null

    internal fun setAuthModel(authModel: IAuthModel?) {
        this.authModel = authModel
    }

    /**
     * 用户id
     */
    @JvmStatic
    val uid: Long
        get() = authModel?.uid ?: 0L

    /**
     * 用户是否已经登陆
     */
    @JvmStatic
    val isLogin: Boolean
        get() = authModel?.isLogin ?: false

    /**
     * 存储当前登陆账号
     */
    @JvmStatic
    fun setCurrentAccount(account: Account) {
        authModel?.updateCurrentAccount(account)
    }

    /**
     * 当前账号
     */
    @JvmStatic
    val currentAccount: Account
        get() = authModel?.currentAccount ?: Account.Builder().build()


    /**
     * 存储最后一次退出的账号
     */
    @JvmStatic
    fun setLastLogoutAccount(account: Account) {
        authModel?.updateLastLogoutAccount(account)
    }

    /**
     * 获取最后一次退出的账号
     */
    @JvmStatic
    val lastLogoutAccount: Account
        get() = authModel?.lastLogoutAccount ?: Account.Builder().build()

    /**
     * 存储最后一次登陆的账号
     */
    @JvmStatic
    fun setLastLoginAccount(account: Account) {
        authModel?.updateLastLoginAccount(account)
    }

    /**
     * 获取最后一次登陆的账号
     */
    @JvmStatic
    val lastLoginAccount: Account
        get() = authModel?.lastLoginAccount ?: Account.Builder().build()

    /**
     * 账号状态
     */
    @JvmStatic
    val loginStatus: AuthState
        get() = authModel?.loginStatus ?: AuthState.NOTLOGIN


    /**
     * The same values in the call form that Kotlin callers use.
     */
    @JvmName("uidNow") fun getUid(): Long = uid
    /**
     * Each JvmName gives the function a JVM name that differs from the getter its same-named
     * property already produces, for example isLogin() next to the property isLogin, so the two
     * signatures do not clash.
     */
    @JvmName("isLoginNow") fun isLogin(): Boolean = isLogin
    @JvmName("currentAccountNow") fun getCurrentAccount(): Account = currentAccount
    @JvmName("lastLogoutAccountNow") fun getLastLogoutAccount(): Account = lastLogoutAccount
    @JvmName("lastLoginAccountNow") fun getLastLoginAccount(): Account = lastLoginAccount
    @JvmName("loginStatusNow") fun getLoginStatus(): AuthState = loginStatus
}
