package com.yy.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.List;

public class StatusBarUtil {

    /** Draws the content under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Draws the content under the system's translucent status bar. */
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setupStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /** Whether a WebView implementation is installed, so that a WebView can be created. */
    public static Boolean hasWebView(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            return false;
        }
        try {
            return Build.VERSION.SDK_INT < 26 || android.webkit.WebView.getCurrentWebViewPackage() != null;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Whether this process is the app's main one (named after the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager.RunningAppProcessInfo info = myProcess(context);
        return info == null || context.getPackageName().equals(info.processName);
    }

    /** Whether this process runs in the foreground (an activity of it is shown). */
    public static boolean isAppForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = myProcess(context);
        return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static ActivityManager.RunningAppProcessInfo myProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info;
                }
            }
        }
        return null;
    }

    /** "path: N files, M bytes" for a log line; the file count and length of all files below the path. */
    public static String describe(String path) {
        long[] countAndLength = new long[2];
        sum(new File(path), countAndLength);
        return path + ": " + countAndLength[0] + " files, " + countAndLength[1] + " bytes";
    }

    private static void sum(File file, long[] countAndLength) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                sum(child, countAndLength);
            }
        } else if (file.isFile()) {
            countAndLength[0]++;
            countAndLength[1] += file.length();
        }
    }
}
