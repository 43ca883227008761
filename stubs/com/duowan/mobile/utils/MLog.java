// Stand-in for the media library's MLog: logs under the caller's name through Trace.
package com.duowan.mobile.utils;

public final class MLog {
    private MLog() {
    }

    public static void error(Object obj, String msg) {
        Trace.error(obj, msg);
    }

    public static void logException(Object obj, Throwable t) {
        Trace.error(obj, String.valueOf(t), t);
    }
}
