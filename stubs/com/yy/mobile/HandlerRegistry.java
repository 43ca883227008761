// Stand-in for the handler registry that the media engine reports to.
package com.yy.mobile;

public class HandlerRegistry extends YYHandlerMgr {
    private static final HandlerRegistry INSTANCE = new HandlerRegistry();

    public static HandlerRegistry instance() {
        return INSTANCE;
    }

    public void addHandler(YYHandler handler) {
        add(handler);
    }
}
