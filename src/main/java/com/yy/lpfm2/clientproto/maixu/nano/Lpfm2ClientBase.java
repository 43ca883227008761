package com.yy.lpfm2.clientproto.maixu.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

/**
 * Field numbers on the wire come from the tags matched in mergeFrom, not from the order the fields
 * are declared here.
 */
public interface Lpfm2ClientBase {
    public static final class BaseResp extends f {
        private static volatile BaseResp[] _emptyArray;
        public String bzMessage;
        public int bzCode;
        public String message;
        public int code;
        public long timestamp;

        /**
         * Creates one shared zero-length array on first use. The volatile field and the second
         * null check under the lock on e.c keep threads from publishing different arrays.
         */
        public static BaseResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new BaseResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Strings are reset to "" rather than null because writeTo and computeSerializedSize call
         * equals on them and would throw a NullPointerException on null.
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
         * A field holding 0 or "" is not written, so after a round trip it reads back the same as
         * one never set.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (code != 0) {
                output.a(1, code);
            }
            if (!message.equals("")) {
                output.a(2, message);
            }
            if (timestamp != 0L) {
                output.b(3, timestamp);
            }
            if (bzCode != 0) {
                output.a(4, bzCode);
            }
            if (!bzMessage.equals("")) {
                output.a(5, bzMessage);
            }
            super.writeTo(output);
        }

        /**
         * Each condition must match writeTo exactly. Otherwise the computed size disagrees with
         * the bytes actually written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.g(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.b(2, message);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.g(3, timestamp);
            }
            if (bzCode != 0) {
                size += CodedOutputByteBufferNano.g(4, bzCode);
            }
            if (!bzMessage.equals("")) {
                size += CodedOutputByteBufferNano.b(5, bzMessage);
            }
            return size;
        }

        /**
         * A tag is the field number shifted left 3 plus the wire type. For example, 8 = 1<<3|0 is
         * field 1 varint and 18 = 2<<3|2 is field 2 length-delimited. The message is not cleared
         * first, so absent fields keep their values. A repeated tag overwrites the earlier value.
         */
        public BaseResp mergeFrom(a input) throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Although listed first, default only gets tags not named below. When i.a
                    // returns false, parsing stops and keeps the fields read so far.
                    default: {
                        if (i.a(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }
                    }
                    case 8: {
                        code = input.g();
                        break;
                    }
                    case 18: {
                        message = input.k();
                        break;
                    }
                    case 24: {
                        timestamp = input.f();
                        break;
                    }
                    case 32: {
                        bzCode = input.g();
                        break;
                    }
                    case 42: {
                        bzMessage = input.k();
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
            String content = super.toString();
            // Falls back to the class name when the inherited text is null or empty.
            return content != null && !content.isEmpty() ? content : "BaseResp";
        }
    }

    public static final class NoReply extends f {
        private static volatile NoReply[] _emptyArray;


        public static NoReply[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new NoReply[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NoReply clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * With no fields, every non-zero tag reaches the default branch.
         */
        public NoReply mergeFrom(a input) throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (i.a(input, tag)) {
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
