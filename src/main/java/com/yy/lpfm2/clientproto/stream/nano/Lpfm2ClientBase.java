/*
 * Defines two protobuf-nano messages nested in one interface. BaseResp is a status record holding
 * code, message, timestamp, bzCode and bzMessage, and NoReply has no fields at all. Both use the
 * nano pattern: clear() resets defaults and cachedSize, and mergeFrom loops over tags. BaseResp
 * writes only fields that differ from their defaults, while NoReply only reads and skips whatever
 * fields arrive. Both override toString so it falls back to the class name when MessageNano's
 * printed form is null or empty.
 */
package com.yy.lpfm2.clientproto.stream.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientBase {
    /**
     * Field numbers 1 to 5 map to code, message, timestamp, bzCode and bzMessage. Zero and the
     * empty string are the unset values and are left out of the output.
     */
    public static final class BaseResp extends MessageNano {
        private static volatile BaseResp[] _emptyArray;
        public int code;
        /**
         * Must stay non-null; writeTo and computeSerializedSize call equals on it. The same holds
         * for bzMessage.
         */
        public String message;
        /**
         * Written as an int64 varint, so any negative value costs 10 bytes.
         */
        public long timestamp;
        public int bzCode;
        public String bzMessage;

        /**
         * Lazily creates one shared zero-length array under InternalNano.LAZY_INIT_LOCK and
         * returns that same instance on every later call.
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

        public BaseResp() {
            clear();
        }

        public BaseResp clear() {
            this.code = 0;
            this.message = "";
            this.timestamp = 0L;
            this.bzCode = 0;
            this.bzMessage = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * The conditions here must match computeSerializedSize one for one, or the cached size
         * would disagree with the bytes written.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }

            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }

            if (this.timestamp != 0L) {
                output.writeInt64(3, this.timestamp);
            }

            if (this.bzCode != 0) {
                output.writeInt32(4, this.bzCode);
            }

            if (!this.bzMessage.equals("")) {
                output.writeString(5, this.bzMessage);
            }

            super.writeTo(output);
        }

        /**
         * Example: code 200 gives computeInt32Size(1, 200) = 1 tag byte + 2 varint bytes = 3,
         * because 200 exceeds 127 and so needs a second varint byte.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }

            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }

            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
            }

            if (this.bzCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.bzCode);
            }

            if (!this.bzMessage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.bzMessage);
            }

            return size;
        }

        /**
         * Tags 8, 24 and 32 are varint fields 1, 3 and 4; tags 18 and 42 are length-delimited
         * strings for fields 2 and 5. Fields missing from the input keep their current values.
         */
        public BaseResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    case 24:
                        this.timestamp = input.readInt64();
                        break;
                    case 32:
                        this.bzCode = input.readInt32();
                        break;
                    case 42:
                        this.bzMessage = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Uses MessageNano's printed form and falls back to the literal class name only when that
         * form is null or empty.
         */
        public String toString() {
            String string = super.toString();
            return string != null && !string.isEmpty() ? string : "BaseResp";
        }
    }

    /**
     * Declares no fields. It relies on MessageNano's writeTo and computeSerializedSize, and its
     * mergeFrom only reads past incoming fields.
     */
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
         * There are no fields to reset, so only the cached size is invalidated.
         */
        public NoReply clear() {
            this.cachedSize = -1;
            return this;
        }

        /**
         * With no known fields, every tag other than 0 goes to WireFormatNano.parseUnknownField. Parsing stops at tag 0 or when
         * WireFormatNano.parseUnknownField returns false.
         */
        public NoReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Returns the literal "NoReply" when MessageNano's printed form is null or empty.
         */
        public String toString() {
            String string = super.toString();
            return string != null && !string.isEmpty() ? string : "NoReply";
        }
    }
}
