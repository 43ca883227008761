/*
 * Pairs a uid and a channel id with MetaData. Equality and hashing use only the uid and channel
 * id, so configs that differ only in metadata count as the same key.
 */
package com.yy.yylivekit.model;

public class TransConfig {
    public final long mUid;
    public final int mChannelId;
    public final MetaData mMetaData;

    public TransConfig(long uid, int channelId, MetaData metaData) {
        mUid = uid;
        mChannelId = channelId;
        mMetaData = metaData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransConfig that = (TransConfig) o;

        if (mUid != that.mUid) return false;
        return mChannelId == that.mChannelId;

    }

    @Override
    public int hashCode() {
        // Folds the long uid into an int by XOR-ing its high and low halves, then mixes in the
        // channel id with multiplier 31.
        int result = (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + mChannelId;
        return result;
    }

    @Override
    public String toString() {
        return "TransConfig{" +
                "mUid=" + mUid +
                ", mChannelId=" + mChannelId +
                ", mMetaData=" + mMetaData +
                '}';
    }
}
