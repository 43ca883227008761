package com.elretec.outlet;

import com.elretec.base.Event2;

/** The report module's events (module 3). */
public class StatusCodes {
    public static class ReportEvent extends Event2 {
        @Override
        public int getEventModule() {
            return 3;
        }

        public void parseBody(byte[] data) {
            unmarshall(data);
        }
    }

    public static class CountReply extends ReportEvent {
        public int count;

        public CountReply() {
            eventType = 1;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            count = readInt();
        }
    }

    public static class TextReply extends ReportEvent {
        public String text;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            text = readString();
        }
    }

    public static class CodeReply extends ReportEvent {
        public int code;

        public CodeReply() {
            eventType = 3;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            code = readInt();
        }
    }

    public static class NamedPair extends ReportEvent {
        public String displayName;

        public NamedPair() {
            eventType = 4;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            displayName = readString();
        }
    }

    /** A URL to report to: fetched, or posted with the signature as body when isValid. */
    public static class ChannelInfo2 extends ReportEvent {
        public byte[] key;
        public byte[] value;
        public byte[] signature;
        public boolean isValid;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            key = readBlob();
            value = readBlob();
            signature = readBlob();
            isValid = readBool();
        }
    }

    public static class TypeSixReply extends ReportEvent {
        public byte[] data;

        public TypeSixReply() {
            eventType = 6;
        }

        @Override
        public void unmarshall(byte[] data) {
            this.data = data;
        }
    }
}
