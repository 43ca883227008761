/*
 * Parses a string into a Pair of success flag and value. Null or empty input returns (false, 0)
 * without logging, text such as "4x" logs the error and returns (false, 0), and "42" gives (true,
 * 42).
 */
package com.yy.yylivekit.utils;

import android.util.Pair;

import com.yy.yylivekit.log.YLKLog;

public class TypeUtils {

    public static Pair<Boolean, Integer> safeParseInt(String str) {
        if (str == null || str.length() == 0) {
            return new Pair<>(false, 0);
        }

        int value = 0;
        boolean state = false;
        try {
            value = Integer.parseInt(str);
            state = true;
        } catch (Throwable throwable) {
            YLKLog.e("TypeUtils", "safeParseInt error:", throwable);
        }

        return new Pair<>(state, value);
    }
}
