package com.yy.platform.baseservice.profile;

/** Where the channel writes its log lines. */
public interface LogProfile {
    ILog getLog();

    String logPath();

    boolean isLogCat();

    interface ILog {
        void outputLog(String msg);
    }
}
