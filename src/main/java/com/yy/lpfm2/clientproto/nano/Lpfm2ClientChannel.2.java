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
 * Classes declared inside an interface are implicitly public and static, so each message can be
 * created without an enclosing instance.
 */
public interface Lpfm2ClientChannel {

    /**
     * 获取频道在线人数list
     */
    final class GetOnlineUserCountReq extends f {
        /**
         * This field is volatile so that a thread passing the unsynchronized first check also sees
         * the finished array. The array has length zero, so one instance can be shared by every
         * caller.
         */
        private static volatile GetOnlineUserCountReq[] _emptyArray;
        public String[] sid;

        public static GetOnlineUserCountReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    // The second check inside the lock stops two racing threads from each
                    // assigning their own array.
                    if (_emptyArray == null) {
                        _emptyArray = new GetOnlineUserCountReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetOnlineUserCountReq() {
            clear();
        }

        public GetOnlineUserCountReq clear() {
            sid = i.f;
            // Setting cachedSize to -1 marks the size as not computed, so the next size query
            // recomputes it instead of reusing a value from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped here and in computeSerializedSize alike. Both methods must
            // skip the same elements, or the cached size will not match the bytes written.
            if (this.sid != null && this.sid.length > 0) {
                for (int i = 0; i < this.sid.length; i++) {
                    String element = this.sid[i];
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sid != null && this.sid.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.sid.length; i++) {
                    String element = this.sid[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.b(element);
                    }
                }
                size += dataSize;
                // Each element carries its own tag 10, which fits in one byte. For example, two
                // non-null sids add 2 tag bytes on top of dataSize.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public GetOnlineUserCountReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // Tag 0 is never a valid field tag. Reading it means the input is exhausted,
                    // and the message is returned as parsed so far.
                    case 0:
                        return this;
                    default: {
                        // Unknown tags land here. If the call returns false, parsing stops and the
                        // fields already read are kept.
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10.
                    case 10: {
                        // arrayLength must be read before the local int i is declared. From that
                        // declaration on, i names the local and hides the class i in this block.
                        int arrayLength = i.b(input, 10);
                        // Existing elements are kept and the new ones are appended after them, so
                        // merging twice concatenates the sid lists.
                        int i = this.sid == null ? 0 : this.sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sid, 0, newArray, 0, i);
                        }
                        // Between elements, the loop reads and drops a tag using the same call the
                        // outer loop uses for tags. The last element is read after the loop with
                        // no tag read after it, so the outer loop's next read gets the following
                        // field's tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.a();
                        }
                        newArray[i] = input.k();
                        this.sid = newArray;
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserCountReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetOnlineUserCountReq(), data);
        }

        public static GetOnlineUserCountReq parseFrom(a input) throws IOException {
            return new GetOnlineUserCountReq().mergeFrom(input);
        }
    }

    /**
     * Fields are baseResp (1) and userCount (2), a map from String keys to OnlineUserCount values.
     */
    final class GetOnlineUserCountResp extends f {
        private static volatile GetOnlineUserCountResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public Map<String, OnlineUserCount> userCount;

        public static GetOnlineUserCountResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOnlineUserCountResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetOnlineUserCountResp() {
            clear();
        }

        public GetOnlineUserCountResp clear() {
            baseResp = null;
            userCount = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            Map<String, OnlineUserCount> userCount = this.userCount;
            if (userCount != null) {
                // 9 and 11 are the protobuf field types for string and message, matching the map's
                // key and value types. writeTo, computeSerializedSize and mergeFrom must pass the
                // same numbers.
                e.a(output, userCount, 2, 9, 11);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            Map<String, OnlineUserCount> userCount = this.userCount;
            if (userCount != null) {
                size += e.a(userCount, 2, 9, 11);
            }
            return size;
        }

        @Override
        public GetOnlineUserCountResp mergeFrom(a input) throws IOException {
            // The map factory is taken once per call and reused for every map entry read below.
            MapFactories.MapFactory mapFactory = MapFactories.a();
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
                    case 10: {
                        // An existing baseResp is kept and read into again rather than replaced.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    }
                    case 18: {
                        // 10 and 18 are the tags of the entry's key (field 1) and value (field 2),
                        // both length-delimited. The returned map is stored back because it may be
                        // created here when userCount is null.
                        this.userCount = e.a(
                                input, this.userCount,
                                mapFactory, 9, 11,
                                new OnlineUserCount(), 10, 18);
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserCountResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetOnlineUserCountResp(), data);
        }

        public static GetOnlineUserCountResp parseFrom(a input) throws IOException {
            return new GetOnlineUserCountResp().mergeFrom(input);
        }
    }

    /**
     * 获取用户权限列表
     */
    final class GetUserPermissionListReq extends f {
        private static volatile GetUserPermissionListReq[] _emptyArray;
        public String sid;
        public long uid;

        public static GetUserPermissionListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserPermissionListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserPermissionListReq() {
            clear();
        }

        public GetUserPermissionListReq clear() {
            sid = "";
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid must not be null, because equals is called on it directly. Default values "" and
            // 0 are not written, so a cleared message adds no bytes of its own.
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (this.uid != 0L) {
                // uid is field 2, and mergeFrom reads it under tag 16 (2 << 3 | 0, varint).
                // computeSerializedSize must use the same field number.
                output.b(2, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.g(2, this.uid);
            }
            return size;
        }

        @Override
        public GetUserPermissionListReq mergeFrom(a input) throws IOException {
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
                    case 10: {
                        this.sid = input.k();
                        break;
                    }
                    case 16: {
                        this.uid = input.f();
                        break;
                    }
                }
            }
        }

        public static GetUserPermissionListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetUserPermissionListReq(), data);
        }

        public static GetUserPermissionListReq parseFrom(a input) throws IOException {
            return new GetUserPermissionListReq().mergeFrom(input);
        }
    }

    /**
     * Fields are baseResp (1) and the repeated int field permissionId (2).
     */
    final class GetUserPermissionListResp extends f {
        private static volatile GetUserPermissionListResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public int[] permissionId;

        public static GetUserPermissionListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserPermissionListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserPermissionListResp() {
            clear();
        }

        public GetUserPermissionListResp clear() {
            baseResp = null;
            // permissionId starts as a shared array from the class i, not null, so the null checks
            // below are only needed for values assigned from outside.
            permissionId = i.a;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            // writeTo always emits permissionId unpacked, with one tag 16 per value. mergeFrom
            // also accepts the packed form under tag 18.
            if (this.permissionId != null && this.permissionId.length > 0) {
                for (int i = 0; i < this.permissionId.length; i++) {
                    output.a(2, this.permissionId[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            if (this.permissionId != null && this.permissionId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.permissionId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(this.permissionId[i]);
                }
                size += dataSize;
                // Each value has its own one-byte tag 16. For example, three ids add 3 tag bytes
                // on top of dataSize.
                size += 1 * this.permissionId.length;
            }
            return size;
        }

        @Override
        public GetUserPermissionListResp mergeFrom(a input) throws IOException {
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
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    }
                    // Tag 16 carries one unpacked value (field 2, varint), while tag 18 (field 2,
                    // length-delimited) carries a packed run. Both append to the same array, so a
                    // stream mixing them yields every value in arrival order.
                    case 16: {
                        // arrayLength is read before the local i hides the class i, the same
                        // ordering rule as for sid.
                        int arrayLength = i.b(input, 16);
                        int i = this.permissionId == null ? 0 : this.permissionId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.permissionId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.g();
                            input.a();
                        }
                        newArray[i] = input.g();
                        this.permissionId = newArray;
                        break;
                    }
                    case 18: {
                        // Packed encoding: count the values first, then rewind and read them
                        int length = input.d(input.s());
                        int arrayLength = 0;
                        // The position is saved so that the values just counted can be read again
                        // after rewinding. Counting first lets the array be sized exactly once.
                        int position = input.y();
                        while (input.w() > 0) {
                            input.g();
                            arrayLength++;
                        }
                        input.f(position);
                        int i = this.permissionId == null ? 0 : this.permissionId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.permissionId, 0, newArray, 0, i);
                        }
                        // Packed values have no tags between them, so unlike the unpacked case
                        // every element is read inside the loop.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.g();
                        }
                        this.permissionId = newArray;
                        input.e(length);
                        break;
                    }
                }
            }
        }

        public static GetUserPermissionListResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetUserPermissionListResp(), data);
        }

        public static GetUserPermissionListResp parseFrom(a input) throws IOException {
            return new GetUserPermissionListResp().mergeFrom(input);
        }
    }

    /**
     * 获取拥有指定role id的用户的列表
     */
    final class GetChannelUserByRoleReq extends f {
        private static volatile GetChannelUserByRoleReq[] _emptyArray;
        /**
         * roleId is field 2 and sid is field 1. writeTo emits them by field number, not by
         * declaration order.
         */
        public int[] roleId;
        public String[] sid;

        public static GetChannelUserByRoleReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelUserByRoleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelUserByRoleReq() {
            clear();
        }

        public GetChannelUserByRoleReq clear() {
            sid = i.f;
            roleId = i.a;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sid != null && this.sid.length > 0) {
                for (int i = 0; i < this.sid.length; i++) {
                    String element = this.sid[i];
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            // roleId is written unpacked with one tag 16 per value, the same as permissionId.
            // mergeFrom accepts both the unpacked form (16) and the packed form (18).
            if (this.roleId != null && this.roleId.length > 0) {
                for (int i = 0; i < this.roleId.length; i++) {
                    output.a(2, this.roleId[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sid != null && this.sid.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.sid.length; i++) {
                    String element = this.sid[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.b(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.roleId != null && this.roleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.roleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.g(this.roleId[i]);
                }
                size += dataSize;
                // One tag byte per roleId value. For example, four roles add 4 bytes on top of
                // dataSize.
                size += 1 * this.roleId.length;
            }
            return size;
        }

        @Override
        public GetChannelUserByRoleReq mergeFrom(a input) throws IOException {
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
                    case 10: {
                        int arrayLength = i.b(input, 10);
                        int i = this.sid == null ? 0 : this.sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.a();
                        }
                        newArray[i] = input.k();
                        this.sid = newArray;
                        break;
                    }
                    case 16: {
                        // Here too, arrayLength is taken before the local i is declared and hides
                        // the class i.
                        int arrayLength = i.b(input, 16);
                        int i = this.roleId == null ? 0 : this.roleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.g();
                            input.a();
                        }
                        newArray[i] = input.g();
                        this.roleId = newArray;
                        break;
                    }
                    case 18: {
                        // Packed encoding: count the values first, then rewind and read them
                        int length = input.d(input.s());
                        int arrayLength = 0;
                        int position = input.y();
                        while (input.w() > 0) {
                            input.g();
                            arrayLength++;
                        }
                        input.f(position);
                        int i = this.roleId == null ? 0 : this.roleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roleId, 0, newArray, 0, i);
                        }
                        // All packed values are read inside the loop, because no tag separates
                        // them.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.g();
                        }
                        this.roleId = newArray;
                        input.e(length);
                        break;
                    }
                }
            }
        }

        public static GetChannelUserByRoleReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetChannelUserByRoleReq(), data);
        }

        public static GetChannelUserByRoleReq parseFrom(a input) throws IOException {
            return new GetChannelUserByRoleReq().mergeFrom(input);
        }
    }

    /**
     * 获取拥有指定role id的用户列表
     */
    final class GetChannelUserByRoleResp extends f {
        private static volatile GetChannelUserByRoleResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * user starts as the shared zero-length array from BaseChannelUserList.emptyArray, not
         * null.
         */
        public BaseChannelUserList[] user;

        public static GetChannelUserByRoleResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelUserByRoleResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelUserByRoleResp() {
            clear();
        }

        public GetChannelUserByRoleResp clear() {
            baseResp = null;
            user = BaseChannelUserList.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            // Null entries in user are skipped here and in computeSerializedSize, so the cached
            // size matches what is written.
            if (this.user != null && this.user.length > 0) {
                for (int i = 0; i < this.user.length; i++) {
                    BaseChannelUserList element = this.user[i];
                    if (element != null) {
                        output.b(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            if (this.user != null && this.user.length > 0) {
                for (int i = 0; i < this.user.length; i++) {
                    BaseChannelUserList element = this.user[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.d(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetChannelUserByRoleResp mergeFrom(a input) throws IOException {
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
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    }
                    case 18: {
                        // 18 is field 2 with wire type 2. Every element of user arrives as its own
                        // length-delimited message under this tag.
                        int arrayLength = i.b(input, 18);
                        int i = this.user == null ? 0 : this.user.length;
                        BaseChannelUserList[] newArray = new BaseChannelUserList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.user, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each element read is a fresh BaseChannelUserList. Elements already
                            // in the array are kept as they are and are not merged into.
                            newArray[i] = new BaseChannelUserList();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new BaseChannelUserList();
                        input.a(newArray[i]);
                        this.user = newArray;
                        break;
                    }
                }
            }
        }

        public static GetChannelUserByRoleResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetChannelUserByRoleResp(), data);
        }

        public static GetChannelUserByRoleResp parseFrom(a input) throws IOException {
            return new GetChannelUserByRoleResp().mergeFrom(input);
        }
    }

    /**
     * Fields are baseResp (1) and channelUser (2), a repeated ChannelUser message. The wire layout
     * is the same as GetChannelUserByRoleResp with a different element type.
     */
    final class GetUserWhoHasRoleInChannelResp extends f {
        private static volatile GetUserWhoHasRoleInChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelUser[] channelUser;

        public static GetUserWhoHasRoleInChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserWhoHasRoleInChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserWhoHasRoleInChannelResp() {
            clear();
        }

        public GetUserWhoHasRoleInChannelResp clear() {
            baseResp = null;
            channelUser = ChannelUser.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            // Null ChannelUser entries are skipped both here and in computeSerializedSize, and
            // both methods must keep skipping the same ones.
            if (this.channelUser != null && this.channelUser.length > 0) {
                for (int i = 0; i < this.channelUser.length; i++) {
                    ChannelUser element = this.channelUser[i];
                    if (element != null) {
                        output.b(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            if (this.channelUser != null && this.channelUser.length > 0) {
                for (int i = 0; i < this.channelUser.length; i++) {
                    ChannelUser element = this.channelUser[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.d(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetUserWhoHasRoleInChannelResp mergeFrom(a input) throws IOException {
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
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    }
                    case 18: {
                        int arrayLength = i.b(input, 18);
                        int i = this.channelUser == null ? 0 : this.channelUser.length;
                        ChannelUser[] newArray = new ChannelUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.channelUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Every ChannelUser read from the stream is a new instance appended
                            // after any existing entries.
                            newArray[i] = new ChannelUser();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new ChannelUser();
                        input.a(newArray[i]);
                        this.channelUser = newArray;
                        break;
                    }
                }
            }
        }

        public static GetUserWhoHasRoleInChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetUserWhoHasRoleInChannelResp(), data);
        }

        public static GetUserWhoHasRoleInChannelResp parseFrom(a input) throws IOException {
            return new GetUserWhoHasRoleInChannelResp().mergeFrom(input);
        }
    }
}
