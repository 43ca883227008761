/*
 * Offers an app restart after a patch is applied, but only while the host activity is resumed and
 * is not the splash screen. checkRestart acts on a successful result only when the remote patch
 * config asks for a forced restart and the result message contains the configured filter text. It
 * then restarts at once, or, if restart tips are configured, shows a single reusable OK dialog
 * whose OK restarts the process.
 */
package com.yy.onepiece.base.logical

import androidx.lifecycle.LifecycleOwner
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.mLog.LogHelper
import com.yy.common.processphoenix.ProcessPhoenix
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseLogical
import com.yy.onepiece.patch.PatchApplyResult
import com.yy.onepiece.splash.SplashActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager

class PatchLogical : BaseLogical<BaseActivity>() {

    private val TAG = "PatchLogical"
    private var restartDialog : DialogManager? = null

    @BusEvent
    fun onPatchEvent(result : PatchApplyResult) {
        if (host.isResumed && host !is SplashActivity) {
            checkRestart(result)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Dismisses any pending restart dialog along with the host, so its window is not left
        // attached to a destroyed activity.
        restartDialog?.dismissDialog()
    }

    private fun checkRestart(event : PatchApplyResult) {
        LogHelper.logVerbose(TAG, "checkRestart " + event)
        val info = MobBaseConfig.getInstance().patchInfo
        if (event.success && info != null) {
            val isForce = info.forceRestart
            if (isForce) {
                val errorMsg = info.filterMsg
                val restartTips = info.restartTips
                // A null or empty filterMsg never matches, so without it no restart happens.
                if (!errorMsg.isNullOrEmpty() && event.msg.contains(errorMsg)) {
                    if (restartTips.isNullOrEmpty()) {
                        restartApp()
                    } else {
                        if (restartDialog == null) {
                            restartDialog = DialogManager(host)
                        }
                        restartDialog?.run {
                            // Repeated events while the dialog is up show nothing new.
                            if (!isDialogShowing) {
                                showOkDialogColored(restartTips, "", 0, false, object : DialogManager.OkDialogListener {
                                    override fun onOk() {
                                        restartApp()
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    private fun restartApp() {
        ProcessPhoenix.triggerRebirth(host)
    }
}
