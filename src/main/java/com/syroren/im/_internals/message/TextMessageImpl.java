package com.syroren.im._internals.message;

import com.syroren.im.model.message.TextMessage;

public class TextMessageImpl extends TextMessage {
    private final String uuid;
    private final long timestamp;
    private final String text;

    public TextMessageImpl(String uuid, long timestamp, String text) {
        this.uuid = uuid;
        this.timestamp = timestamp;
        this.text = text;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "TextMessage{" + uuid + ", " + timestamp + "}";
    }
}
