/*
 * Defines protobuf-nano messages for heartbeats: a request and response pair for a channel and
 * another pair for media, all nested in one interface. Each request carries sid, inBackground and
 * extend, and each response carries an optional Lpfm2ClientBase.BaseResp and an interval. Every
 * class works the same way: clear() resets fields to their defaults and invalidates cachedSize,
 * while writeTo and computeSerializedSize skip fields that hold defaults. mergeFrom reads tags
 * until it gets 0 or an unknown field it cannot skip. The two requests share field numbers and
 * wire layout, and so do the two responses.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientHeartbeat {
    /**
     * Field numbers 1, 2 and 3 map to sid, inBackground and extend. An instance with every field
     * at its default writes no field bytes of its own.
     */
    public static final class ChannelHeartbeatReq extends MessageNano {
        /**
         * One zero-length array is shared by all callers of emptyArray(). It is volatile so the
         * double-checked lazy initialisation publishes it safely to other threads.
         */
        private static volatile ChannelHeartbeatReq[] _emptyArray;
        /**
         * Must stay non-null, because writeTo and computeSerializedSize call equals on it. An
         * empty string means unset and is not written.
         */
        public String sid;
        public boolean inBackground;
        public String extend;

        /**
         * Double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK creates the array
         * once. Later calls return the same instance without taking the lock.
         */
        public static ChannelHeartbeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelHeartbeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelHeartbeatReq() {
            this.clear();
        }

        /**
         * Puts the instance into the same state the constructor does. cachedSize -1 tells
         * MessageNano that the size must be recomputed before it is next used, which matters after
         * fields change. Returns this for chaining.
         */
        public ChannelHeartbeatReq clear() {
            this.sid = "";
            this.inBackground = false;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order and only when they differ from their defaults.
         * computeSerializedSize must apply exactly the same tests, because its result becomes the
         * length prefix when this message is nested.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }

            // false is the default and is omitted, so a reader cannot tell an explicit false from
            // an absent field.
            if (this.inBackground) {
                output.writeBool(2, this.inBackground);
            }

            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }

            super.writeTo(output);
        }

        /**
         * Example: sid "abc" with the other fields at default gives computeStringSize(1, "abc") =
         * 1 tag byte + 1 length byte + 3 UTF-8 bytes = 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }

            if (this.inBackground) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.inBackground);
            }

            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }

            return size;
        }

        /**
         * Each field found overwrites the current value, so a later occurrence of the same tag
         * wins. Fields absent from the input keep whatever they held, so call clear() before
         * parsing into a reused instance. A tag is (field number << 3) | wire type: 10 is field 1
         * length-delimited, 16 is field 2 varint and 26 is field 3 length-delimited.
         */
        public ChannelHeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    // readTag yields 0 at end of input, which ends the message normally.
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 16:
                        this.inBackground = input.readBool();
                        break;
                    case 26:
                        this.extend = input.readString();
                        break;
                    default:
                        // Any other tag goes to WireFormatNano.parseUnknownField. Parsing continues only while it returns true;
                        // otherwise it stops with the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. MessageNano.mergeFrom reports malformed
         * or truncated data as InvalidProtocolBufferNanoException.
         */
        public static ChannelHeartbeatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelHeartbeatReq(), data);
        }

        /**
         * Reads from the stream's current position until tag 0 or end of input, so the caller must
         * limit the input to this message's bytes.
         */
        public static ChannelHeartbeatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new ChannelHeartbeatReq()).mergeFrom(input);
        }
    }

    /**
     * Field 1 is a nested Lpfm2ClientBase.BaseResp and field 2 is the int32 interval. The unset
     * values, null and 0, are not written.
     */
    public static final class ChannelHeartbeatResp extends MessageNano {
        private static volatile ChannelHeartbeatResp[] _emptyArray;
        /**
         * Null means absent. mergeFrom creates an instance the first time it sees tag 10.
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        public int interval;

        public static ChannelHeartbeatResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelHeartbeatResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelHeartbeatResp() {
            this.clear();
        }

        public ChannelHeartbeatResp clear() {
            this.baseResp = null;
            this.interval = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            // A negative interval is still written; as an int32 varint it is sign-extended and
            // takes 10 bytes.
            if (this.interval != 0) {
                output.writeInt32(2, this.interval);
            }

            super.writeTo(output);
        }

        /**
         * Example: interval 30 with no baseResp gives computeInt32Size(2, 30) = 1 tag byte + 1
         * varint byte = 2. A present baseResp adds a tag byte, its length as a varint and its own
         * serialized size.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            if (this.interval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interval);
            }

            return size;
        }

        public ChannelHeartbeatResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            label42:
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // An existing baseResp is reused rather than replaced. Repeated field-1
                        // entries, or parsing into an instance that already holds one, therefore
                        // merge into the same object.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }

                        // readMessage reads the length prefix and limits the nested mergeFrom to
                        // that many bytes. The inner loop then stops at the limit instead of
                        // consuming the outer message's fields.
                        input.readMessage(this.baseResp);
                        break;
                    case 16:
                        this.interval = input.readInt32();
                        break;
                    default:
                        // continue label42 has the same effect as the break in the request
                        // parsers: keep reading after WireFormatNano.parseUnknownField returns true, stop otherwise.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue label42;
                        }

                        return this;
                }
            }
        }

        public static ChannelHeartbeatResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelHeartbeatResp(), data);
        }

        public static ChannelHeartbeatResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new ChannelHeartbeatResp()).mergeFrom(input);
        }
    }

    /**
     * Has the same fields, numbers and wire layout as ChannelHeartbeatReq, so bytes written by one
     * parse as the other; only the Java type tells them apart.
     */
    public static final class MediaHeartbeatReq extends MessageNano {
        private static volatile MediaHeartbeatReq[] _emptyArray;
        public String sid;
        public boolean inBackground;
        public String extend;

        public static MediaHeartbeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaHeartbeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MediaHeartbeatReq() {
            this.clear();
        }

        /**
         * Like ChannelHeartbeatReq.clear, leaves sid and extend as empty strings rather than null,
         * which writeTo relies on.
         */
        public MediaHeartbeatReq clear() {
            this.sid = "";
            this.inBackground = false;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }

            if (this.inBackground) {
                output.writeBool(2, this.inBackground);
            }

            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }

            if (this.inBackground) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.inBackground);
            }

            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }

            return size;
        }

        /**
         * A repeated sid or extend tag replaces the earlier string; nothing is appended.
         */
        public MediaHeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 16:
                        this.inBackground = input.readBool();
                        break;
                    case 26:
                        this.extend = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed input instead of returning a
         * partly filled message.
         */
        public static MediaHeartbeatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaHeartbeatReq(), data);
        }

        public static MediaHeartbeatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MediaHeartbeatReq()).mergeFrom(input);
        }
    }

    /**
     * Mirrors ChannelHeartbeatResp field for field and byte for byte.
     */
    public static final class MediaHeartbeatResp extends MessageNano {
        private static volatile MediaHeartbeatResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public int interval;

        public static MediaHeartbeatResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaHeartbeatResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MediaHeartbeatResp() {
            this.clear();
        }

        public MediaHeartbeatResp clear() {
            this.baseResp = null;
            this.interval = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            // Zero is skipped, so an interval of 0 and an absent interval read back the same.
            if (this.interval != 0) {
                output.writeInt32(2, this.interval);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            if (this.interval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interval);
            }

            return size;
        }

        public MediaHeartbeatResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            label42:
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // As in ChannelHeartbeatResp, the nested BaseResp is created lazily and
                        // then merged into on later occurrences of tag 10.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }

                        input.readMessage(this.baseResp);
                        break;
                    case 16:
                        this.interval = input.readInt32();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue label42;
                        }

                        return this;
                }
            }
        }

        public static MediaHeartbeatResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaHeartbeatResp(), data);
        }

        /**
         * Parsing stops at tag 0 or end of input, so the stream must be bounded to this message.
         */
        public static MediaHeartbeatResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MediaHeartbeatResp()).mergeFrom(input);
        }
    }
}
