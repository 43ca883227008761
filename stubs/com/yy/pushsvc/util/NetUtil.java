// Stand-in for the push SDK's network helpers: the active network as ConnectivityManager reports it.
package com.yy.pushsvc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    /** The kinds of network; the native service reads their ordinals. */
    public enum NetworkState {
        NONE,
        WIFI,
        MOBILE
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static NetworkState getNetworkState(Context context) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) {
            return NetworkState.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.MOBILE;
    }

    /** The network's type for reports: "none", "wifi" or "mobile". */
    public static String getNetWorkType(Context context) {
        return getNetworkState(context).name().toLowerCase();
    }
}
