/*
 * Defines two protobuf nano message classes inside an interface used as a namespace, alongside an
 * empty nested interface AuditChan. PunishNotice holds six fields and AudioPunishPopUnicast holds
 * five, each a string, long or int. In both classes writeTo and computeSerializedSize visit the
 * fields in field-number order and skip defaults, and mergeFrom maps each wire tag back to its
 * field. The static parseFrom methods always decode into a fresh, cleared instance. PunishNotice's
 * mergeFrom also filters the int field auditChan, keeping only values 0 through 11.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface Lpfm2ClientAudit {
    public interface AuditChan {
    }

    public static final class PunishNotice extends MessageNano {
        private static volatile PunishNotice[] _emptyArray;
        public String sid;
        public long uid;
        public long expireTime;
        /**
         * mergeFrom only ever stores 0 through 11 here. writeTo sends whatever value a caller has
         * set, with no range check.
         */
        public int auditChan;
        public String reason;
        public String msg;

        /**
         * Creates one shared zero-length array on first use. The volatile field and the second
         * null check under the lock on InternalNano.LAZY_INIT_LOCK keep threads from publishing different arrays.
         */
        public static PunishNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PunishNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets all six fields and invalidates cachedSize. The strings must stay non-null because
         * writeTo and computeSerializedSize call equals on them.
         */
        public PunishNotice clear() {
            sid = "";
            uid = 0L;
            expireTime = 0L;
            auditChan = 0;
            reason = "";
            msg = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 6, each only when non-default. The conditions must mirror
         * computeSerializedSize, since the output buffer is sized from that count before writing.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            if (uid != 0L) {
                output.writeInt64(2, uid);
            }
            if (expireTime != 0L) {
                output.writeInt64(3, expireTime);
            }
            if (auditChan != 0) {
                output.writeInt32(4, auditChan);
            }
            if (!reason.equals("")) {
                output.writeString(5, reason);
            }
            if (!msg.equals("")) {
                output.writeString(6, msg);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // For example, sid = "ab" adds 4 bytes (one tag, one length byte, two characters), and
            // uid = 1 adds 2. A negative uid or expireTime adds ten payload bytes after the tag.
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, uid);
            }
            if (expireTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, expireTime);
            }
            if (auditChan != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, auditChan);
            }
            if (!reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, reason);
            }
            if (!msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, msg);
            }
            return size;
        }

        /**
         * The tags decode as field number times 8 plus wire type: 10 is field 1 as a string, 16,
         * 24 and 32 are fields 2 to 4 as varints, and 42 and 50 are fields 5 and 6 as strings.
         * Fields absent from the input keep their current values, and repeats overwrite earlier
         * ones.
         */
        public PunishNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Reached only for tags not listed below. A false result from WireFormatNano.parseUnknownField ends parsing
                    // with what was read so far.
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }
                    }
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 16: {
                        uid = input.readInt64();
                        break;
                    }
                    case 24: {
                        expireTime = input.readInt64();
                        break;
                    }
                    case 32: {
                        // The varint is always consumed, so parsing continues correctly, but a
                        // value outside 0 to 11 is dropped. For example, 12 leaves a fresh
                        // instance's auditChan at 0, and a previously merged value stays in place.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                auditChan = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 42: {
                        reason = input.readString();
                        break;
                    }
                    case 50: {
                        msg = input.readString();
                        break;
                    }
                }
            }
        }

        public PunishNotice() {
            clear();
        }

        /**
         * Decodes into a new instance, so fields missing from data stay at the defaults set by
         * clear. Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
         * returning a partial message.
         */
        public static PunishNotice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PunishNotice(), data);
        }

        /**
         * Reads from the stream's current position into a new instance. Read and format errors
         * surface as IOException.
         */
        public static PunishNotice parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PunishNotice().mergeFrom(input);
        }
    }

    public static final class AudioPunishPopUnicast extends MessageNano {
        private static volatile AudioPunishPopUnicast[] _emptyArray;
        public String tid;
        public String sid;
        public long uid;
        public String title;
        public String content;

        public static AudioPunishPopUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AudioPunishPopUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets all five fields and invalidates cachedSize. The strings must not become null,
         * because writing calls equals on each of them.
         */
        public AudioPunishPopUnicast clear() {
            tid = "";
            sid = "";
            uid = 0L;
            title = "";
            content = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order, skipping empty strings and a zero uid, with exactly the
         * conditions computeSerializedSize uses.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!tid.equals("")) {
                output.writeString(1, tid);
            }
            if (!sid.equals("")) {
                output.writeString(2, sid);
            }
            if (uid != 0L) {
                output.writeInt64(3, uid);
            }
            if (!title.equals("")) {
                output.writeString(4, title);
            }
            if (!content.equals("")) {
                output.writeString(5, content);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // For example, title = "hi" adds 4 bytes: a tag, a length byte and two characters. A
            // negative uid costs ten varint bytes after its tag.
            int size = super.computeSerializedSize();
            if (!tid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, tid);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, sid);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, uid);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, title);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, content);
            }
            return size;
        }

        /**
         * Tags 10, 18, 34 and 42 are fields 1, 2, 4 and 5 as length-delimited strings, and 24 is
         * field 3 as a varint. Values already on the instance survive unless the input carries
         * that field.
         */
        public AudioPunishPopUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Reached only for tags not listed below. A false result from WireFormatNano.parseUnknownField ends parsing
                    // with what was read so far.
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }
                    }
                    case 10: {
                        tid = input.readString();
                        break;
                    }
                    case 18: {
                        sid = input.readString();
                        break;
                    }
                    case 24: {
                        uid = input.readInt64();
                        break;
                    }
                    case 34: {
                        title = input.readString();
                        break;
                    }
                    case 42: {
                        content = input.readString();
                        break;
                    }
                }
            }
        }

        public AudioPunishPopUnicast() {
            clear();
        }

        /**
         * Starts from a cleared instance, so any field absent from data reads back as an empty
         * string or 0. Bad input raises InvalidProtocolBufferNanoException.
         */
        public static AudioPunishPopUnicast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AudioPunishPopUnicast(), data);
        }

        /**
         * Same decoding as the byte-array form, but from an existing stream, with errors surfacing
         * as IOException.
         */
        public static AudioPunishPopUnicast parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new AudioPunishPopUnicast().mergeFrom(input);
        }
    }
}
