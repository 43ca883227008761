package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

/**
 * Message classes for guest text status and for banning and unbanning users. Each class writes
 * only fields that differ from their defaults, so a field set to 0, false or "" reads back the
 * same as one never set.
 */
public interface Lpfm2ClientChannel {

    /**
     * Wire field numbers are sid 1, status 2, operatorUid 3, timestamp 4, which is not the order
     * the fields are declared in.
     */
    final class GuestTextStatusBroadcast extends f {
        private static volatile GuestTextStatusBroadcast[] _emptyArray;
        public long operatorUid;
        public String sid;
        public long timestamp;
        public boolean status;

        /**
         * Double-checked lazy creation of one shared zero-length array. The volatile field is what
         * makes a non-null value seen outside the lock point to a fully built array.
         */
        public static GuestTextStatusBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuestTextStatusBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            // This must skip exactly the fields writeTo skips. A field counted here but not
            // written, or the other way round, makes the reported size disagree with the bytes
            // written.
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.status) {
                computeSerializedSize += CodedOutputByteBufferNano.b(2, this.status);
            }
            if (this.operatorUid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.g(3, this.operatorUid);
            }
            // A zero timestamp adds nothing, matching writeTo, which does not write it.
            return this.timestamp != 0 ? computeSerializedSize + CodedOutputByteBufferNano.g(4, this.timestamp) : computeSerializedSize;
        }

        public GuestTextStatusBroadcast clear() {
            this.sid = "";
            this.status = false;
            this.operatorUid = 0;
            this.timestamp = 0;
            // cachedSize is set back to -1 together with the fields.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GuestTextStatusBroadcast mergeFrom(a input) throws IOException {
            while (true) {
                // Each tag is the field number shifted left by three, plus the wire type. For
                // example 10 = 1<<3|2 is sid as length-delimited, 16 = 2<<3|0 is status as a
                // varint, and 24 and 32 are fields 3 and 4 as varints.
                int tag = input.a();
                switch (tag) {
                    // A tag of 0 ends parsing; no field uses number 0.
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.k();
                        break;
                    case 16:
                        this.status = input.j();
                        break;
                    case 24:
                        this.operatorUid = input.f();
                        break;
                    case 32:
                        this.timestamp = input.f();
                        break;
                    // Tags not listed above go to i.a. When it returns false, parsing stops and
                    // keeps what has been read so far. A scalar that appears twice keeps its last
                    // value.
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GuestTextStatusBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GuestTextStatusBroadcast(), data);
        }

        public static GuestTextStatusBroadcast parseFrom(a input) throws IOException {
            return new GuestTextStatusBroadcast().mergeFrom(input);
        }

        /**
         * Calling clear here means sid starts as "" and not null. writeTo and
         * computeSerializedSize call sid.equals, so a caller that sets sid to null makes them
         * throw.
         */
        public GuestTextStatusBroadcast() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.a(1, this.sid);
            }
            if (this.status) {
                codedOutputByteBufferNano.a(2, this.status);
            }
            if (this.operatorUid != 0) {
                codedOutputByteBufferNano.b(3, this.operatorUid);
            }
            if (this.timestamp != 0) {
                codedOutputByteBufferNano.b(4, this.timestamp);
            }
            // Fields not listed in this class are handed to the superclass after the known fields.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request carrying only sid, as field 1 with tag 10.
     */
    final class GetGuestTextStatusReq extends f {
        private static volatile GetGuestTextStatusReq[] _emptyArray;
        public String sid;

        public static GetGuestTextStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGuestTextStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            return !this.sid.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.b(1, this.sid) : computeSerializedSize;
        }

        public GetGuestTextStatusReq clear() {
            this.sid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetGuestTextStatusReq mergeFrom(a input) throws IOException {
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
                    this.sid = input.k();
                }
            }
        }

        public static GetGuestTextStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetGuestTextStatusReq(), data);
        }

        public static GetGuestTextStatusReq parseFrom(a input) throws IOException {
            return new GetGuestTextStatusReq().mergeFrom(input);
        }

        public GetGuestTextStatusReq() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.a(1, this.sid);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with baseResp as field 1 (tag 10) and guestTextStatus as field 2 (tag 16). A null
     * baseResp is neither counted nor written.
     */
    final class GetGuestTextStatusResp extends f {
        private static volatile GetGuestTextStatusResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public boolean guestTextStatus;

        public static GetGuestTextStatusResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGuestTextStatusResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            return this.guestTextStatus ? computeSerializedSize + CodedOutputByteBufferNano.b(2, this.guestTextStatus) : computeSerializedSize;
        }

        public GetGuestTextStatusResp clear() {
            this.baseResp = null;
            this.guestTextStatus = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetGuestTextStatusResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A second field 1 merges into the existing baseResp object instead of
                    // replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                } else if (tag == 16) {
                    this.guestTextStatus = input.j();
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static GetGuestTextStatusResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetGuestTextStatusResp(), data);
        }

        public static GetGuestTextStatusResp parseFrom(a input) throws IOException {
            return new GetGuestTextStatusResp().mergeFrom(input);
        }

        public GetGuestTextStatusResp() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.baseResp != null) {
                codedOutputByteBufferNano.b(1, this.baseResp);
            }
            if (this.guestTextStatus) {
                codedOutputByteBufferNano.a(2, this.guestTextStatus);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Field numbers are sid 1, uid 2, duration 3, banScope 4, reason 5 (tag 42). sid and reason
     * must not be null, but uid may be null or empty.
     */
    final class BanUserReq extends f {
        private static volatile BanUserReq[] _emptyArray;
        public int banScope;
        public int duration;
        public String reason;
        public String sid;
        public long[] uid;

        public static BanUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new BanUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.b(1, this.sid);
            }
            // Worked size example: for uid {5, 300}, the values take 1 + 2 bytes, plus one tag
            // byte each, giving 5 bytes.
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long value : this.uid) {
                    dataSize += CodedOutputByteBufferNano.g(value);
                }
                // The "* 1" is one tag byte per value. writeTo emits uid unpacked, once per
                // element, and tag 16 fits in a single byte.
                computeSerializedSize = (computeSerializedSize + dataSize) + (this.uid.length * 1);
            }
            if (this.duration != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.g(3, this.duration);
            }
            if (this.banScope != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.g(4, this.banScope);
            }
            return !this.reason.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.b(5, this.reason) : computeSerializedSize;
        }

        public BanUserReq clear() {
            this.sid = "";
            this.uid = i.b;
            this.duration = 0;
            this.banScope = 0;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public BanUserReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                int index;
                long[] newArray;
                switch (tag) {
                    case 10:
                        this.sid = input.k();
                        break;
                    case 16:
                        // Tag 16 is an unpacked uid value. Any values already in uid are kept, and
                        // the new ones are appended after them.
                        int arrayLength = i.b(input, 16);
                        if (this.uid == null) {
                            index = 0;
                        } else {
                            index = this.uid.length;
                        }
                        newArray = new long[arrayLength + index];
                        if (index != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, index);
                        }
                        // The loop fills every slot but the last, calling input.a() between
                        // values; this is the same call the outer loop uses to get a tag. The last
                        // value is read without that call, so the outer loop's next input.a()
                        // picks up the following tag.
                        while (index < newArray.length - 1) {
                            newArray[index] = input.f();
                            input.a();
                            index++;
                        }
                        newArray[index] = input.f();
                        this.uid = newArray;
                        break;
                    case 18:
                        // packed encoding: count the values, rewind, then read them
                        int oldLimit = input.d(input.s());
                        int startPosition = input.y();
                        int count = 0;
                        while (input.w() > 0) {
                            input.f();
                            count++;
                        }
                        // The second pass starts from the saved position, so it reads exactly the
                        // count values found by the first pass.
                        input.f(startPosition);
                        // Packed and unpacked occurrences both append to uid, so a message mixing
                        // tags 16 and 18 keeps every value in arrival order.
                        if (this.uid == null) {
                            index = 0;
                        } else {
                            index = this.uid.length;
                        }
                        newArray = new long[count + index];
                        if (index != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, index);
                        }
                        while (index < newArray.length) {
                            newArray[index] = input.f();
                            index++;
                        }
                        this.uid = newArray;
                        // The value saved in oldLimit before the first pass is handed back only
                        // after both passes. Later tags are read after this.
                        input.e(oldLimit);
                        break;
                    case 24:
                        // duration is read and written as an int varint on field 3.
                        this.duration = input.g();
                        break;
                    case 32:
                        // Only banScope values 0 to 3 are stored. Any other value is dropped, and
                        // banScope keeps whatever it held before rather than being reset to 0.
                        int value = input.g();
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
                        break;
                    case 42:
                        this.reason = input.k();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BanUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new BanUserReq(), data);
        }

        public static BanUserReq parseFrom(a input) throws IOException {
            return new BanUserReq().mergeFrom(input);
        }

        public BanUserReq() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.a(1, this.sid);
            }
            // uid is always written unpacked with field number 2, although mergeFrom also accepts
            // the packed form, tag 18.
            if (this.uid != null && this.uid.length > 0) {
                for (long value : this.uid) {
                    codedOutputByteBufferNano.b(2, value);
                }
            }
            if (this.duration != 0) {
                codedOutputByteBufferNano.a(3, this.duration);
            }
            if (this.banScope != 0) {
                codedOutputByteBufferNano.a(4, this.banScope);
            }
            if (!this.reason.equals("")) {
                codedOutputByteBufferNano.a(5, this.reason);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with only baseResp as field 1. A repeated field 1 merges into the same object.
     */
    final class BanUserResp extends f {
        private static volatile BanUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static BanUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new BanUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            return this.baseResp != null ? computeSerializedSize + CodedOutputByteBufferNano.d(1, this.baseResp) : computeSerializedSize;
        }

        public BanUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public BanUserResp mergeFrom(a input) throws IOException {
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

        public static BanUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new BanUserResp(), data);
        }

        public static BanUserResp parseFrom(a input) throws IOException {
            return new BanUserResp().mergeFrom(input);
        }

        public BanUserResp() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.baseResp != null) {
                codedOutputByteBufferNano.b(1, this.baseResp);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Field numbers are sid 1, operatorUid 2, reason 3 (tag 26), timestamp 4. Here operatorUid is
     * field 2, not field 3 as in GuestTextStatusBroadcast.
     */
    final class UserBannedUnicast extends f {
        private static volatile UserBannedUnicast[] _emptyArray;
        public long operatorUid;
        public String reason;
        public String sid;
        public long timestamp;

        public static UserBannedUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserBannedUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.operatorUid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.g(2, this.operatorUid);
            }
            if (!this.reason.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.b(3, this.reason);
            }
            return this.timestamp != 0 ? computeSerializedSize + CodedOutputByteBufferNano.g(4, this.timestamp) : computeSerializedSize;
        }

        /**
         * Strings are reset to "" rather than null, because writeTo calls equals on them.
         */
        public UserBannedUnicast clear() {
            this.sid = "";
            this.operatorUid = 0;
            this.reason = "";
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public UserBannedUnicast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.k();
                        break;
                    case 16:
                        this.operatorUid = input.f();
                        break;
                    case 26:
                        this.reason = input.k();
                        break;
                    case 32:
                        this.timestamp = input.f();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserBannedUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new UserBannedUnicast(), data);
        }

        public static UserBannedUnicast parseFrom(a input) throws IOException {
            return new UserBannedUnicast().mergeFrom(input);
        }

        public UserBannedUnicast() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.a(1, this.sid);
            }
            if (this.operatorUid != 0) {
                codedOutputByteBufferNano.b(2, this.operatorUid);
            }
            if (!this.reason.equals("")) {
                codedOutputByteBufferNano.a(3, this.reason);
            }
            if (this.timestamp != 0) {
                codedOutputByteBufferNano.b(4, this.timestamp);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Same layout as BanUserReq for sid and uid, but it has no duration or banScope. reason here
     * is field 3 (tag 26), not 5.
     */
    final class UnbanUserReq extends f {
        private static volatile UnbanUserReq[] _emptyArray;
        public String reason;
        public String sid;
        public long[] uid;

        public static UnbanUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnbanUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long value : this.uid) {
                    dataSize += CodedOutputByteBufferNano.g(value);
                }
                // As in BanUserReq, each uid value adds one tag byte. For example, uid {1, 2, 3}
                // counts 3 value bytes plus 3 tag bytes.
                computeSerializedSize = (computeSerializedSize + dataSize) + (this.uid.length * 1);
            }
            return !this.reason.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.b(3, this.reason) : computeSerializedSize;
        }

        public UnbanUserReq clear() {
            this.sid = "";
            this.uid = i.b;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public UnbanUserReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                int index;
                long[] newArray;
                switch (tag) {
                    case 10:
                        this.sid = input.k();
                        break;
                    case 16:
                        // Tag 16 appends unpacked values to any uid already held, reading them in
                        // the same way as BanUserReq.
                        int arrayLength = i.b(input, 16);
                        if (this.uid == null) {
                            index = 0;
                        } else {
                            index = this.uid.length;
                        }
                        newArray = new long[arrayLength + index];
                        if (index != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, index);
                        }
                        while (index < newArray.length - 1) {
                            newArray[index] = input.f();
                            input.a();
                            index++;
                        }
                        newArray[index] = input.f();
                        this.uid = newArray;
                        break;
                    case 18:
                        // packed encoding: count the values, rewind, then read them
                        int oldLimit = input.d(input.s());
                        int startPosition = input.y();
                        int count = 0;
                        while (input.w() > 0) {
                            input.f();
                            count++;
                        }
                        input.f(startPosition);
                        // Prior uid values survive packed merges too, and new values follow the
                        // old ones.
                        if (this.uid == null) {
                            index = 0;
                        } else {
                            index = this.uid.length;
                        }
                        newArray = new long[count + index];
                        if (index != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, index);
                        }
                        while (index < newArray.length) {
                            newArray[index] = input.f();
                            index++;
                        }
                        this.uid = newArray;
                        input.e(oldLimit);
                        break;
                    case 26:
                        this.reason = input.k();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UnbanUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new UnbanUserReq(), data);
        }

        public static UnbanUserReq parseFrom(a input) throws IOException {
            return new UnbanUserReq().mergeFrom(input);
        }

        public UnbanUserReq() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.a(1, this.sid);
            }
            // Written unpacked, one field 2 tag per value, which matches the one tag byte per
            // value counted in computeSerializedSize.
            if (this.uid != null && this.uid.length > 0) {
                for (long value : this.uid) {
                    codedOutputByteBufferNano.b(2, value);
                }
            }
            if (!this.reason.equals("")) {
                codedOutputByteBufferNano.a(3, this.reason);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

    }
}
