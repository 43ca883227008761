/*
 * Routes the crash report library's ILog calls into LogHelper. Info calls become verbose entries,
 * warnings stay warnings and errors stay errors, while debug and verbose calls produce no output.
 * When a Throwable comes with a message, its stack trace from LogHelper.getStackTrace is appended
 * after a newline. w(tag, e), which has no message, is logged at error level.
 */
package com.cynelix.core.crash;

import com.yy.common.mLog.LogHelper;
import com.yy.sdk.crashreport.ILog;

public class CrashLogBridge implements ILog {

    @Override
    public void i(String tag, String msg) {
        LogHelper.logVerbose(tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable e) {
        LogHelper.logVerbose(tag, msg + "\n" + LogHelper.getStackTrace(e));
    }

    @Override
    public void d(String tag, String msg) {

    }

    @Override
    public void d(String tag, String msg, Throwable e) {

    }

    @Override
    public void w(String tag, String msg) {
        LogHelper.logWarn(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable e) {
        LogHelper.logWarn(tag, msg + "\n" + LogHelper.getStackTrace(e));
    }

    @Override
    public void w(String tag, Throwable e) {
        LogHelper.logError(tag, e);
    }

    @Override
    public void e(String tag, String msg) {
        LogHelper.logError(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        LogHelper.logError(tag, msg, e);
    }

    @Override
    public void v(String tag, String msg) {

    }

    @Override
    public void v(String tag, String msg, Throwable e) {

    }
}
