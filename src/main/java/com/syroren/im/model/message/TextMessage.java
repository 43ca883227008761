package com.syroren.im.model.message;

/**
 * A peer-to-peer text message.
 */
public abstract class TextMessage extends BaseMessage {
    public abstract String getText();

    @Override
    public MessageType getType() {
        return MessageType.TEXT;
    }
}
