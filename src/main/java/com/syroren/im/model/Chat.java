package com.syroren.im.model;

import com.syroren.im.model.chat.Message;
import com.syroren.im.model.id.Identifiable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A conversation with a user or a room: its unread count, latest message, priority and tags.
 */
public class Chat {
    private final Identifiable target;
    private String extra;
    private long unreadNum;
    private Message latestMsg;
    private long timestamp;
    private int priority;
    private Set<String> tags = new LinkedHashSet<>();

    public Chat(Identifiable target) {
        this.target = target;
    }

    public Identifiable getTarget() {
        return target;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(long unreadNum) {
        this.unreadNum = unreadNum;
    }

    public Message getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(Message latestMsg) {
        this.latestMsg = latestMsg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags == null ? new LinkedHashSet<String>() : tags;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Chat && Identifiable.equals(target, ((Chat) o).target);
    }

    @Override
    public int hashCode() {
        return target == null ? 0 : (int) target.getId();
    }

    @Override
    public String toString() {
        return "Chat{" + target + ", unread " + unreadNum + "}";
    }
}
