// Stand-in for the signalling SDK's general events.
package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

public class ProtoEvents {
    /** A log line of the SDK (login module, type 6). */
    public static class LogEvent extends ProtoEvent {
        public final String text;

        public LogEvent(String text) {
            super(0, 6);
            this.text = text;
        }
    }
}
