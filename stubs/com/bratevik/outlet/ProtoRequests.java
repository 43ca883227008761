// Stand-in for the signalling SDK's general requests.
package com.bratevik.outlet;

import com.bratevik.base.ProtoMarshallable;

public class ProtoRequests {
    /** The IP stack the user is on: 1 v4, 2 v6, 3 both. */
    public static class IpStackRequest extends ProtoMarshallable {
        public int ipStack;

        @Override
        public byte[] marshall() {
            pushInt(ipStack);
            return super.marshall();
        }
    }
}
