/*
 * Holds a channel's admin uid list and a long-keyed AdminInfo map. The map is transient, so
 * writeObject and readObject serialize it by hand.
 */
package com.cynelix.core.channel;

import androidx.collection.LongSparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelAdminListInfo implements Serializable {
    public boolean isReqSuccess;
    public List<Long> channelAdminList = new CopyOnWriteArrayList<>();
    public transient LongSparseArray<AdminInfo> channelAdminMap = new LongSparseArray<>();

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes the entry count, then each key and value. A map of 7 to a and 9 to b is written
        // as 2, 7, a, 9, b, which readObject must read back in that order.
        out.writeInt(channelAdminMap.size());
        for (int i = 0; i < channelAdminMap.size(); i++) {
            out.writeLong(channelAdminMap.keyAt(i));
            out.writeObject(channelAdminMap.valueAt(i));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Deserialization does not run this class's field initializers, so the transient map must
        // be recreated before any entries are put.
        channelAdminMap = new LongSparseArray<>();
        for (int i = in.readInt(); i > 0; i--) {
            channelAdminMap.put(in.readLong(), (AdminInfo) in.readObject());
        }
    }

    public void clear() {
        isReqSuccess = false;
        channelAdminList.clear();
        channelAdminMap.clear();
    }
}
