// Stand-in for com.platform.thread.naming.NamedHandlerThread: the same named HandlerThread as com.instrument.thread.named.NamedHandlerThread.
package com.platform.thread.naming;

public class NamedHandlerThread extends com.instrument.thread.named.NamedHandlerThread {
    public NamedHandlerThread(String name, String prefix) {
        super(name, prefix);
    }
}
