package com.yy.lpfm2.clientproto.stream.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

/**
 * Shared response header and an empty message type.
 */
public interface Lpfm2ClientBase {
    /**
     * Result header with code, message, timestamp, bzCode and bzMessage. Each field is omitted on
     * the wire while it holds 0 or an empty string, and reads back as that default.
     */
    public static final class BaseResp extends f {
        private static volatile BaseResp[] _emptyArray;
        public int code;
        public String message;
        public long timestamp;
        public int bzCode;
        public String bzMessage;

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

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.a(1, this.code);
            }

            if (!this.message.equals("")) {
                output.a(2, this.message);
            }

            // timestamp is a long, so 0L is the value that leaves it off the wire.
            if (this.timestamp != 0L) {
                output.b(3, this.timestamp);
            }

            if (this.bzCode != 0) {
                output.a(4, this.bzCode);
            }

            if (!this.bzMessage.equals("")) {
                output.a(5, this.bzMessage);
            }

            super.writeTo(output);
        }

        /**
         * Conditions mirror writeTo field by field; any mismatch makes the size disagree with the
         * bytes written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.g(1, this.code);
            }

            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.b(2, this.message);
            }

            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.g(3, this.timestamp);
            }

            if (this.bzCode != 0) {
                size += CodedOutputByteBufferNano.g(4, this.bzCode);
            }

            if (!this.bzMessage.equals("")) {
                size += CodedOutputByteBufferNano.b(5, this.bzMessage);
            }

            return size;
        }

        public BaseResp mergeFrom(a input) throws IOException {
            while(true) {
                int tag = input.a();
                // 8 = 1<<3|0 is code, 18 = 2<<3|2 is message, 24 = 3<<3|0 is timestamp, 32 =
                // 4<<3|0 is bzCode, and 42 = 5<<3|2 is bzMessage.
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.g();
                        break;
                    case 18:
                        this.message = input.k();
                        break;
                    case 24:
                        this.timestamp = input.f();
                        break;
                    case 32:
                        this.bzCode = input.g();
                        break;
                    case 42:
                        this.bzMessage = input.k();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Falls back to the class name when the inherited toString gives null or an empty string.
         */
        public String toString() {
            String string = super.toString();
            return string != null && !string.isEmpty() ? string : "BaseResp";
        }
    }

    /**
     * Message with no fields of its own; clear only resets cachedSize.
     */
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

        public NoReply() {
            clear();
        }

        public NoReply clear() {
            this.cachedSize = -1;
            return this;
        }

        /**
         * With no known fields, every tag other than 0 goes to i.a. Parsing stops at tag 0 or when
         * i.a returns false.
         */
        public NoReply mergeFrom(a input) throws IOException {
            while(true) {
                int tag = input.a();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public String toString() {
            String string = super.toString();
            return string != null && !string.isEmpty() ? string : "NoReply";
        }
    }
}
