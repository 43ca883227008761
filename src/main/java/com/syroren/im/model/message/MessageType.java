package com.syroren.im.model.message;

/**
 * The kinds of peer-to-peer message, by their code on the wire.
 */
public enum MessageType {
    TEXT(0);

    private final int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
