package com.yy.certify.utils;

import com.yy.certify.IYYCerifyLog;

/**
 * The certify SDK's log: lines go to the logger the app set, none before that.
 */
public class YYSDKLog {
    private static final String TAG = "YYCertify";
    private static volatile IYYCerifyLog logger;

    public static void setLogger(IYYCerifyLog log) {
        logger = log;
    }

    public static void info(String msg) {
        IYYCerifyLog log = logger;
        if (log != null) {
            log.info(TAG, msg);
        }
    }
}
