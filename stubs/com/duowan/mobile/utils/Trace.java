// Stand-in for the media library's Trace logger: formats each line and hands it to the logger set on it, else to android.util.Log.
package com.duowan.mobile.utils;

import android.util.Log;
import com.yy.videoplayer.utils.ILog;
import java.util.IllegalFormatException;

public final class Trace {
    private static volatile ILog logger;

    private Trace() {
    }

    public static void setLogger(ILog log) {
        logger = log;
    }

    public static void verbose(Object tag, String format, Object... args) {
        write(Log.VERBOSE, tag, format, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        write(Log.WARN, tag, format, args);
    }

    /** A Throwable as the last argument is logged with its stack trace. */
    public static void error(Object tag, String format, Object... args) {
        write(Log.ERROR, tag, format, args);
    }

    private static void write(int level, Object tag, String format, Object... args) {
        String name = tag instanceof String ? (String) tag : tag == null ? "Trace" : tag.getClass().getSimpleName();
        Throwable t = args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        String msg = format;
        if (args != null && args.length > (t == null ? 0 : 1)) {
            try {
                msg = String.format(format, args);
            } catch (IllegalFormatException e) {
                msg = format;
            }
        }
        ILog log = logger;
        if (log == null) {
            Log.println(level, name, t == null ? msg : msg + '\n' + Log.getStackTraceString(t));
        } else if (level == Log.VERBOSE) {
            log.verbose(name, msg);
        } else if (level == Log.DEBUG) {
            log.debug(name, msg);
        } else if (level == Log.INFO) {
            log.info(name, msg);
        } else if (level == Log.WARN) {
            log.warn(name, msg);
        } else if (t != null) {
            log.error(name, msg, t);
        } else {
            log.error(name, msg);
        }
    }
}
