// Stand-in for the media library's ObjectLogger: logs under the caller's name through Trace.
package com.duowan.mobile.utils;

public final class ObjectLogger {
    private ObjectLogger() {
    }

    public static void debug(Object obj, String msg) {
        Trace.debug(obj, msg);
    }

    public static void info(Object obj, String msg) {
        Trace.info(obj, msg);
    }
}
