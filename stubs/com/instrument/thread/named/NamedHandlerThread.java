// Stand-in for com.instrument.thread.named.NamedHandlerThread: a named HandlerThread, booster's ShadowHandlerThread.
package com.instrument.thread.named;

public class NamedHandlerThread extends com.didiglobal.booster.instrument.ShadowHandlerThread {
    public NamedHandlerThread(String name, String prefix) {
        super(name, prefix);
    }
}
