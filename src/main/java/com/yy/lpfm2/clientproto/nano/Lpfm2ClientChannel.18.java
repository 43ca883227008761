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
     * Message with field 1 roleId and repeated field 2 permissionId. Each tag is the field number
     * shifted left by 3, combined with the wire type.
     */
    public static final class RoleInfo extends f {
        private static volatile RoleInfo[] _emptyArray;
        public int roleId;
        
        public int[] permissionId;
        
        /**
         * Lazily creates one shared zero-length array using double-checked locking. The field is
         * volatile so that a thread skipping the lock still sees a fully built array.
         */
        public static RoleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public RoleInfo() {
            clear();
        }
        
        public RoleInfo clear() {
            roleId = 0;
            permissionId = i.a;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is not written, so a roleId of 0 and a missing roleId read back the same.
            if (roleId != 0) {
                output.a(1, roleId);
            }
            // Values are always written unpacked, one tag per element. mergeFrom accepts that form
            // (tag 16) and the packed form (tag 18). computeSerializedSize has to use the same
            // layout.
            if (permissionId != null && permissionId.length > 0) {
                for (int i = 0; i < permissionId.length; i++) {
                    output.a(2, permissionId[i]);
                }
            }
            super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roleId != 0) {
                size += CodedOutputByteBufferNano.g(1, roleId);
            }
            if (permissionId != null && permissionId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < permissionId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(permissionId[i]);
                }
                size += dataSize;
                // Each element carries its own one-byte tag, because 16 (field 2, wire type 0)
                // fits in a single varint byte. For three elements that is 3 tag bytes plus the
                // varint sizes of the values.
                size += 1 * permissionId.length;
            }
            return size;
        }
        
        @Override
        public RoleInfo mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // Zero is never a valid protobuf tag, so it ends the parse and the message is
                    // returned as read so far.
                    case 0:
                        return this;
                    // Tag 8 is field 1 << 3 with wire type 0 (varint).
                    case 8: {
                        roleId = input.g();
                        break;
                    }
                    case 16: {
                        // unpacked repeated values, one tag per element
                        int arrayLength = i.b(input, 16);
                        // This local counter hides the class named i until the end of the block.
                        // Any call on that class has to come before this declaration, as the one
                        // above does.
                        int i = permissionId == null ? 0 : permissionId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(permissionId, 0, newArray, 0, i);
                        }
                        // The loop alternates a value read with a tag read, so the last value sits
                        // outside it. That way the read that follows the final value happens at
                        // the top of the outer loop.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.g();
                            input.a();
                        }
                        newArray[i] = input.g();
                        permissionId = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, a length-delimited packed run. Counting
                    // before reading lets the array be sized exactly once for this run.
                    case 18: {
                        // packed repeated values: count them first, then rewind and read
                        int length = input.d(input.s());
                        int pos = input.y();
                        int arrayLength = 0;
                        while (input.w() > 0) {
                            input.g();
                            ++arrayLength;
                        }
                        input.f(pos);
                        // New values are appended after the ones already held. A field split over
                        // several packed and unpacked runs therefore keeps every element in order.
                        int i = permissionId == null ? 0 : permissionId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(permissionId, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.g();
                            ++i;
                        }
                        permissionId = newArray;
                        input.e(length);
                        break;
                    }
                    // Unrecognised tags are passed to the helper. A false result ends the parse
                    // the same way tag 0 does; otherwise reading continues with the next tag.
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
        
        /**
         * Starts from a newly constructed, cleared instance, so nothing carries over from earlier
         * parses.
         */
        public static RoleInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new RoleInfo(), data);
        }
        
        public static RoleInfo parseFrom(final a input) throws IOException {
            return new RoleInfo().mergeFrom(input);
        }
    }
    
    /**
     * Message with 26 fields numbered 1 to 26 in declaration order. Strings use wire type 2, and
     * every other field uses wire type 0.
     */
    public static final class ChannelInfo extends f {
        private static volatile ChannelInfo[] _emptyArray;
        public String sid;
        public String asid;
        public long uid;
        public String name;
        public int userLimit;
        public int logoIdx;
        public String logoUrl;
        public String tid;
        public String pid;
        public long createTime;
        public boolean hasPassword;
        public int style;
        public int microTime;
        public boolean isChannelTextDisabled;
        public boolean sendUrlTxt;
        public boolean memberSendUrlTxt;
        public boolean isTxtLimit;
        public int txtLimitTime;
        public boolean guestLimit;
        public boolean guestVoice;
        public boolean guestJoinMaixu;
        public int guestWaitTime;
        public int guestMaxTxtLen;
        public boolean guestTxtSpeed;
        public boolean guestAccessLimit;
        public int sort;
        
        public static ChannelInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public ChannelInfo() {
            clear();
        }
        
        /**
         * Restores every field to the same default that writeTo treats as "do not write".
         */
        public ChannelInfo clear() {
            sid = "";
            asid = "";
            uid = 0L;
            name = "";
            userLimit = 0;
            logoIdx = 0;
            logoUrl = "";
            tid = "";
            pid = "";
            createTime = 0L;
            hasPassword = false;
            style = 0;
            microTime = 0;
            isChannelTextDisabled = false;
            sendUrlTxt = false;
            memberSendUrlTxt = false;
            isTxtLimit = false;
            txtLimitTime = 0;
            guestLimit = false;
            guestVoice = false;
            guestJoinMaixu = false;
            guestWaitTime = 0;
            guestMaxTxtLen = 0;
            guestTxtSpeed = false;
            guestAccessLimit = false;
            sort = 0;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their default (empty string, zero, false) are left out of the
            // output. A reader then gets the cleared default back, so "absent" and "default"
            // cannot be told apart. String fields must never be null, since equals is called on
            // them and a null throws NullPointerException.
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (!asid.equals("")) {
                output.a(2, asid);
            }
            if (uid != 0L) {
                output.b(3, uid);
            }
            if (!name.equals("")) {
                output.a(4, name);
            }
            if (userLimit != 0) {
                output.a(5, userLimit);
            }
            if (logoIdx != 0) {
                output.a(6, logoIdx);
            }
            if (!logoUrl.equals("")) {
                output.a(7, logoUrl);
            }
            if (!tid.equals("")) {
                output.a(8, tid);
            }
            if (!pid.equals("")) {
                output.a(9, pid);
            }
            if (createTime != 0L) {
                output.b(10, createTime);
            }
            if (hasPassword) {
                output.a(11, hasPassword);
            }
            if (style != 0) {
                output.a(12, style);
            }
            if (microTime != 0) {
                output.a(13, microTime);
            }
            if (isChannelTextDisabled) {
                output.a(14, isChannelTextDisabled);
            }
            if (sendUrlTxt) {
                output.a(15, sendUrlTxt);
            }
            if (memberSendUrlTxt) {
                output.a(16, memberSendUrlTxt);
            }
            if (isTxtLimit) {
                output.a(17, isTxtLimit);
            }
            if (txtLimitTime != 0) {
                output.a(18, txtLimitTime);
            }
            if (guestLimit) {
                output.a(19, guestLimit);
            }
            if (guestVoice) {
                output.a(20, guestVoice);
            }
            if (guestJoinMaixu) {
                output.a(21, guestJoinMaixu);
            }
            if (guestWaitTime != 0) {
                output.a(22, guestWaitTime);
            }
            if (guestMaxTxtLen != 0) {
                output.a(23, guestMaxTxtLen);
            }
            if (guestTxtSpeed) {
                output.a(24, guestTxtSpeed);
            }
            if (guestAccessLimit) {
                output.a(25, guestAccessLimit);
            }
            if (sort != 0) {
                output.a(26, sort);
            }
            super.writeTo(output);
        }
        
        /**
         * Every condition here must match writeTo field for field. A field written there but not
         * counted here, or the reverse, makes the computed size disagree with the bytes produced.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, sid);
            }
            if (!asid.equals("")) {
                size += CodedOutputByteBufferNano.b(2, asid);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.g(3, uid);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.b(4, name);
            }
            if (userLimit != 0) {
                size += CodedOutputByteBufferNano.g(5, userLimit);
            }
            if (logoIdx != 0) {
                size += CodedOutputByteBufferNano.g(6, logoIdx);
            }
            if (!logoUrl.equals("")) {
                size += CodedOutputByteBufferNano.b(7, logoUrl);
            }
            if (!tid.equals("")) {
                size += CodedOutputByteBufferNano.b(8, tid);
            }
            if (!pid.equals("")) {
                size += CodedOutputByteBufferNano.b(9, pid);
            }
            if (createTime != 0L) {
                size += CodedOutputByteBufferNano.g(10, createTime);
            }
            if (hasPassword) {
                size += CodedOutputByteBufferNano.b(11, hasPassword);
            }
            if (style != 0) {
                size += CodedOutputByteBufferNano.g(12, style);
            }
            if (microTime != 0) {
                size += CodedOutputByteBufferNano.g(13, microTime);
            }
            if (isChannelTextDisabled) {
                size += CodedOutputByteBufferNano.b(14, isChannelTextDisabled);
            }
            if (sendUrlTxt) {
                size += CodedOutputByteBufferNano.b(15, sendUrlTxt);
            }
            if (memberSendUrlTxt) {
                size += CodedOutputByteBufferNano.b(16, memberSendUrlTxt);
            }
            if (isTxtLimit) {
                size += CodedOutputByteBufferNano.b(17, isTxtLimit);
            }
            if (txtLimitTime != 0) {
                size += CodedOutputByteBufferNano.g(18, txtLimitTime);
            }
            if (guestLimit) {
                size += CodedOutputByteBufferNano.b(19, guestLimit);
            }
            if (guestVoice) {
                size += CodedOutputByteBufferNano.b(20, guestVoice);
            }
            if (guestJoinMaixu) {
                size += CodedOutputByteBufferNano.b(21, guestJoinMaixu);
            }
            if (guestWaitTime != 0) {
                size += CodedOutputByteBufferNano.g(22, guestWaitTime);
            }
            if (guestMaxTxtLen != 0) {
                size += CodedOutputByteBufferNano.g(23, guestMaxTxtLen);
            }
            if (guestTxtSpeed) {
                size += CodedOutputByteBufferNano.b(24, guestTxtSpeed);
            }
            if (guestAccessLimit) {
                size += CodedOutputByteBufferNano.b(25, guestAccessLimit);
            }
            if (sort != 0) {
                size += CodedOutputByteBufferNano.g(26, sort);
            }
            return size;
        }
        
        @Override
        public ChannelInfo mergeFrom(a input) throws IOException {
            // Same merge rules as RoleInfo: a scalar that appears more than once keeps its last
            // value, and fields not present keep whatever they held before.
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // String fields use wire type 2, so tag 10 is field 1 << 3 | 2 and tag 18 is
                    // field 2 << 3 | 2.
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    case 18: {
                        asid = input.k();
                        break;
                    }
                    // Tag 24 is field 3 << 3 with wire type 0. uid and createTime go into long
                    // fields, while the other varint fields go into int fields.
                    case 24: {
                        uid = input.f();
                        break;
                    }
                    case 34: {
                        name = input.k();
                        break;
                    }
                    case 40: {
                        userLimit = input.g();
                        break;
                    }
                    case 48: {
                        logoIdx = input.g();
                        break;
                    }
                    case 58: {
                        logoUrl = input.k();
                        break;
                    }
                    case 66: {
                        tid = input.k();
                        break;
                    }
                    case 74: {
                        pid = input.k();
                        break;
                    }
                    case 80: {
                        createTime = input.f();
                        break;
                    }
                    case 88: {
                        hasPassword = input.j();
                        break;
                    }
                    case 96: {
                        style = input.g();
                        break;
                    }
                    case 104: {
                        microTime = input.g();
                        break;
                    }
                    case 112: {
                        isChannelTextDisabled = input.j();
                        break;
                    }
                    case 120: {
                        sendUrlTxt = input.j();
                        break;
                    }
                    // 128 is 16 << 3. It is the first tag in this message that needs two varint
                    // bytes, which is why field 16 costs one byte more of tag than fields 1 to 15.
                    case 128: {
                        memberSendUrlTxt = input.j();
                        break;
                    }
                    case 136: {
                        isTxtLimit = input.j();
                        break;
                    }
                    case 144: {
                        txtLimitTime = input.g();
                        break;
                    }
                    case 152: {
                        guestLimit = input.j();
                        break;
                    }
                    case 160: {
                        guestVoice = input.j();
                        break;
                    }
                    case 168: {
                        guestJoinMaixu = input.j();
                        break;
                    }
                    case 176: {
                        guestWaitTime = input.g();
                        break;
                    }
                    case 184: {
                        guestMaxTxtLen = input.g();
                        break;
                    }
                    case 192: {
                        guestTxtSpeed = input.j();
                        break;
                    }
                    case 200: {
                        guestAccessLimit = input.j();
                        break;
                    }
                    // 208 is 26 << 3, the tag of the last field.
                    case 208: {
                        sort = input.g();
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
        
        public static ChannelInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new ChannelInfo(), data);
        }
        
        public static ChannelInfo parseFrom(final a input) throws IOException {
            return new ChannelInfo().mergeFrom(input);
        }
    }
}
