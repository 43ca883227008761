// Stand-in for the push SDK's app and package helpers: the app key, versions and process state read from the platform.
package com.yy.pushsvc.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.util.List;

public class AppPackageUtil {
    /** Set by the app through reflection before the SDK starts. */
    private static String mXiaomiId;
    private static String mXiaomiKey;

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            PushLog.inst().log("AppPackageUtil.metaData error: " + e);
            return null;
        }
    }

    /** The app's key in the push service, the manifest's meta-data "PushAppKey"; 0 when it is not given. */
    public static int getAppKey(Context context) {
        Bundle data = metaData(context);
        return data == null ? 0 : data.getInt("PushAppKey", 0);
    }

    /** The app's id at the message-template server, the manifest's meta-data "PushEfoxAppId"; "" when it is not given. */
    public static String getPushEfoxAppId(Context context) {
        Bundle data = metaData(context);
        Object id = data == null ? null : data.get("PushEfoxAppId");
        return id == null ? "" : String.valueOf(id);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The SIM state of the device as TelephonyManager gives it; -1 when there is no telephony. */
    public static int getCurrentSimType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? -1 : tm.getSimState();
    }

    private static ActivityManager.RunningAppProcessInfo process(Context context, String name, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid || (name != null && name.equals(info.processName))) {
                    return info;
                }
            }
        }
        return null;
    }

    /** True when this process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        ActivityManager.RunningAppProcessInfo info = process(context, null, Process.myPid());
        return info == null || context.getPackageName().equals(info.processName);
    }

    public static boolean isPackageRunning(Context context, String packageName) {
        return process(context, packageName, -1) != null;
    }

    /** True when the package's main process is in the foreground. */
    public static boolean isAppInFrontground(Context context, String packageName) {
        ActivityManager.RunningAppProcessInfo info = process(context, packageName, -1);
        return info != null
                && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
