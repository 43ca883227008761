// Stand-in for the media library's MediaLog: logs under the caller's name through Trace.
package com.duowan.mobile.utils;

public final class MediaLog {
    private MediaLog() {
    }

    public static void info(Object obj, String msg) {
        Trace.info(obj, "%s", msg);
    }

    public static void infoFormat(Object obj, String format, Object... args) {
        Trace.info(obj, format, args);
    }

    public static void error(Object obj, String msg) {
        Trace.error(obj, "%s", msg);
    }
}
