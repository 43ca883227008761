// Stand-in for the handler registry that the signalling SDK's modules report to: an event goes to the handlers marked for its type.
package com.yy.mobile;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;

public class HandlerDispatcher extends YYHandlerMgr implements IWatcher {
    private static final HandlerDispatcher INSTANCE = new HandlerDispatcher();

    public static HandlerDispatcher instance() {
        return INSTANCE;
    }

    @Override
    public void onEvent(ProtoEvent event) {
        notify2(event.eventType(), event);
    }
}
