// Stand-in for com.thread.naming.instrument.NamedThread: a named thread, booster's ShadowThread.
package com.thread.naming.instrument;

public class NamedThread extends com.didiglobal.booster.instrument.ShadowThread {
    public NamedThread(ThreadGroup group, Runnable target, String name, long stackSize, String prefix) {
        super(group, target, name, stackSize, prefix);
    }
}
