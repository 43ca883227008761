package com.cynelix.core.webaction.event;

/**
 * An act's pass-through message: its JSON text and the tag of the act it belongs to.
 */
public final class ActMsgEvent {
    public final String data;
    public final String actTag;

    public ActMsgEvent(String data, String actTag) {
        this.data = data;
        this.actTag = actTag;
    }
}
