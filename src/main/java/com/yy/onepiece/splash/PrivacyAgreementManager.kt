/*
 * Process-wide singleton that gates app startup behind a privacy policy dialog and a phone-state
 * permission request. When the core PrivacyPolicy flag is not yet set, requirePrivacyAgreement
 * shows the dialog. Agreeing records the core flag, then either initialises the app and runs the
 * caller's runnable, or first requests permissions. Refusing opens a second prompt that can still
 * agree or exit the process. Two in-memory flags, reset with each process, decide whether the
 * permission request is skipped, and PrivacyPermissionCallback calls back into initAndRun and
 * exitApp.
 */
package com.yy.onepiece.splash

import android.content.Context
import com.cynelix.core.privacy.PrivacyPolicy
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.findFragmentActivity
import com.yy.common.util.findSupportFragmentManager
import com.yy.onepiece.TinkerApplicationLike
import com.yy.onepiece.home.AutoPlayController
import com.yy.onepiece.home.maindialog.PrivacyPolicyDialog
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlin.system.exitProcess

/**
 * 隐私协议流程统一入口
 */
object PrivacyAgreementManager {

    /**
     * Set once a permission request has been started, so later calls go straight to initAndRun.
     */
    private var permissionRequested = false
    private var agreed = false

    @JvmStatic
    fun showPrivacyIfNeeded(context: Context): Boolean {
        // When agreed is false this returns false and shows nothing; otherwise it re-enters the
        // flow with no runnable and returns true.
        return if (agreed.not()) {
            return false
        } else {
            requirePrivacyAgreement(context, null)
            true
        }
    }

    @JvmStatic
    fun requirePrivacyAgreement(context: Context, runnable: Runnable?) {
        // Shared by both branches, so the permission step runs either after the dialog's agreement
        // or directly when the core flag is already set.
        val grantPermission = {
            if (agreed || permissionRequested) {
                initAndRun(runnable)
            } else {
                grantPermissionThenContinue(context, runnable)
            }
        }
        if (isCoreReady().not()) {
            PrivacyPolicyDialog().apply {
                // releaseCore runs first, so isCoreReady reports true on later calls and the
                // dialog is not shown again.
                agreeAction = {
                    releaseCore()
                    setAgreed(false)

                    grantPermission()
                }
                disagreeAction = {
                    context?.asFragmentActivity()?.let { activity ->
                        DialogManager(activity).showOkCancelTwoButtonDialog(
                                PrivacyPolicyDialog.buildExitMessage(),
                                "同意协议",
                                "退出一件",
                                object : DialogManager.OkCancelDialogListener {
                                    override fun onOk() {
                                        // Agreeing from the exit prompt reuses the dialog's own
                                        // agreeAction, so it follows exactly the same path.
                                        this@apply.agreeAction()
                                    }

                                    override fun cancel() {
                                        // Declining the exit prompt finishes the activity and
                                        // terminates the process.
                                        exitApp(context)
                                    }
                                }, false)
                    }
                }
            }.display(context)
        } else {
            grantPermission()
        }
    }

    @JvmStatic
    fun isAgreed() = agreed

    private fun setAgreed(value: Boolean) {
        agreed = value
        // Autoplay is enabled exactly when agreed is false.
        AutoPlayController.setEnabled(agreed.not())
    }

    private fun grantPermissionThenContinue(context: Context, runnable: Runnable?) {
        // Without a FragmentActivity no request is made, yet permissionRequested is still set
        // below, so the next call skips the request.
        context.findFragmentActivity()?.let { fragmentActivity ->
            PermissionUtils.requestPermissions(fragmentActivity, PermissionUtils.PHONE_STATE_PERMISSIONS, PrivacyPermissionCallback(runnable, context))
        }

        permissionRequested = true;
    }

    internal fun initAndRun(runnable: Runnable?) {
        // Initialisation happens before the runnable, so the runnable sees an initialised
        // application.
        TinkerApplicationLike.sInstance.init()
        runnable?.run()
    }

    internal fun exitApp(context: Context?) {
        context?.findFragmentActivity()?.finish()
        // Finishing the activity alone would leave the process alive, so the process is terminated
        // with status 0.
        exitProcess(0)
    }

    // region core
    @JvmStatic
    fun isCoreReady() = PrivacyPolicy.isAgreed()

    private fun releaseCore() {
        PrivacyPolicy.setAgreed()
    }
    // endregion
}
