// Stand-in for the video player SDK's cache TLog: writes the player's log lines to android.util.Log at or above the level set.
package com.yy.transvod.utils;

import android.util.Log;

public class TLog {
    private static volatile int level = Log.INFO;

    public static void innerSetLevel(int newLevel) {
        level = newLevel;
    }

    public static void debug(Object tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(Object tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(Object tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(Object tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    private static void write(int priority, Object tag, String msg) {
        if (priority >= level) {
            Log.println(priority, tag instanceof String ? (String) tag : tag == null ? "TLog" : tag.getClass().getSimpleName(), String.valueOf(msg));
        }
    }
}
