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
     * Request holding a repeated string field sid as field 1, written under tag 10 with one entry
     * per non-null element.
     */
    public static final class FavoriteChannelReq extends f {
        /**
         * Volatile, so a thread that sees the field as non-null outside the lock also sees a fully
         * built array.
         */
        private static volatile FavoriteChannelReq[] _emptyArray;
        public String[] sid;

        public static FavoriteChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock on the shared e.c object, together with the volatile field, means only
                // one thread creates the array. Every call after that returns the same zero-length
                // instance.
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new FavoriteChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor runs clear(), so a new message starts with the same defaults as a
         * cleared one.
         */
        public FavoriteChannelReq() {
            clear();
        }

        public FavoriteChannelReq clear() {
            sid = i.f;
            // cachedSize goes back to -1 along with the fields, so no size figured before the
            // reset is carried over.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped, and computeSerializedSize skips exactly the same ones.
            // The two methods must agree element for element, or the bytes written will not match
            // the computed size.
            if (sid != null && sid.length > 0) {
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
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
            if (sid != null && sid.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .b(element);
                    }
                }
                size += dataSize;
                // Each non-null element carries a one-byte key, because tag 10 = (1 << 3) | 2 is
                // below 128 and so fits in a single varint byte. Two strings add 2 here on top of
                // their dataSize.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public FavoriteChannelReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                // Tags follow the protobuf wire format: the field number shifted left by three,
                // plus the wire type. So 10 is field 1 with wire type 2. A tag of 0 is never valid
                // in that format, so it ends the loop and the message is returned as read so far.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Any tag not listed is passed to i.a together with the input. A false
                        // result ends parsing and returns the fields read up to that point.
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        int arrayLength = i.b(input, 10);
                        // Existing sid entries are kept and the new ones are appended after them.
                        // A second run of tag 10, or a second mergeFrom call on the same object,
                        // extends the array instead of replacing it.
                        int i = sid == null ? 0 : sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sid, 0, newArray, 0, i);
                        }
                        // Between elements input.a() is called and its result dropped; this is the
                        // same call the outer loop uses to fetch each tag. The last element is
                        // read after the loop without that call, so the outer loop fetches the
                        // following tag itself.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.a();
                        }
                        newArray[i] = input.k();
                        // sid is replaced only once every element has been read. If a read throws
                        // partway, the field still holds the array it had before this tag.
                        sid = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Each call parses into a new instance, so nothing from an earlier parse carries over.
         */
        public static FavoriteChannelReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new FavoriteChannelReq(), data);
        }

        public static FavoriteChannelReq parseFrom(a input)
                throws IOException {
            return new FavoriteChannelReq()
                    .mergeFrom(input);
        }
    }

    /**
     * Response with a single message field, baseResp, as field 1. It stays null unless it is set
     * or parsed.
     */
    public static final class FavoriteChannelResp extends f {
        private static volatile FavoriteChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static FavoriteChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new FavoriteChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FavoriteChannelResp() {
            clear();
        }

        public FavoriteChannelResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
        public FavoriteChannelResp mergeFrom(a input) throws IOException {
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
                        // An existing baseResp is kept, so a repeated tag 10 goes into the same
                        // object rather than a new one.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                }
            }
        }

        public static FavoriteChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new FavoriteChannelResp(), data);
        }

        public static FavoriteChannelResp parseFrom(a input)
                throws IOException {
            return new FavoriteChannelResp()
                    .mergeFrom(input);
        }
    }

    /**
     * Same layout as FavoriteChannelReq: a repeated sid under field 1, tag 10.
     */
    public static final class CancelFavoriteChannelReq extends f {
        private static volatile CancelFavoriteChannelReq[] _emptyArray;
        public String[] sid;

        public static CancelFavoriteChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelFavoriteChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelFavoriteChannelReq() {
            clear();
        }

        public CancelFavoriteChannelReq clear() {
            // Same defaults as FavoriteChannelReq.clear().
            sid = i.f;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sid != null && sid.length > 0) {
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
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
            if (sid != null && sid.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .b(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public CancelFavoriteChannelReq mergeFrom(a input) throws IOException {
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
                        int i = sid == null ? 0 : sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.a();
                        }
                        newArray[i] = input.k();
                        sid = newArray;
                        break;
                    }
                }
            }
        }

        public static CancelFavoriteChannelReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new CancelFavoriteChannelReq(), data);
        }

        public static CancelFavoriteChannelReq parseFrom(a input)
                throws IOException {
            return new CancelFavoriteChannelReq()
                    .mergeFrom(input);
        }
    }

    /**
     * Same layout as FavoriteChannelResp: a single baseResp under field 1.
     */
    public static final class CancelFavoriteChannelResp extends f {
        private static volatile CancelFavoriteChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static CancelFavoriteChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelFavoriteChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelFavoriteChannelResp() {
            clear();
        }

        public CancelFavoriteChannelResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
        public CancelFavoriteChannelResp mergeFrom(a input) throws IOException {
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
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                }
            }
        }

        public static CancelFavoriteChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new CancelFavoriteChannelResp(), data);
        }

        public static CancelFavoriteChannelResp parseFrom(a input)
                throws IOException {
            return new CancelFavoriteChannelResp().mergeFrom(input);
        }
    }

    /**
     * Paging request with two int fields, page as field 1 and pageSize as field 2. Both default to
     * 0.
     */
    public static final class GetFavoritedChannelReq extends f {
        private static volatile GetFavoritedChannelReq[] _emptyArray;
        public int page;
        public int pageSize;

        public static GetFavoritedChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFavoritedChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFavoritedChannelReq() {
            clear();
        }

        public GetFavoritedChannelReq clear() {
            page = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is not written, so a zero page or pageSize reads back as the 0 that clear()
            // set.
            if (page != 0) {
                output.a(1, page);
            }
            if (pageSize != 0) {
                output.a(2, pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The same zero checks as writeTo, so the size counts only the fields that are
            // actually written.
            if (page != 0) {
                size += CodedOutputByteBufferNano.g(1, page);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.g(2, pageSize);
            }
            return size;
        }

        @Override
        public GetFavoritedChannelReq mergeFrom(a input) throws IOException {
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
                    // 8 = (1 << 3) | 0, which is field 1 as a varint. 16 is field 2 in the same
                    // way.
                    case 8:
                        page = input.g();
                        break;
                    case 16:
                        pageSize = input.g();
                        break;
                }
            }
        }

        public static GetFavoritedChannelReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new GetFavoritedChannelReq(), data);
        }

        public static GetFavoritedChannelReq parseFrom(a input)
                throws IOException {
            return new GetFavoritedChannelReq()
                    .mergeFrom(input);
        }
    }

    /**
     * Response combining baseResp as field 1 with a repeated sid list as field 2.
     */
    public static final class GetFavoritedChannelResp extends f {
        private static volatile GetFavoritedChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String[] sid;

        public static GetFavoritedChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFavoritedChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFavoritedChannelResp() {
            clear();
        }

        /**
         * Both fields reset together; baseResp becomes null and sid gets the same default as in
         * the request classes.
         */
        public GetFavoritedChannelResp clear() {
            baseResp = null;
            sid = i.f;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            if (sid != null && sid.length > 0) {
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
                    if (element != null) {
                        output.a(2, element);
                    }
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
            if (sid != null && sid.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .b(element);
                    }
                }
                size += dataSize;
                // Tag 18 also fits in one varint byte, so each non-null element adds one key byte.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public GetFavoritedChannelResp mergeFrom(a input)
                throws IOException {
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
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    case 18: {
                        // 18 = (2 << 3) | 2, which is field 2 with wire type 2. As with tag 10 in
                        // the requests, new entries are appended after the existing ones.
                        int arrayLength = i.b(input, 18);
                        int i = sid == null ? 0 : sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.a();
                        }
                        newArray[i] = input.k();
                        sid = newArray;
                        break;
                    }
                }
            }
        }

        public static GetFavoritedChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new GetFavoritedChannelResp(), data);
        }

        public static GetFavoritedChannelResp parseFrom(a input)
                throws IOException {
            return new GetFavoritedChannelResp()
                    .mergeFrom(input);
        }
    }

    /**
     * Five string fields numbered 1 to 5, all defaulting to "" and written only when non-empty.
     */
    public static final class ExitAndEnterChannelReq extends f {
        private static volatile ExitAndEnterChannelReq[] _emptyArray;
        public String fromSid;
        public String toSid;// 要进入的频道id
        public String password;
        public String token;
        public String extend;

        public static ExitAndEnterChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExitAndEnterChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExitAndEnterChannelReq() {
            clear();
        }

        public ExitAndEnterChannelReq clear() {
            fromSid = "";
            toSid = "";
            password = "";
            token = "";
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // None of these string fields may be null, because equals is called on each one;
            // clear() sets them all to "". An empty string is not written, so after parsing it
            // reads back as the "" that clear() set.
            if (!fromSid.equals("")) {
                output.a(1, fromSid);
            }
            if (!toSid.equals("")) {
                output.a(2, toSid);
            }
            if (!password.equals("")) {
                output.a(3, password);
            }
            if (!token.equals("")) {
                output.a(4, token);
            }
            if (!extend.equals("")) {
                output.a(5, extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must skip exactly the fields that writeTo skips, so the computed size matches the
            // bytes written.
            if (!fromSid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, fromSid);
            }
            if (!toSid.equals("")) {
                size += CodedOutputByteBufferNano.b(2, toSid);
            }
            if (!password.equals("")) {
                size += CodedOutputByteBufferNano.b(3, password);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.b(4, token);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.b(5, extend);
            }
            return size;
        }

        @Override
        public ExitAndEnterChannelReq mergeFrom(a input) throws IOException {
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
                    // 10, 18, 26, 34 and 42 are fields 1 to 5, each with wire type 2. Each later
                    // occurrence of a tag replaces the earlier string.
                    case 10:
                        fromSid = input.k();
                        break;
                    case 18:
                        toSid = input.k();
                        break;
                    case 26:
                        password = input.k();
                        break;
                    case 34:
                        token = input.k();
                        break;
                    case 42:
                        extend = input.k();
                        break;
                }
            }
        }

        public static ExitAndEnterChannelReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new ExitAndEnterChannelReq(), data);
        }

        public static ExitAndEnterChannelReq parseFrom(a input)
                throws IOException {
            return new ExitAndEnterChannelReq()
                    .mergeFrom(input);
        }
    }

    /**
     * Response with baseResp, channelInfo and extend as fields 1 to 3. The two message fields
     * start null and extend starts as "".
     */
    public static final class ExitAndEnterChannelResp extends f {
        private static volatile ExitAndEnterChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo channelInfo;
        public String extend;

        public static ExitAndEnterChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExitAndEnterChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExitAndEnterChannelResp() {
            clear();
        }

        public ExitAndEnterChannelResp clear() {
            baseResp = null;
            channelInfo = null;
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.b(1, baseResp);
            }
            if (channelInfo != null) {
                output.b(2, channelInfo);
            }
            if (!extend.equals("")) {
                output.a(3, extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, baseResp);
            }
            // Written and sized only when non-null, in the same order as writeTo.
            if (channelInfo != null) {
                size += CodedOutputByteBufferNano.d(2, channelInfo);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.b(3, extend);
            }
            return size;
        }

        @Override
        public ExitAndEnterChannelResp mergeFrom(a input)
                throws IOException {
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
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    case 18: {
                        // An existing channelInfo is kept, so a repeated tag 18 goes into the same
                        // object rather than a new one.
                        if (channelInfo == null) {
                            channelInfo = new ChannelInfo();
                        }
                        input.a(channelInfo);
                        break;
                    }
                    case 26:
                        extend = input.k();
                        break;
                }
            }
        }

        public static ExitAndEnterChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new ExitAndEnterChannelResp(), data);
        }

        public static ExitAndEnterChannelResp parseFrom(a input)
                throws IOException {
            return new ExitAndEnterChannelResp()
                    .mergeFrom(input);
        }
    }
}
