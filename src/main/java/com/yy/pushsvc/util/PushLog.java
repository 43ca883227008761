/*
 * Process-wide logger that prefixes each message with [pid:tid] and hands it to one shared
 * ILogHandler. Messages logged before init are dropped silently, and a later init replaces the
 * handler.
 */
package com.yy.pushsvc.util;

import android.content.Context;

import com.yy.pushsvc.log.ILogHandler;
import com.yy.pushsvc.log.LogConfig;
import com.yy.pushsvc.log.LogcatHandler;

public class PushLog {

    private static final String TAG = "PushLog";

    private static ILogHandler logHandler;

    /**
     * Holder idiom: the instance is created on the first inst() call, and class loading guarantees
     * there is only one.
     */
    private static class Holder {
        static PushLog log = new PushLog();
    }

    private PushLog() {

    }

    public static PushLog inst() {
        return Holder.log;
    }

    public void log(String formatStr, Object... args) {
        try {
            // A formatting error, such as a mismatched argument, is swallowed and nothing is
            // logged.
            String logInfo = String.format(formatStr, args);
            log(logInfo);
        } catch (Throwable e) {
        }
    }

    public void log(String logInfo) {
        try {

            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(android.os.Process.myPid());
            sb.append(":");
            sb.append(android.os.Process.myTid());
            sb.append("]");
            sb.append(logInfo);
            final String logTip = sb.toString();

            logDispatch(logTip);

        } catch (Throwable e) {
        }
    }

    //初始化日志
    public void init(Context context, ILogHandler handler) {

        if (handler != null) {
            logHandler = handler;
        } else {
            // A null handler falls back to a logcat handler built with the default config for this
            // context.
            logHandler = new LogcatHandler(context, LogConfig.getDefault(context));
        }

    }

    //打印内容
    private synchronized void logDispatch(String content) {

        // The method locks the singleton, so messages reach the handler one at a time.
        if (logHandler == null) {
            return;
        }
        logHandler.i(content);
    }

}
