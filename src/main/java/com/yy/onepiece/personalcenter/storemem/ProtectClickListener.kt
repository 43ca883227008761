/*
 * Click handler for the admin permission screen's button: after a network check it opens
 * IdentityCheckPopup with the current fund-protect flag, and on success it reports a statistic
 * event and closes the activity.
 */
package com.yy.onepiece.personalcenter.storemem

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.yy.onepiece.statistic.StatisticReporter

internal class ProtectClickListener(fragment: AdminPermissionFragment) : View.OnClickListener {
    private val fragment: AdminPermissionFragment

    init {
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        if (!fragment.checkNetToast()) {
            return
        }
        val activity: FragmentActivity? = fragment.getActivity()
        if (activity != null) {
            val needProtect = AdminPermissionFragment.presenterOf(fragment).getFundProtectPermission().needProtect
            // needProtect is read again inside the callback, so the reported value ("1" when
            // protection is on, "2" when off) reflects the state at callback time.
            IdentityCheckPopup.show(needProtect, activity) { success, code ->
                if (success) {
                    StatisticReporter.reportEvent1001Ninth(if (AdminPermissionFragment.presenterOf(fragment).getFundProtectPermission().needProtect) "1" else "2")
                    activity.finish()
                }
            }
        }
    }
}
