package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;
import java.util.Map;

/**
 * Message types for kicking users, banning by IP and checking ban status. Wire tags follow the
 * protobuf rule tag = field number << 3 | wire type, so tag 10 is field 1 length-delimited, tag 16
 * is field 2 varint and tag 18 is field 2 length-delimited.
 */
public interface Lpfm2ClientChannel {

    public static final class KickUserReq extends f {
        private static volatile KickUserReq[] _emptyArray;
        public int duration;
        public String reason;
        public String sid;
        public long[] uid;

        /**
         * Double-checked lazy creation. The volatile field publishes the shared zero-length array
         * to other threads, and the inner null check keeps it from being created twice.
         */
        public static KickUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new KickUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KickUserReq() {
            clear();
        }

        /**
         * Restores every field to its default, and the constructor relies on this for initial
         * values. A cachedSize of -1 marks the size as not yet computed.
         */
        public KickUserReq clear() {
            this.sid = "";
            this.uid = i.b;
            this.duration = 0;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid and reason must be non-null because equals is called on them directly. An empty
            // string is the default and is left out of the output.
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            // writeTo only produces the unpacked form, one tag-16 entry per element. mergeFrom
            // accepts both that form and the packed tag-18 form.
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.b(2, this.uid[i]);
                }
            }
            if (this.duration != 0) {
                output.a(3, this.duration);
            }
            if (!this.reason.equals("")) {
                output.a(4, this.reason);
            }
            super.writeTo(output);
        }

        /**
         * The conditions here must match writeTo field by field. A field that is counted but not
         * written, or written but not counted, makes the computed size disagree with the bytes
         * actually emitted.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.g(element);
                }
                // Each element is written as its own field 2 entry, and tag 16 fits in one byte,
                // so one tag byte per element is added to the summed element sizes. For example,
                // three elements add 3 bytes of tags.
                size = (size + dataSize) + (this.uid.length * 1);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.g(3, this.duration);
            }
            if (this.reason.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.b(4, this.reason);
        }

        public KickUserReq mergeFrom(a input) throws IOException {
            while (true) {
                // Tags handled: 10 is sid (field 1), 16 or 18 is uid (field 2), 24 is duration
                // (field 3) and 34 is reason (field 4). Tag 0 ends the loop and returns the
                // message.
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.k();
                } else if (tag == 16) {
                    // unpacked repeated values
                    int arrayLength = i.b(input, 16);
                    // A merge keeps earlier values and appends the new ones after them, so uid [5]
                    // followed by two more tag-16 entries becomes three elements.
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    // The last element is read after this loop, so no input.a() call follows it;
                    // the outer loop makes that call to fetch the next tag. With arrayLength 3 and
                    // no earlier values, slots 0 and 1 are filled here and slot 2 below.
                    while (index < newArray.length - 1) {
                        newArray[index] = input.f();
                        input.a();
                        index++;
                    }
                    // This read needs at least one new slot. With arrayLength 0 the index would
                    // equal newArray.length.
                    newArray[index] = input.f();
                    this.uid = newArray;
                } else if (tag == 18) {
                    // packed values: count them first, then rewind and read
                    int limit = input.d(input.s());
                    int pos = input.y();
                    int arrayLength = 0;
                    // Counting first lets the array be allocated once at its exact size. The
                    // reading pass below must consume exactly as many values as were counted here.
                    while (input.w() > 0) {
                        input.f();
                        arrayLength++;
                    }
                    // Goes back to pos so the counted values are read a second time, now into the
                    // array.
                    input.f(pos);
                    // Existing values stay in front: uid [5] merged with packed values 7 and 8
                    // gives [5, 7, 8].
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    while (index < newArray.length) {
                        newArray[index] = input.f();
                        index++;
                    }
                    this.uid = newArray;
                    // The value captured at the start of this branch is handed back only after
                    // both passes are done.
                    input.e(limit);
                } else if (tag == 24) {
                    this.duration = input.g();
                } else if (tag != 34) {
                    // If this call returns false, parsing stops and the message built so far is
                    // returned without error.
                    if (!i.a(input, tag)) {
                        return this;
                    }
                } else {
                    this.reason = input.k();
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance; the stream overload below merges into a
         * fresh instance instead.
         */
        public static KickUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new KickUserReq(), data);
        }

        public static KickUserReq parseFrom(a input) throws IOException {
            return new KickUserReq().mergeFrom(input);
        }
    }

    public static final class KickUserResp extends f {
        private static volatile KickUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static KickUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new KickUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KickUserResp() {
            clear();
        }

        public KickUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            return size;
        }

        public KickUserResp mergeFrom(a input) throws IOException {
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
                    // An existing baseResp is reused, so a repeated field 1 merges into the same
                    // object instead of replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                }
            }
        }

        public static KickUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new KickUserResp(), data);
        }

        public static KickUserResp parseFrom(a input) throws IOException {
            return new KickUserResp().mergeFrom(input);
        }
    }

    public static final class UserKickedUnicast extends f {
        private static volatile UserKickedUnicast[] _emptyArray;
        public String extend;
        public int kickOutType;
        public Lpfm2ClientAudit.PunishNotice punishNotice;
        public String reason;
        public String sid;
        public long timestamp;

        public static UserKickedUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserKickedUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserKickedUnicast() {
            clear();
        }

        public UserKickedUnicast clear() {
            this.sid = "";
            this.extend = "";
            this.kickOutType = 0;
            this.punishNotice = null;
            this.reason = "";
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid, extend and reason must be non-null here, since equals is called on them.
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (!this.extend.equals("")) {
                output.a(2, this.extend);
            }
            // A kickOutType of 0 is never written, so a sender's 0 and a missing field 3 read back
            // the same.
            if (this.kickOutType != 0) {
                output.a(3, this.kickOutType);
            }
            if (this.punishNotice != null) {
                output.b(4, this.punishNotice);
            }
            if (!this.reason.equals("")) {
                output.a(5, this.reason);
            }
            // timestamp uses varint field 6 (tag 48), and 0 is omitted like the other defaults.
            if (this.timestamp != 0) {
                output.b(6, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.b(2, this.extend);
            }
            if (this.kickOutType != 0) {
                size += CodedOutputByteBufferNano.g(3, this.kickOutType);
            }
            if (this.punishNotice != null) {
                size += CodedOutputByteBufferNano.d(4, this.punishNotice);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.b(5, this.reason);
            }
            if (this.timestamp != 0) {
                return size + CodedOutputByteBufferNano.g(6, this.timestamp);
            }
            return size;
        }

        /**
         * Tags handled: 10 sid, 18 extend, 24 kickOutType, 34 punishNotice, 42 reason and 48
         * timestamp, each being its field number shifted left by 3 plus the wire type.
         */
        public UserKickedUnicast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.k();
                } else if (tag == 18) {
                    this.extend = input.k();
                } else if (tag == 24) {
                    int value = input.g();
                    // Values outside 0 to 6 are dropped, and kickOutType keeps what it held
                    // before, which is 0 right after clear().
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.kickOutType = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 34) {
                    // As with baseResp, a second field 4 merges into the punishNotice already
                    // present.
                    if (this.punishNotice == null) {
                        this.punishNotice = new Lpfm2ClientAudit.PunishNotice();
                    }
                    input.a(this.punishNotice);
                } else if (tag == 42) {
                    this.reason = input.k();
                } else if (tag != 48) {
                    if (!i.a(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = input.f();
                }
            }
        }

        public static UserKickedUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new UserKickedUnicast(), data);
        }

        public static UserKickedUnicast parseFrom(a input) throws IOException {
            return new UserKickedUnicast().mergeFrom(input);
        }
    }

    public static final class BanIpByUserReq extends f {
        private static volatile BanIpByUserReq[] _emptyArray;
        public int banScope;
        public int duration;
        public String reason;
        public String sid;
        public long uid;

        public static BanIpByUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new BanIpByUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BanIpByUserReq() {
            clear();
        }

        public BanIpByUserReq clear() {
            this.sid = "";
            this.uid = 0;
            this.duration = 0;
            this.banScope = 0;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (this.uid != 0) {
                output.b(2, this.uid);
            }
            if (this.duration != 0) {
                output.a(3, this.duration);
            }
            if (this.banScope != 0) {
                output.a(4, this.banScope);
            }
            if (!this.reason.equals("")) {
                output.a(5, this.reason);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo. uid, duration and banScope are counted only when non-zero, and sid
            // and reason only when non-empty.
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.g(2, this.uid);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.g(3, this.duration);
            }
            if (this.banScope != 0) {
                size += CodedOutputByteBufferNano.g(4, this.banScope);
            }
            if (this.reason.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.b(5, this.reason);
        }

        /**
         * uid here is a single value, so if tag 16 appears more than once, the last occurrence
         * wins.
         */
        public BanIpByUserReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.k();
                } else if (tag == 16) {
                    this.uid = input.f();
                } else if (tag == 24) {
                    this.duration = input.g();
                } else if (tag == 32) {
                    int value = input.g();
                    // Values outside 0 to 3 are dropped, leaving banScope at its previous value,
                    // which is 0 after clear().
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.banScope = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag != 42) {
                    if (!i.a(input, tag)) {
                        return this;
                    }
                } else {
                    this.reason = input.k();
                }
            }
        }

        public static BanIpByUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new BanIpByUserReq(), data);
        }

        public static BanIpByUserReq parseFrom(a input) throws IOException {
            return new BanIpByUserReq().mergeFrom(input);
        }
    }

    public static final class BanIpByUserResp extends f {
        private static volatile BanIpByUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static BanIpByUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new BanIpByUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BanIpByUserResp() {
            clear();
        }

        public BanIpByUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            return size;
        }

        public BanIpByUserResp mergeFrom(a input) throws IOException {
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

        public static BanIpByUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new BanIpByUserResp(), data);
        }

        public static BanIpByUserResp parseFrom(a input) throws IOException {
            return new BanIpByUserResp().mergeFrom(input);
        }
    }

    public static final class IsUserBannedReq extends f {
        private static volatile IsUserBannedReq[] _emptyArray;
        public String sid;
        public long[] uid;

        public static IsUserBannedReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsUserBannedReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsUserBannedReq() {
            clear();
        }

        public IsUserBannedReq clear() {
            this.sid = "";
            this.uid = i.b;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            // Same unpacked output as KickUserReq.uid: one tag-16 entry per element, and nothing
            // at all when uid is null or empty.
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.b(2, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            // Returns with no uid bytes when the array is null or empty, matching the skip in
            // writeTo.
            if (this.uid == null || this.uid.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long element : this.uid) {
                dataSize += CodedOutputByteBufferNano.g(element);
            }
            return (size + dataSize) + (this.uid.length * 1);
        }

        public IsUserBannedReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.k();
                } else if (tag == 16) {
                    // unpacked repeated values
                    int arrayLength = i.b(input, 16);
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    // The final element is read outside the loop so the outer loop makes the next
                    // input.a() call itself.
                    while (index < newArray.length - 1) {
                        newArray[index] = input.f();
                        input.a();
                        index++;
                    }
                    newArray[index] = input.f();
                    this.uid = newArray;
                } else if (tag == 18) {
                    // packed values: count them first, then rewind and read
                    int limit = input.d(input.s());
                    int pos = input.y();
                    int arrayLength = 0;
                    while (input.w() > 0) {
                        input.f();
                        arrayLength++;
                    }
                    // Rewinds so the values counted above are read again into newArray.
                    input.f(pos);
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    while (index < newArray.length) {
                        newArray[index] = input.f();
                        index++;
                    }
                    this.uid = newArray;
                    input.e(limit);
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static IsUserBannedReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new IsUserBannedReq(), data);
        }

        public static IsUserBannedReq parseFrom(a input) throws IOException {
            return new IsUserBannedReq().mergeFrom(input);
        }
    }

    public static final class IsUserBannedResp extends f {
        private static volatile IsUserBannedResp[] _emptyArray;
        public Map<Long, Boolean> banStatus;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static IsUserBannedResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsUserBannedResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsUserBannedResp() {
            clear();
        }

        public IsUserBannedResp clear() {
            this.baseResp = null;
            // banStatus is null after clear() and is then left out of the output. A non-null empty
            // map is still passed to the call in writeTo.
            this.banStatus = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (this.banStatus != null) {
                e.a(output, this.banStatus, 2, 3, 8);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            if (this.banStatus != null) {
                // The field-2 arguments match those used in writeTo, which keeps the computed size
                // in line with what is written.
                return size + e.a(this.banStatus, 2, 3, 8);
            }
            return size;
        }

        public IsUserBannedResp mergeFrom(a input) throws IOException {
            // One factory is obtained per mergeFrom call and shared by every banStatus entry read
            // during that call.
            MapFactories.MapFactory mapFactory = MapFactories.a();
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                    } else {
                        // banStatus arrives as field 2 (tag 18). The current map is passed in and
                        // replaced by the returned one, so several tag-18 entries all go through
                        // the same call.
                        this.banStatus = e.a(input, this.banStatus, mapFactory, 3, 8, null, 8, 16);
                    }
                } else {
                    // A repeated field 1 merges into the baseResp already present.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                }
            }
        }

        public static IsUserBannedResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new IsUserBannedResp(), data);
        }

        public static IsUserBannedResp parseFrom(a input) throws IOException {
            return new IsUserBannedResp().mergeFrom(input);
        }
    }

    public static final class UnbanUserResp extends f {
        private static volatile UnbanUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static UnbanUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnbanUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnbanUserResp() {
            clear();
        }

        public UnbanUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            return size;
        }

        public UnbanUserResp mergeFrom(a input) throws IOException {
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
                    // As in the other responses, a repeated field 1 merges into the existing
                    // baseResp.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                }
            }
        }

        public static UnbanUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new UnbanUserResp(), data);
        }

        public static UnbanUserResp parseFrom(a input) throws IOException {
            return new UnbanUserResp().mergeFrom(input);
        }
    }
}
