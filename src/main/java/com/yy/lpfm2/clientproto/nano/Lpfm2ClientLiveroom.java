/*
 * Defines protobuf nano messages that describe a live room, plus the request, response and
 * broadcast messages that carry it. LiveRoomInfo groups one ChannelLiveInfo with repeated
 * LivePublishInfo and InterconnectInfo entries. GetLiveRoomInfoResp, GetUserLivingRoomInfoResp and
 * UpdateLiveRoomInfoBroadcast each wrap one LiveRoomInfo. Every class follows the same cycle: the
 * constructor calls clear() to set defaults, writeTo emits only non-default fields in field-number
 * order, computeSerializedSize counts exactly those bytes, and mergeFrom reads tags until the
 * input ends. A tag in mergeFrom is the field number shifted left by three, OR'd with the wire
 * type, so 18 means field 2, length-delimited.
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
 * liveroom 消息
 */
public interface Lpfm2ClientLiveroom {

    /**
     * Room snapshot with an optional ChannelLiveInfo as field 1, publish entries as repeated field
     * 2 and interconnect entries as repeated field 3. After clear() the arrays are shared empty
     * arrays, not null, so readers can iterate them without a null check.
     */
    final class LiveRoomInfo extends MessageNano {
        /**
         * Zero-length array cached for emptyArray(); it is volatile so the double-checked lazy
         * initialisation publishes a fully built array to other threads.
         */
        private static volatile LiveRoomInfo[] _emptyArray;
        public ChannelLiveInfo channelLiveInfo;
        public LivePublishInfo[] livePublishInfos;
        public InterconnectInfo[] interconnectInfos;

        /**
         * Returns one shared zero-length array and creates it on the first call. The second null
         * check inside the lock stops two racing threads from each creating one, so every caller
         * gets the same instance.
         */
        public static LiveRoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveRoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear(), so a new instance and a cleared one hold identical defaults.
         */
        public LiveRoomInfo() {
            clear();
        }

        /**
         * Restores every field to its default and returns this for chaining. Setting cachedSize to
         * -1 marks the size cached by getSerializedSize as stale, so it is recomputed on next use.
         */
        public LiveRoomInfo clear() {
            channelLiveInfo = null;
            // Repeated fields default to the shared empty array, so mergeFrom appends starting
            // from length 0 and writeTo writes nothing for them.
            livePublishInfos = com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveroom.LivePublishInfo.emptyArray();
            interconnectInfos = com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveroom.InterconnectInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 once, then one length-delimited record per non-null array element, each
         * with its own field tag. Null slots are skipped here and in computeSerializedSize alike,
         * which keeps the two consistent.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            Object element;
            if (this.channelLiveInfo != null) {
                output.writeMessage(1, this.channelLiveInfo);
            }
            if (this.livePublishInfos != null && this.livePublishInfos.length > 0) {
                for (i = 0; i < this.livePublishInfos.length; i++) {
                    element = this.livePublishInfos[i];
                    if (element != null) {
                        output.writeMessage(2, (MessageNano) element);
                    }
                }
            }
            if (this.interconnectInfos != null && this.interconnectInfos.length > 0) {
                for (i = 0; i < this.interconnectInfos.length; i++) {
                    element = this.interconnectInfos[i];
                    if (element != null) {
                        output.writeMessage(3, (MessageNano) element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo writes, field by field and with the same null checks.
         * The result is cached and used as the length prefix when this message is nested inside
         * another.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.channelLiveInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.channelLiveInfo);
            }
            if (this.livePublishInfos != null && this.livePublishInfos.length > 0) {
                for (int i = 0; i < this.livePublishInfos.length; i++) {
                    LivePublishInfo element = this.livePublishInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.interconnectInfos != null && this.interconnectInfos.length > 0) {
                for (int i = 0; i < this.interconnectInfos.length; i++) {
                    InterconnectInfo element = this.interconnectInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads fields until tag 0 and merges them into this instance. Field 1 merges into any
         * existing ChannelLiveInfo. Fields 2 and 3 append new elements after the ones already
         * present instead of replacing them.
         */
        public LiveRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input has no more bytes, so parsing ends normally.
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        // Reusing an existing instance means a second occurrence of field 1 merges
                        // into the first rather than replacing it.
                        if (this.channelLiveInfo == null) {
                            this.channelLiveInfo = new ChannelLiveInfo();
                        }
                        input.readMessage(this.channelLiveInfo);
                        break;
                    case 18:
                        int arrayLength;
                        // Counts how many consecutive records with tag 18 start at the current
                        // position, then rewinds, so the batch below can be read into an array
                        // that is sized only once.
                        int addedCount = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        if (this.livePublishInfos == null) {
                            arrayLength = 0;
                        } else {
                            arrayLength = this.livePublishInfos.length;
                        }
                        // Example: with 2 existing entries and 3 consecutive new records, the
                        // array has 5 slots. Slots 0 and 1 are copied, the loop fills slots 2 and
                        // 3, and slot 4 is filled after the loop.
                        LivePublishInfo[] newArray = new LivePublishInfo[(addedCount + arrayLength)];
                        if (arrayLength != 0) {
                            System.arraycopy(this.livePublishInfos, 0, newArray, 0, arrayLength);
                        }
                        // Stops one slot short of the end: each element inside the loop is
                        // followed by a readTag that consumes the tag 18 in front of the next
                        // element.
                        while (arrayLength < newArray.length - 1) {
                            newArray[arrayLength] = new LivePublishInfo();
                            input.readMessage(newArray[arrayLength]);
                            input.readTag();
                            arrayLength++;
                        }
                        // The last element of the batch is read without a following readTag, so
                        // the tag after the batch is left for the outer loop's readTag.
                        newArray[arrayLength] = new LivePublishInfo();
                        input.readMessage(newArray[arrayLength]);
                        // The field is reassigned only after every element has been read, so an
                        // IOException partway through leaves the previous array reference in
                        // place.
                        this.livePublishInfos = newArray;
                        break;
                    case 26:
                        int arrayLength2;
                        // Same batch read as for field 2, applied to interconnect entries with tag
                        // 26 (field 3, length-delimited).
                        int addedCount2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        if (this.interconnectInfos == null) {
                            arrayLength2 = 0;
                        } else {
                            arrayLength2 = this.interconnectInfos.length;
                        }
                        InterconnectInfo[] newArray2 = new InterconnectInfo[(addedCount2 + arrayLength2)];
                        if (arrayLength2 != 0) {
                            System.arraycopy(this.interconnectInfos, 0, newArray2, 0, arrayLength2);
                        }
                        while (arrayLength2 < newArray2.length - 1) {
                            newArray2[arrayLength2] = new InterconnectInfo();
                            input.readMessage(newArray2[arrayLength2]);
                            input.readTag();
                            arrayLength2++;
                        }
                        newArray2[arrayLength2] = new InterconnectInfo();
                        input.readMessage(newArray2[arrayLength2]);
                        this.interconnectInfos = newArray2;
                        break;
                    default:
                        // parseUnknownField skips fields this class does not know and returns
                        // false on an end-group tag, at which point parsing of this message stops.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static LiveRoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveRoomInfo(), data);
        }

        /**
         * Reads from a stream positioned at the start of this message's fields and stops at the
         * end of input or at an end-group tag.
         */
        public static LiveRoomInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveRoomInfo().mergeFrom(input);
        }
    }

    /**
     * One publisher entry with fields sid (1), user (2), mediaType (3), liveBzType (4), extend
     * (5), platform (6), streamAuthStatus (7) and publishType (8). The declaration order below
     * differs from the field numbers; serialization follows the numbers.
     */
    final class LivePublishInfo extends MessageNano {
        private static volatile LivePublishInfo[] _emptyArray;
        public Lpfm2ClientUser.UserInfo user;
        public String sid;
        public String extend;
        public int liveBzType;
        public int mediaType;
        public int platform;
        public int streamAuthStatus;
        public int publishType;

        public static LivePublishInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivePublishInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LivePublishInfo() {
            clear();
        }

        /**
         * Strings reset to "" and the nested user to null. writeTo and computeSerializedSize call
         * equals on sid and extend, so those two must stay non-null.
         */
        public LivePublishInfo clear() {
            user = null;
            sid = "";
            mediaType = 0;
            liveBzType = 0;
            extend = "";
            platform = 0;
            streamAuthStatus = 0;
            publishType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every field still at its default (empty string, null or 0), so a cleared instance
         * contributes no fields, and a reader's own clear() restores the same defaults.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.user != null) {
                output.writeMessage(2, this.user);
            }
            if (this.mediaType != 0) {
                output.writeInt32(3, this.mediaType);
            }
            if (this.liveBzType != 0) {
                output.writeInt32(4, this.liveBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(5, this.extend);
            }
            if (this.platform != 0) {
                output.writeInt32(6, this.platform);
            }
            if (this.streamAuthStatus != 0) {
                output.writeInt32(7, this.streamAuthStatus);
            }
            if (this.publishType != 0) {
                output.writeInt32(8, this.publishType);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition by condition; returning early on field 8 is the same as adding
         * it as the last term.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mediaType);
            }
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.liveBzType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.extend);
            }
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.platform);
            }
            if (this.streamAuthStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.streamAuthStatus);
            }
            if (this.publishType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(8, this.publishType);
            }
            return size;
        }

        public LivePublishInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        // readString decodes the length-delimited bytes as UTF-8 and replaces any
                        // earlier value, as the other scalar cases here also do.
                        this.sid = input.readString();
                        break;
                    case 18:
                        if (this.user == null) {
                            this.user = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    // Example: a wire value of 2 is stored, while 7 falls to the default branch
                    // and mediaType keeps what it held before, which is 0 after clear().
                    case 24:
                        // unknown enum values are ignored
                        int mediaTypeValue = input.readInt32();
                        switch (mediaTypeValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.mediaType = mediaTypeValue;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 32:
                        // Unlike mediaType, this field and the int fields below accept any int32
                        // without a range check.
                        this.liveBzType = input.readInt32();
                        break;
                    case 42:
                        this.extend = input.readString();
                        break;
                    case 48:
                        this.platform = input.readInt32();
                        break;
                    case 56:
                        this.streamAuthStatus = input.readInt32();
                        break;
                    case 64:
                        this.publishType = input.readInt32();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static LivePublishInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LivePublishInfo(), data);
        }

        public static LivePublishInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LivePublishInfo().mergeFrom(input);
        }
    }

    /**
     * One interconnect entry with fields sid (1), user (2), interconnectBzType (3), extend (4) and
     * connectId (5). Extend is field 4 here but field 5 in LivePublishInfo, so the two messages do
     * not share a wire layout.
     */
    final class InterconnectInfo extends MessageNano {
        private static volatile InterconnectInfo[] _emptyArray;
        public Lpfm2ClientUser.UserInfo user;
        public String sid;
        public int interconnectBzType;
        public String extend;
        public String connectId;

        public static InterconnectInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InterconnectInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InterconnectInfo() {
            clear();
        }

        /**
         * As in LivePublishInfo, the three strings start as "" and must stay non-null, because
         * writeTo and computeSerializedSize call equals on them.
         */
        public InterconnectInfo clear() {
            sid = "";
            user = null;
            interconnectBzType = 0;
            extend = "";
            connectId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in number order and omits defaults. The same conditions appear in
         * computeSerializedSize, so the two must change together.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.user != null) {
                output.writeMessage(2, this.user);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(4, this.extend);
            }
            if (!this.connectId.equals("")) {
                output.writeString(5, this.connectId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.extend);
            }
            if (!this.connectId.equals("")) {
                // Returning early for the last field is equivalent to adding it to size and
                // falling through.
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.connectId);
            }
            return size;
        }

        /**
         * Each string or int case overwrites the previous value, while the user message merges
         * into an existing instance if one is present.
         */
        public InterconnectInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 18:
                        if (this.user == null) {
                            this.user = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    case 24:
                        // No range check, so any int32 from the wire is kept as it is.
                        this.interconnectBzType = input.readInt32();
                        break;
                    // 34 is field 4 with wire type 2, which holds extend here; 42 below is field
                    // 5, connectId.
                    case 34:
                        this.extend = input.readString();
                        break;
                    case 42:
                        this.connectId = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static InterconnectInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InterconnectInfo(), data);
        }

        public static InterconnectInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InterconnectInfo().mergeFrom(input);
        }
    }

    /**
     * Channel-level live state with fields owUser (1), sid (2), title (3), uploadCoverUrl (4),
     * liveStartTime and liveEndTime as int64 (5, 6), liveStatus (7), liveBzType (8), and
     * channelExtend, a string-to-string map (9).
     */
    final class ChannelLiveInfo extends MessageNano {
        private static volatile ChannelLiveInfo[] _emptyArray;
        public Lpfm2ClientUser.UserInfo owUser;
        public String sid;
        public String title;
        public String uploadCoverUrl;
        public long liveStartTime;
        public long liveEndTime;
        public int liveStatus;
        public int liveBzType;
        public Map<String, String> channelExtend;

        public static ChannelLiveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelLiveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelLiveInfo() {
            clear();
        }

        public ChannelLiveInfo clear() {
            owUser = null;
            sid = "";
            title = "";
            uploadCoverUrl = "";
            liveStartTime = 0;
            liveEndTime = 0;
            liveStatus = 0;
            liveBzType = 0;
            // The map defaults to null, not to an empty map. writeTo and computeSerializedSize
            // skip it when null, and mergeFrom creates it when the first entry arrives.
            channelExtend = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.owUser != null) {
                output.writeMessage(1, this.owUser);
            }
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.uploadCoverUrl.equals("")) {
                output.writeString(4, this.uploadCoverUrl);
            }
            // int64 values use varint encoding: 0 is omitted, a positive value takes one byte per
            // seven significant bits, and a negative value takes ten bytes.
            if (this.liveStartTime != 0) {
                output.writeInt64(5, this.liveStartTime);
            }
            if (this.liveEndTime != 0) {
                output.writeInt64(6, this.liveEndTime);
            }
            if (this.liveStatus != 0) {
                output.writeInt32(7, this.liveStatus);
            }
            if (this.liveBzType != 0) {
                output.writeInt32(8, this.liveBzType);
            }
            if (this.channelExtend != null) {
                // Writes each map entry as its own length-delimited record with field number 9.
                // The two trailing 9s give the key and value types, string in the protobuf type
                // numbering, matching Map<String, String>.
                InternalNano.serializeMapField(output, this.channelExtend, 9, 9, 9);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.owUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.owUser);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.uploadCoverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.uploadCoverUrl);
            }
            if (this.liveStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.liveStartTime);
            }
            if (this.liveEndTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.liveEndTime);
            }
            if (this.liveStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.liveStatus);
            }
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.liveBzType);
            }
            if (this.channelExtend != null) {
                // Uses the same field and type numbers as serializeMapField in writeTo; if the
                // map's types change, both calls must change together or the cached size will not
                // match the written bytes.
                return size + InternalNano.computeMapFieldSize(this.channelExtend, 9, 9, 9);
            }
            return size;
        }

        public ChannelLiveInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Fetched once per call and passed to every map-entry read, so the map is created
            // through this factory only when the first entry arrives.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        if (this.owUser == null) {
                            this.owUser = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.owUser);
                        break;
                    case 18:
                        this.sid = input.readString();
                        break;
                    case 26:
                        this.title = input.readString();
                        break;
                    case 34:
                        this.uploadCoverUrl = input.readString();
                        break;
                    case 40:
                        this.liveStartTime = input.readInt64();
                        break;
                    case 48:
                        this.liveEndTime = input.readInt64();
                        break;
                    // Example: a wire value of 0 or 1 is stored, while 2 is dropped and liveStatus
                    // keeps its previous value.
                    case 56:
                        // unknown enum values are ignored
                        int liveStatusValue = input.readInt32();
                        switch (liveStatusValue) {
                            case 0:
                            case 1:
                                this.liveStatus = liveStatusValue;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 64:
                        this.liveBzType = input.readInt32();
                        break;
                    case 74:
                        // Reads one map entry, with the key as entry field 1 (tag 10) and the
                        // value as entry field 2 (tag 18), both strings; null is passed because
                        // string values need no message template. The entry is put into the map,
                        // so a repeated key overwrites the earlier value, and the map, possibly
                        // newly created, is stored back.
                        this.channelExtend = InternalNano.mergeMapEntry(input, this.channelExtend, mapFactory, 9, 9, null, 10, 18);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static ChannelLiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelLiveInfo(), data);
        }

        public static ChannelLiveInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelLiveInfo().mergeFrom(input);
        }
    }

    /**
     * Request carrying only the room sid as field 1. An empty sid is left out of the bytes, and
     * the receiver then sees its default "".
     */
    final class GetLiveRoomInfoReq extends MessageNano {
        private static volatile GetLiveRoomInfoReq[] _emptyArray;
        public String sid;

        public static GetLiveRoomInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveRoomInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetLiveRoomInfoReq() {
            clear();
        }

        public GetLiveRoomInfoReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes nothing when sid is "", giving an empty message body.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            return size;
        }

        /**
         * Tag 10 is field 1, length-delimited; any other tag goes through parseUnknownField.
         */
        public GetLiveRoomInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        this.sid = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetLiveRoomInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetLiveRoomInfoReq(), data);
        }

        public static GetLiveRoomInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetLiveRoomInfoReq().mergeFrom(input);
        }
    }

    /**
     * Response pairing a BaseResp (field 1) with the room snapshot (field 2). Both are null after
     * clear() and stay null when absent from the input, so readers must null-check them.
     */
    final class GetLiveRoomInfoResp extends MessageNano {
        private static volatile GetLiveRoomInfoResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public LiveRoomInfo liveRoomInfo;

        public static GetLiveRoomInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveRoomInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetLiveRoomInfoResp() {
            clear();
        }

        public GetLiveRoomInfoResp clear() {
            baseResp = null;
            liveRoomInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * writeMessage writes each nested message after a length prefix taken from that message's
         * serialized size.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.liveRoomInfo != null) {
                output.writeMessage(2, this.liveRoomInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.liveRoomInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.liveRoomInfo);
            }
            return size;
        }

        /**
         * A nested message that appears more than once merges into the existing instance rather
         * than replacing it.
         */
        public GetLiveRoomInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        if (this.liveRoomInfo == null) {
                            this.liveRoomInfo = new LiveRoomInfo();
                        }
                        input.readMessage(this.liveRoomInfo);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetLiveRoomInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetLiveRoomInfoResp(), data);
        }

        public static GetLiveRoomInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetLiveRoomInfoResp().mergeFrom(input);
        }
    }

    /**
     * Request keyed by a user id, sent as int64 field 1 and omitted when 0.
     */
    final class GetUserLivingRoomInfoReq extends MessageNano {
        private static volatile GetUserLivingRoomInfoReq[] _emptyArray;
        public long uid;

        public static GetUserLivingRoomInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserLivingRoomInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserLivingRoomInfoReq() {
            clear();
        }

        public GetUserLivingRoomInfoReq clear() {
            uid = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        /**
         * Example: a uid of 1 costs one tag byte plus one varint byte, 2 bytes in total, while a
         * uid of 0 adds nothing.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        public GetUserLivingRoomInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is field 1 with wire type 0 (varint).
                    case 8:
                        this.uid = input.readInt64();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetUserLivingRoomInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserLivingRoomInfoReq(), data);
        }

        public static GetUserLivingRoomInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserLivingRoomInfoReq().mergeFrom(input);
        }
    }

    /**
     * Has the same field numbers and types as GetLiveRoomInfoResp, so bytes written by either one
     * parse as the other.
     */
    final class GetUserLivingRoomInfoResp extends MessageNano {
        private static volatile GetUserLivingRoomInfoResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public LiveRoomInfo liveRoomInfo;

        public static GetUserLivingRoomInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserLivingRoomInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserLivingRoomInfoResp() {
            clear();
        }

        public GetUserLivingRoomInfoResp clear() {
            baseResp = null;
            liveRoomInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Field order and default-skipping match GetLiveRoomInfoResp exactly, which keeps the two
         * encodings identical.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.liveRoomInfo != null) {
                output.writeMessage(2, this.liveRoomInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.liveRoomInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.liveRoomInfo);
            }
            return size;
        }

        /**
         * Follows the same merge rules as GetLiveRoomInfoResp: nested messages merge into existing
         * instances, and unknown fields are skipped.
         */
        public GetUserLivingRoomInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        if (this.liveRoomInfo == null) {
                            this.liveRoomInfo = new LiveRoomInfo();
                        }
                        input.readMessage(this.liveRoomInfo);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetUserLivingRoomInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserLivingRoomInfoResp(), data);
        }

        public static GetUserLivingRoomInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUserLivingRoomInfoResp().mergeFrom(input);
        }
    }

    /**
     * Pushed room update carrying an int64 timestamp (field 1, omitted when 0) and the room
     * snapshot (field 2).
     */
    final class UpdateLiveRoomInfoBroadcast extends MessageNano {
        private static volatile UpdateLiveRoomInfoBroadcast[] _emptyArray;
        public long timestamp;
        public LiveRoomInfo liveRoomInfo;

        public static UpdateLiveRoomInfoBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateLiveRoomInfoBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateLiveRoomInfoBroadcast() {
            clear();
        }

        public UpdateLiveRoomInfoBroadcast clear() {
            timestamp = 0;
            liveRoomInfo = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.liveRoomInfo != null) {
                output.writeMessage(2, this.liveRoomInfo);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo: a timestamp of 0 is neither written nor counted, and a null
         * liveRoomInfo adds nothing.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.liveRoomInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.liveRoomInfo);
            }
            return size;
        }

        public UpdateLiveRoomInfoBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // 8 is field 1 as a varint; readInt64 keeps the full 64-bit value.
                    case 8:
                        this.timestamp = input.readInt64();
                        break;
                    // 18 is field 2, length-delimited; as in the responses, liveRoomInfo stays
                    // null unless this field is present.
                    case 18:
                        if (this.liveRoomInfo == null) {
                            this.liveRoomInfo = new LiveRoomInfo();
                        }
                        input.readMessage(this.liveRoomInfo);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Builds a new instance from a complete byte array, so earlier state never leaks in,
         * unlike calling mergeFrom on an existing object.
         */
        public static UpdateLiveRoomInfoBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateLiveRoomInfoBroadcast(), data);
        }

        public static UpdateLiveRoomInfoBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpdateLiveRoomInfoBroadcast().mergeFrom(input);
        }
    }
}
