package com.cynelix.core.channel;

import androidx.collection.LongSparseArray;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelAdminListInfo implements Serializable {
    public boolean isReqSuccess;
    public List<Long> channelAdminList = new CopyOnWriteArrayList<>();
    public LongSparseArray<AdminInfo> channelAdminMap = new LongSparseArray<>();

    /**
     * Resets the success flag and empties both the uid list and the uid-keyed map, so neither
     * keeps entries the other lost.
     */
    public void clear() {
        isReqSuccess = false;
        channelAdminList.clear();
        channelAdminMap.clear();
    }
}
