/*
 * Fetches invitation info for the logged-in user and shows a MerchantsSettledDialog once per
 * invite code. A fetch starts in three cases: on binding to MainActivity when already logged in,
 * on an auth change while the host is resumed and not the login screen, and when onActivityResult
 * sees result code 9600. setInviteResult sets that code on a fragment's host activity. The last
 * shown invite code is kept in CommonPreferences, keyed by the user's uid.
 */
package com.yy.onepiece.base.logical

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.MainActivity
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.base.BaseLogical
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.login.view.LoginActivity
import com.yy.onepiece.ui.widget.dialog.MerchantsSettledDialog
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.InviteUserInfo
import io.reactivex.functions.Consumer

class ReceiveInviteLogical : BaseLogical<BaseActivity>() {

    private var settledDialog: MerchantsSettledDialog? = null

    override fun bind(activity: BaseActivity?) {
        super.bind(activity)
        if (activity is MainActivity) {
            val core = AuthCore.getInstance()
            if (core.isLogined()) {
                subscribeInvites()
            }
        }
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthChanged(uid: Long) {
        if (host.isResumed && host !is LoginActivity) {
            subscribeInvites()
        }
    }

    private fun subscribeInvites() {
        val core = AuthCore.getInstance()
        // Every trigger passes through this login check, so calls made while logged out do
        // nothing.
        if (!core.isLogined) {
            return
        }
        // The fetch is bound to the host lifecycle, and errors go to IgnoreErrorConsumer, which
        // drops them. The dialog shows only when the received code differs from the one stored for
        // this uid, including when none is stored.
        UnionCore.get().getInviteUserInfo()
                .`as`(bindToLifecycle<InviteUserInfo>())
                .subscribe(Consumer<InviteUserInfo> { inviteUserInfo ->
                    if (CommonPreferences.getInstance().getString(AuthCore.getInstance().uid.toString(), null) != inviteUserInfo.inviteCode) {
                        showSettledDialog(inviteUserInfo)
                    }
                }, IgnoreErrorConsumer)
    }

    private fun showSettledDialog(response: InviteUserInfo) {
        val activity = host as? FragmentActivity
        if (activity != null && !activity.isDestroyed) {
            val fm = activity.supportFragmentManager
            settledDialog = MerchantsSettledDialog.newInstance(response)
            settledDialog?.show(fm, "")
            // On the login screen the code is not saved, so later fetches can show the same invite
            // again.
            if (activity !is LoginActivity) {
                CommonPreferences.getInstance().putString(AuthCore.getInstance().uid.toString(), response.inviteCode)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 9600) {
            subscribeInvites()
        }
    }

    companion object {
        @JvmStatic
        fun setInviteResult(view: PresenterView?) {
            if (view == null) return
            val fragment = view as? BaseFragment
            if (fragment != null) {
                val activity = fragment.activity
                val baseActivity = activity as? BaseActivity
                if (baseActivity != null) {
                    baseActivity.setResult(9600, Intent())
                }
            }
        }
    }
}
