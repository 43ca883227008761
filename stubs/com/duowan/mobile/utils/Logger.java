// Stand-in for the media library's Logger: logs through Trace.
package com.duowan.mobile.utils;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String format, Object... args) {
        Trace.info(tag, format, args);
    }
}
