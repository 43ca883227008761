// Stand-in for the signalling SDK's log: it keeps the logger that its lines would go to.
package com.bratevik.utils;

import com.yy.videoplayer.utils.ILog;

public class ProtoLog {
    private static volatile ILog logger;

    public static void setLogger(ILog log) {
        logger = log;
    }
}
