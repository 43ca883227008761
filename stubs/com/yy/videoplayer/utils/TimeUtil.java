// Stand-in for the video library's TimeUtil: the monotonic clock in milliseconds.
package com.yy.videoplayer.utils;

import android.os.SystemClock;

public class TimeUtil {
    public static long getTickCountLong() {
        return SystemClock.elapsedRealtime();
    }
}
