package com.yy.yylivekit.log;

import com.yy.common.mLog.MLog;

/**
 * The live kit's log, by level, written through the app's {@link MLog}; a message with arguments
 * is a format.
 */
public class YLKLog {

    private YLKLog() {
    }

    public static void v(String tag, String msg, Object... args) {
        MLog.verbose(tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        MLog.debug(tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        MLog.info(tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        MLog.warn(tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        MLog.error(tag, msg, args);
    }

    public static void e(String tag, String msg, Throwable t) {
        MLog.error(tag, msg, t);
    }

    /**
     * The logger the live kit hands to the media and signalling libraries, so their lines land in
     * the same log.
     */
    public static class Logger {
    }
}
