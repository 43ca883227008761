/*
 * Log sink for FFmpegCmd, with one method per level. Two of the error variants accept any Object
 * as the tag.
 */
package com.cynelix.ffmpegcmd.log;

/**
 * Description: FLog日志回调
 */
public interface FLogCallBack {

    public void verbose(String tag, String msg);

    public void debug(String tag, String msg);

    public void info(String tag, String msg);

    public void warn(String tag, String msg);

    public void error(Object tag, String msg, Throwable t, Object... objects);

    public void error(String tag, String msg);

    public void error(Object tag, Throwable t);
}
