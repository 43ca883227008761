package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

public interface Lpfm2ClientChannel {

    /**
     * Response carrying two optional sub-messages: baseResp as field 1 and channelInfo as field 2.
     * Either may still be null after parsing if its tag never appeared.
     */
    final class CreateChannelResp extends f {
        private static volatile Lpfm2ClientChannel.CreateChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public Lpfm2ClientChannel.ChannelInfo channelInfo;

        /**
         * Lazily creates one shared zero-length array. The volatile field and the second null
         * check inside the lock make every caller get the same instance, even on first use from
         * several threads.
         */
        public static Lpfm2ClientChannel.CreateChannelResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new Lpfm2ClientChannel.CreateChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateChannelResp() {
            clear();
        }

        public Lpfm2ClientChannel.CreateChannelResp clear() {
            this.baseResp = null;
            this.channelInfo = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null means absent. The field is left out here, and mergeFrom creates it only when
            // its tag appears.
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (this.channelInfo != null) {
                output.b(2, this.channelInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            if (this.channelInfo != null) {
                // The checks here mirror writeTo, so the size counts exactly the sub-messages that
                // get written.
                return size + CodedOutputByteBufferNano.d(2, this.channelInfo);
            }
            return size;
        }

        public Lpfm2ClientChannel.CreateChannelResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Reuses an existing baseResp, so a second occurrence of field 1 merges into
                    // the same object rather than replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                } else if (tag == 18) {
                    if (this.channelInfo == null) {
                        this.channelInfo = new Lpfm2ClientChannel.ChannelInfo();
                    }
                    input.a(this.channelInfo);
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.CreateChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.CreateChannelResp(), data);
        }

        public static Lpfm2ClientChannel.CreateChannelResp parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.CreateChannelResp().mergeFrom(input);
        }
    }

    /**
     * Request with eight scalar fields numbered 1 to 8. Any field at its default ("", false or 0)
     * is left out of the encoding, so a receiver reads it back as the default and can't tell it
     * from unset.
     */
    final class CreateChannelReq extends f {
        private static volatile Lpfm2ClientChannel.CreateChannelReq[] _emptyArray;
        public boolean isPublic;
        public boolean isVipLimit;
        public int logoIdx;
        public String logoUrl;
        public String name;
        public String password;
        public String pid;
        public int userLimit;

        public static Lpfm2ClientChannel.CreateChannelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new Lpfm2ClientChannel.CreateChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starting from clear() makes every string field "" rather than null, which writeTo and
         * computeSerializedSize depend on.
         */
        public CreateChannelReq() {
            clear();
        }

        public Lpfm2ClientChannel.CreateChannelReq clear() {
            this.password = "";
            this.pid = "";
            this.name = "";
            this.isVipLimit = false;
            this.isPublic = false;
            this.userLimit = 0;
            this.logoIdx = 0;
            this.logoUrl = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // String fields must be non-null here and in computeSerializedSize, because equals is
            // called on each of them.
            if (!this.password.equals("")) {
                output.a(1, this.password);
            }
            if (!this.pid.equals("")) {
                output.a(2, this.pid);
            }
            if (!this.name.equals("")) {
                output.a(3, this.name);
            }
            if (this.isVipLimit) {
                output.a(4, this.isVipLimit);
            }
            if (this.isPublic) {
                output.a(5, this.isPublic);
            }
            if (this.userLimit != 0) {
                output.a(6, this.userLimit);
            }
            if (this.logoIdx != 0) {
                output.a(7, this.logoIdx);
            }
            if (!this.logoUrl.equals("")) {
                output.a(8, this.logoUrl);
            }
            super.writeTo(output);
        }

        /**
         * Each condition mirrors the matching check in writeTo, so the computed size counts
         * exactly the fields written. Change both methods together.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.password);
            }
            if (!this.pid.equals("")) {
                size += CodedOutputByteBufferNano.b(2, this.pid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.b(3, this.name);
            }
            if (this.isVipLimit) {
                size += CodedOutputByteBufferNano.b(4, this.isVipLimit);
            }
            if (this.isPublic) {
                size += CodedOutputByteBufferNano.b(5, this.isPublic);
            }
            if (this.userLimit != 0) {
                size += CodedOutputByteBufferNano.g(6, this.userLimit);
            }
            if (this.logoIdx != 0) {
                size += CodedOutputByteBufferNano.g(7, this.logoIdx);
            }
            if (this.logoUrl.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.b(8, this.logoUrl);
        }

        /**
         * A tag is field number << 3 | wire type. For example, 66 = 8<<3 | 2 is the
         * length-delimited logoUrl, and 48 = 6<<3 | 0 is the varint userLimit. Fields may come in
         * any order, and a repeated scalar keeps the last value read.
         */
        public Lpfm2ClientChannel.CreateChannelReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // Tag 0 is never a valid protobuf tag, so it ends parsing here and in every
                    // mergeFrom below.
                    case 0:
                        return this;
                    case 10:
                        this.password = input.k();
                        break;
                    case 18:
                        this.pid = input.k();
                        break;
                    case 26:
                        this.name = input.k();
                        break;
                    case 32:
                        this.isVipLimit = input.j();
                        break;
                    case 40:
                        this.isPublic = input.j();
                        break;
                    case 48:
                        this.userLimit = input.g();
                        break;
                    case 56:
                        this.logoIdx = input.g();
                        break;
                    case 66:
                        this.logoUrl = input.k();
                        break;
                    default:
                        if (i.a(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Always parses into a fresh instance, so nothing from an earlier message carries over.
         * Call mergeFrom on an existing object to combine messages instead.
         */
        public static Lpfm2ClientChannel.CreateChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.CreateChannelReq(), data);
        }

        public static Lpfm2ClientChannel.CreateChannelReq parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.CreateChannelReq().mergeFrom(input);
        }
    }

    /**
     * Pairs an enum-valued field (field 1, tag 8) with a string value (field 2, tag 18).
     */
    final class UpdateInfo extends f {
        private static volatile Lpfm2ClientChannel.UpdateInfo[] _emptyArray;
        public int field;
        public String value;

        public static Lpfm2ClientChannel.UpdateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new Lpfm2ClientChannel.UpdateInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateInfo() {
            clear();
        }

        public Lpfm2ClientChannel.UpdateInfo clear() {
            this.field = 0;
            this.value = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.field != 0) {
                output.a(1, this.field);
            }
            if (!this.value.equals("")) {
                output.a(2, this.value);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field != 0) {
                size += CodedOutputByteBufferNano.g(1, this.field);
            }
            // Like writeTo, an empty value adds nothing to the size.
            if (this.value.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.b(2, this.value);
        }

        public Lpfm2ClientChannel.UpdateInfo mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag != 0) {
                    if (tag == 8) {
                        // Only 0 to 25 are stored. Any other number leaves field at its previous
                        // value (0 after clear()), and the loop goes on to the next tag. A new
                        // enum value needs its own case here, or it is dropped without notice.
                        int value = input.g();
                        // Only known enum values are accepted; others are ignored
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
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                                this.field = value;
                                break;
                            default:
                                break;
                        }
                    } else if (tag != 18) {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                    } else {
                        this.value = input.k();
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.UpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.UpdateInfo(), data);
        }

        public static Lpfm2ClientChannel.UpdateInfo parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.UpdateInfo().mergeFrom(input);
        }
    }

    /**
     * Holds sid, roleId and a repeated uid list. uid may be null; writeTo and
     * computeSerializedSize treat null like an empty array.
     */
    final class BaseChannelUserList extends f {
        private static volatile Lpfm2ClientChannel.BaseChannelUserList[] _emptyArray;
        public int roleId;
        public String sid;
        public long[] uid;

        public static Lpfm2ClientChannel.BaseChannelUserList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new Lpfm2ClientChannel.BaseChannelUserList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BaseChannelUserList() {
            clear();
        }

        public Lpfm2ClientChannel.BaseChannelUserList clear() {
            this.sid = "";
            this.roleId = 0;
            this.uid = i.b;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (this.roleId != 0) {
                output.a(2, this.roleId);
            }
            // Each element is written with its own field-3 tag in unpacked form, which is why the
            // size counts one tag byte per element. Packed input is still accepted by mergeFrom.
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.b(3, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.roleId != 0) {
                size += CodedOutputByteBufferNano.g(2, this.roleId);
            }
            // Null or empty uid adds nothing, which matches writeTo skipping the field.
            if (this.uid == null || this.uid.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long element : this.uid) {
                dataSize += CodedOutputByteBufferNano.g(element);
            }
            // The tag for field 3 (24) fits in one byte, so one byte per element is added on top
            // of the data. For example, three uids whose data takes one byte each add 3 + 3 = 6
            // bytes.
            return (size + dataSize) + (this.uid.length * 1);
        }

        public Lpfm2ClientChannel.BaseChannelUserList mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag != 0) {
                    if (tag == 10) {
                        this.sid = input.k();
                    } else if (tag != 16) {
                        int arrayLength;
                        long[] newArray;
                        // Field 3 can arrive unpacked (tag 24 = 3<<3 | 0) or packed (tag 26 = 3<<3
                        // | 2). Both branches append after the elements already held, so merging
                        // two messages joins their uid lists rather than replacing them.
                        if (tag == 24) {
                            arrayLength = i.b(input, 24);
                            // This local i is declared after the i.b call. Within the rest of this
                            // block the name i means the int, not the class i, so a call on class
                            // i placed below it would not compile.
                            int i = this.uid == null ? 0 : this.uid.length;
                            newArray = new long[(arrayLength + i)];
                            if (i != 0) {
                                System.arraycopy(this.uid, 0, newArray, 0, i);
                            }
                            // The last element is read after this loop, so the input.a() call
                            // between reads runs one time fewer than the number of elements. Keep
                            // that shape if the loop changes.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.f();
                                input.a();
                            }
                            newArray[i] = input.f();
                            this.uid = newArray;
                        } else if (tag != 26) {
                            if (!i.a(input, tag)) {
                                return this;
                            }
                        } else {
                            // Packed encoding: count the elements first, then read them
                            arrayLength = input.d(input.s());
                            int startPos = input.y();
                            int arrayLength2 = 0;
                            // The array is sized from this count, so this pass must read the same
                            // element type as the fill loop below. Otherwise the length and the
                            // values disagree.
                            while (input.w() > 0) {
                                input.f();
                                arrayLength2++;
                            }
                            // Rewinds to the first element so the fill loop reads exactly the
                            // bytes just counted.
                            input.f(startPos);
                            int i2 = this.uid == null ? 0 : this.uid.length;
                            newArray = new long[(arrayLength2 + i2)];
                            if (i2 != 0) {
                                System.arraycopy(this.uid, 0, newArray, 0, i2);
                            }
                            for (; i2 < newArray.length; i2++) {
                                newArray[i2] = input.f();
                            }
                            this.uid = newArray;
                            // The value taken from input.d before the elements is handed back here
                            // once they are all read. Keep the two calls paired around the element
                            // reads.
                            input.e(arrayLength);
                        }
                    } else {
                        this.roleId = input.g();
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.BaseChannelUserList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.BaseChannelUserList(), data);
        }

        public static Lpfm2ClientChannel.BaseChannelUserList parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.BaseChannelUserList().mergeFrom(input);
        }
    }

    /**
     * A single repeated uid field (field 1). Tag 8 is its unpacked form and tag 10 its packed
     * form, and both append to existing elements.
     */
    final class UidList extends f {
        private static volatile Lpfm2ClientChannel.UidList[] _emptyArray;
        public long[] uid;

        public static Lpfm2ClientChannel.UidList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new Lpfm2ClientChannel.UidList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UidList() {
            clear();
        }

        public Lpfm2ClientChannel.UidList clear() {
            this.uid = i.b;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.b(1, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid == null || this.uid.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long element : this.uid) {
                dataSize += CodedOutputByteBufferNano.g(element);
            }
            // Tag 8 for field 1 is one byte, hence one extra byte per element.
            return (size + dataSize) + (this.uid.length * 1);
        }

        public Lpfm2ClientChannel.UidList mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag != 0) {
                    int arrayLength;
                    long[] newArray;
                    if (tag == 8) {
                        arrayLength = i.b(input, 8);
                        int i = this.uid == null ? 0 : this.uid.length;
                        newArray = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        // As in BaseChannelUserList, the last element is read after the loop, so
                        // the interleaved input.a() call runs one time fewer than the element
                        // count.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.f();
                            input.a();
                        }
                        newArray[i] = input.f();
                        this.uid = newArray;
                    } else if (tag != 10) {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                    } else {
                        // Packed encoding: count the elements first, then read them
                        arrayLength = input.d(input.s());
                        int startPos = input.y();
                        int arrayLength2 = 0;
                        while (input.w() > 0) {
                            input.f();
                            arrayLength2++;
                        }
                        input.f(startPos);
                        int i2 = this.uid == null ? 0 : this.uid.length;
                        newArray = new long[(arrayLength2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i2);
                        }
                        for (; i2 < newArray.length; i2++) {
                            newArray[i2] = input.f();
                        }
                        this.uid = newArray;
                        input.e(arrayLength);
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.UidList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.UidList(), data);
        }

        public static Lpfm2ClientChannel.UidList parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.UidList().mergeFrom(input);
        }
    }

    /**
     * Two counters. A zero count is left out when writing and reads back as 0.
     */
    final class OnlineUserCount extends f {
        private static volatile Lpfm2ClientChannel.OnlineUserCount[] _emptyArray;
        public int anonymousUserCount;
        public int totalUserCount;

        public static Lpfm2ClientChannel.OnlineUserCount[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new Lpfm2ClientChannel.OnlineUserCount[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OnlineUserCount() {
            clear();
        }

        public Lpfm2ClientChannel.OnlineUserCount clear() {
            this.totalUserCount = 0;
            this.anonymousUserCount = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.totalUserCount != 0) {
                output.a(1, this.totalUserCount);
            }
            if (this.anonymousUserCount != 0) {
                output.a(2, this.anonymousUserCount);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalUserCount != 0) {
                size += CodedOutputByteBufferNano.g(1, this.totalUserCount);
            }
            if (this.anonymousUserCount != 0) {
                return size + CodedOutputByteBufferNano.g(2, this.anonymousUserCount);
            }
            return size;
        }

        public Lpfm2ClientChannel.OnlineUserCount mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag != 0) {
                    if (tag == 8) {
                        this.totalUserCount = input.g();
                    } else if (tag != 16) {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                    } else {
                        this.anonymousUserCount = input.g();
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.OnlineUserCount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.OnlineUserCount(), data);
        }

        public static Lpfm2ClientChannel.OnlineUserCount parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.OnlineUserCount().mergeFrom(input);
        }
    }

    /**
     * Holds a userInfo sub-message, a repeated roleId, and sid, platform and extend. roleId is
     * read in unpacked (tag 16) or packed (tag 18) form, but it is always written unpacked.
     */
    final class ChannelUser extends f {
        private static volatile Lpfm2ClientChannel.ChannelUser[] _emptyArray;
        public String extend;
        public int platform;
        public int[] roleId;
        public String sid;
        public Lpfm2ClientUser.UserInfo userInfo;

        public static Lpfm2ClientChannel.ChannelUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new Lpfm2ClientChannel.ChannelUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelUser() {
            clear();
        }

        public Lpfm2ClientChannel.ChannelUser clear() {
            this.userInfo = null;
            this.roleId = i.a;
            this.sid = "";
            this.platform = 0;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // This index is shared with the roleId loop below. It is declared up front and starts
            // at 0 whether or not userInfo is written.
            int i = 0;
            if (this.userInfo != null) {
                output.b(1, this.userInfo);
            }
            if (this.roleId != null && this.roleId.length > 0) {
                while (i < this.roleId.length) {
                    output.a(2, this.roleId[i]);
                    i++;
                }
            }
            if (!this.sid.equals("")) {
                output.a(3, this.sid);
            }
            if (this.platform != 0) {
                output.a(4, this.platform);
            }
            if (!this.extend.equals("")) {
                output.a(5, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.d(1, this.userInfo);
            }
            // A null roleId is skipped here and in writeTo, so null and empty encode the same way.
            if (this.roleId != null && this.roleId.length > 0) {
                int dataSize = 0;
                for (int element : this.roleId) {
                    dataSize += CodedOutputByteBufferNano.g(element);
                }
                // Tag 16 for field 2 fits in one byte, so each roleId adds one tag byte to its
                // data size.
                size = (size + dataSize) + (this.roleId.length * 1);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(3, this.sid);
            }
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.g(4, this.platform);
            }
            if (this.extend.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.b(5, this.extend);
        }

        public Lpfm2ClientChannel.ChannelUser mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag != 0) {
                    int arrayLength;
                    int[] newArray;
                    if (tag == 10) {
                        // Reuses an existing userInfo, so a repeated field 1 merges into it rather
                        // than replacing it.
                        if (this.userInfo == null) {
                            this.userInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.a(this.userInfo);
                    } else if (tag == 16) {
                        arrayLength = i.b(input, 16);
                        int i = this.roleId == null ? 0 : this.roleId.length;
                        newArray = new int[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.roleId, 0, newArray, 0, i);
                        }
                        // The last roleId is read after the loop, the same as the uid lists above.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.g();
                            input.a();
                        }
                        newArray[i] = input.g();
                        this.roleId = newArray;
                    } else if (tag == 18) {
                        // Packed encoding: count the elements first, then read them
                        arrayLength = input.d(input.s());
                        int startPos = input.y();
                        int arrayLength2 = 0;
                        while (input.w() > 0) {
                            input.g();
                            arrayLength2++;
                        }
                        input.f(startPos);
                        int i2 = this.roleId == null ? 0 : this.roleId.length;
                        newArray = new int[(arrayLength2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.roleId, 0, newArray, 0, i2);
                        }
                        for (; i2 < newArray.length; i2++) {
                            newArray[i2] = input.g();
                        }
                        this.roleId = newArray;
                        input.e(arrayLength);
                    } else if (tag == 26) {
                        this.sid = input.k();
                    } else if (tag == 32) {
                        this.platform = input.g();
                    } else if (tag != 42) {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extend = input.k();
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.ChannelUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.ChannelUser(), data);
        }

        public static Lpfm2ClientChannel.ChannelUser parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.ChannelUser().mergeFrom(input);
        }
    }
}
