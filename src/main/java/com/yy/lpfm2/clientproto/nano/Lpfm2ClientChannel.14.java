package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

public interface Lpfm2ClientChannel {

    final class GetRoleListResp extends f {

        private static volatile GetRoleListResp[] _emptyArray;

        public static GetRoleListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null check under the lock keeps racing threads from each assigning an
                // array. Volatile makes a thread that sees a non-null reference also see the
                // finished array. All callers share the one zero-length instance.
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRoleListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Lpfm2ClientBase.BaseResp baseResp;
        public Lpfm2ClientChannel.RoleInfo[] roleInfo;

        public GetRoleListResp() {
            clear();
        }

        public GetRoleListResp clear() {
            baseResp = null;
            roleInfo = RoleInfo.emptyArray();
            // cachedSize is reset along with the fields so that no size stored for earlier
            // contents survives a clear.
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order and only when not at their default. A null
         * baseResp and a null or empty roleInfo produce no bytes, and null elements inside
         * roleInfo are skipped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            if (roleInfo != null && roleInfo.length > 0) {
                for (int i = 0; i < roleInfo.length; i++) {
                    Lpfm2ClientChannel.RoleInfo element = roleInfo[i];
                    if (element != null) {
                        output.b(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the same conditions as writeTo, including skipping null elements,
            // or the computed size will not match the bytes written. It starts from super's size
            // so the total also covers what super.writeTo adds.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            if (roleInfo != null && roleInfo.length > 0) {
                for (int i = 0; i < roleInfo.length; i++) {
                    Lpfm2ClientChannel.RoleInfo element = roleInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.d(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRoleListResp mergeFrom(a
                                                 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // A tag of 0 never encodes a real field, since field numbers start at 1. It
                    // ends the loop and returns the message merged so far.
                    case 0:
                        return this;
                    case 10: {
                        // An existing baseResp is kept, so a second field-1 entry merges into it
                        // instead of replacing it.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Each RoleInfo arrives as
                    // its own length-delimited entry and is appended after any already present.
                    case 18: {
                        int arrayLength = i.b(input, 18);
                        int i = roleInfo == null ? 0 : roleInfo.length;
                        Lpfm2ClientChannel.RoleInfo[] newArray = new RoleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(roleInfo, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by input.a(), the call that
                        // yields the next tag. The last element is left for the outer loop to
                        // advance past.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RoleInfo();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new RoleInfo();
                        input.a(newArray[i]);
                        roleInfo = newArray;
                        break;
                    }
                    // Any other tag goes to i.a. A false result stops parsing and returns what has
                    // been merged so far, and a true result continues with the next tag.
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.GetRoleListResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            // Parses into a new instance, so no state from an earlier parse carries over.
            return f.mergeFrom(new Lpfm2ClientChannel.GetRoleListResp(), data);
        }

        public static Lpfm2ClientChannel.GetRoleListResp parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.GetRoleListResp().mergeFrom(input);
        }
    }

    /**
     * Has no fields of its own. writeTo and computeSerializedSize are inherited, and mergeFrom
     * passes every nonzero tag to the default branch.
     */
    final class GetRoleListReq extends f {

        private static volatile GetRoleListReq[] _emptyArray;

        public static GetRoleListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRoleListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRoleListReq() {
            clear();
        }

        public GetRoleListReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetRoleListReq mergeFrom(a
                                                input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.GetRoleListReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.GetRoleListReq(), data);
        }

        public static Lpfm2ClientChannel.GetRoleListReq parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.GetRoleListReq().mergeFrom(input);
        }
    }

    final class GetChannelRoleInfoResp extends f {

        private static volatile GetChannelRoleInfoResp[] _emptyArray;

        public static GetChannelRoleInfoResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelRoleInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Lpfm2ClientBase.BaseResp baseResp;
        public int maxCount;

        public GetChannelRoleInfoResp() {
            clear();
        }

        public GetChannelRoleInfoResp clear() {
            baseResp = null;
            maxCount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            // A zero maxCount is not written, so a zero count and an absent one parse to the same
            // value.
            if (maxCount != 0) {
                output.a(2, maxCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            if (maxCount != 0) {
                size += CodedOutputByteBufferNano.g(2, maxCount);
            }
            return size;
        }

        @Override
        public GetChannelRoleInfoResp mergeFrom(a
                                                        input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0. A later occurrence overwrites an earlier
                    // one.
                    case 16: {
                        maxCount = input.g();
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.GetChannelRoleInfoResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.GetChannelRoleInfoResp(), data);
        }

        public static Lpfm2ClientChannel.GetChannelRoleInfoResp parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.GetChannelRoleInfoResp().mergeFrom(input);
        }
    }

    final class GetChannelRoleInfoReq extends f {

        private static volatile GetChannelRoleInfoReq[] _emptyArray;

        public static GetChannelRoleInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelRoleInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sid;
        public int roleId;

        public GetChannelRoleInfoReq() {
            clear();
        }

        public Lpfm2ClientChannel.GetChannelRoleInfoReq clear() {
            sid = "";
            roleId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid must be non-null here. clear sets it to "", but calling equals on a null sid
            // throws NullPointerException in both writeTo and computeSerializedSize.
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (roleId != 0) {
                output.a(2, roleId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, sid);
            }
            if (roleId != 0) {
                size += CodedOutputByteBufferNano.g(2, roleId);
            }
            return size;
        }

        @Override
        public Lpfm2ClientChannel.GetChannelRoleInfoReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a length-delimited string. Tag 16 below is field 2 as a
                    // varint. For both, the last occurrence wins.
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    case 16: {
                        roleId = input.g();
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.GetChannelRoleInfoReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.GetChannelRoleInfoReq(), data);
        }

        public static Lpfm2ClientChannel.GetChannelRoleInfoReq parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.GetChannelRoleInfoReq().mergeFrom(input);
        }
    }

    final class GetMyRoleListResp extends f {

        private static volatile GetMyRoleListResp[] _emptyArray;

        public static GetMyRoleListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMyRoleListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Lpfm2ClientBase.BaseResp baseResp;
        public int[] roleId;

        public GetMyRoleListResp() {
            clear();
        }

        public Lpfm2ClientChannel.GetMyRoleListResp clear() {
            baseResp = null;
            roleId = i.a;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            if (roleId != null && roleId.length > 0) {
                for (int i = 0; i < roleId.length; i++) {
                    output.a(2, roleId[i]);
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
            if (roleId != null && roleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < roleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(roleId[i]);
                }
                size += dataSize;
                // Adds one tag byte per element, matching writeTo, which writes each value with
                // its own field-2 tag instead of packing them. Tag 16 fits in one byte, so three
                // role ids add 3 bytes on top of their varint sizes. The factor 1 holds only while
                // the field number stays below 16.
                size += 1 * roleId.length;
            }
            return size;
        }

        @Override
        public Lpfm2ClientChannel.GetMyRoleListResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (2 << 3 | 0). The new array copies the
                    // current entries and then appends. Repeated entries, and repeated merges into
                    // one instance, therefore accumulate instead of replacing.
                    case 16: {
                        int arrayLength = i.b(input, 16);
                        // This local i hides the class i for the rest of the case block. Any call
                        // on class i has to come before this line, as i.b does.
                        int i = roleId == null ? 0 : roleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(roleId, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by input.a(), the same call that
                        // yields the tag at the top of the loop. The last one is read without it
                        // because the outer loop fetches the next tag itself.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.g();
                            input.a();
                        }
                        newArray[i] = input.g();
                        roleId = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the packed form of roleId.
                    // Tag 16 above carries one unpacked value, and both forms append to the same
                    // array. The first loop below only counts the values up to the end of the
                    // packed block and discards them, so the array can be sized exactly. The
                    // second loop then reads the same values again into it.
                    case 18: {
                        int length = input.d(input.s());
                        int limit = input.y();
                        int len = 0;
                        while (input.w() > 0) {
                            input.g();
                            len++;
                        }
                        // limit, taken before counting, goes to input.f between the two passes,
                        // and length goes to input.e after the fill. Keep both calls and their
                        // order, because the second loop relies on the counted values being read a
                        // second time.
                        input.f(limit);
                        int i = roleId == null ? 0 : roleId.length;
                        int[] newArray = new int[i + len];
                        if (i != 0) {
                            System.arraycopy(roleId, 0, newArray, 0, i);
                        }
                        // Starts at the old length, so earlier roleId entries stay in front and
                        // the len new values follow. For an empty block len is 0 and nothing is
                        // added.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.g();
                        }
                        roleId = newArray;
                        input.e(length);
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.GetMyRoleListResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.GetMyRoleListResp(), data);
        }

        public static Lpfm2ClientChannel.GetMyRoleListResp parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.GetMyRoleListResp().mergeFrom(input);
        }
    }

    final class GetMyRoleListReq extends f {

        private static volatile GetMyRoleListReq[] _emptyArray;

        public static GetMyRoleListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMyRoleListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sid;

        public GetMyRoleListReq() {
            clear();
        }

        public Lpfm2ClientChannel.GetMyRoleListReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid must be non-null, since calling equals on null throws NullPointerException. An
            // empty sid is not written at all.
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
        public Lpfm2ClientChannel.GetMyRoleListReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.GetMyRoleListReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.GetMyRoleListReq(), data);
        }

        public static Lpfm2ClientChannel.GetMyRoleListReq parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.GetMyRoleListReq().mergeFrom(input);
        }
    }

    /**
     * Each of the three int arrays is accepted in unpacked form (tags 24, 32, 40) and in packed
     * form (tags 26, 34, 42). writeTo emits only the unpacked form, one tag per value.
     */
    final class UserRoleChangeUnicast extends f {

        private static volatile UserRoleChangeUnicast[] _emptyArray;

        public static UserRoleChangeUnicast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserRoleChangeUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sid;
        public long operatorUid;
        public int[] addedRoleId;
        public int[] removedRoleId;
        public int[] roleId;
        public String extend;
        public long timestamp;

        public UserRoleChangeUnicast() {
            clear();
        }

        public Lpfm2ClientChannel.UserRoleChangeUnicast clear() {
            sid = "";
            operatorUid = 0L;
            addedRoleId = i.a;
            removedRoleId = i.a;
            roleId = i.a;
            extend = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * sid and extend must be non-null before writing. Zero operatorUid and timestamp and empty
         * strings or arrays are not written, so they parse back as clear() leaves them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (operatorUid != 0L) {
                output.b(2, operatorUid);
            }
            if (addedRoleId != null && addedRoleId.length > 0) {
                for (int i = 0; i < addedRoleId.length; i++) {
                    output.a(3, addedRoleId[i]);
                }
            }
            if (removedRoleId != null && removedRoleId.length > 0) {
                for (int i = 0; i < removedRoleId.length; i++) {
                    output.a(4, removedRoleId[i]);
                }
            }
            if (roleId != null && roleId.length > 0) {
                for (int i = 0; i < roleId.length; i++) {
                    output.a(5, roleId[i]);
                }
            }
            if (!extend.equals("")) {
                output.a(6, extend);
            }
            if (timestamp != 0L) {
                output.b(7, timestamp);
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
            if (addedRoleId != null && addedRoleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < addedRoleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(addedRoleId[i]);
                }
                size += dataSize;
                // As for the other int arrays, this adds one tag byte per value. Tags 24, 32 and
                // 40 each fit in one byte, so two added ids cost 2 tag bytes plus their varint
                // sizes.
                size += 1 * addedRoleId.length;
            }
            if (removedRoleId != null && removedRoleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < removedRoleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(removedRoleId[i]);
                }
                size += dataSize;
                size += 1 * removedRoleId.length;
            }
            if (roleId != null && roleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < roleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(roleId[i]);
                }
                size += dataSize;
                size += 1 * roleId.length;
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.b(6, extend);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.g(7, timestamp);
            }
            return size;
        }

        @Override
        public Lpfm2ClientChannel.UserRoleChangeUnicast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    case 16: {
                        operatorUid = input.f();
                        break;
                    }
                    // Tag 24 is field 3 with wire type 0. Tag 26 below is the same field packed (3
                    // << 3 | 2). Both append to addedRoleId.
                    case 24: {
                        int arrayLength = i.b(input, 24);
                        int i = addedRoleId == null ? 0 : addedRoleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(addedRoleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.g();
                            input.a();
                        }
                        newArray[i] = input.g();
                        addedRoleId = newArray;
                        break;
                    }
                    // Counts the packed values first and discards them, then reads them again into
                    // an array sized exactly. Keep the order of the input.f and input.e calls.
                    case 26: {
                        int length = input.d(input.s());
                        int limit = input.y();
                        int len = 0;
                        while (input.w() > 0) {
                            input.g();
                            len++;
                        }
                        input.f(limit);
                        int i = addedRoleId == null ? 0 : addedRoleId.length;
                        int[] newArray = new int[i + len];
                        if (i != 0) {
                            System.arraycopy(addedRoleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.g();
                        }
                        addedRoleId = newArray;
                        input.e(length);
                        break;
                    }
                    // Fields 4 and 5 follow the same pattern: 32 and 40 are unpacked, 34 and 42
                    // are packed. Each appends to its own array without touching the others.
                    case 32: {
                        int arrayLength = i.b(input, 32);
                        int i = removedRoleId == null ? 0 : removedRoleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(removedRoleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.g();
                            input.a();
                        }
                        newArray[i] = input.g();
                        removedRoleId = newArray;
                        break;
                    }
                    case 34: {
                        int length = input.d(input.s());
                        int limit = input.y();
                        int len = 0;
                        while (input.w() > 0) {
                            input.g();
                            len++;
                        }
                        input.f(limit);
                        int i = removedRoleId == null ? 0 : removedRoleId.length;
                        int[] newArray = new int[i + len];
                        if (i != 0) {
                            System.arraycopy(removedRoleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.g();
                        }
                        removedRoleId = newArray;
                        input.e(length);
                        break;
                    }
                    case 40: {
                        int arrayLength = i.b(input, 40);
                        int i = roleId == null ? 0 : roleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(roleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.g();
                            input.a();
                        }
                        newArray[i] = input.g();
                        roleId = newArray;
                        break;
                    }
                    case 42: {
                        int length = input.d(input.s());
                        int limit = input.y();
                        int len = 0;
                        while (input.w() > 0) {
                            input.g();
                            len++;
                        }
                        input.f(limit);
                        int i = roleId == null ? 0 : roleId.length;
                        int[] newArray = new int[i + len];
                        if (i != 0) {
                            System.arraycopy(roleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.g();
                        }
                        roleId = newArray;
                        input.e(length);
                        break;
                    }
                    case 50: {
                        extend = input.k();
                        break;
                    }
                    // Tag 56 is field 7 with wire type 0 (7 << 3 | 0). Tag 16 above is operatorUid
                    // as field 2.
                    case 56: {
                        timestamp = input.f();
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.UserRoleChangeUnicast parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return f.mergeFrom(new Lpfm2ClientChannel.UserRoleChangeUnicast(), data);
        }

        public static Lpfm2ClientChannel.UserRoleChangeUnicast parseFrom(a input) throws IOException {
            return new Lpfm2ClientChannel.UserRoleChangeUnicast().mergeFrom(input);
        }
    }
}
