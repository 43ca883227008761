/*
 * Click handler that refreshState installs on each privacy row. If every permission of the row is
 * already granted, it opens the detail page. Otherwise it requests the permissions and acts on the
 * combined result.
 */
package com.yy.onepiece.personalcenter.view.widget

import android.view.View
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.util.toMain
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.permission.RxPermissions
import io.reactivex.functions.Consumer

class PrivacySettingClickListener(private val info: PrivacySettingItemView.PrivacySettingInfo?, private val settingItem: PrivacySettingItemView, private val fragment: androidx.fragment.app.Fragment) : View.OnClickListener{


    override fun onClick(v: View?) {
        // A null info makes the click do nothing.
        info?.apply {
            val allGranted = PermissionUtils.isAllGranted(fragment, permissions)
            if (allGranted) {
                PrivacySettingItemView.openDetail(settingItem)
            } else {
                RxPermissions(fragment).requestEachCombined(*permissions)
                        .toMain().`as`(AutoDisposeHelper.autoDispose(fragment)).subscribe(Consumer {
                            if (it.granted) {
                                settingItem.refreshState(fragment)
                            } else if (it.shouldShowRequestPermissionRationale) {
                                // If the permissions are denied but a rationale may be shown, the
                                // row explains them through the OK/cancel dialog, and its OK
                                // retries the request. A permanent denial falls to the else branch
                                // below and opens the detail page instead.
                                PrivacySettingItemView.requestPermission(settingItem, fragment)
                            } else {
                                PrivacySettingItemView.openDetail(settingItem)
                            }
                        })
            }
        }
    }
}
