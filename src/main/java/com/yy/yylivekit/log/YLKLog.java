package com.yy.yylivekit.log;

import com.yy.common.mLog.MLog;
import com.yy.videoplayer.utils.ILog;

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
    public static class Logger implements ILog {
        @Override
        public void verbose(String tag, String msg) {
            MLog.verbose(tag, msg);
        }

        @Override
        public void debug(String tag, String msg) {
            MLog.debug(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            MLog.info(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            MLog.warn(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            MLog.error(tag, msg);
        }

        @Override
        public void error(String tag, String msg, Throwable throwable) {
            MLog.error(tag, msg, throwable);
        }
    }
}
