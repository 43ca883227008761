// Stand-in for the push SDK's notification helpers: the app's foreground state and closing the notification shade.
package com.yy.pushsvc.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

public class NotificationUtil {
    public static boolean isAppIsInBackground(Context context) {
        return !AppPackageUtil.isAppInFrontground(context, context.getPackageName());
    }

    public static void collapseStatusBar(Context context) {
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Throwable t) {
            PushLog.inst().log("NotificationUtil.collapseStatusBar: " + t);
        }
    }
}
