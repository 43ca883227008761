/*
 * Handles the OK and cancel buttons of the permission explanation dialog that
 * PrivacySettingItemView builds. OK requests the row's permissions again and refreshes the row
 * once they are granted.
 */
package com.yy.onepiece.personalcenter.view.widget

import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.util.toMain
import com.yy.onepiece.permission.RxPermissions
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.functions.Consumer

class PrivacyDialogListener(private val dialogManager: DialogManager, private val info: PrivacySettingItemView.PrivacySettingInfo, private val settingItem: PrivacySettingItemView, private val fragment: androidx.fragment.app.Fragment) : DialogManager.OkCancelDialogListener {

    override fun onOk() {
        dialogManager.apply {
            RxPermissions(fragment).requestEachCombined(*info.permissions)
                    .toMain().`as`(AutoDisposeHelper.autoDispose(fragment)).subscribe(Consumer {
                        if (it.granted) {
                            settingItem.refreshState(fragment)
                        } else if (it.shouldShowRequestPermissionRationale) {
                            // If the permissions are denied but a rationale may still be shown,
                            // the dialog is shown again. A denial without a rationale ends here,
                            // and nothing else happens.
                            dialog?.show()
                        }
                    })
        }
    }

    override fun cancel() {
    }
}
