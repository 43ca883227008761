/*
 * Checks whether the screen is on and, when a caller asks, briefly wakes the screen and can
 * dismiss the keyguard.
 */
package com.yy.pushsvc.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public class ScreenUtil {

    public static final String TAG = "ScreenUtil:";

    /**
     * 屏幕是否亮屏
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 点亮屏幕
     *
     * @param isNeedSreenOn 是否需要亮屏
     * @param isNeedUnLock  是否需要解锁
     */
    public static void acquireWakeLock(Context context, boolean isNeedSreenOn, boolean isNeedUnLock) {
        try {
            // Waking happens only when app notifications are enabled, the screen is off and the
            // caller asks for it; otherwise the call only logs.
            NotificationManagerCompat notification = NotificationManagerCompat.from(context.getApplicationContext());
            boolean permission = notification.areNotificationsEnabled();

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();
            PushLog.inst().log(TAG + "isScreenOn:" + isScreenOn + ",isNeedSreenOn:" + isNeedSreenOn + ",isNeedUnLock:" + isNeedUnLock + ", permission=" + permission);
            if (permission && !isScreenOn && isNeedSreenOn) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, so the lock is
                // released at once; the 1000 ms timeout ends it even if release is never reached.
                int levelAndFlags =  PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
                PowerManager.WakeLock wakeLock = pm.newWakeLock(levelAndFlags, "bright");
                wakeLock.acquire(1000);
                wakeLock.release();
                if (isNeedUnLock) {
                    KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    KeyguardManager.KeyguardLock keyguardLock = mKeyguardManager.newKeyguardLock("unLock");
                    keyguardLock.reenableKeyguard();
                    // Needs the DISABLE_KEYGUARD permission; without it the SecurityException is
                    // caught and logged below.
                    keyguardLock.disableKeyguard();
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a missing WAKE_LOCK permission, is logged with its stack trace
            // and never reaches the caller.
            PushLog.inst().log(TAG + "wakeLock.acquire exception:" + Log.getStackTraceString(e));
        }
    }
}
