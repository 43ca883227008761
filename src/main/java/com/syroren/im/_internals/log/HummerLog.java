package com.syroren.im._internals.log;

import com.syroren.im.HMR;
import com.syroren.im._internals.bridge.helper.HummerNative;

/**
 * The SDK's logger: lines at or above the level go to the console when it is on, and to the
 * app's log callback; the log file, level and upload are the native library's.
 */
public final class HummerLog implements Log.Logger {
    private static final HummerLog INSTANCE = new HummerLog();

    private volatile boolean console = true;
    private volatile int level = Log.VERBOSE;
    private volatile HMR.HMRLogCallback callback;

    public static HummerLog instance() {
        return INSTANCE;
    }

    public void enableConsoleLogger(boolean enable) {
        console = enable;
    }

    public void setLogFilePath(String path) {
        HummerNative.setLogFilePath(path);
    }

    public void setLogLevel(int logLevel) {
        level = logLevel;
        HummerNative.setLogLevel(logLevel);
    }

    public void uploadLog(String logfileId) {
        HummerNative.uploadLog(logfileId);
    }

    public void setLogCallback(HMR.HMRLogCallback logCallback) {
        callback = logCallback;
        HummerNative.setLogCallback(logCallback != null);
    }

    /**
     * A line of the native library, handed to the app's callback.
     */
    public void logCallback(int logLevel, String log) {
        HMR.HMRLogCallback cb = callback;
        if (cb != null) {
            cb.onHmrLogWithLevel(HMR.HMRLogLevel.toLevel(logLevel), log);
        }
    }

    @Override
    public void log(int logLevel, String tag, String msg) {
        if (logLevel < level) {
            return;
        }
        if (console || callback == null) {
            android.util.Log.println(logLevel >= Log.ERROR ? android.util.Log.ERROR
                    : logLevel == Log.WARN ? android.util.Log.WARN : android.util.Log.INFO, tag, msg);
        }
        logCallback(logLevel, "[" + tag + "] " + msg);
    }
}
