/*
 * Loads the native ffmpegcmd library once and records whether loading worked.
 */
package com.cynelix.ffmpegcmd;

import android.content.Context;

import com.cynelix.ffmpegcmd.log.FLogCallBack;

/**
 * FFmpegCmd初始化
 */
public class FFmpegCmdUtil {
    private static final String TAG = "FFmpegCmdUtil";
    public static final String SO_NAME = "ffmpegcmd";

    public static boolean isInit;
    public static boolean isInitError;

    /**
     * Any Throwable, including UnsatisfiedLinkError, sets isInitError. isInit is set even after a
     * failure, so later calls do not retry and keep returning false.
     */
    public static synchronized boolean init(Context ctx, FLogCallBack callback) {
        if (isInit) {
            return !isInitError;
        }
        try {
            // The log callback is installed before the library loads.
            FFmpegCmd.setFLogCallBack(callback);
            System.loadLibrary(SO_NAME);
        } catch (Throwable e) {
            isInitError = true;
        }
        isInit = true;
        return !isInitError;
    }
}
