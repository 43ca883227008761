package com.elretec.utils;

import android.util.Log;

import com.elretec.report.ILog;

/**
 * The SDK's log: lines go to the logger the app sets, else to android.util.Log. A tag that is
 * not a String is named by its class.
 */
public class Logger {
    private static ILog logger;
    private static String logPath;
    private static int level;

    public static void setLogger(ILog log) {
        logger = log;
    }

    public static void setLogPath(String path) {
        logPath = path;
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void log(String tag, String format, Object... args) {
        info(tag, format, args);
    }

    public static void logFormat(String tag, String format, Object... args) {
        info(tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        String msg = text(format, args);
        if (logger != null) {
            logger.info(name(tag), msg);
        } else {
            Log.i(name(tag), msg);
        }
    }

    public static void error(Object tag, String format, Object... args) {
        String msg = text(format, args);
        if (logger != null) {
            logger.error(name(tag), msg);
        } else {
            Log.e(name(tag), msg);
        }
    }

    private static String name(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    private static String text(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
