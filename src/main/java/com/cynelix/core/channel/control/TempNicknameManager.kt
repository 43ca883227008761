/*
 * Builds a temporary nickname for users who are not logged in: a prefix picked at random plus a
 * four-digit suffix, shown once in a toast. One shared lazy instance holds the prefix list and the
 * toast flag. The nickname is computed on the first getNickname call and then kept, so prefixes
 * must be added before that call.
 */
package com.cynelix.core.channel.control

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.control.AutoAnonymousLoginControl
import com.yy.common.util.ToastUtil
import tv.athena.auth.api.AuthState

class TempNicknameManager {
    companion object {
        @JvmStatic
        val instance: TempNicknameManager by lazy { TempNicknameManager() }
    }

    private var toastShown = false

    private val prefixes = arrayListOf<String>()
    fun addPrefixes(p:List<String>) {
        // Only the first list that is added when the list is empty is kept; later calls are
        // ignored.
        if (prefixes.isEmpty()) {
            prefixes.addAll(p)
        }
    }

    fun showNotLoggedInToast() {
        if (AuthCoreImpl.getInstance().loginState == AuthState.LOGINING
        || AuthCoreImpl.getInstance().isLogined) {

        } else {
            if (!toastShown) {
                toastShown = true
                ToastUtil.showToast("您尚未登录,临时昵称为\"${getNickname()}\"")
            }
        }
    }

    private val nicknameLazy = lazy {
        // Suffix is the last four digits of the anonymous uid, so 123456789 gives 6789; otherwise
        // it is a random number from 1000 to 9999.
        val suffix = if (AutoAnonymousLoginControl.isAnonymousLoggedIn()
                && AutoAnonymousLoginControl.anonymousUid.toString().length >= 4) {
            AutoAnonymousLoginControl.anonymousUid.toString().let {
                it.substring(it.length - 4)
            }
        } else {
            (1000..9999).random().toString()
        }

        val prefix = if (prefixes.isEmpty()) "一件新用户" else {
            prefixes[(0 until prefixes.size).random()]
        }

        prefix + suffix
    }

    fun getNickname() : String {
        return nicknameLazy.value
    }
}
