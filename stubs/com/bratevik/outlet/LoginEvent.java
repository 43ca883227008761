// Stand-in for the signalling SDK's login events (module 0).
package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

public class LoginEvent {
    /** The sign-in result (type 40): the server's result code, 200 when signed in. */
    public static class LoginResEvent extends ProtoEvent {
        public final int resCode;

        public LoginResEvent(int resCode) {
            super(0, 40);
            this.resCode = resCode;
        }
    }
}
