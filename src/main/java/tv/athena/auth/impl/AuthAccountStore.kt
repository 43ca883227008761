/*
 * Keeps the auth module's account state in memory: the current account, the login status, the last
 * logged-out account and the last logged-in account. Only the last logged-in account is persisted.
 * It is stored in the "auth_AccountInfo" shared preferences file, read lazily on first use and
 * rewritten by updateLastLoginAccount. updateUser changes both the current and the persisted
 * account, but only for the user who is logged in now. Login state is judged by the current
 * account's uid, not by loginStatus.
 */
package tv.athena.auth.impl

import android.content.Context
import android.net.Uri
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.hide.IAuthModel
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.util.ContextProvider

/**
 * Desc: 用于获取登录与账号状态
 */
internal object AuthAccountStore : IAuthModel {

    /**
     * Set once the preferences have been read, so a stored uid of 0 does not cause the file to be
     * read again on every call.
     */
    private var lastLoginAccountLoaded = false
    /**
     * An empty account until one with a user id is stored; getLastLogoutAccount then falls back to
     * the last login account.
     */
    private var lastLogoutAccount: Account = Account.Builder().build()
    private var currentAccount: Account = Account.Builder().build()

    //lazy load
    private var lastLoginAccount: Account = Account.Builder().build()
    /**
     * Computed once while the object is initialized, so later calls to updateLastLoginAccount do
     * not change it. It must stay declared after lastLoginAccount and lastLoginAccountLoaded,
     * because getLastLoginAccount reads both and they are not yet initialized if declared later.
     */
    private val lastLoginUid = getLastLoginAccount().userId
    private var loginStatus = AuthState.NOTLOGIN


    override fun getCurrentAccount(): Account {
        return currentAccount
    }

    override fun updateCurrentAccount(account: Account) {
        currentAccount = account
    }

    override fun getLastLoginUid(): Long {
        return lastLoginUid
    }

    override fun getUid(): Long {
        return currentAccount.userId
    }

    override fun getLoginStatus(): AuthState {
        return loginStatus
    }

    override fun updateLoginStatus(state: AuthState) {
        loginStatus = state
    }

    /**
     * Logged in means the current account has a non-zero uid; loginStatus is not consulted.
     */
    override fun isLogin(): Boolean {
        return getUid() != 0L
    }

    /**
     * Ignored unless the uid is the logged-in user. Each copy is rebuilt only when its name or
     * head URL differs. For example, a changed nickname with the same URL rebuilds the current
     * account, and the persisted account is rewritten only if it is also stale.
     */
    override fun updateUser(uid: Long, nickName: String, headerUrl: String) {
        if (isLogin() && uid == currentAccount.userId) {
            if (currentAccount.name != nickName || currentAccount.headUrl.toString() != headerUrl) {
                currentAccount = Account.Builder(currentAccount).name(nickName).headUrl(Uri.parse(headerUrl)).build()
            }
            val lastAccount = getLastLoginAccount()

            if (lastAccount.name != nickName || lastAccount.headUrl.toString() != headerUrl) {
                updateLastLoginAccount(Account.Builder(lastAccount).name(nickName).headUrl(Uri.parse(headerUrl)).build())
            }

        }
    }

    override fun getLastLogoutAccount(): Account {
        // Falls back to the last login account, which may itself be empty when nothing is stored.
        if(!lastLogoutAccount.hasUserId()) {
            lastLogoutAccount = getLastLoginAccount()
        }
        return lastLogoutAccount
    }
    override fun updateLastLogoutAccount(account: Account) {
        // Accounts without a user id are dropped, so the previous logout account is kept.
        if(account.hasUserId()) {
            lastLogoutAccount = account
        }
    }

    override fun getLastLoginAccount(): Account {
        // Loads from preferences at most once. If the stored uid is 0 or negative, an empty
        // account is cached and returned from then on.
        if (lastLoginAccount.userId == 0L && !lastLoginAccountLoaded) {
            val prefs = ContextProvider.getContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
            val uid = prefs.getLong("userId", 0)
            val accountBuilder = Account.Builder()
            if (uid > 0) {
                accountBuilder.userId(uid)
                accountBuilder.name(prefs.getString("name", ""))
                accountBuilder.isNewUser(prefs.getBoolean("new_user", false))
                accountBuilder.headUrl(Uri.parse(prefs.getString("headUrl", "")))

                // Enum valueOf throws IllegalArgumentException if the stored string is not a
                // ThirdPartyProduct constant.
                val product = ThirdPartyProduct.valueOf(prefs.getString("third_party_product", ThirdPartyProduct.NONE.name))
                accountBuilder.thirdPartyProduct(product)

                accountBuilder.autoLogin(prefs.getBoolean("auto_login", false))
                accountBuilder.thirdPartyAccessToken(prefs.getString("third_party_request_token", ""))
                accountBuilder.gender(prefs.getInt("gender", 0))
                accountBuilder.thirdInfo(prefs.getString("third_info", ""))
                accountBuilder.channel(prefs.getString("channel", ""))
                accountBuilder.bizParam(prefs.getString("bizparam", ""))
                accountBuilder.ext(prefs.getString("ext", ""))
            }
            lastLoginAccount = accountBuilder.build()
            lastLoginAccountLoaded = true
        }
        return lastLoginAccount
    }

    /**
     * Updates memory at once and writes the preferences with apply(), which is asynchronous.
     * new_user is always written as false, whatever the account holds.
     */
    override fun updateLastLoginAccount(info: Account) {
        lastLoginAccount = info
        val prefs = ContextProvider.getContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
        prefs.edit()
                .putLong("userId", info.userId)
                .putString("name", info.name)
                .putBoolean("new_user", false)
                .putString("headUrl", info.headUrl.toString())
                .putString("third_party_product", info.thirdPartyProduct.name)
                .putBoolean("auto_login", info.isAutoLogin)
                .putString("third_party_request_token", info.thirdPartyAccessToken)
                .putInt("gender", info.gender)
                .putString("third_info", info.thirdInfo)
                .putString("channel", info.channel)
                .putString("bizparam", info.bizParam)
                .putString("ext", info.ext)
                .apply()
    }


    /**
     * Read and write both use this name, so they share one preferences file.
     */
    private fun getPrefsName(): String {
        return "auth_AccountInfo"
    }
}
