package com.elretec.report;

public interface ILog {
    void info(String tag, String msg);
    void debug(String tag, String msg);
    void verbose(String tag, String msg);
    void warn(String tag, String msg);
    void error(String tag, String msg);
    void error(String tag, String msg, Throwable tr);
}
