/*
 * Serializes and parses the protobuf-nano messages for stream management: start and stop requests,
 * stream-config, CDN-config, channel-stream and token queries with their responses, a channel
 * update broadcast, and the records these nest. Each class's constructor calls clear() to set
 * defaults. writeTo and computeSerializedSize emit only set fields, in ascending field number, and
 * mergeFrom loops over tags (field << 3 | wire type) until tag 0. ChannelStreamInfoWrapper links
 * the broadcast and the channel query response to source and CDN stream records, while
 * StartStreamReq and StopStreamReq lead down to StreamTransferInfo. The only shared state is one
 * lazily built empty array per class.
 */
package com.yy.lpfm2.clientproto.stream.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Lpfm2ClientStreammanage 推拉流相关的协议消息
 */
public interface Lpfm2ClientStreammanage {

    /**
     * 接入CDN拉流结构体
     */
    public static final class CdnStreamInfo extends MessageNano {

        /**
         * The zero-length array that emptyArray() hands out, null until the first call. It is
         * volatile so that a thread reading it outside the lock sees the array only once it is
         * fully built.
         */
        private static volatile CdnStreamInfo[] _emptyArray;

        /**
         * Every call after the first returns the same instance. The second null test inside the
         * lock keeps two threads that both saw null from building two arrays. The lock is on InternalNano.LAZY_INIT_LOCK,
         * the same object every message class in this file locks on.
         */
        public static CdnStreamInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CdnStreamInfo[0];
                    }
                }
            }
            // CdnStreamInfoWrapper.clear() stores this array in cdnStreamInfo, so many cleared
            // wrappers share the one instance. Being zero-length, it has no slot that anyone can
            // overwrite.
            return _emptyArray;
        }

        // CDN播放url
        public String url;

        // 流格式 @see StreamFormat
        public StreamFormat streamFormat;

        // 流分辨率档位
        public int streamDefinition;

        // 线路id
        public int lineId;

        // 实际流分辨率档位
        public int actualStreamDefinition;

        /**
         * Delegates to clear(), so a new instance and a cleared one start from the same defaults:
         * an empty url, a null streamFormat and zero for the three ints.
         */
        public CdnStreamInfo() {
            clear();
        }

        /**
         * Resets in place and returns this. mergeFrom only touches fields found on the wire, so
         * calling clear() before reusing an instance for a new parse keeps values from the
         * previous message out of the next one.
         */
        public CdnStreamInfo clear() {
            // Strings default to "" rather than null because writeTo and computeSerializedSize
            // call equals on them. A null url would make both throw NullPointerException, so
            // callers must keep it non-null.
            url = "";
            // Message fields use null for absent and are tested with != null. A non-null
            // StreamFormat is written even when all of its own fields are zero.
            streamFormat = null;
            streamDefinition = 0;
            lineId = 0;
            actualStreamDefinition = 0;
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // instead of reusing a figure taken before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in ascending order, each only when it differs from its default. A
         * value set back to 0 or "" is dropped and reads back the same as an absent field.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (this.streamFormat != null) {
                // writeMessage writes tag 18, then streamFormat's length, then its bytes. The
                // length comes from the nested message's own size computation, so StreamFormat's
                // computeSerializedSize and writeTo must agree.
                output.writeMessage(2, this.streamFormat);
            }
            if (this.streamDefinition != 0) {
                // Negative int32 values are written sign-extended as 10-byte varints. A
                // streamDefinition of -1 therefore costs 11 bytes with its tag, while 3 costs 2.
                output.writeInt32(3, this.streamDefinition);
            }
            if (this.lineId != 0) {
                output.writeInt32(4, this.lineId);
            }
            if (this.actualStreamDefinition != 0) {
                output.writeInt32(5, this.actualStreamDefinition);
            }
            // The base class's output follows all the known fields.
            super.writeTo(output);
        }

        /**
         * Adds up the same bytes that writeTo writes, field by field. Each test here mirrors one
         * there, so a field added to one method must be added to the other, or a parent's length
         * prefix will disagree with the bytes actually written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                // For url "abc": 1 tag byte + 1 length byte + 3 bytes of UTF-8 = 5.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (this.streamFormat != null) {
                // Counts the tag, the length varint and the nested size. A StreamFormat holding
                // only videoFps 30 is 2 bytes, so this adds 1 + 1 + 2 = 4.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.streamFormat);
            }
            if (this.streamDefinition != 0) {
                // For 300: 1 tag byte + 2 varint bytes = 3. Values from 1 to 127 take 2 bytes in
                // all.
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.streamDefinition);
            }
            if (this.lineId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.lineId);
            }
            if (this.actualStreamDefinition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.actualStreamDefinition);
            }
            return size;
        }

        /**
         * Reads until the input, or the current length limit, runs out. Scalars found are
         * overwritten, with the last of repeated occurrences winning. Missing fields keep their
         * current value, and a field 2 that is present is merged into any existing streamFormat.
         */
        @Override
        public CdnStreamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is field number << 3 | wire type. The cases below are therefore 8 times
                // the field number, plus 0 for varints or 2 for length-delimited data.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // Tag 0 is how readTag signals the end of the input or of a nested
                        // message's limit; it ends a normal parse.
                        return this;
                    // Any tag not listed goes to WireFormatNano.parseUnknownField. When WireFormatNano.parseUnknownField returns false, parsing stops and
                    // the fields read so far are kept.
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // 10 = 1 << 3 | 2: the url as a length-delimited UTF-8 string.
                    case 10:
                        {
                            this.url = input.readString();
                            break;
                        }
                    case 18:
                        {
                            // An existing streamFormat is kept and merged into. Two field-2
                            // records therefore combine, with the second overwriting only the
                            // fields it carries.
                            if (this.streamFormat == null) {
                                this.streamFormat = new StreamFormat();
                            }
                            input.readMessage(this.streamFormat);
                            break;
                        }
                    // 24 = 3 << 3 | 0, a plain varint.
                    case 24:
                        {
                            this.streamDefinition = input.readInt32();
                            break;
                        }
                    case 32:
                        {
                            this.lineId = input.readInt32();
                            break;
                        }
                    // 40 = 5 << 3 | 0. The actual definition is read independently of
                    // streamDefinition (field 3), and neither is checked against the other.
                    case 40:
                        {
                            this.actualStreamDefinition = input.readInt32();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            // Falls back to the class name when the base toString gives null or an empty string,
            // so the result is never empty.
            return s == null || s.isEmpty() ? "CdnStreamInfo" : s;
        }
    }

    /**
     * CDN拉流策略配置
     */
    public static final class CdnStreamStrategy extends MessageNano {

        /**
         * One weighted entry of a CDN pull strategy: a line id with its weight. In this file it
         * appears only as the element type of CdnStreamStrategy.selectStrategy, whose mergeFrom
         * creates the instances while parsing.
         */
        public static final class SelectStrategy extends MessageNano {

            /**
             * Shared empty array, built once under the lock on InternalNano.LAZY_INIT_LOCK.
             */
            private static volatile SelectStrategy[] _emptyArray;

            /**
             * CdnStreamStrategy.clear() uses this as the default for selectStrategy, so cleared
             * strategies share one zero-length array. CdnStreamStrategy.mergeFrom builds a new
             * array instead of writing into it.
             */
            public static SelectStrategy[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SelectStrategy[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // 线路id
            public int lineId;

            // 权重
            public int weight;

            /**
             * Delegates to clear(), which gives lineId 0 and weight 0.
             */
            public SelectStrategy() {
                clear();
            }

            /**
             * Zeroes both ints and drops the cached size, then returns this so calls can be
             * chained.
             */
            public SelectStrategy clear() {
                lineId = 0;
                weight = 0;
                cachedSize = -1;
                return this;
            }

            /**
             * Both fields are plain varints. An entry with lineId 2 and weight 50 writes four
             * bytes: tag 8, value 2, tag 16, value 50.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.lineId != 0) {
                    output.writeInt32(1, this.lineId);
                }
                // Weight 0 is omitted in the same way. An entry with lineId 0 and weight 0
                // serializes to no bytes of its own, yet its parent still writes it as an empty
                // record.
                if (this.weight != 0) {
                    output.writeInt32(2, this.weight);
                }
                super.writeTo(output);
            }

            /**
             * For lineId 2 and weight 50 this returns 4: two one-byte tags and two one-byte
             * varints.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.lineId != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.lineId);
                }
                if (this.weight != 0) {
                    // A weight of 128 or more needs two varint bytes, so it counts as 3 rather
                    // than 2.
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.weight);
                }
                return size;
            }

            /**
             * 8 = 1<<3 | 0 (lineId) and 16 = 2<<3 | 0 (weight), both varints. Tag 0 ends the loop,
             * and unknown tags go to WireFormatNano.parseUnknownField.
             */
            @Override
            public SelectStrategy mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default:
                            {
                                // parseUnknownField steps over an unknown value according to its
                                // wire type, so extra fields from the sender are skipped rather
                                // than failing the parse.
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                            }
                        case 8:
                            {
                                // 8 = 1 << 3 | 0. If lineId appears twice in one record, the later
                                // value wins.
                                this.lineId = input.readInt32();
                                break;
                            }
                        case 16:
                            {
                                this.weight = input.readInt32();
                                break;
                            }
                    }
                }
            }

            @Override
            public String toString() {
                String s = super.toString();
                // Uses the class name when the base toString has nothing to show.
                return s == null || s.isEmpty() ? "SelectStrategy" : s;
            }
        }

        /**
         * Zero-length CdnStreamStrategy array, built on the first emptyArray() call. It is
         * volatile for the unlocked first read.
         */
        private static volatile CdnStreamStrategy[] _emptyArray;

        /**
         * Double-checked: the unlocked test skips the lock once the array exists, and the locked
         * test stops a second racing thread from replacing it.
         */
        public static CdnStreamStrategy[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CdnStreamStrategy[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 拉流策略
        public SelectStrategy[] selectStrategy;

        /**
         * Delegates to clear(), so selectStrategy starts as the shared empty array rather than
         * null.
         */
        public CdnStreamStrategy() {
            clear();
        }

        public CdnStreamStrategy clear() {
            // Uses the shared empty array rather than null. Code that iterates selectStrategy
            // right after clear() then sees zero entries instead of hitting a
            // NullPointerException.
            selectStrategy = SelectStrategy.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each SelectStrategy as its own field-1 record. Message elements are not packed,
         * so n non-null entries give n records.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The null check lets a caller assign null to selectStrategy without breaking
            // serialization. Null and empty both write nothing.
            if (this.selectStrategy != null && this.selectStrategy.length > 0) {
                for (int i = 0; i < this.selectStrategy.length; i++) {
                    SelectStrategy element = this.selectStrategy[i];
                    // Null elements are skipped, so {a, null, b} is written as two records and
                    // parses back as {a, b}.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, including the skip of null elements, so the length prefix a parent
         * writes for this message matches the bytes that follow.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.selectStrategy != null && this.selectStrategy.length > 0) {
                for (int i = 0; i < this.selectStrategy.length; i++) {
                    SelectStrategy element = this.selectStrategy[i];
                    if (element != null) {
                        // For an entry of size 4 (lineId 2, weight 50): 1 tag + 1 length + 4 = 6.
                        // Three such entries give 18.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Repeated field 1 is appended to, not replaced. Parsing two buffers into one instance
         * without clear() in between therefore concatenates their entries.
         */
        @Override
        public CdnStreamStrategy mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            // Counts how many field-1 records come back to back, starting with the
                            // one whose tag was just read, then rewinds so the loop below can read
                            // them. Three adjacent records give 3, and the count is at least 1.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            // Entries from earlier records or earlier merges stay in front, and
                            // new ones start at index i.
                            int i = this.selectStrategy == null ? 0 : this.selectStrategy.length;
                            // With 2 kept and 3 new entries the array has 5 slots: the loop fills
                            // indices 2 and 3, and the lines after it fill index 4.
                            SelectStrategy[] newArray = new SelectStrategy[i + arrayLength];
                            if (i != 0) {
                                // Copies only references, so the kept SelectStrategy objects are
                                // shared between the old and new arrays.
                                System.arraycopy(this.selectStrategy, 0, newArray, 0, i);
                            }
                            // Every entry but the last is followed by input.readTag(), the same call
                            // that gives tag at the top of the loop, to step past the next field-1
                            // tag. The last entry leaves its following tag for the outer loop.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new SelectStrategy();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // The last entry is read without a following readTag(). The tag after
                            // it belongs to whatever field comes next, and the outer loop must see
                            // it.
                            newArray[i] = new SelectStrategy();
                            input.readMessage(newArray[i]);
                            // The field is switched to the new array only after every read has
                            // succeeded. If readMessage throws partway, selectStrategy still holds
                            // the old array.
                            this.selectStrategy = newArray;
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "CdnStreamStrategy" : s;
        }
    }

    /**
     * source拉流数据
     */
    public static final class SourceStreamInfo extends MessageNano {

        /**
         * Zero-length SourceStreamInfo array that SourceStreamInfoWrapper instances share after
         * clear(). It is volatile for the unlocked first read.
         */
        private static volatile SourceStreamInfo[] _emptyArray;

        /**
         * Built at most once: the second null test runs under InternalNano.LAZY_INIT_LOCK, so two
         * racing callers get the same array.
         */
        public static SourceStreamInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SourceStreamInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 主播uid
        public long uid;

        // 主播sid
        public String sid;

        // 业务appid
        public String streamAppid;

        // 业务uid
        public String streamUid;

        // 业务roomid
        public String streamRoomid;

        // 流分辨率档位
        public int streamDefinition;

        // 流格式
        public StreamFormat streamFormat;

        // 流布局配置
        public StreamLayout streamLayout;

        // 业务扩展字段
        public String extend;

        // 流名
        public String streamName;

        // 是否是主推流
        public boolean mainStream;

        /**
         * Delegates to clear(): uid 0, five strings set to "", both nested messages null and
         * mainStream false.
         */
        public SourceStreamInfo() {
            clear();
        }

        /**
         * Sets each string to "" so that writeTo's equals tests never meet null. Both nested
         * messages go to null, so nothing is written for them until a caller assigns one.
         */
        public SourceStreamInfo clear() {
            uid = 0L;
            sid = "";
            streamAppid = "";
            streamUid = "";
            streamRoomid = "";
            streamDefinition = 0;
            streamFormat = null;
            streamLayout = null;
            extend = "";
            streamName = "";
            mainStream = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8 and then 10 to 12, in ascending order; number 9 is not written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                // writeInt64 writes uid as a plain varint. A uid of 1,000,000 takes 3 bytes after
                // its 1-byte tag, and a negative uid takes 10.
                output.writeInt64(1, this.uid);
            }
            if (!this.sid.equals("")) {
                // sid is a string here while uid is an int64. The two are written independently,
                // and an empty sid is left out.
                output.writeString(2, this.sid);
            }
            if (!this.streamAppid.equals("")) {
                output.writeString(3, this.streamAppid);
            }
            if (!this.streamUid.equals("")) {
                output.writeString(4, this.streamUid);
            }
            if (!this.streamRoomid.equals("")) {
                output.writeString(5, this.streamRoomid);
            }
            if (this.streamDefinition != 0) {
                output.writeInt32(6, this.streamDefinition);
            }
            if (this.streamFormat != null) {
                // Nested StreamFormat as field 7. Its zero-valued fields are omitted inside it,
                // but the tag and length are written as long as the reference is non-null.
                output.writeMessage(7, this.streamFormat);
            }
            if (this.streamLayout != null) {
                // A non-null StreamLayout with both ints zero still writes 2 bytes (tag 66, length
                // 0), and parsing those bytes gives a non-null layout. Null and empty layouts
                // therefore survive a round trip as different values.
                output.writeMessage(8, this.streamLayout);
            }
            if (!this.extend.equals("")) {
                output.writeString(10, this.extend);
            }
            if (!this.streamName.equals("")) {
                output.writeString(11, this.streamName);
            }
            if (this.mainStream) {
                // Only true is written, as tag 96 followed by one byte 1. False is the default and
                // is omitted.
                output.writeBool(12, this.mainStream);
            }
            super.writeTo(output);
        }

        /**
         * Must add the same fields that writeTo writes, leaving number 9 out in the same way.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                // Same varint size as the write: a uid of 1,000,000 adds 1 + 3 = 4.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            if (!this.streamAppid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.streamAppid);
            }
            if (!this.streamUid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.streamUid);
            }
            if (!this.streamRoomid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.streamRoomid);
            }
            if (this.streamDefinition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.streamDefinition);
            }
            if (this.streamFormat != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.streamFormat);
            }
            if (this.streamLayout != null) {
                // The nested layout's size includes its own tag and length prefix; for an empty
                // layout this adds 2.
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.streamLayout);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.extend);
            }
            if (!this.streamName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.streamName);
            }
            if (this.mainStream) {
                // Always 2 here: tag 96 fits in one byte and the bool takes one more.
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.mainStream);
            }
            return size;
        }

        /**
         * Tags, as field<<3 | wire type: 8 uid, 18/26/34/42 the four strings, 48 streamDefinition,
         * 58 streamFormat, 66 streamLayout, 82 extend, 90 streamName, 96 mainStream. There is no
         * case for field 9, so a field-9 value goes to WireFormatNano.parseUnknownField like any unknown tag.
         */
        @Override
        public SourceStreamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 8:
                        {
                            // readInt64 pairs with writeInt64. The responses below carry uid as
                            // uint64, which uses the same varint bytes for a given 64-bit value.
                            this.uid = input.readInt64();
                            break;
                        }
                    case 18:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    case 26:
                        {
                            this.streamAppid = input.readString();
                            break;
                        }
                    case 34:
                        {
                            this.streamUid = input.readString();
                            break;
                        }
                    case 42:
                        {
                            this.streamRoomid = input.readString();
                            break;
                        }
                    case 48:
                        {
                            this.streamDefinition = input.readInt32();
                            break;
                        }
                    case 58:
                        {
                            // An existing streamFormat is merged into, so a second field-7 record
                            // changes only the format fields it carries.
                            if (this.streamFormat == null) {
                                this.streamFormat = new StreamFormat();
                            }
                            input.readMessage(this.streamFormat);
                            break;
                        }
                    case 66:
                        {
                            // The same merge rule applies to streamLayout as to streamFormat.
                            if (this.streamLayout == null) {
                                this.streamLayout = new StreamLayout();
                            }
                            input.readMessage(this.streamLayout);
                            break;
                        }
                    // 82 = 10 << 3 | 2 for extend; 90 and 96 follow for fields 11 and 12.
                    case 82:
                        {
                            this.extend = input.readString();
                            break;
                        }
                    case 90:
                        {
                            this.streamName = input.readString();
                            break;
                        }
                    case 96:
                        {
                            // readBool takes any nonzero varint as true. 96 = 12 << 3 | 0.
                            this.mainStream = input.readBool();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "SourceStreamInfo" : s;
        }
    }

    /**
     * 流转码配置
     */
    public static final class StreamTransferInfo extends MessageNano {

        /**
         * Zero-length array shared by StopStreamInfo and StartStreamInfo after clear(); both
         * default streamTransferInfo to it.
         */
        private static volatile StreamTransferInfo[] _emptyArray;

        /**
         * Lazy creation with a second null test under the lock keeps the array unique when threads
         * race on the first call.
         */
        public static StreamTransferInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamTransferInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 转码业务sid
        public String toSid;

        // 是否是主流
        public boolean mainStream;

        // 流布局配置
        public StreamLayout streamLayout;

        // 转码业务tid
        public String toTid;

        /**
         * Delegates to clear(): both ids set to "", mainStream false and no layout.
         */
        public StreamTransferInfo() {
            clear();
        }

        /**
         * Returns this. mergeFrom leaves fields that are not on the wire unchanged, so call
         * clear() first when reusing an instance.
         */
        public StreamTransferInfo clear() {
            toSid = "";
            mainStream = false;
            streamLayout = null;
            toTid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes toSid (1), mainStream (2), streamLayout (3) and toTid (4) in that order, each
         * skipped at its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.toSid.equals("")) {
                output.writeString(1, this.toSid);
            }
            // A false mainStream is omitted, so the reader cannot tell false from absent; both
            // give false after clear().
            if (this.mainStream) {
                output.writeBool(2, this.mainStream);
            }
            if (this.streamLayout != null) {
                // Written whenever the reference is set, even if the layout itself is all zero.
                output.writeMessage(3, this.streamLayout);
            }
            if (!this.toTid.equals("")) {
                output.writeString(4, this.toTid);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A record with toSid "7", mainStream true and nothing else is 3 + 2 = 5
         * bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.toSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.toSid);
            }
            if (this.mainStream) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.mainStream);
            }
            if (this.streamLayout != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.streamLayout);
            }
            if (!this.toTid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.toTid);
            }
            return size;
        }

        /**
         * Overwrites the strings and the bool when they are present and merges into an existing
         * streamLayout; unknown tags are skipped.
         */
        @Override
        public StreamTransferInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            this.toSid = input.readString();
                            break;
                        }
                    // 16 = 2 << 3 | 0: mainStream as a varint bool.
                    case 16:
                        {
                            this.mainStream = input.readBool();
                            break;
                        }
                    // 26 = 3 << 3 | 2. A layout that is already set is merged into rather than
                    // replaced.
                    case 26:
                        {
                            if (this.streamLayout == null) {
                                this.streamLayout = new StreamLayout();
                            }
                            input.readMessage(this.streamLayout);
                            break;
                        }
                    // 34 = 4 << 3 | 2: toTid.
                    case 34:
                        {
                            this.toTid = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            // Uses the class name when the base toString gives nothing.
            return s == null || s.isEmpty() ? "StreamTransferInfo" : s;
        }
    }

    /**
     * Two ints that place a stream within a layout: a template number and a position.
     * SourceStreamInfo (field 8) and StreamTransferInfo (field 3) carry it as a nested message.
     */
    public static final class StreamLayout extends MessageNano {

        /**
         * Shared empty array, built once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile StreamLayout[] _emptyArray;

        /**
         * Lazily built zero-length array; InternalNano.LAZY_INIT_LOCK serializes its first
         * creation.
         */
        public static StreamLayout[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamLayout[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 布局模板
        public int layoutTemplate;

        // 流所在位置
        public int streamPosition;

        /**
         * Delegates to clear(), so both ints start at 0.
         */
        public StreamLayout() {
            clear();
        }

        /**
         * Zeroes both ints and the cached size, then returns this.
         */
        public StreamLayout clear() {
            layoutTemplate = 0;
            streamPosition = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only non-zero values, so a layoutTemplate of 0 with a streamPosition of 0 writes
         * no bytes of its own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.layoutTemplate != 0) {
                output.writeInt32(1, this.layoutTemplate);
            }
            // Position 0 is omitted, so on the receiving side a stream at position 0 reads the
            // same as one with no position.
            if (this.streamPosition != 0) {
                output.writeInt32(2, this.streamPosition);
            }
            super.writeTo(output);
        }

        /**
         * Both zero gives 0; layoutTemplate 1 with streamPosition 2 gives 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.layoutTemplate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.layoutTemplate);
            }
            if (this.streamPosition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.streamPosition);
            }
            return size;
        }

        /**
         * Reads fields 1 and 2 as varints. On zero-length input, as for an empty nested layout,
         * readTag returns 0 at once and the instance stays all zero.
         */
        @Override
        public StreamLayout mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // 8 = 1 << 3 | 0.
                    case 8:
                        {
                            this.layoutTemplate = input.readInt32();
                            break;
                        }
                    // 16 = 2 << 3 | 0.
                    case 16:
                        {
                            this.streamPosition = input.readInt32();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StreamLayout" : s;
        }
    }

    /**
     * source/CDN拉流流格式信息
     */
    public static final class StreamFormat extends MessageNano {

        /**
         * The class holds the format of a source or CDN stream. Shared empty array, built once
         * under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile StreamFormat[] _emptyArray;

        /**
         * Lazily built zero-length array, unique even when threads race on the first call.
         */
        public static StreamFormat[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamFormat[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 视频编码
        public int videoCodec;

        // 视频fps
        public int videoFps;

        // 视频码率
        public int videoBitrate;

        // 视频宽
        public int videoWidth;

        // 视频高
        public int videoHeight;

        // 音频编码
        public int audioCodec;

        // 是否允许quic拉流
        public boolean enableQuic;

        // 流转码类型
        public int streamType;

        // 流协议
        public int streamProtocol;

        /**
         * Delegates to clear(): seven ints at 0 and enableQuic false.
         */
        public StreamFormat() {
            clear();
        }

        /**
         * Returns this. All nine fields go back to their defaults, so a reused instance does not
         * carry over a previous codec or size.
         */
        public StreamFormat clear() {
            videoCodec = 0;
            videoFps = 0;
            videoBitrate = 0;
            videoWidth = 0;
            videoHeight = 0;
            audioCodec = 0;
            enableQuic = false;
            streamType = 0;
            streamProtocol = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Field numbers are 1 to 5, 7 and 11 to 13. The same name has different numbers in
         * different messages of this file: videoCodec is 1 here, 5 in StartStreamInfo and 6 in
         * StreamConfig, so tags cannot be copied between classes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.videoCodec != 0) {
                output.writeInt32(1, this.videoCodec);
            }
            if (this.videoFps != 0) {
                output.writeInt32(2, this.videoFps);
            }
            if (this.videoBitrate != 0) {
                // videoBitrate is a signed int32 varint; a value of 2,000,000 takes 3 bytes after
                // its tag.
                output.writeInt32(3, this.videoBitrate);
            }
            if (this.videoWidth != 0) {
                output.writeInt32(4, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                output.writeInt32(5, this.videoHeight);
            }
            if (this.audioCodec != 0) {
                // audioCodec is field 7, so its tag is 56.
                output.writeInt32(7, this.audioCodec);
            }
            if (this.enableQuic) {
                // enableQuic is field 11 and is written only when true, as 2 bytes.
                output.writeBool(11, this.enableQuic);
            }
            if (this.streamType != 0) {
                // Written as any non-zero int. The 0 to 3 range test happens only when reading, in
                // mergeFrom.
                output.writeInt32(12, this.streamType);
            }
            if (this.streamProtocol != 0) {
                output.writeInt32(13, this.streamProtocol);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field. A format with videoWidth 1280 and videoHeight 720 adds
         * 3 + 3 = 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.videoCodec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.videoCodec);
            }
            if (this.videoFps != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.videoFps);
            }
            if (this.videoBitrate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.videoBitrate);
            }
            if (this.videoWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.videoHeight);
            }
            if (this.audioCodec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.audioCodec);
            }
            if (this.enableQuic) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.enableQuic);
            }
            if (this.streamType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.streamType);
            }
            if (this.streamProtocol != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.streamProtocol);
            }
            return size;
        }

        /**
         * Unknown field numbers, including 6 and 8 to 10, go to the default branch and are
         * skipped.
         */
        @Override
        public StreamFormat mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 8:
                        {
                            this.videoCodec = input.readInt32();
                            break;
                        }
                    case 16:
                        {
                            this.videoFps = input.readInt32();
                            break;
                        }
                    case 24:
                        {
                            this.videoBitrate = input.readInt32();
                            break;
                        }
                    case 32:
                        {
                            this.videoWidth = input.readInt32();
                            break;
                        }
                    case 40:
                        {
                            this.videoHeight = input.readInt32();
                            break;
                        }
                    case 56:
                        {
                            this.audioCodec = input.readInt32();
                            break;
                        }
                    // 88 = 11 << 3 | 0.
                    case 88:
                        {
                            this.enableQuic = input.readBool();
                            break;
                        }
                    case 96:
                        {
                            // Reads the varint first, so the input moves past it whatever its
                            // value.
                            int value = input.readInt32();
                            // Only 0 to 3 are stored. Any other value, such as 5, is read and
                            // dropped, and streamType keeps what it held before (0 after clear()).
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.streamType = value;
                            }
                            // This break leaves the outer switch. The inner switch needs none
                            // because case 3 is its last label.
                            break;
                        }
                    case 104:
                        {
                            // streamProtocol gets no range test, so any int32 is kept.
                            this.streamProtocol = input.readInt32();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StreamFormat" : s;
        }
    }

    /**
     * 频道流信息更新广播
     */
    public static final class ChannelStreamUpdateBroadcast extends MessageNano {

        /**
         * The class holds one broadcast of a channel's stream info. Shared empty array, built once
         * under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile ChannelStreamUpdateBroadcast[] _emptyArray;

        /**
         * Lazy zero-length array, created once under InternalNano.LAZY_INIT_LOCK.
         */
        public static ChannelStreamUpdateBroadcast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelStreamUpdateBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 此消息的时间戳
        public long timestamp;

        // 频道sid
        public String sid;

        // 频道流信息
        public ChannelStreamInfoWrapper streamInfoWrapper;

        /**
         * Delegates to clear(): timestamp 0, sid "", no wrapper.
         */
        public ChannelStreamUpdateBroadcast() {
            clear();
        }

        /**
         * Returns this. Call clear() before reuse so that a stale streamInfoWrapper from an
         * earlier broadcast is not merged into.
         */
        public ChannelStreamUpdateBroadcast clear() {
            timestamp = 0L;
            sid = "";
            streamInfoWrapper = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes timestamp (1), sid (2) and streamInfoWrapper (3), each only when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0L) {
                // A timestamp of 0 is omitted; the value is a signed int64 varint.
                output.writeInt64(1, this.timestamp);
            }
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            if (this.streamInfoWrapper != null) {
                // The wrapper's nested length comes from its own computeSerializedSize, which adds
                // up its source, CDN, definition, line and group parts.
                output.writeMessage(3, this.streamInfoWrapper);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A wrapper that is non-null but empty adds 2 bytes (tag 26 and length
         * 0).
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            if (this.streamInfoWrapper != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.streamInfoWrapper);
            }
            return size;
        }

        /**
         * Merges into an existing streamInfoWrapper, so that wrapper's repeated lists are appended
         * to. Call clear() first to start from the new broadcast alone.
         */
        @Override
        public ChannelStreamUpdateBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // 8 = 1 << 3 | 0: the int64 timestamp.
                    case 8:
                        {
                            this.timestamp = input.readInt64();
                            break;
                        }
                    case 18:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    case 26:
                        {
                            // Merging into the old wrapper means a second field-3 record appends
                            // to its arrays rather than replacing them.
                            if (this.streamInfoWrapper == null) {
                                this.streamInfoWrapper = new ChannelStreamInfoWrapper();
                            }
                            input.readMessage(this.streamInfoWrapper);
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "ChannelStreamUpdateBroadcast" : s;
        }
    }

    /**
     * 频道流信息
     */
    public static final class ChannelStreamInfoWrapper extends MessageNano {

        /**
         * The class holds the source, CDN, definition, line and group info for a channel. Shared
         * empty array, built once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile ChannelStreamInfoWrapper[] _emptyArray;

        /**
         * Lazy zero-length array, unique under InternalNano.LAZY_INIT_LOCK.
         */
        public static ChannelStreamInfoWrapper[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelStreamInfoWrapper[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 曝光source信息
        public SourceStreamInfoWrapper sourceStreamInfoWrapper;

        // 曝光cdn信息
        public CdnStreamInfoWrapper cdnStreamInfoWrapper;

        // 曝光流分档详细信息
        public StreamDefinitionInfo[] streamDefinitionInfo;

        // 曝光线路信息
        public int[] lineId;

        // 曝光分组流信息
        public GroupStreamInfoWrapper groupStreamInfoWrapper;

        /**
         * Delegates to clear(): three message fields null and both arrays empty.
         */
        public ChannelStreamInfoWrapper() {
            clear();
        }

        public ChannelStreamInfoWrapper clear() {
            sourceStreamInfoWrapper = null;
            cdnStreamInfoWrapper = null;
            // Shared empty arrays instead of null, so readers can take .length right after
            // clear().
            streamDefinitionInfo = StreamDefinitionInfo.emptyArray();
            // WireFormatNano.EMPTY_INT_ARRAY is a shared zero-length array. Both line-id cases in
            // mergeFrom allocate a new array before adding ids, so it is not written into.
            lineId = WireFormatNano.EMPTY_INT_ARRAY;
            groupStreamInfoWrapper = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order: the source wrapper, the CDN wrapper, each definition
         * entry, each line id, then the group wrapper.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sourceStreamInfoWrapper != null) {
                output.writeMessage(1, this.sourceStreamInfoWrapper);
            }
            if (this.cdnStreamInfoWrapper != null) {
                output.writeMessage(2, this.cdnStreamInfoWrapper);
            }
            // Definition entries go out as one field-3 record each, skipping null elements.
            if (this.streamDefinitionInfo != null && this.streamDefinitionInfo.length > 0) {
                for (int i = 0; i < this.streamDefinitionInfo.length; i++) {
                    StreamDefinitionInfo element = this.streamDefinitionInfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Line ids go out unpacked, with one tag 32 per id. mergeFrom also accepts the packed
            // form (tag 34) for the same field.
            if (this.lineId != null && this.lineId.length > 0) {
                for (int i = 0; i < this.lineId.length; i++) {
                    output.writeInt32(4, this.lineId[i]);
                }
            }
            if (this.groupStreamInfoWrapper != null) {
                output.writeMessage(5, this.groupStreamInfoWrapper);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. The line-id part uses the unpacked layout that writeTo produces, not
         * the packed one.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sourceStreamInfoWrapper != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.sourceStreamInfoWrapper);
            }
            if (this.cdnStreamInfoWrapper != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.cdnStreamInfoWrapper);
            }
            if (this.streamDefinitionInfo != null && this.streamDefinitionInfo.length > 0) {
                for (int i = 0; i < this.streamDefinitionInfo.length; i++) {
                    StreamDefinitionInfo element = this.streamDefinitionInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            // Sums the varint sizes of the ids, then adds the tags. For {1, 300}, dataSize is 1 +
            // 2 = 3; adding 2 tag bytes gives 5.
            if (this.lineId != null && this.lineId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.lineId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.lineId[i]);
                }
                size += dataSize;
                // One byte per tag, because tag 32 fits in a single varint byte. lineId holds
                // ints, so no element is skipped and the count is simply the array length.
                size += 1 * this.lineId.length;
            }
            if (this.groupStreamInfoWrapper != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.groupStreamInfoWrapper);
            }
            return size;
        }

        /**
         * Singular messages merge into existing ones, and the definition list and line ids are
         * appended to. Line ids may arrive as unpacked (tag 32) or packed (tag 34) records, mixed
         * in one input.
         */
        @Override
        public ChannelStreamInfoWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            // An existing source wrapper is merged into, which appends to its
                            // sourceStreamInfo array.
                            if (this.sourceStreamInfoWrapper == null) {
                                this.sourceStreamInfoWrapper = new SourceStreamInfoWrapper();
                            }
                            input.readMessage(this.sourceStreamInfoWrapper);
                            break;
                        }
                    case 18:
                        {
                            // The same holds for the CDN wrapper: a second field-2 record appends
                            // CDN entries and merges into any cdnStreamStrategy.
                            if (this.cdnStreamInfoWrapper == null) {
                                this.cdnStreamInfoWrapper = new CdnStreamInfoWrapper();
                            }
                            input.readMessage(this.cdnStreamInfoWrapper);
                            break;
                        }
                    case 26:
                        {
                            // Counts the run of adjacent field-3 records starting at the current
                            // one (at least 1), then rewinds so they can be read below.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                            int i = this.streamDefinitionInfo == null ? 0 : this.streamDefinitionInfo.length;
                            StreamDefinitionInfo[] newArray = new StreamDefinitionInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.streamDefinitionInfo, 0, newArray, 0, i);
                            }
                            // All entries but the last step past the next field-3 tag with
                            // input.readTag(). The last leaves its tag for the outer loop. The final
                            // store relies on arrayLength being at least one.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new StreamDefinitionInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new StreamDefinitionInfo();
                            input.readMessage(newArray[i]);
                            // Assigned only after all entries are read, so an IOException leaves
                            // the old array in place.
                            this.streamDefinitionInfo = newArray;
                            break;
                        }
                    case 32:
                        {
                            // Counts adjacent unpacked field-4 values the same way, starting with
                            // the one whose tag was just read.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                            int i = this.lineId == null ? 0 : this.lineId.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.lineId, 0, newArray, 0, i);
                            }
                            // Each id but the last is followed by input.readTag() to step past the next
                            // field-4 tag. For 2 existing ids and 3 new ones, slots 2 and 3 are
                            // filled here and slot 4 after the loop.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = input.readInt32();
                                input.readTag();
                            }
                            // The last id leaves its following tag for the outer loop.
                            newArray[i] = input.readInt32();
                            this.lineId = newArray;
                            break;
                        }
                    // 34 = 4 << 3 | 2: field 4 again, but length-delimited, holding several
                    // varints with no tags between them.
                    case 34:
                        {
                            // packed encoding: count the values first, then read them
                            int length = input.pushLimit(input.readRawVarint32());
                            // The block has just been limited to its declared length. This first
                            // pass only counts values: for a 3-byte block holding 1 and 300 it
                            // finds 2.
                            int arrayLength = 0;
                            int startPos = input.getPosition();
                            while (input.getBytesUntilLimit() > 0) {
                                input.readInt32();
                                arrayLength++;
                            }
                            // Rewinds to the first value, so the second pass stores what the first
                            // pass only counted.
                            input.rewindToPosition(startPos);
                            // Packed values are appended after any ids from earlier records,
                            // whether those were unpacked or packed.
                            int i = this.lineId == null ? 0 : this.lineId.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.lineId, 0, newArray, 0, i);
                            }
                            // No tag sits between packed values, so no input.readTag() is needed between
                            // reads. An empty block gives arrayLength 0, and lineId is then copied
                            // unchanged with nothing added.
                            for (; i < newArray.length; ++i) {
                                newArray[i] = input.readInt32();
                            }
                            this.lineId = newArray;
                            // Restores the outer limit that pushLimit returned. Without this, the
                            // outer loop would see tag 0 at the block's end and stop the whole
                            // parse there.
                            input.popLimit(length);
                            break;
                        }
                    case 42:
                        {
                            // 42 = 5 << 3 | 2. An existing group wrapper is merged into.
                            if (this.groupStreamInfoWrapper == null) {
                                this.groupStreamInfoWrapper = new GroupStreamInfoWrapper();
                            }
                            input.readMessage(this.groupStreamInfoWrapper);
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "ChannelStreamInfoWrapper" : s;
        }
    }

    /**
     * 分档流信息
     */
    public static final class StreamDefinitionInfo extends MessageNano {

        /**
         * Zero-length array that serves as the default for
         * ChannelStreamInfoWrapper.streamDefinitionInfo after clear().
         */
        private static volatile StreamDefinitionInfo[] _emptyArray;

        /**
         * Double-checked lazy creation. Once the array exists, calls skip the lock.
         */
        public static StreamDefinitionInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamDefinitionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 流分档
        public int streamDefinition;

        // 流分档描述
        public String streamDefinitionDesc;

        /**
         * Delegates to clear(): definition 0, description "".
         */
        public StreamDefinitionInfo() {
            clear();
        }

        /**
         * Returns this so that a reset instance can be reused.
         */
        public StreamDefinitionInfo clear() {
            streamDefinition = 0;
            streamDefinitionDesc = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the definition number (1), then its description (2); 0 and "" are left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.streamDefinition != 0) {
                output.writeInt32(1, this.streamDefinition);
            }
            // The description must be non-null, since equals is called on it directly.
            if (!this.streamDefinitionDesc.equals("")) {
                output.writeString(2, this.streamDefinitionDesc);
            }
            super.writeTo(output);
        }

        /**
         * Definition 3 with description "HD" adds 2 + 4 = 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.streamDefinition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.streamDefinition);
            }
            if (!this.streamDefinitionDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.streamDefinitionDesc);
            }
            return size;
        }

        /**
         * Reads a varint definition and a string description; other tags are skipped.
         */
        @Override
        public StreamDefinitionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // 8 = 1 << 3 | 0.
                    case 8:
                        {
                            this.streamDefinition = input.readInt32();
                            break;
                        }
                    // 18 = 2 << 3 | 2.
                    case 18:
                        {
                            this.streamDefinitionDesc = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StreamDefinitionInfo" : s;
        }
    }

    /**
     * 分组流信息
     */
    public static final class GroupStreamInfo extends MessageNano {

        /**
         * The class holds a sid with a group name. Shared empty array, built once under the lock
         * on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GroupStreamInfo[] _emptyArray;

        /**
         * Lazy zero-length array, created once under InternalNano.LAZY_INIT_LOCK.
         */
        public static GroupStreamInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupStreamInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 主播sid
        public String sid;

        // 分组名
        public String groupName;

        /**
         * Delegates to clear(), so both strings start as "".
         */
        public GroupStreamInfo() {
            clear();
        }

        /**
         * Both strings are reset to "", which writeTo treats as absent.
         */
        public GroupStreamInfo clear() {
            sid = "";
            groupName = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes sid (1), then groupName (2), each only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            super.writeTo(output);
        }

        /**
         * For sid "12" and groupName "g": 4 + 3 = 7.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
            }
            return size;
        }

        /**
         * Two string fields; a repeated record overwrites the earlier value.
         */
        @Override
        public GroupStreamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // 10 = 1 << 3 | 2.
                    case 10:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    // 18 = 2 << 3 | 2.
                    case 18:
                        {
                            this.groupName = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GroupStreamInfo" : s;
        }
    }

    /**
     * source曝光信息
     */
    public static final class SourceStreamInfoWrapper extends MessageNano {

        /**
         * The class holds the list of source streams. Shared empty array, built once under the
         * lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile SourceStreamInfoWrapper[] _emptyArray;

        /**
         * Lazy zero-length array, unique under InternalNano.LAZY_INIT_LOCK.
         */
        public static SourceStreamInfoWrapper[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SourceStreamInfoWrapper[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 分source流信息
        public SourceStreamInfo[] sourceStreamInfo;

        /**
         * Delegates to clear(), so sourceStreamInfo starts as the shared empty array.
         */
        public SourceStreamInfoWrapper() {
            clear();
        }

        /**
         * Uses the shared empty array instead of null. mergeFrom replaces it with a fresh array
         * before storing anything.
         */
        public SourceStreamInfoWrapper clear() {
            sourceStreamInfo = SourceStreamInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null SourceStreamInfo becomes its own field-1 record, and null elements are
         * dropped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sourceStreamInfo != null && this.sourceStreamInfo.length > 0) {
                for (int i = 0; i < this.sourceStreamInfo.length; i++) {
                    SourceStreamInfo element = this.sourceStreamInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, skipping null elements the same way, so the parent's length prefix
         * matches.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sourceStreamInfo != null && this.sourceStreamInfo.length > 0) {
                for (int i = 0; i < this.sourceStreamInfo.length; i++) {
                    SourceStreamInfo element = this.sourceStreamInfo[i];
                    if (element != null) {
                        // Each entry adds 1 tag byte, its length varint and its own size. An entry
                        // of 130 bytes needs a 2-byte length, so it adds 133.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends the entries of each field-1 run to sourceStreamInfo; other tags are skipped.
         */
        @Override
        public SourceStreamInfoWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            // Counts the adjacent field-1 records, starting with the current one,
                            // then rewinds to it.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            // Existing entries keep their positions, and new ones go after them.
                            int i = this.sourceStreamInfo == null ? 0 : this.sourceStreamInfo.length;
                            SourceStreamInfo[] newArray = new SourceStreamInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.sourceStreamInfo, 0, newArray, 0, i);
                            }
                            // All but the last entry are followed by input.readTag() to step past the
                            // next field-1 tag. The last tag is left for the outer loop, and the
                            // final store needs arrayLength to be at least one.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new SourceStreamInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new SourceStreamInfo();
                            input.readMessage(newArray[i]);
                            // The new array is swapped in only after the last read succeeds.
                            this.sourceStreamInfo = newArray;
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "SourceStreamInfoWrapper" : s;
        }
    }

    /**
     * cdn曝光信息
     */
    public static final class CdnStreamInfoWrapper extends MessageNano {

        /**
         * The class holds the CDN stream list and the line strategy. Shared empty array, built
         * once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile CdnStreamInfoWrapper[] _emptyArray;

        /**
         * Lazy zero-length array, created once under the shared lock.
         */
        public static CdnStreamInfoWrapper[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CdnStreamInfoWrapper[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 分cdn流信息
        public CdnStreamInfo[] cdnStreamInfo;

        // 多线路拉流策略
        public CdnStreamStrategy cdnStreamStrategy;

        /**
         * Delegates to clear(): an empty cdnStreamInfo and no strategy.
         */
        public CdnStreamInfoWrapper() {
            clear();
        }

        /**
         * Returns this. cdnStreamInfo gets the shared empty array and cdnStreamStrategy goes to
         * null.
         */
        public CdnStreamInfoWrapper clear() {
            cdnStreamInfo = CdnStreamInfo.emptyArray();
            cdnStreamStrategy = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null CdnStreamInfo as field 1, then the strategy as field 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cdnStreamInfo != null && this.cdnStreamInfo.length > 0) {
                for (int i = 0; i < this.cdnStreamInfo.length; i++) {
                    CdnStreamInfo element = this.cdnStreamInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // The strategy is written even when it has no entries, as tag 18 and length 0.
            if (this.cdnStreamStrategy != null) {
                output.writeMessage(2, this.cdnStreamStrategy);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, so an empty strategy still adds 2 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cdnStreamInfo != null && this.cdnStreamInfo.length > 0) {
                for (int i = 0; i < this.cdnStreamInfo.length; i++) {
                    CdnStreamInfo element = this.cdnStreamInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.cdnStreamStrategy != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.cdnStreamStrategy);
            }
            return size;
        }

        /**
         * Appends CDN entries and merges into any existing strategy, which in turn appends its
         * SelectStrategy entries.
         */
        @Override
        public CdnStreamInfoWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            // Counts the run of adjacent field-1 records (at least 1) and rewinds.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            // New entries are appended after the existing ones.
                            int i = this.cdnStreamInfo == null ? 0 : this.cdnStreamInfo.length;
                            CdnStreamInfo[] newArray = new CdnStreamInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.cdnStreamInfo, 0, newArray, 0, i);
                            }
                            // Each entry but the last steps past the next field-1 tag with
                            // input.readTag(). The last leaves its tag for the outer loop, and
                            // arrayLength must be at least one for the final store.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new CdnStreamInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new CdnStreamInfo();
                            input.readMessage(newArray[i]);
                            // The field changes only after every entry has been read.
                            this.cdnStreamInfo = newArray;
                            break;
                        }
                    case 18:
                        {
                            // 18 = 2 << 3 | 2. A strategy that is already present is merged into.
                            if (this.cdnStreamStrategy == null) {
                                this.cdnStreamStrategy = new CdnStreamStrategy();
                            }
                            input.readMessage(this.cdnStreamStrategy);
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "CdnStreamInfoWrapper" : s;
        }
    }

    /**
     * 流解码支持信息
     */
    public static final class DecodeSupportConfig extends MessageNano {

        /**
         * The class holds H.265 and H.264 decode support as ints. Shared empty array, built once
         * under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile DecodeSupportConfig[] _emptyArray;

        /**
         * Lazy zero-length array under InternalNano.LAZY_INIT_LOCK.
         */
        public static DecodeSupportConfig[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DecodeSupportConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        // h265解码支持
        public int h265Decode;

        // h264解码支持
        public int h264Decode;

        /**
         * Delegates to clear(), so both ints start at 0.
         */
        public DecodeSupportConfig() {
            clear();
        }

        /**
         * Zeroes both support values and the cached size.
         */
        public DecodeSupportConfig clear() {
            h265Decode = 0;
            h264Decode = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes h265Decode (1), then h264Decode (2), leaving out zeros, so 0 and absent read the
         * same.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.h265Decode != 0) {
                output.writeInt32(1, this.h265Decode);
            }
            if (this.h264Decode != 0) {
                output.writeInt32(2, this.h264Decode);
            }
            super.writeTo(output);
        }

        /**
         * With both values set to 1 this is 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.h265Decode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.h265Decode);
            }
            if (this.h264Decode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.h264Decode);
            }
            return size;
        }

        /**
         * Reads both varints; unknown tags are skipped.
         */
        @Override
        public DecodeSupportConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // 8 = 1 << 3 | 0: the H.265 value.
                    case 8:
                        {
                            this.h265Decode = input.readInt32();
                            break;
                        }
                    // 16 = 2 << 3 | 0: the H.264 value.
                    case 16:
                        {
                            this.h264Decode = input.readInt32();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "DecodeSupportConfig" : s;
        }
    }

    /**
     * CDN拉流配置查询响应
     */
    public static final class GetCdnStreamConfigResp extends MessageNano {

        /**
         * The class holds the response to a CDN config query. Shared empty array, built once under
         * the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GetCdnStreamConfigResp[] _emptyArray;

        /**
         * Lazy zero-length array, unique under the lock.
         */
        public static GetCdnStreamConfigResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCdnStreamConfigResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 通用响应
        public Lpfm2ClientBase.BaseResp baseResp;

        // 消息序列号
        public String seqId;

        // 用户uid
        public long uid;

        // 用户sid
        public String sid;

        // cdn拉流策略
        public CdnStreamStrategy cdnStreamStrategy;

        // 流解码格式支持信息
        public DecodeSupportConfig decodeSupportConfig;

        /**
         * Delegates to clear(): no base response, empty strings, uid 0, and no strategy or decode
         * config.
         */
        public GetCdnStreamConfigResp() {
            clear();
        }

        /**
         * Returns this. Call clear() before reuse so that nested messages from an earlier response
         * are not merged into.
         */
        public GetCdnStreamConfigResp clear() {
            baseResp = null;
            seqId = "";
            uid = 0L;
            sid = "";
            cdnStreamStrategy = null;
            decodeSupportConfig = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in order; baseResp, cdnStreamStrategy and decodeSupportConfig are
         * written only when non-null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                // baseResp is a Lpfm2ClientBase.BaseResp, written through its own writeTo behind a
                // length prefix.
                output.writeMessage(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                output.writeString(2, this.seqId);
            }
            if (this.uid != 0L) {
                // writeUInt64 here and SourceStreamInfo's writeInt64 produce the same varint bytes
                // for one 64-bit value; a negative uid takes 10 bytes either way.
                output.writeUInt64(3, this.uid);
            }
            if (!this.sid.equals("")) {
                output.writeString(4, this.sid);
            }
            if (this.cdnStreamStrategy != null) {
                output.writeMessage(5, this.cdnStreamStrategy);
            }
            if (this.decodeSupportConfig != null) {
                output.writeMessage(6, this.decodeSupportConfig);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. The nested sizes come from each sub-message's own computation.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.seqId);
            }
            if (this.uid != 0L) {
                // A uid of 1,000,000 adds 1 + 3 = 4.
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sid);
            }
            if (this.cdnStreamStrategy != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.cdnStreamStrategy);
            }
            if (this.decodeSupportConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.decodeSupportConfig);
            }
            return size;
        }

        /**
         * Overwrites scalars, merges into existing nested messages and skips unknown tags.
         */
        @Override
        public GetCdnStreamConfigResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            // Creates the Lpfm2ClientBase.BaseResp the first time field 1 appears,
                            // then merges later field-1 records into it.
                            if (this.baseResp == null) {
                                this.baseResp = new Lpfm2ClientBase.BaseResp();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        }
                    case 18:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    case 24:
                        {
                            // 24 = 3 << 3 | 0. The value is read as uint64 into a signed long, so
                            // one above Long.MAX_VALUE appears negative.
                            this.uid = input.readUInt64();
                            break;
                        }
                    case 34:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    case 42:
                        {
                            // 42 = 5 << 3 | 2. Merging appends SelectStrategy entries to the
                            // existing strategy.
                            if (this.cdnStreamStrategy == null) {
                                this.cdnStreamStrategy = new CdnStreamStrategy();
                            }
                            input.readMessage(this.cdnStreamStrategy);
                            break;
                        }
                    case 50:
                        {
                            // 50 = 6 << 3 | 2.
                            if (this.decodeSupportConfig == null) {
                                this.decodeSupportConfig = new DecodeSupportConfig();
                            }
                            input.readMessage(this.decodeSupportConfig);
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GetCdnStreamConfigResp" : s;
        }
    }

    /**
     * CDN拉流配置查询请求
     */
    public static final class GetCdnStreamConfigReq extends MessageNano {

        /**
         * The class holds a CDN config query: seqId, sid and tid as strings. Shared empty array,
         * built once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GetCdnStreamConfigReq[] _emptyArray;

        /**
         * Lazy zero-length array, created once.
         */
        public static GetCdnStreamConfigReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCdnStreamConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 消息序列号
        public String seqId;

        // 订阅频道的sid
        public String sid;

        // 订阅频道的所属tid
        public String tid;

        /**
         * Delegates to clear(), which sets three empty strings.
         */
        public GetCdnStreamConfigReq() {
            clear();
        }

        /**
         * All three strings are set to "", so writeTo's equals tests have a non-null receiver.
         */
        public GetCdnStreamConfigReq clear() {
            seqId = "";
            sid = "";
            tid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes seqId (1), sid (2) and tid (3). GetStreamConfigReq numbers tid 2 and sid 3, the
         * other way round.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.seqId.equals("")) {
                output.writeString(1, this.seqId);
            }
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            if (!this.tid.equals("")) {
                output.writeString(3, this.tid);
            }
            super.writeTo(output);
        }

        /**
         * For seqId "1", sid "22" and tid "333": 3 + 4 + 5 = 12.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.seqId);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            if (!this.tid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.tid);
            }
            return size;
        }

        /**
         * Three strings, with the last occurrence of each winning; unknown tags are skipped.
         */
        @Override
        public GetCdnStreamConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    // 18 = 2 << 3 | 2: sid.
                    case 18:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    // 26 = 3 << 3 | 2: tid.
                    case 26:
                        {
                            this.tid = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GetCdnStreamConfigReq" : s;
        }
    }

    /**
     * 频道流信息查询响应
     */
    public static final class GetChannelStreamInfoResp extends MessageNano {

        /**
         * The class holds the response to a channel stream info query. Shared empty array, built
         * once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GetChannelStreamInfoResp[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static GetChannelStreamInfoResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelStreamInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 通用响应
        public Lpfm2ClientBase.BaseResp baseResp;

        // 消息序列号
        public String seqId;

        // 用户uid
        public long uid;

        // 用户sid
        public String sid;

        // 频道流信息
        public ChannelStreamInfoWrapper streamInfoWrapper;

        /**
         * Delegates to clear(): base response and wrapper null, strings "", uid 0.
         */
        public GetChannelStreamInfoResp() {
            clear();
        }

        /**
         * Resets the wrapper to null, so the next parse builds a new one instead of appending to
         * old lists.
         */
        public GetChannelStreamInfoResp clear() {
            baseResp = null;
            seqId = "";
            uid = 0L;
            sid = "";
            streamInfoWrapper = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order. Fields 1 to 4 match GetCdnStreamConfigResp, and the
         * channel wrapper is field 5.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                output.writeString(2, this.seqId);
            }
            if (this.uid != 0L) {
                output.writeUInt64(3, this.uid);
            }
            if (!this.sid.equals("")) {
                output.writeString(4, this.sid);
            }
            if (this.streamInfoWrapper != null) {
                // The wrapper's length covers all of its nested lists.
                output.writeMessage(5, this.streamInfoWrapper);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.seqId);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sid);
            }
            if (this.streamInfoWrapper != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.streamInfoWrapper);
            }
            return size;
        }

        /**
         * Merges into an existing baseResp and streamInfoWrapper; scalars are overwritten.
         */
        @Override
        public GetChannelStreamInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            if (this.baseResp == null) {
                                this.baseResp = new Lpfm2ClientBase.BaseResp();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        }
                    case 18:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    case 24:
                        {
                            this.uid = input.readUInt64();
                            break;
                        }
                    case 34:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    case 42:
                        {
                            // 42 = 5 << 3 | 2. Merging into an existing wrapper appends to its
                            // definition and line-id arrays.
                            if (this.streamInfoWrapper == null) {
                                this.streamInfoWrapper = new ChannelStreamInfoWrapper();
                            }
                            input.readMessage(this.streamInfoWrapper);
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GetChannelStreamInfoResp" : s;
        }
    }

    /**
     * 频道流信息查询请求
     */
    public static final class GetChannelStreamInfoReq extends MessageNano {

        /**
         * The class holds a channel stream info query with the same three strings as
         * GetCdnStreamConfigReq. Shared empty array, built once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GetChannelStreamInfoReq[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static GetChannelStreamInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelStreamInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 消息序列号
        public String seqId;

        // 订阅频道的sid
        public String sid;

        // 订阅频道的所属tid
        public String tid;

        /**
         * Delegates to clear().
         */
        public GetChannelStreamInfoReq() {
            clear();
        }

        /**
         * Three empty strings and a cachedSize of -1.
         */
        public GetChannelStreamInfoReq clear() {
            seqId = "";
            sid = "";
            tid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * The field numbers and types match GetCdnStreamConfigReq, so the same bytes parse as
         * either class.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.seqId.equals("")) {
                output.writeString(1, this.seqId);
            }
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            if (!this.tid.equals("")) {
                output.writeString(3, this.tid);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.seqId);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            if (!this.tid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.tid);
            }
            return size;
        }

        /**
         * Reads tags 10, 18 and 26 as seqId, sid and tid.
         */
        @Override
        public GetChannelStreamInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    case 18:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    case 26:
                        {
                            this.tid = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GetChannelStreamInfoReq" : s;
        }
    }

    /**
     * 停止转推流响应
     */
    public static final class StopStreamResp extends MessageNano {

        /**
         * The class holds the response to a stop request. Shared empty array, built once under the
         * lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile StopStreamResp[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static StopStreamResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopStreamResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 通用响应
        public Lpfm2ClientBase.BaseResp baseResp;

        // 消息序列号
        public String seqId;

        // 用户uid
        public long uid;

        // 用户sid
        public String sid;

        /**
         * Delegates to clear().
         */
        public StopStreamResp() {
            clear();
        }

        /**
         * baseResp null, strings "", uid 0.
         */
        public StopStreamResp clear() {
            baseResp = null;
            seqId = "";
            uid = 0L;
            sid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4, with the same numbers and types as StartStreamResp.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                output.writeString(2, this.seqId);
            }
            if (this.uid != 0L) {
                output.writeUInt64(3, this.uid);
            }
            if (!this.sid.equals("")) {
                output.writeString(4, this.sid);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.seqId);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sid);
            }
            return size;
        }

        /**
         * Merges into baseResp if one exists; the other fields are overwritten.
         */
        @Override
        public StopStreamResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            if (this.baseResp == null) {
                                this.baseResp = new Lpfm2ClientBase.BaseResp();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        }
                    case 18:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    case 24:
                        {
                            // 24 = 3 << 3 | 0: uid as uint64.
                            this.uid = input.readUInt64();
                            break;
                        }
                    case 34:
                        {
                            this.sid = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StopStreamResp" : s;
        }
    }

    /**
     * 停止转推流请求
     */
    public static final class StopStreamReq extends MessageNano {

        /**
         * The class holds a stop request with its list of streams. Shared empty array, built once
         * under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile StopStreamReq[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static StopStreamReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopStreamReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 消息序列号
        public String seqId;

        // 订阅频道的sid
        public String sid;

        // 停止转推流的流信息
        public StopStreamInfo[] stopStreamInfo;

        /**
         * Delegates to clear().
         */
        public StopStreamReq() {
            clear();
        }

        public StopStreamReq clear() {
            seqId = "";
            sid = "";
            // The list starts as the shared empty array, so writeTo writes no field-3 records.
            stopStreamInfo = StopStreamInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes seqId (1), sid (2), then each non-null StopStreamInfo as a field-3 record.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.seqId.equals("")) {
                output.writeString(1, this.seqId);
            }
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            // Both a null array and null elements are accepted here, and both write nothing.
            if (this.stopStreamInfo != null && this.stopStreamInfo.length > 0) {
                for (int i = 0; i < this.stopStreamInfo.length; i++) {
                    StopStreamInfo element = this.stopStreamInfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, skipping null elements the same way.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.seqId);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            if (this.stopStreamInfo != null && this.stopStreamInfo.length > 0) {
                for (int i = 0; i < this.stopStreamInfo.length; i++) {
                    StopStreamInfo element = this.stopStreamInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends StopStreamInfo entries from each field-3 run; repeated scalars are overwritten.
         */
        @Override
        public StopStreamReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    case 18:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    case 26:
                        {
                            // 26 = 3 << 3 | 2. Counts the adjacent run (at least 1) and rewinds.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                            int i = this.stopStreamInfo == null ? 0 : this.stopStreamInfo.length;
                            StopStreamInfo[] newArray = new StopStreamInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.stopStreamInfo, 0, newArray, 0, i);
                            }
                            // Each entry but the last steps past the next field-3 tag with
                            // input.readTag(). The final store relies on arrayLength being at least one.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new StopStreamInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new StopStreamInfo();
                            input.readMessage(newArray[i]);
                            // Replaces the array only after all entries have been read.
                            this.stopStreamInfo = newArray;
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StopStreamReq" : s;
        }
    }

    /**
     * One entry of a StopStreamReq: a stream type, three identifying strings, its
     * StreamTransferInfo list and an extend string. StopStreamReq carries these as field 3.
     */
    public static final class StopStreamInfo extends MessageNano {

        /**
         * Zero-length array that serves as StopStreamReq's default list after clear().
         */
        private static volatile StopStreamInfo[] _emptyArray;

        /**
         * Double-checked lazy creation under InternalNano.LAZY_INIT_LOCK.
         */
        public static StopStreamInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopStreamInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 流类型
        public int streamType;

        // 流appid
        public String streamAppid;

        // 流uid
        public String streamUid;

        // 流roomid
        public String streamRoomid;

        // 要进行转码的cdn流
        public StreamTransferInfo[] streamTransferInfo;

        // 扩展字段
        public String extend;

        /**
         * Delegates to clear().
         */
        public StopStreamInfo() {
            clear();
        }

        /**
         * Returns this. streamTransferInfo is set to the shared empty array, not null.
         */
        public StopStreamInfo clear() {
            streamType = 0;
            streamAppid = "";
            streamUid = "";
            streamRoomid = "";
            streamTransferInfo = StreamTransferInfo.emptyArray();
            extend = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in order; the transfer list (5) sits between roomid (4) and extend
         * (6).
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.streamType != 0) {
                output.writeInt32(1, this.streamType);
            }
            if (!this.streamAppid.equals("")) {
                output.writeString(2, this.streamAppid);
            }
            if (!this.streamUid.equals("")) {
                output.writeString(3, this.streamUid);
            }
            if (!this.streamRoomid.equals("")) {
                output.writeString(4, this.streamRoomid);
            }
            // Each non-null StreamTransferInfo becomes one field-5 record.
            if (this.streamTransferInfo != null && this.streamTransferInfo.length > 0) {
                for (int i = 0; i < this.streamTransferInfo.length; i++) {
                    StreamTransferInfo element = this.streamTransferInfo[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (!this.extend.equals("")) {
                output.writeString(6, this.extend);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A transfer entry with only toSid "9" adds 2 + 3 = 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.streamType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.streamType);
            }
            if (!this.streamAppid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.streamAppid);
            }
            if (!this.streamUid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.streamUid);
            }
            if (!this.streamRoomid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.streamRoomid);
            }
            if (this.streamTransferInfo != null && this.streamTransferInfo.length > 0) {
                for (int i = 0; i < this.streamTransferInfo.length; i++) {
                    StreamTransferInfo element = this.streamTransferInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.extend);
            }
            return size;
        }

        /**
         * Appends transfers, overwrites scalars and skips unknown tags.
         */
        @Override
        public StopStreamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // 8 = 1 << 3 | 0. streamType here accepts any int32, with no range test.
                    case 8:
                        {
                            this.streamType = input.readInt32();
                            break;
                        }
                    case 18:
                        {
                            this.streamAppid = input.readString();
                            break;
                        }
                    case 26:
                        {
                            this.streamUid = input.readString();
                            break;
                        }
                    case 34:
                        {
                            this.streamRoomid = input.readString();
                            break;
                        }
                    case 42:
                        {
                            // 42 = 5 << 3 | 2. Counts the run of adjacent transfer records and
                            // rewinds.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                            int i = this.streamTransferInfo == null ? 0 : this.streamTransferInfo.length;
                            StreamTransferInfo[] newArray = new StreamTransferInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.streamTransferInfo, 0, newArray, 0, i);
                            }
                            // Each entry but the last is followed by readTag() to step over the
                            // next field-5 tag. With 1 existing and 2 new entries, slot 1 is
                            // filled here and slot 2 after the loop.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new StreamTransferInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new StreamTransferInfo();
                            input.readMessage(newArray[i]);
                            // The field switches to the new array only after every read succeeds.
                            this.streamTransferInfo = newArray;
                            break;
                        }
                    // 50 = 6 << 3 | 2: extend.
                    case 50:
                        {
                            this.extend = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StopStreamInfo" : s;
        }
    }

    /**
     * 开始转推流响应
     */
    public static final class StartStreamResp extends MessageNano {

        /**
         * The class holds the response to a start request. Shared empty array, built once under
         * the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile StartStreamResp[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static StartStreamResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartStreamResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 通用响应
        public Lpfm2ClientBase.BaseResp baseResp;

        // 消息序列号
        public String seqId;

        // 用户uid
        public long uid;

        // 用户sid
        public String sid;

        /**
         * Delegates to clear().
         */
        public StartStreamResp() {
            clear();
        }

        /**
         * baseResp null, seqId and sid "", uid 0.
         */
        public StartStreamResp clear() {
            baseResp = null;
            seqId = "";
            uid = 0L;
            sid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Uses the same field numbers and types as StopStreamResp, so bytes written by one parse
         * as the other.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                output.writeString(2, this.seqId);
            }
            if (this.uid != 0L) {
                output.writeUInt64(3, this.uid);
            }
            if (!this.sid.equals("")) {
                output.writeString(4, this.sid);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.seqId);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sid);
            }
            return size;
        }

        /**
         * Merges into an existing baseResp; the other fields are overwritten.
         */
        @Override
        public StartStreamResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            if (this.baseResp == null) {
                                this.baseResp = new Lpfm2ClientBase.BaseResp();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        }
                    case 18:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    case 24:
                        {
                            this.uid = input.readUInt64();
                            break;
                        }
                    case 34:
                        {
                            this.sid = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StartStreamResp" : s;
        }
    }

    /**
     * 开始转推流请求
     */
    public static final class StartStreamReq extends MessageNano {

        /**
         * The class holds a start request with its list of streams. Shared empty array, built once
         * under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile StartStreamReq[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static StartStreamReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartStreamReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 消息序列号
        public String seqId;

        // 当前所属的频道sid
        public String sid;

        // 直播业务
        public int liveBzType;

        // 连麦业务
        public int interconnectBzType;

        // 启动转发流信息
        public StartStreamInfo[] startStreamInfo;

        /**
         * Delegates to clear().
         */
        public StartStreamReq() {
            clear();
        }

        /**
         * Returns this. The stream list becomes the shared empty array.
         */
        public StartStreamReq clear() {
            seqId = "";
            sid = "";
            liveBzType = 0;
            interconnectBzType = 0;
            startStreamInfo = StartStreamInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes seqId (1), sid (2), the two business types (3 and 4), then each non-null
         * StartStreamInfo as field 5.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.seqId.equals("")) {
                output.writeString(1, this.seqId);
            }
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            // A business type of 0 is omitted, so 0 and absent look the same to a reader.
            if (this.liveBzType != 0) {
                output.writeInt32(3, this.liveBzType);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(4, this.interconnectBzType);
            }
            if (this.startStreamInfo != null && this.startStreamInfo.length > 0) {
                for (int i = 0; i < this.startStreamInfo.length; i++) {
                    StartStreamInfo element = this.startStreamInfo[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Each stream entry adds its tag, its length prefix and its own size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.seqId);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.liveBzType);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.interconnectBzType);
            }
            if (this.startStreamInfo != null && this.startStreamInfo.length > 0) {
                for (int i = 0; i < this.startStreamInfo.length; i++) {
                    StartStreamInfo element = this.startStreamInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends StartStreamInfo entries and overwrites scalars.
         */
        @Override
        public StartStreamReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    case 18:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    // 24 = 3 << 3 | 0 for liveBzType; 32 follows for interconnectBzType.
                    case 24:
                        {
                            this.liveBzType = input.readInt32();
                            break;
                        }
                    case 32:
                        {
                            this.interconnectBzType = input.readInt32();
                            break;
                        }
                    case 42:
                        {
                            // 42 = 5 << 3 | 2. Counts the adjacent run and rewinds.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                            int i = this.startStreamInfo == null ? 0 : this.startStreamInfo.length;
                            StartStreamInfo[] newArray = new StartStreamInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.startStreamInfo, 0, newArray, 0, i);
                            }
                            // Each entry but the last steps over the next field-5 tag with
                            // readTag(); the last leaves that tag for the outer loop.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new StartStreamInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new StartStreamInfo();
                            input.readMessage(newArray[i]);
                            // The new array is swapped in only after the last entry is read.
                            this.startStreamInfo = newArray;
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StartStreamReq" : s;
        }
    }

    /**
     * One stream of a StartStreamReq: a definition, three identifying strings, video and audio
     * parameters, a stream type, its StreamTransferInfo list, and the extend, group and stream
     * name strings. StartStreamReq carries these as field 5.
     */
    public static final class StartStreamInfo extends MessageNano {

        /**
         * Zero-length array that serves as StartStreamReq's default list after clear().
         */
        private static volatile StartStreamInfo[] _emptyArray;

        /**
         * Lazy creation; the second null test under the lock keeps the array unique.
         */
        public static StartStreamInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartStreamInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 转推流清晰度
        public int streamDefinition;

        // 流appid
        public String streamAppid;

        // 流uid
        public String streamUid;

        // 流roomid
        public String streamRoomid;

        // 流视频编码
        public int videoCodec;

        // 流视频帧fps
        public int videoFps;

        // 流视频码率
        public int videoBitrate;

        // 流视频宽
        public int videoWidth;

        // 流视频高
        public int videoHeight;

        // 流音频编码
        public int audioCodec;

        // 流类型
        public int streamType;

        // 要进行转码的cdn流
        public StreamTransferInfo[] streamTransferInfo;

        // 扩展字段
        public String extend;

        // 分组名
        public String groupName;

        // 流名
        public String streamName;

        /**
         * Delegates to clear().
         */
        public StartStreamInfo() {
            clear();
        }

        /**
         * Resets all fifteen fields; the transfer list becomes the shared empty array.
         */
        public StartStreamInfo clear() {
            streamDefinition = 0;
            streamAppid = "";
            streamUid = "";
            streamRoomid = "";
            videoCodec = 0;
            videoFps = 0;
            videoBitrate = 0;
            videoWidth = 0;
            videoHeight = 0;
            audioCodec = 0;
            streamType = 0;
            streamTransferInfo = StreamTransferInfo.emptyArray();
            extend = "";
            groupName = "";
            streamName = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 11 and 13 to 16 in ascending order; number 12 is not used.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.streamDefinition != 0) {
                output.writeInt32(1, this.streamDefinition);
            }
            if (!this.streamAppid.equals("")) {
                output.writeString(2, this.streamAppid);
            }
            if (!this.streamUid.equals("")) {
                output.writeString(3, this.streamUid);
            }
            if (!this.streamRoomid.equals("")) {
                output.writeString(4, this.streamRoomid);
            }
            if (this.videoCodec != 0) {
                output.writeInt32(5, this.videoCodec);
            }
            if (this.videoFps != 0) {
                output.writeInt32(6, this.videoFps);
            }
            if (this.videoBitrate != 0) {
                output.writeInt32(7, this.videoBitrate);
            }
            if (this.videoWidth != 0) {
                output.writeInt32(8, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                output.writeInt32(9, this.videoHeight);
            }
            if (this.audioCodec != 0) {
                output.writeInt32(10, this.audioCodec);
            }
            if (this.streamType != 0) {
                // streamType here is field 11 and is written without any range test.
                output.writeInt32(11, this.streamType);
            }
            if (this.streamTransferInfo != null && this.streamTransferInfo.length > 0) {
                for (int i = 0; i < this.streamTransferInfo.length; i++) {
                    StreamTransferInfo element = this.streamTransferInfo[i];
                    if (element != null) {
                        // Each transfer goes out with tag 106 = 13 << 3 | 2.
                        output.writeMessage(13, element);
                    }
                }
            }
            if (!this.extend.equals("")) {
                output.writeString(14, this.extend);
            }
            if (!this.groupName.equals("")) {
                output.writeString(15, this.groupName);
            }
            if (!this.streamName.equals("")) {
                // Field 16's tag, 130, is 128 or more, so it takes two varint bytes.
                output.writeString(16, this.streamName);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, including the two-byte tag of field 16.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.streamDefinition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.streamDefinition);
            }
            if (!this.streamAppid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.streamAppid);
            }
            if (!this.streamUid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.streamUid);
            }
            if (!this.streamRoomid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.streamRoomid);
            }
            if (this.videoCodec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.videoCodec);
            }
            if (this.videoFps != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.videoFps);
            }
            if (this.videoBitrate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.videoBitrate);
            }
            if (this.videoWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.videoHeight);
            }
            if (this.audioCodec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.audioCodec);
            }
            if (this.streamType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.streamType);
            }
            if (this.streamTransferInfo != null && this.streamTransferInfo.length > 0) {
                for (int i = 0; i < this.streamTransferInfo.length; i++) {
                    StreamTransferInfo element = this.streamTransferInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.extend);
            }
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.groupName);
            }
            if (!this.streamName.equals("")) {
                // For streamName "ab": 2 tag bytes + 1 length byte + 2 = 5.
                size += CodedOutputByteBufferNano.computeStringSize(16, this.streamName);
            }
            return size;
        }

        /**
         * Reads fields 1 to 11 as varints or strings, appends transfers from tag 106, and reads
         * the three strings at tags 114, 122 and 130.
         */
        @Override
        public StartStreamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 8:
                        {
                            this.streamDefinition = input.readInt32();
                            break;
                        }
                    case 18:
                        {
                            this.streamAppid = input.readString();
                            break;
                        }
                    case 26:
                        {
                            this.streamUid = input.readString();
                            break;
                        }
                    case 34:
                        {
                            this.streamRoomid = input.readString();
                            break;
                        }
                    case 40:
                        {
                            this.videoCodec = input.readInt32();
                            break;
                        }
                    case 48:
                        {
                            this.videoFps = input.readInt32();
                            break;
                        }
                    case 56:
                        {
                            this.videoBitrate = input.readInt32();
                            break;
                        }
                    case 64:
                        {
                            this.videoWidth = input.readInt32();
                            break;
                        }
                    case 72:
                        {
                            this.videoHeight = input.readInt32();
                            break;
                        }
                    case 80:
                        {
                            this.audioCodec = input.readInt32();
                            break;
                        }
                    case 88:
                        {
                            // 88 = 11 << 3 | 0; any int32 is kept.
                            this.streamType = input.readInt32();
                            break;
                        }
                    case 106:
                        {
                            // 106 = 13 << 3 | 2. Counts the adjacent transfer records and rewinds.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                            int i = this.streamTransferInfo == null ? 0 : this.streamTransferInfo.length;
                            StreamTransferInfo[] newArray = new StreamTransferInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.streamTransferInfo, 0, newArray, 0, i);
                            }
                            // Each transfer but the last is followed by readTag(). With none
                            // existing and 3 new, slots 0 and 1 are filled here and slot 2 after
                            // the loop.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new StreamTransferInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new StreamTransferInfo();
                            input.readMessage(newArray[i]);
                            this.streamTransferInfo = newArray;
                            // Assigned once all transfers have been read.
                            break;
                        }
                    case 114:
                        {
                            this.extend = input.readString();
                            break;
                        }
                    case 122:
                        {
                            this.groupName = input.readString();
                            break;
                        }
                    // readTag returns the full value of the two-byte tag: 130 = 16 << 3 | 2.
                    case 130:
                        {
                            this.streamName = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StartStreamInfo" : s;
        }
    }

    /**
     * 流配置信息
     */
    public static final class StreamConfig extends MessageNano {

        /**
         * Zero-length array that serves as GetStreamConfigResp's default list after clear().
         */
        private static volatile StreamConfig[] _emptyArray;

        /**
         * Double-checked lazy creation under InternalNano.LAZY_INIT_LOCK.
         */
        public static StreamConfig[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StreamConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 直播业务
        public int liveBzType;

        // 连麦业务
        public int interconnectBzType;

        // 流分辨率档位
        public int streamDefinition;

        // 流分辨率档位描述
        public String streamDefinitionDesc;

        // 流播放类型
        public int streamPlayType;

        // 流视频编码
        public int videoCodec;

        // 流视频帧fps
        public int videoFps;

        // 流视频码率
        public int videoBitrate;

        // 流视频宽
        public int videoWidth;

        // 流视频高
        public int videoHeight;

        // 流音频编码
        public int audioCodec;

        // 分组名
        public String groupName;

        // 音频流名
        public String audioStreamName;

        // 视频流名
        public String videoStreamName;

        /**
         * Delegates to clear().
         */
        public StreamConfig() {
            clear();
        }

        /**
         * Resets all fourteen fields; the four strings go to "".
         */
        public StreamConfig clear() {
            liveBzType = 0;
            interconnectBzType = 0;
            streamDefinition = 0;
            streamDefinitionDesc = "";
            streamPlayType = 0;
            videoCodec = 0;
            videoFps = 0;
            videoBitrate = 0;
            videoWidth = 0;
            videoHeight = 0;
            audioCodec = 0;
            groupName = "";
            audioStreamName = "";
            videoStreamName = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 14 in ascending order, with no gaps.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.liveBzType != 0) {
                output.writeInt32(1, this.liveBzType);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }
            if (this.streamDefinition != 0) {
                output.writeInt32(3, this.streamDefinition);
            }
            // The description string is field 4, between two int fields.
            if (!this.streamDefinitionDesc.equals("")) {
                output.writeString(4, this.streamDefinitionDesc);
            }
            if (this.streamPlayType != 0) {
                output.writeInt32(5, this.streamPlayType);
            }
            if (this.videoCodec != 0) {
                output.writeInt32(6, this.videoCodec);
            }
            if (this.videoFps != 0) {
                output.writeInt32(7, this.videoFps);
            }
            if (this.videoBitrate != 0) {
                output.writeInt32(8, this.videoBitrate);
            }
            if (this.videoWidth != 0) {
                output.writeInt32(9, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                output.writeInt32(10, this.videoHeight);
            }
            if (this.audioCodec != 0) {
                output.writeInt32(11, this.audioCodec);
            }
            if (!this.groupName.equals("")) {
                output.writeString(12, this.groupName);
            }
            if (!this.audioStreamName.equals("")) {
                output.writeString(13, this.audioStreamName);
            }
            if (!this.videoStreamName.equals("")) {
                output.writeString(14, this.videoStreamName);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Each field has a one-byte tag, since the largest, 14 << 3 | 2 = 114, is
         * below 128.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.liveBzType);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }
            if (this.streamDefinition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.streamDefinition);
            }
            if (!this.streamDefinitionDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.streamDefinitionDesc);
            }
            if (this.streamPlayType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.streamPlayType);
            }
            if (this.videoCodec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.videoCodec);
            }
            if (this.videoFps != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.videoFps);
            }
            if (this.videoBitrate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.videoBitrate);
            }
            if (this.videoWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.videoHeight);
            }
            if (this.audioCodec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.audioCodec);
            }
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.groupName);
            }
            if (!this.audioStreamName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.audioStreamName);
            }
            if (!this.videoStreamName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.videoStreamName);
            }
            return size;
        }

        /**
         * Reads fields 1 to 14 and skips anything else.
         */
        @Override
        public StreamConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 8:
                        {
                            this.liveBzType = input.readInt32();
                            break;
                        }
                    case 16:
                        {
                            this.interconnectBzType = input.readInt32();
                            break;
                        }
                    case 24:
                        {
                            this.streamDefinition = input.readInt32();
                            break;
                        }
                    // 34 = 4 << 3 | 2: the description.
                    case 34:
                        {
                            this.streamDefinitionDesc = input.readString();
                            break;
                        }
                    case 40:
                        {
                            this.streamPlayType = input.readInt32();
                            break;
                        }
                    case 48:
                        {
                            this.videoCodec = input.readInt32();
                            break;
                        }
                    case 56:
                        {
                            this.videoFps = input.readInt32();
                            break;
                        }
                    case 64:
                        {
                            this.videoBitrate = input.readInt32();
                            break;
                        }
                    case 72:
                        {
                            this.videoWidth = input.readInt32();
                            break;
                        }
                    case 80:
                        {
                            this.videoHeight = input.readInt32();
                            break;
                        }
                    case 88:
                        {
                            this.audioCodec = input.readInt32();
                            break;
                        }
                    // 98 = 12 << 3 | 2: groupName.
                    case 98:
                        {
                            this.groupName = input.readString();
                            break;
                        }
                    // 106 = 13 << 3 | 2: the audio stream name.
                    case 106:
                        {
                            this.audioStreamName = input.readString();
                            break;
                        }
                    // 114 = 14 << 3 | 2: the video stream name.
                    case 114:
                        {
                            this.videoStreamName = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "StreamConfig" : s;
        }
    }

    /**
     * 获取流配置响应
     */
    public static final class GetStreamConfigResp extends MessageNano {

        /**
         * The class holds the response listing stream configs and CDN domains. Shared empty array,
         * built once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GetStreamConfigResp[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static GetStreamConfigResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetStreamConfigResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 通用响应
        public Lpfm2ClientBase.BaseResp baseResp;

        // 消息序列号
        public String seqId;

        // 用户uid
        public long uid;

        // 用户sid
        public String sid;

        // 启动的流信息
        public StreamConfig[] streamConfig;

        // cdn拉流域名
        public String[] cdnStreamDomain;

        /**
         * Delegates to clear().
         */
        public GetStreamConfigResp() {
            clear();
        }

        public GetStreamConfigResp clear() {
            baseResp = null;
            seqId = "";
            uid = 0L;
            sid = "";
            streamConfig = StreamConfig.emptyArray();
            // WireFormatNano.EMPTY_STRING_ARRAY is a shared zero-length array. mergeFrom copies
            // into a new array before adding domains.
            cdnStreamDomain = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4, then each non-null StreamConfig (5), then each non-null domain
         * string (6).
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                output.writeString(2, this.seqId);
            }
            if (this.uid != 0L) {
                output.writeUInt64(3, this.uid);
            }
            if (!this.sid.equals("")) {
                output.writeString(4, this.sid);
            }
            if (this.streamConfig != null && this.streamConfig.length > 0) {
                for (int i = 0; i < this.streamConfig.length; i++) {
                    StreamConfig element = this.streamConfig[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            // Each non-null domain is a separate field-6 record. An empty string "" is still
            // written here, unlike the singular string fields.
            if (this.cdnStreamDomain != null && this.cdnStreamDomain.length > 0) {
                for (int i = 0; i < this.cdnStreamDomain.length; i++) {
                    String element = this.cdnStreamDomain[i];
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.seqId);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sid);
            }
            if (this.streamConfig != null && this.streamConfig.length > 0) {
                for (int i = 0; i < this.streamConfig.length; i++) {
                    StreamConfig element = this.streamConfig[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.cdnStreamDomain != null && this.cdnStreamDomain.length > 0) {
                // Counts only non-null domains, matching writeTo's skip. For {"a.b", null, "cd"},
                // dataCount is 2 and dataSize is (1 + 3) + (1 + 2) = 7, for a total of 9.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.cdnStreamDomain.length; i++) {
                    String element = this.cdnStreamDomain[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // One tag byte per domain, since tag 50 fits in one byte.
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Appends StreamConfig entries and domain strings, and merges into any existing baseResp.
         */
        @Override
        public GetStreamConfigResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            if (this.baseResp == null) {
                                this.baseResp = new Lpfm2ClientBase.BaseResp();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        }
                    case 18:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    case 24:
                        {
                            this.uid = input.readUInt64();
                            break;
                        }
                    case 34:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    case 42:
                        {
                            // Counts the adjacent field-5 records and rewinds.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                            int i = this.streamConfig == null ? 0 : this.streamConfig.length;
                            StreamConfig[] newArray = new StreamConfig[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.streamConfig, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new StreamConfig();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new StreamConfig();
                            input.readMessage(newArray[i]);
                            this.streamConfig = newArray;
                            break;
                        }
                    case 50:
                        {
                            // 50 = 6 << 3 | 2. Counts the run of adjacent domain strings.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                            int i = this.cdnStreamDomain == null ? 0 : this.cdnStreamDomain.length;
                            String[] newArray = new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.cdnStreamDomain, 0, newArray, 0, i);
                            }
                            // Each domain but the last is followed by readTag() to step over the
                            // next field-6 tag.
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = input.readString();
                                input.readTag();
                            }
                            newArray[i] = input.readString();
                            // The domain list changes only after every string has been read.
                            this.cdnStreamDomain = newArray;
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GetStreamConfigResp" : s;
        }
    }

    /**
     * 获取流配置请求
     */
    public static final class GetStreamConfigReq extends MessageNano {

        /**
         * Zero-length array, built on the first emptyArray() call.
         */
        private static volatile GetStreamConfigReq[] _emptyArray;

        /**
         * Double-checked lazy creation under InternalNano.LAZY_INIT_LOCK.
         */
        public static GetStreamConfigReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetStreamConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 消息序列号
        public String seqId;

        // 当前所属的频道tid
        public String tid;

        // 当前所属的频道sid
        public String sid;

        // 当前直播业务
        public int liveBzType;

        /**
         * Delegates to clear().
         */
        public GetStreamConfigReq() {
            clear();
        }

        /**
         * Strings go to "" and liveBzType to 0.
         */
        public GetStreamConfigReq clear() {
            seqId = "";
            tid = "";
            sid = "";
            liveBzType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes seqId (1), tid (2), sid (3) and liveBzType (4). Here tid comes before sid, unlike
         * GetCdnStreamConfigReq and GetChannelStreamInfoReq.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.seqId.equals("")) {
                output.writeString(1, this.seqId);
            }
            if (!this.tid.equals("")) {
                output.writeString(2, this.tid);
            }
            if (!this.sid.equals("")) {
                output.writeString(3, this.sid);
            }
            if (this.liveBzType != 0) {
                output.writeInt32(4, this.liveBzType);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.seqId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.seqId);
            }
            if (!this.tid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.sid);
            }
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.liveBzType);
            }
            return size;
        }

        /**
         * Reads three strings and one varint; unknown tags are skipped.
         */
        @Override
        public GetStreamConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            this.seqId = input.readString();
                            break;
                        }
                    // 18 = 2 << 3 | 2 is tid in this class, not sid.
                    case 18:
                        {
                            this.tid = input.readString();
                            break;
                        }
                    case 26:
                        {
                            // 26 = 3 << 3 | 2: sid.
                            this.sid = input.readString();
                            break;
                        }
                    case 32:
                        {
                            // 32 = 4 << 3 | 0: liveBzType.
                            this.liveBzType = input.readInt32();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GetStreamConfigReq" : s;
        }
    }

    /**
     * 获取Token响应
     */
    public static final class GetTokenResp extends MessageNano {

        /**
         * The class holds a token response. Shared empty array, built once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GetTokenResp[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static GetTokenResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTokenResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 通用响应
        public Lpfm2ClientBase.BaseResp baseResp;

        // 生成的Token
        public String token;

        /**
         * Delegates to clear().
         */
        public GetTokenResp() {
            clear();
        }

        /**
         * baseResp null and token "".
         */
        public GetTokenResp clear() {
            baseResp = null;
            token = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes baseResp (1), then token (2) when it is non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.token.equals("")) {
                output.writeString(2, this.token);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A 32-character ASCII token adds 1 + 1 + 32 = 34.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
            }
            return size;
        }

        /**
         * Merges into baseResp; token is overwritten.
         */
        @Override
        public GetTokenResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10:
                        {
                            if (this.baseResp == null) {
                                this.baseResp = new Lpfm2ClientBase.BaseResp();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        }
                    // 18 = 2 << 3 | 2: the token string.
                    case 18:
                        {
                            this.token = input.readString();
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GetTokenResp" : s;
        }
    }

    /**
     * 获取Token请求
     */
    public static final class GetTokenReq extends MessageNano {

        /**
         * The class holds a token request with a string-to-string extend map. Shared empty array,
         * built once under the lock on InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GetTokenReq[] _emptyArray;

        /**
         * Lazy zero-length array.
         */
        public static GetTokenReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTokenReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 直播业务
        public int liveBzType;

        // 请求token对应的tid
        public String tid;

        // 请求token对应的sid
        public String sid;

        // 扩展字段
        public Map<String, String> extend;

        /**
         * Delegates to clear().
         */
        public GetTokenReq() {
            clear();
        }

        /**
         * extend starts as null, not as an empty map, so an untouched request writes no field 4.
         */
        public GetTokenReq clear() {
            liveBzType = 0;
            tid = "";
            sid = "";
            extend = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A null extend is skipped, but an empty non-null map still goes to InternalNano.serializeMapField.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // liveBzType is field 1 and is omitted at 0.
            if (this.liveBzType != 0) {
                output.writeInt32(1, this.liveBzType);
            }
            if (!this.tid.equals("")) {
                output.writeString(2, this.tid);
            }
            if (!this.sid.equals("")) {
                output.writeString(3, this.sid);
            }
            // The arguments 4, 9, 9 here must match the 4, 9, 9 given to InternalNano.serializeMapField in
            // computeSerializedSize and the 9, 9 in mergeFrom. Change them together.
            if (this.extend != null) {
                InternalNano.serializeMapField(
                        output, this.extend, 4, 9, 9
                );
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; the map part is sized by InternalNano.computeMapFieldSize.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.liveBzType);
            }
            if (!this.tid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.sid);
            }
            if (this.extend != null) {
                // Each entry counts as its own field-4 record holding a key and a value.
                size += InternalNano.computeMapFieldSize(
                        this.extend, 4, 9, 9
                );
            }
            return size;
        }

        /**
         * Reads liveBzType, tid and sid, and adds one map entry for each field-4 record.
         */
        @Override
        public GetTokenReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Fetched once per call and handed to each mergeMapEntry call, which uses it to build
            // the map when extend is null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 8:
                        {
                            this.liveBzType = input.readInt32();
                            break;
                        }
                    case 18:
                        {
                            this.tid = input.readString();
                            break;
                        }
                    case 26:
                        {
                            this.sid = input.readString();
                            break;
                        }
                    case 34:
                        {
                            // Reads one entry. Tags 10 and 18 are its key and value (1 << 3 | 2
                            // and 2 << 3 | 2), and 9, 9 make both of them strings. The returned
                            // map is stored back, so a null extend becomes a map on the first
                            // entry, and a repeated key keeps the later value.
                            this.extend = InternalNano.mergeMapEntry(
                                    input, this.extend, mapFactory, 9, 9, null, 10, 18);
                            break;
                        }
                }
            }
        }

        @Override
        public String toString() {
            String s = super.toString();
            return s == null || s.isEmpty() ? "GetTokenReq" : s;
        }
    }
}
