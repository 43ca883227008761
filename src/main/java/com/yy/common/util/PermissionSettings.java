package com.yy.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.yy.common.mLog.MLog;

/** Opens the system settings pages where the user grants what the app was refused. */
public class PermissionSettings {
    private static final String TAG = "PermissionSettings";

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppUtils.getContext()).areNotificationsEnabled();
    }

    public static boolean isNotificationsEnabled() {
        return isNotificationEnabled();
    }

    /** The app's notification settings; its details page where the system has none. */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = detailsIntent(context);
        }
        if (!start(context, intent)) {
            openAppSettings(context);
        }
    }

    /** The app's details page in the system settings, where its permissions are switched. */
    public static void openAppSettings(Context context) {
        if (!start(context, detailsIntent(context))) {
            start(context, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static void openSettings(Context context) {
        openAppSettings(context);
    }

    public static void gotoAppSettings(Context context) {
        openAppSettings(context);
    }

    public static void gotoSetting(Context context) {
        openNotificationSettings(context);
    }

    private static Intent detailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    private static boolean start(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            MLog.error(TAG, "start " + intent, e);
            return false;
        }
    }
}
