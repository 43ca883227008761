package com.yy.pushsvc.log;

import android.content.Context;

import tv.athena.klog.api.KLog;

/**
 * Writes the push log through the app's file logger, under the log's name.
 */
public class KLogHandler implements ILogHandler {
    private final LogConfig config;

    public KLogHandler(Context context, LogConfig config) {
        this.config = config;
    }

    @Override
    public void i(String content) {
        KLog.i(config.name, content);
    }
}
