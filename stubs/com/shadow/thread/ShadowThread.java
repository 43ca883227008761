// Stand-in for com.shadow.thread.ShadowThread: names threads through booster's ShadowThread.
package com.shadow.thread;

public class ShadowThread {
    public static Thread setThreadName(Thread thread, String prefix) {
        return com.didiglobal.booster.instrument.ShadowThread.setThreadName(thread, prefix);
    }

    public static String makeThreadName(String name, String prefix) {
        return com.didiglobal.booster.instrument.ShadowThread.makeThreadName(name, prefix);
    }
}
