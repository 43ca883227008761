package com.yy.platform.loginlite.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.platform.loginlite.AuthInfo;

/**
 * Whether the device has a connected network now, read through the sign-in SDK's context.
 */
public class NetworkUtil {
    public static boolean isNetworkConnected() {
        Context context = AuthInfo.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
