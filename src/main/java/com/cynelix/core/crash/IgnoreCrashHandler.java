/*
 * Installs itself as the process-wide default uncaught exception handler and forwards each crash
 * to the handler it wraps. The one exception is a TimeoutException thrown on the thread named
 * FinalizerWatchdogDaemon, which is only logged and dropped.
 */
package com.cynelix.core.crash;

import com.yy.common.mLog.LogHelper;

import java.util.concurrent.TimeoutException;

public class IgnoreCrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler delegate;

    public IgnoreCrashHandler(Thread.UncaughtExceptionHandler delegate){
        this.delegate = delegate;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // With a null delegate, every exception is dropped silently, including the filtered one,
        // which is then not even logged.
        if(delegate!= null){
            if(t.getName().equals("FinalizerWatchdogDaemon") &&  e instanceof TimeoutException){
                LogHelper.logInfo("IgnoreCrashHandler","ignore TimeoutException: %s", e.getMessage());
                return;
            }
            delegate.uncaughtException(t,e);
        }
    }
}
