/*
 * Defines the protobuf-nano message classes for user-info lookups, id mappings and user upserts,
 * each class being one request or response body. Callers fill the public fields and serialize
 * through the MessageNano base. The base asks computeSerializedSize for the byte count, stores it
 * in cachedSize, and then calls writeTo. Parsing goes the other way: a static parseFrom builds a
 * cleared instance and runs mergeFrom, which reads tags until the input ends. Response classes
 * carry an optional Lpfm2ClientBase.BaseResp in field 1, and several of them embed UserInfo. The
 * only shared mutable state is each class's lazily built empty array, which is guarded by the
 * library's lazy-init lock.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * The interface is only a namespace. Its nested classes are implicitly public and static, so code
 * names them as Lpfm2ClientUser.UserInfo, Lpfm2ClientUser.GetUserInfoReq and so on, and never
 * needs an instance of the interface.
 */
public interface Lpfm2ClientUser {

    /**
     * UserInfo holds one user's profile as twelve scalar fields on wire field numbers 1 to 8 and
     * 10 to 13. It has no nested messages, and other messages embed it singly or in arrays.
     */
    public static final class UserInfo extends MessageNano {
        /**
         * The field is volatile so that a thread which sees it non-null also sees the finished
         * array. That is what makes the double-checked initialization in emptyArray valid under
         * the Java memory model.
         */
        private static volatile UserInfo[] _emptyArray;

        // -------------------- for public --------------------
        public long uid;
        /**
         * Every string field defaults to "" instead of null. writeTo and computeSerializedSize
         * call equals on each one, so a maintainer setting these fields must keep them non-null.
         */
        public String nickName;
        /**
         * Wire field 3 is an int32 varint. A negative value is sign-extended to ten bytes on the
         * wire, so -1 costs 11 bytes including the tag, while 1 costs 2.
         */
        public int gender;
        public String birthday;
        public String sign;
        public String intro;
        public int logoIdx;
        public String logoUrl;
        public String extend;
        /**
         * Wire field 11 is an int64. As with uid, 0 is the default and is never written, so a
         * sender cannot tell the reader "explicitly zero" apart from "unset".
         */
        public long yyno;
        public String passport;
        public String constellation;

        /**
         * Returns one zero-length array that all callers share, built the first time it is
         * requested. The outer null check skips the lock on later calls, and the inner check stops
         * two racing threads from each installing their own array.
         */
        public static UserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor delegates to clear, so a new instance and a cleared instance are in
         * exactly the same state.
         */
        public UserInfo() {
            super();
            clear();
        }

        /**
         * Resets every field to its proto3 default and returns this for chaining. mergeFrom only
         * overwrites the fields present in its input, so a reused instance must be cleared before
         * a fresh parse, or old values will leak through.
         */
        public UserInfo clear() {
            uid = 0L;
            nickName = "";
            gender = 0;
            birthday = "";
            sign = "";
            intro = "";
            logoIdx = 0;
            logoUrl = "";
            extend = "";

            yyno = 0L;
            passport = "";
            constellation = "";

            // Setting cachedSize to -1 marks any cached byte count as stale, so the next
            // getSerializedSize call recomputes it instead of reusing a size from before the
            // reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (this.gender != 0) {
                output.writeInt32(3, gender);
            }
            if (!this.birthday.equals("")) {
                output.writeString(4, birthday);
            }
            if (!this.sign.equals("")) {
                output.writeString(5, sign);
            }
            if (!this.intro.equals("")) {
                output.writeString(6, intro);
            }
            if (this.logoIdx != 0) {
                output.writeInt32(7, logoIdx);
            }
            if (!this.logoUrl.equals("")) {
                output.writeString(8, logoUrl);
            }
            if (!this.extend.equals("")) {
                // Field 10 uses tag 82, which is (10 << 3) | 2. mergeFrom must use that same
                // number to route the string back into extend.
                output.writeString(10, extend);
            }
            if (this.yyno != 0L) {
                output.writeInt64(11, this.yyno);
            }
            if (!this.passport.equals("")) {
                output.writeString(12, passport);
            }
            if (!this.constellation.equals("")) {
                output.writeString(13, constellation);
            }
            // The base MessageNano writes nothing. The encoded form is therefore exactly the
            // fields above, and any unknown fields seen while parsing are not reproduced here.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, gender);
            }
            if (!this.birthday.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.birthday);
            }
            if (!this.sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.sign);
            }
            if (!this.intro.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.intro);
            }
            if (this.logoIdx != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, logoIdx);
            }
            if (!this.logoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.logoUrl);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.extend);
            }
            if (this.yyno != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.yyno);
            }
            if (!this.passport.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.passport);
            }
            if (!this.constellation.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.constellation);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once no bytes remain, which is how a well-formed message
                    // ends.
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 24: {
                        this.gender = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.birthday = input.readString();
                        break;
                    }
                    case 42: {
                        this.sign = input.readString();
                        break;
                    }
                    case 50: {
                        this.intro = input.readString();
                        break;
                    }
                    case 56: {
                        this.logoIdx = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.logoUrl = input.readString();
                        break;
                    }
                    // Tag 82 is field 10 with wire type 2, the counterpart of the writeString(10,
                    // ...) call in writeTo.
                    case 82: {
                        this.extend = input.readString();
                        break;
                    }
                    case 88: {
                        this.yyno = input.readInt64();
                        break;
                    }
                    case 98: {
                        this.passport = input.readString();
                        break;
                    }
                    case 106: {
                        this.constellation = input.readString();
                        break;
                    }
                    // Any tag not matched above, including fields this class does not declare, is
                    // consumed by parseUnknownField and then dropped. The call returns false on an
                    // end-group tag, and that returns control to whatever is reading the enclosing
                    // group.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Delegates to the static MessageNano.mergeFrom. That wraps the bytes in a reader, runs
         * the instance mergeFrom, and checks that parsing stopped on the end-of-data tag.
         * Malformed or truncated bytes surface as InvalidProtocolBufferNanoException.
         */
        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new UserInfo(), data);
        }

        /**
         * Reads from wherever the given input currently stands until it runs out or meets an
         * end-group tag. Unlike the byte-array form, it makes no final tag check, so the caller
         * owns the position and limits of the input.
         */
        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * 获取用户信息请求
     */
    public static final class GetUserInfoReq extends MessageNano {
        private static volatile GetUserInfoReq[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 用户id
         */
        public long uid;

        public static GetUserInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserInfoReq() {
            super();
            clear();
        }

        public GetUserInfoReq clear() {
            uid = 0L;

            // Only uid and the cached size need resetting, because this class keeps no other
            // state.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            // With uid at its default this writes nothing at all, so an empty byte array is a
            // valid encoding of this message.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeInt64Size counts the tag plus the varint. A negative uid such as -1 counts as
            // 11 bytes, because int64 varints sign-extend to ten bytes.
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public GetUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new GetUserInfoReq(), data);
        }

        public static GetUserInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserInfoReq().mergeFrom(input);
        }
    }

    /**
     * 获取用户信息响应
     */
    public static final class GetUserInfoResp extends MessageNano {
        private static volatile GetUserInfoResp[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 基础回应消息体
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 用户信息
         */
        public UserInfo userInfo;

        public static GetUserInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserInfoResp() {
            super();
            clear();
        }

        public GetUserInfoResp clear() {
            // The embedded messages reset to null instead of to fresh instances. That keeps
            // "absent" distinct from "present but empty" and means an unset field costs no bytes.
            baseResp = null;
            userInfo = null;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.userInfo != null) {
                output.writeMessage(2, this.userInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                // computeMessageSize includes the tag, the varint length prefix and the nested
                // body. Calling it also caches the nested size that writeTo later uses as the
                // prefix.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
            }
            return size;
        }

        @Override
        public GetUserInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A second occurrence of field 1 merges into the BaseResp already built,
                    // rather than replacing it. This follows the protobuf rule for embedded
                    // messages. The instance is created only on first sight, so an absent field
                    // stays null.
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. readMessage reads the length, limits
                    // reading to that span, runs UserInfo.mergeFrom inside it, and then restores
                    // the outer limit.
                    case 18: {
                        if (this.userInfo == null) {
                            this.userInfo = new UserInfo();
                        }
                        input.readMessage(this.userInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetUserInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new GetUserInfoResp(), data);
        }

        public static GetUserInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserInfoResp().mergeFrom(input);
        }
    }

    /**
     * 批量获取用户信息请求
     */
    public static final class BatchGetUserInfoReq extends MessageNano {
        private static volatile BatchGetUserInfoReq[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 用户id列表
         */
        public long[] uid;

        public static BatchGetUserInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetUserInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchGetUserInfoReq() {
            super();
            clear();
        }

        public BatchGetUserInfoReq clear() {
            // EMPTY_LONG_ARRAY is a shared zero-length constant, so clear never leaves uid null.
            // The null checks in writeTo and computeSerializedSize still treat a caller-assigned
            // null as an empty list.
            uid = WireFormatNano.EMPTY_LONG_ARRAY;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.uid != null) && (this.uid.length > 0)) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.writeInt64(1, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.uid != null) && (this.uid.length > 0)) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // The tag for field 1 as a varint is the single byte 8, so each element adds
                // exactly one tag byte. For example, [1, 300] gives data sizes 1 + 2 = 3 plus 2
                // tag bytes, a total of 5.
                size += 1 * this.uid.length;
            }
            return size;
        }

        @Override
        public BatchGetUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-8 entries,
                        // starting with the one just read, and then rewinds, so the array is
                        // resized once per run. In this branch index holds that run length and
                        // arrayLength is the write position. Example: with existing [1] and a run
                        // of 5, 7, 9, index is 3, newArray has length 4, and the result is [1, 5,
                        // 7, 9].
                        int index = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int arrayLength = (this.uid == null) ? 0 : this.uid.length;
                        long[] newArray = new long[arrayLength + index];
                        if (arrayLength != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, arrayLength);
                        }
                        // Every slot but the last is filled here, each followed by input.readTag(), the
                        // same call that yields tags at the top of the loop. The last value is
                        // read below without that call, so the tag after it is left for the
                        // switch.
                        while (arrayLength < newArray.length - 1) {
                            newArray[arrayLength] = input.readInt64();
                            input.readTag();
                            arrayLength++;
                        }
                        newArray[arrayLength] = input.readInt64();
                        this.uid = newArray;
                        break;
                    }
                    case 10: {
                        // In the packed form a varint byte length precedes the values. pushLimit
                        // confines the following reads to exactly that many bytes and returns the
                        // previous limit, which popLimit restores at the end.
                        int length = input.pushLimit(input.readRawVarint32());
                        int pos = input.getPosition();
                        // The byte length does not tell how many varints follow, so a first pass
                        // decodes and discards values only to count them. For example, a 3-byte
                        // payload 01 AC 02 decodes as 1 and 300, giving a count of 2.
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Rewinding to the saved start lets the second pass decode the same bytes
                        // again into the newly sized array.
                        input.rewindToPosition(pos);
                        // The fill position starts after any ids already held, so packed values
                        // are appended behind existing ones.
                        int i = (this.uid == null) ? 0 : this.uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt64();
                            i++;
                        }
                        this.uid = newArray;
                        // Restoring the outer limit is required before the loop reads the next
                        // tag. Without it, reading would stay capped at the end of the packed
                        // payload, and fields after it would look like the end of input.
                        input.popLimit(length);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BatchGetUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new BatchGetUserInfoReq(), data);
        }

        public static BatchGetUserInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetUserInfoReq().mergeFrom(input);
        }
    }

    /**
     * 批量获取用户信息响应
     */
    public static final class BatchGetUserInfoResp extends MessageNano {
        private static volatile BatchGetUserInfoResp[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 基础回应消息体
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 用户信息列表
         */
        public UserInfo[] userInfo;

        public static BatchGetUserInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetUserInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchGetUserInfoResp() {
            super();
            clear();
        }

        public BatchGetUserInfoResp clear() {
            baseResp = null;
            // The list defaults to the shared empty array from UserInfo.emptyArray rather than
            // null, so readers of a cleared instance can iterate without a null check.
            userInfo = UserInfo.emptyArray();

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            // Null slots in userInfo are skipped here and in computeSerializedSize alike, so the
            // two stay in step. A list written with nulls parses back shorter, with only its
            // non-null elements and in the same order.
            if ((this.userInfo != null) && (this.userInfo.length > 0)) {
                for (int i = 0; i < this.userInfo.length; i++) {
                    UserInfo element = this.userInfo[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if ((this.userInfo != null) && (this.userInfo.length > 0)) {
                for (int i = 0; i < this.userInfo.length; i++) {
                    UserInfo element = this.userInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchGetUserInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag-18 entries so the array grows once per
                        // run. Each element is then parsed into a new UserInfo appended after any
                        // existing ones. With two entries already held and a run of three, the
                        // array becomes length 5.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = (this.userInfo == null) ? 0 : this.userInfo.length;
                        UserInfo[] newArray = new UserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userInfo, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next element's tag. The final element is read without it, leaving
                        // whatever tag comes next for the switch.
                        while (i < newArray.length - 1) {
                            newArray[i] = new UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        this.userInfo = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BatchGetUserInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new BatchGetUserInfoResp(), data);
        }

        public static BatchGetUserInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetUserInfoResp().mergeFrom(input);
        }
    }

    /**
     * 根据IM id获取用户id请求
     */
    public static final class GetUidByImidReq extends MessageNano {
        private static volatile GetUidByImidReq[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * IM id
         */
        public long imid;

        public static GetUidByImidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUidByImidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUidByImidReq() {
            super();
            clear();
        }

        public GetUidByImidReq clear() {
            // Zero is both the reset value and the "not sent" value, so a request for imid 0
            // cannot be told apart from an empty request.
            imid = 0L;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.imid != 0L) {
                output.writeInt64(1, this.imid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.imid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.imid);
            }
            return size;
        }

        @Override
        public GetUidByImidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.imid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetUidByImidReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new GetUidByImidReq(), data);
        }

        public static GetUidByImidReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUidByImidReq().mergeFrom(input);
        }
    }

    /**
     * 根据IM id获取用户id响应
     */
    public static final class GetUidByImidResp extends MessageNano {
        private static volatile GetUidByImidResp[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 基础回应消息体
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 用户id
         */
        public long uid;

        public static GetUidByImidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUidByImidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUidByImidResp() {
            super();
            clear();
        }

        public GetUidByImidResp clear() {
            baseResp = null;
            uid = 0L;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            // Field 2 as a varint makes the tag byte 16, which mergeFrom matches below.
            if (this.uid != 0L) {
                output.writeInt64(2, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            return size;
        }

        @Override
        public GetUidByImidResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0, so field 2 with varint wire type, the pair of the
                    // writeInt64(2, ...) call in writeTo.
                    case 16: {
                        this.uid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetUidByImidResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new GetUidByImidResp(), data);
        }

        public static GetUidByImidResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUidByImidResp().mergeFrom(input);
        }
    }

    /**
     * 根据IM id获取用户信息请求
     */
    public static final class GetUserInfoByImidReq extends MessageNano {
        private static volatile GetUserInfoByImidReq[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * IM id
         */
        public long imid;

        public static GetUserInfoByImidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserInfoByImidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserInfoByImidReq() {
            super();
            clear();
        }

        public GetUserInfoByImidReq clear() {
            // As in the other single-id requests, zero is the unset value and produces no bytes.
            imid = 0L;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.imid != 0L) {
                output.writeInt64(1, this.imid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.imid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.imid);
            }
            return size;
        }

        @Override
        public GetUserInfoByImidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.imid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetUserInfoByImidReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new GetUserInfoByImidReq(), data);
        }

        public static GetUserInfoByImidReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserInfoByImidReq().mergeFrom(input);
        }
    }

    /**
     * 根据IM id获取用户信息响应
     */
    public static final class GetUserInfoByImidResp extends MessageNano {
        private static volatile GetUserInfoByImidResp[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 基础回应消息体
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 用户信息
         */
        public UserInfo userInfo;

        public static GetUserInfoByImidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserInfoByImidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserInfoByImidResp() {
            super();
            clear();
        }

        public GetUserInfoByImidResp clear() {
            baseResp = null;
            userInfo = null;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.userInfo != null) {
                output.writeMessage(2, this.userInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
            }
            return size;
        }

        @Override
        public GetUserInfoByImidResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        // The UserInfo is created only when field 2 first appears. Later
                        // occurrences merge into it, so scalar fields from a later copy overwrite
                        // those from an earlier one.
                        if (this.userInfo == null) {
                            this.userInfo = new UserInfo();
                        }
                        input.readMessage(this.userInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetUserInfoByImidResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new GetUserInfoByImidResp(), data);
        }

        public static GetUserInfoByImidResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserInfoByImidResp().mergeFrom(input);
        }
    }

    /**
     * 批量获取用户简要信息请求
     */
    public static final class BatchGetUserSimpleInfoReq extends MessageNano {
        private static volatile BatchGetUserSimpleInfoReq[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 用户id列表
         */
        public long[] uid;

        public static BatchGetUserSimpleInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetUserSimpleInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchGetUserSimpleInfoReq() {
            super();
            clear();
        }

        public BatchGetUserSimpleInfoReq clear() {
            uid = WireFormatNano.EMPTY_LONG_ARRAY;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The null-or-empty guard writes nothing for an empty list, so an empty request
            // encodes to zero bytes.
            if ((this.uid != null) && (this.uid.length > 0)) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.writeInt64(1, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.uid != null) && (this.uid.length > 0)) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // One tag byte per element again, since field 1 as a varint has the one-byte tag
                // 8. Three ids below 128 therefore total 6 bytes.
                size += 1 * this.uid.length;
            }
            return size;
        }

        @Override
        public BatchGetUserSimpleInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // The run count includes the entry whose tag the switch just consumed, so
                        // a run of one gives a single-slot growth, filled by the read after the
                        // loop.
                        int index = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int arrayLength = (this.uid == null) ? 0 : this.uid.length;
                        long[] newArray = new long[arrayLength + index];
                        if (arrayLength != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, arrayLength);
                        }
                        while (arrayLength < newArray.length - 1) {
                            newArray[arrayLength] = input.readInt64();
                            input.readTag();
                            arrayLength++;
                        }
                        newArray[arrayLength] = input.readInt64();
                        this.uid = newArray;
                        break;
                    }
                    case 10: {
                        // Packed entries are bounded by their length prefix. A payload whose last
                        // varint is cut off fails while counting, before any array is allocated.
                        int length = input.pushLimit(input.readRawVarint32());
                        int pos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = (this.uid == null) ? 0 : this.uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt64();
                            i++;
                        }
                        this.uid = newArray;
                        input.popLimit(length);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BatchGetUserSimpleInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new BatchGetUserSimpleInfoReq(), data);
        }

        public static BatchGetUserSimpleInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetUserSimpleInfoReq().mergeFrom(input);
        }
    }

    /**
     * 批量获取用户简要信息响应
     */
    public static final class BatchGetUserSimpleInfoResp extends MessageNano {
        private static volatile BatchGetUserSimpleInfoResp[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 基础回应消息体
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 用户信息列表
         */
        public UserInfo[] userInfo;

        public static BatchGetUserSimpleInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetUserSimpleInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchGetUserSimpleInfoResp() {
            super();
            clear();
        }

        public BatchGetUserSimpleInfoResp clear() {
            baseResp = null;
            // Shares UserInfo's empty array with BatchGetUserInfoResp. The instance is never
            // written to, so the sharing is harmless.
            userInfo = UserInfo.emptyArray();

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if ((this.userInfo != null) && (this.userInfo.length > 0)) {
                for (int i = 0; i < this.userInfo.length; i++) {
                    UserInfo element = this.userInfo[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if ((this.userInfo != null) && (this.userInfo.length > 0)) {
                for (int i = 0; i < this.userInfo.length; i++) {
                    UserInfo element = this.userInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchGetUserSimpleInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        // Each parsed element is a fresh UserInfo that clear has already reset, so
                        // fields missing from an element's bytes keep their defaults.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = (this.userInfo == null) ? 0 : this.userInfo.length;
                        UserInfo[] newArray = new UserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userInfo, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        this.userInfo = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BatchGetUserSimpleInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new BatchGetUserSimpleInfoResp(), data);
        }

        public static BatchGetUserSimpleInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetUserSimpleInfoResp().mergeFrom(input);
        }
    }

    /**
     * 根据用户id批量获取IM id请求
     */
    public static final class BatchGetImidByUidReq extends MessageNano {
        private static volatile BatchGetImidByUidReq[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 用户id列表
         */
        public long[] uid;

        public static BatchGetImidByUidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetImidByUidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchGetImidByUidReq() {
            super();
            clear();
        }

        public BatchGetImidByUidReq clear() {
            uid = WireFormatNano.EMPTY_LONG_ARRAY;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.uid != null) && (this.uid.length > 0)) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.writeInt64(1, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.uid != null) && (this.uid.length > 0)) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // The tag-byte term multiplies by the element count. For an empty list the whole
                // branch is skipped and the size stays at the base value.
                size += 1 * this.uid.length;
            }
            return size;
        }

        @Override
        public BatchGetImidByUidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Growth is sized per run of tag 8. Values that arrive in separate runs,
                        // with other fields between them, still end up appended in arrival order.
                        int index = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int arrayLength = (this.uid == null) ? 0 : this.uid.length;
                        long[] newArray = new long[arrayLength + index];
                        if (arrayLength != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, arrayLength);
                        }
                        while (arrayLength < newArray.length - 1) {
                            newArray[arrayLength] = input.readInt64();
                            input.readTag();
                            arrayLength++;
                        }
                        newArray[arrayLength] = input.readInt64();
                        this.uid = newArray;
                        break;
                    }
                    case 10: {
                        // For a packed payload of length 0, the counting loop runs zero times and
                        // the array is only copied. pushLimit and popLimit still pair up.
                        int length = input.pushLimit(input.readRawVarint32());
                        int pos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = (this.uid == null) ? 0 : this.uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt64();
                            i++;
                        }
                        this.uid = newArray;
                        input.popLimit(length);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BatchGetImidByUidReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new BatchGetImidByUidReq(), data);
        }

        public static BatchGetImidByUidReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetImidByUidReq().mergeFrom(input);
        }
    }

    /**
     * 根据用户id批量获取IM id响应
     */
    public static final class BatchGetImidByUidResp extends MessageNano {
        private static volatile BatchGetImidByUidResp[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 基础回应消息体
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 用户id对应的IM id列表<br> key为用户id，value为IM id
         */
        public Map<Long, Long> mapping;

        public static BatchGetImidByUidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetImidByUidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchGetImidByUidResp() {
            super();
            clear();
        }

        public BatchGetImidByUidResp clear() {
            baseResp = null;
            // The map starts as null, not empty. If the input has no field-2 entries, mapping
            // stays null after parsing, so readers must check for null before iterating.
            mapping = null;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.mapping != null) {
                // serializeMapField writes each pair as a field-2 entry message holding the key in
                // field 1 and the value in field 2. The code 3 is the library's int64 type, used
                // for both key and value, and entries go out in the map's iteration order.
                InternalNano.serializeMapField(output, this.mapping, 2, 3, 3);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.mapping != null) {
                // Uses the same field number and type codes as the writer, so the computed size
                // matches the bytes writeTo produces for the same map.
                size += InternalNano.computeMapFieldSize(this.mapping, 2, 3, 3);
            }
            return size;
        }

        @Override
        public BatchGetImidByUidResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The factory is looked up once per parse. mergeMapEntry uses it to create the map the
            // first time an entry arrives.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        // mergeMapEntry reads one entry whose inner tags are 8 for the key and 16
                        // for the value, and creates the map if it is null. A missing key or value
                        // takes the int64 default 0, and a later entry with the same key replaces
                        // the earlier value. The null argument is the prototype slot used only for
                        // message-typed values.
                        this.mapping = InternalNano.mergeMapEntry(input, this.mapping, mapFactory, 3, 3, null, 8, 16);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BatchGetImidByUidResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new BatchGetImidByUidResp(), data);
        }

        public static BatchGetImidByUidResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetImidByUidResp().mergeFrom(input);
        }
    }

    /**
     * 根据用户id获取IM id请求
     */
    public static final class GetImidByUidReq extends MessageNano {
        private static volatile GetImidByUidReq[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 用户id
         */
        public long uid;

        public static GetImidByUidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetImidByUidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetImidByUidReq() {
            super();
            clear();
        }

        public GetImidByUidReq clear() {
            uid = 0L;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public GetImidByUidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetImidByUidReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new GetImidByUidReq(), data);
        }

        public static GetImidByUidReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetImidByUidReq().mergeFrom(input);
        }
    }

    /**
     * 根据用户id获取IM id响应
     */
    public static final class GetImidByUidResp extends MessageNano {
        private static volatile GetImidByUidResp[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 基础回应消息体
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * IM id
         */
        public long imid;

        public static GetImidByUidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetImidByUidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetImidByUidResp() {
            super();
            clear();
        }

        public GetImidByUidResp clear() {
            baseResp = null;
            imid = 0L;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.imid != 0L) {
                output.writeInt64(2, this.imid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.imid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.imid);
            }
            return size;
        }

        @Override
        public GetImidByUidResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    // Tag 16 routes field 2 into imid. A uid-named field sits at the same position
                    // in GetUidByImidResp, so the two encodings are interchangeable byte for byte.
                    case 16: {
                        this.imid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetImidByUidResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new GetImidByUidResp(), data);
        }

        public static GetImidByUidResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetImidByUidResp().mergeFrom(input);
        }
    }

    /**
     * 添加/修改用户信息请求
     */
    public static final class UpsertUserInfoReq extends MessageNano {
        private static volatile UpsertUserInfoReq[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 用户信息
         */
        public UserInfo user;

        public static UpsertUserInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpsertUserInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpsertUserInfoReq() {
            super();
            clear();
        }

        public UpsertUserInfoReq clear() {
            // Resetting to null means a reused request does not resend an old profile unless user
            // is assigned again.
            user = null;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                // computeMessageSize both counts the embedded UserInfo and caches its size, which
                // the writeMessage call in writeTo then uses as the length prefix.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            return size;
        }

        @Override
        public UpsertUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // The UserInfo is created only on first sight of field 1. A repeated field
                        // 1 merges into it, with later scalar values winning.
                        if (this.user == null) {
                            this.user = new UserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UpsertUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new UpsertUserInfoReq(), data);
        }

        public static UpsertUserInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpsertUserInfoReq().mergeFrom(input);
        }
    }

    /**
     * 添加/修改用户信息响应
     */
    public static final class UpsertUserInfoResp extends MessageNano {
        private static volatile UpsertUserInfoResp[] _emptyArray;

        // -------------------- for public --------------------
        /**
         * 基础回应消息体
         */
        public Lpfm2ClientBase.BaseResp baseResp;

        public static UpsertUserInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpsertUserInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpsertUserInfoResp() {
            super();
            clear();
        }

        public UpsertUserInfoResp clear() {
            baseResp = null;

            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public UpsertUserInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array, failing with InvalidProtocolBufferNanoException on
         * malformed input. An empty array parses to an instance with baseResp null.
         */
        public static UpsertUserInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new UpsertUserInfoResp(), data);
        }

        /**
         * Parses from a caller-owned reader without the final end-of-data check that the
         * byte-array overload performs.
         */
        public static UpsertUserInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpsertUserInfoResp().mergeFrom(input);
        }
    }
}
