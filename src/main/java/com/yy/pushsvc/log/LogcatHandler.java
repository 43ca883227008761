package com.yy.pushsvc.log;

import android.content.Context;
import android.util.Log;

/**
 * Writes the push log to the console, under the log's name.
 */
public class LogcatHandler implements ILogHandler {
    private final LogConfig config;

    public LogcatHandler(Context context, LogConfig config) {
        this.config = config;
    }

    @Override
    public void i(String content) {
        Log.i(config.name, content);
    }
}
