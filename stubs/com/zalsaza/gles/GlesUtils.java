// Stand-in for the short-video SDK's GL platform checks.
package com.zalsaza.gles;

import android.os.Build;

public final class GlesUtils {
    private GlesUtils() {
    }

    public static boolean isApi17OrHigher() {
        return Build.VERSION.SDK_INT >= 17;
    }
}
