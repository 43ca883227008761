package com.syroren.im._internals.log;

/**
 * The SDK's log: every line goes to the logger that init sets, or to the console before that.
 */
public final class Log {
    public static final int VERBOSE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    public interface Logger {
        void log(int level, String tag, String msg);
    }

    private static volatile Logger logger;

    private Log() {
    }

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void d(String tag, Object msg) {
        log(DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        log(INFO, tag, msg);
    }

    public static void w(String tag, Object msg) {
        log(WARN, tag, msg);
    }

    public static void e(String tag, Object msg) {
        log(ERROR, tag, msg);
    }

    private static void log(int level, String tag, Object msg) {
        Logger l = logger;
        if (l != null) {
            l.log(level, tag, String.valueOf(msg));
        } else {
            android.util.Log.println(level >= ERROR ? android.util.Log.ERROR : android.util.Log.INFO, tag, String.valueOf(msg));
        }
    }
}
