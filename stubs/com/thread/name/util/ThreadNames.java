// Stand-in for com.thread.name.util.ThreadNames: renames a thread through booster's ShadowThread.
package com.thread.name.util;

public class ThreadNames {
    public static Thread rename(Thread thread, String prefix) {
        return com.didiglobal.booster.instrument.ShadowThread.setThreadName(thread, prefix);
    }
}
