package com.yy.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The market channel the app was built for, from the manifest's UMENG_CHANNEL meta-data; "" without one. */
public final class ChannelUtil {
    private static String channel;

    private ChannelUtil() {
    }

    public static synchronized String getChannel(Context context) {
        if (channel == null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object value = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
                channel = value == null ? "" : value.toString();
            } catch (PackageManager.NameNotFoundException e) {
                channel = "";
            }
        }
        return channel;
    }
}
