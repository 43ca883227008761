/*
 * Adapts the media framework's ILog interface onto YLKLog, so each framework log call is forwarded
 * with its tag and message to the YLKLog method of the same level.
 */
package com.yy.yylivekit.utils;

import com.yy.mediaframework.utils.ILog;
import com.yy.yylivekit.log.YLKLog;

public class AnchorLogger implements ILog {
    @Override
    public void verbose(String tag, String string) {
        YLKLog.v(tag, string);
    }

    @Override
    public void debug(String tag,String string) {
        YLKLog.d(tag, string);
    }

    @Override
    public void info(String tag,String string) {
        YLKLog.i(tag, string);
    }

    @Override
    public void warn(String tag,String string) {
        YLKLog.w(tag, string);
    }

    @Override
    public void error(String tag,String string) {
        YLKLog.e(tag, string);
    }

    /**
     * The throwable overload passes the exception through so its stack trace reaches YLKLog.e.
     */
    @Override
    public void error(String tag, String string, Throwable throwable) {
        YLKLog.e(tag, string, throwable);
    }
}
