package com.syroren.im.model.chat.store;

import com.syroren.im.model.chat.Message;

import java.util.Set;

/**
 * Which stored messages a removal deletes: the given ones, or all when none are given.
 */
public class RemovingClauses {
    private Set<Message> messages;

    public Set<Message> getMessages() {
        return messages;
    }

    public RemovingClauses setMessages(Set<Message> messages) {
        this.messages = messages;
        return this;
    }
}
