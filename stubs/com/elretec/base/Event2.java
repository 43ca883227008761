// Stand-in for the signalling SDK's event: a record read from the native layer, with its type and module.
package com.elretec.base;

public class Event2 extends Packet {
    protected int eventType;

    public int getEventType() {
        return eventType;
    }

    public int getEventModule() {
        return 0;
    }
}
