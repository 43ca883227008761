package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

/**
 * Message types for the channel text-disable and drag-user calls. Each field is keyed on the wire
 * by tag = (field number << 3) | wire type. So 10 is field 1 length-delimited, 16 is field 2
 * varint, 24 is field 3 varint, 26 is field 3 length-delimited, and so on.
 */
public interface Lpfm2ClientChannel {

    /**
     * Request with sid as field 1, duration as field 2 and reason as field 3.
     */
    final class DisableChannelTextReq extends f {
        private static volatile DisableChannelTextReq[] _emptyArray;
        public int duration;
        public String reason;
        public String sid;

        /**
         * One shared zero-length array, created on first use. The field is volatile so the
         * unlocked null check sees a fully built array. The second check inside the lock stops two
         * threads from each creating one.
         */
        public static DisableChannelTextReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableChannelTextReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableChannelTextReq() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo omits, so a cleared message adds nothing
         * beyond the superclass output. Setting cachedSize to -1 marks any stored size as stale.
         */
        public DisableChannelTextReq clear() {
            sid = "";
            duration = 0;
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields holding their default (empty string, zero, false, null) are never written,
            // and a reader that gets nothing for a field keeps the default from clear(). The same
            // conditions must appear in computeSerializedSize, or the computed size won't match
            // the bytes written.
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (duration != 0) {
                output.a(2, duration);
            }
            if (!reason.equals("")) {
                output.a(3, reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. A field added to one method has to be added to the
            // other with the same condition.
            int i = super.computeSerializedSize();
            if (!sid.equals("")) {
                i += CodedOutputByteBufferNano.b(1, sid);
            }
            if (duration != 0) {
                i += CodedOutputByteBufferNano.g(2, duration);
            }
            if (!reason.equals("")) {
                return i + CodedOutputByteBufferNano.b(3, reason);
            }
            return i;
        }

        @Override
        public DisableChannelTextReq mergeFrom(a input) throws IOException {
            // Reads tags until tag 0, which ends the input. A scalar seen twice keeps the last
            // value, so merging onto an existing message overwrites only the fields present in the
            // input.
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.k();
                } else if (tag == 16) {
                    this.duration = input.g();
                } else if (tag == 26) {
                    this.reason = input.k();
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Both parseFrom overloads start from a fresh instance, so no earlier values carry into
         * the result.
         */
        public static DisableChannelTextReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DisableChannelTextReq(), data);
        }

        public static DisableChannelTextReq parseFrom(a input) throws IOException {
            return new DisableChannelTextReq().mergeFrom(input);
        }
    }

    final class DisableChannelTextResp extends f {
        private static volatile DisableChannelTextResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static DisableChannelTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableChannelTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableChannelTextResp() {
            clear();
        }

        public DisableChannelTextResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null baseResp is left off the wire entirely. The reader then sees baseResp as
            // null, not as an empty BaseResp.
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.baseResp != null) {
                return i + CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            return i;
        }

        @Override
        public DisableChannelTextResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!i.a(input, tag)) {
                        return this;
                    }
                } else {
                    // Nested messages are merged into the existing instance, so a repeated field 1
                    // accumulates into one BaseResp rather than replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                }
            }
        }

        public static DisableChannelTextResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DisableChannelTextResp(), data);
        }

        public static DisableChannelTextResp parseFrom(a input) throws IOException {
            return new DisableChannelTextResp().mergeFrom(input);
        }
    }

    /**
     * Broadcast form of the text disable, with sid, operatorUid, extend, reason and timestamp as
     * fields 1 to 5. operatorUid and timestamp are both 64-bit and are read with the same call.
     */
    final class DisableChannelTextBroadcast extends f {
        private static volatile DisableChannelTextBroadcast[] _emptyArray;
        public String extend;
        public long operatorUid;
        public String reason;
        public String sid;
        public long timestamp;

        public static DisableChannelTextBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableChannelTextBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableChannelTextBroadcast() {
            clear();
        }

        public DisableChannelTextBroadcast clear() {
            sid = "";
            operatorUid = 0L;
            extend = "";
            reason = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (operatorUid != 0L) {
                output.b(2, operatorUid);
            }
            if (!extend.equals("")) {
                output.a(3, extend);
            }
            if (!reason.equals("")) {
                output.a(4, reason);
            }
            if (timestamp != 0L) {
                output.b(5, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (!sid.equals("")) {
                i += CodedOutputByteBufferNano.b(1, sid);
            }
            if (operatorUid != 0L) {
                i += CodedOutputByteBufferNano.g(2, operatorUid);
            }
            if (!extend.equals("")) {
                i += CodedOutputByteBufferNano.b(3, extend);
            }
            if (!reason.equals("")) {
                i += CodedOutputByteBufferNano.b(4, reason);
            }
            if (timestamp != 0) {
                return i + CodedOutputByteBufferNano.g(5, timestamp);
            }
            return i;
        }

        @Override
        public DisableChannelTextBroadcast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.k();
                } else if (tag == 16) {
                    this.operatorUid = input.f();
                } else if (tag == 26) {
                    this.extend = input.k();
                } else if (tag == 34) {
                    this.reason = input.k();
                } else if (tag == 40) {
                    this.timestamp = input.f();
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static DisableChannelTextBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DisableChannelTextBroadcast(), data);
        }

        public static DisableChannelTextBroadcast parseFrom(a input) throws IOException {
            return new DisableChannelTextBroadcast().mergeFrom(input);
        }
    }

    final class DragUserToChannelReq extends f {
        private static volatile DragUserToChannelReq[] _emptyArray;
        public boolean dragAllUser;
        public String fromSid;
        public String toSid;
        public long[] uid;

        public static DragUserToChannelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragUserToChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DragUserToChannelReq() {
            clear();
        }

        /**
         * uid starts as a shared array rather than null. writeTo and mergeFrom still check for
         * null in case a caller assigns it.
         */
        public DragUserToChannelReq clear() {
            fromSid = "";
            toSid = "";
            uid = i.b;
            dragAllUser = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!fromSid.equals("")) {
                output.a(1, fromSid);
            }
            if (!toSid.equals("")) {
                output.a(2, toSid);
            }
            // uid is always written unpacked, one tag 24 per element, though mergeFrom also
            // accepts the packed form under tag 26. A null array and an empty array both write
            // nothing.
            if (uid != null && uid.length > 0) {
                for (int i = 0; i < uid.length; i++) {
                    output.b(3, uid[i]);
                }
            }
            // false is the default, so dragAllUser appears on the wire only when true.
            if (dragAllUser) {
                output.a(4, dragAllUser);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!fromSid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, fromSid);
            }
            if (!toSid.equals("")) {
                size += CodedOutputByteBufferNano.b(2, toSid);
            }
            if (uid != null && uid.length > 0) {
                int dataSize = 0;
                for (long element : uid) {
                    dataSize += CodedOutputByteBufferNano.g(element);
                }
                // Each element carries its own tag, and tag 24 fits in a single varint byte, hence
                // one extra byte per element. For uid = {1, 300} the data takes 1 + 2 bytes and
                // the tags add 2, so 5 bytes in all.
                size = (size + dataSize) + (uid.length * 1);
            }
            if (dragAllUser) {
                return size + CodedOutputByteBufferNano.b(4, dragAllUser);
            }
            return size;
        }

        @Override
        public DragUserToChannelReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fromSid = input.k();
                } else if (tag == 18) {
                    this.toSid = input.k();
                } else if (tag == 24) {
                    // unpacked repeated uid values
                    int arrayLength = i.b(input, 24);
                    // New values go after any uid already present, so merging two inputs
                    // concatenates their lists instead of replacing the first.
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[index + arrayLength];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    // Between values the tag in front of the next element is consumed, but not
                    // after the last one. The outer loop then reads the following field's tag
                    // itself, which is why this loop stops one short of the end.
                    for (; index < newArray.length - 1; index++) {
                        newArray[index] = input.f();
                        input.a();
                    }
                    newArray[index] = input.f();
                    this.uid = newArray;
                } else if (tag == 26) {
                    // packed repeated uid values
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    // Varint elements differ in width, so the element count comes from a first
                    // pass over the payload. The position is then rewound to here and the values
                    // are read a second time into the sized array.
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.f();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    // A null uid counts as zero existing elements here and in the copy and loop
                    // below.
                    long[] newArray2 = new long[((this.uid == null ? 0 : this.uid.length) + arrayLength2)];
                    if (this.uid != null) {
                        System.arraycopy(this.uid, 0, newArray2, 0, this.uid.length);
                    }
                    for (int i2 = this.uid == null ? 0 : this.uid.length; i2 < newArray2.length; i2++) {
                        newArray2[i2] = input.f();
                    }
                    this.uid = newArray2;
                    // Restores the limit held before this packed field, so the outer loop carries
                    // on within the enclosing message rather than stopping at the end of the
                    // payload.
                    input.e(limit);
                } else if (tag == 32) {
                    this.dragAllUser = input.j();
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static DragUserToChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DragUserToChannelReq(), data);
        }

        public static DragUserToChannelReq parseFrom(a input) throws IOException {
            return new DragUserToChannelReq().mergeFrom(input);
        }
    }

    final class DragUserToChannelResp extends f {
        private static volatile DragUserToChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static DragUserToChannelResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragUserToChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DragUserToChannelResp() {
            clear();
        }

        public DragUserToChannelResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.baseResp != null) {
                return i + CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            return i;
        }

        @Override
        public DragUserToChannelResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!i.a(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                }
            }
        }

        public static DragUserToChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DragUserToChannelResp(), data);
        }

        public static DragUserToChannelResp parseFrom(a input) throws IOException {
            return new DragUserToChannelResp().mergeFrom(input);
        }
    }

    /**
     * Broadcast of a drag, carrying the request's fields 1 to 4 plus toChannelInfo as field 5 and
     * timestamp as field 6 (tags 42 and 48).
     */
    final class DragUserToChannelBroadcast extends f {
        private static volatile DragUserToChannelBroadcast[] _emptyArray;
        public boolean dragAllUser;
        public String fromSid;
        public long timestamp;
        public ChannelInfo toChannelInfo;
        public String toSid;
        public long[] uid;

        public static DragUserToChannelBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragUserToChannelBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DragUserToChannelBroadcast() {
            clear();
        }

        public DragUserToChannelBroadcast clear() {
            fromSid = "";
            toSid = "";
            uid = i.b;
            dragAllUser = false;
            toChannelInfo = null;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!fromSid.equals("")) {
                output.a(1, fromSid);
            }
            if (!toSid.equals("")) {
                output.a(2, toSid);
            }
            if (uid != null && uid.length > 0) {
                for (int i = 0; i < uid.length; i++) {
                    output.b(3, uid[i]);
                }
            }
            if (dragAllUser) {
                output.a(4, dragAllUser);
            }
            if (toChannelInfo != null) {
                output.b(5, toChannelInfo);
            }
            if (timestamp != 0) {
                output.b(6, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!fromSid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, fromSid);
            }
            if (!toSid.equals("")) {
                size += CodedOutputByteBufferNano.b(2, toSid);
            }
            // Same sizing as in the request: the element sizes plus one tag byte per element.
            if (uid != null && uid.length > 0) {
                int dataSize = 0;
                for (long element : uid) {
                    dataSize += CodedOutputByteBufferNano.g(element);
                }
                size = (size + dataSize) + (uid.length * 1);
            }
            if (dragAllUser) {
                size += CodedOutputByteBufferNano.b(4, dragAllUser);
            }
            if (toChannelInfo != null) {
                size += CodedOutputByteBufferNano.d(5, toChannelInfo);
            }
            if (timestamp != 0) {
                return size + CodedOutputByteBufferNano.g(6, timestamp);
            }
            return size;
        }

        @Override
        public DragUserToChannelBroadcast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fromSid = input.k();
                } else if (tag == 18) {
                    this.toSid = input.k();
                } else if (tag == 24) {
                    // unpacked repeated uid values
                    int arrayLength = i.b(input, 24);
                    // Same appending rule as the request: values from a later input are added
                    // after those already held.
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[index + arrayLength];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    for (; index < newArray.length - 1; index++) {
                        newArray[index] = input.f();
                        input.a();
                    }
                    newArray[index] = input.f();
                    this.uid = newArray;
                } else if (tag == 26) {
                    // packed repeated uid values
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.f();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    long[] newArray2 = new long[((this.uid == null ? 0 : this.uid.length) + arrayLength2)];
                    if (this.uid != null) {
                        System.arraycopy(this.uid, 0, newArray2, 0, this.uid.length);
                    }
                    for (int i2 = this.uid == null ? 0 : this.uid.length; i2 < newArray2.length; i2++) {
                        newArray2[i2] = input.f();
                    }
                    this.uid = newArray2;
                    input.e(limit);
                } else if (tag == 32) {
                    this.dragAllUser = input.j();
                } else if (tag == 42) {
                    // toChannelInfo is created only when field 5 appears; otherwise it stays null
                    // as set by clear().
                    if (this.toChannelInfo == null) {
                        this.toChannelInfo = new ChannelInfo();
                    }
                    input.a(this.toChannelInfo);
                } else if (tag == 48) {
                    this.timestamp = input.f();
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static DragUserToChannelBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DragUserToChannelBroadcast(), data);
        }

        public static DragUserToChannelBroadcast parseFrom(a input) throws IOException {
            return new DragUserToChannelBroadcast().mergeFrom(input);
        }
    }

    /**
     * Unicast of a drag. Unlike the request and broadcast, field 3 here is operatorUid, a single
     * varint rather than the uid list, and there is no dragAllUser.
     */
    final class DragUserToChannelUnicast extends f {
        private static volatile DragUserToChannelUnicast[] _emptyArray;
        public String fromSid;
        public long operatorUid;
        public long timestamp;
        public ChannelInfo toChannelInfo;
        public String toSid;

        public static DragUserToChannelUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragUserToChannelUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DragUserToChannelUnicast() {
            clear();
        }

        public DragUserToChannelUnicast clear() {
            fromSid = "";
            toSid = "";
            operatorUid = 0L;
            toChannelInfo = null;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!fromSid.equals("")) {
                output.a(1, fromSid);
            }
            if (!toSid.equals("")) {
                output.a(2, toSid);
            }
            if (operatorUid != 0) {
                output.b(3, operatorUid);
            }
            if (toChannelInfo != null) {
                output.b(4, toChannelInfo);
            }
            if (timestamp != 0) {
                output.b(5, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (!fromSid.equals("")) {
                i += CodedOutputByteBufferNano.b(1, fromSid);
            }
            if (!toSid.equals("")) {
                i += CodedOutputByteBufferNano.b(2, toSid);
            }
            if (operatorUid != 0) {
                i += CodedOutputByteBufferNano.g(3, operatorUid);
            }
            if (toChannelInfo != null) {
                i += CodedOutputByteBufferNano.d(4, toChannelInfo);
            }
            if (timestamp != 0) {
                return i + CodedOutputByteBufferNano.g(5, timestamp);
            }
            return i;
        }

        @Override
        public DragUserToChannelUnicast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fromSid = input.k();
                } else if (tag == 18) {
                    this.toSid = input.k();
                } else if (tag == 24) {
                    // Tag 24 is field 3 as a varint, matching the request's uid tag number but
                    // holding a single operatorUid value.
                    this.operatorUid = input.f();
                } else if (tag == 34) {
                    if (this.toChannelInfo == null) {
                        this.toChannelInfo = new ChannelInfo();
                    }
                    input.a(this.toChannelInfo);
                } else if (tag == 40) {
                    this.timestamp = input.f();
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static DragUserToChannelUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DragUserToChannelUnicast(), data);
        }

        public static DragUserToChannelUnicast parseFrom(a input) throws IOException {
            return new DragUserToChannelUnicast().mergeFrom(input);
        }
    }
}
