// Stand-in for the signalling SDK's service events (module 4).
package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

public class SvcEvent {
    /** The service data a server sent: its service type and the bytes. */
    public static class SvcDataEvent extends ProtoEvent {
        public final int serviceType;
        public final byte[] data;

        public SvcDataEvent(int serviceType, byte[] data) {
            super(4, 1);
            this.serviceType = serviceType;
            this.data = data;
        }
    }

    /** The service channel's state: 0 init, 1 connecting, 2 ready, 3 reconnecting, 4 error, 5 connected. */
    public static class ChannelStateEvent extends ProtoEvent {
        public final int state;

        public ChannelStateEvent(int state) {
            super(4, 4);
            this.state = state;
        }
    }
}
