/*
 * Defines the nano message classes BaseResp and NoReply inside an interface used only as a
 * namespace, each with static parseFrom factories. BaseResp's constructor clears the five fields
 * to defaults. Its writeTo and computeSerializedSize then emit only non-default fields in
 * field-number order, and mergeFrom maps tags 8, 18, 24, 32 and 42 back to fields 1 to 5. NoReply
 * has no fields: its mergeFrom skips every tag until input ends, and its parseFrom factories
 * return an empty instance.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface Lpfm2ClientBase {
    public static final class BaseResp extends MessageNano {
        private static volatile BaseResp[] _emptyArray;
        public int code;
        public String message;
        public long timestamp;
        public int bzCode;
        public String bzMessage;

        /**
         * Creates one shared zero-length array on first use, published through the volatile field
         * under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        public static BaseResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BaseResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear here is what leaves the strings non-null before any writeTo or
         * computeSerializedSize runs.
         */
        public BaseResp() {
            clear();
        }

        /**
         * Returns this after resetting every field, and invalidates cachedSize so the next
         * serialized-size request recomputes.
         */
        public BaseResp clear() {
            code = 0;
            message = "";
            timestamp = 0L;
            bzCode = 0;
            bzMessage = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Omits zero numbers and empty strings. The same tests appear in computeSerializedSize and
         * must stay in step with it, since the buffer is sized from that result.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (code != 0) {
                output.writeInt32(1, code);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            if (timestamp != 0L) {
                output.writeInt64(3, timestamp);
            }
            if (bzCode != 0) {
                output.writeInt32(4, bzCode);
            }
            if (!bzMessage.equals("")) {
                output.writeString(5, bzMessage);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // For example, code = 1 and message = "ok" give 2 + 4 = 6 bytes. A negative code,
            // timestamp or bzCode takes ten varint bytes after its tag.
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            }
            if (bzCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, bzCode);
            }
            if (!bzMessage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, bzMessage);
            }
            return size;
        }

        /**
         * Each case tag is field number times 8 plus wire type: 8, 24 and 32 are varints for
         * fields 1, 3 and 4, and 18 and 42 are strings for fields 2 and 5. Merging overwrites only
         * the fields present in the input.
         */
        public BaseResp mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Only tags not matched below land here. A false result from WireFormatNano.parseUnknownField stops
                    // parsing.
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                    case 8: {
                        code = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                    case 24: {
                        timestamp = input.readInt64();
                        break;
                    }
                    case 32: {
                        bzCode = input.readInt32();
                        break;
                    }
                    case 42: {
                        bzMessage = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes into a fresh instance, so absent fields stay at their defaults. Malformed bytes
         * raise InvalidProtocolBufferNanoException.
         */
        public static BaseResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BaseResp(), data);
        }

        /**
         * Stream variant of the factory above, throwing IOException on read or format errors.
         */
        public static BaseResp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new BaseResp().mergeFrom(input);
        }
    }

    public static final class NoReply extends MessageNano {
        private static volatile NoReply[] _emptyArray;

        public static NoReply[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NoReply[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NoReply() {
            clear();
        }

        /**
         * Only the cached size needs invalidating, since there are no fields to reset.
         */
        public NoReply clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * With no fields, the loop ends on tag 0 or when WireFormatNano.parseUnknownField returns false, and both paths return
         * this instance.
         */
        public NoReply mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        /**
         * Succeeds for any well-formed input, because every field is skipped, and the result
         * carries no data. Malformed bytes still raise InvalidProtocolBufferNanoException.
         */
        public static NoReply parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NoReply(), data);
        }

        /**
         * Reads from the stream's current position, so the caller controls how much of the stream
         * is consumed.
         */
        public static NoReply parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new NoReply().mergeFrom(input);
        }
    }
}
