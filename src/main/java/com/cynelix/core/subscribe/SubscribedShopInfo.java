/*
 * Holds one followed shop's data. Equality and hashing use uid alone, so two entries for the same
 * uid count as one in sets and maps whatever their other fields hold.
 */
package com.cynelix.core.subscribe;

import java.io.Serializable;

public class SubscribedShopInfo implements Serializable {
    public long uid;
    public long sid;
    public long ssid;
    public String nickname = "";
    public int avatarIdx;
    public String avatarUrl = "";
    public boolean living;
    public int monthlySales;
    public int fansCount;
    public long followedTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubscribedShopInfo that = (SubscribedShopInfo) o;
        return uid == that.uid;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into an int the way Long.hashCode does. For uid 4294967297, the
        // high word 1 XOR the value gives 4294967296, whose low 32 bits are 0.
        return (int)(uid ^ (uid >>> 32));
    }

    @Override
    public String toString() {
        return "SubscribedShopInfo{" +
                "uid=" + uid +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", nickname='" + nickname + '\'' +
                ", avatarIdx=" + avatarIdx +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", living=" + living +
                ", monthlySales=" + monthlySales +
                ", fansCount=" + fansCount +
                ", followedTime=" + followedTime +
                '}';
    }
}
