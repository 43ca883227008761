/*
 * Identifies a channel by top and sub ids, with a delayJoin flag that takes no part in equality or
 * hashing.
 */
package com.yy.yylivekit.model;

public class Channel {

    public final long top;
    public final long sub;
    public final boolean delayJoin;

    /**
     * @param topSub top 和 sub 相同
     */
    public Channel(long topSub) {
        // Uses one id for both top and sub, so Channel(7) equals new Channel(7, 7).
        this(topSub, topSub);
    }

    public Channel(long top, long sub) {
        this(top, sub, false);
    }

    public Channel(long top, long sub, boolean delayJoin) {
        this.top = top;
        this.sub = sub;
        this.delayJoin = delayJoin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Channel channel = (Channel) o;

        if (top != channel.top) return false;
        return sub == channel.sub;

    }

    @Override
    public int hashCode() {
        // Folds each long into an int; for Channel(7) this gives 7, then 31 * 7 + 7 = 224.
        int result = (int) (top ^ (top >>> 32));
        result = 31 * result + (int) (sub ^ (sub >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "top=" + top +
                ", sub=" + sub +
                ", delayJoin=" + delayJoin +
                '}';
    }
}
