// Stand-in for com.instrument.thread.naming.ThreadNaming: names threads through booster's ShadowThread.
package com.instrument.thread.naming;

public class ThreadNaming {
    public static Thread nameThread(Thread thread, String prefix) {
        return com.didiglobal.booster.instrument.ShadowThread.setThreadName(thread, prefix);
    }

    public static String makeName(String name, String prefix) {
        return com.didiglobal.booster.instrument.ShadowThread.makeThreadName(name, prefix);
    }
}
