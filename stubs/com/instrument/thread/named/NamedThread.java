// Stand-in for com.instrument.thread.named.NamedThread: a named thread, booster's ShadowThread.
package com.instrument.thread.named;

public class NamedThread extends com.didiglobal.booster.instrument.ShadowThread {
    public NamedThread(Runnable target, String name, String prefix) {
        super(target, name, prefix);
    }
}
