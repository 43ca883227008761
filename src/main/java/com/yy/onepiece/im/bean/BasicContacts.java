/*
 * Describes one contact entry with a fixed kind, display texts and an unread count, and gives it
 * value equality; equals and hashCode read the same seven fields, so equal objects hash alike,
 * while enabled takes part in neither.
 */
package com.yy.onepiece.im.bean;

public class BasicContacts {
    public enum Type {
        Kefu, Wuliu, SystemMsg
    }

    public BasicContacts(Type type) {
        this.type = type;
    }

    public int contactId;
    public Type type;

    public String name;
    public String avatarUrl;
    public String remark;
    public String lastMessage;
    public int unreadCount;
    public boolean enabled = true;

    /**
     * Two contacts that differ only in enabled compare equal; string fields match when both are
     * null or String.equals holds, and the runtime classes must be identical, so a subclass
     * instance never equals a plain BasicContacts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BasicContacts that = (BasicContacts) o;

        if (contactId != that.contactId)
            return false;
        if (lastMessage != null ? !lastMessage.equals(that.lastMessage) : that.lastMessage != null)
            return false;
        if (unreadCount != that.unreadCount)
            return false;
        if (type != that.type)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)
            return false;
        return remark != null ? remark.equals(that.remark) : that.remark == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, type first, and a null type or string adds 0; e.g.
        // type null and contactId 5 give 5 before the name step.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + contactId;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (lastMessage != null ? lastMessage.hashCode() : 0);
        result = 31 * result + unreadCount;
        return result;
    }
}
