package com.yy.common.util;

import android.os.Build;

public class NotificationStyleUtil {

    /**
     * Whether a picture notification should use the system's big-picture style rather than a custom
     * layout: from Android 12 on the system shrinks custom layouts into its own frame.
     */
    public static boolean useBigPictureStyle() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
