package com.yy.common.mLog;

/**
 * Logging calls by level, written through {@link LogHelper}; a message with arguments is a format.
 */
public class MLog {
    MLog() {
    }

    public static void init(String logPath) {
        LogHelper.initialize(logPath);
    }

    public static void initialize(String logPath) {
        LogHelper.initialize(logPath);
    }

    public static void verbose(Object tag, String msg, Object... args) {
        LogHelper.logVerbose(tag, msg, args);
    }

    public static void debug(Object tag, String msg, Object... args) {
        LogHelper.logDebug(tag, msg, args);
    }

    public static void info(Object tag, String msg, Object... args) {
        LogHelper.logInfo(tag, msg, args);
    }

    public static void warn(Object tag, String msg, Object... args) {
        LogHelper.logWarn(tag, msg, args);
    }

    public static void error(Object tag, String msg, Object... args) {
        LogHelper.logError(tag, msg, null, args);
    }

    public static void error(Object tag, String msg, Throwable t, Object... args) {
        LogHelper.logError(tag, msg, t, args);
    }

    public static void error(Object tag, Throwable t) {
        LogHelper.logError(tag, t);
    }

    public static void e(Object tag, String msg, Object... args) {
        error(tag, msg, args);
    }

    public static void logError(Object tag, String msg, Object... args) {
        error(tag, msg, args);
    }

    public static void logError(Object tag, String msg, Throwable t, Object... args) {
        error(tag, msg, t, args);
    }

    public static void logError(Object tag, Throwable t) {
        error(tag, t);
    }

    public static void logException(Object tag, Throwable t) {
        error(tag, t);
    }

    public static void logException(Object tag, String msg, Throwable t, Object... args) {
        error(tag, msg, t, args);
    }

    public static void v(Object tag, String msg, Object... args) {
        verbose(tag, msg, args);
    }

    public static void d(Object tag, String msg, Object... args) {
        debug(tag, msg, args);
    }

    public static void i(Object tag, String msg, Object... args) {
        info(tag, msg, args);
    }

    public static void w(Object tag, String msg, Object... args) {
        warn(tag, msg, args);
    }

    public static void logVerbose(Object tag, String msg, Object... args) {
        verbose(tag, msg, args);
    }

    public static void logDebug(Object tag, String msg, Object... args) {
        debug(tag, msg, args);
    }

    public static void logInfo(Object tag, String msg, Object... args) {
        info(tag, msg, args);
    }
}
