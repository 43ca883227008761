// Stand-in for com.dw.mobile.YYHandlerMgr: the registry of YYHandlers that a message is sent to.
package com.dw.mobile;

import com.elretec.base.Event2;
import com.elretec.base.IWatcher;
import java.util.concurrent.CopyOnWriteArrayList;

public class YYHandlerMgr implements IWatcher {
    private static final YYHandlerMgr INSTANCE = new YYHandlerMgr();
    private final CopyOnWriteArrayList<YYHandler> handlers = new CopyOnWriteArrayList<>();

    public static YYHandlerMgr instance() {
        return INSTANCE;
    }

    public void add(YYHandler handler) {
        handlers.addIfAbsent(handler);
    }

    public void remove(YYHandler handler) {
        handlers.remove(handler);
    }

    /** Sends the object under the message id to every handler with a method marked for it. */
    public void notify2(int message, Object obj) {
        for (YYHandler h : handlers) {
            if (h.acceptMessage(message)) h.sendMessage(h.obtainMessage(message, obj));
        }
    }

    /** A signalling SDK event goes to the handlers marked for its type. */
    @Override
    public void onEvent(Event2 event) {
        notify2(event.getEventType(), event);
    }
}
