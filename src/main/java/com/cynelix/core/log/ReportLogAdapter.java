/*
 * Adapts the report library's ILog interface to LogHelper, moving each level one step down. info
 * goes to verbose, warn to debug and plain error to info, while only error with a Throwable
 * reaches logError. debug and verbose messages are dropped.
 */
package com.cynelix.core.log;

import com.elretec.report.ILog;
import com.yy.common.mLog.LogHelper;

public class ReportLogAdapter implements ILog {
    @Override
    public void debug(String s, String s1) {

    }

    @Override
    public void verbose(String s, String s1) {

    }

    @Override
    public void info(String s, String s1) {
        LogHelper.logVerbose(s, s1);
    }

    @Override
    public void warn(String s, String s1) {
        LogHelper.logDebug(s, s1);
    }

    @Override
    public void error(String s, String s1) {
        LogHelper.logInfo(s, s1);
    }

    @Override
    public void error(String s, String s1, Throwable throwable) {
        LogHelper.logError(s, s1, throwable);
    }
}
