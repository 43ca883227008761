package com.elretec.outlet;

import com.elretec.base.Event2;

public class OutletEvents {
    /** An event of the session module. */
    public static class OutletEvent extends Event2 {
        @Override
        public int getEventModule() {
            return 1;
        }
    }

    /** An event of the login module, by the message id that watchers are called with. */
    public static class LoginEventBase extends Event2 {
        @Override
        public int getEventModule() {
            return 0;
        }
    }

    /** The sign-in result. */
    public static class ToggleReply extends LoginEventBase {
        public int status;

        public ToggleReply() {
            eventType = 110004;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            status = readInt();
        }
    }

    /** Signed out from elsewhere: the reason and its kind. */
    public static class BlobCountReply extends LoginEventBase {
        public byte[] data;
        public int flag;

        public BlobCountReply() {
            eventType = 10019;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            this.data = readBlob();
            flag = readInt();
        }
    }

    /** A log line from the native layer. */
    public static class MediaReply extends LoginEventBase {
        public String log;

        public MediaReply() {
            eventType = 110022;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            log = readString();
        }
    }

    /** The service token ran out; the log line says why. */
    public static class TokenExpiredEvent extends MediaReply {
        public TokenExpiredEvent() {
            eventType = 110023;
        }
    }
}
