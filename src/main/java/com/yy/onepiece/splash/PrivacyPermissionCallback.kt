/*
 * Handles the outcome of the phone-state permission request made after privacy agreement, either
 * continuing startup through PrivacyAgreementManager.initAndRun or leaving through settings and
 * process exit.
 */
package com.yy.onepiece.splash

import android.content.Context
import com.yy.common.util.PermissionSettings
import com.yy.onepiece.permission.PermissionDialogHelper
import com.yy.onepiece.permission.PermissionUtils

/**
 * 同意隐私协议后的权限申请
 */
class PrivacyPermissionCallback(private val runnable: Runnable?, private val context: Context?) : PermissionUtils.PermissionCallback() {

    override fun onAllGranted() {
        PrivacyAgreementManager.initAndRun(runnable)
    }

    /**
     * Choosing settings opens the app settings page and then exits the process; cancelling
     * continues startup without the permission.
     */
    override fun onDenied(deniedPermissions: Array<String>): Boolean {
        //停留该页面，并提示开启
        val dialog = PermissionDeniedDialog.create(deniedPermissions,
                toSetting = {
                    PermissionSettings.openAppSettings(context)
                    PrivacyAgreementManager.exitApp(context)
                },
                onCancel = {
                    PrivacyAgreementManager.initAndRun(runnable)
                })

        dialog.display(context)

        return true
    }

    override fun shouldContinue(): Boolean {
        //手机信息权限比例行上引导开启
        val continueRequest = PermissionDialogHelper.checkPhoneStateCycle();
        // When the cycle check declines another request, startup continues here instead.
        if (!continueRequest) {
            PrivacyAgreementManager.initAndRun(runnable);
        }

        return continueRequest
    }
}
