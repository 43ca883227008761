// Stand-in for the face-verification camera's log: hands lines to the app's logger, else to android.util.Log.
package com.webank.mbank.wecamera.log;

import android.util.Log;

public final class WeCameraLogger {
    public interface Logger {
        void log(String tag, String msg);
    }

    private static volatile Logger logger;

    private WeCameraLogger() {
    }

    public static void setLogger(Logger value) {
        logger = value;
    }

    public static void log(String tag, String msg) {
        Logger current = logger;
        if (current != null) {
            current.log(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }
}
