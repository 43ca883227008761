/*
 * Keeps the last launcher badge count in shared preferences and pushes new counts to the launcher
 * icon on Huawei and Vivo devices. updateBadge and resetBadge write the stored count
 * synchronously, while update posts the actual launcher call to the main dispatcher, so the badge
 * changes after they return. Each manufacturer path sends the package name, launcher activity
 * class and count through its own channel, and logs instead of throwing on failure.
 */
package com.yy.onepiece.badge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.yy.common.mLog.LogHelper
import com.yy.common.util.prefs.CommonPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BadgeManager {
    companion object {
        /**
         * Pushes 0 directly and clears the stored count.
         */
        fun resetBadge(context: Context) {
            update(context, 0)
            CommonPreferences.getInstance().putInt("PREF_LAST_BADGE_NUMBER", 0)
        }

        fun updateBadge(context: Context, count: Int) {
            // Any change is pushed to the launcher. Going from 3 to 5 or from 5 to 2 updates the
            // badge. The stored count is written either way, so later changes are compared
            // against the newest value.
            val lastCount = CommonPreferences.getInstance().getInt("PREF_LAST_BADGE_NUMBER", 0)
            if (lastCount != count) {
                update(context, count)
            }
            CommonPreferences.getInstance().putInt("PREF_LAST_BADGE_NUMBER", count)
        }

        private fun update(context: Context, count: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                // Manufacturer names are compared ignoring case; on any other device nothing is
                // sent, though callers still store the count.
                when {
                    Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) -> {
                        setHuaweiBadge(context, count)
                    }

                    Build.MANUFACTURER.equals("VIVO", ignoreCase = true) -> {
                        setVivoBadge(context, count)
                    }
                }
            }
        }

        private fun setHuaweiBadge(context: Context, count: Int) {
            try {
                val badgeShow = Bundle()
                badgeShow.putString("package", context.packageName)
                // A missing launch intent or component makes !! throw, which the catch below turns
                // into a log line.
                val launcherClassName: String = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
                badgeShow.putString("class", launcherClassName)
                badgeShow.putInt("badgenumber", count)

                // Delivers the bundle through a content provider call with method change_badge;
                // any exception it raises is logged below.
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    badgeShow
                )

            } catch (e: Exception) {
                LogHelper.logInfo("BadgeManager", "huaweiImpl error:$e")
            }
        }

        private fun setVivoBadge(context: Context, count: Int) {
            try {
                val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                intent.putExtra("packageName", context.packageName)
                val launcherClassName: String = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
                intent.putExtra("className", launcherClassName)
                intent.putExtra("notificationNum", count)
                // Vivo takes the same three values as a broadcast intent, so the call returns
                // without any confirmation from the launcher.
                context.sendBroadcast(intent)

            } catch (e: Exception) {
                LogHelper.logInfo("BadgeManager", "vivoImpl error:$e")
            }
        }
    }
}
