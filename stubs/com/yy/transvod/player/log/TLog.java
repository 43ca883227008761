// Stand-in for the video player SDK's TLog: hands the player's log lines to the registered callback, else to android.util.Log at or above the level set.
package com.yy.transvod.player.log;

import android.util.Log;

import com.yy.transvod.preference.OnLogCallback;

public class TLog {
    private static volatile int level = Log.INFO;
    private static volatile OnLogCallback logger;

    public static void registerLogger(OnLogCallback callback) {
        logger = callback;
    }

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
        if (priority < level) {
            return;
        }
        String name = tag instanceof String ? (String) tag : tag == null ? "TLog" : tag.getClass().getSimpleName();
        OnLogCallback callback = logger;
        if (callback == null) {
            Log.println(priority, name, String.valueOf(msg));
        } else if (priority == Log.DEBUG) {
            callback.onDebugLog(name, msg);
        } else if (priority == Log.INFO) {
            callback.onInfoLog(name, msg);
        } else if (priority == Log.WARN) {
            callback.onWarnLog(name, msg);
        } else {
            callback.onErrorLog(name, msg);
        }
    }
}
