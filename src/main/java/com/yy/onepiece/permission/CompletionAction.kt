/*
 * Final step of a permission request: runs when the per-permission stream completes and turns the
 * two denial lists into callback events. PermissionResultConsumer filled those lists earlier, and
 * this action shares the same instances. When required permissions were refused and the callback
 * does not handle it, it ends with a settings prompt.
 */
package com.yy.onepiece.permission

import androidx.fragment.app.FragmentActivity
import com.yy.common.mLog.LogHelper
import com.yy.common.util.PermissionSettings
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.functions.Action

internal class CompletionAction(
    private val permissions: Array<String>,
    private val forceDenied: ArrayList<String>,
    private val noForceDenied: ArrayList<String>,
    private val noForcePermissions: Array<String>,
    private val callback: PermissionUtils.PermissionCallback,
    private val activity: FragmentActivity
) : Action {

    override fun run() {
        LogHelper.logVerbose("PermissionUtils", "request done, ${permissions.contentToString()} -> denied $forceDenied")
        // onComplete fires only if optional permissions were actually requested and none was
        // refused; with an empty optional array it is not called here.
        if (noForceDenied.isEmpty() && noForcePermissions.isNotEmpty()) {
            callback.onComplete()
        }
        if (forceDenied.isEmpty()) {
            // With an empty required array this skips onAllGranted, since requestPermissions
            // already reported it before requesting only the optional names.
            if (permissions.isNotEmpty()) {
                callback.onAllGranted()
            }
            return
        }

        // A true return means the caller handled the refusal, so no settings dialog is shown.
        if (callback.onDenied(forceDenied.toTypedArray())) {
            return
        }

        DialogManager(activity).showOkCancelTitleDialog("权限申请",
            PermissionUtils.getSettingsMessage(forceDenied), "去设置", "取消",
            object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    activity?.let {
                        PermissionSettings.gotoAppSettings(it)
                        callback.onSettingsResult(goSettings = true)
                        LogHelper.logVerbose("PermissionUtils", "request done, show onTipsDialog, to app settings")
                    }
                }

                override fun cancel() {
                    callback.onSettingsResult(goSettings = false)
                    LogHelper.logVerbose("PermissionUtils", "request done, show onTipsDialog, dismiss")
                }
            }, false)
    }

}
