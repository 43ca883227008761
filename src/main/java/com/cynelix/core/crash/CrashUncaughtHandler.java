/*
 * Sits in the chain of default uncaught exception handlers: the constructor records the current
 * default and installs itself, so construction alone activates it. On an uncaught exception, it
 * trims the stack trace text, logs it and appends it with a timestamp to uncaught_exception.txt in
 * the log directory. It then flushes logs, waits 1.5 seconds and passes the same thread and
 * exception to the previous handler.
 */
package com.cynelix.core.crash;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.DateFormatCache;
import com.yy.common.util.CommonFileUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

/**
 * Crash handler
 */
public class CrashUncaughtHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previousHandler;

    public CrashUncaughtHandler(final Thread.UncaughtExceptionHandler handler) {
        previousHandler = handler;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String stackTrace = formatStackTrace(ex);
            writeCrashLog(stackTrace, ex);
            LogHelper.flushLogs();
            // The pause gives the flushed log writes time to finish before the previous handler
            // runs, since that handler may end the process.
            Thread.sleep(1500);
        } catch (Exception e) {
            LogHelper.logError(this, e);
        }
        // Runs even when the logging above throws, because that is caught; with no previous
        // handler, the exception stops here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    public String formatStackTrace(final Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        if (ex != null) {
            ex.printStackTrace(printWriter);
        }
        String stacktrace = stringWriter.toString();
        printWriter.close();
        return stacktrace.trim();
    }

    private void writeCrashLog(String stacktrace, Throwable ex) {
        String date = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            date = DateFormatCache.get("yyyy-MM-dd kk:mm:ss.SSS").format(calendar.getTime());
        } catch (Throwable t) {
            LogHelper.logInfo("CrashHandler", stacktrace);
        }
        try {
            if (date == null) {
                date = "";
            }

            LogHelper.logInfo("CrashHandler", stacktrace);

            File output = new File(LogHelper.getLogPath(), "uncaught_exception.txt");
            // Above 2 MiB (2,097,152 bytes) the file is deleted, so the append below starts a
            // fresh file instead of growing it.
            if (output.exists() && output.length() > 2 * 1024 * 1024) {// 2M
                try {
                    output.delete();
                    output = new File(LogHelper.getLogPath(), "uncaught_exception.txt");
                } catch (Exception e) {
                    LogHelper.logInfo("CrashHandler", " delete" + e.toString());
                }
            }
            CommonFileUtils.writeBytes(output, ("\n\n" + date + " " + stacktrace).getBytes(), true, true);
        } catch (Exception e) {
            LogHelper.logError("CrashHandler", e);
        }
    }

}
