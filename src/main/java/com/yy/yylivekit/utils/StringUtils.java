/*
 * Parses an object's toString() as an int. A null object or text such as "1.5" is logged and
 * yields defaultValue, so "12" gives 12 while "1.5" gives the default.
 */
package com.yy.yylivekit.utils;

import com.yy.yylivekit.log.YLKLog;

public class StringUtils {
    private static final String TAG = "StringUtils";

    public static int safeParseInt(Object obj, int defaultValue) {
        int ret;
        String value = null;
        try {
            value = obj.toString();
            ret = Integer.parseInt(value);
        } catch (Exception e) {
            YLKLog.e(TAG, "safeParseInt failed, return fallback: " + defaultValue + ", e:" + e);
            ret = defaultValue;
        }
        return ret;
    }
}
