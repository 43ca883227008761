// Stand-in for the short-video SDK's logger: hands each line on to android.util.Log, tagged by a name or by the caller's class.
package com.zalsaza.utils;

import android.util.Log;

public final class YYLog {
    private YYLog() {
    }

    public static boolean isDebuggable() {
        return Log.isLoggable("YYLog", Log.DEBUG);
    }

    public static void debug(Object tag, String msg) {
        Log.d(tagOf(tag), msg);
    }

    public static void info(Object tag, String msg) {
        Log.i(tagOf(tag), msg);
    }

    public static void error(Object tag, String msg) {
        Log.e(tagOf(tag), msg);
    }

    private static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag == null ? "YYLog" : tag.getClass().getSimpleName();
    }
}
