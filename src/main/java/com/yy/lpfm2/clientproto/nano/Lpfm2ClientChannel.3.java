package com.yy.lpfm2.clientproto.nano;

import java.util.Map;

/**
 * Each nested class is one wire message. Its writeTo, computeSerializedSize and mergeFrom must
 * agree on field numbers, tags and skip conditions, or the size computed beforehand will not match
 * the bytes written.
 */
public interface Lpfm2ClientChannel {

    public static final class GetChildrenTreeResp extends com.google.protobuf.nano.f {
        private static volatile GetChildrenTreeResp[] _emptyArray;

        /**
         * The empty array is built lazily and shared by every caller. That is harmless only
         * because a zero-length array has no slots to change.
         */
        public static GetChildrenTreeResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The volatile field lets the unlocked first check see a fully built array. The
                // second check inside the lock stops two threads that raced past the first check
                // from each building one.
                synchronized (
                        com.google.protobuf.nano.e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChildrenTreeResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .Lpfm2ClientBase.BaseResp baseResp = 1;
        public Lpfm2ClientBase.BaseResp baseResp;

        // repeated ChannelInfo info = 2;
        public ChannelInfo[] info;

        public GetChildrenTreeResp() {
            clear();
        }

        /**
         * Resets every field to the state the constructor gives, so an instance can be reused for
         * another merge. The cached size is reset with it because the encoded length changes.
         */
        public GetChildrenTreeResp clear() {
            baseResp = null;
            info = ChannelInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null baseResp is left out of the output entirely, so on the wire "unset" and
            // "never assigned" are the same.
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            // Null slots in the array are skipped, not written as empty messages.
            // computeSerializedSize skips exactly the same slots, so the two stay in step.
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    ChannelInfo element = info[i];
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
            if (baseResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .d(1, baseResp);
            }
            // Mirrors the loop in writeTo element for element. A change to one loop's skip rule
            // must be made in the other too.
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    ChannelInfo element = info[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .d(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetChildrenTreeResp mergeFrom(
                com.google.protobuf.nano.a input)
                throws java.io.IOException {
            // Reads fields until tag 0 or until the skip helper returns false. Fields may arrive
            // in any order and may repeat.
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // Tag 0 never encodes a valid field because field numbers start at 1, so it
                    // ends the message.
                    case 0:
                        return this;
                    default: {
                        // Unknown tags go to the helper. A false result ends parsing and keeps
                        // whatever has been read so far.
                        if (!com.google.protobuf.nano.i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the length-delimited
                    // form a nested message uses.
                    case 10: {
                        // A second occurrence of field 1 merges into the existing baseResp instead
                        // of replacing it, following the usual rule for singular message fields.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2 = 18), one ChannelInfo per
                    // occurrence.
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.i.b(input, 18);
                        // Elements already present from an earlier merge are kept, and the new
                        // ones are appended after them. Merging the same bytes twice therefore
                        // doubles the list.
                        int i = info == null ? 0 : info.length;
                        ChannelInfo[] newArray = new ChannelInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(info, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by the same call the outer
                        // loop uses to fetch a tag. That consumes the repeated tag between
                        // consecutive elements. The last element is read after the loop, so the
                        // outer loop's own tag read picks up whatever follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelInfo();
                            input.a(newArray[i]);
                            input.a();
                        }
                        // Writing this slot needs arrayLength to be at least one. Otherwise
                        // newArray has no slot at index i.
                        newArray[i] = new ChannelInfo();
                        input.a(newArray[i]);
                        // The field is swapped in only after every element was read. An exception
                        // partway through leaves the previous array untouched.
                        info = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance, so nothing from an earlier message leaks into the result.
         */
        public static GetChildrenTreeResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.f.mergeFrom(new GetChildrenTreeResp(), data);
        }

        public static GetChildrenTreeResp parseFrom(com.google.protobuf.nano.a input)
                throws java.io.IOException {
            return new GetChildrenTreeResp().mergeFrom(input);
        }
    }

    public static final class GetOnlineUserListReq extends com.google.protobuf.nano.f {
        private static volatile GetOnlineUserListReq[] _emptyArray;

        public static GetOnlineUserListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOnlineUserListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string sid = 1;
        public String sid;

        // optional int32 page = 2;
        public int page;

        // optional int32 pageSize = 3;
        public int pageSize;

        public GetOnlineUserListReq() {
            clear();
        }

        public GetOnlineUserListReq clear() {
            sid = "";
            page = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty sid is not written at all, so the receiver cannot tell "" apart from an
            // absent sid.
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            // page and pageSize of 0 are omitted in the same way. A request for page 0 therefore
            // carries no page field on the wire.
            if (page != 0) {
                output.a(2, page);
            }
            if (pageSize != 0) {
                output.a(3, pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .b(1, sid);
            }
            if (page != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .g(2, page);
            }
            if (pageSize != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .g(3, pageSize);
            }
            return size;
        }

        @Override
        public GetOnlineUserListReq mergeFrom(
                com.google.protobuf.nano.a input)
                throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 length-delimited, tag 16 is field 2 varint (2 << 3 | 0),
                    // and tag 24 is field 3 varint (3 << 3 | 0).
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    case 16: {
                        page = input.g();
                        break;
                    }
                    case 24: {
                        pageSize = input.g();
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserListReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.f.mergeFrom(new GetOnlineUserListReq(), data);
        }

        public static GetOnlineUserListReq parseFrom(com.google.protobuf.nano.a input)
                throws java.io.IOException {
            return new GetOnlineUserListReq().mergeFrom(input);
        }
    }

    public static final class GetOnlineUserListResp extends com.google.protobuf.nano.f {
        private static volatile GetOnlineUserListResp[] _emptyArray;

        public static GetOnlineUserListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOnlineUserListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .Lpfm2ClientBase.BaseResp baseResp = 1;
        public Lpfm2ClientBase.BaseResp baseResp;

        // repeated ChannelUser channelUser = 2;
        public ChannelUser[] channelUser;

        public GetOnlineUserListResp() {
            clear();
        }

        public GetOnlineUserListResp clear() {
            // Same layout and parse rules as GetChildrenTreeResp, with ChannelUser elements under
            // field 2.
            baseResp = null;
            channelUser = ChannelUser.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            if (channelUser != null && channelUser.length > 0) {
                for (int i = 0; i < channelUser.length; i++) {
                    ChannelUser element = channelUser[i];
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
            if (baseResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .d(1, baseResp);
            }
            if (channelUser != null && channelUser.length > 0) {
                for (int i = 0; i < channelUser.length; i++) {
                    ChannelUser element = channelUser[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .d(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetOnlineUserListResp mergeFrom(
                com.google.protobuf.nano.a input)
                throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.i.b(input, 18);
                        // Appends to any existing channelUser entries. See the matching steps in
                        // GetChildrenTreeResp for the loop and last-element rules.
                        int i = channelUser == null ? 0 : channelUser.length;
                        ChannelUser[] newArray = new ChannelUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(channelUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelUser();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new ChannelUser();
                        input.a(newArray[i]);
                        channelUser = newArray;
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserListResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.f.mergeFrom(new GetOnlineUserListResp(), data);
        }

        public static GetOnlineUserListResp parseFrom(com.google.protobuf.nano.a input)
                throws java.io.IOException {
            return new GetOnlineUserListResp().mergeFrom(input);
        }
    }

    public static final class GetOnlineUserByUidReq extends com.google.protobuf.nano.f {
        private static volatile GetOnlineUserByUidReq[] _emptyArray;

        public static GetOnlineUserByUidReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOnlineUserByUidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string sid = 1;
        public String sid;

        // repeated int64 uid = 2;
        public long[] uid;

        public GetOnlineUserByUidReq() {
            clear();
        }

        public GetOnlineUserByUidReq clear() {
            sid = "";
            // Reset to a shared zero-length array rather than null. The null checks in writeTo and
            // computeSerializedSize still cover a caller who assigns null.
            uid = com.google.protobuf.nano.i.b;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            // Each uid is written as its own field-2 entry, one tag per value, not as a single
            // packed block. mergeFrom accepts both forms.
            if (uid != null && uid.length > 0) {
                for (int i = 0; i < uid.length; i++) {
                    output.b(2, uid[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .b(1, sid);
            }
            // Value bytes are summed first, then one tag byte per element is added, since tag 16
            // fits in a single byte. For example, three uids add 3 tag bytes on top of their value
            // bytes.
            if (uid != null && uid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < uid.length; i++) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .g(uid[i]);
                }
                size += dataSize;
                size += 1 * uid.length;
            }
            return size;
        }

        @Override
        public GetOnlineUserByUidReq mergeFrom(
                com.google.protobuf.nano.a input)
                throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    // Tag 16 is the unpacked form, field 2 varint. Consecutive entries are
                    // gathered in one pass, using the same every-but-last tag read as the message
                    // arrays.
                    case 16: {
                        int arrayLength = com.google.protobuf.nano.i.b(input, 16);
                        int i = uid == null ? 0 : uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.f();
                            input.a();
                        }
                        newArray[i] = input.f();
                        uid = newArray;
                        break;
                    }
                    // Tag 18 is the packed form, field 2 length-delimited, holding several varints
                    // in one block. It is accepted even though writeTo never produces it.
                    case 18: {
                        int length = input.d(input.s());
                        int arrayLength = 0;
                        int startPos = input.y();
                        // The first loop only counts entries and throws the values away, so the
                        // array can be sized exactly once.
                        while (input.w() > 0) {
                            input.f();
                            arrayLength++;
                        }
                        // Returns to the saved start so the second loop reads the same entries
                        // again, this time storing them.
                        input.f(startPos);
                        int i = uid == null ? 0 : uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uid, 0, newArray, 0, i);
                        }
                        // Unlike the unpacked case, there are no tags between entries here, so
                        // every slot is filled inside the loop.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.f();
                        }
                        uid = newArray;
                        // Called with the value obtained when the block was entered, after all
                        // entries are stored.
                        input.e(length);
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserByUidReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.f.mergeFrom(new GetOnlineUserByUidReq(), data);
        }

        public static GetOnlineUserByUidReq parseFrom(com.google.protobuf.nano.a input)
                throws java.io.IOException {
            return new GetOnlineUserByUidReq().mergeFrom(input);
        }
    }

    public static final class GetOnlineUserByUidResp extends com.google.protobuf.nano.f {
        private static volatile GetOnlineUserByUidResp[] _emptyArray;

        public static GetOnlineUserByUidResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOnlineUserByUidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .Lpfm2ClientBase.BaseResp baseResp = 1;
        public Lpfm2ClientBase.BaseResp baseResp;

        // map<int64, ChannelUser> channelUser = 2;
        public Map<Long, ChannelUser> channelUser;

        public GetOnlineUserByUidResp() {
            clear();
        }

        public GetOnlineUserByUidResp clear() {
            baseResp = null;
            // Unlike the array fields, the map starts as null, not empty. writeTo and
            // computeSerializedSize both treat null as "no entries".
            channelUser = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            // The key type 3 and value type 11 passed here must match the ones in
            // computeSerializedSize and mergeFrom, or sizes and parsing will disagree.
            if (channelUser != null) {
                // key type 3 (int64), value type 11 (message)
                com.google.protobuf.nano.e.a(output, channelUser, 2, 3, 11);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .d(1, baseResp);
            }
            if (channelUser != null) {
                size += com.google.protobuf.nano.e.a(channelUser, 2, 3, 11);
            }
            return size;
        }

        @Override
        public GetOnlineUserByUidResp mergeFrom(
                com.google.protobuf.nano.a input)
                throws java.io.IOException {
            // Obtained once per mergeFrom call and reused for every map entry in the message.
            com.google.protobuf.nano.MapFactories.MapFactory input__channelUserMapFactory =
                    com.google.protobuf.nano.MapFactories.a();
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    // Each tag-18 occurrence holds one map entry. Inside an entry, tag 8 is the
                    // key (field 1 varint, 1 << 3 | 0) and tag 18 is the value (field 2
                    // length-delimited). The passed ChannelUser instance is given to the map
                    // helper for the value.
                    case 18: {
                        channelUser = com.google.protobuf.nano.e.a(
                                input, channelUser, input__channelUserMapFactory,
                                3, 11, new ChannelUser(), 8, 18);
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserByUidResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.f.mergeFrom(new GetOnlineUserByUidResp(), data);
        }

        public static GetOnlineUserByUidResp parseFrom(com.google.protobuf.nano.a input)
                throws java.io.IOException {
            return new GetOnlineUserByUidResp().mergeFrom(input);
        }
    }

    public static final class FuzzyQueryOnlineUserReq extends com.google.protobuf.nano.f {
        private static volatile FuzzyQueryOnlineUserReq[] _emptyArray;

        public static FuzzyQueryOnlineUserReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new FuzzyQueryOnlineUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string sid = 1;
        public String sid;

        // optional string name = 2;
        public String name;

        public FuzzyQueryOnlineUserReq() {
            clear();
        }

        public FuzzyQueryOnlineUserReq clear() {
            sid = "";
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Both strings follow the same rule as sid in GetOnlineUserListReq. Empty values are
            // omitted, and absence reads back as "".
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            if (!name.equals("")) {
                output.a(2, name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .b(1, sid);
            }
            if (!name.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .b(2, name);
            }
            return size;
        }

        @Override
        public FuzzyQueryOnlineUserReq mergeFrom(
                com.google.protobuf.nano.a input)
                throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        sid = input.k();
                        break;
                    }
                    case 18: {
                        name = input.k();
                        break;
                    }
                }
            }
        }

        public static FuzzyQueryOnlineUserReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.f.mergeFrom(new FuzzyQueryOnlineUserReq(), data);
        }

        public static FuzzyQueryOnlineUserReq parseFrom(com.google.protobuf.nano.a input)
                throws java.io.IOException {
            return new FuzzyQueryOnlineUserReq().mergeFrom(input);
        }
    }

    public static final class FuzzyQueryOnlineUserResp extends com.google.protobuf.nano.f {
        private static volatile FuzzyQueryOnlineUserResp[] _emptyArray;

        public static FuzzyQueryOnlineUserResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new FuzzyQueryOnlineUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .Lpfm2ClientBase.BaseResp baseResp = 1;
        public Lpfm2ClientBase.BaseResp baseResp;

        // repeated ChannelUser channelUser = 2;
        public ChannelUser[] channelUser;

        public FuzzyQueryOnlineUserResp() {
            clear();
        }

        /**
         * Same layout and parse rules as GetOnlineUserListResp. Repeated merges append to
         * channelUser.
         */
        public FuzzyQueryOnlineUserResp clear() {
            baseResp = null;
            channelUser = ChannelUser.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            if (channelUser != null && channelUser.length > 0) {
                for (int i = 0; i < channelUser.length; i++) {
                    ChannelUser element = channelUser[i];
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
            if (baseResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .d(1, baseResp);
            }
            if (channelUser != null && channelUser.length > 0) {
                for (int i = 0; i < channelUser.length; i++) {
                    ChannelUser element = channelUser[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .d(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FuzzyQueryOnlineUserResp mergeFrom(
                com.google.protobuf.nano.a input)
                throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.i.b(input, 18);
                        int i = channelUser == null ? 0 : channelUser.length;
                        ChannelUser[] newArray = new ChannelUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(channelUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelUser();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new ChannelUser();
                        input.a(newArray[i]);
                        channelUser = newArray;
                        break;
                    }
                }
            }
        }

        public static FuzzyQueryOnlineUserResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.f.mergeFrom(new FuzzyQueryOnlineUserResp(), data);
        }

        public static FuzzyQueryOnlineUserResp parseFrom(com.google.protobuf.nano.a input)
                throws java.io.IOException {
            return new FuzzyQueryOnlineUserResp().mergeFrom(input);
        }
    }

    public static final class GetUserWhoHasRoleInChannelReq extends com.google.protobuf.nano.f {
        private static volatile GetUserWhoHasRoleInChannelReq[] _emptyArray;

        public static GetUserWhoHasRoleInChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserWhoHasRoleInChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string sid = 1;
        public String sid;

        public GetUserWhoHasRoleInChannelReq() {
            clear();
        }

        public GetUserWhoHasRoleInChannelReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A message whose sid is empty encodes to no field bytes at all from this class.
            if (!sid.equals("")) {
                output.a(1, sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .b(1, sid);
            }
            return size;
        }

        @Override
        public GetUserWhoHasRoleInChannelReq mergeFrom(
                com.google.protobuf.nano.a input)
                throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        sid = input.k();
                        break;
                    }
                }
            }
        }

        public static GetUserWhoHasRoleInChannelReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.f.mergeFrom(new GetUserWhoHasRoleInChannelReq(), data);
        }

        public static GetUserWhoHasRoleInChannelReq parseFrom(com.google.protobuf.nano.a input)
                throws java.io.IOException {
            return new GetUserWhoHasRoleInChannelReq().mergeFrom(input);
        }
    }
}
