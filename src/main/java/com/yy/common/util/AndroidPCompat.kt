/*
 * On API 28 and above, the first call runs two independent reflective steps. It fetches the String
 * constructor of the nested PackageParser$Package class and makes it accessible. It then sets
 * mHiddenApiWarningShown to true on the object returned by ActivityThread.currentActivityThread.
 * Each step logs and swallows its own exception, so one failing does not stop the other.
 */
package com.yy.common.util

import android.os.Build
import com.yy.common.mLog.LogHelper

object AndroidPCompat {

    /**
     * Set before either reflective step runs, so a call that fails partway is never retried by a
     * later call.
     */
    private var hiddenApiFixed: Boolean = false

    private var TAG = "FixAndroidP"

    @JvmStatic
    fun unlockHiddenApi() {
        // 检验 SDK
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

        // 检查是是否已经设置过
        if (!hiddenApiFixed) {
            // 标记为已处理
            hiddenApiFixed = true

            LogHelper.logInfo(TAG, "暂时屏蔽掉AndroidP Detected problems with API compatibility\n" +
                "(visit g.co/dev/appcompat for more info) 弹窗提示")

            try {
                // The $ is the binary-name separator for a nested class.
                val packageParserPackage = Class.forName("android.content.pm.PackageParser\$Package")
                val newPackage = packageParserPackage.getDeclaredConstructor(String::class.java)
                newPackage.isAccessible = true
            } catch (e: Exception) {
                LogHelper.logInfo(TAG, "access PackageParser\$Package error! $e")
            }

            // Marks the hidden API warning as already shown so it is not displayed
            try {
                val vmRuntimeClass = Class.forName("android.app.ActivityThread")
                val getRuntime = vmRuntimeClass.getDeclaredMethod("currentActivityThread")
                getRuntime.isAccessible = true
                // invoke(null) works because currentActivityThread is static; the instance it
                // returns is the one whose field is written below.
                val vmRuntime = getRuntime.invoke(null)
                val hiddenApiWarningShown = vmRuntimeClass.getDeclaredField("mHiddenApiWarningShown")
                hiddenApiWarningShown.isAccessible = true
                hiddenApiWarningShown.setBoolean(vmRuntime, true)
            } catch (e: Exception) {
                LogHelper.logInfo(TAG, "access mHiddenApiWarningShown error! $e")
            }
        }
    }
}
