// Stand-in for com.shadow.thread.ShadowHandlerThread: a named HandlerThread, booster's ShadowHandlerThread.
package com.shadow.thread;

public class ShadowHandlerThread extends com.didiglobal.booster.instrument.ShadowHandlerThread {
    public ShadowHandlerThread(String name, String prefix) {
        super(name, prefix);
    }
}
