package com.yy.certify;

/**
 * Where the certify SDK's log lines go (YYSDKLog hands them on).
 */
public interface IYYCerifyLog {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable t);
}
