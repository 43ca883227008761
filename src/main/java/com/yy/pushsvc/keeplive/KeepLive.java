/*
 * Tries to start a one-pixel activity from the main thread. The task is posted through
 * executeOnMain with the argument 1. It scans running tasks for the first one whose top activity
 * belongs to this app. If the app may draw overlays, it reports "1" and launches OnePixelActivity
 * by class name; otherwise it reports "0". Every Throwable is swallowed, so failures leave no log.
 */
package com.yy.pushsvc.keeplive;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.PushThreadPool;

import java.util.List;

public final class KeepLive {

    // 本应用处于某个任务栈顶且允许悬浮窗时，启动一像素Activity
    public static void startOnePixelActivity(final Context context) {
        PushThreadPool.getPool().executeOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // At most 100 tasks are examined; no report is sent when none of them has this
                    // app's activity on top.
                    List<RunningTaskInfo> services = am.getRunningTasks(100);
                    for (RunningTaskInfo taskInfo : services) {
                        if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                            boolean canDraw = false;
                            // Below Android M canDraw stays false, so older devices always report
                            // "0" and start nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                canDraw = Settings.canDrawOverlays(context);
                            }

                            if (canDraw) {
                                PushReporter.getInstance().reportEvent("InvokeOnePixelKeepLive", "1");
                                Intent intent_login = new Intent(Intent.ACTION_MAIN);
                                intent_login.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent_login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The activity is named by a string, so this text must match the
                                // declared class; a mismatch makes startActivity throw into the
                                // empty catch.
                                intent_login.setComponent(new ComponentName(context,
                                        "com.yy.pushsvc.keeplive.activity.OnePixelActivity"));
                                context.startActivity(intent_login);

                            } else {
                                PushReporter.getInstance().reportEvent("InvokeOnePixelKeepLive", "0");
                            }
                            // Only the first matching task is acted on, so one call reports and
                            // launches at most once.
                            break;
                        }
                    }
                } catch (Throwable t) {
                }
            }
        }, 1);
    }
}
