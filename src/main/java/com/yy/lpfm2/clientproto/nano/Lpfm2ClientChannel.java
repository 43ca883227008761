package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

/**
 * Each nested class is one message. The field numbers used in writeTo and computeSerializedSize
 * must stay in step with the tag constants in mergeFrom, or fields written by one side are not
 * recognised by the other.
 */
public interface Lpfm2ClientChannel {

    /**
     * Per-channel user counts. Wire fields: sid 1, totalCount 2, userCount map 3, timestamp 4.
     */
    public static final class ChannelUserCountBroadcast extends f {
        private static volatile ChannelUserCountBroadcast[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array. volatile together with the second null
         * check inside the lock keeps threads from creating more than one array. The lock object
         * is the same one used by every emptyArray in this file.
         */
        public static ChannelUserCountBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelUserCountBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sid;
        public int totalCount;
        public java.util.Map<String, Integer> userCount;
        public long timestamp;

        public ChannelUserCountBroadcast() {
            clear();
        }

        /**
         * sid must never be null, because writeTo and computeSerializedSize call sid.equals("")
         * without a null check.
         */
        public ChannelUserCountBroadcast clear() {
            sid = "";
            totalCount = 0;
            userCount = null;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields holding their defaults ("", 0, null) are not written, so a receiver cannot tell a
         * zero totalCount or an empty sid from an absent one. super.writeTo runs after all
         * numbered fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (this.totalCount != 0) {
                output.a(2, this.totalCount);
            }
            // userCount stays null until it is set or parsed, and null skips field 3 entirely. Its
            // field number 3 matches the tag 26 read in mergeFrom.
            if (this.userCount != null) {
                e.a(output,
                        this.userCount, 3, 9, 5);
            }
            if (this.timestamp != 0L) {
                output.b(4, this.timestamp);
            }
            super.writeTo(output);
        }

        /**
         * Every condition here must match the one in writeTo. A field that is counted but not
         * written, or written but not counted, gives a size that disagrees with the output.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.totalCount != 0) {
                size += CodedOutputByteBufferNano.g(2, this.totalCount);
            }
            if (this.userCount != null) {
                size += e.a(this.userCount,
                        3, 9, 5);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.g(4, this.timestamp);
            }
            return size;
        }

        @Override
        public ChannelUserCountBroadcast mergeFrom(
                a input) throws java.io.IOException {
            MapFactories.MapFactory factory = MapFactories.a();
            while (true) {
                int tag = input.a();
                // A case tag is the field number times 8 plus the wire type. 10 is field 1
                // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited, and 32
                // is field 4 varint. Tag 0 never comes from a real field, so it ends the loop.
                switch (tag) {
                    case 0:
                        return this;
                    // Java matches every case label before falling to default, whatever the source
                    // order. So default only receives tags not listed below, and parsing stops
                    // early when i.a returns false.
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Scalar and string fields are overwritten, so when a field appears twice the
                    // later value is kept.
                    case 10: {
                        this.sid = input.k();
                        break;
                    }
                    case 16: {
                        this.totalCount = input.g();
                        break;
                    }
                    case 26: {
                        // The current map is passed in rather than a fresh one.
                        this.userCount = e.a(input,
                                this.userCount, factory, 9, 5, null, 10, 16);
                        break;
                    }
                    case 32: {
                        this.timestamp = input.f();
                        break;
                    }
                }
            }
        }

        /**
         * Always parses into a new instance, so no state from an earlier message carries over.
         */
        public static ChannelUserCountBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new ChannelUserCountBroadcast(), data);
        }

        public static ChannelUserCountBroadcast parseFrom(
                a input)
                throws java.io.IOException {
            // Reads into a new instance until mergeFrom returns, which happens on tag 0 or when
            // i.a returns false.
            return new ChannelUserCountBroadcast().mergeFrom(input);
        }
    }

    /**
     * Channel info change. Wire fields: sid 1, operatorUid 2, repeated update messages 3,
     * timestamp 4.
     */
    public static final class ChannelInfoUpdateBroadcast extends f {
        private static volatile ChannelInfoUpdateBroadcast[] _emptyArray;

        public static ChannelInfoUpdateBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelInfoUpdateBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sid;
        public long operatorUid;
        public UpdateInfo[] update;
        public long timestamp;

        public ChannelInfoUpdateBroadcast() {
            clear();
        }

        public ChannelInfoUpdateBroadcast clear() {
            sid = "";
            operatorUid = 0L;
            // update starts as the shared empty array instead of null, although writeTo and
            // computeSerializedSize still tolerate null.
            update = UpdateInfo.emptyArray();
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (this.operatorUid != 0L) {
                output.b(2, this.operatorUid);
            }
            // Null elements are skipped, so they do not survive a write followed by a parse.
            if (this.update != null && this.update.length > 0) {
                for (int i = 0; i < this.update.length; i++) {
                    UpdateInfo element = this.update[i];
                    if (element != null) {
                        output.b(3, element);
                    }
                }
            }
            if (this.timestamp != 0L) {
                output.b(4, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.operatorUid != 0L) {
                size += CodedOutputByteBufferNano.g(2, this.operatorUid);
            }
            if (this.update != null && this.update.length > 0) {
                for (int i = 0; i < this.update.length; i++) {
                    UpdateInfo element = this.update[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.d(3, element);
                    }
                }
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.g(4, this.timestamp);
            }
            return size;
        }

        @Override
        public ChannelInfoUpdateBroadcast mergeFrom(
                a input) throws java.io.IOException {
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
                        this.operatorUid = input.f();
                        break;
                    }
                    case 26: {
                        // The class i is used here before the local int i is declared on the next
                        // line. Once that local exists, i in this block means the int, so this
                        // call must stay above the declaration.
                        int arrayLength = i.b(input, 26);
                        // New elements go after any that are already present, so several runs of
                        // field 3 in one input accumulate instead of replacing each other.
                        int i = this.update == null ? 0 : this.update.length;
                        UpdateInfo[] newArray = new UpdateInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.update, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a read of the next tag,
                        // which is the repeated field-3 tag of the following element. With 2
                        // existing entries and arrayLength 3, newArray has 5 slots: slots 0 and 1
                        // are copied, slots 2 and 3 are read here, and slot 4 is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UpdateInfo();
                            input.a(newArray[i]);
                            input.a();
                        }
                        // Last one without readTag.
                        newArray[i] = new UpdateInfo();
                        input.a(newArray[i]);
                        this.update = newArray;
                        break;
                    }
                    case 32: {
                        this.timestamp = input.f();
                        break;
                    }
                }
            }
        }

        public static ChannelInfoUpdateBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new ChannelInfoUpdateBroadcast(), data);
        }

        public static ChannelInfoUpdateBroadcast parseFrom(
                a input)
                throws java.io.IOException {
            return new ChannelInfoUpdateBroadcast().mergeFrom(input);
        }
    }

    /**
     * A channel message. Wire fields: sid 1, id 2, content 3, sender 4, senderSid 5, isWithdrew 6,
     * extend 7, timestamp 8.
     */
    public static final class ChannelBroadcast extends f {
        private static volatile ChannelBroadcast[] _emptyArray;

        public static ChannelBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sid;
        public String id;
        public String content;
        public Lpfm2ClientUser.UserInfo sender;
        public String senderSid;
        public boolean isWithdrew;
        public String extend;
        public long timestamp;

        public ChannelBroadcast() {
            clear();
        }

        /**
         * Every String field is reset to "" rather than null, because writeTo calls equals on each
         * of them without a null check.
         */
        public ChannelBroadcast clear() {
            sid = "";
            id = "";
            content = "";
            sender = null;
            senderSid = "";
            isWithdrew = false;
            extend = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (!this.id.equals("")) {
                output.a(2, this.id);
            }
            if (!this.content.equals("")) {
                output.a(3, this.content);
            }
            if (this.sender != null) {
                output.b(4, this.sender);
            }
            if (!this.senderSid.equals("")) {
                output.a(5, this.senderSid);
            }
            // Only true is written, so after parsing, false and absent look the same.
            if (this.isWithdrew) {
                output.a(6, this.isWithdrew);
            }
            if (!this.extend.equals("")) {
                output.a(7, this.extend);
            }
            if (this.timestamp != 0L) {
                output.b(8, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.b(2, this.id);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.b(3, this.content);
            }
            if (this.sender != null) {
                size += CodedOutputByteBufferNano.d(4, this.sender);
            }
            if (!this.senderSid.equals("")) {
                size += CodedOutputByteBufferNano.b(5, this.senderSid);
            }
            if (this.isWithdrew) {
                size += CodedOutputByteBufferNano.b(6, this.isWithdrew);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.b(7, this.extend);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.g(8, this.timestamp);
            }
            return size;
        }

        @Override
        public ChannelBroadcast mergeFrom(
                a input) throws java.io.IOException {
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
                    case 18: {
                        this.id = input.k();
                        break;
                    }
                    case 26: {
                        this.content = input.k();
                        break;
                    }
                    case 34: {
                        // An existing sender is reused rather than replaced, so a second field-4
                        // occurrence is read into the same object.
                        if (this.sender == null) {
                            this.sender = new Lpfm2ClientUser.UserInfo();
                        }
                        input.a(this.sender);
                        break;
                    }
                    case 42: {
                        this.senderSid = input.k();
                        break;
                    }
                    // 48 is field 6 with varint wire type.
                    case 48: {
                        this.isWithdrew = input.j();
                        break;
                    }
                    case 58: {
                        this.extend = input.k();
                        break;
                    }
                    // 64 is field 8 with varint wire type. It matches the long written as field 8
                    // in writeTo.
                    case 64: {
                        this.timestamp = input.f();
                        break;
                    }
                }
            }
        }

        public static ChannelBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new ChannelBroadcast(), data);
        }

        public static ChannelBroadcast parseFrom(
                a input)
                throws java.io.IOException {
            return new ChannelBroadcast().mergeFrom(input);
        }
    }

    /**
     * Reply to SendChannelBroadcastReq. Wire fields: baseResp 1, channelBroadcastId 2.
     */
    public static final class SendChannelBroadcastResp extends f {
        private static volatile SendChannelBroadcastResp[] _emptyArray;

        public static SendChannelBroadcastResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendChannelBroadcastResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Lpfm2ClientBase.BaseResp baseResp;
        public String channelBroadcastId;

        public SendChannelBroadcastResp() {
            clear();
        }

        public SendChannelBroadcastResp clear() {
            baseResp = null;
            channelBroadcastId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (!this.channelBroadcastId.equals("")) {
                output.a(2, this.channelBroadcastId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            if (!this.channelBroadcastId.equals("")) {
                size += CodedOutputByteBufferNano.b(2, this.channelBroadcastId);
            }
            return size;
        }

        @Override
        public SendChannelBroadcastResp mergeFrom(
                a input) throws java.io.IOException {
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
                        // An existing baseResp is reused rather than replaced, so a repeated field
                        // 1 is read into the same object.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    }
                    case 18: {
                        this.channelBroadcastId = input.k();
                        break;
                    }
                }
            }
        }

        public static SendChannelBroadcastResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new SendChannelBroadcastResp(), data);
        }

        public static SendChannelBroadcastResp parseFrom(
                a input)
                throws java.io.IOException {
            return new SendChannelBroadcastResp().mergeFrom(input);
        }
    }

    /**
     * Request for a channel message. Wire fields: targetType 1, repeated targetSid 2, content 3,
     * extend 4.
     */
    public static final class SendChannelBroadcastReq extends f {
        private static volatile SendChannelBroadcastReq[] _emptyArray;

        public static SendChannelBroadcastReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendChannelBroadcastReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int targetType;
        public String[] targetSid;
        public String content;
        public String extend;

        public SendChannelBroadcastReq() {
            clear();
        }

        public SendChannelBroadcastReq clear() {
            // targetType 0 is the default and is never written, so a receiver cannot tell an
            // explicit 0 from an absent value.
            targetType = 0;
            targetSid = i.f;
            content = "";
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.targetType != 0) {
                output.a(1, this.targetType);
            }
            // Null elements are skipped, and computeSerializedSize skips them the same way.
            if (this.targetSid != null && this.targetSid.length > 0) {
                for (int i = 0; i < this.targetSid.length; i++) {
                    String element = this.targetSid[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }
            if (!this.content.equals("")) {
                output.a(3, this.content);
            }
            if (!this.extend.equals("")) {
                output.a(4, this.extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.targetType != 0) {
                size += CodedOutputByteBufferNano.g(1, this.targetType);
            }
            if (this.targetSid != null && this.targetSid.length > 0) {
                // Null elements are skipped here exactly as in writeTo. Counting them would give a
                // size larger than the bytes actually written.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.targetSid.length; i++) {
                    String element = this.targetSid[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.b(element);
                    }
                }
                size += dataSize;
                // Each non-null element adds one tag byte. Tag 18 (field 2, wire type 2) is below
                // 128, so its varint is a single byte, and two non-null elements add 2 on top of
                // their data sizes.
                size += 1 * dataCount;
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.b(3, this.content);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.b(4, this.extend);
            }
            return size;
        }

        @Override
        public SendChannelBroadcastReq mergeFrom(
                a input) throws java.io.IOException {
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
                    case 8: {
                        this.targetType = input.g();
                        break;
                    }
                    case 18: {
                        // The class i is used here before the local int i is declared on the next
                        // line. Once that local exists, i in this block means the int, so this
                        // call must stay above the declaration.
                        int arrayLength = i.b(input, 18);
                        // New strings go after any that are already present, so several runs of
                        // field 2 accumulate instead of replacing each other.
                        int i = this.targetSid == null ? 0 : this.targetSid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.targetSid, 0, newArray, 0, i);
                        }
                        // As with update in ChannelInfoUpdateBroadcast, every string except the
                        // last consumes the tag of the one after it. The outer loop reads the tag
                        // that follows the last one.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.a();
                        }
                        // Last one without readTag.
                        newArray[i] = input.k();
                        this.targetSid = newArray;
                        break;
                    }
                    case 26: {
                        this.content = input.k();
                        break;
                    }
                    case 34: {
                        this.extend = input.k();
                        break;
                    }
                }
            }
        }

        public static SendChannelBroadcastReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new SendChannelBroadcastReq(), data);
        }

        public static SendChannelBroadcastReq parseFrom(
                a input)
                throws java.io.IOException {
            return new SendChannelBroadcastReq().mergeFrom(input);
        }
    }

    /**
     * Reply with a count. Wire fields: baseResp 1, count 2.
     */
    public static final class GetTopChannelUserCountResp extends f {
        private static volatile GetTopChannelUserCountResp[] _emptyArray;

        public static GetTopChannelUserCountResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTopChannelUserCountResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Lpfm2ClientBase.BaseResp baseResp;
        public int count;

        public GetTopChannelUserCountResp() {
            clear();
        }

        public GetTopChannelUserCountResp clear() {
            baseResp = null;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (this.count != 0) {
                output.a(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            // A count of 0 is not written, so after parsing it is indistinguishable from a missing
            // count.
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.g(2, this.count);
            }
            return size;
        }

        @Override
        public GetTopChannelUserCountResp mergeFrom(
                a input) throws java.io.IOException {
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
                        // An existing baseResp is reused rather than replaced, so a repeated field
                        // 1 is read into the same object.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    }
                    case 16: {
                        this.count = input.g();
                        break;
                    }
                }
            }
        }

        public static GetTopChannelUserCountResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetTopChannelUserCountResp(), data);
        }

        public static GetTopChannelUserCountResp parseFrom(
                a input)
                throws java.io.IOException {
            return new GetTopChannelUserCountResp().mergeFrom(input);
        }
    }

    /**
     * Request carrying one field, topSid as field 1.
     */
    public static final class GetTopChannelUserCountReq extends f {
        private static volatile GetTopChannelUserCountReq[] _emptyArray;

        public static GetTopChannelUserCountReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTopChannelUserCountReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String topSid;

        public GetTopChannelUserCountReq() {
            clear();
        }

        public GetTopChannelUserCountReq clear() {
            topSid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.topSid.equals("")) {
                output.a(1, this.topSid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.topSid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.topSid);
            }
            return size;
        }

        @Override
        public GetTopChannelUserCountReq mergeFrom(
                a input) throws java.io.IOException {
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
                        this.topSid = input.k();
                        break;
                    }
                }
            }
        }

        public static GetTopChannelUserCountReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetTopChannelUserCountReq(), data);
        }

        public static GetTopChannelUserCountReq parseFrom(
                a input)
                throws java.io.IOException {
            return new GetTopChannelUserCountReq().mergeFrom(input);
        }
    }

}
