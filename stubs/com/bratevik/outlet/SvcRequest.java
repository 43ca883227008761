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
}
