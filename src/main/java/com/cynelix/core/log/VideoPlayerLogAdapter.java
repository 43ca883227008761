/*
 * Applies the same level shift as ReportLogAdapter, but for the video player's ILog. debug and
 * verbose are dropped, info is written as verbose, warn as debug and the two-argument error as
 * info. Only error with a Throwable goes through logError.
 */
package com.cynelix.core.log;

import com.yy.common.mLog.LogHelper;
import com.yy.videoplayer.utils.ILog;

public class VideoPlayerLogAdapter implements ILog {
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
