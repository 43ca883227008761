// Stand-in for the video library's YMFLog: formats its log lines and hands them to the registered ILog (none before that).
package com.yy.videoplayer.utils;

public class YMFLog {
    private static volatile ILog logger;

    public static void registerLogger(ILog log) {
        logger = log;
    }

    public static void debug(Object tag, String format, Object... args) {
        ILog log = logger;
        if (log != null) {
            log.debug(name(tag), text(format, args));
        }
    }

    public static String stackTraceOf(Throwable t) {
        return android.util.Log.getStackTraceString(t);
    }

    public static void info(Object tag, String format, Object... args) {
        ILog log = logger;
        if (log != null) {
            log.info(name(tag), text(format, args));
        }
    }

    public static void warn(Object tag, String format, Object... args) {
        ILog log = logger;
        if (log != null) {
            log.warn(name(tag), text(format, args));
        }
    }

    public static void error(Object tag, String format, Object... args) {
        ILog log = logger;
        if (log != null) {
            log.error(name(tag), text(format, args));
        }
    }

    private static String name(Object tag) {
        return tag instanceof String ? (String) tag : tag == null ? "YMFLog" : tag.getClass().getSimpleName();
    }

    private static String text(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (java.util.IllegalFormatException e) {
            StringBuilder builder = new StringBuilder(format);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }
}
