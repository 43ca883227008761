package com.syroren.im.model.chat.store;

import com.syroren.im.model.chat.Message;

/**
 * Which stored messages a fetch returns: those before a time, a uuid or a message, at most a
 * limit of them.
 */
public class FetchingClauses {
    private Long beforeTimestamp;
    private String uuid;
    private Message beforeMessage;
    private Integer limit;

    public Long getBeforeTimestamp() {
        return beforeTimestamp;
    }

    public FetchingClauses setBeforeTimestamp(Long beforeTimestamp) {
        this.beforeTimestamp = beforeTimestamp;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public FetchingClauses setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Message getBeforeMessage() {
        return beforeMessage;
    }

    public FetchingClauses setBeforeMessage(Message beforeMessage) {
        this.beforeMessage = beforeMessage;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    public FetchingClauses setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public String toString() {
        return "FetchingClauses{before " + beforeTimestamp + ", " + uuid + ", limit " + limit + "}";
    }
}
