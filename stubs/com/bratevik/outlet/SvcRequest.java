// Stand-in for the signalling SDK's service requests: each writes its fields in order.
package com.bratevik.outlet;

import com.bratevik.base.ProtoMarshallable;

public class SvcRequest {
    /** Data for a service: its type, the channel and the bytes. */
    public static class SvcDataReq extends ProtoMarshallable {
        public final int serviceType;
        public final long topSid;
        public final long subSid;
        public final byte[] data;

        public SvcDataReq(int serviceType, long topSid, long subSid, byte[] data) {
            this.serviceType = serviceType;
            this.topSid = topSid;
            this.subSid = subSid;
            this.data = data;
        }

        @Override
        public byte[] marshall() {
            pushInt(serviceType);
            pushInt64(topSid);
            pushInt64(subSid);
            pushBytes32(data);
            return super.marshall();
        }
    }

    /** Subscribes the app to service ids. */
    public static class SubscribeRequest extends ProtoMarshallable {
        public final int[] ids;

        public SubscribeRequest(int[] ids) {
            this.ids = ids;
        }

        @Override
        public byte[] marshall() {
            pushIntArray(ids);
            return super.marshall();
        }
    }

    public static class UnsubscribeRequest extends SubscribeRequest {
        public UnsubscribeRequest(int[] ids) {
            super(ids);
        }
    }

    /** A broadcast group: its type, its id and the app ids wanted from it. */
    public static class SubscribeItem {
        public int groupType;
        public long groupId;
        public int[] appIds;
    }

    /** Subscribes to broadcast groups. */
    public static class SubscribeReq extends ProtoMarshallable {
        public final SubscribeItem[] items;

        public SubscribeReq(SubscribeItem[] items) {
            this.items = items;
        }

        @Override
        public byte[] marshall() {
            pushInt(items.length);
            for (SubscribeItem item : items) {
                pushInt(item.groupType);
                pushInt64(item.groupId);
                pushIntArray(item.appIds);
            }
            return super.marshall();
        }
    }

    public static class UnsubscribeReq extends SubscribeReq {
        public UnsubscribeReq(SubscribeItem[] items) {
            super(items);
        }
    }
}
