/*
 * Defines two protobuf nano message classes, BaseResp and NoReply, nested in an interface that
 * serves only as a namespace. BaseResp carries two int codes, two strings, and a long timestamp.
 * Its writeTo and computeSerializedSize walk the same five fields in field-number order and skip
 * any field still at its default, and mergeFrom reads them back by wire tag. NoReply has no fields
 * and only skips whatever tags arrive. Both constructors call clear, so the string fields start as
 * the empty string instead of null, which the equals checks during writing rely on.
 */
package com.yy.lpfm2.clientproto.maixu.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface Lpfm2ClientBase {
    public static final class BaseResp extends MessageNano {
        private static volatile BaseResp[] _emptyArray;
        public String bzMessage;
        public int bzCode;
        public String message;
        public int code;
        public long timestamp;

        /**
         * Creates one shared zero-length array on first use. The volatile field and the second
         * null check under the lock on InternalNano.LAZY_INIT_LOCK keep threads from publishing different arrays.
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
         * Sets every field to its protobuf default and sets cachedSize to -1, so the next size
         * request recomputes instead of reusing a stale count. It returns this so calls can chain.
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
         * A field equal to its default is left out, so a reader cannot tell code 0 from an unset
         * code. These conditions must stay identical to those in computeSerializedSize, or the
         * written bytes will not match the size computed for them. A null string field here throws
         * NullPointerException.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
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
            // Each present field costs a tag byte plus its payload. For example, code = 300 takes
            // one tag byte plus a two-byte varint, 3 bytes in all, while a negative code or
            // timestamp takes ten payload bytes because the varint is sign-extended.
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
         * Tags are the field number shifted left three bits, ORed with the wire type: 8 is field 1
         * as a varint, 18 is field 2 as a length-delimited string, and 42 is field 5. Nothing is
         * cleared first, so fields absent from the input keep their current values, and a field
         * seen twice keeps the last one read.
         */
        public BaseResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Although listed first, default only gets tags not named below. When WireFormatNano.parseUnknownField
                    // returns false, parsing stops and keeps the fields read so far.
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }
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

        public BaseResp() {
            clear();
        }

        @Override
        public String toString() {
            // Falls back to the bare class name when the MessageNano text form is null or empty.
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "BaseResp";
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

        /**
         * Only the cached size needs resetting. NoReply does not override writeTo or
         * computeSerializedSize, so the MessageNano versions apply.
         */
        public NoReply clear() {
            cachedSize = -1;
            return this;
        }

        public NoReply mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Every nonzero tag reaches default, since no field tags are listed.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }
                    }
                }
            }
        }

        public NoReply() {
            clear();
        }

        @Override
        public String toString() {
            String content = super.toString();
            return content != null && !content.isEmpty() ? content : "NoReply";
      }
    }
}
