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
 * Each nested class is one message. The field numbers used in writeTo and computeSerializedSize
 * must stay in step with the tag constants in mergeFrom, or fields written by one side are not
 * recognised by the other.
 */
public interface Lpfm2ClientChannel {

    /**
     * Per-channel user counts. Wire fields: sid 1, totalCount 2, userCount map 3, timestamp 4.
     */
    public static final class ChannelUserCountBroadcast extends MessageNano {
        private static volatile ChannelUserCountBroadcast[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array. volatile together with the second null
         * check inside the lock keeps threads from creating more than one array. The lock object
         * is the same one used by every emptyArray in this file.
         */
        public static ChannelUserCountBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, this.sid);
            }
            if (this.totalCount != 0) {
                output.writeInt32(2, this.totalCount);
            }
            // userCount stays null until it is set or parsed, and null skips field 3 entirely. Its
            // field number 3 matches the tag 26 read in mergeFrom.
            if (this.userCount != null) {
                InternalNano.serializeMapField(output,
                        this.userCount, 3, 9, 5);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(4, this.timestamp);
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
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.totalCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.totalCount);
            }
            if (this.userCount != null) {
                size += InternalNano.computeMapFieldSize(this.userCount,
                        3, 9, 5);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp);
            }
            return size;
        }

        @Override
        public ChannelUserCountBroadcast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                // A case tag is the field number times 8 plus the wire type. 10 is field 1
                // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited, and 32
                // is field 4 varint. Tag 0 never comes from a real field, so it ends the loop.
                switch (tag) {
                    case 0:
                        return this;
                    // Java matches every case label before falling to default, whatever the source
                    // order. So default only receives tags not listed below, and parsing stops
                    // early when WireFormatNano.parseUnknownField returns false.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Scalar and string fields are overwritten, so when a field appears twice the
                    // later value is kept.
                    case 10: {
                        this.sid = input.readString();
                        break;
                    }
                    case 16: {
                        this.totalCount = input.readInt32();
                        break;
                    }
                    case 26: {
                        // The current map is passed in rather than a fresh one.
                        this.userCount = InternalNano.mergeMapEntry(input,
                                this.userCount, factory, 9, 5, null, 10, 16);
                        break;
                    }
                    case 32: {
                        this.timestamp = input.readInt64();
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
            return MessageNano.mergeFrom(new ChannelUserCountBroadcast(), data);
        }

        public static ChannelUserCountBroadcast parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads into a new instance until mergeFrom returns, which happens on tag 0 or when
            // WireFormatNano.parseUnknownField returns false.
            return new ChannelUserCountBroadcast().mergeFrom(input);
        }
    }

    /**
     * Channel info change. Wire fields: sid 1, operatorUid 2, repeated update messages 3,
     * timestamp 4.
     */
    public static final class ChannelInfoUpdateBroadcast extends MessageNano {
        private static volatile ChannelInfoUpdateBroadcast[] _emptyArray;

        public static ChannelInfoUpdateBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, this.sid);
            }
            if (this.operatorUid != 0L) {
                output.writeInt64(2, this.operatorUid);
            }
            // Null elements are skipped, so they do not survive a write followed by a parse.
            if (this.update != null && this.update.length > 0) {
                for (int i = 0; i < this.update.length; i++) {
                    UpdateInfo element = this.update[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.timestamp != 0L) {
                output.writeInt64(4, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.operatorUid);
            }
            if (this.update != null && this.update.length > 0) {
                for (int i = 0; i < this.update.length; i++) {
                    UpdateInfo element = this.update[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp);
            }
            return size;
        }

        @Override
        public ChannelInfoUpdateBroadcast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.sid = input.readString();
                        break;
                    }
                    case 16: {
                        this.operatorUid = input.readInt64();
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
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
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new UpdateInfo();
                        input.readMessage(newArray[i]);
                        this.update = newArray;
                        break;
                    }
                    case 32: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static ChannelInfoUpdateBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelInfoUpdateBroadcast(), data);
        }

        public static ChannelInfoUpdateBroadcast parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ChannelInfoUpdateBroadcast().mergeFrom(input);
        }
    }

    /**
     * A channel message. Wire fields: sid 1, id 2, content 3, sender 4, senderSid 5, isWithdrew 6,
     * extend 7, timestamp 8.
     */
    public static final class ChannelBroadcast extends MessageNano {
        private static volatile ChannelBroadcast[] _emptyArray;

        public static ChannelBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, this.sid);
            }
            if (!this.id.equals("")) {
                output.writeString(2, this.id);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (this.sender != null) {
                output.writeMessage(4, this.sender);
            }
            if (!this.senderSid.equals("")) {
                output.writeString(5, this.senderSid);
            }
            // Only true is written, so after parsing, false and absent look the same.
            if (this.isWithdrew) {
                output.writeBool(6, this.isWithdrew);
            }
            if (!this.extend.equals("")) {
                output.writeString(7, this.extend);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(8, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.id);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (this.sender != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.sender);
            }
            if (!this.senderSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.senderSid);
            }
            if (this.isWithdrew) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.isWithdrew);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.extend);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.timestamp);
            }
            return size;
        }

        @Override
        public ChannelBroadcast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.sid = input.readString();
                        break;
                    }
                    case 18: {
                        this.id = input.readString();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    case 34: {
                        // An existing sender is reused rather than replaced, so a second field-4
                        // occurrence is read into the same object.
                        if (this.sender == null) {
                            this.sender = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.sender);
                        break;
                    }
                    case 42: {
                        this.senderSid = input.readString();
                        break;
                    }
                    // 48 is field 6 with varint wire type.
                    case 48: {
                        this.isWithdrew = input.readBool();
                        break;
                    }
                    case 58: {
                        this.extend = input.readString();
                        break;
                    }
                    // 64 is field 8 with varint wire type. It matches the long written as field 8
                    // in writeTo.
                    case 64: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static ChannelBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelBroadcast(), data);
        }

        public static ChannelBroadcast parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ChannelBroadcast().mergeFrom(input);
        }
    }

    /**
     * Reply to SendChannelBroadcastReq. Wire fields: baseResp 1, channelBroadcastId 2.
     */
    public static final class SendChannelBroadcastResp extends MessageNano {
        private static volatile SendChannelBroadcastResp[] _emptyArray;

        public static SendChannelBroadcastResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, this.baseResp);
            }
            if (!this.channelBroadcastId.equals("")) {
                output.writeString(2, this.channelBroadcastId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.channelBroadcastId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.channelBroadcastId);
            }
            return size;
        }

        @Override
        public SendChannelBroadcastResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        this.channelBroadcastId = input.readString();
                        break;
                    }
                }
            }
        }

        public static SendChannelBroadcastResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendChannelBroadcastResp(), data);
        }

        public static SendChannelBroadcastResp parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SendChannelBroadcastResp().mergeFrom(input);
        }
    }

    /**
     * Request for a channel message. Wire fields: targetType 1, repeated targetSid 2, content 3,
     * extend 4.
     */
    public static final class SendChannelBroadcastReq extends MessageNano {
        private static volatile SendChannelBroadcastReq[] _emptyArray;

        public static SendChannelBroadcastReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            targetSid = WireFormatNano.EMPTY_STRING_ARRAY;
            content = "";
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.targetType != 0) {
                output.writeInt32(1, this.targetType);
            }
            // Null elements are skipped, and computeSerializedSize skips them the same way.
            if (this.targetSid != null && this.targetSid.length > 0) {
                for (int i = 0; i < this.targetSid.length; i++) {
                    String element = this.targetSid[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (!this.extend.equals("")) {
                output.writeString(4, this.extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.targetType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.targetType);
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
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each non-null element adds one tag byte. Tag 18 (field 2, wire type 2) is below
                // 128, so its varint is a single byte, and two non-null elements add 2 on top of
                // their data sizes.
                size += 1 * dataCount;
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.extend);
            }
            return size;
        }

        @Override
        public SendChannelBroadcastReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.targetType = input.readInt32();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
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
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.targetSid = newArray;
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    case 34: {
                        this.extend = input.readString();
                        break;
                    }
                }
            }
        }

        public static SendChannelBroadcastReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendChannelBroadcastReq(), data);
        }

        public static SendChannelBroadcastReq parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SendChannelBroadcastReq().mergeFrom(input);
        }
    }

    /**
     * Reply with a count. Wire fields: baseResp 1, count 2.
     */
    public static final class GetTopChannelUserCountResp extends MessageNano {
        private static volatile GetTopChannelUserCountResp[] _emptyArray;

        public static GetTopChannelUserCountResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, this.baseResp);
            }
            if (this.count != 0) {
                output.writeInt32(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // A count of 0 is not written, so after parsing it is indistinguishable from a missing
            // count.
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            return size;
        }

        @Override
        public GetTopChannelUserCountResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 16: {
                        this.count = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static GetTopChannelUserCountResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTopChannelUserCountResp(), data);
        }

        public static GetTopChannelUserCountResp parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetTopChannelUserCountResp().mergeFrom(input);
        }
    }

    /**
     * Request carrying one field, topSid as field 1.
     */
    public static final class GetTopChannelUserCountReq extends MessageNano {
        private static volatile GetTopChannelUserCountReq[] _emptyArray;

        public static GetTopChannelUserCountReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, this.topSid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.topSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.topSid);
            }
            return size;
        }

        @Override
        public GetTopChannelUserCountReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.topSid = input.readString();
                        break;
                    }
                }
            }
        }

        public static GetTopChannelUserCountReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTopChannelUserCountReq(), data);
        }

        public static GetTopChannelUserCountReq parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetTopChannelUserCountReq().mergeFrom(input);
        }
    }

    /**
     * Classes declared inside an interface are implicitly public and static, so each message can be
     * created without an enclosing instance.
     */

    /**
     * 获取频道在线人数list
     */
    final class GetOnlineUserCountReq extends MessageNano {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            sid = WireFormatNano.EMPTY_STRING_ARRAY;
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
                        output.writeString(1, element);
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
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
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
        public GetOnlineUserCountReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is never a valid field tag. Reading it means the input is exhausted,
                    // and the message is returned as parsed so far.
                    case 0:
                        return this;
                    default: {
                        // Unknown tags land here. If the call returns false, parsing stops and the
                        // fields already read are kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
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
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.sid = newArray;
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserCountReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetOnlineUserCountReq(), data);
        }

        public static GetOnlineUserCountReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetOnlineUserCountReq().mergeFrom(input);
        }
    }

    /**
     * Fields are baseResp (1) and userCount (2), a map from String keys to OnlineUserCount values.
     */
    final class GetOnlineUserCountResp extends MessageNano {
        private static volatile GetOnlineUserCountResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public Map<String, OnlineUserCount> userCount;

        public static GetOnlineUserCountResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            Map<String, OnlineUserCount> userCount = this.userCount;
            if (userCount != null) {
                // 9 and 11 are the protobuf field types for string and message, matching the map's
                // key and value types. writeTo, computeSerializedSize and mergeFrom must pass the
                // same numbers.
                InternalNano.serializeMapField(output, userCount, 2, 9, 11);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            Map<String, OnlineUserCount> userCount = this.userCount;
            if (userCount != null) {
                size += InternalNano.computeMapFieldSize(userCount, 2, 9, 11);
            }
            return size;
        }

        @Override
        public GetOnlineUserCountResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The map factory is taken once per call and reused for every map entry read below.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing baseResp is kept and read into again rather than replaced.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        // 10 and 18 are the tags of the entry's key (field 1) and value (field 2),
                        // both length-delimited. The returned map is stored back because it may be
                        // created here when userCount is null.
                        this.userCount = InternalNano.mergeMapEntry(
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
            return MessageNano.mergeFrom(new GetOnlineUserCountResp(), data);
        }

        public static GetOnlineUserCountResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetOnlineUserCountResp().mergeFrom(input);
        }
    }

    /**
     * 获取用户权限列表
     */
    final class GetUserPermissionListReq extends MessageNano {
        private static volatile GetUserPermissionListReq[] _emptyArray;
        public String sid;
        public long uid;

        public static GetUserPermissionListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, this.sid);
            }
            if (this.uid != 0L) {
                // uid is field 2, and mergeFrom reads it under tag 16 (2 << 3 | 0, varint).
                // computeSerializedSize must use the same field number.
                output.writeInt64(2, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            return size;
        }

        @Override
        public GetUserPermissionListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.sid = input.readString();
                        break;
                    }
                    case 16: {
                        this.uid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static GetUserPermissionListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserPermissionListReq(), data);
        }

        public static GetUserPermissionListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserPermissionListReq().mergeFrom(input);
        }
    }

    /**
     * Fields are baseResp (1) and the repeated int field permissionId (2).
     */
    final class GetUserPermissionListResp extends MessageNano {
        private static volatile GetUserPermissionListResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public int[] permissionId;

        public static GetUserPermissionListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            // permissionId starts as a shared array from WireFormatNano, not null, so the null checks
            // below are only needed for values assigned from outside.
            permissionId = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            // writeTo always emits permissionId unpacked, with one tag 16 per value. mergeFrom
            // also accepts the packed form under tag 18.
            if (this.permissionId != null && this.permissionId.length > 0) {
                for (int i = 0; i < this.permissionId.length; i++) {
                    output.writeInt32(2, this.permissionId[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (this.permissionId != null && this.permissionId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.permissionId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.permissionId[i]);
                }
                size += dataSize;
                // Each value has its own one-byte tag 16. For example, three ids add 3 tag bytes
                // on top of dataSize.
                size += 1 * this.permissionId.length;
            }
            return size;
        }

        @Override
        public GetUserPermissionListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    // Tag 16 carries one unpacked value (field 2, varint), while tag 18 (field 2,
                    // length-delimited) carries a packed run. Both append to the same array, so a
                    // stream mixing them yields every value in arrival order.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.permissionId == null ? 0 : this.permissionId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.permissionId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.permissionId = newArray;
                        break;
                    }
                    case 18: {
                        // Packed encoding: count the values first, then rewind and read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        // The position is saved so that the values just counted can be read again
                        // after rewinding. Counting first lets the array be sized exactly once.
                        int position = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(position);
                        int i = this.permissionId == null ? 0 : this.permissionId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.permissionId, 0, newArray, 0, i);
                        }
                        // Packed values have no tags between them, so unlike the unpacked case
                        // every element is read inside the loop.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.permissionId = newArray;
                        input.popLimit(length);
                        break;
                    }
                }
            }
        }

        public static GetUserPermissionListResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserPermissionListResp(), data);
        }

        public static GetUserPermissionListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserPermissionListResp().mergeFrom(input);
        }
    }

    /**
     * 获取拥有指定role id的用户的列表
     */
    final class GetChannelUserByRoleReq extends MessageNano {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            sid = WireFormatNano.EMPTY_STRING_ARRAY;
            roleId = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sid != null && this.sid.length > 0) {
                for (int i = 0; i < this.sid.length; i++) {
                    String element = this.sid[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            // roleId is written unpacked with one tag 16 per value, the same as permissionId.
            // mergeFrom accepts both the unpacked form (16) and the packed form (18).
            if (this.roleId != null && this.roleId.length > 0) {
                for (int i = 0; i < this.roleId.length; i++) {
                    output.writeInt32(2, this.roleId[i]);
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
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.roleId != null && this.roleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.roleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.roleId[i]);
                }
                size += dataSize;
                // One tag byte per roleId value. For example, four roles add 4 bytes on top of
                // dataSize.
                size += 1 * this.roleId.length;
            }
            return size;
        }

        @Override
        public GetChannelUserByRoleReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.sid == null ? 0 : this.sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.sid = newArray;
                        break;
                    }
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.roleId == null ? 0 : this.roleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.roleId = newArray;
                        break;
                    }
                    case 18: {
                        // Packed encoding: count the values first, then rewind and read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int position = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(position);
                        int i = this.roleId == null ? 0 : this.roleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roleId, 0, newArray, 0, i);
                        }
                        // All packed values are read inside the loop, because no tag separates
                        // them.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.roleId = newArray;
                        input.popLimit(length);
                        break;
                    }
                }
            }
        }

        public static GetChannelUserByRoleReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetChannelUserByRoleReq(), data);
        }

        public static GetChannelUserByRoleReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetChannelUserByRoleReq().mergeFrom(input);
        }
    }

    /**
     * 获取拥有指定role id的用户列表
     */
    final class GetChannelUserByRoleResp extends MessageNano {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            // Null entries in user are skipped here and in computeSerializedSize, so the cached
            // size matches what is written.
            if (this.user != null && this.user.length > 0) {
                for (int i = 0; i < this.user.length; i++) {
                    BaseChannelUserList element = this.user[i];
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
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (this.user != null && this.user.length > 0) {
                for (int i = 0; i < this.user.length; i++) {
                    BaseChannelUserList element = this.user[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetChannelUserByRoleResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        // 18 is field 2 with wire type 2. Every element of user arrives as its own
                        // length-delimited message under this tag.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.user == null ? 0 : this.user.length;
                        BaseChannelUserList[] newArray = new BaseChannelUserList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.user, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each element read is a fresh BaseChannelUserList. Elements already
                            // in the array are kept as they are and are not merged into.
                            newArray[i] = new BaseChannelUserList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BaseChannelUserList();
                        input.readMessage(newArray[i]);
                        this.user = newArray;
                        break;
                    }
                }
            }
        }

        public static GetChannelUserByRoleResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetChannelUserByRoleResp(), data);
        }

        public static GetChannelUserByRoleResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetChannelUserByRoleResp().mergeFrom(input);
        }
    }

    /**
     * Fields are baseResp (1) and channelUser (2), a repeated ChannelUser message. The wire layout
     * is the same as GetChannelUserByRoleResp with a different element type.
     */
    final class GetUserWhoHasRoleInChannelResp extends MessageNano {
        private static volatile GetUserWhoHasRoleInChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelUser[] channelUser;

        public static GetUserWhoHasRoleInChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            // Null ChannelUser entries are skipped both here and in computeSerializedSize, and
            // both methods must keep skipping the same ones.
            if (this.channelUser != null && this.channelUser.length > 0) {
                for (int i = 0; i < this.channelUser.length; i++) {
                    ChannelUser element = this.channelUser[i];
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
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (this.channelUser != null && this.channelUser.length > 0) {
                for (int i = 0; i < this.channelUser.length; i++) {
                    ChannelUser element = this.channelUser[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetUserWhoHasRoleInChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.channelUser == null ? 0 : this.channelUser.length;
                        ChannelUser[] newArray = new ChannelUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.channelUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Every ChannelUser read from the stream is a new instance appended
                            // after any existing entries.
                            newArray[i] = new ChannelUser();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChannelUser();
                        input.readMessage(newArray[i]);
                        this.channelUser = newArray;
                        break;
                    }
                }
            }
        }

        public static GetUserWhoHasRoleInChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserWhoHasRoleInChannelResp(), data);
        }

        public static GetUserWhoHasRoleInChannelResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserWhoHasRoleInChannelResp().mergeFrom(input);
        }
    }

    /**
     * Each nested class is one wire message. Its writeTo, computeSerializedSize and mergeFrom must
     * agree on field numbers, tags and skip conditions, or the size computed beforehand will not match
     * the bytes written.
     */

    public static final class GetChildrenTreeResp extends MessageNano {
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
                        InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            // Null slots in the array are skipped, not written as empty messages.
            // computeSerializedSize skips exactly the same slots, so the two stay in step.
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    ChannelInfo element = info[i];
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
            if (baseResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            // Mirrors the loop in writeTo element for element. A change to one loop's skip rule
            // must be made in the other too.
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    ChannelInfo element = info[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetChildrenTreeResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads fields until tag 0 or until the skip helper returns false. Fields may arrive
            // in any order and may repeat.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 never encodes a valid field because field numbers start at 1, so it
                    // ends the message.
                    case 0:
                        return this;
                    default: {
                        // Unknown tags go to the helper. A false result ends parsing and keeps
                        // whatever has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2 = 18), one ChannelInfo per
                    // occurrence.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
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
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Writing this slot needs arrayLength to be at least one. Otherwise
                        // newArray has no slot at index i.
                        newArray[i] = new ChannelInfo();
                        input.readMessage(newArray[i]);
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
            return MessageNano.mergeFrom(new GetChildrenTreeResp(), data);
        }

        public static GetChildrenTreeResp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetChildrenTreeResp().mergeFrom(input);
        }
    }

    public static final class GetOnlineUserListReq extends MessageNano {
        private static volatile GetOnlineUserListReq[] _emptyArray;

        public static GetOnlineUserListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            // page and pageSize of 0 are omitted in the same way. A request for page 0 therefore
            // carries no page field on the wire.
            if (page != 0) {
                output.writeInt32(2, page);
            }
            if (pageSize != 0) {
                output.writeInt32(3, pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, sid);
            }
            if (page != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, page);
            }
            if (pageSize != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, pageSize);
            }
            return size;
        }

        @Override
        public GetOnlineUserListReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 length-delimited, tag 16 is field 2 varint (2 << 3 | 0),
                    // and tag 24 is field 3 varint (3 << 3 | 0).
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 16: {
                        page = input.readInt32();
                        break;
                    }
                    case 24: {
                        pageSize = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserListReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetOnlineUserListReq(), data);
        }

        public static GetOnlineUserListReq parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetOnlineUserListReq().mergeFrom(input);
        }
    }

    public static final class GetOnlineUserListResp extends MessageNano {
        private static volatile GetOnlineUserListResp[] _emptyArray;

        public static GetOnlineUserListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            if (channelUser != null && channelUser.length > 0) {
                for (int i = 0; i < channelUser.length; i++) {
                    ChannelUser element = channelUser[i];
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
            if (baseResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (channelUser != null && channelUser.length > 0) {
                for (int i = 0; i < channelUser.length; i++) {
                    ChannelUser element = channelUser[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetOnlineUserListResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Appends to any existing channelUser entries. See the matching steps in
                        // GetChildrenTreeResp for the loop and last-element rules.
                        int i = channelUser == null ? 0 : channelUser.length;
                        ChannelUser[] newArray = new ChannelUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(channelUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelUser();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChannelUser();
                        input.readMessage(newArray[i]);
                        channelUser = newArray;
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserListResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetOnlineUserListResp(), data);
        }

        public static GetOnlineUserListResp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetOnlineUserListResp().mergeFrom(input);
        }
    }

    public static final class GetOnlineUserByUidReq extends MessageNano {
        private static volatile GetOnlineUserByUidReq[] _emptyArray;

        public static GetOnlineUserByUidReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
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
            uid = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            // Each uid is written as its own field-2 entry, one tag per value, not as a single
            // packed block. mergeFrom accepts both forms.
            if (uid != null && uid.length > 0) {
                for (int i = 0; i < uid.length; i++) {
                    output.writeInt64(2, uid[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, sid);
            }
            // Value bytes are summed first, then one tag byte per element is added, since tag 16
            // fits in a single byte. For example, three uids add 3 tag bytes on top of their value
            // bytes.
            if (uid != null && uid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < uid.length; i++) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(uid[i]);
                }
                size += dataSize;
                size += 1 * uid.length;
            }
            return size;
        }

        @Override
        public GetOnlineUserByUidReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    // Tag 16 is the unpacked form, field 2 varint. Consecutive entries are
                    // gathered in one pass, using the same every-but-last tag read as the message
                    // arrays.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = uid == null ? 0 : uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        uid = newArray;
                        break;
                    }
                    // Tag 18 is the packed form, field 2 length-delimited, holding several varints
                    // in one block. It is accepted even though writeTo never produces it.
                    case 18: {
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first loop only counts entries and throws the values away, so the
                        // array can be sized exactly once.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Returns to the saved start so the second loop reads the same entries
                        // again, this time storing them.
                        input.rewindToPosition(startPos);
                        int i = uid == null ? 0 : uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uid, 0, newArray, 0, i);
                        }
                        // Unlike the unpacked case, there are no tags between entries here, so
                        // every slot is filled inside the loop.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        uid = newArray;
                        // Called with the value obtained when the block was entered, after all
                        // entries are stored.
                        input.popLimit(length);
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserByUidReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetOnlineUserByUidReq(), data);
        }

        public static GetOnlineUserByUidReq parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetOnlineUserByUidReq().mergeFrom(input);
        }
    }

    public static final class GetOnlineUserByUidResp extends MessageNano {
        private static volatile GetOnlineUserByUidResp[] _emptyArray;

        public static GetOnlineUserByUidResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            // The key type 3 and value type 11 passed here must match the ones in
            // computeSerializedSize and mergeFrom, or sizes and parsing will disagree.
            if (channelUser != null) {
                // key type 3 (int64), value type 11 (message)
                InternalNano.serializeMapField(output, channelUser, 2, 3, 11);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (channelUser != null) {
                size += InternalNano.computeMapFieldSize(channelUser, 2, 3, 11);
            }
            return size;
        }

        @Override
        public GetOnlineUserByUidResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Obtained once per mergeFrom call and reused for every map entry in the message.
            com.google.protobuf.nano.MapFactories.MapFactory input__channelUserMapFactory =
                    com.google.protobuf.nano.MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Each tag-18 occurrence holds one map entry. Inside an entry, tag 8 is the
                    // key (field 1 varint, 1 << 3 | 0) and tag 18 is the value (field 2
                    // length-delimited). The passed ChannelUser instance is given to the map
                    // helper for the value.
                    case 18: {
                        channelUser = InternalNano.mergeMapEntry(
                                input, channelUser, input__channelUserMapFactory,
                                3, 11, new ChannelUser(), 8, 18);
                        break;
                    }
                }
            }
        }

        public static GetOnlineUserByUidResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetOnlineUserByUidResp(), data);
        }

        public static GetOnlineUserByUidResp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetOnlineUserByUidResp().mergeFrom(input);
        }
    }

    public static final class FuzzyQueryOnlineUserReq extends MessageNano {
        private static volatile FuzzyQueryOnlineUserReq[] _emptyArray;

        public static FuzzyQueryOnlineUserReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, sid);
            }
            if (!name.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, name);
            }
            return size;
        }

        @Override
        public FuzzyQueryOnlineUserReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                }
            }
        }

        public static FuzzyQueryOnlineUserReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FuzzyQueryOnlineUserReq(), data);
        }

        public static FuzzyQueryOnlineUserReq parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FuzzyQueryOnlineUserReq().mergeFrom(input);
        }
    }

    public static final class FuzzyQueryOnlineUserResp extends MessageNano {
        private static volatile FuzzyQueryOnlineUserResp[] _emptyArray;

        public static FuzzyQueryOnlineUserResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            if (channelUser != null && channelUser.length > 0) {
                for (int i = 0; i < channelUser.length; i++) {
                    ChannelUser element = channelUser[i];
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
            if (baseResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (channelUser != null && channelUser.length > 0) {
                for (int i = 0; i < channelUser.length; i++) {
                    ChannelUser element = channelUser[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FuzzyQueryOnlineUserResp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = channelUser == null ? 0 : channelUser.length;
                        ChannelUser[] newArray = new ChannelUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(channelUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelUser();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChannelUser();
                        input.readMessage(newArray[i]);
                        channelUser = newArray;
                        break;
                    }
                }
            }
        }

        public static FuzzyQueryOnlineUserResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FuzzyQueryOnlineUserResp(), data);
        }

        public static FuzzyQueryOnlineUserResp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FuzzyQueryOnlineUserResp().mergeFrom(input);
        }
    }

    public static final class GetUserWhoHasRoleInChannelReq extends MessageNano {
        private static volatile GetUserWhoHasRoleInChannelReq[] _emptyArray;

        public static GetUserWhoHasRoleInChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, sid);
            }
            return size;
        }

        @Override
        public GetUserWhoHasRoleInChannelReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                }
            }
        }

        public static GetUserWhoHasRoleInChannelReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserWhoHasRoleInChannelReq(), data);
        }

        public static GetUserWhoHasRoleInChannelReq parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetUserWhoHasRoleInChannelReq().mergeFrom(input);
        }
    }


  /**
   * Request with a single sid as field 1. GetDirectChildrenReq and GetParentPathReq use the same
   * layout and encode identically.
   */
  public static final class GetChildrenTreeReq extends MessageNano {

    private static volatile GetChildrenTreeReq[] _emptyArray;
    public java.lang.String sid;

    /**
     * Double-checked lazy creation of one shared zero-length array. The volatile field makes the
     * assigned array visible to threads that skip the lock.
     */
    public static GetChildrenTreeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChildrenTreeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

    /**
     * Starting from clear means sid is "" rather than null the first time writeTo runs.
     */
    public GetChildrenTreeReq() {
            clear();
        }

    /**
     * Resets every field to the value writeTo skips, so a cleared message adds no fields of its
     * own when written.
     */
    public GetChildrenTreeReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // sid must not be null. This equals call, and the matching one in
            // computeSerializedSize, would throw NullPointerException. An empty sid is not
            // written, so it reads back as "".
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Keep this skip test identical to the one in writeTo. The computed size has to match
            // the bytes writeTo produces.
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.sid);
            }
            return size;
        }

    @Override
        public GetChildrenTreeReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Field numbers start at 1, so a tag of 0 names no field and ends the loop.
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field-1 entry overwrites sid, so the last one read wins.
                        this.sid = input.readString();
                        break;
                    }
                    // Tags not listed here land in default. A false result ends parsing and
                    // returns what was read so far.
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
         * Always parses into a new instance, so repeated fields start empty. Calling mergeFrom on
         * an existing message appends to them.
         */
        public static GetChildrenTreeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return MessageNano.mergeFrom(new GetChildrenTreeReq(), data);
        }

        public static GetChildrenTreeReq parseFrom(CodedInputByteBufferNano input) throws IOException{
            return new GetChildrenTreeReq().mergeFrom(input);
        }


  }

  /**
   * Response with baseResp as field 1 and repeated ChannelInfo entries as field 2.
   * GetParentPathResp has the same encoding.
   */
  public static final class GetDirectChildrenResp extends MessageNano{

    private static volatile GetDirectChildrenResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp; 
    public ChannelInfo[] info;

    public static GetDirectChildrenResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDirectChildrenResp[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetDirectChildrenResp() {
            clear();
        }

    public GetDirectChildrenResp clear() {
        this.baseResp = null;
        // info starts as the shared empty array, not null. The null checks in writeTo and
        // computeSerializedSize still cover a caller that assigns null.
        this.info = ChannelInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // baseResp is optional. When null, field 1 is left out entirely and reads back as null.
        if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
        }
        if (this.info != null && this.info.length > 0) {
            for (int i = 0; i < this.info.length; i++) {
                ChannelInfo element = this.info[i];
                // Null slots are skipped here and in computeSerializedSize alike. They are never
                // sent, so an array with nulls reads back shorter.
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
            size += CodedOutputByteBufferNano.computeMessageSize(
                    1, this.baseResp);
        }
        if (this.info != null && this.info.length > 0) {
            for (int i = 0; i < this.info.length; i++) {
                ChannelInfo element = this.info[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetDirectChildrenResp mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Java matches case labels whatever their order, so putting default ahead of cases
                // 10 and 18 does not change which branch a tag takes.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, wire type 2: (1 << 3) | 2. An existing baseResp is reused, so
                // a second field-1 entry is read into the same object, not a fresh one.
                case 10: {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                    break;
                }
                // Tag 18 is field 2, wire type 2: (2 << 3) | 2.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.info == null ? 0 : this.info.length;
                    ChannelInfo[] newArray = new ChannelInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.info, 0, newArray, 0, i);
                    }
                    // Entries are appended to the existing array, not swapped in. With 2 entries
                    // present and arrayLength 3, newArray has 5 slots and indices 2 to 4 are
                    // filled. A tag is read between elements because each entry carries its own
                    // tag 18. None is read after the last, so the outer loop reads the following
                    // tag itself.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChannelInfo();
                    input.readMessage(newArray[i]);
                    this.info = newArray;
                    break;
                }
            }
        }
    }

    public static GetDirectChildrenResp parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new GetDirectChildrenResp(), data);
    }

    public static GetDirectChildrenResp parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new GetDirectChildrenResp().mergeFrom(input);
    }

  }

  public static final class GetDirectChildrenReq extends MessageNano{

    private static volatile GetDirectChildrenReq[] _emptyArray;
    public java.lang.String sid;

    public static GetDirectChildrenReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDirectChildrenReq[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetDirectChildrenReq() {
            clear();
        }

    public GetDirectChildrenReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.sid);
            }
            return size;
        }

    @Override
    public GetDirectChildrenReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.sid = input.readString();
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

        public static GetDirectChildrenReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return MessageNano.mergeFrom(new GetDirectChildrenReq(), data);
        }

        public static GetDirectChildrenReq parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetDirectChildrenReq().mergeFrom(input);
        }

  }

  public static final class GetParentPathResp extends MessageNano{

    private static volatile GetParentPathResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp; // 返回值信息
    public ChannelInfo[] info;// 父频道路径数组
    
    public static GetParentPathResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetParentPathResp[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetParentPathResp() {
            clear();
        }

    public GetParentPathResp clear() {
        this.baseResp = null;
        this.info = ChannelInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
        }
        if (this.info != null && this.info.length > 0) {
            for (int i = 0; i < this.info.length; i++) {
                com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel.ChannelInfo element = this.info[i];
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
            size += CodedOutputByteBufferNano.computeMessageSize(
                    1, this.baseResp);
        }
        if (this.info != null && this.info.length > 0) {
            for (int i = 0; i < this.info.length; i++) {
                ChannelInfo element = this.info[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetParentPathResp mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Java matches case labels regardless of position, so default placed first still
                // only takes tags that match no other case.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                    break;
                }
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Same shadowing rule as in GetDirectChildrenResp: keep this declaration below
                    // the WireFormatNano.getRepeatedFieldArrayLength call.
                    int i = this.info == null ? 0 : this.info.length;
                    ChannelInfo[] newArray = new ChannelInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.info, 0, newArray, 0, i);
                    }
                    // Appends after any existing entries and reads a tag between entries but not
                    // after the last, as in GetDirectChildrenResp.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChannelInfo();
                    input.readMessage(newArray[i]);
                    this.info = newArray;
                    break;
                }
            }
        }
    }

    public static GetParentPathResp parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new GetParentPathResp(), data);
    }

    public static GetParentPathResp parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new GetParentPathResp().mergeFrom(input);
    }
  }
  
  public static final class GetParentPathReq extends MessageNano{

    private static volatile GetParentPathReq[] _emptyArray;
    public java.lang.String sid; //频道ID

    public static GetParentPathReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetParentPathReq[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetParentPathReq() {
            clear();
        }

    public GetParentPathReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.sid);
            }
            return size;
        }

    @Override
        public GetParentPathReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.sid = input.readString();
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
        
        public static GetParentPathReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return MessageNano.mergeFrom(new GetParentPathReq(), data);
        }

        public static GetParentPathReq parseFrom(CodedInputByteBufferNano input) throws IOException{
            return new GetParentPathReq().mergeFrom(input);
        }  

  }
  
  /**
   * Pairs a uid with a sid. This is the element type of the repeated field 2 in
   * GetCurrentChannelByUidsResp.
   */
  public static final class UserCurrentChannelInfo extends MessageNano{

    private static volatile UserCurrentChannelInfo[] _emptyArray;
    public long uid; // uid
    public java.lang.String sid; // 频道Id

    
    public static UserCurrentChannelInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCurrentChannelInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

    public UserCurrentChannelInfo() {
            clear();
        }

    public UserCurrentChannelInfo clear() {
            uid = 0L;
            sid = "";
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A uid of 0 is not written and reads back as 0, so zero cannot be told apart from
            // unset.
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skip test matches writeTo: a zero uid adds no bytes.
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.sid);
            }
            return size;
        }

    @Override
        public UserCurrentChannelInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, wire type 0 (varint). Tag 18 is field 2, wire type 2.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.sid = input.readString();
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
        
        public static UserCurrentChannelInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return MessageNano.mergeFrom(new UserCurrentChannelInfo(), data);
        }

        public static UserCurrentChannelInfo parseFrom(CodedInputByteBufferNano input) throws IOException{
            return new UserCurrentChannelInfo().mergeFrom(input);
        } 

  }

  public static final class GetCurrentChannelByUidsResp extends MessageNano{

    private static volatile GetCurrentChannelByUidsResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp;
    public UserCurrentChannelInfo[] infos;

    public static GetCurrentChannelByUidsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCurrentChannelByUidsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetCurrentChannelByUidsResp() {
            clear();
        }

    public GetCurrentChannelByUidsResp clear() {
            baseResp = null;
            this.infos = UserCurrentChannelInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    UserCurrentChannelInfo element = this.infos[i];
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
                size += CodedOutputByteBufferNano.computeMessageSize(
                        1, this.baseResp);
            }
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    UserCurrentChannelInfo element = this.infos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

    @Override
        public GetCurrentChannelByUidsResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (baseResp == null) {
                                baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.infos == null ? 0 : this.infos.length;
                        UserCurrentChannelInfo[] newArray = new UserCurrentChannelInfo[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.infos, 0, newArray, 0, i);
                        }
                        // Existing infos are kept and new entries appended. The tag after the last
                        // entry is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserCurrentChannelInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserCurrentChannelInfo();
                        input.readMessage(newArray[i]);
                        this.infos = newArray;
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
        public static GetCurrentChannelByUidsResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GetCurrentChannelByUidsResp(), data);
        }

        public static GetCurrentChannelByUidsResp parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetCurrentChannelByUidsResp().mergeFrom(input);
        }

  }

  /**
   * Request listing uids as repeated field 1. It is written unpacked, and both packed and unpacked
   * input are read.
   */
  public static final class GetCurrentChannelByUidsReq extends MessageNano{

    private static volatile GetCurrentChannelByUidsReq[] _emptyArray;
    public long[] uid;

    public static GetCurrentChannelByUidsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCurrentChannelByUidsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetCurrentChannelByUidsReq() {
            clear();
        }

    public GetCurrentChannelByUidsReq clear() {
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Elements are written even when zero, unlike the scalar uid of
            // UserCurrentChannelInfo, so zero entries survive a round trip.
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    // Every element is written with its own tag, including zero, and never as one
                    // packed block. mergeFrom accepts both forms.
                    output.writeInt64(1, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.uid.length; i++) {
                    long element = this.uid[i];
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // Each element carries its own tag 8, which is (1 << 3) | 0 and fits in one byte,
                // so each one adds a byte on top of its value bytes. For uids {5, 300} that is 1 +
                // 2 value bytes plus 2 tag bytes, 5 in all.
                size += 1 * this.uid.length;
            }
            return size;
        }

    @Override
        public GetCurrentChannelByUidsReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            int arrayLength;
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0, one unpacked uid. Tag 10 is field 1 with
                    // wire type 2, a packed run of uids. Both append to whatever uid already
                    // holds, so an earlier block of 1 followed by a packed block of 3 leaves 4
                    // entries.
                    case 8: {
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uid == null ? 0 : this.uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.uid = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then rewind and read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int pos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Reading resumes at the saved position, so the values just counted are
                        // read a second time, this time into the array.
                        input.rewindToPosition(pos);
                        int i = this.uid == null ? 0 : this.uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        // Packed values share the single length-delimited tag, so no tag is read
                        // between them, unlike the per-element loop of case 8.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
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
        public static GetCurrentChannelByUidsReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GetCurrentChannelByUidsReq(), data);
        }

        public static GetCurrentChannelByUidsReq parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetCurrentChannelByUidsReq().mergeFrom(input);
        }

  }

  public static final class GetUserCurrentChannelResp extends MessageNano{

    private static volatile GetUserCurrentChannelResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp; // 返回值信息
    public java.lang.String sid; // 频道id

    public static GetUserCurrentChannelResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUserCurrentChannelResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetUserCurrentChannelResp() {
			clear();
		}

    public GetUserCurrentChannelResp clear() {
			baseResp = null;
			sid = "";
			cachedSize = -1;
			return this;
		}

    @Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			// sid must stay non-null here and in computeSerializedSize, or equals throws. An empty
			// sid is not sent.
			if (!sid.equals("")) {
				output.writeString(2, sid);
			}
			super.writeTo(output);
		}

    @Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
			}
			if (!sid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, sid);
			}
			return size;
		}

    @Override
		public GetUserCurrentChannelResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Tag 10 is field 1, wire type 2. An existing baseResp is reused, so repeated
					// entries are read into one object.
					case 10: {
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					// Tag 18 is field 2, wire type 2. The last sid read wins.
					case 18: {
						sid = input.readString();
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

    public static GetUserCurrentChannelResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetUserCurrentChannelResp(), data);
		}

    public static GetUserCurrentChannelResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			return new GetUserCurrentChannelResp().mergeFrom(input);
		}
  }



    final class GetChannelListReq extends MessageNano {
        private static volatile GetChannelListReq[] _emptyArray;
        public String[] sid;

        public static GetChannelListReq[] emptyArray() {
            // Double-checked lazy creation. The field is volatile, so a thread that sees it
            // non-null also sees the finished array. All callers share the one zero-length
            // instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelListReq() {
            // The constructor goes through clear(), so a new message and a cleared one start from
            // the same defaults.
            clear();
        }

        public GetChannelListReq clear() {
            this.sid = WireFormatNano.EMPTY_STRING_ARRAY;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // fields were reset.
            this.cachedSize = -1;
            return this;
        }

        @Override // f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null array and null elements are both skipped, so neither fails the write. Only
            // non-null entries reach the output.
            if (this.sid != null && this.sid.length > 0) {
                for (String element : this.sid) {
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sid != null && this.sid.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (String element : this.sid) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Each non-null sid adds one key byte, because tag 10 fits in a single varint
                // byte. Null elements are skipped exactly as in writeTo, so this size matches the
                // bytes written. Example: three non-null sids add 3 key bytes plus their own
                // encoded sizes.
                return size + dataSize + (dataCount * 1);
            }
            return size;
        }

        @Override // f
        public GetChannelListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag of 0 ends the merge and returns the message as built so far.
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10.
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.sid == null ? 0 : this.sid.length;
                    String[] newArray = new String[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.sid, 0, newArray, 0, i);
                    }
                    // Same pattern for sid: the last element skips the trailing tag read because
                    // the outer loop performs it. New entries are appended after any sid values
                    // already held.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    this.sid = newArray;
                }
            }
        }

        public static GetChannelListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses into a fresh instance, so nothing carries over from an earlier message.
            return (GetChannelListReq) MessageNano.mergeFrom(new GetChannelListReq(), data);
        }

        public static GetChannelListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetChannelListReq().mergeFrom(input);
        }
    }

    final class GetChannelListResp extends MessageNano {
        private static volatile GetChannelListResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo[] channelInfo;

        public static GetChannelListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelListResp() {
            clear();
        }

        public GetChannelListResp clear() {
            this.baseResp = null;
            // channelInfo starts as the shared empty array, not null. baseResp starts null and is
            // written only once set.
            this.channelInfo = ChannelInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override // f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.channelInfo != null && this.channelInfo.length > 0) {
                for (ChannelInfo element : this.channelInfo) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.channelInfo != null && this.channelInfo.length > 0) {
                for (ChannelInfo element : this.channelInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
                return size;
            }
            return size;
        }

        @Override // f
        public GetChannelListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    // Tag 18 is field 2 with wire type 2 ((2 << 3) | 2). Each occurrence adds
                    // ChannelInfo entries to those already held.
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.channelInfo == null ? 0 : this.channelInfo.length;
                        ChannelInfo[] newArray = new ChannelInfo[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.channelInfo, 0, newArray, 0, i);
                        }
                        // Each entry except the last is followed by a tag read. The last is left
                        // for the outer loop. New ChannelInfo entries are appended after existing
                        // ones, never replacing them.
                        while (i < newArray.length - 1) {
                            newArray[i] = new ChannelInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ChannelInfo();
                        input.readMessage(newArray[i]);
                        this.channelInfo = newArray;
                    }
                } else {
                    // baseResp is merged into the existing instance when one is present. A
                    // repeated field 1 therefore combines with earlier data instead of replacing
                    // it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static GetChannelListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetChannelListResp) MessageNano.mergeFrom(new GetChannelListResp(), data);
        }

        public static GetChannelListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetChannelListResp().mergeFrom(input);
        }
    }

    final class GetChannelReq extends MessageNano {
        private static volatile GetChannelReq[] _emptyArray;
        public String sid;

        public static GetChannelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelReq() {
            clear();
        }

        public GetChannelReq clear() {
            this.sid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid must not be null here. clear() starts it at "". An empty sid is not written, so
            // on the wire it looks the same as an unset one.
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            super.writeTo(output);
        }

        @Override // f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return !this.sid.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(1, this.sid) : size;
        }

        @Override // f
        public GetChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // A later tag 10 overwrites sid, so the last value on the wire wins.
                    this.sid = input.readString();
                }
            }
        }

        public static GetChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetChannelReq) MessageNano.mergeFrom(new GetChannelReq(), data);
        }

        public static GetChannelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetChannelReq().mergeFrom(input);
        }
    }

    final class GetChannelResp extends MessageNano {
        private static volatile GetChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo channelInfo;

        public static GetChannelResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelResp() {
            clear();
        }

        public GetChannelResp clear() {
            this.baseResp = null;
            // Both nested messages reset to null, so neither is written until assigned again.
            this.channelInfo = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.channelInfo != null) {
                output.writeMessage(2, this.channelInfo);
            }
            super.writeTo(output);
        }

        @Override // f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return this.channelInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, this.channelInfo) : size;
        }

        @Override // f
        public GetChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // channelInfo follows the same merge-into-existing rule. Only the first
                        // occurrence allocates.
                        if (this.channelInfo == null) {
                            this.channelInfo = new ChannelInfo();
                        }
                        input.readMessage(this.channelInfo);
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static GetChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetChannelResp) MessageNano.mergeFrom(new GetChannelResp(), data);
        }

        public static GetChannelResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetChannelResp().mergeFrom(input);
        }
    }

    final class GetUserCurrentChannelReq extends MessageNano {
        private static volatile GetUserCurrentChannelReq[] _emptyArray;

        public static GetUserCurrentChannelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserCurrentChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserCurrentChannelReq() {
            clear();
        }

        public GetUserCurrentChannelReq clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override // f
        public GetUserCurrentChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // This message declares no fields. Every nonzero tag goes to WireFormatNano.parseUnknownField, and merging
                // stops early when that call returns false.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetUserCurrentChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetUserCurrentChannelReq) MessageNano.mergeFrom(new GetUserCurrentChannelReq(), data);
        }

        public static GetUserCurrentChannelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserCurrentChannelReq().mergeFrom(input);
        }
    }

    final class CancelKickUserReq extends MessageNano {
        private static volatile CancelKickUserReq[] _emptyArray;
        public String reason;
        public String sid;
        public long[] uid;

        public static CancelKickUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelKickUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelKickUserReq() {
            clear();
        }

        public CancelKickUserReq clear() {
            // Strings start as "" rather than null, because writeTo and computeSerializedSize call
            // equals on them without a null check.
            this.sid = "";
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                // Every uid is written, zeros included. Unlike the single scalar fields, a
                // repeated element is never dropped for holding a default value.
                for (long element : this.uid) {
                    output.writeInt64(2, element);
                }
            }
            if (!this.reason.equals("")) {
                output.writeString(3, this.reason);
            }
            super.writeTo(output);
        }

        @Override // f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                // One key byte per uid, since tag 16 is below 128. writeTo emits every element
                // under its own tag rather than packed.
                size = size + dataSize + (this.uid.length * 1);
            }
            return !this.reason.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, this.reason) : size;
        }

        @Override // f
        public CancelKickUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags handled here: 10 sid, 16 a single uid, 18 packed uids, 26 reason ((3 << 3)
                // | 2).
                if (tag != 10) {
                    if (tag == 16) {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.uid == null ? 0 : this.uid.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a tag read, the same call
                        // that fetches tag at the loop head. The last element is read without one,
                        // so the outer loop picks up the next field's tag. Repeated tags append to
                        // the existing uid array, so merging concatenates lists. Example: 2
                        // existing uids plus arrayLength 3 gives a 5-slot array with the old
                        // values in slots 0 and 1.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readInt64();
                        this.uid = newArray;
                    } else if (tag == 18) {
                        // Tag 18 is field 2 with wire type 2, the packed form of uid. It is
                        // accepted alongside the unpacked tag 16, although writeTo only ever emits
                        // tag 16. The payload is walked twice: first to count the values, then
                        // again from pos to fill an array sized to the existing entries plus
                        // dataCount.
                        int length = input.pushLimit(input.readRawVarint32());
                        int dataCount = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            dataCount++;
                        }
                        // Rewinding to pos is required. Without it, the second pass would start
                        // after the values it is meant to read.
                        input.rewindToPosition(pos);
                        int i3 = this.uid == null ? 0 : this.uid.length;
                        long[] newArray2 = new long[(i3 + dataCount)];
                        if (i3 != 0) {
                            System.arraycopy(this.uid, 0, newArray2, 0, i3);
                        }
                        // Packed values carry no tag of their own. Unlike the tag-16 branch, this
                        // loop therefore fills every slot with no tag read between values.
                        while (i3 < newArray2.length) {
                            newArray2[i3] = input.readInt64();
                            i3++;
                        }
                        this.uid = newArray2;
                        input.popLimit(length);
                    } else if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.reason = input.readString();
                    }
                } else {
                    this.sid = input.readString();
                }
            }
        }

        public static CancelKickUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CancelKickUserReq) MessageNano.mergeFrom(new CancelKickUserReq(), data);
        }

        public static CancelKickUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CancelKickUserReq().mergeFrom(input);
        }
    }

    final class CancelKickUserResp extends MessageNano {
        private static volatile CancelKickUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static CancelKickUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelKickUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelKickUserResp() {
            clear();
        }

        public CancelKickUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override // f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return this.baseResp != null ? size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp) : size;
        }

        @Override // f
        public CancelKickUserResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static CancelKickUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CancelKickUserResp) MessageNano.mergeFrom(new CancelKickUserResp(), data);
        }

        public static CancelKickUserResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CancelKickUserResp().mergeFrom(input);
        }
    }

    final class UserKickedBroadcast extends MessageNano {
        private static volatile UserKickedBroadcast[] _emptyArray;
        public boolean allUserKicked;
        public String extend;
        public int kickOutType;
        public Lpfm2ClientAudit.PunishNotice punishNotice;
        public String reason;
        public String sid;
        public long timestamp;
        public long[] uid;

        public static UserKickedBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserKickedBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserKickedBroadcast() {
            clear();
        }

        public UserKickedBroadcast clear() {
            this.sid = "";
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.allUserKicked = false;
            this.extend = "";
            this.kickOutType = 0;
            this.punishNotice = null;
            this.reason = "";
            // writeTo skips timestamp 0, kickOutType 0, allUserKicked false and empty strings. On
            // the wire these defaults cannot be told apart from unset fields.
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override // f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                for (long element : this.uid) {
                    output.writeInt64(2, element);
                }
            }
            if (this.allUserKicked) {
                output.writeBool(3, this.allUserKicked);
            }
            if (!this.extend.equals("")) {
                output.writeString(4, this.extend);
            }
            if (this.kickOutType != 0) {
                output.writeInt32(5, this.kickOutType);
            }
            if (this.punishNotice != null) {
                output.writeMessage(6, this.punishNotice);
            }
            if (!this.reason.equals("")) {
                output.writeString(7, this.reason);
            }
            if (this.timestamp != 0) {
                output.writeInt64(8, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override // f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                // One key byte per uid, matching the unpacked tag-16 form that writeTo emits for
                // every element.
                size = size + dataSize + (this.uid.length * 1);
            }
            if (this.allUserKicked) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.allUserKicked);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.extend);
            }
            if (this.kickOutType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.kickOutType);
            }
            if (this.punishNotice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.punishNotice);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.reason);
            }
            // This must skip exactly the same default values as writeTo. A field counted here but
            // not written, or written but not counted, leaves the cached size wrong.
            return this.timestamp != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(8, this.timestamp) : size;
        }

        @Override // f
        public UserKickedBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags in this chain, by field: 10 sid, 16 and 18 uid (unpacked and packed), 24
                // allUserKicked, 34 extend, 40 kickOutType, 50 punishNotice, 58 reason, 64
                // timestamp. Each tag is (field << 3) | wire type, e.g. 64 = (8 << 3) | 0.
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag == 18) {
                            int length = input.pushLimit(input.readRawVarint32());
                            int dataCount = 0;
                            int pos = input.getPosition();
                            while (input.getBytesUntilLimit() > 0) {
                                input.readInt64();
                                dataCount++;
                            }
                            input.rewindToPosition(pos);
                            int i = this.uid == null ? 0 : this.uid.length;
                            long[] newArray = new long[(i + dataCount)];
                            if (i != 0) {
                                System.arraycopy(this.uid, 0, newArray, 0, i);
                            }
                            while (i < newArray.length) {
                                newArray[i] = input.readInt64();
                                i++;
                            }
                            this.uid = newArray;
                            input.popLimit(length);
                        } else if (tag != 24) {
                            if (tag != 34) {
                                if (tag != 40) {
                                    if (tag != 50) {
                                        if (tag != 58) {
                                            if (tag == 64) {
                                                this.timestamp = input.readInt64();
                                            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                                                return this;
                                            }
                                        } else {
                                            this.reason = input.readString();
                                        }
                                    } else {
                                        // punishNotice is merged into any instance already
                                        // present, not replaced. Only the first occurrence
                                        // allocates.
                                        if (this.punishNotice == null) {
                                            this.punishNotice = new Lpfm2ClientAudit.PunishNotice();
                                        }
                                        input.readMessage(this.punishNotice);
                                    }
                                } else {
                                    // kickOutType only takes 0 through 6. Any other value read
                                    // here is dropped and the field keeps what it held before,
                                    // because the switch has no default and the loop continues
                                    // either way.
                                    int value = input.readInt32();
                                    switch (value) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                            this.kickOutType = value;
                                            continue;
                                    }
                                }
                            } else {
                                this.extend = input.readString();
                            }
                        } else {
                            this.allUserKicked = input.readBool();
                        }
                    } else {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i2 = this.uid == null ? 0 : this.uid.length;
                        long[] newArray2 = new long[(i2 + arrayLength)];
                        if (i2 != 0) {
                            System.arraycopy(this.uid, 0, newArray2, 0, i2);
                        }
                        // Same unpacked pattern as in CancelKickUserReq: one tag read between
                        // values, none after the last, and entries appended to the existing uid
                        // array.
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readInt64();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readInt64();
                        this.uid = newArray2;
                    }
                } else {
                    this.sid = input.readString();
                }
            }
        }

        public static UserKickedBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UserKickedBroadcast) MessageNano.mergeFrom(new UserKickedBroadcast(), data);
        }

        public static UserKickedBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserKickedBroadcast().mergeFrom(input);
        }
    }

    /**
     * Message types for kicking users, banning by IP and checking ban status. Wire tags follow the
     * protobuf rule tag = field number << 3 | wire type, so tag 10 is field 1 length-delimited, tag 16
     * is field 2 varint and tag 18 is field 2 length-delimited.
     */

    public static final class KickUserReq extends MessageNano {
        private static volatile KickUserReq[] _emptyArray;
        public int duration;
        public String reason;
        public String sid;
        public long[] uid;

        /**
         * Double-checked lazy creation. The volatile field publishes the shared zero-length array
         * to other threads, and the inner null check keeps it from being created twice.
         */
        public static KickUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KickUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KickUserReq() {
            clear();
        }

        /**
         * Restores every field to its default, and the constructor relies on this for initial
         * values. A cachedSize of -1 marks the size as not yet computed.
         */
        public KickUserReq clear() {
            this.sid = "";
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.duration = 0;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid and reason must be non-null because equals is called on them directly. An empty
            // string is the default and is left out of the output.
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            // writeTo only produces the unpacked form, one tag-16 entry per element. mergeFrom
            // accepts both that form and the packed tag-18 form.
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.writeInt64(2, this.uid[i]);
                }
            }
            if (this.duration != 0) {
                output.writeInt32(3, this.duration);
            }
            if (!this.reason.equals("")) {
                output.writeString(4, this.reason);
            }
            super.writeTo(output);
        }

        /**
         * The conditions here must match writeTo field by field. A field that is counted but not
         * written, or written but not counted, makes the computed size disagree with the bytes
         * actually emitted.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                // Each element is written as its own field 2 entry, and tag 16 fits in one byte,
                // so one tag byte per element is added to the summed element sizes. For example,
                // three elements add 3 bytes of tags.
                size = (size + dataSize) + (this.uid.length * 1);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.duration);
            }
            if (this.reason.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.reason);
        }

        public KickUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags handled: 10 is sid (field 1), 16 or 18 is uid (field 2), 24 is duration
                // (field 3) and 34 is reason (field 4). Tag 0 ends the loop and returns the
                // message.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    // unpacked repeated values
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    // A merge keeps earlier values and appends the new ones after them, so uid [5]
                    // followed by two more tag-16 entries becomes three elements.
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    // The last element is read after this loop, so no input.readTag() call follows it;
                    // the outer loop makes that call to fetch the next tag. With arrayLength 3 and
                    // no earlier values, slots 0 and 1 are filled here and slot 2 below.
                    while (index < newArray.length - 1) {
                        newArray[index] = input.readInt64();
                        input.readTag();
                        index++;
                    }
                    // This read needs at least one new slot. With arrayLength 0 the index would
                    // equal newArray.length.
                    newArray[index] = input.readInt64();
                    this.uid = newArray;
                } else if (tag == 18) {
                    // packed values: count them first, then rewind and read
                    int limit = input.pushLimit(input.readRawVarint32());
                    int pos = input.getPosition();
                    int arrayLength = 0;
                    // Counting first lets the array be allocated once at its exact size. The
                    // reading pass below must consume exactly as many values as were counted here.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Goes back to pos so the counted values are read a second time, now into the
                    // array.
                    input.rewindToPosition(pos);
                    // Existing values stay in front: uid [5] merged with packed values 7 and 8
                    // gives [5, 7, 8].
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    while (index < newArray.length) {
                        newArray[index] = input.readInt64();
                        index++;
                    }
                    this.uid = newArray;
                    // The value captured at the start of this branch is handed back only after
                    // both passes are done.
                    input.popLimit(limit);
                } else if (tag == 24) {
                    this.duration = input.readInt32();
                } else if (tag != 34) {
                    // If this call returns false, parsing stops and the message built so far is
                    // returned without error.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.reason = input.readString();
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance; the stream overload below merges into a
         * fresh instance instead.
         */
        public static KickUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KickUserReq(), data);
        }

        public static KickUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KickUserReq().mergeFrom(input);
        }
    }

    public static final class KickUserResp extends MessageNano {
        private static volatile KickUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static KickUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KickUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KickUserResp() {
            clear();
        }

        public KickUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        public KickUserResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // An existing baseResp is reused, so a repeated field 1 merges into the same
                    // object instead of replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static KickUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KickUserResp(), data);
        }

        public static KickUserResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KickUserResp().mergeFrom(input);
        }
    }

    public static final class UserKickedUnicast extends MessageNano {
        private static volatile UserKickedUnicast[] _emptyArray;
        public String extend;
        public int kickOutType;
        public Lpfm2ClientAudit.PunishNotice punishNotice;
        public String reason;
        public String sid;
        public long timestamp;

        public static UserKickedUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserKickedUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserKickedUnicast() {
            clear();
        }

        public UserKickedUnicast clear() {
            this.sid = "";
            this.extend = "";
            this.kickOutType = 0;
            this.punishNotice = null;
            this.reason = "";
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid, extend and reason must be non-null here, since equals is called on them.
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.extend.equals("")) {
                output.writeString(2, this.extend);
            }
            // A kickOutType of 0 is never written, so a sender's 0 and a missing field 3 read back
            // the same.
            if (this.kickOutType != 0) {
                output.writeInt32(3, this.kickOutType);
            }
            if (this.punishNotice != null) {
                output.writeMessage(4, this.punishNotice);
            }
            if (!this.reason.equals("")) {
                output.writeString(5, this.reason);
            }
            // timestamp uses varint field 6 (tag 48), and 0 is omitted like the other defaults.
            if (this.timestamp != 0) {
                output.writeInt64(6, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.extend);
            }
            if (this.kickOutType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.kickOutType);
            }
            if (this.punishNotice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.punishNotice);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.reason);
            }
            if (this.timestamp != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            return size;
        }

        /**
         * Tags handled: 10 sid, 18 extend, 24 kickOutType, 34 punishNotice, 42 reason and 48
         * timestamp, each being its field number shifted left by 3 plus the wire type.
         */
        public UserKickedUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 18) {
                    this.extend = input.readString();
                } else if (tag == 24) {
                    int value = input.readInt32();
                    // Values outside 0 to 6 are dropped, and kickOutType keeps what it held
                    // before, which is 0 right after clear().
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.kickOutType = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 34) {
                    // As with baseResp, a second field 4 merges into the punishNotice already
                    // present.
                    if (this.punishNotice == null) {
                        this.punishNotice = new Lpfm2ClientAudit.PunishNotice();
                    }
                    input.readMessage(this.punishNotice);
                } else if (tag == 42) {
                    this.reason = input.readString();
                } else if (tag != 48) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = input.readInt64();
                }
            }
        }

        public static UserKickedUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserKickedUnicast(), data);
        }

        public static UserKickedUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserKickedUnicast().mergeFrom(input);
        }
    }

    public static final class BanIpByUserReq extends MessageNano {
        private static volatile BanIpByUserReq[] _emptyArray;
        public int banScope;
        public int duration;
        public String reason;
        public String sid;
        public long uid;

        public static BanIpByUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BanIpByUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BanIpByUserReq() {
            clear();
        }

        public BanIpByUserReq clear() {
            this.sid = "";
            this.uid = 0;
            this.duration = 0;
            this.banScope = 0;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.uid != 0) {
                output.writeInt64(2, this.uid);
            }
            if (this.duration != 0) {
                output.writeInt32(3, this.duration);
            }
            if (this.banScope != 0) {
                output.writeInt32(4, this.banScope);
            }
            if (!this.reason.equals("")) {
                output.writeString(5, this.reason);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo. uid, duration and banScope are counted only when non-zero, and sid
            // and reason only when non-empty.
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.duration);
            }
            if (this.banScope != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.banScope);
            }
            if (this.reason.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(5, this.reason);
        }

        /**
         * uid here is a single value, so if tag 16 appears more than once, the last occurrence
         * wins.
         */
        public BanIpByUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.uid = input.readInt64();
                } else if (tag == 24) {
                    this.duration = input.readInt32();
                } else if (tag == 32) {
                    int value = input.readInt32();
                    // Values outside 0 to 3 are dropped, leaving banScope at its previous value,
                    // which is 0 after clear().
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
                } else if (tag != 42) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.reason = input.readString();
                }
            }
        }

        public static BanIpByUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BanIpByUserReq(), data);
        }

        public static BanIpByUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BanIpByUserReq().mergeFrom(input);
        }
    }

    public static final class BanIpByUserResp extends MessageNano {
        private static volatile BanIpByUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static BanIpByUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BanIpByUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BanIpByUserResp() {
            clear();
        }

        public BanIpByUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        public BanIpByUserResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static BanIpByUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BanIpByUserResp(), data);
        }

        public static BanIpByUserResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BanIpByUserResp().mergeFrom(input);
        }
    }

    public static final class IsUserBannedReq extends MessageNano {
        private static volatile IsUserBannedReq[] _emptyArray;
        public String sid;
        public long[] uid;

        public static IsUserBannedReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsUserBannedReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsUserBannedReq() {
            clear();
        }

        public IsUserBannedReq clear() {
            this.sid = "";
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            // Same unpacked output as KickUserReq.uid: one tag-16 entry per element, and nothing
            // at all when uid is null or empty.
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.writeInt64(2, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            // Returns with no uid bytes when the array is null or empty, matching the skip in
            // writeTo.
            if (this.uid == null || this.uid.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long element : this.uid) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
            }
            return (size + dataSize) + (this.uid.length * 1);
        }

        public IsUserBannedReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    // unpacked repeated values
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    // The final element is read outside the loop so the outer loop makes the next
                    // input.readTag() call itself.
                    while (index < newArray.length - 1) {
                        newArray[index] = input.readInt64();
                        input.readTag();
                        index++;
                    }
                    newArray[index] = input.readInt64();
                    this.uid = newArray;
                } else if (tag == 18) {
                    // packed values: count them first, then rewind and read
                    int limit = input.pushLimit(input.readRawVarint32());
                    int pos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Rewinds so the values counted above are read again into newArray.
                    input.rewindToPosition(pos);
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    while (index < newArray.length) {
                        newArray[index] = input.readInt64();
                        index++;
                    }
                    this.uid = newArray;
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static IsUserBannedReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IsUserBannedReq(), data);
        }

        public static IsUserBannedReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IsUserBannedReq().mergeFrom(input);
        }
    }

    public static final class IsUserBannedResp extends MessageNano {
        private static volatile IsUserBannedResp[] _emptyArray;
        public Map<Long, Boolean> banStatus;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static IsUserBannedResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsUserBannedResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsUserBannedResp() {
            clear();
        }

        public IsUserBannedResp clear() {
            this.baseResp = null;
            // banStatus is null after clear() and is then left out of the output. A non-null empty
            // map is still passed to the call in writeTo.
            this.banStatus = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.banStatus != null) {
                InternalNano.serializeMapField(output, this.banStatus, 2, 3, 8);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.banStatus != null) {
                // The field-2 arguments match those used in writeTo, which keeps the computed size
                // in line with what is written.
                return size + InternalNano.computeMapFieldSize(this.banStatus, 2, 3, 8);
            }
            return size;
        }

        public IsUserBannedResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // One factory is obtained per mergeFrom call and shared by every banStatus entry read
            // during that call.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // banStatus arrives as field 2 (tag 18). The current map is passed in and
                        // replaced by the returned one, so several tag-18 entries all go through
                        // the same call.
                        this.banStatus = InternalNano.mergeMapEntry(input, this.banStatus, mapFactory, 3, 8, null, 8, 16);
                    }
                } else {
                    // A repeated field 1 merges into the baseResp already present.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static IsUserBannedResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IsUserBannedResp(), data);
        }

        public static IsUserBannedResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IsUserBannedResp().mergeFrom(input);
        }
    }

    public static final class UnbanUserResp extends MessageNano {
        private static volatile UnbanUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static UnbanUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnbanUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnbanUserResp() {
            clear();
        }

        public UnbanUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        public UnbanUserResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // As in the other responses, a repeated field 1 merges into the existing
                    // baseResp.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static UnbanUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnbanUserResp(), data);
        }

        public static UnbanUserResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UnbanUserResp().mergeFrom(input);
        }
    }

    /**
     * Message classes for guest text status and for banning and unbanning users. Each class writes
     * only fields that differ from their defaults, so a field set to 0, false or "" reads back the
     * same as one never set.
     */

    /**
     * Wire field numbers are sid 1, status 2, operatorUid 3, timestamp 4, which is not the order
     * the fields are declared in.
     */
    final class GuestTextStatusBroadcast extends MessageNano {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.status) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }
            if (this.operatorUid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, this.operatorUid);
            }
            // A zero timestamp adds nothing, matching writeTo, which does not write it.
            return this.timestamp != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp) : computeSerializedSize;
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
        public GuestTextStatusBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is the field number shifted left by three, plus the wire type. For
                // example 10 = 1<<3|2 is sid as length-delimited, 16 = 2<<3|0 is status as a
                // varint, and 24 and 32 are fields 3 and 4 as varints.
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 ends parsing; no field uses number 0.
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 16:
                        this.status = input.readBool();
                        break;
                    case 24:
                        this.operatorUid = input.readInt64();
                        break;
                    case 32:
                        this.timestamp = input.readInt64();
                        break;
                    // Tags not listed above go to WireFormatNano.parseUnknownField. When it returns false, parsing stops and
                    // keeps what has been read so far. A scalar that appears twice keeps its last
                    // value.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GuestTextStatusBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GuestTextStatusBroadcast(), data);
        }

        public static GuestTextStatusBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                codedOutputByteBufferNano.writeString(1, this.sid);
            }
            if (this.status) {
                codedOutputByteBufferNano.writeBool(2, this.status);
            }
            if (this.operatorUid != 0) {
                codedOutputByteBufferNano.writeInt64(3, this.operatorUid);
            }
            if (this.timestamp != 0) {
                codedOutputByteBufferNano.writeInt64(4, this.timestamp);
            }
            // Fields not listed in this class are handed to the superclass after the known fields.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request carrying only sid, as field 1 with tag 10.
     */
    final class GetGuestTextStatusReq extends MessageNano {
        private static volatile GetGuestTextStatusReq[] _emptyArray;
        public String sid;

        public static GetGuestTextStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            return !this.sid.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, this.sid) : computeSerializedSize;
        }

        public GetGuestTextStatusReq clear() {
            this.sid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetGuestTextStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.sid = input.readString();
                }
            }
        }

        public static GetGuestTextStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGuestTextStatusReq(), data);
        }

        public static GetGuestTextStatusReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetGuestTextStatusReq().mergeFrom(input);
        }

        public GetGuestTextStatusReq() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.sid);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with baseResp as field 1 (tag 10) and guestTextStatus as field 2 (tag 16). A null
     * baseResp is neither counted nor written.
     */
    final class GetGuestTextStatusResp extends MessageNano {
        private static volatile GetGuestTextStatusResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public boolean guestTextStatus;

        public static GetGuestTextStatusResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return this.guestTextStatus ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(2, this.guestTextStatus) : computeSerializedSize;
        }

        public GetGuestTextStatusResp clear() {
            this.baseResp = null;
            this.guestTextStatus = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetGuestTextStatusResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A second field 1 merges into the existing baseResp object instead of
                    // replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 16) {
                    this.guestTextStatus = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetGuestTextStatusResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGuestTextStatusResp(), data);
        }

        public static GetGuestTextStatusResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetGuestTextStatusResp().mergeFrom(input);
        }

        public GetGuestTextStatusResp() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.baseResp != null) {
                codedOutputByteBufferNano.writeMessage(1, this.baseResp);
            }
            if (this.guestTextStatus) {
                codedOutputByteBufferNano.writeBool(2, this.guestTextStatus);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Field numbers are sid 1, uid 2, duration 3, banScope 4, reason 5 (tag 42). sid and reason
     * must not be null, but uid may be null or empty.
     */
    final class BanUserReq extends MessageNano {
        private static volatile BanUserReq[] _emptyArray;
        public int banScope;
        public int duration;
        public String reason;
        public String sid;
        public long[] uid;

        public static BanUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            // Worked size example: for uid {5, 300}, the values take 1 + 2 bytes, plus one tag
            // byte each, giving 5 bytes.
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long value : this.uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
                }
                // The "* 1" is one tag byte per value. writeTo emits uid unpacked, once per
                // element, and tag 16 fits in a single byte.
                computeSerializedSize = (computeSerializedSize + dataSize) + (this.uid.length * 1);
            }
            if (this.duration != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, this.duration);
            }
            if (this.banScope != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.banScope);
            }
            return !this.reason.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(5, this.reason) : computeSerializedSize;
        }

        public BanUserReq clear() {
            this.sid = "";
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.duration = 0;
            this.banScope = 0;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public BanUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                int index;
                long[] newArray;
                switch (tag) {
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 16:
                        // Tag 16 is an unpacked uid value. Any values already in uid are kept, and
                        // the new ones are appended after them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        if (this.uid == null) {
                            index = 0;
                        } else {
                            index = this.uid.length;
                        }
                        newArray = new long[arrayLength + index];
                        if (index != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, index);
                        }
                        // The loop fills every slot but the last, calling input.readTag() between
                        // values; this is the same call the outer loop uses to get a tag. The last
                        // value is read without that call, so the outer loop's next input.readTag()
                        // picks up the following tag.
                        while (index < newArray.length - 1) {
                            newArray[index] = input.readInt64();
                            input.readTag();
                            index++;
                        }
                        newArray[index] = input.readInt64();
                        this.uid = newArray;
                        break;
                    case 18:
                        // packed encoding: count the values, rewind, then read them
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int startPosition = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        // The second pass starts from the saved position, so it reads exactly the
                        // count values found by the first pass.
                        input.rewindToPosition(startPosition);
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
                            newArray[index] = input.readInt64();
                            index++;
                        }
                        this.uid = newArray;
                        // The value saved in oldLimit before the first pass is handed back only
                        // after both passes. Later tags are read after this.
                        input.popLimit(oldLimit);
                        break;
                    case 24:
                        // duration is read and written as an int varint on field 3.
                        this.duration = input.readInt32();
                        break;
                    case 32:
                        // Only banScope values 0 to 3 are stored. Any other value is dropped, and
                        // banScope keeps whatever it held before rather than being reset to 0.
                        int value = input.readInt32();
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
                        this.reason = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BanUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BanUserReq(), data);
        }

        public static BanUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BanUserReq().mergeFrom(input);
        }

        public BanUserReq() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.sid);
            }
            // uid is always written unpacked with field number 2, although mergeFrom also accepts
            // the packed form, tag 18.
            if (this.uid != null && this.uid.length > 0) {
                for (long value : this.uid) {
                    codedOutputByteBufferNano.writeInt64(2, value);
                }
            }
            if (this.duration != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.duration);
            }
            if (this.banScope != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.banScope);
            }
            if (!this.reason.equals("")) {
                codedOutputByteBufferNano.writeString(5, this.reason);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with only baseResp as field 1. A repeated field 1 merges into the same object.
     */
    final class BanUserResp extends MessageNano {
        private static volatile BanUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static BanUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            return this.baseResp != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp) : computeSerializedSize;
        }

        public BanUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public BanUserResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static BanUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BanUserResp(), data);
        }

        public static BanUserResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BanUserResp().mergeFrom(input);
        }

        public BanUserResp() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.baseResp != null) {
                codedOutputByteBufferNano.writeMessage(1, this.baseResp);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Field numbers are sid 1, operatorUid 2, reason 3 (tag 26), timestamp 4. Here operatorUid is
     * field 2, not field 3 as in GuestTextStatusBroadcast.
     */
    final class UserBannedUnicast extends MessageNano {
        private static volatile UserBannedUnicast[] _emptyArray;
        public long operatorUid;
        public String reason;
        public String sid;
        public long timestamp;

        public static UserBannedUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.operatorUid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, this.operatorUid);
            }
            if (!this.reason.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.reason);
            }
            return this.timestamp != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp) : computeSerializedSize;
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
        public UserBannedUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 16:
                        this.operatorUid = input.readInt64();
                        break;
                    case 26:
                        this.reason = input.readString();
                        break;
                    case 32:
                        this.timestamp = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserBannedUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserBannedUnicast(), data);
        }

        public static UserBannedUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserBannedUnicast().mergeFrom(input);
        }

        public UserBannedUnicast() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.sid);
            }
            if (this.operatorUid != 0) {
                codedOutputByteBufferNano.writeInt64(2, this.operatorUid);
            }
            if (!this.reason.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.reason);
            }
            if (this.timestamp != 0) {
                codedOutputByteBufferNano.writeInt64(4, this.timestamp);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Same layout as BanUserReq for sid and uid, but it has no duration or banScope. reason here
     * is field 3 (tag 26), not 5.
     */
    final class UnbanUserReq extends MessageNano {
        private static volatile UnbanUserReq[] _emptyArray;
        public String reason;
        public String sid;
        public long[] uid;

        public static UnbanUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long value : this.uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
                }
                // As in BanUserReq, each uid value adds one tag byte. For example, uid {1, 2, 3}
                // counts 3 value bytes plus 3 tag bytes.
                computeSerializedSize = (computeSerializedSize + dataSize) + (this.uid.length * 1);
            }
            return !this.reason.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.reason) : computeSerializedSize;
        }

        public UnbanUserReq clear() {
            this.sid = "";
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public UnbanUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                int index;
                long[] newArray;
                switch (tag) {
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 16:
                        // Tag 16 appends unpacked values to any uid already held, reading them in
                        // the same way as BanUserReq.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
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
                            newArray[index] = input.readInt64();
                            input.readTag();
                            index++;
                        }
                        newArray[index] = input.readInt64();
                        this.uid = newArray;
                        break;
                    case 18:
                        // packed encoding: count the values, rewind, then read them
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int startPosition = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(startPosition);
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
                            newArray[index] = input.readInt64();
                            index++;
                        }
                        this.uid = newArray;
                        input.popLimit(oldLimit);
                        break;
                    case 26:
                        this.reason = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UnbanUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnbanUserReq(), data);
        }

        public static UnbanUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UnbanUserReq().mergeFrom(input);
        }

        public UnbanUserReq() {
            clear();
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.sid.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.sid);
            }
            // Written unpacked, one field 2 tag per value, which matches the one tag byte per
            // value counted in computeSerializedSize.
            if (this.uid != null && this.uid.length > 0) {
                for (long value : this.uid) {
                    codedOutputByteBufferNano.writeInt64(2, value);
                }
            }
            if (!this.reason.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.reason);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

    }


    /**
     * Four optional scalar fields: sid and extend as strings (fields 1 and 3), operatorUid and
     * timestamp as varints (fields 2 and 4).
     */
    public static final class EnableUserTextUnicast extends
            MessageNano {

        // @[comment="房间id"]
        public String sid;
        // @[comment="操作者uid"]
        public long operatorUid;
        public String extend;
        public long timestamp;

        /**
         * Lazily creates one shared zero-length array. The second null check inside the lock stops
         * two threads from both creating it. The field is volatile, so a reader that skips the
         * lock still sees the finished array. Every class here locks on the same InternalNano.LAZY_INIT_LOCK object.
         */
        public static EnableUserTextUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            if (operatorUid != 0L) {
                output.writeInt64(2, operatorUid);
            }
            if (!extend.equals("")) {
                output.writeString(3, extend);
            }
            if (timestamp != 0L) {
                output.writeInt64(4, timestamp);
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
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, operatorUid);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, extend);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, timestamp);
            }
            return size;
        }

        /**
         * Reads tags until tag 0, which marks the end of input. A scalar field seen again
         * overwrites the earlier value, so the last occurrence wins.
         */
        @Override
        public EnableUserTextUnicast mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 16: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    case 26: {
                        extend = input.readString();
                        break;
                    }
                    case 32: {
                        timestamp = input.readInt64();
                        break;
                    }
                    // A tag with no case lands here. When the call returns false, parsing stops
                    // and keeps the fields read so far.
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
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
            return MessageNano
                    .mergeFrom(new EnableUserTextUnicast(), data);
        }

        public static EnableUserTextUnicast parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EnableUserTextUnicast().mergeFrom(input);
        }
    }

    /**
     * Same fields as EnableUserTextUnicast plus a repeated uid at field 3. This moves extend and
     * timestamp to fields 4 and 5 (tags 34 and 40).
     */
    public static final class EnableUserTextBroadcast extends
            MessageNano {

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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            // uid starts at WireFormatNano.getRepeatedFieldArrayLength, but writeTo, computeSerializedSize and mergeFrom also accept a
            // null array.
            uid = WireFormatNano.EMPTY_LONG_ARRAY;
            extend = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            if (operatorUid != 0L) {
                output.writeInt64(2, operatorUid);
            }
            // Elements are written as one tagged value each, never packed, although mergeFrom
            // accepts both forms. A null or empty array writes nothing.
            if (uid != null && uid.length > 0) {
                for (int i = 0; i < uid.length; i++) {
                    output.writeInt64(3, uid[i]);
                }
            }
            if (!extend.equals("")) {
                output.writeString(4, extend);
            }
            if (timestamp != 0L) {
                output.writeInt64(5, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, operatorUid);
            }
            // Must skip exactly the elements writeTo skips, or the computed size will not match
            // the bytes written.
            if (uid != null && uid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < uid.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(uid[i]);
                }
                size += dataSize;
                // Each element costs one tag byte on top of its value, because tag 24 is below 128
                // and fits in one varint byte. Three uids add 3 here.
                size += 1 * uid.length;
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, extend);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, timestamp);
            }
            return size;
        }

        @Override
        public EnableUserTextBroadcast mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 16: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    // Tag 24 is field 3 as a single varint value (3 << 3 | 0 = 24). Each run of
                    // such entries is appended after the existing elements rather than replacing
                    // them.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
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
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        uid = newArray;
                        break;
                    }
                    // Field 3 can also arrive packed, as one length-delimited entry (3 << 3 | 2 =
                    // 26). Both forms append to whatever uid already holds, so a message may mix
                    // them.
                    case 26: {
                        // The packed values are walked twice: first only to count them, so the
                        // array is allocated once at its final size, then again to fill it.
                        int length = input.pushLimit(input.readRawVarint32());
                        int limit = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // The second pass must start where the first one did, at the position
                        // saved in limit before counting.
                        input.rewindToPosition(limit);

                        int i = uid == null ? 0 : uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        uid = newArray;
                        input.popLimit(length);
                        break;
                    }
                    case 34: {
                        extend = input.readString();
                        break;
                    }
                    case 40: {
                        timestamp = input.readInt64();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static EnableUserTextBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new EnableUserTextBroadcast(), data);
        }

        public static EnableUserTextBroadcast parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EnableUserTextBroadcast().mergeFrom(input);
        }
    }

    /**
     * One nested message at field 1. A null baseResp is not written and reads back as null.
     */
    public static final class EnableUserTextResp extends
            MessageNano {

        // @[comment="基础返回response"]
        public Lpfm2ClientBase.BaseResp baseResp;

        public static EnableUserTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public EnableUserTextResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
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
                        input.readMessage(baseResp);
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static EnableUserTextResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new EnableUserTextResp(), data);
        }

        public static EnableUserTextResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EnableUserTextResp().mergeFrom(input);
        }
    }

    /**
     * 查询用户是否被禁言
     */
    public static final class IsUserTextDisabledReq extends
            MessageNano {

        // @[comment="房间ID"]
        public String sid;
        // @[comment="要查询的uid"]
        public long uid;

        public static IsUserTextDisabledReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            if (uid != 0L) {
                output.writeInt64(2, uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, uid);
            }
            return size;
        }

        @Override
        public IsUserTextDisabledReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 16: {
                        uid = input.readInt64();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static IsUserTextDisabledReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new IsUserTextDisabledReq(), data);
        }

        public static IsUserTextDisabledReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new IsUserTextDisabledReq().mergeFrom(input);
        }
    }

    public static final class IsUserTextDisabledResp extends
            MessageNano {

        // @[comment="基础返回response"]
        public Lpfm2ClientBase.BaseResp baseResp;
        // @[comment="是否已经被禁言:true为已禁言，false为没有被禁言"]
        public boolean isDisabled;

        public static IsUserTextDisabledResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            // false is never written, so a missing field 2 and false read back the same. A reader
            // cannot tell "not disabled" from "not sent".
            if (isDisabled != false) {
                output.writeBool(2, isDisabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (isDisabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, isDisabled);
            }
            return size;
        }

        @Override
        public IsUserTextDisabledResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0 = 16).
                    case 16: {
                        isDisabled = input.readBool();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static IsUserTextDisabledResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new IsUserTextDisabledResp(), data);
        }

        public static IsUserTextDisabledResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new IsUserTextDisabledResp().mergeFrom(input);
        }
    }

    /**
     * Only sid is carried. An empty sid produces an empty message body.
     */
    public static final class GetTextDisabledUserListReq extends
            MessageNano {

        // @[comment="房间ID"]
        public String sid;

        public static GetTextDisabledUserListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            return size;
        }

        @Override
        public GetTextDisabledUserListReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GetTextDisabledUserListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GetTextDisabledUserListReq(), data);
        }

        public static GetTextDisabledUserListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetTextDisabledUserListReq().mergeFrom(input);
        }
    }

    /**
     * disabledUser is field 2 and is handled like uid in EnableUserTextBroadcast, with tag 16 for
     * single values and tag 18 for the packed form.
     */
    public static final class GetTextDisabledUserListResp extends
            MessageNano {

        // @[comment="基础返回response"]
        public Lpfm2ClientBase.BaseResp baseResp;
        // @[comment="被禁言用户uid列表"]
        public long[] disabledUser;

        public static GetTextDisabledUserListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            disabledUser = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            // Written unpacked, one tagged value per element. A null or empty array writes
            // nothing.
            if (disabledUser != null && disabledUser.length > 0) {
                for (int i = 0; i < disabledUser.length; i++) {
                    output.writeInt64(2, disabledUser[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (disabledUser != null && disabledUser.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < disabledUser.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(disabledUser[i]);
                }
                size += dataSize;
                // Tag 16 is below 128 and takes one byte, so each element adds 1 on top of its
                // value size.
                size += 1 * disabledUser.length;
            }
            return size;
        }

        @Override
        public GetTextDisabledUserListResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Runs of single values are appended after existing elements, as for uid in
                    // EnableUserTextBroadcast. The value after the loop needs arrayLength of at
                    // least 1.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = disabledUser == null ? 0 : disabledUser.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(disabledUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        disabledUser = newArray;
                        break;
                    }
                    // The packed form of field 2 (2 << 3 | 2 = 18) is counted first and then read
                    // again to fill an array of exact size. The position in limit must be restored
                    // between the two passes.
                    case 18: {
                        int length = input.pushLimit(input.readRawVarint32());
                        int limit = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(limit);

                        int i = disabledUser == null ? 0 : disabledUser.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(disabledUser, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        disabledUser = newArray;
                        input.popLimit(length);
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GetTextDisabledUserListResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GetTextDisabledUserListResp(), data);
        }

        public static GetTextDisabledUserListResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetTextDisabledUserListResp().mergeFrom(input);
        }
    }

  public static final class EnableUserTextReq extends MessageNano
  {
    private static volatile EnableUserTextReq[] _emptyArray;
    public String sid;
    public long[] uid;
    public String reason;

    public static EnableUserTextReq[] emptyArray()
    {
      // Double-checked lazy creation. The field is volatile so that a thread seeing it non-null
      // also sees the finished array. All callers share the one zero-length instance.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EnableUserTextReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public EnableUserTextReq() { clear(); } 
    public EnableUserTextReq clear() { this.sid = "";
      this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.reason = "";
      // -1 marks the cached size as not computed, so the next size query recomputes it after the
      // reset.
      this.cachedSize = -1; return this; } 
    /**
     * Fields still at their defaults ("" or an empty array) are not written, so a receiver cannot
     * tell an empty sid from an absent one. sid and reason must never be null, because equals is
     * called on them directly.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.writeString(1, this.sid);
      if ((this.uid != null) && (this.uid.length > 0)) {
        for (int i = 0; i < this.uid.length; i++)
          output.writeInt64(2, this.uid[i]);
      }
      if (!this.reason.equals(""))
        output.writeString(3, this.reason);
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
      }
      if ((this.uid != null) && (this.uid.length > 0)) {
        int dataSize = 0;
        for (int i = 0; i < this.uid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uid[i]);
        }
        size += dataSize;
        // Every element carries its own one-byte tag, because tag 16 is below 128. This has to
        // stay in step with writeTo, which writes one tag per element. Example: uids {1, 300} take
        // 1 + 2 value bytes plus 2 tag bytes, 5 in all.
        size += 1 * this.uid.length;
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.reason);
      }
      return size; } 
    public EnableUserTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag();
        switch (tag) {
        // Tag 0 cannot be a real field tag, since field numbers start at 1, so it ends the loop.
        case 0:
          return this;
        default:
          // Tags with no case of their own arrive here. A false result ends parsing and returns
          // whatever has been read so far.
          if (!WireFormatNano.parseUnknownField(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.readString();
          break;
        case 16: {
          // unpacked repeated uid
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.uid == null ? 0 : this.uid.length;
          // New values are appended, not substituted. Repeated occurrences of the field
          // concatenate, and so does merging into an instance that already holds uids. Example: an
          // existing {5} followed by a run of 2 uids gives a 3-element array.
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          // The last element is read after this loop so that no tag past this run of values is
          // consumed. The outer loop reads the next tag itself. Inside the loop, the tag-reading
          // call steps over the tag 16 that comes before each further uid.
          while (i < newArray.length - 1) {
            newArray[i] = input.readInt64();
            input.readTag();
            i++;
          }
          newArray[i] = input.readInt64();
          this.uid = newArray;
          break;
        }
        case 18: {
          // packed repeated uid
          int limit = input.pushLimit(input.readRawVarint32());
          int pos = input.getPosition();
          int arrayLength = 0;
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(pos);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length) {
            newArray[i] = input.readInt64();
            i++;
          }
          this.uid = newArray;
          // Restores the limit saved above. Parsing then continues with the rest of the message
          // instead of stopping at the end of the packed block.
          input.popLimit(limit);
          break;
        }
        case 26:
          this.reason = input.readString(); } }
    }


    public static EnableUserTextReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // Also starts from a new instance, so every call yields an independent message.
      return MessageNano.mergeFrom(new EnableUserTextReq(), data);
    }

    public static EnableUserTextReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Starts from a fresh instance, so uids from an earlier message are never carried into the
      // result.
      return new EnableUserTextReq().mergeFrom(input);
    }
  }
  public static final class DisableUserTextUnicast extends MessageNano {
    private static volatile DisableUserTextUnicast[] _emptyArray;
    public String sid;
    public long operatorUid;
    public String extend;
    public String reason;
    public long timestamp;

    public static DisableUserTextUnicast[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DisableUserTextUnicast[0];
          }
        }
      }
      return _emptyArray;
    }
    public DisableUserTextUnicast() { clear(); } 
    public DisableUserTextUnicast clear() { this.sid = "";
      this.operatorUid = 0L;
      this.extend = "";
      this.reason = "";
      this.timestamp = 0L;
      this.cachedSize = -1; return this; } 
    /**
     * An operatorUid or timestamp of 0 is not written, and reads back as 0. extend and reason must
     * not be null, for the same reason as sid.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.writeString(1, this.sid);
      if (this.operatorUid != 0L) {
        output.writeInt64(2, this.operatorUid);
      }
      if (!this.extend.equals("")) {
        output.writeString(3, this.extend);
      }
      if (!this.reason.equals("")) {
        output.writeString(4, this.reason);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(5, this.timestamp);
      }
      super.writeTo(output); } 
    /**
     * Each branch must test the same condition as the matching branch in writeTo. Otherwise the
     * computed size and the bytes written disagree.
     */
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.operatorUid);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.reason);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
      }
      return size; } 
    /**
     * A later occurrence of a scalar or string tag overwrites the earlier value rather than adding
     * to it.
     */
    public DisableUserTextUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!WireFormatNano.parseUnknownField(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.readString();
          break;
        case 16:
          this.operatorUid = input.readInt64();
          break;
        case 26:
          this.extend = input.readString();
          break;
        case 34:
          this.reason = input.readString();
          break;
        case 40:
          this.timestamp = input.readInt64();
        }
      }
    }

    public static DisableUserTextUnicast parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DisableUserTextUnicast(), data);
    }

    public static DisableUserTextUnicast parseFrom(CodedInputByteBufferNano input)
      throws IOException {
      return new DisableUserTextUnicast().mergeFrom(input);
    }
  }

  public static final class DisableUserTextBroadcast extends MessageNano {
    private static volatile DisableUserTextBroadcast[] _emptyArray;
    public String sid;
    public long operatorUid;
    public long[] uid;
    public String extend;
    public String reason;
    public long timestamp;

    public static DisableUserTextBroadcast[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DisableUserTextBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }
    public DisableUserTextBroadcast() { clear(); } 
    public DisableUserTextBroadcast clear() { this.sid = "";
      this.operatorUid = 0L;
      this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.extend = "";
      this.reason = "";
      this.timestamp = 0L;
      this.cachedSize = -1; return this; } 
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.writeString(1, this.sid);
      if (this.operatorUid != 0L) {
        output.writeInt64(2, this.operatorUid);
      }
      if ((this.uid != null) && (this.uid.length > 0)) {
        for (int i = 0; i < this.uid.length; i++)
          output.writeInt64(3, this.uid[i]);
      }
      if (!this.extend.equals("")) {
        output.writeString(4, this.extend);
      }
      if (!this.reason.equals("")) {
        output.writeString(5, this.reason);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(6, this.timestamp);
      }
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.operatorUid);
      }
      if ((this.uid != null) && (this.uid.length > 0)) {
        int dataSize = 0;
        for (int i = 0; i < this.uid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uid[i]);
        }
        size += dataSize;
        // One tag byte per element, since tag 24 for field 3 also fits in a single byte.
        size += 1 * this.uid.length;
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.extend);
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.reason);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
      }
      return size; } 
    public DisableUserTextBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!WireFormatNano.parseUnknownField(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.readString();
          break;
        case 16:
          this.operatorUid = input.readInt64();
          break;
        // In this message uid is field 3, so its tags are 24 (3 << 3 | 0) and 26 (3 << 3 | 2). In
        // the other messages of this file, 26 is a string field. extend and reason move to fields
        // 4 and 5 to make room.
        case 24: {
          // unpacked repeated uid
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1) {
            newArray[i] = input.readInt64();
            input.readTag();
            i++;
          }
          newArray[i] = input.readInt64();
          this.uid = newArray;
          break;
        }
        case 26: {
          // packed repeated uid
          int limit = input.pushLimit(input.readRawVarint32());
          int pos = input.getPosition();
          int arrayLength = 0;
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(pos);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length) {
            newArray[i] = input.readInt64();
            i++;
          }
          this.uid = newArray;
          input.popLimit(limit);
          break;
        }
        case 34:
          this.extend = input.readString();
          break;
        case 42:
          this.reason = input.readString();
          break;
        case 48:
          this.timestamp = input.readInt64();
        }
      }
    }

    public static DisableUserTextBroadcast parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DisableUserTextBroadcast(), data);
    }

    public static DisableUserTextBroadcast parseFrom(CodedInputByteBufferNano input)
      throws IOException {
      return new DisableUserTextBroadcast().mergeFrom(input);
    }
  }

  public static final class DisableUserTextResp extends MessageNano
  {
    private static volatile DisableUserTextResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp;
    public long[] failUids;

    public static DisableUserTextResp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DisableUserTextResp[0];
          }
        }
      }
      return _emptyArray;
    }
    public DisableUserTextResp() { clear(); } 
    public DisableUserTextResp clear() { this.baseResp = null;
      this.failUids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.cachedSize = -1; return this; } 
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (this.baseResp != null) {
        output.writeMessage(1, this.baseResp);
      }
      // baseResp is written only when present. A response parsed without field 1 leaves it null,
      // so callers have to check before use.
      if ((this.failUids != null) && (this.failUids.length > 0)) {
        for (int i = 0; i < this.failUids.length; i++)
          output.writeInt64(2, this.failUids[i]);
      }
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
      }
      if ((this.failUids != null) && (this.failUids.length > 0)) {
        int dataSize = 0;
        for (int i = 0; i < this.failUids.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.failUids[i]);
        }
        size += dataSize;
        size += 1 * this.failUids.length;
      }
      return size; } 
    public DisableUserTextResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!WireFormatNano.parseUnknownField(input, tag))
            return this;
          break;
        case 10:
          // An existing baseResp is merged into, not replaced. Fields from an earlier occurrence
          // survive unless the new bytes overwrite them.
          if (this.baseResp == null) {
            this.baseResp = new Lpfm2ClientBase.BaseResp();
          }
          input.readMessage(this.baseResp);
          break;
        // failUids uses the same unpacked (16) and packed (18) encodings as uid in the requests.
        // It appends in the same way.
        case 16: {
          // unpacked repeated failUids
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.failUids == null ? 0 : this.failUids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.failUids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1) {
            newArray[i] = input.readInt64();
            input.readTag();
            i++;
          }
          newArray[i] = input.readInt64();
          this.failUids = newArray;
          break;
        }
        case 18: {
          // packed repeated failUids
          int limit = input.pushLimit(input.readRawVarint32());
          int pos = input.getPosition();
          int arrayLength = 0;
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(pos);
          int i = this.failUids == null ? 0 : this.failUids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.failUids, 0, newArray, 0, i);
          }
          while (i < newArray.length) {
            newArray[i] = input.readInt64();
            i++;
          }
          this.failUids = newArray;
          input.popLimit(limit);
        }
        }
      }
    }

    public static DisableUserTextResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new DisableUserTextResp(), data);
    }

    public static DisableUserTextResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new DisableUserTextResp().mergeFrom(input);
    }
  }

  public static final class DisableUserTextReq extends MessageNano
  {
    private static volatile DisableUserTextReq[] _emptyArray;
    public String sid;
    public long[] uid;
    public int duration;
    public String reason;

    public static DisableUserTextReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DisableUserTextReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public DisableUserTextReq() { clear(); } 
    public DisableUserTextReq clear() { this.sid = "";
      this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.duration = 0;
      this.reason = "";
      this.cachedSize = -1; return this; } 
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.writeString(1, this.sid);
      if ((this.uid != null) && (this.uid.length > 0)) {
        for (int i = 0; i < this.uid.length; i++)
          output.writeInt64(2, this.uid[i]);
      }
      // A duration of 0 is skipped, so the receiver sees 0 whether it was sent as 0 or not sent at
      // all.
      if (this.duration != 0) {
        output.writeInt32(3, this.duration);
      }
      if (!this.reason.equals(""))
        output.writeString(4, this.reason);
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
      }
      if ((this.uid != null) && (this.uid.length > 0)) {
        int dataSize = 0;
        for (int i = 0; i < this.uid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uid[i]);
        }
        size += dataSize;
        size += 1 * this.uid.length;
      }
      if (this.duration != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.duration);
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.reason);
      }
      return size; } 
    public DisableUserTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!WireFormatNano.parseUnknownField(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.readString();
          break;
        case 16: {
          // unpacked repeated uid
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1) {
            newArray[i] = input.readInt64();
            input.readTag();
            i++;
          }
          newArray[i] = input.readInt64();
          this.uid = newArray;
          break;
        }
        case 18: {
          // packed repeated uid
          int limit = input.pushLimit(input.readRawVarint32());
          int pos = input.getPosition();
          int arrayLength = 0;
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(pos);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length) {
            newArray[i] = input.readInt64();
            i++;
          }
          this.uid = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 24 is field 3 with wire type 0. A repeated occurrence keeps only the last value.
        case 24:
          this.duration = input.readInt32();
          break;
        case 34:
          this.reason = input.readString(); } }
    }


    public static DisableUserTextReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new DisableUserTextReq(), data);
    }

    public static DisableUserTextReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new DisableUserTextReq().mergeFrom(input);
    }
  }

  public static final class EnableGuestTextBroadcast extends MessageNano
  {
    private static volatile EnableGuestTextBroadcast[] _emptyArray;
    public String sid;
    public long operatorUid;
    public String reason;
    public long timestamp;

    public static EnableGuestTextBroadcast[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EnableGuestTextBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }
    public EnableGuestTextBroadcast() { clear(); } 
    public EnableGuestTextBroadcast clear() { this.sid = "";
      this.operatorUid = 0L;
      this.reason = "";
      this.timestamp = 0L;
      this.cachedSize = -1; return this; } 
    /**
     * Same default-skipping as the other messages. sid and reason must not be null.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.writeString(1, this.sid);
      if (this.operatorUid != 0L) {
        output.writeInt64(2, this.operatorUid);
      }
      if (!this.reason.equals("")) {
        output.writeString(3, this.reason);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(4, this.timestamp);
      }
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.operatorUid);
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.reason);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp);
      }
      return size; } 
    public EnableGuestTextBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!WireFormatNano.parseUnknownField(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.readString();
          break;
        case 16:
          this.operatorUid = input.readInt64();
          break;
        case 26:
          this.reason = input.readString();
          break;
        // Tag 32 is field 4 with wire type 0 (4 << 3 | 0).
        case 32:
          this.timestamp = input.readInt64();
        }
      }
    }

    public static EnableGuestTextBroadcast parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new EnableGuestTextBroadcast(), data);
    }

    public static EnableGuestTextBroadcast parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new EnableGuestTextBroadcast().mergeFrom(input);
    }
  }

    /**
     * Message classes for the channel text requests, responses and broadcasts. In each class, writeTo,
     * computeSerializedSize and the tag cases in mergeFrom must agree on every field number and type.
     */
    /**
     * Carries only baseResp, as field 1. A null baseResp means the field is absent on the wire.
     */
    public static final class EnableGuestTextResp extends MessageNano {

        private static volatile EnableGuestTextResp[] _emptyArray;
        // 基本返回
        public Lpfm2ClientBase.BaseResp baseResp = null;

        /**
         * Lazily builds one shared zero-length array. The volatile field and the second null check
         * under the lock keep two threads from each publishing their own instance.
         */
        public static EnableGuestTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableGuestTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableGuestTextResp() {
            // Building through clear() keeps the defaults in one place, so a new message and a
            // cleared one always start out identical.
            clear();
        }

        public EnableGuestTextResp clear() {
            baseResp = null;
            // Resetting cachedSize drops any size computed from the old field values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a null baseResp is skipped. An empty but non-null one still produces a field-1
            // entry.
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This condition must stay identical to the one in writeTo, or the computed size will
            // disagree with the bytes actually written.
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public EnableGuestTextResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Protobuf never uses tag 0, so it ends the loop and the message is returned
                    // with whatever was read.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (1 × 8 + 2 = 10), the length-delimited
                    // form used for a nested message.
                    case 10:
                        // An existing baseResp is reused, so a second field-1 entry merges into it
                        // rather than replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    default:
                        // When this call returns false, parsing stops early and keeps the fields
                        // read so far. Otherwise the loop moves on to the next tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Always parses into a fresh instance, so no earlier field values leak into the result.
         */
        public static EnableGuestTextResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnableGuestTextResp(), data);
        }

        /**
         * Reads from an already open input until the loop in mergeFrom ends.
         */
        public static EnableGuestTextResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnableGuestTextResp().mergeFrom(input);
        }
    }

    /**
     * Request with sid as field 1 and reason as field 2, both strings.
     */
    public static final class EnableGuestTextReq extends MessageNano {

        private static volatile EnableGuestTextReq[] _emptyArray;
        public String sid = "";
        public String reason = "";

        public static EnableGuestTextReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableGuestTextReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableGuestTextReq() {
            clear();
        }

        /**
         * sid and reason must never be null. writeTo and computeSerializedSize call equals on them
         * and would throw.
         */
        public EnableGuestTextReq clear() {
            sid = "";
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string is the default and is never written, so a receiver cannot tell ""
            // from an absent field.
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.reason.equals("")) {
                output.writeString(2, this.reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        2, this.reason);
            }
            return size;
        }

        /**
         * Merging into an existing object keeps any field the input does not carry. Call clear()
         * first for a clean parse.
         */
        @Override
        public EnableGuestTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // If field 1 appears twice, the last value read wins.
                    case 10:
                        this.sid = input.readString();
                        break;
                    // Tag 18 is field 2 with wire type 2 (2 × 8 + 2 = 18).
                    case 18:
                        this.reason = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnableGuestTextReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnableGuestTextReq(), data);
        }

        public static EnableGuestTextReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnableGuestTextReq().mergeFrom(input);
        }
    }

    /**
     * Request with sid as its only field, field 1. An empty sid sends an empty message.
     */
    public static final class IsChannelTextDisabledReq extends MessageNano {

        private static volatile IsChannelTextDisabledReq[] _emptyArray;
        // 频道名称
        public String sid = "";

        public static IsChannelTextDisabledReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsChannelTextDisabledReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsChannelTextDisabledReq() {
            clear();
        }

        public IsChannelTextDisabledReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null sid would throw here. Empty is the only value that is left out.
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            return size;
        }

        @Override
        public IsChannelTextDisabledReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static IsChannelTextDisabledReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IsChannelTextDisabledReq(), data);
        }

        public static IsChannelTextDisabledReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IsChannelTextDisabledReq().mergeFrom(input);
        }
    }

    /**
     * Response with baseResp as field 1 and isDisabled as field 2.
     */
    public static final class IsChannelTextDisabledResp extends MessageNano {

        private static volatile IsChannelTextDisabledResp[] _emptyArray;
        // 基本返回
        public Lpfm2ClientBase.BaseResp baseResp = null;
        // 是否关闭了公屏
        public boolean isDisabled = false;

        public static IsChannelTextDisabledResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsChannelTextDisabledResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsChannelTextDisabledResp() {
            clear();
        }

        public IsChannelTextDisabledResp clear() {
            baseResp = null;
            isDisabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            // false is the default and is not written, so a false isDisabled and a missing field
            // read back the same.
            if (this.isDisabled != false) {
                output.writeBool(2, this.isDisabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.baseResp);
            }
            // Must match the check in writeTo, so that a false value adds nothing to the size.
            if (this.isDisabled != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(2, this.isDisabled);
            }
            return size;
        }

        @Override
        public IsChannelTextDisabledResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reuses an existing baseResp so that repeated field-1 entries merge
                        // together.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    // Tag 16 is field 2 with wire type 0 (2 × 8 + 0 = 16), the varint form used
                    // for a boolean.
                    case 16:
                        this.isDisabled = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static IsChannelTextDisabledResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IsChannelTextDisabledResp(), data);
        }

        public static IsChannelTextDisabledResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IsChannelTextDisabledResp().mergeFrom(input);
        }
    }

    /**
     * Request with the same layout as EnableGuestTextReq: sid at field 1 and reason at field 2.
     */
    public static final class EnableChannelTextReq extends MessageNano {

        private static volatile EnableChannelTextReq[] _emptyArray;
        // 频道名称
        public String sid = "";
        // 打开原因
        public String reason = "";

        public static EnableChannelTextReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableChannelTextReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableChannelTextReq() {
            clear();
        }

        /**
         * Both strings go back to "", which writeTo treats as unset.
         */
        public EnableChannelTextReq clear() {
            sid = "";
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.reason.equals("")) {
                output.writeString(2, this.reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        2, this.reason);
            }
            return size;
        }

        /**
         * Fields that are absent from the input keep their current values. A fresh instance from
         * parseFrom starts with both empty.
         */
        @Override
        public EnableChannelTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 18:
                        this.reason = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnableChannelTextReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnableChannelTextReq(), data);
        }

        public static EnableChannelTextReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnableChannelTextReq().mergeFrom(input);
        }
    }

    /**
     * Response carrying only baseResp, as field 1.
     */
    public static final class EnableChannelTextResp extends MessageNano {

        private static volatile EnableChannelTextResp[] _emptyArray;
        // 基本返回
        public Lpfm2ClientBase.BaseResp baseResp = null;

        public static EnableChannelTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableChannelTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableChannelTextResp() {
            clear();
        }

        public EnableChannelTextResp clear() {
            baseResp = null;
            cachedSize = -1;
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
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public EnableChannelTextResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A repeated field 1 merges into the same baseResp object.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnableChannelTextResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnableChannelTextResp(), data);
        }

        public static EnableChannelTextResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnableChannelTextResp().mergeFrom(input);
        }
    }

    /**
     * Request with sid at field 1 and reason at field 2. Empty values are not sent.
     */
    public static final class DisableGuestTextReq extends MessageNano {

        private static volatile DisableGuestTextReq[] _emptyArray;
        // 频道名称
        public String sid = "";
        // 关闭原因
        public String reason = "";

        public static DisableGuestTextReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableGuestTextReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableGuestTextReq() {
            clear();
        }

        /**
         * Resets both strings to "", which keeps them non-null as writeTo requires.
         */
        public DisableGuestTextReq clear() {
            sid = "";
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.reason.equals("")) {
                output.writeString(2, this.reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        2, this.reason);
            }
            return size;
        }

        @Override
        public DisableGuestTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    // Tag 18 is field 2, length-delimited (2 × 8 + 2 = 18).
                    case 18:
                        this.reason = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DisableGuestTextReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisableGuestTextReq(), data);
        }

        public static DisableGuestTextReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DisableGuestTextReq().mergeFrom(input);
        }
    }

    /**
     * Response carrying only baseResp, as field 1.
     */
    public static final class DisableGuestTextResp extends MessageNano {

        private static volatile DisableGuestTextResp[] _emptyArray;
        // 基本返回
        public Lpfm2ClientBase.BaseResp baseResp = null;

        public static DisableGuestTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableGuestTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableGuestTextResp() {
            clear();
        }

        public DisableGuestTextResp clear() {
            baseResp = null;
            cachedSize = -1;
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
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public DisableGuestTextResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reusing the existing object gives merge semantics for repeated field-1
                        // entries.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DisableGuestTextResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisableGuestTextResp(), data);
        }

        public static DisableGuestTextResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DisableGuestTextResp().mergeFrom(input);
        }
    }

    /**
     * Broadcast with strings at fields 1 and 3 and longs at fields 2 and 4.
     */
    public static final class DisableGuestTextBroadcast extends MessageNano {

        private static volatile DisableGuestTextBroadcast[] _emptyArray;
        // 频道ID
        public String sid = "";
        // 操作者
        public long operatorUid = 0L;
        // 原因
        public String reason = "";
        // 关闭时间
        public long timestamp = 0L;

        public static DisableGuestTextBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableGuestTextBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableGuestTextBroadcast() {
            clear();
        }

        /**
         * All four fields return to their unset defaults: "" for strings and 0 for longs.
         */
        public DisableGuestTextBroadcast clear() {
            sid = "";
            operatorUid = 0L;
            reason = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            // A zero operatorUid or timestamp is not written, so the receiver cannot tell zero
            // from an unset value.
            if (this.operatorUid != 0L) {
                output.writeInt64(2, this.operatorUid);
            }
            if (!this.reason.equals("")) {
                output.writeString(3, this.reason);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(4, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            // Each size term must use the same condition as its write in writeTo, field by field.
            if (this.operatorUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.operatorUid);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        3, this.reason);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, this.timestamp);
            }
            return size;
        }

        @Override
        public DisableGuestTextBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    // Tag 16 is field 2 as a varint (2 × 8 + 0 = 16). Tag 26 is field 3,
                    // length-delimited (3 × 8 + 2 = 26). Tag 32 is field 4 as a varint (4 × 8 + 0
                    // = 32).
                    case 16:
                        // operatorUid and timestamp are read the same way, so they share one
                        // encoding.
                        this.operatorUid = input.readInt64();
                        break;
                    case 26:
                        this.reason = input.readString();
                        break;
                    case 32:
                        this.timestamp = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DisableGuestTextBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisableGuestTextBroadcast(), data);
        }

        public static DisableGuestTextBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DisableGuestTextBroadcast().mergeFrom(input);
        }
    }

    /**
     * Broadcast with the same layout as DisableGuestTextBroadcast, but with extend at field 3
     * where that class has reason.
     */
    public static final class EnableChannelTextBroadcast extends MessageNano {

        private static volatile EnableChannelTextBroadcast[] _emptyArray;
        // 频道ID
        public String sid = "";
        // 操作者
        public long operatorUid = 0L;
        // 扩展字段
        public String extend = "";
        // 时间
        public long timestamp = 0L;

        public static EnableChannelTextBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableChannelTextBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableChannelTextBroadcast() {
            clear();
        }

        /**
         * extend must stay non-null, like sid, because writeTo calls equals on it.
         */
        public EnableChannelTextBroadcast clear() {
            sid = "";
            operatorUid = 0L;
            extend = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.operatorUid != 0L) {
                output.writeInt64(2, this.operatorUid);
            }
            // An empty extend is treated as unset and is not sent.
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(4, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.operatorUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.operatorUid);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        3, this.extend);
            }
            // Skipping a zero timestamp keeps this term in step with the write above.
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, this.timestamp);
            }
            return size;
        }

        @Override
        public EnableChannelTextBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 16:
                        this.operatorUid = input.readInt64();
                        break;
                    // Tag 26 is field 3, length-delimited. A repeated entry overwrites the earlier
                    // value.
                    case 26:
                        this.extend = input.readString();
                        break;
                    case 32:
                        this.timestamp = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnableChannelTextBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnableChannelTextBroadcast(), data);
        }

        public static EnableChannelTextBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnableChannelTextBroadcast().mergeFrom(input);
        }
    }


    /**
     * Message types for the channel text-disable and drag-user calls. Each field is keyed on the wire
     * by tag = (field number << 3) | wire type. So 10 is field 1 length-delimited, 16 is field 2
     * varint, 24 is field 3 varint, 26 is field 3 length-delimited, and so on.
     */

    /**
     * Request with sid as field 1, duration as field 2 and reason as field 3.
     */
    final class DisableChannelTextReq extends MessageNano {
        private static volatile DisableChannelTextReq[] _emptyArray;
        public int duration;
        public String reason;
        public String sid;

        /**
         * One shared zero-length array, created on first use. The field is volatile so the
         * unlocked null check sees a fully built array. The second check inside the lock stops two
         * threads from each creating one.
         */
        public static DisableChannelTextReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableChannelTextReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableChannelTextReq() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo omits, so a cleared message adds nothing
         * beyond the superclass output. Setting cachedSize to -1 marks any stored size as stale.
         */
        public DisableChannelTextReq clear() {
            sid = "";
            duration = 0;
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields holding their default (empty string, zero, false, null) are never written,
            // and a reader that gets nothing for a field keeps the default from clear(). The same
            // conditions must appear in computeSerializedSize, or the computed size won't match
            // the bytes written.
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            if (duration != 0) {
                output.writeInt32(2, duration);
            }
            if (!reason.equals("")) {
                output.writeString(3, reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. A field added to one method has to be added to the
            // other with the same condition.
            int i = super.computeSerializedSize();
            if (!sid.equals("")) {
                i += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (duration != 0) {
                i += CodedOutputByteBufferNano.computeInt32Size(2, duration);
            }
            if (!reason.equals("")) {
                return i + CodedOutputByteBufferNano.computeStringSize(3, reason);
            }
            return i;
        }

        @Override
        public DisableChannelTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until tag 0, which ends the input. A scalar seen twice keeps the last
            // value, so merging onto an existing message overwrites only the fields present in the
            // input.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.duration = input.readInt32();
                } else if (tag == 26) {
                    this.reason = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Both parseFrom overloads start from a fresh instance, so no earlier values carry into
         * the result.
         */
        public static DisableChannelTextReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisableChannelTextReq(), data);
        }

        public static DisableChannelTextReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DisableChannelTextReq().mergeFrom(input);
        }
    }

    final class DisableChannelTextResp extends MessageNano {
        private static volatile DisableChannelTextResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static DisableChannelTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableChannelTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableChannelTextResp() {
            clear();
        }

        public DisableChannelTextResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null baseResp is left off the wire entirely. The reader then sees baseResp as
            // null, not as an empty BaseResp.
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.baseResp != null) {
                return i + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return i;
        }

        @Override
        public DisableChannelTextResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Nested messages are merged into the existing instance, so a repeated field 1
                    // accumulates into one BaseResp rather than replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static DisableChannelTextResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisableChannelTextResp(), data);
        }

        public static DisableChannelTextResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DisableChannelTextResp().mergeFrom(input);
        }
    }

    /**
     * Broadcast form of the text disable, with sid, operatorUid, extend, reason and timestamp as
     * fields 1 to 5. operatorUid and timestamp are both 64-bit and are read with the same call.
     */
    final class DisableChannelTextBroadcast extends MessageNano {
        private static volatile DisableChannelTextBroadcast[] _emptyArray;
        public String extend;
        public long operatorUid;
        public String reason;
        public String sid;
        public long timestamp;

        public static DisableChannelTextBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableChannelTextBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableChannelTextBroadcast() {
            clear();
        }

        public DisableChannelTextBroadcast clear() {
            sid = "";
            operatorUid = 0L;
            extend = "";
            reason = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            if (operatorUid != 0L) {
                output.writeInt64(2, operatorUid);
            }
            if (!extend.equals("")) {
                output.writeString(3, extend);
            }
            if (!reason.equals("")) {
                output.writeString(4, reason);
            }
            if (timestamp != 0L) {
                output.writeInt64(5, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (!sid.equals("")) {
                i += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (operatorUid != 0L) {
                i += CodedOutputByteBufferNano.computeInt64Size(2, operatorUid);
            }
            if (!extend.equals("")) {
                i += CodedOutputByteBufferNano.computeStringSize(3, extend);
            }
            if (!reason.equals("")) {
                i += CodedOutputByteBufferNano.computeStringSize(4, reason);
            }
            if (timestamp != 0) {
                return i + CodedOutputByteBufferNano.computeInt64Size(5, timestamp);
            }
            return i;
        }

        @Override
        public DisableChannelTextBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.operatorUid = input.readInt64();
                } else if (tag == 26) {
                    this.extend = input.readString();
                } else if (tag == 34) {
                    this.reason = input.readString();
                } else if (tag == 40) {
                    this.timestamp = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static DisableChannelTextBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisableChannelTextBroadcast(), data);
        }

        public static DisableChannelTextBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DisableChannelTextBroadcast().mergeFrom(input);
        }
    }

    final class DragUserToChannelReq extends MessageNano {
        private static volatile DragUserToChannelReq[] _emptyArray;
        public boolean dragAllUser;
        public String fromSid;
        public String toSid;
        public long[] uid;

        public static DragUserToChannelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragUserToChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DragUserToChannelReq() {
            clear();
        }

        /**
         * uid starts as a shared array rather than null. writeTo and mergeFrom still check for
         * null in case a caller assigns it.
         */
        public DragUserToChannelReq clear() {
            fromSid = "";
            toSid = "";
            uid = WireFormatNano.EMPTY_LONG_ARRAY;
            dragAllUser = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!fromSid.equals("")) {
                output.writeString(1, fromSid);
            }
            if (!toSid.equals("")) {
                output.writeString(2, toSid);
            }
            // uid is always written unpacked, one tag 24 per element, though mergeFrom also
            // accepts the packed form under tag 26. A null array and an empty array both write
            // nothing.
            if (uid != null && uid.length > 0) {
                for (int i = 0; i < uid.length; i++) {
                    output.writeInt64(3, uid[i]);
                }
            }
            // false is the default, so dragAllUser appears on the wire only when true.
            if (dragAllUser) {
                output.writeBool(4, dragAllUser);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!fromSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, fromSid);
            }
            if (!toSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, toSid);
            }
            if (uid != null && uid.length > 0) {
                int dataSize = 0;
                for (long element : uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                // Each element carries its own tag, and tag 24 fits in a single varint byte, hence
                // one extra byte per element. For uid = {1, 300} the data takes 1 + 2 bytes and
                // the tags add 2, so 5 bytes in all.
                size = (size + dataSize) + (uid.length * 1);
            }
            if (dragAllUser) {
                return size + CodedOutputByteBufferNano.computeBoolSize(4, dragAllUser);
            }
            return size;
        }

        @Override
        public DragUserToChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fromSid = input.readString();
                } else if (tag == 18) {
                    this.toSid = input.readString();
                } else if (tag == 24) {
                    // unpacked repeated uid values
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    // New values go after any uid already present, so merging two inputs
                    // concatenates their lists instead of replacing the first.
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[index + arrayLength];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    // Between values the tag in front of the next element is consumed, but not
                    // after the last one. The outer loop then reads the following field's tag
                    // itself, which is why this loop stops one short of the end.
                    for (; index < newArray.length - 1; index++) {
                        newArray[index] = input.readInt64();
                        input.readTag();
                    }
                    newArray[index] = input.readInt64();
                    this.uid = newArray;
                } else if (tag == 26) {
                    // packed repeated uid values
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength2 = 0;
                    // Varint elements differ in width, so the element count comes from a first
                    // pass over the payload. The position is then rewound to here and the values
                    // are read a second time into the sized array.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(startPos);
                    // A null uid counts as zero existing elements here and in the copy and loop
                    // below.
                    long[] newArray2 = new long[((this.uid == null ? 0 : this.uid.length) + arrayLength2)];
                    if (this.uid != null) {
                        System.arraycopy(this.uid, 0, newArray2, 0, this.uid.length);
                    }
                    for (int i2 = this.uid == null ? 0 : this.uid.length; i2 < newArray2.length; i2++) {
                        newArray2[i2] = input.readInt64();
                    }
                    this.uid = newArray2;
                    // Restores the limit held before this packed field, so the outer loop carries
                    // on within the enclosing message rather than stopping at the end of the
                    // payload.
                    input.popLimit(limit);
                } else if (tag == 32) {
                    this.dragAllUser = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static DragUserToChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DragUserToChannelReq(), data);
        }

        public static DragUserToChannelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DragUserToChannelReq().mergeFrom(input);
        }
    }

    final class DragUserToChannelResp extends MessageNano {
        private static volatile DragUserToChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static DragUserToChannelResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragUserToChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DragUserToChannelResp() {
            clear();
        }

        public DragUserToChannelResp clear() {
            this.baseResp = null;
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
            int i = super.computeSerializedSize();
            if (this.baseResp != null) {
                return i + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return i;
        }

        @Override
        public DragUserToChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static DragUserToChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DragUserToChannelResp(), data);
        }

        public static DragUserToChannelResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DragUserToChannelResp().mergeFrom(input);
        }
    }

    /**
     * Broadcast of a drag, carrying the request's fields 1 to 4 plus toChannelInfo as field 5 and
     * timestamp as field 6 (tags 42 and 48).
     */
    final class DragUserToChannelBroadcast extends MessageNano {
        private static volatile DragUserToChannelBroadcast[] _emptyArray;
        public boolean dragAllUser;
        public String fromSid;
        public long timestamp;
        public ChannelInfo toChannelInfo;
        public String toSid;
        public long[] uid;

        public static DragUserToChannelBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragUserToChannelBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DragUserToChannelBroadcast() {
            clear();
        }

        public DragUserToChannelBroadcast clear() {
            fromSid = "";
            toSid = "";
            uid = WireFormatNano.EMPTY_LONG_ARRAY;
            dragAllUser = false;
            toChannelInfo = null;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!fromSid.equals("")) {
                output.writeString(1, fromSid);
            }
            if (!toSid.equals("")) {
                output.writeString(2, toSid);
            }
            if (uid != null && uid.length > 0) {
                for (int i = 0; i < uid.length; i++) {
                    output.writeInt64(3, uid[i]);
                }
            }
            if (dragAllUser) {
                output.writeBool(4, dragAllUser);
            }
            if (toChannelInfo != null) {
                output.writeMessage(5, toChannelInfo);
            }
            if (timestamp != 0) {
                output.writeInt64(6, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!fromSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, fromSid);
            }
            if (!toSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, toSid);
            }
            // Same sizing as in the request: the element sizes plus one tag byte per element.
            if (uid != null && uid.length > 0) {
                int dataSize = 0;
                for (long element : uid) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size = (size + dataSize) + (uid.length * 1);
            }
            if (dragAllUser) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, dragAllUser);
            }
            if (toChannelInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, toChannelInfo);
            }
            if (timestamp != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(6, timestamp);
            }
            return size;
        }

        @Override
        public DragUserToChannelBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fromSid = input.readString();
                } else if (tag == 18) {
                    this.toSid = input.readString();
                } else if (tag == 24) {
                    // unpacked repeated uid values
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    // Same appending rule as the request: values from a later input are added
                    // after those already held.
                    int index = this.uid == null ? 0 : this.uid.length;
                    long[] newArray = new long[index + arrayLength];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray, 0, index);
                    }
                    for (; index < newArray.length - 1; index++) {
                        newArray[index] = input.readInt64();
                        input.readTag();
                    }
                    newArray[index] = input.readInt64();
                    this.uid = newArray;
                } else if (tag == 26) {
                    // packed repeated uid values
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength2 = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(startPos);
                    long[] newArray2 = new long[((this.uid == null ? 0 : this.uid.length) + arrayLength2)];
                    if (this.uid != null) {
                        System.arraycopy(this.uid, 0, newArray2, 0, this.uid.length);
                    }
                    for (int i2 = this.uid == null ? 0 : this.uid.length; i2 < newArray2.length; i2++) {
                        newArray2[i2] = input.readInt64();
                    }
                    this.uid = newArray2;
                    input.popLimit(limit);
                } else if (tag == 32) {
                    this.dragAllUser = input.readBool();
                } else if (tag == 42) {
                    // toChannelInfo is created only when field 5 appears; otherwise it stays null
                    // as set by clear().
                    if (this.toChannelInfo == null) {
                        this.toChannelInfo = new ChannelInfo();
                    }
                    input.readMessage(this.toChannelInfo);
                } else if (tag == 48) {
                    this.timestamp = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static DragUserToChannelBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DragUserToChannelBroadcast(), data);
        }

        public static DragUserToChannelBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DragUserToChannelBroadcast().mergeFrom(input);
        }
    }

    /**
     * Unicast of a drag. Unlike the request and broadcast, field 3 here is operatorUid, a single
     * varint rather than the uid list, and there is no dragAllUser.
     */
    final class DragUserToChannelUnicast extends MessageNano {
        private static volatile DragUserToChannelUnicast[] _emptyArray;
        public String fromSid;
        public long operatorUid;
        public long timestamp;
        public ChannelInfo toChannelInfo;
        public String toSid;

        public static DragUserToChannelUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DragUserToChannelUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DragUserToChannelUnicast() {
            clear();
        }

        public DragUserToChannelUnicast clear() {
            fromSid = "";
            toSid = "";
            operatorUid = 0L;
            toChannelInfo = null;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!fromSid.equals("")) {
                output.writeString(1, fromSid);
            }
            if (!toSid.equals("")) {
                output.writeString(2, toSid);
            }
            if (operatorUid != 0) {
                output.writeInt64(3, operatorUid);
            }
            if (toChannelInfo != null) {
                output.writeMessage(4, toChannelInfo);
            }
            if (timestamp != 0) {
                output.writeInt64(5, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (!fromSid.equals("")) {
                i += CodedOutputByteBufferNano.computeStringSize(1, fromSid);
            }
            if (!toSid.equals("")) {
                i += CodedOutputByteBufferNano.computeStringSize(2, toSid);
            }
            if (operatorUid != 0) {
                i += CodedOutputByteBufferNano.computeInt64Size(3, operatorUid);
            }
            if (toChannelInfo != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(4, toChannelInfo);
            }
            if (timestamp != 0) {
                return i + CodedOutputByteBufferNano.computeInt64Size(5, timestamp);
            }
            return i;
        }

        @Override
        public DragUserToChannelUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fromSid = input.readString();
                } else if (tag == 18) {
                    this.toSid = input.readString();
                } else if (tag == 24) {
                    // Tag 24 is field 3 as a varint, matching the request's uid tag number but
                    // holding a single operatorUid value.
                    this.operatorUid = input.readInt64();
                } else if (tag == 34) {
                    if (this.toChannelInfo == null) {
                        this.toChannelInfo = new ChannelInfo();
                    }
                    input.readMessage(this.toChannelInfo);
                } else if (tag == 40) {
                    this.timestamp = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static DragUserToChannelUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DragUserToChannelUnicast(), data);
        }

        public static DragUserToChannelUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DragUserToChannelUnicast().mergeFrom(input);
        }
    }


    /**
     * Request holding a repeated string field sid as field 1, written under tag 10 with one entry
     * per non-null element.
     */
    public static final class FavoriteChannelReq extends MessageNano {
        /**
         * Volatile, so a thread that sees the field as non-null outside the lock also sees a fully
         * built array.
         */
        private static volatile FavoriteChannelReq[] _emptyArray;
        public String[] sid;

        public static FavoriteChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock on the shared InternalNano.LAZY_INIT_LOCK object, together with the volatile field, means only
                // one thread creates the array. Every call after that returns the same zero-length
                // instance.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            sid = WireFormatNano.EMPTY_STRING_ARRAY;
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
                        output.writeString(1, element);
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
                                .computeStringSizeNoTag(element);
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
        public FavoriteChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags follow the protobuf wire format: the field number shifted left by three,
                // plus the wire type. So 10 is field 1 with wire type 2. A tag of 0 is never valid
                // in that format, so it ends the loop and the message is returned as read so far.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Any tag not listed is passed to WireFormatNano.parseUnknownField together with the input. A false
                        // result ends parsing and returns the fields read up to that point.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing sid entries are kept and the new ones are appended after them.
                        // A second run of tag 10, or a second mergeFrom call on the same object,
                        // extends the array instead of replacing it.
                        int i = sid == null ? 0 : sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sid, 0, newArray, 0, i);
                        }
                        // Between elements input.readTag() is called and its result dropped; this is the
                        // same call the outer loop uses to fetch each tag. The last element is
                        // read after the loop without that call, so the outer loop fetches the
                        // following tag itself.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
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
            return MessageNano
                    .mergeFrom(new FavoriteChannelReq(), data);
        }

        public static FavoriteChannelReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FavoriteChannelReq()
                    .mergeFrom(input);
        }
    }

    /**
     * Response with a single message field, baseResp, as field 1. It stays null unless it is set
     * or parsed.
     */
    public static final class FavoriteChannelResp extends MessageNano {
        private static volatile FavoriteChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static FavoriteChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public FavoriteChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                        input.readMessage(baseResp);
                        break;
                    }
                }
            }
        }

        public static FavoriteChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new FavoriteChannelResp(), data);
        }

        public static FavoriteChannelResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FavoriteChannelResp()
                    .mergeFrom(input);
        }
    }

    /**
     * Same layout as FavoriteChannelReq: a repeated sid under field 1, tag 10.
     */
    public static final class CancelFavoriteChannelReq extends MessageNano {
        private static volatile CancelFavoriteChannelReq[] _emptyArray;
        public String[] sid;

        public static CancelFavoriteChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            sid = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sid != null && sid.length > 0) {
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
                    if (element != null) {
                        output.writeString(1, element);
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
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public CancelFavoriteChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = sid == null ? 0 : sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        sid = newArray;
                        break;
                    }
                }
            }
        }

        public static CancelFavoriteChannelReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new CancelFavoriteChannelReq(), data);
        }

        public static CancelFavoriteChannelReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CancelFavoriteChannelReq()
                    .mergeFrom(input);
        }
    }

    /**
     * Same layout as FavoriteChannelResp: a single baseResp under field 1.
     */
    public static final class CancelFavoriteChannelResp extends MessageNano {
        private static volatile CancelFavoriteChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static CancelFavoriteChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public CancelFavoriteChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                }
            }
        }

        public static CancelFavoriteChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CancelFavoriteChannelResp(), data);
        }

        public static CancelFavoriteChannelResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CancelFavoriteChannelResp().mergeFrom(input);
        }
    }

    /**
     * Paging request with two int fields, page as field 1 and pageSize as field 2. Both default to
     * 0.
     */
    public static final class GetFavoritedChannelReq extends MessageNano {
        private static volatile GetFavoritedChannelReq[] _emptyArray;
        public int page;
        public int pageSize;

        public static GetFavoritedChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeInt32(1, page);
            }
            if (pageSize != 0) {
                output.writeInt32(2, pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The same zero checks as writeTo, so the size counts only the fields that are
            // actually written.
            if (page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, page);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, pageSize);
            }
            return size;
        }

        @Override
        public GetFavoritedChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 = (1 << 3) | 0, which is field 1 as a varint. 16 is field 2 in the same
                    // way.
                    case 8:
                        page = input.readInt32();
                        break;
                    case 16:
                        pageSize = input.readInt32();
                        break;
                }
            }
        }

        public static GetFavoritedChannelReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GetFavoritedChannelReq(), data);
        }

        public static GetFavoritedChannelReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetFavoritedChannelReq()
                    .mergeFrom(input);
        }
    }

    /**
     * Response combining baseResp as field 1 with a repeated sid list as field 2.
     */
    public static final class GetFavoritedChannelResp extends MessageNano {
        private static volatile GetFavoritedChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String[] sid;

        public static GetFavoritedChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            sid = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (sid != null && sid.length > 0) {
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (sid != null && sid.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < sid.length; i++) {
                    String element = sid[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 18 also fits in one varint byte, so each non-null element adds one key byte.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public GetFavoritedChannelResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 18: {
                        // 18 = (2 << 3) | 2, which is field 2 with wire type 2. As with tag 10 in
                        // the requests, new entries are appended after the existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = sid == null ? 0 : sid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        sid = newArray;
                        break;
                    }
                }
            }
        }

        public static GetFavoritedChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GetFavoritedChannelResp(), data);
        }

        public static GetFavoritedChannelResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetFavoritedChannelResp()
                    .mergeFrom(input);
        }
    }

    /**
     * Five string fields numbered 1 to 5, all defaulting to "" and written only when non-empty.
     */
    public static final class ExitAndEnterChannelReq extends MessageNano {
        private static volatile ExitAndEnterChannelReq[] _emptyArray;
        public String fromSid;
        public String toSid;// 要进入的频道id
        public String password;
        public String token;
        public String extend;

        public static ExitAndEnterChannelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, fromSid);
            }
            if (!toSid.equals("")) {
                output.writeString(2, toSid);
            }
            if (!password.equals("")) {
                output.writeString(3, password);
            }
            if (!token.equals("")) {
                output.writeString(4, token);
            }
            if (!extend.equals("")) {
                output.writeString(5, extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must skip exactly the fields that writeTo skips, so the computed size matches the
            // bytes written.
            if (!fromSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, fromSid);
            }
            if (!toSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, toSid);
            }
            if (!password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, password);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, token);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, extend);
            }
            return size;
        }

        @Override
        public ExitAndEnterChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10, 18, 26, 34 and 42 are fields 1 to 5, each with wire type 2. Each later
                    // occurrence of a tag replaces the earlier string.
                    case 10:
                        fromSid = input.readString();
                        break;
                    case 18:
                        toSid = input.readString();
                        break;
                    case 26:
                        password = input.readString();
                        break;
                    case 34:
                        token = input.readString();
                        break;
                    case 42:
                        extend = input.readString();
                        break;
                }
            }
        }

        public static ExitAndEnterChannelReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExitAndEnterChannelReq(), data);
        }

        public static ExitAndEnterChannelReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ExitAndEnterChannelReq()
                    .mergeFrom(input);
        }
    }

    /**
     * Response with baseResp, channelInfo and extend as fields 1 to 3. The two message fields
     * start null and extend starts as "".
     */
    public static final class ExitAndEnterChannelResp extends MessageNano {
        private static volatile ExitAndEnterChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo channelInfo;
        public String extend;

        public static ExitAndEnterChannelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            if (channelInfo != null) {
                output.writeMessage(2, channelInfo);
            }
            if (!extend.equals("")) {
                output.writeString(3, extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            // Written and sized only when non-null, in the same order as writeTo.
            if (channelInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, channelInfo);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, extend);
            }
            return size;
        }

        @Override
        public ExitAndEnterChannelResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 18: {
                        // An existing channelInfo is kept, so a repeated tag 18 goes into the same
                        // object rather than a new one.
                        if (channelInfo == null) {
                            channelInfo = new ChannelInfo();
                        }
                        input.readMessage(channelInfo);
                        break;
                    }
                    case 26:
                        extend = input.readString();
                        break;
                }
            }
        }

        public static ExitAndEnterChannelResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new ExitAndEnterChannelResp(), data);
        }

        public static ExitAndEnterChannelResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ExitAndEnterChannelResp()
                    .mergeFrom(input);
        }
    }

    /**
     * Message classes for entering and leaving a channel. Each field is keyed on the wire by its field
     * number, so renaming a field is harmless but renumbering one breaks compatibility with existing
     * peers.
     */
  /**
   * Request to enter a channel. The defaults "" and false are never written, so a peer cannot tell
   * an empty value from one that was never set.
   */
  public static final class EnterChannelReq extends
      MessageNano {
    private static volatile EnterChannelReq[] _emptyArray;
    /**
     * The volatile field plus the second null check inside the lock mean only one zero-length
     * array is ever published, and other threads see it fully built.
     */
    public static EnterChannelReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EnterChannelReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public String password;

    public String token;

    public boolean forceExitLastChannel;

    public String extend;

    public EnterChannelReq() {
      clear();
    }

    /**
     * Resets every field to the value that writeTo skips, so a cleared message serializes to no
     * bytes of its own.
     */
    public EnterChannelReq clear() {
      sid = "";
      password = "";
      token = "";
      forceExitLastChannel = false;
      extend = "";
      // Resets cachedSize together with the fields, because a size computed from the old values
      // would no longer match.
      cachedSize = -1;
      return this;
    }

    /**
     * Fields are written in ascending field number. Each skip condition here must match the one in
     * computeSerializedSize, or the computed size and the written bytes will disagree.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.writeString(1, this.sid);
      }
      if (!this.password.equals("")) {
        output.writeString(2, this.password);
      }
      if (!this.token.equals("")) {
        output.writeString(3, this.token);
      }
      if (this.forceExitLastChannel != false) {
        output.writeBool(4, this.forceExitLastChannel);
      }
      if (!this.extend.equals("")) {
        output.writeString(5, this.extend);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field, counting only fields that writeTo actually emits.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sid);
      }
      if (!this.password.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.password);
      }
      if (!this.token.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.token);
      }
      if (this.forceExitLastChannel != false) {
        size += CodedOutputByteBufferNano
            .computeBoolSize(4, this.forceExitLastChannel);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(5, this.extend);
      }
      return size;
    }

    /**
     * Reads tags until tag 0 is returned. Scalar fields overwrite earlier values, so the last
     * occurrence wins. Each tag is the field number shifted left by three, ORed with the wire
     * type; for example, 42 = 5 << 3 | 2 is field 5, length-delimited.
     */
    @Override
    public EnterChannelReq mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Zero is never a valid tag, so it marks the end of the input.
          case 0:
            return this;
          // The position of default among the cases does not affect which tag it matches.
          // Unmatched tags, including a known field number with an unexpected wire type, land
          // here.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.readString();
            break;
          }
          case 18: {
            this.password = input.readString();
            break;
          }
          case 26: {
            this.token = input.readString();
            break;
          }
          case 32: {
            // Tag 32 = 4 << 3 | 0, so field 4 is read as a varint.
            this.forceExitLastChannel = input.readBool();
            break;
          }
          case 42: {
            this.extend = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Both overloads start from a new instance, so no state from an earlier message can be merged
     * in.
     */
    public static EnterChannelReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new EnterChannelReq(), data);
    }

    public static EnterChannelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EnterChannelReq().mergeFrom(input);
    }
  }

  /**
   * Response to entering a channel. Both nested messages stay null until they are set or read, so
   * callers must check them for null.
   */
  public static final class EnterChannelResp extends
      MessageNano {
    private static volatile EnterChannelResp[] _emptyArray;
    public static EnterChannelResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EnterChannelResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public Lpfm2ClientBase.BaseResp baseResp;

    public ChannelInfo channelInfo;

    public String extend;

    public EnterChannelResp() {
      clear();
    }

    public EnterChannelResp clear() {
      baseResp = null;
      channelInfo = null;
      extend = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.baseResp != null) {
        output.writeMessage(1, this.baseResp);
      }
      if (this.channelInfo != null) {
        output.writeMessage(2, this.channelInfo);
      }
      if (!this.extend.equals("")) {
        output.writeString(3, this.extend);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.baseResp);
      }
      if (this.channelInfo != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(2, this.channelInfo);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.extend);
      }
      return size;
    }

    @Override
    public EnterChannelResp mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // If the field appears again or mergeFrom is called twice, the data is merged into the
          // existing BaseResp instead of replacing it.
          case 10: {
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.readMessage(this.baseResp);
            break;
          }
          case 18: {
            if (this.channelInfo == null) {
              this.channelInfo = new ChannelInfo();
            }
            input.readMessage(this.channelInfo);
            break;
          }
          case 26: {
            this.extend = input.readString();
            break;
          }
        }
      }
    }

    public static EnterChannelResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new EnterChannelResp(), data);
    }

    public static EnterChannelResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EnterChannelResp().mergeFrom(input);
    }
  }

  /**
   * Lists the users involved in entering a channel. An empty array, not null, is the cleared state
   * of channelUser.
   */
  public static final class EnterChannelBroadcast extends
      MessageNano {
    private static volatile EnterChannelBroadcast[] _emptyArray;
    public static EnterChannelBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EnterChannelBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public ChannelUser[] channelUser;

    public String extend;

    public long timestamp;

    public EnterChannelBroadcast() {
      clear();
    }

    public EnterChannelBroadcast clear() {
      sid = "";
      // All cleared instances share one zero-length array, so they also share its identity.
      channelUser = ChannelUser.emptyArray();
      extend = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.writeString(1, this.sid);
      }
      // Null elements are skipped here and in computeSerializedSize, so they vanish on a round
      // trip instead of failing.
      if (this.channelUser != null && this.channelUser.length > 0) {
        for (int i = 0; i < this.channelUser.length; i++) {
          ChannelUser element = this.channelUser[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (!this.extend.equals("")) {
        output.writeString(3, this.extend);
      }
      // Tag 4 is written only when the timestamp is nonzero, so a timestamp of 0 reads back as 0
      // on the other side as well.
      if (this.timestamp != 0L) {
        output.writeInt64(4, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sid);
      }
      if (this.channelUser != null && this.channelUser.length > 0) {
        for (int i = 0; i < this.channelUser.length; i++) {
          ChannelUser element = this.channelUser[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.extend);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(4, this.timestamp);
      }
      return size;
    }

    @Override
    public EnterChannelBroadcast mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.readString();
            break;
          }
          // Repeated users are appended to any already present rather than replacing them. For
          // example, 2 existing users plus 3 in the input give an array of 5, and slots 2 to 4 are
          // filled from the input.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.channelUser == null ? 0 : this.channelUser.length;
            ChannelUser[] newArray = new ChannelUser[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.channelUser, 0, newArray, 0, i);
            }
            // A tag is read after each element except the last. The tag that follows the last
            // element is left for the outer loop to read.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ChannelUser();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last element is read separately so that the tag after it is not consumed here.
            newArray[i] = new ChannelUser();
            input.readMessage(newArray[i]);
            this.channelUser = newArray;
            break;
          }
          case 26: {
            this.extend = input.readString();
            break;
          }
          case 32: {
            this.timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    public static EnterChannelBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new EnterChannelBroadcast(), data);
    }

    public static EnterChannelBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EnterChannelBroadcast().mergeFrom(input);
    }
  }

  /**
   * Request to leave a channel. Only the sid and extend strings are carried, and both are omitted
   * when empty.
   */
  public static final class ExitChannelReq extends
      MessageNano {
    private static volatile ExitChannelReq[] _emptyArray;
    public static ExitChannelReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExitChannelReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public String extend;

    public ExitChannelReq() {
      clear();
    }

    public ExitChannelReq clear() {
      sid = "";
      extend = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.writeString(1, this.sid);
      }
      if (!this.extend.equals("")) {
        output.writeString(2, this.extend);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sid);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.extend);
      }
      return size;
    }

    @Override
    public ExitChannelReq mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.readString();
            break;
          }
          case 18: {
            this.extend = input.readString();
            break;
          }
        }
      }
    }

    public static ExitChannelReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new ExitChannelReq(), data);
    }

    public static ExitChannelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExitChannelReq().mergeFrom(input);
    }
  }

  /**
   * Response to leaving a channel, carrying the same BaseResp as the enter response under field 1.
   */
  public static final class ExitChannelResp extends
      MessageNano {
    private static volatile ExitChannelResp[] _emptyArray;
    public static ExitChannelResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExitChannelResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public Lpfm2ClientBase.BaseResp baseResp;

    public String extend;

    public ExitChannelResp() {
      clear();
    }

    public ExitChannelResp clear() {
      baseResp = null;
      extend = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.baseResp != null) {
        output.writeMessage(1, this.baseResp);
      }
      if (!this.extend.equals("")) {
        output.writeString(2, this.extend);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.baseResp);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.extend);
      }
      return size;
    }

    @Override
    public ExitChannelResp mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.readMessage(this.baseResp);
            break;
          }
          case 18: {
            this.extend = input.readString();
            break;
          }
        }
      }
    }

    public static ExitChannelResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new ExitChannelResp(), data);
    }

    public static ExitChannelResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExitChannelResp().mergeFrom(input);
    }
  }

  /**
   * Same layout and field numbers as EnterChannelBroadcast, so the two can only be told apart by
   * how they are routed, not by their bytes.
   */
  public static final class ExitChannelBroadcast extends
      MessageNano {
    private static volatile ExitChannelBroadcast[] _emptyArray;
    public static ExitChannelBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExitChannelBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public ChannelUser[] channelUser;

    public String extend;

    public long timestamp;

    public ExitChannelBroadcast() {
      clear();
    }

    public ExitChannelBroadcast clear() {
      sid = "";
      channelUser = ChannelUser.emptyArray();
      extend = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.writeString(1, this.sid);
      }
      if (this.channelUser != null && this.channelUser.length > 0) {
        for (int i = 0; i < this.channelUser.length; i++) {
          ChannelUser element = this.channelUser[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (!this.extend.equals("")) {
        output.writeString(3, this.extend);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(4, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sid);
      }
      if (this.channelUser != null && this.channelUser.length > 0) {
        for (int i = 0; i < this.channelUser.length; i++) {
          ChannelUser element = this.channelUser[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.extend);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(4, this.timestamp);
      }
      return size;
    }

    @Override
    public ExitChannelBroadcast mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.readString();
            break;
          }
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.channelUser == null ? 0 : this.channelUser.length;
            ChannelUser[] newArray = new ChannelUser[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.channelUser, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ChannelUser();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ChannelUser();
            input.readMessage(newArray[i]);
            this.channelUser = newArray;
            break;
          }
          case 26: {
            this.extend = input.readString();
            break;
          }
          case 32: {
            this.timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    public static ExitChannelBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new ExitChannelBroadcast(), data);
    }

    public static ExitChannelBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExitChannelBroadcast().mergeFrom(input);
    }
  }

  /**
   * Reports a user count for a channel. A count of 0 is not written, so it is indistinguishable
   * from an absent count.
   */
  public static final class ChannelUserCountChangeBroadcast extends
      MessageNano {
    private static volatile ChannelUserCountChangeBroadcast[] _emptyArray;
    public static ChannelUserCountChangeBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChannelUserCountChangeBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public int userCount;

    public String extend;

    public long timestamp;

    public ChannelUserCountChangeBroadcast() {
      clear();
    }

    public ChannelUserCountChangeBroadcast clear() {
      sid = "";
      userCount = 0;
      extend = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.writeString(1, this.sid);
      }
      // userCount is a signed int. A negative value is still written, because only exactly 0 is
      // skipped.
      if (this.userCount != 0) {
        output.writeInt32(2, this.userCount);
      }
      if (!this.extend.equals("")) {
        output.writeString(3, this.extend);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(4, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sid);
      }
      if (this.userCount != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.userCount);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.extend);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(4, this.timestamp);
      }
      return size;
    }

    @Override
    public ChannelUserCountChangeBroadcast mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.readString();
            break;
          }
          // Tag 16 = 2 << 3 | 0, so the user count is read as a varint from field 2.
          case 16: {
            this.userCount = input.readInt32();
            break;
          }
          case 26: {
            this.extend = input.readString();
            break;
          }
          case 32: {
            this.timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    public static ChannelUserCountChangeBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new ChannelUserCountChangeBroadcast(), data);
    }

    public static ChannelUserCountChangeBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ChannelUserCountChangeBroadcast().mergeFrom(input);
    }
  }


    final class GetRoleListResp extends MessageNano {

        private static volatile GetRoleListResp[] _emptyArray;

        public static GetRoleListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null check under the lock keeps racing threads from each assigning an
                // array. Volatile makes a thread that sees a non-null reference also see the
                // finished array. All callers share the one zero-length instance.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            if (roleInfo != null && roleInfo.length > 0) {
                for (int i = 0; i < roleInfo.length; i++) {
                    Lpfm2ClientChannel.RoleInfo element = roleInfo[i];
                    if (element != null) {
                        output.writeMessage(2, element);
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (roleInfo != null && roleInfo.length > 0) {
                for (int i = 0; i < roleInfo.length; i++) {
                    Lpfm2ClientChannel.RoleInfo element = roleInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRoleListResp mergeFrom(CodedInputByteBufferNano
                                                 input) throws IOException {
            while (true) {
                int tag = input.readTag();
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
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Each RoleInfo arrives as
                    // its own length-delimited entry and is appended after any already present.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = roleInfo == null ? 0 : roleInfo.length;
                        Lpfm2ClientChannel.RoleInfo[] newArray = new RoleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(roleInfo, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by input.readTag(), the call that
                        // yields the next tag. The last element is left for the outer loop to
                        // advance past.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RoleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RoleInfo();
                        input.readMessage(newArray[i]);
                        roleInfo = newArray;
                        break;
                    }
                    // Any other tag goes to WireFormatNano.parseUnknownField. A false result stops parsing and returns what has
                    // been merged so far, and a true result continues with the next tag.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.GetRoleListResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            // Parses into a new instance, so no state from an earlier parse carries over.
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.GetRoleListResp(), data);
        }

        public static Lpfm2ClientChannel.GetRoleListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.GetRoleListResp().mergeFrom(input);
        }
    }

    /**
     * Has no fields of its own. writeTo and computeSerializedSize are inherited, and mergeFrom
     * passes every nonzero tag to the default branch.
     */
    final class GetRoleListReq extends MessageNano {

        private static volatile GetRoleListReq[] _emptyArray;

        public static GetRoleListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
        public GetRoleListReq mergeFrom(CodedInputByteBufferNano
                                                input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Lpfm2ClientChannel.GetRoleListReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.GetRoleListReq(), data);
        }

        public static Lpfm2ClientChannel.GetRoleListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.GetRoleListReq().mergeFrom(input);
        }
    }

    final class GetChannelRoleInfoResp extends MessageNano {

        private static volatile GetChannelRoleInfoResp[] _emptyArray;

        public static GetChannelRoleInfoResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, baseResp);
            }
            // A zero maxCount is not written, so a zero count and an absent one parse to the same
            // value.
            if (maxCount != 0) {
                output.writeInt32(2, maxCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (maxCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, maxCount);
            }
            return size;
        }

        @Override
        public GetChannelRoleInfoResp mergeFrom(CodedInputByteBufferNano
                                                        input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0. A later occurrence overwrites an earlier
                    // one.
                    case 16: {
                        maxCount = input.readInt32();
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

        public static Lpfm2ClientChannel.GetChannelRoleInfoResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.GetChannelRoleInfoResp(), data);
        }

        public static Lpfm2ClientChannel.GetChannelRoleInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.GetChannelRoleInfoResp().mergeFrom(input);
        }
    }

    final class GetChannelRoleInfoReq extends MessageNano {

        private static volatile GetChannelRoleInfoReq[] _emptyArray;

        public static GetChannelRoleInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            if (roleId != 0) {
                output.writeInt32(2, roleId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (roleId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, roleId);
            }
            return size;
        }

        @Override
        public Lpfm2ClientChannel.GetChannelRoleInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a length-delimited string. Tag 16 below is field 2 as a
                    // varint. For both, the last occurrence wins.
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 16: {
                        roleId = input.readInt32();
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

        public static Lpfm2ClientChannel.GetChannelRoleInfoReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.GetChannelRoleInfoReq(), data);
        }

        public static Lpfm2ClientChannel.GetChannelRoleInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.GetChannelRoleInfoReq().mergeFrom(input);
        }
    }

    final class GetMyRoleListResp extends MessageNano {

        private static volatile GetMyRoleListResp[] _emptyArray;

        public static GetMyRoleListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            roleId = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (roleId != null && roleId.length > 0) {
                for (int i = 0; i < roleId.length; i++) {
                    output.writeInt32(2, roleId[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (roleId != null && roleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < roleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(roleId[i]);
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
        public Lpfm2ClientChannel.GetMyRoleListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (2 << 3 | 0). The new array copies the
                    // current entries and then appends. Repeated entries, and repeated merges into
                    // one instance, therefore accumulate instead of replacing.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = roleId == null ? 0 : roleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(roleId, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by input.readTag(), the same call that
                        // yields the tag at the top of the loop. The last one is read without it
                        // because the outer loop fetches the next tag itself.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        roleId = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the packed form of roleId.
                    // Tag 16 above carries one unpacked value, and both forms append to the same
                    // array. The first loop below only counts the values up to the end of the
                    // packed block and discards them, so the array can be sized exactly. The
                    // second loop then reads the same values again into it.
                    case 18: {
                        int length = input.pushLimit(input.readRawVarint32());
                        int limit = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        // limit, taken before counting, goes to input.f between the two passes,
                        // and length goes to input.e after the fill. Keep both calls and their
                        // order, because the second loop relies on the counted values being read a
                        // second time.
                        input.rewindToPosition(limit);
                        int i = roleId == null ? 0 : roleId.length;
                        int[] newArray = new int[i + len];
                        if (i != 0) {
                            System.arraycopy(roleId, 0, newArray, 0, i);
                        }
                        // Starts at the old length, so earlier roleId entries stay in front and
                        // the len new values follow. For an empty block len is 0 and nothing is
                        // added.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        roleId = newArray;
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

        public static Lpfm2ClientChannel.GetMyRoleListResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.GetMyRoleListResp(), data);
        }

        public static Lpfm2ClientChannel.GetMyRoleListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.GetMyRoleListResp().mergeFrom(input);
        }
    }

    final class GetMyRoleListReq extends MessageNano {

        private static volatile GetMyRoleListReq[] _emptyArray;

        public static GetMyRoleListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            return size;
        }

        @Override
        public Lpfm2ClientChannel.GetMyRoleListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        sid = input.readString();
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

        public static Lpfm2ClientChannel.GetMyRoleListReq parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.GetMyRoleListReq(), data);
        }

        public static Lpfm2ClientChannel.GetMyRoleListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.GetMyRoleListReq().mergeFrom(input);
        }
    }

    /**
     * Each of the three int arrays is accepted in unpacked form (tags 24, 32, 40) and in packed
     * form (tags 26, 34, 42). writeTo emits only the unpacked form, one tag per value.
     */
    final class UserRoleChangeUnicast extends MessageNano {

        private static volatile UserRoleChangeUnicast[] _emptyArray;

        public static UserRoleChangeUnicast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            addedRoleId = WireFormatNano.EMPTY_INT_ARRAY;
            removedRoleId = WireFormatNano.EMPTY_INT_ARRAY;
            roleId = WireFormatNano.EMPTY_INT_ARRAY;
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
                output.writeString(1, sid);
            }
            if (operatorUid != 0L) {
                output.writeInt64(2, operatorUid);
            }
            if (addedRoleId != null && addedRoleId.length > 0) {
                for (int i = 0; i < addedRoleId.length; i++) {
                    output.writeInt32(3, addedRoleId[i]);
                }
            }
            if (removedRoleId != null && removedRoleId.length > 0) {
                for (int i = 0; i < removedRoleId.length; i++) {
                    output.writeInt32(4, removedRoleId[i]);
                }
            }
            if (roleId != null && roleId.length > 0) {
                for (int i = 0; i < roleId.length; i++) {
                    output.writeInt32(5, roleId[i]);
                }
            }
            if (!extend.equals("")) {
                output.writeString(6, extend);
            }
            if (timestamp != 0L) {
                output.writeInt64(7, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, operatorUid);
            }
            if (addedRoleId != null && addedRoleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < addedRoleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(addedRoleId[i]);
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
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(removedRoleId[i]);
                }
                size += dataSize;
                size += 1 * removedRoleId.length;
            }
            if (roleId != null && roleId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < roleId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(roleId[i]);
                }
                size += dataSize;
                size += 1 * roleId.length;
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, extend);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, timestamp);
            }
            return size;
        }

        @Override
        public Lpfm2ClientChannel.UserRoleChangeUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 16: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    // Tag 24 is field 3 with wire type 0. Tag 26 below is the same field packed (3
                    // << 3 | 2). Both append to addedRoleId.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = addedRoleId == null ? 0 : addedRoleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(addedRoleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        addedRoleId = newArray;
                        break;
                    }
                    // Counts the packed values first and discards them, then reads them again into
                    // an array sized exactly. Keep the order of the input.f and input.e calls.
                    case 26: {
                        int length = input.pushLimit(input.readRawVarint32());
                        int limit = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(limit);
                        int i = addedRoleId == null ? 0 : addedRoleId.length;
                        int[] newArray = new int[i + len];
                        if (i != 0) {
                            System.arraycopy(addedRoleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        addedRoleId = newArray;
                        input.popLimit(length);
                        break;
                    }
                    // Fields 4 and 5 follow the same pattern: 32 and 40 are unpacked, 34 and 42
                    // are packed. Each appends to its own array without touching the others.
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = removedRoleId == null ? 0 : removedRoleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(removedRoleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        removedRoleId = newArray;
                        break;
                    }
                    case 34: {
                        int length = input.pushLimit(input.readRawVarint32());
                        int limit = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(limit);
                        int i = removedRoleId == null ? 0 : removedRoleId.length;
                        int[] newArray = new int[i + len];
                        if (i != 0) {
                            System.arraycopy(removedRoleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        removedRoleId = newArray;
                        input.popLimit(length);
                        break;
                    }
                    case 40: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i = roleId == null ? 0 : roleId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(roleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        roleId = newArray;
                        break;
                    }
                    case 42: {
                        int length = input.pushLimit(input.readRawVarint32());
                        int limit = input.getPosition();
                        int len = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            len++;
                        }
                        input.rewindToPosition(limit);
                        int i = roleId == null ? 0 : roleId.length;
                        int[] newArray = new int[i + len];
                        if (i != 0) {
                            System.arraycopy(roleId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        roleId = newArray;
                        input.popLimit(length);
                        break;
                    }
                    case 50: {
                        extend = input.readString();
                        break;
                    }
                    // Tag 56 is field 7 with wire type 0 (7 << 3 | 0). Tag 16 above is operatorUid
                    // as field 2.
                    case 56: {
                        timestamp = input.readInt64();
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

        public static Lpfm2ClientChannel.UserRoleChangeUnicast parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.UserRoleChangeUnicast(), data);
        }

        public static Lpfm2ClientChannel.UserRoleChangeUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.UserRoleChangeUnicast().mergeFrom(input);
        }
    }


  /**
   * 用户角色变更通知
   */
  public static final class UserRoleChangeBroadcast extends
      MessageNano {

    private static volatile UserRoleChangeBroadcast[] _emptyArray;
    public int[] addedRoleId;
    public String extend;
    public long operatorUid;
    public int[] removedRoleId;
    public int[] roleId;
    public String sid;
    public long timestamp;
    public long uid;

    /**
     * Returns one shared zero-length array; the volatile field and the second null check inside
     * the lock keep threads from creating more than one.
     */
    public static UserRoleChangeBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserRoleChangeBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserRoleChangeBroadcast() {
      clear();
    }

    /**
     * Resets every field to its default: empty strings and shared empty arrays rather than null,
     * which writeTo relies on for the string fields.
     */
    public UserRoleChangeBroadcast clear() {
      sid = "";
      uid = 0L;
      operatorUid = 0L;
      addedRoleId = WireFormatNano.EMPTY_INT_ARRAY;
      removedRoleId = WireFormatNano.EMPTY_INT_ARRAY;
      roleId = WireFormatNano.EMPTY_INT_ARRAY;
      extend = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // sid and extend must not be null here, since equals is called on them; clear() sets them to
      // "". Empty strings and zero numbers are not written, so a receiver reads 0 or "" whether
      // the value was zero or absent.
      if (!this.sid.equals("")) {
        output.writeString(1, this.sid);
      }
      if (this.uid != 0L) {
        output.writeInt64(2, this.uid);
      }
      if (this.operatorUid != 0L) {
        output.writeInt64(3, this.operatorUid);
      }
      // Repeated ints are written unpacked, one tag per element, although mergeFrom also accepts
      // the packed form. A null array is treated like an empty one.
      if (this.addedRoleId != null && this.addedRoleId.length > 0) {
        for (int i = 0; i < this.addedRoleId.length; i++) {
          output.writeInt32(4, this.addedRoleId[i]);
        }
      }
      if (this.removedRoleId != null && this.removedRoleId.length > 0) {
        for (int i = 0; i < this.removedRoleId.length; i++) {
          output.writeInt32(5, this.removedRoleId[i]);
        }
      }
      if (this.roleId != null && this.roleId.length > 0) {
        for (int i = 0; i < this.roleId.length; i++) {
          output.writeInt32(6, this.roleId[i]);
        }
      }
      if (!this.extend.equals("")) {
        output.writeString(7, this.extend);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(8, this.timestamp);
      }
      // Fields are written in field-number order, then whatever the superclass writes.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The total must match what writeTo emits byte for byte, so a field added or skipped there
      // must change here too.
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sid);
      }
      if (this.uid != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(2, this.uid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(3, this.operatorUid);
      }
      {
        int dataSize = 0;
        if (this.addedRoleId != null && this.addedRoleId.length > 0) {
          for (int i = 0; i < this.addedRoleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .computeInt32SizeNoTag(this.addedRoleId[i]);
          }
          size += dataSize;
          // One extra byte per element for its tag: tag 32 for field 4 is below 128 and fits in
          // one byte, as does the tag of any field from 1 to 15. Three elements add 3 bytes on top
          // of their values.
          size += 1 * this.addedRoleId.length;
        }
      }
      {
        int dataSize = 0;
        if (this.removedRoleId != null && this.removedRoleId.length > 0) {
          for (int i = 0; i < this.removedRoleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .computeInt32SizeNoTag(this.removedRoleId[i]);
          }
          size += dataSize;
          size += 1 * this.removedRoleId.length;
        }
      }
      {
        int dataSize = 0;
        if (this.roleId != null && this.roleId.length > 0) {
          for (int i = 0; i < this.roleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .computeInt32SizeNoTag(this.roleId[i]);
          }
          size += dataSize;
          size += 1 * this.roleId.length;
        }
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(7, this.extend);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(8, this.timestamp);
      }
      return size;
    }

    @Override
    public UserRoleChangeBroadcast mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        // Each case value is (field number << 3) | wire type: 10 is field 1 length-delimited, 16
        // is field 2 varint, 64 is field 8 varint.
        switch (tag) {
          // Field number 0 is not valid in the wire format; a tag of 0 ends the message.
          case 0:
            return this;
          default: {
            // Tags with no case, including those of fields this class does not know, land here; a
            // false result stops parsing and keeps what was read so far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.readString();
            break;
          }
          case 16: {
            this.uid = input.readInt64();
            break;
          }
          case 24: {
            this.operatorUid = input.readInt64();
            break;
          }
          case 32: {
            // Tag 32 is field 4 as a varint, (4 << 3) | 0, the unpacked form of addedRoleId.
            // input.readTag() is called between elements, the same call that yields the tag at the top
            // of the loop; the last element is read after the loop so the tag following the run is
            // left for the outer switch.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
            int i = this.addedRoleId == null ? 0 : this.addedRoleId.length;
            // New values go after the existing ones, so merging twice concatenates the arrays
            // rather than replacing them.
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.addedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.addedRoleId = newArray;
            break;
          }
          case 34: {
            // Tag 34 is field 4 length-delimited, (4 << 3) | 2, the packed form of addedRoleId;
            // both forms fill the same array. The block is walked twice: the first pass only
            // counts entries so the array can be sized exactly, then pos is passed back before the
            // second pass reads the same entries again.
            int length = input.pushLimit(input.readRawVarint32());
            int pos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(pos);
            int i = this.addedRoleId == null ? 0 : this.addedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.addedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.addedRoleId = newArray;
            // length, taken when the packed block was entered, is handed back once the block has
            // been read, pairing with input.d above.
            input.popLimit(length);
            break;
          }
          case 40: {
            // Same handling as field 4, for removedRoleId as field 5: tag 40 is (5 << 3) | 0 and
            // tag 42 the packed form.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
            int i = this.removedRoleId == null ? 0 : this.removedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.removedRoleId = newArray;
            break;
          }
          case 42: {
            int length = input.pushLimit(input.readRawVarint32());
            int pos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(pos);
            int i = this.removedRoleId == null ? 0 : this.removedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.removedRoleId = newArray;
            input.popLimit(length);
            break;
          }
          case 48: {
            // Same handling for roleId as field 6: tag 48 is (6 << 3) | 0 and tag 50 the packed
            // form.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
            int i = this.roleId == null ? 0 : this.roleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.roleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.roleId = newArray;
            break;
          }
          case 50: {
            int length = input.pushLimit(input.readRawVarint32());
            int pos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(pos);
            int i = this.roleId == null ? 0 : this.roleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.roleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.roleId = newArray;
            input.popLimit(length);
            break;
          }
          case 58: {
            this.extend = input.readString();
            break;
          }
          case 64: {
            this.timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    public static UserRoleChangeBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserRoleChangeBroadcast(), data);
    }

    public static UserRoleChangeBroadcast parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // A new instance is used, so nothing from an earlier parse is carried over.
      return new UserRoleChangeBroadcast().mergeFrom(input);
    }
  }

  /**
   * 更新用户角色应答
   */
  public static final class UpdateUserRoleResp extends
      MessageNano {

    private static volatile UpdateUserRoleResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp;

    public static UpdateUserRoleResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateUserRoleResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpdateUserRoleResp() {
      clear();
    }

    public UpdateUserRoleResp clear() {
      baseResp = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.baseResp != null) {
        // baseResp is optional; when null nothing is written and the size adds nothing.
        output.writeMessage(1, this.baseResp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.baseResp);
      }
      return size;
    }

    @Override
    public UpdateUserRoleResp mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // An existing baseResp is reused, so a second occurrence of field 1 merges into it
            // instead of replacing it.
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.readMessage(this.baseResp);
            break;
          }
        }
      }
    }

    public static UpdateUserRoleResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpdateUserRoleResp(), data);
    }

    public static UpdateUserRoleResp parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new UpdateUserRoleResp().mergeFrom(input);
    }
  }

  /**
   * 更新用户角色请求
   */
  public static final class UpdateUserRoleReq extends
      MessageNano {

    private static volatile UpdateUserRoleReq[] _emptyArray;
    public int[] addedRoleId;
    public int[] removedRoleId;
    public String sid;
    public long uid;

    public static UpdateUserRoleReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateUserRoleReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpdateUserRoleReq() {
      clear();
    }

    public UpdateUserRoleReq clear() {
      sid = "";
      uid = 0L;
      addedRoleId = WireFormatNano.EMPTY_INT_ARRAY;
      removedRoleId = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.sid.equals("")) {
        output.writeString(1, this.sid);
      }
      if (this.uid != 0L) {
        output.writeInt64(2, this.uid);
      }
      if (this.addedRoleId != null && this.addedRoleId.length > 0) {
        for (int i = 0; i < this.addedRoleId.length; i++) {
          output.writeInt32(3, this.addedRoleId[i]);
        }
      }
      if (this.removedRoleId != null && this.removedRoleId.length > 0) {
        for (int i = 0; i < this.removedRoleId.length; i++) {
          output.writeInt32(4, this.removedRoleId[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sid);
      }
      if (this.uid != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(2, this.uid);
      }
      {
        int dataSize = 0;
        if (this.addedRoleId != null && this.addedRoleId.length > 0) {
          for (int i = 0; i < this.addedRoleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .computeInt32SizeNoTag(this.addedRoleId[i]);
          }
          size += dataSize;
          size += 1 * this.addedRoleId.length;
        }
      }
      {
        int dataSize = 0;
        if (this.removedRoleId != null && this.removedRoleId.length > 0) {
          for (int i = 0; i < this.removedRoleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .computeInt32SizeNoTag(this.removedRoleId[i]);
          }
          size += dataSize;
          size += 1 * this.removedRoleId.length;
        }
      }
      return size;
    }

    @Override
    public UpdateUserRoleReq mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.readString();
            break;
          }
          case 16: {
            this.uid = input.readInt64();
            break;
          }
          case 24: {
            // In this message addedRoleId is field 3, so tag 24 here, while in
            // UserRoleChangeBroadcast tag 24 is operatorUid; tag numbers of one class do not carry
            // over to the other.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
            int i = this.addedRoleId == null ? 0 : this.addedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.addedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.addedRoleId = newArray;
            break;
          }
          case 26: {
            int length = input.pushLimit(input.readRawVarint32());
            int pos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(pos);
            int i = this.addedRoleId == null ? 0 : this.addedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.addedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.addedRoleId = newArray;
            input.popLimit(length);
            break;
          }
          case 32: {
            // removedRoleId is field 4 here, tags 32 unpacked and 34 packed, which are
            // addedRoleId's tags in UserRoleChangeBroadcast.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
            int i = this.removedRoleId == null ? 0 : this.removedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.removedRoleId = newArray;
            break;
          }
          case 34: {
            int length = input.pushLimit(input.readRawVarint32());
            int pos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(pos);
            int i = this.removedRoleId == null ? 0 : this.removedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.removedRoleId = newArray;
            input.popLimit(length);
            break;
          }
        }
      }
    }

    public static UpdateUserRoleReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpdateUserRoleReq(), data);
    }

    public static UpdateUserRoleReq parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new UpdateUserRoleReq().mergeFrom(input);
    }
  }

  /**
   * 频道更新通知
   */
  public static final class ChannelUpdatedBroadcast extends
      MessageNano {

    private static volatile ChannelUpdatedBroadcast[] _emptyArray;
    public long operatorUid;
    public String sid;
    public long timestamp;

    public static ChannelUpdatedBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChannelUpdatedBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public ChannelUpdatedBroadcast() {
      clear();
    }

    public ChannelUpdatedBroadcast clear() {
      sid = "";
      operatorUid = 0L;
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.sid.equals("")) {
        output.writeString(1, this.sid);
      }
      // Here operatorUid is field 2 and timestamp field 3, tags 16 and 24, unlike in
      // UserRoleChangeBroadcast.
      if (this.operatorUid != 0L) {
        output.writeInt64(2, this.operatorUid);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(3, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(2, this.operatorUid);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(3, this.timestamp);
      }
      return size;
    }

    @Override
    public ChannelUpdatedBroadcast mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.readString();
            break;
          }
          case 16: {
            this.operatorUid = input.readInt64();
            // Tag 16 carries operatorUid in this message, not uid as in the role messages.
            break;
          }
          case 24: {
            this.timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    public static ChannelUpdatedBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChannelUpdatedBroadcast(), data);
    }

    public static ChannelUpdatedBroadcast parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ChannelUpdatedBroadcast().mergeFrom(input);
    }
  }
  
  /**
   * 频道更新应答
   */
  public static final class UpdateChannelResp extends
      MessageNano {

    private static volatile UpdateChannelResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp;

    public static UpdateChannelResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateChannelResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpdateChannelResp() {
      clear();
    }

    public UpdateChannelResp clear() {
      baseResp = null;
      cachedSize = -1;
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
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.baseResp);
      }
      return size;
    }

    @Override
    public UpdateChannelResp mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // As with UpdateUserRoleResp, an existing baseResp is reused so repeated field 1 data
            // merges into it.
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.readMessage(this.baseResp);
            break;
          }
        }
      }
    }

    public static UpdateChannelResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpdateChannelResp(), data);
    }

    public static UpdateChannelResp parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new UpdateChannelResp().mergeFrom(input);
    }
  }
  


    /**
     * Field 1 is sid, field 2 is parentSid and field 3 is timestamp. A field holding its cleared
     * value ("" or 0) is left off the wire, so it cannot be told apart from an unset one.
     */
    public static final class ChannelCreateBroadcastForParentChannel extends MessageNano
    {

        private static volatile ChannelCreateBroadcastForParentChannel _emptyArray[];
        public String parentSid;
        public String sid;
        public long timestamp;

        public static ChannelCreateBroadcastForParentChannel[] emptyArray()
        {
            // The volatile field lets the fast path skip the lock once the array exists. The
            // second null check inside the lock keeps two racing threads from each storing their
            // own array.
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new ChannelCreateBroadcastForParentChannel[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Every field goes back to the value writeTo skips. cachedSize is reset with them, since a
         * size taken before the reset no longer matches the fields.
         */
        public ChannelCreateBroadcastForParentChannel clear()
        {
            sid = "";
            parentSid = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        public ChannelCreateBroadcastForParentChannel mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                // Any tag not listed lands here, including a known field number sent with another
                // wire type (field 1 as a varint would be tag 8). Parsing stops when WireFormatNano.parseUnknownField returns
                // false.
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                // Tag 0 never names a field, since field numbers start at 1, so it ends this
                // message.
                case 0:
                    return this;

                // Tags are field number << 3 | wire type. 10 is field 1 length-delimited, 18 is
                // field 2 length-delimited, and 24 is field 3 as a varint.
                case 10:
                    sid = input.readString();
                    break;

                case 18:
                    parentSid = input.readString();
                    break;

                case 24:
                    timestamp = input.readInt64();
                    break;
                }
            } while(true);
        }

        public static ChannelCreateBroadcastForParentChannel parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            // Starts from a fresh instance, so no value carries over from an earlier message.
            return (new ChannelCreateBroadcastForParentChannel()).mergeFrom(input);
        }

        public static ChannelCreateBroadcastForParentChannel parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new ChannelCreateBroadcastForParentChannel(), data);
        }

        /**
         * Must test exactly the same conditions as writeTo, or the computed size will not match
         * the bytes written.
         */
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // sid and parentSid must not be null here, because equals is called on them directly.
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            if(!parentSid.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(2, parentSid);
            if(timestamp != 0L)
                size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            return size;
        }

        /**
         * Fields are written in ascending field number, followed by super.writeTo.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.writeString(1, sid);
            if(!parentSid.equals(""))
                output.writeString(2, parentSid);
            if(timestamp != 0L)
                output.writeInt64(3, timestamp);
            super.writeTo(output);
        }

        /**
         * Runs clear() so the strings start as "" rather than null. Without it,
         * computeSerializedSize and writeTo would throw on the first equals call.
         */
        public ChannelCreateBroadcastForParentChannel()
        {
            clear();
        }
    }


    /**
     * Same field numbers and types as ChannelCreateBroadcastForParentChannel, so the bytes of one
     * decode as the other.
     */
    public static final class ChannelDeleteBroadcastForParentChannel extends MessageNano
    {

        private static volatile ChannelDeleteBroadcastForParentChannel _emptyArray[];
        public String parentSid;
        public String sid;
        public long timestamp;

        public static ChannelDeleteBroadcastForParentChannel[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new ChannelDeleteBroadcastForParentChannel[0];
                }
            }
            return _emptyArray;
        }

        public ChannelDeleteBroadcastForParentChannel clear()
        {
            sid = "";
            parentSid = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        public ChannelDeleteBroadcastForParentChannel mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    sid = input.readString();
                    break;

                case 18:
                    parentSid = input.readString();
                    break;

                case 24:
                    timestamp = input.readInt64();
                    break;
                }
            } while(true);
        }

        public static ChannelDeleteBroadcastForParentChannel parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new ChannelDeleteBroadcastForParentChannel()).mergeFrom(input);
        }

        public static ChannelDeleteBroadcastForParentChannel parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new ChannelDeleteBroadcastForParentChannel(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            if(!parentSid.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(2, parentSid);
            if(timestamp != 0L)
                size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.writeString(1, sid);
            if(!parentSid.equals(""))
                output.writeString(2, parentSid);
            if(timestamp != 0L)
                output.writeInt64(3, timestamp);
            super.writeTo(output);
        }

        public ChannelDeleteBroadcastForParentChannel()
        {
            clear();
        }
    }


    /**
     * Field 1 is sid and field 2 is a repeated UpdateInfo message.
     */
    public static final class UpdateChannelReq extends MessageNano
    {

        private static volatile UpdateChannelReq _emptyArray[];
        public String sid;
        public UpdateInfo update[];

        public static UpdateChannelReq[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new UpdateChannelReq[0];
                }
            }
            return _emptyArray;
        }

        public UpdateChannelReq clear()
        {
            sid = "";
            // Starts as an empty array rather than null. mergeFrom and writeTo still accept null
            // if a caller assigns it.
            update = UpdateInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        public UpdateChannelReq mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    sid = input.readString();
                    break;

                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Each occurrence is one
                // UpdateInfo entry.
                case 18:
                    // Read the whole run of consecutive repeated entries and append them to the array
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int index;
                    UpdateInfo infos[];
                    if(update == null)
                        index = 0;
                    else
                        index = update.length;
                    // Existing entries are copied to the front, so a later run of field 2 appends
                    // rather than replaces. With 2 entries already held and a run of 3, the new
                    // array has 5 slots: 0–1 are copied, 2–3 are filled by the loop below and 4
                    // after it.
                    infos = new UpdateInfo[count + index];
                    if(index != 0)
                        System.arraycopy(update, 0, infos, 0, index);
                    // Every entry but the last is read here. After each one, the same call that
                    // reads the tag at the top of the outer loop is made and its result dropped,
                    // so this relies on count matching the run's length.
                    for(; index < infos.length - 1; index++)
                    {
                        infos[index] = new UpdateInfo();
                        input.readMessage(infos[index]);
                        input.readTag();
                    }

                    // The last entry is read outside the loop so that no tag is consumed after it.
                    // The next pass of the outer loop then reads whatever tag follows the run.
                    infos[index] = new UpdateInfo();
                    input.readMessage(infos[index]);
                    // The field is replaced only after every entry has been read. If a read
                    // throws, update still holds the old array.
                    update = infos;
                    break;
                }
            } while(true);
        }

        public static UpdateChannelReq parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new UpdateChannelReq()).mergeFrom(input);
        }

        public static UpdateChannelReq parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new UpdateChannelReq(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            // A null array and null entries are both skipped. A round trip through writeTo and
            // mergeFrom therefore returns an array without the null slots.
            if(update != null && update.length > 0)
            {
                for(int j = 0; j < update.length; j++)
                {
                    UpdateInfo updateinfo = update[j];
                    if(updateinfo != null)
                        size += CodedOutputByteBufferNano.computeMessageSize(2, updateinfo);
                }

            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.writeString(1, sid);
            // Each non-null entry is written as its own field 2 occurrence, in array order, so
            // parsing restores the same order.
            if(update != null && update.length > 0)
            {
                for(int j = 0; j < update.length; j++)
                {
                    UpdateInfo updateinfo = update[j];
                    if(updateinfo != null)
                        output.writeMessage(2, updateinfo);
                }

            }
            super.writeTo(output);
        }

        public UpdateChannelReq()
        {
            clear();
        }
    }


    /**
     * Field 1 is baseResp, an embedded message.
     */
    public static final class UnbindChannelResp extends MessageNano
    {

        private static volatile UnbindChannelResp _emptyArray[];
        public Lpfm2ClientBase.BaseResp baseResp;

        public static UnbindChannelResp[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new UnbindChannelResp[0];
                }
            }
            return _emptyArray;
        }

        public UnbindChannelResp clear()
        {
            // null means absent: writeTo leaves field 1 out while baseResp is null.
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        public UnbindChannelResp mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    // An existing baseResp is reused, so a second occurrence of field 1 is read
                    // into the same object instead of a new one.
                    if(baseResp == null)
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    input.readMessage(baseResp);
                    break;
                }
            } while(true);
        }

        public static UnbindChannelResp parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new UnbindChannelResp()).mergeFrom(input);
        }

        public static UnbindChannelResp parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new UnbindChannelResp(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(baseResp != null)
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(baseResp != null)
                output.writeMessage(1, baseResp);
            super.writeTo(output);
        }

        public UnbindChannelResp()
        {
            clear();
        }
    }


    /**
     * Fields are numbered 2 (sid) and 3 (uid). Nothing here reads or writes field 1, so a tag 10
     * falls to the default branch.
     */
    public static final class UnbindChannelReq extends MessageNano
    {

        private static volatile UnbindChannelReq _emptyArray[];
        public String sid;
        public long uid;

        public static UnbindChannelReq[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new UnbindChannelReq[0];
                }
            }
            return _emptyArray;
        }

        public UnbindChannelReq clear()
        {
            sid = "";
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        public UnbindChannelReq mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                // 18 is field 2 length-delimited and 24 is field 3 as a varint, matching writeTo.
                case 18:
                    sid = input.readString();
                    break;

                case 24:
                    uid = input.readInt64();
                    break;
                }
            } while(true);
        }

        public static UnbindChannelReq parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new UnbindChannelReq()).mergeFrom(input);
        }

        public static UnbindChannelReq parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new UnbindChannelReq(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // sid must not be null, because equals is called on it directly.
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(2, sid);
            if(uid != 0L)
                size += CodedOutputByteBufferNano.computeInt64Size(3, uid);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.writeString(2, sid);
            if(uid != 0L)
                output.writeInt64(3, uid);
            super.writeTo(output);
        }

        public UnbindChannelReq()
        {
            clear();
        }
    }


    /**
     * Field 1 is baseResp and field 2 is channelInfo, both embedded messages. Either may stay null
     * after parsing when the input lacks it.
     */
    public static final class BindChannelResp extends MessageNano
    {

        private static volatile BindChannelResp _emptyArray[];
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo channelInfo;

        public static BindChannelResp[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new BindChannelResp[0];
                }
            }
            return _emptyArray;
        }

        public BindChannelResp clear()
        {
            baseResp = null;
            channelInfo = null;
            cachedSize = -1;
            return this;
        }

        public BindChannelResp mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    // Existing objects are reused, so repeated occurrences of field 1 or 2 go into
                    // the same instance.
                    if(baseResp == null)
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    input.readMessage(baseResp);
                    break;

                case 18:
                    if(channelInfo == null)
                        channelInfo = new ChannelInfo();
                    input.readMessage(channelInfo);
                    break;
                }
            } while(true);
        }

        public static BindChannelResp parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new BindChannelResp()).mergeFrom(input);
        }

        public static BindChannelResp parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new BindChannelResp(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(baseResp != null)
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            if(channelInfo != null)
                size += CodedOutputByteBufferNano.computeMessageSize(2, channelInfo);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(baseResp != null)
                output.writeMessage(1, baseResp);
            if(channelInfo != null)
                output.writeMessage(2, channelInfo);
            super.writeTo(output);
        }

        public BindChannelResp()
        {
            clear();
        }
    }


    /**
     * Fields are numbered 2 to 5: ownerUid, password, name, userLimit. Field 1 is never read or
     * written.
     */
    public static final class BindChannelReq extends MessageNano
    {

        private static volatile BindChannelReq _emptyArray[];
        public String name;
        public long ownerUid;
        public String password;
        public int userLimit;

        public static BindChannelReq[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new BindChannelReq[0];
                }
            }
            return _emptyArray;
        }

        public BindChannelReq clear()
        {
            ownerUid = 0L;
            password = "";
            name = "";
            userLimit = 0;
            cachedSize = -1;
            return this;
        }

        public BindChannelReq mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                // 16 is field 2 as a varint, 26 and 34 are fields 3 and 4 length-delimited, and 40
                // is field 5 as a varint.
                case 16:
                    ownerUid = input.readInt64();
                    break;

                case 26:
                    password = input.readString();
                    break;

                case 34:
                    name = input.readString();
                    break;

                case 40:
                    userLimit = input.readInt32();
                    break;
                }
            } while(true);
        }

        public static BindChannelReq parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new BindChannelReq()).mergeFrom(input);
        }

        public static BindChannelReq parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new BindChannelReq(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // ownerUid and userLimit are left out at 0, so a limit of 0 and an unset limit produce
            // the same bytes.
            if(ownerUid != 0L)
                size += CodedOutputByteBufferNano.computeInt64Size(2, ownerUid);
            // password and name must not be null, because equals is called on them directly.
            if(!password.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(3, password);
            if(!name.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(4, name);
            if(userLimit != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(5, userLimit);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(ownerUid != 0L)
                output.writeInt64(2, ownerUid);
            if(!password.equals(""))
                output.writeString(3, password);
            if(!name.equals(""))
                output.writeString(4, name);
            if(userLimit != 0)
                output.writeInt32(5, userLimit);
            super.writeTo(output);
        }

        public BindChannelReq()
        {
            clear();
        }
    }


    /**
     * Field 1 is baseResp, an embedded message, and is absent while baseResp is null.
     */
    public static final class DeleteChannelResp extends MessageNano
    {

        private static volatile DeleteChannelResp _emptyArray[];
        public Lpfm2ClientBase.BaseResp baseResp;

        public static DeleteChannelResp[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new DeleteChannelResp[0];
                }
            }
            return _emptyArray;
        }

        public DeleteChannelResp clear()
        {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        public DeleteChannelResp mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    // An existing baseResp is reused rather than replaced when field 1 appears
                    // again.
                    if(baseResp == null)
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    input.readMessage(baseResp);
                    break;
                }
            } while(true);
        }

        public static DeleteChannelResp parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new DeleteChannelResp()).mergeFrom(input);
        }

        public static DeleteChannelResp parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new DeleteChannelResp(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(baseResp != null)
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(baseResp != null)
                output.writeMessage(1, baseResp);
            super.writeTo(output);
        }

        public DeleteChannelResp()
        {
            clear();
        }
    }


    /**
     * Field 1 is sid. A sid equal to its cleared value produces no bytes for this message's own
     * fields.
     */
    public static final class DeleteChannelReq extends MessageNano
    {

        private static volatile DeleteChannelReq _emptyArray[];
        public String sid;

        public static DeleteChannelReq[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new DeleteChannelReq[0];
                }
            }
            return _emptyArray;
        }

        public DeleteChannelReq clear()
        {
            // Reset to "" rather than null, since writeTo and computeSerializedSize call equals on
            // it.
            sid = "";
            cachedSize = -1;
            return this;
        }

        public DeleteChannelReq mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    sid = input.readString();
                    break;
                }
            } while(true);
        }

        public static DeleteChannelReq parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new DeleteChannelReq()).mergeFrom(input);
        }

        public static DeleteChannelReq parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new DeleteChannelReq(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.writeString(1, sid);
            super.writeTo(output);
        }

        public DeleteChannelReq()
        {
            clear();
        }
    }



    /**
     * Response carrying two optional sub-messages: baseResp as field 1 and channelInfo as field 2.
     * Either may still be null after parsing if its tag never appeared.
     */
    final class CreateChannelResp extends MessageNano {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeMessage(1, this.baseResp);
            }
            if (this.channelInfo != null) {
                output.writeMessage(2, this.channelInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.channelInfo != null) {
                // The checks here mirror writeTo, so the size counts exactly the sub-messages that
                // get written.
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.channelInfo);
            }
            return size;
        }

        public Lpfm2ClientChannel.CreateChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Reuses an existing baseResp, so a second occurrence of field 1 merges into
                    // the same object rather than replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.channelInfo == null) {
                        this.channelInfo = new Lpfm2ClientChannel.ChannelInfo();
                    }
                    input.readMessage(this.channelInfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.CreateChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.CreateChannelResp(), data);
        }

        public static Lpfm2ClientChannel.CreateChannelResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.CreateChannelResp().mergeFrom(input);
        }
    }

    /**
     * Request with eight scalar fields numbered 1 to 8. Any field at its default ("", false or 0)
     * is left out of the encoding, so a receiver reads it back as the default and can't tell it
     * from unset.
     */
    final class CreateChannelReq extends MessageNano {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, this.password);
            }
            if (!this.pid.equals("")) {
                output.writeString(2, this.pid);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.isVipLimit) {
                output.writeBool(4, this.isVipLimit);
            }
            if (this.isPublic) {
                output.writeBool(5, this.isPublic);
            }
            if (this.userLimit != 0) {
                output.writeInt32(6, this.userLimit);
            }
            if (this.logoIdx != 0) {
                output.writeInt32(7, this.logoIdx);
            }
            if (!this.logoUrl.equals("")) {
                output.writeString(8, this.logoUrl);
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
                size += CodedOutputByteBufferNano.computeStringSize(1, this.password);
            }
            if (!this.pid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.isVipLimit) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isVipLimit);
            }
            if (this.isPublic) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isPublic);
            }
            if (this.userLimit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.userLimit);
            }
            if (this.logoIdx != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.logoIdx);
            }
            if (this.logoUrl.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(8, this.logoUrl);
        }

        /**
         * A tag is field number << 3 | wire type. For example, 66 = 8<<3 | 2 is the
         * length-delimited logoUrl, and 48 = 6<<3 | 0 is the varint userLimit. Fields may come in
         * any order, and a repeated scalar keeps the last value read.
         */
        public Lpfm2ClientChannel.CreateChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is never a valid protobuf tag, so it ends parsing here and in every
                    // mergeFrom below.
                    case 0:
                        return this;
                    case 10:
                        this.password = input.readString();
                        break;
                    case 18:
                        this.pid = input.readString();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 32:
                        this.isVipLimit = input.readBool();
                        break;
                    case 40:
                        this.isPublic = input.readBool();
                        break;
                    case 48:
                        this.userLimit = input.readInt32();
                        break;
                    case 56:
                        this.logoIdx = input.readInt32();
                        break;
                    case 66:
                        this.logoUrl = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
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
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.CreateChannelReq(), data);
        }

        public static Lpfm2ClientChannel.CreateChannelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.CreateChannelReq().mergeFrom(input);
        }
    }

    /**
     * Pairs an enum-valued field (field 1, tag 8) with a string value (field 2, tag 18).
     */
    final class UpdateInfo extends MessageNano {
        private static volatile Lpfm2ClientChannel.UpdateInfo[] _emptyArray;
        public int field;
        public String value;

        public static Lpfm2ClientChannel.UpdateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeInt32(1, this.field);
            }
            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.field != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.field);
            }
            // Like writeTo, an empty value adds nothing to the size.
            if (this.value.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }

        public Lpfm2ClientChannel.UpdateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        // Only 0 to 25 are stored. Any other number leaves field at its previous
                        // value (0 after clear()), and the loop goes on to the next tag. A new
                        // enum value needs its own case here, or it is dropped without notice.
                        int value = input.readInt32();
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
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.value = input.readString();
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.UpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.UpdateInfo(), data);
        }

        public static Lpfm2ClientChannel.UpdateInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.UpdateInfo().mergeFrom(input);
        }
    }

    /**
     * Holds sid, roleId and a repeated uid list. uid may be null; writeTo and
     * computeSerializedSize treat null like an empty array.
     */
    final class BaseChannelUserList extends MessageNano {
        private static volatile Lpfm2ClientChannel.BaseChannelUserList[] _emptyArray;
        public int roleId;
        public String sid;
        public long[] uid;

        public static Lpfm2ClientChannel.BaseChannelUserList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.roleId != 0) {
                output.writeInt32(2, this.roleId);
            }
            // Each element is written with its own field-3 tag in unpacked form, which is why the
            // size counts one tag byte per element. Packed input is still accepted by mergeFrom.
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.writeInt64(3, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.roleId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roleId);
            }
            // Null or empty uid adds nothing, which matches writeTo skipping the field.
            if (this.uid == null || this.uid.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long element : this.uid) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
            }
            // The tag for field 3 (24) fits in one byte, so one byte per element is added on top
            // of the data. For example, three uids whose data takes one byte each add 3 + 3 = 6
            // bytes.
            return (size + dataSize) + (this.uid.length * 1);
        }

        public Lpfm2ClientChannel.BaseChannelUserList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.sid = input.readString();
                    } else if (tag != 16) {
                        int arrayLength;
                        long[] newArray;
                        // Field 3 can arrive unpacked (tag 24 = 3<<3 | 0) or packed (tag 26 = 3<<3
                        // | 2). Both branches append after the elements already held, so merging
                        // two messages joins their uid lists rather than replacing them.
                        if (tag == 24) {
                            arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                            int i = this.uid == null ? 0 : this.uid.length;
                            newArray = new long[(arrayLength + i)];
                            if (i != 0) {
                                System.arraycopy(this.uid, 0, newArray, 0, i);
                            }
                            // The last element is read after this loop, so the input.readTag() call
                            // between reads runs one time fewer than the number of elements. Keep
                            // that shape if the loop changes.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readInt64();
                                input.readTag();
                            }
                            newArray[i] = input.readInt64();
                            this.uid = newArray;
                        } else if (tag != 26) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // Packed encoding: count the elements first, then read them
                            arrayLength = input.pushLimit(input.readRawVarint32());
                            int startPos = input.getPosition();
                            int arrayLength2 = 0;
                            // The array is sized from this count, so this pass must read the same
                            // element type as the fill loop below. Otherwise the length and the
                            // values disagree.
                            while (input.getBytesUntilLimit() > 0) {
                                input.readInt64();
                                arrayLength2++;
                            }
                            // Rewinds to the first element so the fill loop reads exactly the
                            // bytes just counted.
                            input.rewindToPosition(startPos);
                            int i2 = this.uid == null ? 0 : this.uid.length;
                            newArray = new long[(arrayLength2 + i2)];
                            if (i2 != 0) {
                                System.arraycopy(this.uid, 0, newArray, 0, i2);
                            }
                            for (; i2 < newArray.length; i2++) {
                                newArray[i2] = input.readInt64();
                            }
                            this.uid = newArray;
                            // The value taken from input.d before the elements is handed back here
                            // once they are all read. Keep the two calls paired around the element
                            // reads.
                            input.popLimit(arrayLength);
                        }
                    } else {
                        this.roleId = input.readInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.BaseChannelUserList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.BaseChannelUserList(), data);
        }

        public static Lpfm2ClientChannel.BaseChannelUserList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.BaseChannelUserList().mergeFrom(input);
        }
    }

    /**
     * A single repeated uid field (field 1). Tag 8 is its unpacked form and tag 10 its packed
     * form, and both append to existing elements.
     */
    final class UidList extends MessageNano {
        private static volatile Lpfm2ClientChannel.UidList[] _emptyArray;
        public long[] uid;

        public static Lpfm2ClientChannel.UidList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    output.writeInt64(1, this.uid[i]);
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
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
            }
            // Tag 8 for field 1 is one byte, hence one extra byte per element.
            return (size + dataSize) + (this.uid.length * 1);
        }

        public Lpfm2ClientChannel.UidList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    int arrayLength;
                    long[] newArray;
                    if (tag == 8) {
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uid == null ? 0 : this.uid.length;
                        newArray = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        // As in BaseChannelUserList, the last element is read after the loop, so
                        // the interleaved input.readTag() call runs one time fewer than the element
                        // count.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.uid = newArray;
                    } else if (tag != 10) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // Packed encoding: count the elements first, then read them
                        arrayLength = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength2++;
                        }
                        input.rewindToPosition(startPos);
                        int i2 = this.uid == null ? 0 : this.uid.length;
                        newArray = new long[(arrayLength2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i2);
                        }
                        for (; i2 < newArray.length; i2++) {
                            newArray[i2] = input.readInt64();
                        }
                        this.uid = newArray;
                        input.popLimit(arrayLength);
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.UidList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.UidList(), data);
        }

        public static Lpfm2ClientChannel.UidList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.UidList().mergeFrom(input);
        }
    }

    /**
     * Two counters. A zero count is left out when writing and reads back as 0.
     */
    final class OnlineUserCount extends MessageNano {
        private static volatile Lpfm2ClientChannel.OnlineUserCount[] _emptyArray;
        public int anonymousUserCount;
        public int totalUserCount;

        public static Lpfm2ClientChannel.OnlineUserCount[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeInt32(1, this.totalUserCount);
            }
            if (this.anonymousUserCount != 0) {
                output.writeInt32(2, this.anonymousUserCount);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalUserCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.totalUserCount);
            }
            if (this.anonymousUserCount != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.anonymousUserCount);
            }
            return size;
        }

        public Lpfm2ClientChannel.OnlineUserCount mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        this.totalUserCount = input.readInt32();
                    } else if (tag != 16) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.anonymousUserCount = input.readInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.OnlineUserCount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.OnlineUserCount(), data);
        }

        public static Lpfm2ClientChannel.OnlineUserCount parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.OnlineUserCount().mergeFrom(input);
        }
    }

    /**
     * Holds a userInfo sub-message, a repeated roleId, and sid, platform and extend. roleId is
     * read in unpacked (tag 16) or packed (tag 18) form, but it is always written unpacked.
     */
    final class ChannelUser extends MessageNano {
        private static volatile Lpfm2ClientChannel.ChannelUser[] _emptyArray;
        public String extend;
        public int platform;
        public int[] roleId;
        public String sid;
        public Lpfm2ClientUser.UserInfo userInfo;

        public static Lpfm2ClientChannel.ChannelUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            this.roleId = WireFormatNano.EMPTY_INT_ARRAY;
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
                output.writeMessage(1, this.userInfo);
            }
            if (this.roleId != null && this.roleId.length > 0) {
                while (i < this.roleId.length) {
                    output.writeInt32(2, this.roleId[i]);
                    i++;
                }
            }
            if (!this.sid.equals("")) {
                output.writeString(3, this.sid);
            }
            if (this.platform != 0) {
                output.writeInt32(4, this.platform);
            }
            if (!this.extend.equals("")) {
                output.writeString(5, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.userInfo);
            }
            // A null roleId is skipped here and in writeTo, so null and empty encode the same way.
            if (this.roleId != null && this.roleId.length > 0) {
                int dataSize = 0;
                for (int element : this.roleId) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
                }
                // Tag 16 for field 2 fits in one byte, so each roleId adds one tag byte to its
                // data size.
                size = (size + dataSize) + (this.roleId.length * 1);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.sid);
            }
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.platform);
            }
            if (this.extend.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(5, this.extend);
        }

        public Lpfm2ClientChannel.ChannelUser mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    int arrayLength;
                    int[] newArray;
                    if (tag == 10) {
                        // Reuses an existing userInfo, so a repeated field 1 merges into it rather
                        // than replacing it.
                        if (this.userInfo == null) {
                            this.userInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.userInfo);
                    } else if (tag == 16) {
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.roleId == null ? 0 : this.roleId.length;
                        newArray = new int[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.roleId, 0, newArray, 0, i);
                        }
                        // The last roleId is read after the loop, the same as the uid lists above.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.roleId = newArray;
                    } else if (tag == 18) {
                        // Packed encoding: count the elements first, then read them
                        arrayLength = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength2++;
                        }
                        input.rewindToPosition(startPos);
                        int i2 = this.roleId == null ? 0 : this.roleId.length;
                        newArray = new int[(arrayLength2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.roleId, 0, newArray, 0, i2);
                        }
                        for (; i2 < newArray.length; i2++) {
                            newArray[i2] = input.readInt32();
                        }
                        this.roleId = newArray;
                        input.popLimit(arrayLength);
                    } else if (tag == 26) {
                        this.sid = input.readString();
                    } else if (tag == 32) {
                        this.platform = input.readInt32();
                    } else if (tag != 42) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extend = input.readString();
                    }
                } else {
                    return this;
                }
            }
        }

        public static Lpfm2ClientChannel.ChannelUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Lpfm2ClientChannel.ChannelUser(), data);
        }

        public static Lpfm2ClientChannel.ChannelUser parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Lpfm2ClientChannel.ChannelUser().mergeFrom(input);
        }
    }

    
    /**
     * Message with field 1 roleId and repeated field 2 permissionId. Each tag is the field number
     * shifted left by 3, combined with the wire type.
     */
    public static final class RoleInfo extends MessageNano {
        private static volatile RoleInfo[] _emptyArray;
        public int roleId;
        
        public int[] permissionId;
        
        /**
         * Lazily creates one shared zero-length array using double-checked locking. The field is
         * volatile so that a thread skipping the lock still sees a fully built array.
         */
        public static RoleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
            permissionId = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is not written, so a roleId of 0 and a missing roleId read back the same.
            if (roleId != 0) {
                output.writeInt32(1, roleId);
            }
            // Values are always written unpacked, one tag per element. mergeFrom accepts that form
            // (tag 16) and the packed form (tag 18). computeSerializedSize has to use the same
            // layout.
            if (permissionId != null && permissionId.length > 0) {
                for (int i = 0; i < permissionId.length; i++) {
                    output.writeInt32(2, permissionId[i]);
                }
            }
            super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roleId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, roleId);
            }
            if (permissionId != null && permissionId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < permissionId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(permissionId[i]);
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
        public RoleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Zero is never a valid protobuf tag, so it ends the parse and the message is
                    // returned as read so far.
                    case 0:
                        return this;
                    // Tag 8 is field 1 << 3 with wire type 0 (varint).
                    case 8: {
                        roleId = input.readInt32();
                        break;
                    }
                    case 16: {
                        // unpacked repeated values, one tag per element
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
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
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        permissionId = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, a length-delimited packed run. Counting
                    // before reading lets the array be sized exactly once for this run.
                    case 18: {
                        // packed repeated values: count them first, then rewind and read
                        int length = input.pushLimit(input.readRawVarint32());
                        int pos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            ++arrayLength;
                        }
                        input.rewindToPosition(pos);
                        // New values are appended after the ones already held. A field split over
                        // several packed and unpacked runs therefore keeps every element in order.
                        int i = permissionId == null ? 0 : permissionId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(permissionId, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt32();
                            ++i;
                        }
                        permissionId = newArray;
                        input.popLimit(length);
                        break;
                    }
                    // Unrecognised tags are passed to the helper. A false result ends the parse
                    // the same way tag 0 does; otherwise reading continues with the next tag.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
            return MessageNano.mergeFrom(new RoleInfo(), data);
        }
        
        public static RoleInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new RoleInfo().mergeFrom(input);
        }
    }
    
    /**
     * Message with 26 fields numbered 1 to 26 in declaration order. Strings use wire type 2, and
     * every other field uses wire type 0.
     */
    public static final class ChannelInfo extends MessageNano {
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
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
                output.writeString(1, sid);
            }
            if (!asid.equals("")) {
                output.writeString(2, asid);
            }
            if (uid != 0L) {
                output.writeInt64(3, uid);
            }
            if (!name.equals("")) {
                output.writeString(4, name);
            }
            if (userLimit != 0) {
                output.writeInt32(5, userLimit);
            }
            if (logoIdx != 0) {
                output.writeInt32(6, logoIdx);
            }
            if (!logoUrl.equals("")) {
                output.writeString(7, logoUrl);
            }
            if (!tid.equals("")) {
                output.writeString(8, tid);
            }
            if (!pid.equals("")) {
                output.writeString(9, pid);
            }
            if (createTime != 0L) {
                output.writeInt64(10, createTime);
            }
            if (hasPassword) {
                output.writeBool(11, hasPassword);
            }
            if (style != 0) {
                output.writeInt32(12, style);
            }
            if (microTime != 0) {
                output.writeInt32(13, microTime);
            }
            if (isChannelTextDisabled) {
                output.writeBool(14, isChannelTextDisabled);
            }
            if (sendUrlTxt) {
                output.writeBool(15, sendUrlTxt);
            }
            if (memberSendUrlTxt) {
                output.writeBool(16, memberSendUrlTxt);
            }
            if (isTxtLimit) {
                output.writeBool(17, isTxtLimit);
            }
            if (txtLimitTime != 0) {
                output.writeInt32(18, txtLimitTime);
            }
            if (guestLimit) {
                output.writeBool(19, guestLimit);
            }
            if (guestVoice) {
                output.writeBool(20, guestVoice);
            }
            if (guestJoinMaixu) {
                output.writeBool(21, guestJoinMaixu);
            }
            if (guestWaitTime != 0) {
                output.writeInt32(22, guestWaitTime);
            }
            if (guestMaxTxtLen != 0) {
                output.writeInt32(23, guestMaxTxtLen);
            }
            if (guestTxtSpeed) {
                output.writeBool(24, guestTxtSpeed);
            }
            if (guestAccessLimit) {
                output.writeBool(25, guestAccessLimit);
            }
            if (sort != 0) {
                output.writeInt32(26, sort);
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
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (!asid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, asid);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, uid);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, name);
            }
            if (userLimit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, userLimit);
            }
            if (logoIdx != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, logoIdx);
            }
            if (!logoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, logoUrl);
            }
            if (!tid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, tid);
            }
            if (!pid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, pid);
            }
            if (createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, createTime);
            }
            if (hasPassword) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, hasPassword);
            }
            if (style != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, style);
            }
            if (microTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, microTime);
            }
            if (isChannelTextDisabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, isChannelTextDisabled);
            }
            if (sendUrlTxt) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, sendUrlTxt);
            }
            if (memberSendUrlTxt) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, memberSendUrlTxt);
            }
            if (isTxtLimit) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, isTxtLimit);
            }
            if (txtLimitTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, txtLimitTime);
            }
            if (guestLimit) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, guestLimit);
            }
            if (guestVoice) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, guestVoice);
            }
            if (guestJoinMaixu) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, guestJoinMaixu);
            }
            if (guestWaitTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, guestWaitTime);
            }
            if (guestMaxTxtLen != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, guestMaxTxtLen);
            }
            if (guestTxtSpeed) {
                size += CodedOutputByteBufferNano.computeBoolSize(24, guestTxtSpeed);
            }
            if (guestAccessLimit) {
                size += CodedOutputByteBufferNano.computeBoolSize(25, guestAccessLimit);
            }
            if (sort != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(26, sort);
            }
            return size;
        }
        
        @Override
        public ChannelInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Same merge rules as RoleInfo: a scalar that appears more than once keeps its last
            // value, and fields not present keep whatever they held before.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // String fields use wire type 2, so tag 10 is field 1 << 3 | 2 and tag 18 is
                    // field 2 << 3 | 2.
                    case 10: {
                        sid = input.readString();
                        break;
                    }
                    case 18: {
                        asid = input.readString();
                        break;
                    }
                    // Tag 24 is field 3 << 3 with wire type 0. uid and createTime go into long
                    // fields, while the other varint fields go into int fields.
                    case 24: {
                        uid = input.readInt64();
                        break;
                    }
                    case 34: {
                        name = input.readString();
                        break;
                    }
                    case 40: {
                        userLimit = input.readInt32();
                        break;
                    }
                    case 48: {
                        logoIdx = input.readInt32();
                        break;
                    }
                    case 58: {
                        logoUrl = input.readString();
                        break;
                    }
                    case 66: {
                        tid = input.readString();
                        break;
                    }
                    case 74: {
                        pid = input.readString();
                        break;
                    }
                    case 80: {
                        createTime = input.readInt64();
                        break;
                    }
                    case 88: {
                        hasPassword = input.readBool();
                        break;
                    }
                    case 96: {
                        style = input.readInt32();
                        break;
                    }
                    case 104: {
                        microTime = input.readInt32();
                        break;
                    }
                    case 112: {
                        isChannelTextDisabled = input.readBool();
                        break;
                    }
                    case 120: {
                        sendUrlTxt = input.readBool();
                        break;
                    }
                    // 128 is 16 << 3. It is the first tag in this message that needs two varint
                    // bytes, which is why field 16 costs one byte more of tag than fields 1 to 15.
                    case 128: {
                        memberSendUrlTxt = input.readBool();
                        break;
                    }
                    case 136: {
                        isTxtLimit = input.readBool();
                        break;
                    }
                    case 144: {
                        txtLimitTime = input.readInt32();
                        break;
                    }
                    case 152: {
                        guestLimit = input.readBool();
                        break;
                    }
                    case 160: {
                        guestVoice = input.readBool();
                        break;
                    }
                    case 168: {
                        guestJoinMaixu = input.readBool();
                        break;
                    }
                    case 176: {
                        guestWaitTime = input.readInt32();
                        break;
                    }
                    case 184: {
                        guestMaxTxtLen = input.readInt32();
                        break;
                    }
                    case 192: {
                        guestTxtSpeed = input.readBool();
                        break;
                    }
                    case 200: {
                        guestAccessLimit = input.readBool();
                        break;
                    }
                    // 208 is 26 << 3, the tag of the last field.
                    case 208: {
                        sort = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
        
        public static ChannelInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelInfo(), data);
        }
        
        public static ChannelInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ChannelInfo().mergeFrom(input);
        }
    }
}
