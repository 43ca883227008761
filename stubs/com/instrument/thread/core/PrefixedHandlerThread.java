// Stand-in for com.instrument.thread.core.PrefixedHandlerThread: a named HandlerThread, booster's ShadowHandlerThread.
package com.instrument.thread.core;

public class PrefixedHandlerThread extends com.didiglobal.booster.instrument.ShadowHandlerThread {
    public PrefixedHandlerThread(String name, String prefix) {
        super(name, prefix);
    }
}
