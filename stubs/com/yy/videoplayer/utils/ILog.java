// Stand-in for the video library's ILog: where its log lines go.
package com.yy.videoplayer.utils;

public interface ILog {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);
}
