/*
 * Defines ten protocol-buffer nano message types for starting, ending and editing a live session,
 * checking permission, and two end-of-live notices, all nested in one interface. Each type keeps
 * its fields as public members: clear() resets them to defaults, writeTo emits only non-default
 * fields in rising field-number order, computeSerializedSize sums the same fields, and mergeFrom
 * reads tags until end of input. Four response types share Lpfm2ClientBase.BaseResp as field 1. A
 * value set to its default is never written, so a reader cannot tell it from an absent field.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface has no methods and only groups the message classes, so a type is named as
 * Lpfm2ClientLivepublish.StartLiveReq and so on.
 */
public interface Lpfm2ClientLivepublish {

    /**
     * Response with one optional nested BaseResp; null means absent, and an instance with null
     * baseResp serializes to zero bytes of its own.
     */
    public static final class EditLiveInfoResp extends MessageNano {
        /**
         * One zero-length array per class, created on first use and then handed to every caller;
         * volatile makes the published reference visible to other threads.
         */
        private static volatile EditLiveInfoResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        /**
         * Double-checked locking: the unsynchronized null check keeps later calls lock-free, and
         * the second check inside the shared InternalNano lock stops two threads from each
         * creating an array.
         */
        public static EditLiveInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EditLiveInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Every constructor goes through clear(), so a new instance starts with the same defaults
         * a reset one has.
         */
        public EditLiveInfoResp() {
            clear();
        }

        /**
         * Setting cachedSize to -1 marks the serialized size as unknown, so the next size query
         * recomputes it instead of reusing a size from before the reset.
         */
        public EditLiveInfoResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A null baseResp writes nothing; writeMessage prefixes the nested bytes with their
         * length, so the nested message's size must be current when this runs.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        /**
         * Must check exactly the same condition as writeTo, or the size reported for a length
         * prefix would disagree with the bytes actually written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        /**
         * Merges into this instance rather than replacing it: fields missing from the input keep
         * whatever values they already held, so callers wanting a fresh result use parseFrom or
         * call clear() first.
         */
        public EditLiveInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the input is used up, which is the normal way this loop
                // ends.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2, a length-delimited value: (1 << 3) | 2 = 10.
                if (tag != 10) {
                    // Every tag not matched above is passed to WireFormatNano.parseUnknownField. When that returns false,
                    // parsing stops and the message is returned holding only what was read before
                    // that point.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // An existing BaseResp is reused, so a second field-1 entry in the same input
                    // merges into the first instead of replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        /**
         * Wraps the byte array and reads it to the end; malformed bytes surface as
         * InvalidProtocolBufferNanoException rather than a partly filled result.
         */
        public static EditLiveInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EditLiveInfoResp) MessageNano.mergeFrom(new EditLiveInfoResp(), data);
        }

        /**
         * Reads from the stream's current position until readTag yields 0, so the caller controls
         * where the message ends, for example through a pushed limit.
         */
        public static EditLiveInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EditLiveInfoResp().mergeFrom(input);
        }
    }

    /**
     * Request holding three strings as fields 1 to 3; all are plain text with no checks on content
     * or length.
     */
    public static final class EditLiveInfoReq extends MessageNano {
        private static volatile EditLiveInfoReq[] _emptyArray;
        public String sid;
        public String title;
        public String uploadCoverUrl;

        public static EditLiveInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EditLiveInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EditLiveInfoReq() {
            clear();
        }

        /**
         * writeTo and computeSerializedSize call equals on each string, so these fields must stay
         * non-null; clear gives them "" rather than null.
         */
        public EditLiveInfoReq clear() {
            this.sid = "";
            this.title = "";
            this.uploadCoverUrl = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Empty strings are skipped, so a title set to "" travels exactly like an unset title, and
         * the reader gets "" back from its own clear().
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.uploadCoverUrl.equals("")) {
                output.writeString(3, this.uploadCoverUrl);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A string field costs one tag byte, a length varint, then the UTF-8 bytes; sid "abc"
            // adds 1 + 1 + 3 = 5 bytes.
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.uploadCoverUrl.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, this.uploadCoverUrl);
            }
            return size;
        }

        public EditLiveInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 10, 18 and 26 are fields 1, 2 and 3, each length-delimited; a repeated tag
                // overwrites the earlier string, so the last one wins.
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 18) {
                    this.title = input.readString();
                } else if (tag != 26) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.uploadCoverUrl = input.readString();
                }
            }
        }

        public static EditLiveInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EditLiveInfoReq) MessageNano.mergeFrom(new EditLiveInfoReq(), data);
        }

        public static EditLiveInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EditLiveInfoReq().mergeFrom(input);
        }
    }

    /**
     * Response pairing a nested BaseResp as field 1 with a free-form extend string as field 2.
     */
    public static final class CheckLivePermissionResp extends MessageNano {
        private static volatile CheckLivePermissionResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;

        public static CheckLivePermissionResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckLivePermissionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckLivePermissionResp() {
            clear();
        }

        public CheckLivePermissionResp clear() {
            this.baseResp = null;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field 1 goes out before field 2; readers accept any order, but rising field numbers keep
         * the output byte-for-byte stable.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.extend.equals("")) {
                output.writeString(2, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.extend.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.extend);
            }
            return size;
        }

        /**
         * Same logic as the other parsers with the test inverted: tag 0 ends parsing in the final
         * else, and any other tag is dispatched first.
         */
        public CheckLivePermissionResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                    } else if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extend = input.readString();
                    }
                } else {
                    return this;
                }
            }
        }

        public static CheckLivePermissionResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckLivePermissionResp) MessageNano.mergeFrom(new CheckLivePermissionResp(), data);
        }

        public static CheckLivePermissionResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckLivePermissionResp().mergeFrom(input);
        }
    }

    /**
     * Request carrying an int32 type code as field 1; unlike the enum-like fields further down,
     * liveBzType is stored whatever value arrives.
     */
    public static final class CheckLivePermissionReq extends MessageNano {
        private static volatile CheckLivePermissionReq[] _emptyArray;
        public String extend;
        public int liveBzType;
        public String sid;

        public static CheckLivePermissionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckLivePermissionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckLivePermissionReq() {
            clear();
        }

        public CheckLivePermissionReq clear() {
            // All three fields go back to their defaults, which writeTo then omits entirely.
            this.liveBzType = 0;
            this.sid = "";
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A negative liveBzType is still written, and an int32 varint for a negative number
            // always takes ten bytes.
            if (this.liveBzType != 0) {
                output.writeInt32(1, this.liveBzType);
            }
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Size of field 1 is one tag byte plus the varint: liveBzType 1 adds 2 bytes, 300 adds
            // 3, and -1 adds 1 + 10 = 11.
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.liveBzType);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            if (!this.extend.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }
            return size;
        }

        public CheckLivePermissionReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 8 is field 1 with wire type 0, a varint: (1 << 3) | 0 = 8.
                    if (tag == 8) {
                        this.liveBzType = input.readInt32();
                    } else if (tag == 18) {
                        this.sid = input.readString();
                    } else if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extend = input.readString();
                    }
                } else {
                    return this;
                }
            }
        }

        public static CheckLivePermissionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckLivePermissionReq) MessageNano.mergeFrom(new CheckLivePermissionReq(), data);
        }

        public static CheckLivePermissionReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckLivePermissionReq().mergeFrom(input);
        }
    }

    /**
     * Notice about a live session ending, with six scalar fields numbered 1 to 6; two of them are
     * enum-like and filtered when read.
     */
    public static final class EndLiveBroadcast extends MessageNano {
        private static volatile EndLiveBroadcast[] _emptyArray;
        public int endLiveType;
        public String extend;
        public int publishType;
        public String sid;
        /**
         * timestamp and uid are int64 on the wire, so values above the int32 range survive a round
         * trip.
         */
        public long timestamp;
        public long uid;

        public static EndLiveBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndLiveBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EndLiveBroadcast() {
            clear();
        }

        public EndLiveBroadcast clear() {
            this.timestamp = 0;
            this.uid = 0;
            this.sid = "";
            this.extend = "";
            this.endLiveType = 0;
            this.publishType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The field numbers here (timestamp 1, endLiveType 5) are swapped relative to
            // EndLiveUnicast, so bytes from one type cannot be parsed as the other without the two
            // fields trading meaning.
            if (this.timestamp != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.uid != 0) {
                output.writeInt64(2, this.uid);
            }
            if (!this.sid.equals("")) {
                output.writeString(3, this.sid);
            }
            if (!this.extend.equals("")) {
                output.writeString(4, this.extend);
            }
            if (this.endLiveType != 0) {
                output.writeInt32(5, this.endLiveType);
            }
            if (this.publishType != 0) {
                output.writeInt32(6, this.publishType);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each int64 adds a tag byte plus a varint of up to ten bytes; a timestamp of 1 adds 2
            // bytes.
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.sid);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.extend);
            }
            if (this.endLiveType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.endLiveType);
            }
            if (this.publishType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.publishType);
            }
            return size;
        }

        public EndLiveBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        this.timestamp = input.readInt64();
                    } else if (tag == 16) {
                        this.uid = input.readInt64();
                    } else if (tag == 26) {
                        this.sid = input.readString();
                    } else if (tag == 34) {
                        this.extend = input.readString();
                    } else if (tag == 40) {
                        // Only values 0 through 12 are accepted; any other number, such as 13 or
                        // -1, is read and dropped, leaving endLiveType at its earlier value, which
                        // is 0 on a fresh instance.
                        int value = input.readInt32();
                        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5 || value == 6 || value == 7 || value == 8 || value == 9 || value == 10 || value == 11 || value == 12) {
                            this.endLiveType = value;
                        }
                    } else if (tag != 48) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // publishType accepts only 0 or 1; a 2 read here is consumed and ignored
                        // rather than stored or reported.
                        int value2 = input.readInt32();
                        if (value2 == 0 || value2 == 1) {
                            this.publishType = value2;
                        }
                    }
                } else {
                    return this;
                }
            }
        }

        public static EndLiveBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EndLiveBroadcast) MessageNano.mergeFrom(new EndLiveBroadcast(), data);
        }

        public static EndLiveBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EndLiveBroadcast().mergeFrom(input);
        }
    }

    /**
     * Same six fields as EndLiveBroadcast with different numbers: endLiveType is field 1 and
     * timestamp is field 5.
     */
    public static final class EndLiveUnicast extends MessageNano {
        private static volatile EndLiveUnicast[] _emptyArray;
        public int endLiveType;
        public String extend;
        public int publishType;
        public String sid;
        public long timestamp;
        public long uid;

        public static EndLiveUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndLiveUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EndLiveUnicast() {
            clear();
        }

        /**
         * cachedSize is reset together with the fields, so a size computed before clear() is never
         * reused afterwards.
         */
        public EndLiveUnicast clear() {
            this.endLiveType = 0;
            this.uid = 0;
            this.sid = "";
            this.extend = "";
            this.timestamp = 0;
            this.publishType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // endLiveType is written as given; the 0 to 12 range is enforced only when reading, so
            // a value outside it is sent but then dropped by this class's own mergeFrom.
            if (this.endLiveType != 0) {
                output.writeInt32(1, this.endLiveType);
            }
            if (this.uid != 0) {
                output.writeInt64(2, this.uid);
            }
            if (!this.sid.equals("")) {
                output.writeString(3, this.sid);
            }
            if (!this.extend.equals("")) {
                output.writeString(4, this.extend);
            }
            if (this.timestamp != 0) {
                output.writeInt64(5, this.timestamp);
            }
            if (this.publishType != 0) {
                output.writeInt32(6, this.publishType);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.endLiveType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.endLiveType);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.sid);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.extend);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
            }
            if (this.publishType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.publishType);
            }
            return size;
        }

        public EndLiveUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        // With field 1 holding endLiveType here, an EndLiveBroadcast timestamp
                        // read through this class would be truncated to int32 and then almost
                        // certainly fall outside 0 to 12 and be discarded.
                        int value = input.readInt32();
                        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5 || value == 6 || value == 7 || value == 8 || value == 9 || value == 10 || value == 11 || value == 12) {
                            this.endLiveType = value;
                        }
                    } else if (tag == 16) {
                        this.uid = input.readInt64();
                    } else if (tag == 26) {
                        this.sid = input.readString();
                    } else if (tag == 34) {
                        this.extend = input.readString();
                    } else if (tag == 40) {
                        // Tag 40 is field 5 as a varint, read as int64 here, whereas
                        // EndLiveBroadcast reads tag 40 as the filtered int32 endLiveType.
                        this.timestamp = input.readInt64();
                    } else if (tag != 48) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // Same 0-or-1 filter as in EndLiveBroadcast; rejected values leave
                        // publishType untouched.
                        int value2 = input.readInt32();
                        if (value2 == 0 || value2 == 1) {
                            this.publishType = value2;
                        }
                    }
                } else {
                    return this;
                }
            }
        }

        public static EndLiveUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EndLiveUnicast) MessageNano.mergeFrom(new EndLiveUnicast(), data);
        }

        public static EndLiveUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EndLiveUnicast().mergeFrom(input);
        }
    }

    /**
     * Field layout is identical to CheckLivePermissionResp (BaseResp as field 1, extend as field
     * 2), so bytes written by either class parse cleanly into the other.
     */
    public static final class EndLiveResp extends MessageNano {
        private static volatile EndLiveResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;

        public static EndLiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndLiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EndLiveResp() {
            clear();
        }

        public EndLiveResp clear() {
            this.baseResp = null;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * A null baseResp and an empty extend together produce no bytes at all for this message.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.extend.equals("")) {
                output.writeString(2, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.extend.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.extend);
            }
            return size;
        }

        /**
         * A BaseResp already set before this call is merged into, not replaced, when field 1
         * arrives.
         */
        public EndLiveResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                    } else if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extend = input.readString();
                    }
                } else {
                    return this;
                }
            }
        }

        public static EndLiveResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EndLiveResp) MessageNano.mergeFrom(new EndLiveResp(), data);
        }

        public static EndLiveResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EndLiveResp().mergeFrom(input);
        }
    }

    /**
     * Request with two strings, sid as field 1 and extend as field 2, neither of them checked.
     */
    public static final class EndLiveReq extends MessageNano {
        private static volatile EndLiveReq[] _emptyArray;
        public String extend;
        public String sid;

        public static EndLiveReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndLiveReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EndLiveReq() {
            clear();
        }

        public EndLiveReq clear() {
            this.sid = "";
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writing is skipped only for "", so a string of spaces is still sent.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.extend.equals("")) {
                output.writeString(2, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.extend.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.extend);
            }
            return size;
        }

        /**
         * Tag 10 reads sid, and the branch below catches every other tag except 18, which the else
         * reads into extend.
         */
        public EndLiveReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.sid = input.readString();
                    } else if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extend = input.readString();
                    }
                } else {
                    return this;
                }
            }
        }

        public static EndLiveReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EndLiveReq) MessageNano.mergeFrom(new EndLiveReq(), data);
        }

        public static EndLiveReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EndLiveReq().mergeFrom(input);
        }
    }

    /**
     * Response carrying a nested BaseResp plus three strings, numbered 1, 2, 3 and 5.
     */
    public static final class StartLiveResp extends MessageNano {
        private static volatile StartLiveResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;
        public String sid;
        public String streamToken;

        public static StartLiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartLiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StartLiveResp() {
            clear();
        }

        /**
         * baseResp returns to null rather than an empty BaseResp, so callers must check for null
         * before reading it.
         */
        public StartLiveResp clear() {
            this.baseResp = null;
            this.streamToken = "";
            this.sid = "";
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            // streamToken and sid are each written only when non-empty; an empty token therefore
            // reads back as "" with no marker telling it apart from a token that was never sent.
            if (!this.streamToken.equals("")) {
                output.writeString(2, this.streamToken);
            }
            if (!this.sid.equals("")) {
                output.writeString(3, this.sid);
            }
            // extend is field 5, and this class has no field 4. A tag 34 in the input is not
            // matched below and goes to WireFormatNano.parseUnknownField like any other unknown tag.
            if (!this.extend.equals("")) {
                output.writeString(5, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.streamToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.streamToken);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.sid);
            }
            if (!this.extend.equals("")) {
                // Field 5 has the same one-byte tag cost as field 4 would, since any field number
                // up to 15 fits in a one-byte tag.
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.extend);
            }
            return size;
        }

        public StartLiveResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                    } else if (tag == 18) {
                        this.streamToken = input.readString();
                    } else if (tag == 26) {
                        this.sid = input.readString();
                    } else if (tag != 42) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extend = input.readString();
                    }
                } else {
                    return this;
                }
            }
        }

        public static StartLiveResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StartLiveResp) MessageNano.mergeFrom(new StartLiveResp(), data);
        }

        public static StartLiveResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StartLiveResp().mergeFrom(input);
        }
    }

    /**
     * Request with nine fields numbered 1 to 9, mixing strings, int32 codes, a boolean, and two
     * enum-like codes that are filtered when read.
     */
    public static final class StartLiveReq extends MessageNano {
        private static volatile StartLiveReq[] _emptyArray;
        public String extend;
        public boolean forceEndExistLive;
        public String liveAuthToken;
        public int liveBzType;
        public int mediaType;
        public int publishType;
        public String sid;
        public String title;
        public String uploadCoverUrl;

        public static StartLiveReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartLiveReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StartLiveReq() {
            clear();
        }

        /**
         * forceEndExistLive resets to false, the value writeTo omits, so a cleared request writes
         * none of its nine fields.
         */
        public StartLiveReq clear() {
            this.sid = "";
            this.title = "";
            this.uploadCoverUrl = "";
            this.liveBzType = 0;
            this.mediaType = 0;
            this.extend = "";
            this.liveAuthToken = "";
            this.forceEndExistLive = false;
            this.publishType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.uploadCoverUrl.equals("")) {
                output.writeString(3, this.uploadCoverUrl);
            }
            if (this.liveBzType != 0) {
                output.writeInt32(4, this.liveBzType);
            }
            if (this.mediaType != 0) {
                output.writeInt32(5, this.mediaType);
            }
            if (!this.extend.equals("")) {
                output.writeString(6, this.extend);
            }
            if (!this.liveAuthToken.equals("")) {
                output.writeString(7, this.liveAuthToken);
            }
            // The boolean is written only when true, as tag 64 followed by a single byte 1, adding
            // 2 bytes in total.
            if (this.forceEndExistLive) {
                output.writeBool(8, this.forceEndExistLive);
            }
            if (this.publishType != 0) {
                output.writeInt32(9, this.publishType);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.uploadCoverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.uploadCoverUrl);
            }
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.liveBzType);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.mediaType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.extend);
            }
            if (!this.liveAuthToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.liveAuthToken);
            }
            if (this.forceEndExistLive) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.forceEndExistLive);
            }
            // Fields 1 to 9 all use one-byte tags, so each non-default scalar here adds one byte
            // plus its varint.
            if (this.publishType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(9, this.publishType);
            }
            return size;
        }

        public StartLiveReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.sid = input.readString();
                    } else if (tag == 18) {
                        this.title = input.readString();
                    } else if (tag == 26) {
                        this.uploadCoverUrl = input.readString();
                    } else if (tag == 32) {
                        this.liveBzType = input.readInt32();
                    } else if (tag == 40) {
                        // mediaType keeps only values 0 to 3; a 4 is read and dropped, and the
                        // field keeps its earlier value.
                        int value = input.readInt32();
                        if (value == 0 || value == 1 || value == 2 || value == 3) {
                            this.mediaType = value;
                        }
                    } else if (tag == 50) {
                        this.extend = input.readString();
                    } else if (tag == 58) {
                        this.liveAuthToken = input.readString();
                    } else if (tag == 64) {
                        // readBool treats any non-zero varint as true, so a sender writing 2 still
                        // yields true.
                        this.forceEndExistLive = input.readBool();
                    } else if (tag != 72) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // Tag 72 is field 9 as a varint: (9 << 3) | 0 = 72; publishType is limited
                        // to 0 or 1 as in the end-of-live notices.
                        int value2 = input.readInt32();
                        if (value2 == 0 || value2 == 1) {
                            this.publishType = value2;
                        }
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance; fields missing from the data keep
         * the defaults set by the constructor's clear().
         */
        public static StartLiveReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StartLiveReq) MessageNano.mergeFrom(new StartLiveReq(), data);
        }

        public static StartLiveReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StartLiveReq().mergeFrom(input);
        }
    }
}
