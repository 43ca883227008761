// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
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
