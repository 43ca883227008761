package com.yy.pushsvc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the push log shows them.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static String millsecToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
