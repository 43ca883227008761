// Stand-in for com.shadow.thread.AthTaskThread: a named HandlerThread, booster's ShadowHandlerThread.
package com.shadow.thread;

public class AthTaskThread extends com.didiglobal.booster.instrument.ShadowHandlerThread {
    public AthTaskThread(String name, String prefix) {
        super(name, prefix);
    }
}
