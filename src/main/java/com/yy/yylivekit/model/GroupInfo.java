package com.yy.yylivekit.model;

/**
 * A stream group of the channel (media type 3 or 5) that an audience can subscribe to.
 */
public class GroupInfo implements Cloneable {
    public final int appId;
    public final String name;
    public final int type;

    public GroupInfo(int appId, String name, int type) {
        this.appId = appId;
        this.name = name;
        this.type = type;
    }

    @Override
    public GroupInfo clone() throws CloneNotSupportedException {
        return (GroupInfo) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupInfo)) return false;
        GroupInfo other = (GroupInfo) o;
        return appId == other.appId && type == other.type
                && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * appId + (name == null ? 0 : name.hashCode())) + type;
    }

    @Override
    public String toString() {
        return "GroupInfo{appId=" + appId + ", name='" + name + "', type=" + type + '}';
    }
}
