package com.yy.common.util;

import android.app.ActivityManager;
import android.content.Context;

/** The app's context and what a screen may do now. */
public final class Utils {
    private Utils() {
    }

    public static Context getContext() {
        return AppUtils.getContext();
    }

    /** Dialogs are shown while the app is in the foreground. */
    public static boolean canShowDialog() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isWechatAvailable() {
        return AppUtils.isWeChatInstalled();
    }
}
