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
     * Four optional scalar fields: sid and extend as strings (fields 1 and 3), operatorUid and
     * timestamp as varints (fields 2 and 4).
     */
    public static final class EnableUserTextUnicast extends
            f {

        // @[comment="房间id"]
        public String sid;
        // @[comment="操作者uid"]
        public long operatorUid;
        public String extend;
        public long timestamp;

        /**
         * Lazily creates one shared zero-length array. The second null check inside the lock stops
         * two threads from both creating it. The field is volatile, so a reader that skips the
         * lock still sees the finished array. Every class here locks on the same e.c object.
         */
        public static EnableUserTextUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableUserTextUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile EnableUserTextUnicast[] _emptyArray;

        public EnableUserTextUnicast() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent. Setting cachedSize to -1 keeps
         * a stale size from being reused after the fields change. Strings start as "" rather than
         * null because writeTo calls equals on them.
         */
        public EnableUserTextUnicast clear() {
            sid = "";
            operatorUid = 0L;
            extend = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields equal to their default ("" or 0) are left off the wire, so a reader sees the same
         * value either way. sid and extend must not be null, because equals is called on them
         * directly.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field numbers here must match the tags in mergeFrom. Field 1 as a length-delimited
            // string is tag 1 << 3 | 2 = 10.
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (operatorUid != 0L) {
                output.b(2, operatorUid);
            }
            if (!extend.equals("")) {
                output.a(3, extend);
            }
            if (timestamp != 0L) {
                output.b(4, timestamp);
            }
            super.writeTo(output);
        }

        /**
         * Each check mirrors the one in writeTo. A field written there but not counted here, or
         * the reverse, gives a wrong length whenever this message is nested inside another.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, sid);
            }
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.g(2, operatorUid);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.b(3, extend);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.g(4, timestamp);
            }
            return size;
        }

        /**
         * Reads tags until tag 0, which marks the end of input. A scalar field seen again
         * overwrites the earlier value, so the last occurrence wins.
         */
        @Override
        public EnableUserTextUnicast mergeFrom(a input)
                throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    case 16: {
                        operatorUid = input.f();
                        break;
                    }
                    case 26: {
                        extend = input.k();
                        break;
                    }
                    case 32: {
                        timestamp = input.f();
                        break;
                    }
                    // A tag with no case lands here. When the call returns false, parsing stops
                    // and keeps the fields read so far.
                    default: {
                        if (i.a(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Always parses into a new instance, so nothing from earlier input carries over, unlike
         * calling mergeFrom on an existing object.
         */
        public static EnableUserTextUnicast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new EnableUserTextUnicast(), data);
        }

        public static EnableUserTextUnicast parseFrom(a input)
                throws IOException {
            return new EnableUserTextUnicast().mergeFrom(input);
        }
    }

    /**
     * Same fields as EnableUserTextUnicast plus a repeated uid at field 3. This moves extend and
     * timestamp to fields 4 and 5 (tags 34 and 40).
     */
    public static final class EnableUserTextBroadcast extends
            f {

        // @[comment="房间id"]
        public String sid;
        // @[comment="操作者uid"]
        public long operatorUid;
        // @[comment="需解禁的uid"]
        public long[] uid;
        public String extend;
        public long timestamp;


        public static EnableUserTextBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableUserTextBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile EnableUserTextBroadcast[] _emptyArray;

        public EnableUserTextBroadcast() {
            clear();
        }

        public EnableUserTextBroadcast clear() {
            sid = "";
            operatorUid = 0L;
            // uid starts at i.b, but writeTo, computeSerializedSize and mergeFrom also accept a
            // null array.
            uid = i.b;
            extend = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (operatorUid != 0L) {
                output.b(2, operatorUid);
            }
            // Elements are written as one tagged value each, never packed, although mergeFrom
            // accepts both forms. A null or empty array writes nothing.
            if (uid != null && uid.length > 0) {
                for (int i = 0; i < uid.length; i++) {
                    output.b(3, uid[i]);
                }
            }
            if (!extend.equals("")) {
                output.a(4, extend);
            }
            if (timestamp != 0L) {
                output.b(5, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, sid);
            }
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.g(2, operatorUid);
            }
            // Must skip exactly the elements writeTo skips, or the computed size will not match
            // the bytes written.
            if (uid != null && uid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < uid.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(uid[i]);
                }
                size += dataSize;
                // Each element costs one tag byte on top of its value, because tag 24 is below 128
                // and fits in one varint byte. Three uids add 3 here.
                size += 1 * uid.length;
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.b(4, extend);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.g(5, timestamp);
            }
            return size;
        }

        @Override
        public EnableUserTextBroadcast mergeFrom(a input)
                throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    case 16: {
                        operatorUid = input.f();
                        break;
                    }
                    // Tag 24 is field 3 as a single varint value (3 << 3 | 0 = 24). Each run of
                    // such entries is appended after the existing elements rather than replacing
                    // them.
                    case 24: {
                        int arrayLength = i.b(input, 24);
                        int i = uid == null ? 0 : uid.length;
                        // The value stored after the loop always needs a slot, so arrayLength must
                        // be at least 1 here.
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uid, 0, newArray, 0, i);
                        }
                        // Every value but the last is followed by a tag read that consumes the
                        // next entry of the run. The last value is read outside the loop, so the
                        // outer loop reads the tag that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.f();
                            input.a();
                        }
                        newArray[i] = input.f();
                        uid = newArray;
                        break;
                    }
                    // Field 3 can also arrive packed, as one length-delimited entry (3 << 3 | 2 =
                    // 26). Both forms append to whatever uid already holds, so a message may mix
                    // them.
                    case 26: {
                        // The packed values are walked twice: first only to count them, so the
                        // array is allocated once at its final size, then again to fill it.
                        int length = input.d(input.s());
                        int limit = input.y();
                        int arrayLength = 0;
                        while (input.w() > 0) {
                            input.f();
                            arrayLength++;
                        }
                        // The second pass must start where the first one did, at the position
                        // saved in limit before counting.
                        input.f(limit);

                        int i = uid == null ? 0 : uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.f();
                        }
                        uid = newArray;
                        input.e(length);
                        break;
                    }
                    case 34: {
                        extend = input.k();
                        break;
                    }
                    case 40: {
                        timestamp = input.f();
                        break;
                    }
                    default: {
                        if (i.a(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static EnableUserTextBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new EnableUserTextBroadcast(), data);
        }

        public static EnableUserTextBroadcast parseFrom(a input)
                throws IOException {
            return new EnableUserTextBroadcast().mergeFrom(input);
        }
    }

    /**
     * One nested message at field 1. A null baseResp is not written and reads back as null.
     */
    public static final class EnableUserTextResp extends
            f {

        // @[comment="基础返回response"]
        public Lpfm2ClientBase.BaseResp baseResp;

        public static EnableUserTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableUserTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile EnableUserTextResp[] _emptyArray;

        public EnableUserTextResp() {
            clear();
        }

        public EnableUserTextResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            return size;
        }

        @Override
        public EnableUserTextResp mergeFrom(a input)
                throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // An existing baseResp is reused, not replaced, when field 1 appears again. A
                    // new one is made only when none is present.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    default: {
                        if (i.a(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static EnableUserTextResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new EnableUserTextResp(), data);
        }

        public static EnableUserTextResp parseFrom(a input)
                throws IOException {
            return new EnableUserTextResp().mergeFrom(input);
        }
    }

    /**
     * 查询用户是否被禁言
     */
    public static final class IsUserTextDisabledReq extends
            f {

        // @[comment="房间ID"]
        public String sid;
        // @[comment="要查询的uid"]
        public long uid;

        public static IsUserTextDisabledReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsUserTextDisabledReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile IsUserTextDisabledReq[] _emptyArray;

        public IsUserTextDisabledReq() {
            clear();
        }

        /**
         * sid must stay non-null, because writeTo and computeSerializedSize call equals on it.
         */
        public IsUserTextDisabledReq clear() {
            sid = "";
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (uid != 0L) {
                output.b(2, uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, sid);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.g(2, uid);
            }
            return size;
        }

        @Override
        public IsUserTextDisabledReq mergeFrom(a input)
                throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    case 16: {
                        uid = input.f();
                        break;
                    }
                    default: {
                        if (i.a(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static IsUserTextDisabledReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new IsUserTextDisabledReq(), data);
        }

        public static IsUserTextDisabledReq parseFrom(a input)
                throws IOException {
            return new IsUserTextDisabledReq().mergeFrom(input);
        }
    }

    public static final class IsUserTextDisabledResp extends
            f {

        // @[comment="基础返回response"]
        public Lpfm2ClientBase.BaseResp baseResp;
        // @[comment="是否已经被禁言:true为已禁言，false为没有被禁言"]
        public boolean isDisabled;

        public static IsUserTextDisabledResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsUserTextDisabledResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile IsUserTextDisabledResp[] _emptyArray;

        public IsUserTextDisabledResp() {
            clear();
        }

        public IsUserTextDisabledResp clear() {
            baseResp = null;
            isDisabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            // false is never written, so a missing field 2 and false read back the same. A reader
            // cannot tell "not disabled" from "not sent".
            if (isDisabled != false) {
                output.a(2, isDisabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            if (isDisabled != false) {
                size += CodedOutputByteBufferNano.b(2, isDisabled);
            }
            return size;
        }

        @Override
        public IsUserTextDisabledResp mergeFrom(a input)
                throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0 = 16).
                    case 16: {
                        isDisabled = input.j();
                        break;
                    }
                    default: {
                        if (i.a(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static IsUserTextDisabledResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new IsUserTextDisabledResp(), data);
        }

        public static IsUserTextDisabledResp parseFrom(a input)
                throws IOException {
            return new IsUserTextDisabledResp().mergeFrom(input);
        }
    }

    /**
     * Only sid is carried. An empty sid produces an empty message body.
     */
    public static final class GetTextDisabledUserListReq extends
            f {

        // @[comment="房间ID"]
        public String sid;

        public static GetTextDisabledUserListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTextDisabledUserListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile GetTextDisabledUserListReq[] _emptyArray;

        public GetTextDisabledUserListReq() {
            clear();
        }

        public GetTextDisabledUserListReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, sid);
            }
            return size;
        }

        @Override
        public GetTextDisabledUserListReq mergeFrom(a input)
                throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    default: {
                        if (i.a(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GetTextDisabledUserListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new GetTextDisabledUserListReq(), data);
        }

        public static GetTextDisabledUserListReq parseFrom(a input)
                throws IOException {
            return new GetTextDisabledUserListReq().mergeFrom(input);
        }
    }

    /**
     * disabledUser is field 2 and is handled like uid in EnableUserTextBroadcast, with tag 16 for
     * single values and tag 18 for the packed form.
     */
    public static final class GetTextDisabledUserListResp extends
            f {

        // @[comment="基础返回response"]
        public Lpfm2ClientBase.BaseResp baseResp;
        // @[comment="被禁言用户uid列表"]
        public long[] disabledUser;

        public static GetTextDisabledUserListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTextDisabledUserListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile GetTextDisabledUserListResp[] _emptyArray;

        public GetTextDisabledUserListResp() {
            clear();
        }

        public GetTextDisabledUserListResp clear() {
            baseResp = null;
            disabledUser = i.b;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            // Written unpacked, one tagged value per element. A null or empty array writes
            // nothing.
            if (disabledUser != null && disabledUser.length > 0) {
                for (int i = 0; i < disabledUser.length; i++) {
                    output.b(2, disabledUser[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            if (disabledUser != null && disabledUser.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < disabledUser.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(disabledUser[i]);
                }
                size += dataSize;
                // Tag 16 is below 128 and takes one byte, so each element adds 1 on top of its
                // value size.
                size += 1 * disabledUser.length;
            }
            return size;
        }

        @Override
        public GetTextDisabledUserListResp mergeFrom(a input)
                throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    // Runs of single values are appended after existing elements, as for uid in
                    // EnableUserTextBroadcast. The value after the loop needs arrayLength of at
                    // least 1.
                    case 16: {
                        int arrayLength = i.b(input, 16);
                        int i = disabledUser == null ? 0 : disabledUser.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(disabledUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.f();
                            input.a();
                        }
                        newArray[i] = input.f();
                        disabledUser = newArray;
                        break;
                    }
                    // The packed form of field 2 (2 << 3 | 2 = 18) is counted first and then read
                    // again to fill an array of exact size. The position in limit must be restored
                    // between the two passes.
                    case 18: {
                        int length = input.d(input.s());
                        int limit = input.y();
                        int arrayLength = 0;
                        while (input.w() > 0) {
                            input.f();
                            arrayLength++;
                        }
                        input.f(limit);

                        int i = disabledUser == null ? 0 : disabledUser.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(disabledUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.f();
                        }
                        disabledUser = newArray;
                        input.e(length);
                        break;
                    }
                    default: {
                        if (i.a(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GetTextDisabledUserListResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new GetTextDisabledUserListResp(), data);
        }

        public static GetTextDisabledUserListResp parseFrom(a input)
                throws IOException {
            return new GetTextDisabledUserListResp().mergeFrom(input);
        }
    }
}
