// Stand-in for the signalling SDK's event: its module (0 login, 1 session, 3 report, 4 service) and its type in the module.
package com.bratevik.base;

public class ProtoEvent {
    private final int modType;
    private final int eventType;

    public ProtoEvent(int modType, int eventType) {
        this.modType = modType;
        this.eventType = eventType;
    }

    public int modType() {
        return modType;
    }

    public int eventType() {
        return eventType;
    }
}
