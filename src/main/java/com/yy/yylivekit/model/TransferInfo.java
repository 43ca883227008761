/*
 * Identifies a user in a channel: the uid, the channel's top and sub ids copied as cid and sid, a
 * mic number and a filter type. Equality uses only uid, cid and sid.
 */
package com.yy.yylivekit.model;

import java.io.Serializable;

import junit.framework.Assert;

public class TransferInfo implements Serializable {
    public static enum FilterType {
        Nil,
        Video,
        Audio
    }

    public final long uid;
    public final long cid;
    public final long sid;

    public final long micNo;            // 频道接入麦序
    public final FilterType filterType; // 过滤器

    public TransferInfo(long uid, Channel channel, long micNo) {
        // Defaults the filter type to Nil.
        this(uid, channel, micNo, FilterType.Nil);
    }

    public TransferInfo(long uid, Channel channel, long micNo, FilterType filterType) {
        // channel must be non-null. The assertion fails before channel.top is read. Only the two
        // ids are copied, and no reference to the Channel is kept.
        Assert.assertNotNull(channel);
        this.uid = uid;
        this.cid = channel.top;
        this.sid = channel.sub;
        this.micNo = micNo;
        this.filterType = filterType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransferInfo that = (TransferInfo) o;

        // micNo and filterType are not compared. Two entries for the same user and channel with
        // different mic numbers are equal, and hashCode matches this.
        if (uid != that.uid) return false;
        if (cid != that.cid) return false;
        return sid == that.sid;

    }

    @Override
    public int hashCode() {
        int result = (int) (uid ^ (uid >>> 32));
        result = 31 * result + (int) (cid ^ (cid >>> 32));
        result = 31 * result + (int) (sid ^ (sid >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TransferInfo{" +
                "uid=" + uid +
                ", cid=" + cid +
                ", sid=" + sid +
                ", micNo=" + micNo +
                ", filterType=" + filterType +
                '}';
    }
}
