package com.syroren.im.model.fetch;

import com.syroren.im.model.chat.Message;

import java.util.List;

/**
 * The history messages fetched, and whether older ones remain.
 */
public class FetchingResult {
    private final List<Message> messages;
    private final boolean hasMore;

    public FetchingResult(List<Message> messages, boolean hasMore) {
        this.messages = messages;
        this.hasMore = hasMore;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
