// Stand-in for the live kit's stream messages (protobuf-nano, javanano 3.1.0 form); field numbers are this stand-in's own, no caller shows them.
package com.yy.livekit.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public interface StreamCliMsg2C {
    public static final class ChannelStreamInfo extends MessageNano {
        private static volatile ChannelStreamInfo[] _emptyArray;

        public long version;
        public Stream[] streams;

        public static ChannelStreamInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelStreamInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelStreamInfo() {
            clear();
        }

        public ChannelStreamInfo clear() {
            version = 0L;
            streams = Stream.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0L) output.writeInt64(1, version);
            if (streams != null) for (Stream e : streams) if (e != null) output.writeMessage(2, e);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, version);
            if (streams != null) for (Stream e : streams) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(2, e);
            return size;
        }

        @Override
        public ChannelStreamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        version = input.readInt64();
                        break;
                    }
                    case 18: {
                        int i = streams == null ? 0 : streams.length;
                        Stream[] grown = new Stream[i + 1];
                        if (i != 0) System.arraycopy(streams, 0, grown, 0, i);
                        grown[i] = new Stream();
                        input.readMessage(grown[i]);
                        streams = grown;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class Stream extends MessageNano {
        private static volatile Stream[] _emptyArray;

        public String streamName;
        public int appid;
        public int bid;
        public int uid;
        public String cid;
        public int sid;
        public int micNo;
        public String json;
        public String audioVideoGroup;
        public String metadata;
        public String streamGroup;
        public int mix;
        public String extend;
        public int type;
        public int ver;
        public int gear;
        public int mixGroupNo;
        public int mediaType;
        public int streamType;
        public int subType;
        public int preferredPair;
        public int pair;
        public String description;

        public static Stream[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Stream[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Stream() {
            clear();
        }

        public Stream clear() {
            streamName = "";
            appid = 0;
            bid = 0;
            uid = 0;
            cid = "";
            sid = 0;
            micNo = 0;
            json = "";
            audioVideoGroup = "";
            metadata = "";
            streamGroup = "";
            mix = 0;
            extend = "";
            type = 0;
            ver = 0;
            gear = 0;
            mixGroupNo = 0;
            mediaType = 0;
            streamType = 0;
            subType = 0;
            preferredPair = 0;
            pair = 0;
            description = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!streamName.equals("")) output.writeString(1, streamName);
            if (appid != 0) output.writeInt32(2, appid);
            if (bid != 0) output.writeInt32(3, bid);
            if (uid != 0) output.writeInt32(4, uid);
            if (!cid.equals("")) output.writeString(5, cid);
            if (sid != 0) output.writeInt32(6, sid);
            if (micNo != 0) output.writeInt32(7, micNo);
            if (!json.equals("")) output.writeString(8, json);
            if (!audioVideoGroup.equals("")) output.writeString(9, audioVideoGroup);
            if (!metadata.equals("")) output.writeString(10, metadata);
            if (!streamGroup.equals("")) output.writeString(11, streamGroup);
            if (mix != 0) output.writeInt32(12, mix);
            if (!extend.equals("")) output.writeString(13, extend);
            if (type != 0) output.writeInt32(14, type);
            if (ver != 0) output.writeInt32(15, ver);
            if (gear != 0) output.writeInt32(16, gear);
            if (mixGroupNo != 0) output.writeInt32(17, mixGroupNo);
            if (mediaType != 0) output.writeInt32(18, mediaType);
            if (streamType != 0) output.writeInt32(19, streamType);
            if (subType != 0) output.writeInt32(20, subType);
            if (preferredPair != 0) output.writeInt32(21, preferredPair);
            if (pair != 0) output.writeInt32(22, pair);
            if (!description.equals("")) output.writeString(23, description);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!streamName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, streamName);
            if (appid != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, appid);
            if (bid != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, bid);
            if (uid != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, uid);
            if (!cid.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, cid);
            if (sid != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, sid);
            if (micNo != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, micNo);
            if (!json.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, json);
            if (!audioVideoGroup.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, audioVideoGroup);
            if (!metadata.equals("")) size += CodedOutputByteBufferNano.computeStringSize(10, metadata);
            if (!streamGroup.equals("")) size += CodedOutputByteBufferNano.computeStringSize(11, streamGroup);
            if (mix != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, mix);
            if (!extend.equals("")) size += CodedOutputByteBufferNano.computeStringSize(13, extend);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(14, type);
            if (ver != 0) size += CodedOutputByteBufferNano.computeInt32Size(15, ver);
            if (gear != 0) size += CodedOutputByteBufferNano.computeInt32Size(16, gear);
            if (mixGroupNo != 0) size += CodedOutputByteBufferNano.computeInt32Size(17, mixGroupNo);
            if (mediaType != 0) size += CodedOutputByteBufferNano.computeInt32Size(18, mediaType);
            if (streamType != 0) size += CodedOutputByteBufferNano.computeInt32Size(19, streamType);
            if (subType != 0) size += CodedOutputByteBufferNano.computeInt32Size(20, subType);
            if (preferredPair != 0) size += CodedOutputByteBufferNano.computeInt32Size(21, preferredPair);
            if (pair != 0) size += CodedOutputByteBufferNano.computeInt32Size(22, pair);
            if (!description.equals("")) size += CodedOutputByteBufferNano.computeStringSize(23, description);
            return size;
        }

        @Override
        public Stream mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        streamName = input.readString();
                        break;
                    }
                    case 16: {
                        appid = input.readInt32();
                        break;
                    }
                    case 24: {
                        bid = input.readInt32();
                        break;
                    }
                    case 32: {
                        uid = input.readInt32();
                        break;
                    }
                    case 42: {
                        cid = input.readString();
                        break;
                    }
                    case 48: {
                        sid = input.readInt32();
                        break;
                    }
                    case 56: {
                        micNo = input.readInt32();
                        break;
                    }
                    case 66: {
                        json = input.readString();
                        break;
                    }
                    case 74: {
                        audioVideoGroup = input.readString();
                        break;
                    }
                    case 82: {
                        metadata = input.readString();
                        break;
                    }
                    case 90: {
                        streamGroup = input.readString();
                        break;
                    }
                    case 96: {
                        mix = input.readInt32();
                        break;
                    }
                    case 106: {
                        extend = input.readString();
                        break;
                    }
                    case 112: {
                        type = input.readInt32();
                        break;
                    }
                    case 120: {
                        ver = input.readInt32();
                        break;
                    }
                    case 128: {
                        gear = input.readInt32();
                        break;
                    }
                    case 136: {
                        mixGroupNo = input.readInt32();
                        break;
                    }
                    case 144: {
                        mediaType = input.readInt32();
                        break;
                    }
                    case 152: {
                        streamType = input.readInt32();
                        break;
                    }
                    case 160: {
                        subType = input.readInt32();
                        break;
                    }
                    case 168: {
                        preferredPair = input.readInt32();
                        break;
                    }
                    case 176: {
                        pair = input.readInt32();
                        break;
                    }
                    case 186: {
                        description = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class VisibilityRule extends MessageNano {
        private static volatile VisibilityRule[] _emptyArray;

        public FieldRegion typeRegion;
        public FieldRegion mix;
        public FieldRegion gear;
        public ObjectRegion jsonRegion;
        public FieldRegion mediaTypeRegion;
        public FieldRegion streamTypeRegion;
        public FieldRegion subTypeRegion;

        public static VisibilityRule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VisibilityRule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VisibilityRule() {
            clear();
        }

        public VisibilityRule clear() {
            typeRegion = null;
            mix = null;
            gear = null;
            jsonRegion = null;
            mediaTypeRegion = null;
            streamTypeRegion = null;
            subTypeRegion = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (typeRegion != null) output.writeMessage(1, typeRegion);
            if (mix != null) output.writeMessage(2, mix);
            if (gear != null) output.writeMessage(3, gear);
            if (jsonRegion != null) output.writeMessage(4, jsonRegion);
            if (mediaTypeRegion != null) output.writeMessage(5, mediaTypeRegion);
            if (streamTypeRegion != null) output.writeMessage(6, streamTypeRegion);
            if (subTypeRegion != null) output.writeMessage(7, subTypeRegion);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (typeRegion != null) size += CodedOutputByteBufferNano.computeMessageSize(1, typeRegion);
            if (mix != null) size += CodedOutputByteBufferNano.computeMessageSize(2, mix);
            if (gear != null) size += CodedOutputByteBufferNano.computeMessageSize(3, gear);
            if (jsonRegion != null) size += CodedOutputByteBufferNano.computeMessageSize(4, jsonRegion);
            if (mediaTypeRegion != null) size += CodedOutputByteBufferNano.computeMessageSize(5, mediaTypeRegion);
            if (streamTypeRegion != null) size += CodedOutputByteBufferNano.computeMessageSize(6, streamTypeRegion);
            if (subTypeRegion != null) size += CodedOutputByteBufferNano.computeMessageSize(7, subTypeRegion);
            return size;
        }

        @Override
        public VisibilityRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (typeRegion == null) typeRegion = new FieldRegion();
                        input.readMessage(typeRegion);
                        break;
                    }
                    case 18: {
                        if (mix == null) mix = new FieldRegion();
                        input.readMessage(mix);
                        break;
                    }
                    case 26: {
                        if (gear == null) gear = new FieldRegion();
                        input.readMessage(gear);
                        break;
                    }
                    case 34: {
                        if (jsonRegion == null) jsonRegion = new ObjectRegion();
                        input.readMessage(jsonRegion);
                        break;
                    }
                    case 42: {
                        if (mediaTypeRegion == null) mediaTypeRegion = new FieldRegion();
                        input.readMessage(mediaTypeRegion);
                        break;
                    }
                    case 50: {
                        if (streamTypeRegion == null) streamTypeRegion = new FieldRegion();
                        input.readMessage(streamTypeRegion);
                        break;
                    }
                    case 58: {
                        if (subTypeRegion == null) subTypeRegion = new FieldRegion();
                        input.readMessage(subTypeRegion);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class FieldRegion extends MessageNano {
        private static volatile FieldRegion[] _emptyArray;

        public IntegerRegion intRegion;
        public StringRegion stringRegion;
        public ObjectRegion objectRegion;
        public int regionType;

        public static FieldRegion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FieldRegion[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FieldRegion() {
            clear();
        }

        public FieldRegion clear() {
            intRegion = null;
            stringRegion = null;
            objectRegion = null;
            regionType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (intRegion != null) output.writeMessage(1, intRegion);
            if (stringRegion != null) output.writeMessage(2, stringRegion);
            if (objectRegion != null) output.writeMessage(3, objectRegion);
            if (regionType != 0) output.writeInt32(4, regionType);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (intRegion != null) size += CodedOutputByteBufferNano.computeMessageSize(1, intRegion);
            if (stringRegion != null) size += CodedOutputByteBufferNano.computeMessageSize(2, stringRegion);
            if (objectRegion != null) size += CodedOutputByteBufferNano.computeMessageSize(3, objectRegion);
            if (regionType != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, regionType);
            return size;
        }

        @Override
        public FieldRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (intRegion == null) intRegion = new IntegerRegion();
                        input.readMessage(intRegion);
                        break;
                    }
                    case 18: {
                        if (stringRegion == null) stringRegion = new StringRegion();
                        input.readMessage(stringRegion);
                        break;
                    }
                    case 26: {
                        if (objectRegion == null) objectRegion = new ObjectRegion();
                        input.readMessage(objectRegion);
                        break;
                    }
                    case 32: {
                        regionType = input.readInt32();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class IntegerRegion extends MessageNano {
        private static volatile IntegerRegion[] _emptyArray;

        public IntegerSet valueSet;
        public IntegerRange range;

        public static IntegerRegion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IntegerRegion[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IntegerRegion() {
            clear();
        }

        public IntegerRegion clear() {
            valueSet = null;
            range = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (valueSet != null) output.writeMessage(1, valueSet);
            if (range != null) output.writeMessage(2, range);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (valueSet != null) size += CodedOutputByteBufferNano.computeMessageSize(1, valueSet);
            if (range != null) size += CodedOutputByteBufferNano.computeMessageSize(2, range);
            return size;
        }

        @Override
        public IntegerRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (valueSet == null) valueSet = new IntegerSet();
                        input.readMessage(valueSet);
                        break;
                    }
                    case 18: {
                        if (range == null) range = new IntegerRange();
                        input.readMessage(range);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class IntegerSet extends MessageNano {
        private static volatile IntegerSet[] _emptyArray;

        public int[] values;

        public static IntegerSet[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IntegerSet[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IntegerSet() {
            clear();
        }

        public IntegerSet clear() {
            values = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (values != null) for (int e : values) output.writeInt32(1, e);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (values != null) for (int e : values) size += CodedOutputByteBufferNano.computeInt32Size(1, e);
            return size;
        }

        @Override
        public IntegerSet mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        int i = values == null ? 0 : values.length;
                        int[] grown = new int[i + 1];
                        if (i != 0) System.arraycopy(values, 0, grown, 0, i);
                        grown[i] = input.readInt32();
                        values = grown;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class IntegerRange extends MessageNano {
        private static volatile IntegerRange[] _emptyArray;

        public int min;
        public int max;

        public static IntegerRange[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IntegerRange[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IntegerRange() {
            clear();
        }

        public IntegerRange clear() {
            min = 0;
            max = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (min != 0) output.writeInt32(1, min);
            if (max != 0) output.writeInt32(2, max);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (min != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, min);
            if (max != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, max);
            return size;
        }

        @Override
        public IntegerRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        min = input.readInt32();
                        break;
                    }
                    case 16: {
                        max = input.readInt32();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StringRegion extends MessageNano {
        private static volatile StringRegion[] _emptyArray;

        public String[] values;

        public static StringRegion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StringRegion[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StringRegion() {
            clear();
        }

        public StringRegion clear() {
            values = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (values != null) for (String e : values) if (e != null) output.writeString(1, e);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (values != null) for (String e : values) if (e != null) size += CodedOutputByteBufferNano.computeStringSize(1, e);
            return size;
        }

        @Override
        public StringRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int i = values == null ? 0 : values.length;
                        String[] grown = new String[i + 1];
                        if (i != 0) System.arraycopy(values, 0, grown, 0, i);
                        grown[i] = input.readString();
                        values = grown;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class ObjectRegion extends MessageNano {
        private static volatile ObjectRegion[] _emptyArray;

        public Map<String, FieldRegion> fields;

        public static ObjectRegion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ObjectRegion[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ObjectRegion() {
            clear();
        }

        public ObjectRegion clear() {
            fields = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (fields != null) InternalNano.serializeMapField(output, fields, 1, 9, 11);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (fields != null) size += InternalNano.computeMapFieldSize(fields, 1, 9, 11);
            return size;
        }

        @Override
        public ObjectRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        fields = InternalNano.mergeMapEntry(input, fields, mapFactory, 9, 11, new FieldRegion(), 10, 18);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class ClientAttribute extends MessageNano {
        private static volatile ClientAttribute[] _emptyArray;

        public int supportH265;
        public String cpu;
        public String cpuFrequency;
        public String graphicsCard;
        public String deviceMemory;
        public String terminalType;
        public String model;
        public String os;
        public String osVersion;
        public String sdkVersion;
        public String business;
        public String appVersion;
        public String sceneId;
        public String height;
        public String width;
        public int attributeVersion;
        public String hardware;
        public String glVersion;
        public String totalRam;
        public String videoQuality;
        public Map<Integer, Integer> gearEncoderConf;

        public static ClientAttribute[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientAttribute[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientAttribute() {
            clear();
        }

        public ClientAttribute clear() {
            supportH265 = 0;
            cpu = "";
            cpuFrequency = "";
            graphicsCard = "";
            deviceMemory = "";
            terminalType = "";
            model = "";
            os = "";
            osVersion = "";
            sdkVersion = "";
            business = "";
            appVersion = "";
            sceneId = "";
            height = "";
            width = "";
            attributeVersion = 0;
            hardware = "";
            glVersion = "";
            totalRam = "";
            videoQuality = "";
            gearEncoderConf = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (supportH265 != 0) output.writeInt32(1, supportH265);
            if (!cpu.equals("")) output.writeString(2, cpu);
            if (!cpuFrequency.equals("")) output.writeString(3, cpuFrequency);
            if (!graphicsCard.equals("")) output.writeString(4, graphicsCard);
            if (!deviceMemory.equals("")) output.writeString(5, deviceMemory);
            if (!terminalType.equals("")) output.writeString(6, terminalType);
            if (!model.equals("")) output.writeString(7, model);
            if (!os.equals("")) output.writeString(8, os);
            if (!osVersion.equals("")) output.writeString(9, osVersion);
            if (!sdkVersion.equals("")) output.writeString(10, sdkVersion);
            if (!business.equals("")) output.writeString(11, business);
            if (!appVersion.equals("")) output.writeString(12, appVersion);
            if (!sceneId.equals("")) output.writeString(13, sceneId);
            if (!height.equals("")) output.writeString(14, height);
            if (!width.equals("")) output.writeString(15, width);
            if (attributeVersion != 0) output.writeInt32(16, attributeVersion);
            if (!hardware.equals("")) output.writeString(17, hardware);
            if (!glVersion.equals("")) output.writeString(18, glVersion);
            if (!totalRam.equals("")) output.writeString(19, totalRam);
            if (!videoQuality.equals("")) output.writeString(20, videoQuality);
            if (gearEncoderConf != null) InternalNano.serializeMapField(output, gearEncoderConf, 21, 5, 5);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (supportH265 != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, supportH265);
            if (!cpu.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, cpu);
            if (!cpuFrequency.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, cpuFrequency);
            if (!graphicsCard.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, graphicsCard);
            if (!deviceMemory.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, deviceMemory);
            if (!terminalType.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, terminalType);
            if (!model.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, model);
            if (!os.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, os);
            if (!osVersion.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, osVersion);
            if (!sdkVersion.equals("")) size += CodedOutputByteBufferNano.computeStringSize(10, sdkVersion);
            if (!business.equals("")) size += CodedOutputByteBufferNano.computeStringSize(11, business);
            if (!appVersion.equals("")) size += CodedOutputByteBufferNano.computeStringSize(12, appVersion);
            if (!sceneId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(13, sceneId);
            if (!height.equals("")) size += CodedOutputByteBufferNano.computeStringSize(14, height);
            if (!width.equals("")) size += CodedOutputByteBufferNano.computeStringSize(15, width);
            if (attributeVersion != 0) size += CodedOutputByteBufferNano.computeInt32Size(16, attributeVersion);
            if (!hardware.equals("")) size += CodedOutputByteBufferNano.computeStringSize(17, hardware);
            if (!glVersion.equals("")) size += CodedOutputByteBufferNano.computeStringSize(18, glVersion);
            if (!totalRam.equals("")) size += CodedOutputByteBufferNano.computeStringSize(19, totalRam);
            if (!videoQuality.equals("")) size += CodedOutputByteBufferNano.computeStringSize(20, videoQuality);
            if (gearEncoderConf != null) size += InternalNano.computeMapFieldSize(gearEncoderConf, 21, 5, 5);
            return size;
        }

        @Override
        public ClientAttribute mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        supportH265 = input.readInt32();
                        break;
                    }
                    case 18: {
                        cpu = input.readString();
                        break;
                    }
                    case 26: {
                        cpuFrequency = input.readString();
                        break;
                    }
                    case 34: {
                        graphicsCard = input.readString();
                        break;
                    }
                    case 42: {
                        deviceMemory = input.readString();
                        break;
                    }
                    case 50: {
                        terminalType = input.readString();
                        break;
                    }
                    case 58: {
                        model = input.readString();
                        break;
                    }
                    case 66: {
                        os = input.readString();
                        break;
                    }
                    case 74: {
                        osVersion = input.readString();
                        break;
                    }
                    case 82: {
                        sdkVersion = input.readString();
                        break;
                    }
                    case 90: {
                        business = input.readString();
                        break;
                    }
                    case 98: {
                        appVersion = input.readString();
                        break;
                    }
                    case 106: {
                        sceneId = input.readString();
                        break;
                    }
                    case 114: {
                        height = input.readString();
                        break;
                    }
                    case 122: {
                        width = input.readString();
                        break;
                    }
                    case 128: {
                        attributeVersion = input.readInt32();
                        break;
                    }
                    case 138: {
                        hardware = input.readString();
                        break;
                    }
                    case 146: {
                        glVersion = input.readString();
                        break;
                    }
                    case 154: {
                        totalRam = input.readString();
                        break;
                    }
                    case 162: {
                        videoQuality = input.readString();
                        break;
                    }
                    case 170: {
                        gearEncoderConf = InternalNano.mergeMapEntry(input, gearEncoderConf, mapFactory, 5, 5, null, 8, 16);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamsQueryRequest extends MessageNano {
        private static volatile StreamsQueryRequest[] _emptyArray;

        public int appId;
        public int uid;
        public int topSid;
        public int subSid;
        public int sceneId;
        public long seq;
        public AvpRequest avpRequest;
        public ClientAttribute clientAttribute;

        public static StreamsQueryRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamsQueryRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamsQueryRequest() {
            clear();
        }

        public StreamsQueryRequest clear() {
            appId = 0;
            uid = 0;
            topSid = 0;
            subSid = 0;
            sceneId = 0;
            seq = 0L;
            avpRequest = null;
            clientAttribute = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (appId != 0) output.writeInt32(1, appId);
            if (uid != 0) output.writeInt32(2, uid);
            if (topSid != 0) output.writeInt32(3, topSid);
            if (subSid != 0) output.writeInt32(4, subSid);
            if (sceneId != 0) output.writeInt32(5, sceneId);
            if (seq != 0L) output.writeInt64(6, seq);
            if (avpRequest != null) output.writeMessage(7, avpRequest);
            if (clientAttribute != null) output.writeMessage(8, clientAttribute);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, appId);
            if (uid != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, uid);
            if (topSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, topSid);
            if (subSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, subSid);
            if (sceneId != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, sceneId);
            if (seq != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, seq);
            if (avpRequest != null) size += CodedOutputByteBufferNano.computeMessageSize(7, avpRequest);
            if (clientAttribute != null) size += CodedOutputByteBufferNano.computeMessageSize(8, clientAttribute);
            return size;
        }

        @Override
        public StreamsQueryRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        appId = input.readInt32();
                        break;
                    }
                    case 16: {
                        uid = input.readInt32();
                        break;
                    }
                    case 24: {
                        topSid = input.readInt32();
                        break;
                    }
                    case 32: {
                        subSid = input.readInt32();
                        break;
                    }
                    case 40: {
                        sceneId = input.readInt32();
                        break;
                    }
                    case 48: {
                        seq = input.readInt64();
                        break;
                    }
                    case 58: {
                        if (avpRequest == null) avpRequest = new AvpRequest();
                        input.readMessage(avpRequest);
                        break;
                    }
                    case 66: {
                        if (clientAttribute == null) clientAttribute = new ClientAttribute();
                        input.readMessage(clientAttribute);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class AvpRequest extends MessageNano {
        private static volatile AvpRequest[] _emptyArray;

        public int version;
        public int uid;
        public int subSid;
        public int requestType;
        public int timestamp;
        public int appId;
        public int sdkVersion;
        public int transVersion;
        public int extraFlag;
        public int anchorUid;
        public Map<Integer, String> abTestExtend;

        public static AvpRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AvpRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AvpRequest() {
            clear();
        }

        public AvpRequest clear() {
            version = 0;
            uid = 0;
            subSid = 0;
            requestType = 0;
            timestamp = 0;
            appId = 0;
            sdkVersion = 0;
            transVersion = 0;
            extraFlag = 0;
            anchorUid = 0;
            abTestExtend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0) output.writeInt32(1, version);
            if (uid != 0) output.writeInt32(2, uid);
            if (subSid != 0) output.writeInt32(3, subSid);
            if (requestType != 0) output.writeInt32(4, requestType);
            if (timestamp != 0) output.writeInt32(5, timestamp);
            if (appId != 0) output.writeInt32(6, appId);
            if (sdkVersion != 0) output.writeInt32(7, sdkVersion);
            if (transVersion != 0) output.writeInt32(8, transVersion);
            if (extraFlag != 0) output.writeInt32(9, extraFlag);
            if (anchorUid != 0) output.writeInt32(10, anchorUid);
            if (abTestExtend != null) InternalNano.serializeMapField(output, abTestExtend, 11, 5, 9);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, version);
            if (uid != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, uid);
            if (subSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, subSid);
            if (requestType != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, requestType);
            if (timestamp != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, timestamp);
            if (appId != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, appId);
            if (sdkVersion != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, sdkVersion);
            if (transVersion != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, transVersion);
            if (extraFlag != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, extraFlag);
            if (anchorUid != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, anchorUid);
            if (abTestExtend != null) size += InternalNano.computeMapFieldSize(abTestExtend, 11, 5, 9);
            return size;
        }

        @Override
        public AvpRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        version = input.readInt32();
                        break;
                    }
                    case 16: {
                        uid = input.readInt32();
                        break;
                    }
                    case 24: {
                        subSid = input.readInt32();
                        break;
                    }
                    case 32: {
                        requestType = input.readInt32();
                        break;
                    }
                    case 40: {
                        timestamp = input.readInt32();
                        break;
                    }
                    case 48: {
                        appId = input.readInt32();
                        break;
                    }
                    case 56: {
                        sdkVersion = input.readInt32();
                        break;
                    }
                    case 64: {
                        transVersion = input.readInt32();
                        break;
                    }
                    case 72: {
                        extraFlag = input.readInt32();
                        break;
                    }
                    case 80: {
                        anchorUid = input.readInt32();
                        break;
                    }
                    case 90: {
                        abTestExtend = InternalNano.mergeMapEntry(input, abTestExtend, mapFactory, 5, 9, null, 8, 18);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamsQueryResponse extends MessageNano {
        private static volatile StreamsQueryResponse[] _emptyArray;

        public ChannelStreamInfo channelStreamInfo;
        public long seq;
        public Acceptance acceptance;
        public AvpPayload avpPayload;

        public static StreamsQueryResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamsQueryResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamsQueryResponse() {
            clear();
        }

        public StreamsQueryResponse clear() {
            channelStreamInfo = null;
            seq = 0L;
            acceptance = null;
            avpPayload = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (channelStreamInfo != null) output.writeMessage(1, channelStreamInfo);
            if (seq != 0L) output.writeInt64(2, seq);
            if (acceptance != null) output.writeMessage(3, acceptance);
            if (avpPayload != null) output.writeMessage(4, avpPayload);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (channelStreamInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(1, channelStreamInfo);
            if (seq != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, seq);
            if (acceptance != null) size += CodedOutputByteBufferNano.computeMessageSize(3, acceptance);
            if (avpPayload != null) size += CodedOutputByteBufferNano.computeMessageSize(4, avpPayload);
            return size;
        }

        @Override
        public StreamsQueryResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (channelStreamInfo == null) channelStreamInfo = new ChannelStreamInfo();
                        input.readMessage(channelStreamInfo);
                        break;
                    }
                    case 16: {
                        seq = input.readInt64();
                        break;
                    }
                    case 26: {
                        if (acceptance == null) acceptance = new Acceptance();
                        input.readMessage(acceptance);
                        break;
                    }
                    case 34: {
                        if (avpPayload == null) avpPayload = new AvpPayload();
                        input.readMessage(avpPayload);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class Acceptance extends MessageNano {
        private static volatile Acceptance[] _emptyArray;

        public VisibilityRule[] rules;

        public static Acceptance[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Acceptance[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Acceptance() {
            clear();
        }

        public Acceptance clear() {
            rules = VisibilityRule.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (rules != null) for (VisibilityRule e : rules) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (rules != null) for (VisibilityRule e : rules) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }

        @Override
        public Acceptance mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int i = rules == null ? 0 : rules.length;
                        VisibilityRule[] grown = new VisibilityRule[i + 1];
                        if (i != 0) System.arraycopy(rules, 0, grown, 0, i);
                        grown[i] = new VisibilityRule();
                        input.readMessage(grown[i]);
                        rules = grown;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class AvpPayload extends MessageNano {
        private static volatile AvpPayload[] _emptyArray;

        public byte[] data;

        public static AvpPayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AvpPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AvpPayload() {
            clear();
        }

        public AvpPayload clear() {
            data = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) output.writeBytes(1, data);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) size += CodedOutputByteBufferNano.computeBytesSize(1, data);
            return size;
        }

        @Override
        public AvpPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        data = input.readBytes();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamsUpdateRequest extends MessageNano {
        private static volatile StreamsUpdateRequest[] _emptyArray;

        public int appId;
        public int uid;
        public int topSid;
        public int subSid;
        public int sceneId;
        public long seq;
        public long currentVersion;
        public long requestVersion;
        public ClientAttribute clientAttribute;

        public static StreamsUpdateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamsUpdateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamsUpdateRequest() {
            clear();
        }

        public StreamsUpdateRequest clear() {
            appId = 0;
            uid = 0;
            topSid = 0;
            subSid = 0;
            sceneId = 0;
            seq = 0L;
            currentVersion = 0L;
            requestVersion = 0L;
            clientAttribute = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (appId != 0) output.writeInt32(1, appId);
            if (uid != 0) output.writeInt32(2, uid);
            if (topSid != 0) output.writeInt32(3, topSid);
            if (subSid != 0) output.writeInt32(4, subSid);
            if (sceneId != 0) output.writeInt32(5, sceneId);
            if (seq != 0L) output.writeInt64(6, seq);
            if (currentVersion != 0L) output.writeInt64(7, currentVersion);
            if (requestVersion != 0L) output.writeInt64(8, requestVersion);
            if (clientAttribute != null) output.writeMessage(9, clientAttribute);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, appId);
            if (uid != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, uid);
            if (topSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, topSid);
            if (subSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, subSid);
            if (sceneId != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, sceneId);
            if (seq != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, seq);
            if (currentVersion != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, currentVersion);
            if (requestVersion != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, requestVersion);
            if (clientAttribute != null) size += CodedOutputByteBufferNano.computeMessageSize(9, clientAttribute);
            return size;
        }

        @Override
        public StreamsUpdateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        appId = input.readInt32();
                        break;
                    }
                    case 16: {
                        uid = input.readInt32();
                        break;
                    }
                    case 24: {
                        topSid = input.readInt32();
                        break;
                    }
                    case 32: {
                        subSid = input.readInt32();
                        break;
                    }
                    case 40: {
                        sceneId = input.readInt32();
                        break;
                    }
                    case 48: {
                        seq = input.readInt64();
                        break;
                    }
                    case 56: {
                        currentVersion = input.readInt64();
                        break;
                    }
                    case 64: {
                        requestVersion = input.readInt64();
                        break;
                    }
                    case 74: {
                        if (clientAttribute == null) clientAttribute = new ClientAttribute();
                        input.readMessage(clientAttribute);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamsUpdateResponse extends MessageNano {
        private static volatile StreamsUpdateResponse[] _emptyArray;

        public ChannelStreamInfo channelStreamInfo;
        public long seq;

        public static StreamsUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamsUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamsUpdateResponse() {
            clear();
        }

        public StreamsUpdateResponse clear() {
            channelStreamInfo = null;
            seq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (channelStreamInfo != null) output.writeMessage(1, channelStreamInfo);
            if (seq != 0L) output.writeInt64(2, seq);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (channelStreamInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(1, channelStreamInfo);
            if (seq != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, seq);
            return size;
        }

        @Override
        public StreamsUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (channelStreamInfo == null) channelStreamInfo = new ChannelStreamInfo();
                        input.readMessage(channelStreamInfo);
                        break;
                    }
                    case 16: {
                        seq = input.readInt64();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamNotify extends MessageNano {
        private static volatile StreamNotify[] _emptyArray;

        public int msgType;
        public StreamNotifyLongMessage longMessage;
        public long seq;
        public StreamNotifyShortMessage shortMessage;

        public static StreamNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamNotify() {
            clear();
        }

        public StreamNotify clear() {
            msgType = 0;
            longMessage = null;
            seq = 0L;
            shortMessage = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (msgType != 0) output.writeInt32(1, msgType);
            if (longMessage != null) output.writeMessage(2, longMessage);
            if (seq != 0L) output.writeInt64(3, seq);
            if (shortMessage != null) output.writeMessage(4, shortMessage);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msgType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, msgType);
            if (longMessage != null) size += CodedOutputByteBufferNano.computeMessageSize(2, longMessage);
            if (seq != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, seq);
            if (shortMessage != null) size += CodedOutputByteBufferNano.computeMessageSize(4, shortMessage);
            return size;
        }

        @Override
        public StreamNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        msgType = input.readInt32();
                        break;
                    }
                    case 18: {
                        if (longMessage == null) longMessage = new StreamNotifyLongMessage();
                        input.readMessage(longMessage);
                        break;
                    }
                    case 24: {
                        seq = input.readInt64();
                        break;
                    }
                    case 34: {
                        if (shortMessage == null) shortMessage = new StreamNotifyShortMessage();
                        input.readMessage(shortMessage);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamNotifyLongMessage extends MessageNano {
        private static volatile StreamNotifyLongMessage[] _emptyArray;

        public ChannelStreamInfo channelStreamInfo;
        public int topSid;
        public int subSid;

        public static StreamNotifyLongMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamNotifyLongMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamNotifyLongMessage() {
            clear();
        }

        public StreamNotifyLongMessage clear() {
            channelStreamInfo = null;
            topSid = 0;
            subSid = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (channelStreamInfo != null) output.writeMessage(1, channelStreamInfo);
            if (topSid != 0) output.writeInt32(2, topSid);
            if (subSid != 0) output.writeInt32(3, subSid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (channelStreamInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(1, channelStreamInfo);
            if (topSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, topSid);
            if (subSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, subSid);
            return size;
        }

        @Override
        public StreamNotifyLongMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (channelStreamInfo == null) channelStreamInfo = new ChannelStreamInfo();
                        input.readMessage(channelStreamInfo);
                        break;
                    }
                    case 16: {
                        topSid = input.readInt32();
                        break;
                    }
                    case 24: {
                        subSid = input.readInt32();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamNotifyShortMessage extends MessageNano {
        private static volatile StreamNotifyShortMessage[] _emptyArray;

        public long version;
        public int topSid;
        public int subSid;

        public static StreamNotifyShortMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamNotifyShortMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamNotifyShortMessage() {
            clear();
        }

        public StreamNotifyShortMessage clear() {
            version = 0L;
            topSid = 0;
            subSid = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0L) output.writeInt64(1, version);
            if (topSid != 0) output.writeInt32(2, topSid);
            if (subSid != 0) output.writeInt32(3, subSid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, version);
            if (topSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, topSid);
            if (subSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, subSid);
            return size;
        }

        @Override
        public StreamNotifyShortMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        version = input.readInt64();
                        break;
                    }
                    case 16: {
                        topSid = input.readInt32();
                        break;
                    }
                    case 24: {
                        subSid = input.readInt32();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamInfoRequest extends MessageNano {
        private static volatile StreamInfoRequest[] _emptyArray;

        public int appId;
        public int uid;
        public int topSid;
        public int subSid;
        public int sceneId;
        public long seq;
        public ClientAttribute clientAttribute;
        public AvpRequest avpRequest;
        public String traceEvent;

        public static StreamInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamInfoRequest() {
            clear();
        }

        public StreamInfoRequest clear() {
            appId = 0;
            uid = 0;
            topSid = 0;
            subSid = 0;
            sceneId = 0;
            seq = 0L;
            clientAttribute = null;
            avpRequest = null;
            traceEvent = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (appId != 0) output.writeInt32(1, appId);
            if (uid != 0) output.writeInt32(2, uid);
            if (topSid != 0) output.writeInt32(3, topSid);
            if (subSid != 0) output.writeInt32(4, subSid);
            if (sceneId != 0) output.writeInt32(5, sceneId);
            if (seq != 0L) output.writeInt64(6, seq);
            if (clientAttribute != null) output.writeMessage(7, clientAttribute);
            if (avpRequest != null) output.writeMessage(8, avpRequest);
            if (!traceEvent.equals("")) output.writeString(9, traceEvent);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, appId);
            if (uid != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, uid);
            if (topSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, topSid);
            if (subSid != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, subSid);
            if (sceneId != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, sceneId);
            if (seq != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, seq);
            if (clientAttribute != null) size += CodedOutputByteBufferNano.computeMessageSize(7, clientAttribute);
            if (avpRequest != null) size += CodedOutputByteBufferNano.computeMessageSize(8, avpRequest);
            if (!traceEvent.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, traceEvent);
            return size;
        }

        @Override
        public StreamInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        appId = input.readInt32();
                        break;
                    }
                    case 16: {
                        uid = input.readInt32();
                        break;
                    }
                    case 24: {
                        topSid = input.readInt32();
                        break;
                    }
                    case 32: {
                        subSid = input.readInt32();
                        break;
                    }
                    case 40: {
                        sceneId = input.readInt32();
                        break;
                    }
                    case 48: {
                        seq = input.readInt64();
                        break;
                    }
                    case 58: {
                        if (clientAttribute == null) clientAttribute = new ClientAttribute();
                        input.readMessage(clientAttribute);
                        break;
                    }
                    case 66: {
                        if (avpRequest == null) avpRequest = new AvpRequest();
                        input.readMessage(avpRequest);
                        break;
                    }
                    case 74: {
                        traceEvent = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class StreamInfoResponse extends MessageNano {
        private static volatile StreamInfoResponse[] _emptyArray;

        public TimeLine timeLine;
        public long seq;
        public AvpPayload avpPayload;

        public static StreamInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StreamInfoResponse() {
            clear();
        }

        public StreamInfoResponse clear() {
            timeLine = null;
            seq = 0L;
            avpPayload = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timeLine != null) output.writeMessage(1, timeLine);
            if (seq != 0L) output.writeInt64(2, seq);
            if (avpPayload != null) output.writeMessage(3, avpPayload);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timeLine != null) size += CodedOutputByteBufferNano.computeMessageSize(1, timeLine);
            if (seq != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, seq);
            if (avpPayload != null) size += CodedOutputByteBufferNano.computeMessageSize(3, avpPayload);
            return size;
        }

        @Override
        public StreamInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (timeLine == null) timeLine = new TimeLine();
                        input.readMessage(timeLine);
                        break;
                    }
                    case 16: {
                        seq = input.readInt64();
                        break;
                    }
                    case 26: {
                        if (avpPayload == null) avpPayload = new AvpPayload();
                        input.readMessage(avpPayload);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class TimeLine extends MessageNano {
        private static volatile TimeLine[] _emptyArray;

        public long serverTime;

        public static TimeLine[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimeLine[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TimeLine() {
            clear();
        }

        public TimeLine clear() {
            serverTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (serverTime != 0L) output.writeInt64(1, serverTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (serverTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, serverTime);
            return size;
        }

        @Override
        public TimeLine mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        serverTime = input.readInt64();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }
}
