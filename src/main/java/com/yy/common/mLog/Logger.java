package com.yy.common.mLog;

/**
 * Logging calls by level: {@link MLog}'s, under the name some callers use.
 */
public final class Logger extends MLog {
    private Logger() {
    }

    public static void init(String logPath) {
        LogHelper.initialize(logPath);
    }

    public static void exception(Object tag, Throwable t) {
        error(tag, t);
    }

    public static void logThrowable(Object tag, Throwable t) {
        error(tag, t);
    }
}
