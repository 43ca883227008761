package com.syroren.im.model.chat;

/**
 * Options of a send.
 */
public class MessageOptions {
    private boolean offline = true;

    public boolean isOffline() {
        return offline;
    }

    public MessageOptions setOffline(boolean offline) {
        this.offline = offline;
        return this;
    }
}
