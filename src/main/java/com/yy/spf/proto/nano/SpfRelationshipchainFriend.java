/*
 * Defines protobuf-nano message classes for a friend relationship protocol: adding and deleting
 * friends, querying friend lists and relationship flags, reading and updating remarks, switching
 * OS push on and off, batch push-status checks and batch online checks. Each class follows the
 * same cycle: the constructor calls clear() to set wire defaults, writeTo and
 * computeSerializedSize walk the fields in the same order and skip default values, and mergeFrom
 * reads tags until end of input. Some responses nest other messages from this interface:
 * BatchCheckOSPushResp holds OSPushStatus entries, QueryFriendRelationshipFlagResp holds a
 * FriendRelationshipFlag and QueryFriendInfoListResp holds FriendInfo entries. The responses also
 * nest SpfBase.BaseResp. The lazily built empty arrays share one lock,
 * InternalNano.LAZY_INIT_LOCK.
 */
package com.yy.spf.proto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 关系链好友相关协议
 */
public interface SpfRelationshipchainFriend {
    /**
     * 好友关系单播
     */
    final class FriendRelationshipUnicast extends MessageNano {
        /**
         * Holds the one zero-length array handed out by emptyArray(); it is volatile so a thread
         * that sees it non-null also sees it fully built.
         */
        private static volatile FriendRelationshipUnicast[] _emptyArray;
        /**
         * 操作方uid
         */
        public long operatorUid;
        /**
         * 被操作方uid
         */
        public long oppositeUid;
        /**
         * 好友状态
         */
        public int status;

        /**
         * Double-checked locking: the first null test avoids the lock once the array exists, and
         * the second test inside the lock stops two racing first callers from each creating one.
         * The lock object is shared with the other message classes here.
         */
        public static FriendRelationshipUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendRelationshipUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starting through clear() puts both uids and status at zero and marks the size as
         * unknown, the same state a reused instance reaches after clear().
         */
        public FriendRelationshipUnicast() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent and returns this so calls can
         * be chained, e.g. msg.clear().mergeFrom(input).
         */
        public FriendRelationshipUnicast clear() {
            operatorUid = 0L;
            oppositeUid = 0L;
            status = 0;
            // A cached size of -1 tells the base class that the size is unknown, so the next size
            // query calls computeSerializedSize again instead of trusting a stale figure.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in field-number order and skips any field equal to its default, so a uid
         * of 0 never reaches the wire and a reader cannot tell it apart from an unset uid.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (operatorUid != 0L) {
                // Field 1 as a varint; a negative uid is sign-extended and takes ten bytes.
                output.writeInt64(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                output.writeInt64(2, oppositeUid);
            }
            if (status != 0) {
                // Negative statuses are also sign-extended to 64 bits, so status -1 costs ten
                // value bytes plus one tag byte.
                output.writeInt32(3, status);
            }
            // The base-class part is written after this class's own fields; computeSerializedSize
            // adds the base-class size first, and the totals match because only the sum matters.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, oppositeUid);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            }
            return size;
        }

        @Override
        public FriendRelationshipUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input or the current limit is used up, which ends
                    // parsing normally.
                    case 0:
                        return this;
                    case 8: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        oppositeUid = input.readInt64();
                        break;
                    }
                    case 24: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        // Tags not listed are skipped and their bytes are not kept, so
                        // re-serializing drops them; a false result, such as an end-group tag,
                        // stops the parse and returns what has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and parses the whole array into it; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static FriendRelationshipUnicast parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FriendRelationshipUnicast(), data);
        }

        /**
         * Reads from the caller's stream position until readTag yields 0, so the caller must bound
         * the input, for example with a limit, if more data follows.
         */
        public static FriendRelationshipUnicast parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FriendRelationshipUnicast().mergeFrom(input);
        }
    }

    /**
     * 开启OS-PUSH响应
     */
    final class EnableOSPushResp extends MessageNano {
        /**
         * Lazily filled zero-length array shared by all callers of emptyArray().
         */
        private static volatile EnableOSPushResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;

        /**
         * Same double-checked lazy creation as the other classes, under the shared InternalNano
         * lock; after the first call every caller gets the identical array instance.
         */
        public static EnableOSPushResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableOSPushResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The new response starts with no base response attached.
         */
        public EnableOSPushResp() {
            clear();
        }

        public EnableOSPushResp clear() {
            // Null marks the nested base response as absent; writeTo and computeSerializedSize
            // both test for null, so leaving it null sends nothing for field 1.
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
            // Adds tag, length varint and nested size. Example: a 20-byte base response adds 1 + 1
            // + 20 = 22 bytes.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public EnableOSPushResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited. An existing baseResp is reused, so a
                    // second occurrence, or a merge into a filled instance, merges into it instead
                    // of replacing it.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    default: {
                        // Skips unrecognised fields; parsing stops early only when the skip helper
                        // reports a group end.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new response.
         */
        public static EnableOSPushResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnableOSPushResp(), data);
        }

        /**
         * Stream form, for input the caller has already positioned and bounded.
         */
        public static EnableOSPushResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new EnableOSPushResp().mergeFrom(input);
        }
    }

    /**
     * 开启OS-PUSH
     */
    final class EnableOSPushReq extends MessageNano {
        /**
         * Cache for the shared zero-length array of this request type.
         */
        private static volatile EnableOSPushReq[] _emptyArray;
        /**
         * 开启者
         */
        public long selfUid;

        /**
         * Creates the shared empty array once, under the common lazy-init lock.
         */
        public static EnableOSPushReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableOSPushReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableOSPushReq() {
            clear();
        }

        /**
         * Zero is the default and absent value for selfUid.
         */
        public EnableOSPushReq clear() {
            selfUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero selfUid is omitted entirely, so the receiver reads it back as 0.
            if (selfUid != 0L) {
                output.writeInt64(1, selfUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: selfUid 1 costs 1 tag byte + 1 varint byte = 2 bytes; selfUid 0 adds
            // nothing, so the total can be just the base-class size.
            int size = super.computeSerializedSize();
            if (selfUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, selfUid);
            }
            return size;
        }

        @Override
        public EnableOSPushReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint; the last occurrence in the input wins.
                    case 8: {
                        selfUid = input.readInt64();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped without being stored.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array; errors arrive as InvalidProtocolBufferNanoException.
         */
        public static EnableOSPushReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnableOSPushReq(), data);
        }

        /**
         * Parses from a stream into a fresh request.
         */
        public static EnableOSPushReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new EnableOSPushReq().mergeFrom(input);
        }
    }

    /**
     * 关闭OS-PUSH响应
     */
    final class DisableOSPushResp extends MessageNano {
        /**
         * Lazily created shared zero-length array for this response type.
         */
        private static volatile DisableOSPushResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;

        /**
         * Double-checked creation; the volatile read outside the lock keeps later calls lock-free.
         */
        public static DisableOSPushResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableOSPushResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableOSPushResp() {
            clear();
        }

        /**
         * Drops any attached base response and invalidates the cached size.
         */
        public DisableOSPushResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a non-null baseResp is written, as field 1 with a length prefix.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo: nested size plus its tag and length varint, or nothing when
            // baseResp is null.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public DisableOSPushResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1, length-delimited; readMessage reads the length and limits the
                    // nested parse to that many bytes, then merges into the existing or newly
                    // created baseResp.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    default: {
                        // A false result from the skip helper ends the parse with what was read so
                        // far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Byte-array entry point, building a fresh instance.
         */
        public static DisableOSPushResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisableOSPushResp(), data);
        }

        /**
         * Stream entry point.
         */
        public static DisableOSPushResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new DisableOSPushResp().mergeFrom(input);
        }
    }

    /**
     * 关闭OS-PUSH请求
     */
    final class DisableOSPushReq extends MessageNano {
        /**
         * Holds the shared empty array once emptyArray() has created it.
         */
        private static volatile DisableOSPushReq[] _emptyArray;
        /**
         * 关闭者
         */
        public long selfUid;

        /**
         * Same lazy, lock-guarded creation as the other message classes.
         */
        public static DisableOSPushReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableOSPushReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableOSPushReq() {
            clear();
        }

        /**
         * Sets selfUid to the default 0, which writeTo treats as absent.
         */
        public DisableOSPushReq clear() {
            selfUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same wire layout as EnableOSPushReq: a single int64 in field 1, so their bytes are
            // interchangeable and the receiver must tell them apart some other way.
            if (selfUid != 0L) {
                output.writeInt64(1, selfUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Tag byte plus varint length of selfUid, or base-class size alone when selfUid is 0.
            int size = super.computeSerializedSize();
            if (selfUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, selfUid);
            }
            return size;
        }

        @Override
        public DisableOSPushReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8: field 1 varint, overwriting any earlier value.
                    case 8: {
                        selfUid = input.readInt64();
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

        /**
         * Parses a full byte array into a new request.
         */
        public static DisableOSPushReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisableOSPushReq(), data);
        }

        /**
         * Parses from a bounded stream.
         */
        public static DisableOSPushReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new DisableOSPushReq().mergeFrom(input);
        }
    }

    /**
     * 批量检查os-push是否开启响应
     */
    final class BatchCheckOSPushResp extends MessageNano {
        /**
         * Shared empty-array cache for this response type.
         */
        private static volatile BatchCheckOSPushResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;
        /**
         * 是否已经开启push
         */
        public OSPushStatus[] batchIsEnabled;

        /**
         * Created once under the shared lock and then returned without locking.
         */
        public static BatchCheckOSPushResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchCheckOSPushResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchCheckOSPushResp() {
            clear();
        }

        /**
         * batchIsEnabled starts as the shared OSPushStatus empty array rather than null, so
         * callers can read its length directly; mergeFrom always builds a new array, so the shared
         * one is never written into.
         */
        public BatchCheckOSPushResp clear() {
            baseResp = null;
            batchIsEnabled = OSPushStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            // Each non-null entry becomes its own tag-18 record; null entries are skipped, so the
            // receiver may get fewer entries than the array length.
            if (batchIsEnabled != null && batchIsEnabled.length > 0) {
                for (int i = 0; i < batchIsEnabled.length; i++) {
                    final OSPushStatus element = batchIsEnabled[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must skip the same null entries as writeTo. Example: entries of 4 and 6 bytes plus
            // one null add (1+1+4) + (1+1+6) = 14 bytes.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (batchIsEnabled != null && batchIsEnabled.length > 0) {
                for (int i = 0; i < batchIsEnabled.length; i++) {
                    final OSPushStatus element = batchIsEnabled[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchCheckOSPushResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 base response, merged into an existing instance if one is present.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 18 is field 2, one length-delimited OSPushStatus per record.
                    case 18: {
                        // Counts this record plus any immediately following records with the same
                        // tag, then rewinds, so the array can be sized once for the whole run.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Entries already present are kept and the new ones are appended after
                        // them, so merging twice accumulates rather than replaces.
                        final int i = batchIsEnabled == null ? 0 : batchIsEnabled.length;
                        final OSPushStatus[] newArray = new OSPushStatus[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(batchIsEnabled, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by readTag, which consumes the
                        // next tag 18. Example: 2 existing and 3 incoming gives a length of 5, the
                        // loop fills indexes 2 and 3, and index 4 is read below.
                        for (int j = i; j < newArray.length - 1; ++j) {
                            newArray[j] = new OSPushStatus();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        // The last entry is read without consuming the following tag, so the outer
                        // loop's readTag sees whatever field comes next.
                        newArray[newArray.length - 1] = new OSPushStatus();
                        input.readMessage(newArray[newArray.length - 1]);
                        // The field is replaced only after every read succeeds; if a read throws,
                        // the previous array stays in place.
                        batchIsEnabled = newArray;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a fresh response.
         */
        public static BatchCheckOSPushResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchCheckOSPushResp(), data);
        }

        /**
         * Parses from a stream.
         */
        public static BatchCheckOSPushResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new BatchCheckOSPushResp().mergeFrom(input);
        }
    }

    /**
     * 批量检查os-push是否开启请求
     */
    final class BatchCheckOSPushReq extends MessageNano {
        /**
         * Shared zero-length array cache.
         */
        private static volatile BatchCheckOSPushReq[] _emptyArray;
        /**
         * 查询的uid列表
         */
        public long[] uids;

        /**
         * Lazy, double-checked creation of the shared array.
         */
        public static BatchCheckOSPushReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchCheckOSPushReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchCheckOSPushReq() {
            clear();
        }

        public BatchCheckOSPushReq clear() {
            // Uses the library's shared empty long array; mergeFrom always allocates a new array,
            // so that shared instance is never modified.
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes uids unpacked: one tag-8 varint per entry, in array order, with duplicates
            // and zeros kept. mergeFrom accepts this form and the packed tag-10 form.
            if (uids != null && uids.length > 0) {
                for (int i = 0; i < uids.length; i++) {
                    output.writeInt64(1, uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The value bytes are summed separately and one tag byte is added per entry, because
            // tag 8 fits in a single byte. Example: uids {1, 300} gives 1 + 2 = 3 value bytes plus
            // 2 tag bytes, 5 in total.
            int size = super.computeSerializedSize();
            if (uids != null && uids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < uids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(uids[i]);
                }
                size += dataSize;
                size += uids.length * 1;
            }
            return size;
        }

        @Override
        public BatchCheckOSPushReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is the unpacked form: one uid per record, counted, appended and read
                    // like the repeated message fields, with a readTag between all but the last
                    // value.
                    case 8: {
                        // The run length includes the record whose tag was just read, so it is at
                        // least 1 and the final read below always has a slot.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        final int i = uids == null ? 0 : uids.length;
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uids, 0, newArray, 0, i);
                        }
                        for (int j = i; j < newArray.length - 1; ++j) {
                            newArray[j] = input.readInt64();
                            input.readTag();
                        }
                        // The last value is read without consuming the next tag, which the outer
                        // loop then handles.
                        newArray[newArray.length - 1] = input.readInt64();
                        uids = newArray;
                        break;
                    }
                    // Tag 10 is field 1 in packed form: one length-delimited block of back-to-back
                    // varints.
                    case 10: {
                        // pushLimit confines reads to the block and returns the previous limit,
                        // which popLimit restores once the block is consumed.
                        final int length = input.pushLimit(input.readRawVarint32());
                        final int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        // The block carries no element count, so a first pass decodes and discards
                        // varints to count them before the array is sized.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            ++arrayLength2;
                        }
                        // Rewinds to the start of the block for the second pass. Example: a block
                        // holding 1 and 300 counts 2; with 1 existing uid the new array holds 3
                        // entries.
                        input.rewindToPosition(startPos);
                        final int i2 = (uids == null) ? 0 : uids.length;
                        final long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(uids, 0, newArray2, 0, i2);
                        }
                        // Unlike the unpacked case, no tags sit between the values, so each slot
                        // is read directly.
                        for (int k = i2; k < newArray2.length; ++k) {
                            newArray2[k] = input.readInt64();
                        }
                        uids = newArray2;
                        // Restores the outer limit so parsing continues with the fields after the
                        // block.
                        input.popLimit(length);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end ends parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array.
         */
        public static BatchCheckOSPushReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchCheckOSPushReq(), data);
        }

        /**
         * Parses from a stream.
         */
        public static BatchCheckOSPushReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new BatchCheckOSPushReq().mergeFrom(input);
        }
    }

    /**
     * os-push状态
     */
    final class OSPushStatus extends MessageNano {
        /**
         * Shared empty-array cache; BatchCheckOSPushResp.clear() uses this class's empty array as
         * its default list.
         */
        private static volatile OSPushStatus[] _emptyArray;
        /**
         * 查询的uid
         */
        public long selfUid;
        /**
         * 是否曾经设置过push
         */
        public boolean isSet;
        /**
         * 是否已经开启push
         */
        public boolean isEnabled;

        /**
         * Double-checked creation under the shared lock.
         */
        public static OSPushStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OSPushStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OSPushStatus() {
            clear();
        }

        /**
         * Both flags start false and selfUid starts at 0, all treated as absent on the wire.
         */
        public OSPushStatus clear() {
            selfUid = 0L;
            isSet = false;
            isEnabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (selfUid != 0L) {
                output.writeInt64(1, selfUid);
            }
            // The two flags are written independently; a false flag is omitted, so the receiver
            // reads false for both "sent as false" and "not sent".
            if (isSet) {
                output.writeBool(2, isSet);
            }
            if (isEnabled) {
                output.writeBool(3, isEnabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each true flag adds 2 bytes (tag plus a one-byte value). Example: selfUid 5 with
            // both flags true gives 2 + 2 + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (selfUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, selfUid);
            }
            if (isSet) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, isSet);
            }
            if (isEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isEnabled);
            }
            return size;
        }

        @Override
        public OSPushStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 are fields 1 to 3 as varints; readBool treats any non-zero
                    // varint as true.
                    case 8: {
                        selfUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        isSet = input.readBool();
                        break;
                    }
                    case 24: {
                        isEnabled = input.readBool();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new status.
         */
        public static OSPushStatus parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OSPushStatus(), data);
        }

        /**
         * Parses from a stream; BatchCheckOSPushResp calls readMessage instead, which bounds the
         * nested parse itself.
         */
        public static OSPushStatus parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new OSPushStatus().mergeFrom(input);
        }
    }

    /**
     * 批量检查用户是否在线响应
     */
    final class BatchCheckUserIsOnlineResp extends MessageNano {
        /**
         * Shared zero-length array cache.
         */
        private static volatile BatchCheckUserIsOnlineResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;
        /**
         * 在线uid列表
         */
        public long[] onlineUids;

        /**
         * Created once under the shared lock.
         */
        public static BatchCheckUserIsOnlineResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchCheckUserIsOnlineResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchCheckUserIsOnlineResp() {
            clear();
        }

        /**
         * onlineUids defaults to the shared empty long array, so callers never see null from a
         * fresh or cleared instance.
         */
        public BatchCheckUserIsOnlineResp clear() {
            baseResp = null;
            onlineUids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            // Online uids go out unpacked as field 2, one tag-16 varint each, after the optional
            // base response.
            if (onlineUids != null && onlineUids.length > 0) {
                for (int i = 0; i < onlineUids.length; i++) {
                    output.writeInt64(2, onlineUids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Tag 16 also fits in one byte, so each uid adds one tag byte plus its varint.
            // Example: {7, 128} gives 1 + 2 value bytes + 2 tag bytes = 5, plus the base response
            // if present.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (onlineUids != null && onlineUids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < onlineUids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(onlineUids[i]);
                }
                size += dataSize;
                size += onlineUids.length * 1;
            }
            return size;
        }

        @Override
        public BatchCheckUserIsOnlineResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 base response, merged into an existing instance when one is present.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 16: unpacked uids for field 2, appended after any uids already held.
                    case 16: {
                        // Counts the run of consecutive tag-16 records, including the current one,
                        // then rewinds.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        final int i = onlineUids == null ? 0 : onlineUids.length;
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(onlineUids, 0, newArray, 0, i);
                        }
                        // A readTag follows each value except the last, so the final tag is left
                        // for the outer loop.
                        for (int j = i; j < newArray.length - 1; ++j) {
                            newArray[j] = input.readInt64();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readInt64();
                        onlineUids = newArray;
                        break;
                    }
                    // Tag 18 here is field 2 in packed form: a length-delimited block of int64
                    // varints, not a nested message.
                    case 18: {
                        final int length = input.pushLimit(input.readRawVarint32());
                        final int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        // The first pass counts the varints up to the pushed limit; the second
                        // pass after the rewind stores them.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            ++arrayLength2;
                        }
                        input.rewindToPosition(startPos);
                        final int i2 = (onlineUids == null) ? 0 : onlineUids.length;
                        final long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(onlineUids, 0, newArray2, 0, i2);
                        }
                        // The values fill the slots after the copied uids, in block order.
                        for (int k = i2; k < newArray2.length; ++k) {
                            newArray2[k] = input.readInt64();
                        }
                        onlineUids = newArray2;
                        // Restores the enclosing limit.
                        input.popLimit(length);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end returns early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array.
         */
        public static BatchCheckUserIsOnlineResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchCheckUserIsOnlineResp(), data);
        }

        /**
         * Parses from a stream.
         */
        public static BatchCheckUserIsOnlineResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new BatchCheckUserIsOnlineResp().mergeFrom(input);
        }
    }

    /**
     * 批量检查用户是否在线请求
     */
    final class BatchCheckUserIsOnlineReq extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile BatchCheckUserIsOnlineReq[] _emptyArray;
        /**
         * 查询的uid列表
         */
        public long[] uids;

        /**
         * Double-checked lazy creation.
         */
        public static BatchCheckUserIsOnlineReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchCheckUserIsOnlineReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchCheckUserIsOnlineReq() {
            clear();
        }

        public BatchCheckUserIsOnlineReq clear() {
            // Starts with the shared empty uid list; mergeFrom replaces it rather than writing
            // into it.
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Unpacked output: one tag-8 varint per uid. The wire layout matches
            // BatchCheckOSPushReq, one repeated int64 in field 1.
            if (uids != null && uids.length > 0) {
                for (int i = 0; i < uids.length; i++) {
                    output.writeInt64(1, uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // One tag byte per uid plus its varint bytes; an empty or null list adds nothing.
            int size = super.computeSerializedSize();
            if (uids != null && uids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < uids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(uids[i]);
                }
                size += dataSize;
                size += uids.length * 1;
            }
            return size;
        }

        @Override
        public BatchCheckUserIsOnlineReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unpacked uids: the run of consecutive tag-8 records is counted and appended
                    // to the current list.
                    case 8: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        final int i = uids == null ? 0 : uids.length;
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(uids, 0, newArray, 0, i);
                        }
                        // Consumes the tag between values; the last value leaves the next tag for
                        // the outer loop.
                        for (int j = i; j < newArray.length - 1; ++j) {
                            newArray[j] = input.readInt64();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readInt64();
                        uids = newArray;
                        break;
                    }
                    // Packed uids: the block length becomes a temporary limit, and the varints are
                    // counted, rewound and then read.
                    case 10: {
                        final int length = input.pushLimit(input.readRawVarint32());
                        final int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            ++arrayLength2;
                        }
                        // The rewind lets the second pass read the same bytes the count pass
                        // skipped.
                        input.rewindToPosition(startPos);
                        final int i2 = (uids == null) ? 0 : uids.length;
                        final long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(uids, 0, newArray2, 0, i2);
                        }
                        for (int k = i2; k < newArray2.length; ++k) {
                            newArray2[k] = input.readInt64();
                        }
                        uids = newArray2;
                        // Hands back the outer limit saved by pushLimit.
                        input.popLimit(length);
                        break;
                    }
                    default: {
                        // Unknown tags are skipped and dropped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new request.
         */
        public static BatchCheckUserIsOnlineReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchCheckUserIsOnlineReq(), data);
        }

        /**
         * Parses from a stream.
         */
        public static BatchCheckUserIsOnlineReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new BatchCheckUserIsOnlineReq().mergeFrom(input);
        }
    }

    /**
     * 删除好友响应
     */
    final class DeleteFriendResp extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile DeleteFriendResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;

        /**
         * Lazily created, lock-guarded shared empty array.
         */
        public static DeleteFriendResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteFriendResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteFriendResp() {
            clear();
        }

        /**
         * Resets to no base response and an unknown size.
         */
        public DeleteFriendResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The base response is written only when it is set.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Nested size plus 2 bytes when the nested size is under 128, since its tag and length
            // then take one byte each.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public DeleteFriendResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 merges field 1 into the existing or a new base response.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static DeleteFriendResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteFriendResp(), data);
        }

        /**
         * Parses from a stream.
         */
        public static DeleteFriendResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new DeleteFriendResp().mergeFrom(input);
        }
    }

    /**
     * 删除好友请求
     */
    final class DeleteFriendReq extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile DeleteFriendReq[] _emptyArray;
        /**
         * 操作方uid
         */
        public long operatorUid;
        /**
         * 被操作方uid
         */
        public long oppositeUid;

        /**
         * Double-checked creation under the common lock.
         */
        public static DeleteFriendReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteFriendReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteFriendReq() {
            clear();
        }

        /**
         * Both uids are reset to 0, the value that is not sent.
         */
        public DeleteFriendReq clear() {
            operatorUid = 0L;
            oppositeUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the two uids as fields 1 and 2; zeros are left out, so a request with an
            // unset uid carries no trace of it.
            if (operatorUid != 0L) {
                output.writeInt64(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                output.writeInt64(2, oppositeUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: operatorUid 10 and oppositeUid 20 give 2 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, oppositeUid);
            }
            return size;
        }

        @Override
        public DeleteFriendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8 and 16 map to operatorUid and oppositeUid; a repeated tag overwrites
                    // the earlier value.
                    case 8: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        oppositeUid = input.readInt64();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static DeleteFriendReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteFriendReq(), data);
        }

        /**
         * Parses from a stream.
         */
        public static DeleteFriendReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new DeleteFriendReq().mergeFrom(input);
        }
    }

    /**
     * 查询好友关系标记响应
     */
    final class QueryFriendRelationshipFlagResp extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile QueryFriendRelationshipFlagResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;
        /**
         * 关系标记
         */
        public FriendRelationshipFlag flag;

        /**
         * Lazily created once under the shared lock.
         */
        public static QueryFriendRelationshipFlagResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFriendRelationshipFlagResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryFriendRelationshipFlagResp() {
            clear();
        }

        /**
         * Both nested messages start as null, meaning absent.
         */
        public QueryFriendRelationshipFlagResp clear() {
            baseResp = null;
            flag = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Base response in field 1 and flag in field 2, each written only when non-null and
            // each length-prefixed with its cached size.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (flag != null) {
                output.writeMessage(2, flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each present nested message adds its own size plus a tag byte and a length varint.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (flag != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, flag);
            }
            return size;
        }

        @Override
        public QueryFriendRelationshipFlagResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1: the base response is merged, not replaced, when already set.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 18 is field 2; the flag is created on first sight, and later occurrences
                    // merge their fields into the same instance.
                    case 18: {
                        if (flag == null) {
                            flag = new FriendRelationshipFlag();
                        }
                        input.readMessage(flag);
                        break;
                    }
                    default: {
                        // Unknown tags are skipped; a group end returns early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static QueryFriendRelationshipFlagResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFriendRelationshipFlagResp(), data);
        }

        /**
         * Parses from a stream.
         */
        public static QueryFriendRelationshipFlagResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new QueryFriendRelationshipFlagResp().mergeFrom(input);
        }
    }

    /**
     * 查询好友关系标记请求
     */
    final class QueryFriendRelationshipFlagReq extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile QueryFriendRelationshipFlagReq[] _emptyArray;
        /**
         * 操作方uid
         */
        public long operatorUid;
        /**
         * 被操作方uid
         */
        public long oppositeUid;

        /**
         * Double-checked lazy creation.
         */
        public static QueryFriendRelationshipFlagReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFriendRelationshipFlagReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryFriendRelationshipFlagReq() {
            clear();
        }

        /**
         * Clears both uids to the default 0.
         */
        public QueryFriendRelationshipFlagReq clear() {
            operatorUid = 0L;
            oppositeUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same wire layout as DeleteFriendReq and AddFriendReq: two int64 uids in fields 1 and
            // 2.
            if (operatorUid != 0L) {
                output.writeInt64(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                output.writeInt64(2, oppositeUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Tag plus varint for each non-zero uid.
            int size = super.computeSerializedSize();
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, oppositeUid);
            }
            return size;
        }

        @Override
        public QueryFriendRelationshipFlagReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Fields 1 and 2 as varints; the last occurrence of each wins.
                    case 8: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        oppositeUid = input.readInt64();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static QueryFriendRelationshipFlagReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFriendRelationshipFlagReq(), data);
        }

        /**
         * Parses from a stream.
         */
        public static QueryFriendRelationshipFlagReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new QueryFriendRelationshipFlagReq().mergeFrom(input);
        }
    }

    /**
     * 好友关系标记
     */
    final class FriendRelationshipFlag extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile FriendRelationshipFlag[] _emptyArray;
        /**
         * 操作方uid
         */
        public long operatorUid;
        /**
         * 被操作方uid
         */
        public long oppositeUid;
        /**
         * 操作方->被操作者的好友状态
         */
        public int status;

        /**
         * Created lazily under the shared lock.
         */
        public static FriendRelationshipFlag[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendRelationshipFlag[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendRelationshipFlag() {
            clear();
        }

        /**
         * status 0 is the default and, like the uids, is not sent.
         */
        public FriendRelationshipFlag clear() {
            operatorUid = 0L;
            oppositeUid = 0L;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field numbers and types match FriendRelationshipUnicast (int64, int64, int32), so
            // the bytes of one parse cleanly as the other.
            if (operatorUid != 0L) {
                output.writeInt64(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                output.writeInt64(2, oppositeUid);
            }
            if (status != 0) {
                output.writeInt32(3, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: operatorUid 1, oppositeUid 2, status 0 gives 2 + 2 + 0 = 4 bytes.
            int size = super.computeSerializedSize();
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, oppositeUid);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            }
            return size;
        }

        @Override
        public FriendRelationshipFlag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        oppositeUid = input.readInt64();
                        break;
                    }
                    // Tag 24 is field 3, read as a 32-bit int; a ten-byte sign-extended varint
                    // still yields the original negative value.
                    case 24: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static FriendRelationshipFlag parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FriendRelationshipFlag(), data);
        }

        /**
         * Parses from a stream; QueryFriendRelationshipFlagResp calls readMessage into an instance
         * instead.
         */
        public static FriendRelationshipFlag parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FriendRelationshipFlag().mergeFrom(input);
        }
    }

    /**
     * 获取好友备注响应
     */
    final class GetFriendRemarkResp extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile GetFriendRemarkResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;
        /**
         * 自己对好友的备注名
         */
        public String remark;

        /**
         * Double-checked creation under the common lock.
         */
        public static GetFriendRemarkResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFriendRemarkResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFriendRemarkResp() {
            clear();
        }

        public GetFriendRemarkResp clear() {
            baseResp = null;
            // remark starts as an empty string, not null; writeTo calls equals on it, so it must
            // stay non-null.
            remark = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            // The remark travels as field 3 (tag 26), and field 2 is not used by this class; an
            // empty remark is not written.
            if (!remark.equals("")) {
                output.writeString(3, remark);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // A string adds tag, a length varint and its UTF-8 bytes. Example: "abc" gives 1 + 1 +
            // 3 = 5 bytes.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (!remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, remark);
            }
            return size;
        }

        @Override
        public GetFriendRemarkResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 26 is field 3, length-delimited, decoded as UTF-8; a later occurrence
                    // replaces the earlier remark.
                    case 26: {
                        remark = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields, including any field 2, are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static GetFriendRemarkResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetFriendRemarkResp(), data);
        }

        /**
         * Parses from a stream.
         */
        public static GetFriendRemarkResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetFriendRemarkResp().mergeFrom(input);
        }
    }

    /**
     * 获取好友备注
     */
    final class GetFriendRemarkReq extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile GetFriendRemarkReq[] _emptyArray;
        /**
         * 操作方uid
         */
        public long operatorUid;
        /**
         * 被操作方uid
         */
        public long oppositeUid;

        /**
         * Lazy creation under the shared lock.
         */
        public static GetFriendRemarkReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFriendRemarkReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFriendRemarkReq() {
            clear();
        }

        /**
         * Resets both uids to 0.
         */
        public GetFriendRemarkReq clear() {
            operatorUid = 0L;
            oppositeUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Two int64 uids in fields 1 and 2, each omitted when 0.
            if (operatorUid != 0L) {
                output.writeInt64(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                output.writeInt64(2, oppositeUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Tag plus varint size for each non-zero uid.
            int size = super.computeSerializedSize();
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, oppositeUid);
            }
            return size;
        }

        @Override
        public GetFriendRemarkReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Fields 1 and 2 as varints; the last value wins.
                    case 8: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        oppositeUid = input.readInt64();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static GetFriendRemarkReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetFriendRemarkReq(), data);
        }

        /**
         * Parses from a stream.
         */
        public static GetFriendRemarkReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetFriendRemarkReq().mergeFrom(input);
        }
    }

    /**
     * 更新好友备注响应
     */
    final class UpdateFriendRemarkResp extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile UpdateFriendRemarkResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;

        /**
         * Double-checked lazy creation.
         */
        public static UpdateFriendRemarkResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateFriendRemarkResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateFriendRemarkResp() {
            clear();
        }

        /**
         * No base response after a reset.
         */
        public UpdateFriendRemarkResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes field 1 only when a base response is attached.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Size is zero beyond the base-class part when baseResp is null.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public UpdateFriendRemarkResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 merges into the existing or a new base response.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static UpdateFriendRemarkResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateFriendRemarkResp(), data);
        }

        /**
         * Parses from a stream.
         */
        public static UpdateFriendRemarkResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UpdateFriendRemarkResp().mergeFrom(input);
        }
    }

    /**
     * 更新好友备注请求
     */
    final class UpdateFriendRemarkReq extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile UpdateFriendRemarkReq[] _emptyArray;
        /**
         * 操作方uid
         */
        public long operatorUid;
        /**
         * 被操作方uid
         */
        public long oppositeUid;
        /**
         * 更新为该好友备注名
         */
        public String remark;

        /**
         * Created lazily under the common lock.
         */
        public static UpdateFriendRemarkReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateFriendRemarkReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateFriendRemarkReq() {
            clear();
        }

        /**
         * remark resets to an empty string, keeping it non-null for the equals checks in writeTo
         * and computeSerializedSize.
         */
        public UpdateFriendRemarkReq clear() {
            operatorUid = 0L;
            oppositeUid = 0L;
            remark = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (operatorUid != 0L) {
                output.writeInt64(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                output.writeInt64(2, oppositeUid);
            }
            // Field 3 carries the new remark and is skipped when empty, so an empty remark cannot
            // be sent; the receiver sees the same thing as no remark at all.
            if (!remark.equals("")) {
                output.writeString(3, remark);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: two uids under 128 plus a remark of two three-byte UTF-8 characters gives 2
            // + 2 + (1 + 1 + 6) = 12 bytes.
            int size = super.computeSerializedSize();
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, oppositeUid);
            }
            if (!remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, remark);
            }
            return size;
        }

        @Override
        public UpdateFriendRemarkReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        oppositeUid = input.readInt64();
                        break;
                    }
                    // Tag 26 reads field 3 as a UTF-8 string.
                    case 26: {
                        remark = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static UpdateFriendRemarkReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateFriendRemarkReq(), data);
        }

        /**
         * Parses from a stream.
         */
        public static UpdateFriendRemarkReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UpdateFriendRemarkReq().mergeFrom(input);
        }
    }

    /**
     * 添加好友响应
     */
    final class AddFriendResp extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile AddFriendResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;

        /**
         * Double-checked creation of the shared array.
         */
        public static AddFriendResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddFriendResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddFriendResp() {
            clear();
        }

        /**
         * Clears the base response and the cached size.
         */
        public AddFriendResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Length-prefixed base response in field 1, only when set.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Nested size plus its tag and length bytes, or nothing extra when absent.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public AddFriendResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 is merged into the existing or a new instance.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static AddFriendResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddFriendResp(), data);
        }

        /**
         * Parses from a stream.
         */
        public static AddFriendResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new AddFriendResp().mergeFrom(input);
        }
    }

    /**
     * 添加好友请求
     */
    final class AddFriendReq extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile AddFriendReq[] _emptyArray;
        /**
         * 操作方uid
         */
        public long operatorUid;
        /**
         * 被操作方uid
         */
        public long oppositeUid;

        /**
         * Lazily created under the shared lock.
         */
        public static AddFriendReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddFriendReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddFriendReq() {
            clear();
        }

        /**
         * Both uids go back to 0.
         */
        public AddFriendReq clear() {
            operatorUid = 0L;
            oppositeUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Two non-zero uids in fields 1 and 2; zeros are omitted.
            if (operatorUid != 0L) {
                output.writeInt64(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                output.writeInt64(2, oppositeUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Tag plus varint for each uid that is written.
            int size = super.computeSerializedSize();
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, operatorUid);
            }
            if (oppositeUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, oppositeUid);
            }
            return size;
        }

        @Override
        public AddFriendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Varint fields 1 and 2; the last occurrence wins.
                    case 8: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        oppositeUid = input.readInt64();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static AddFriendReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddFriendReq(), data);
        }

        /**
         * Parses from a stream.
         */
        public static AddFriendReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new AddFriendReq().mergeFrom(input);
        }
    }

    /**
     * 查询好友列表响应
     */
    final class QueryFriendInfoListResp extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile QueryFriendInfoListResp[] _emptyArray;
        /**
         * 基础响应
         */
        public SpfBase.BaseResp baseResp;
        /**
         * 好友信息列表
         */
        public FriendInfo[] friendInfos;

        /**
         * Double-checked lazy creation.
         */
        public static QueryFriendInfoListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFriendInfoListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryFriendInfoListResp() {
            clear();
        }

        /**
         * friendInfos defaults to FriendInfo's shared empty array, so it is non-null after
         * construction or clear().
         */
        public QueryFriendInfoListResp clear() {
            baseResp = null;
            friendInfos = FriendInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            // One tag-18 record per non-null FriendInfo, in array order; null slots are dropped
            // from the output.
            if (friendInfos != null && friendInfos.length > 0) {
                for (int i = 0; i < friendInfos.length; i++) {
                    final FriendInfo element = friendInfos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Skips null entries exactly as writeTo does, so the total matches the bytes written.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (friendInfos != null && friendInfos.length > 0) {
                for (int i = 0; i < friendInfos.length; i++) {
                    final FriendInfo element = friendInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public QueryFriendInfoListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 base response, merged if already present.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new SpfBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Tag 18: a run of FriendInfo records, counted first so the array grows once
                    // per run.
                    case 18: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Existing entries are copied to the front and new ones follow, so a
                        // second merge appends, e.g. 10 held plus 5 incoming gives 15.
                        final int i = friendInfos == null ? 0 : friendInfos.length;
                        final FriendInfo[] newArray = new FriendInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(friendInfos, 0, newArray, 0, i);
                        }
                        // Each nested read is followed by readTag to step over the next record's
                        // tag, except for the last one.
                        for (int j = i; j < newArray.length - 1; ++j) {
                            newArray[j] = new FriendInfo();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        // The last record is read without touching the following tag, which the
                        // outer loop reads next.
                        newArray[newArray.length - 1] = new FriendInfo();
                        input.readMessage(newArray[newArray.length - 1]);
                        // The list is replaced only after the whole run has parsed.
                        friendInfos = newArray;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end returns early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static QueryFriendInfoListResp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFriendInfoListResp(), data);
        }

        /**
         * Parses from a stream.
         */
        public static QueryFriendInfoListResp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new QueryFriendInfoListResp().mergeFrom(input);
        }
    }

    /**
     * 查询好友列表请求
     */
    final class QueryFriendInfoListReq extends MessageNano {
        /**
         * Cache for the shared empty array.
         */
        private static volatile QueryFriendInfoListReq[] _emptyArray;
        /**
         * 操作方uid
         */
        public long operatorUid;
        /**
         * 页号
         */
        public int page;
        /**
         * 分页大小
         */
        public int pageSize;

        /**
         * Created lazily under the common lock.
         */
        public static QueryFriendInfoListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFriendInfoListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryFriendInfoListReq() {
            clear();
        }

        /**
         * page and pageSize reset to 0, which the wire treats as absent.
         */
        public QueryFriendInfoListReq clear() {
            operatorUid = 0L;
            page = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A page or pageSize of 0 is not sent, so the receiver cannot tell an explicit 0 from
            // a missing value.
            if (operatorUid != 0L) {
                output.writeInt64(1, operatorUid);
            }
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
            // Example: operatorUid 1, page 2, pageSize 20 gives 2 + 2 + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (operatorUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, operatorUid);
            }
            if (page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, page);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, pageSize);
            }
            return size;
        }

        @Override
        public QueryFriendInfoListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        operatorUid = input.readInt64();
                        break;
                    }
                    // Tags 16 and 24 are page and pageSize as int32 varints.
                    case 16: {
                        page = input.readInt32();
                        break;
                    }
                    case 24: {
                        pageSize = input.readInt32();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static QueryFriendInfoListReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFriendInfoListReq(), data);
        }

        /**
         * Parses from a stream.
         */
        public static QueryFriendInfoListReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new QueryFriendInfoListReq().mergeFrom(input);
        }
    }

    /**
     * 好友信息
     */
    final class FriendInfo extends MessageNano {
        /**
         * Cache for the shared empty array; QueryFriendInfoListResp.clear() uses it as its default
         * list.
         */
        private static volatile FriendInfo[] _emptyArray;
        /**
         * 好友uid
         */
        public long uid;
        /**
         * 自己对好友的备注名
         */
        public String remark;

        /**
         * Double-checked creation under the shared lock.
         */
        public static FriendInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendInfo() {
            clear();
        }

        /**
         * uid 0 and an empty remark, both omitted on the wire; remark is kept non-null for
         * writeTo.
         */
        public FriendInfo clear() {
            uid = 0L;
            remark = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Here the remark is field 2 (tag 18), unlike the remark in GetFriendRemarkResp, which
            // uses field 3.
            if (uid != 0L) {
                output.writeInt64(1, uid);
            }
            if (!remark.equals("")) {
                output.writeString(2, remark);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: uid 300 and remark "ab" gives (1 + 2) + (1 + 1 + 2) = 7 bytes.
            int size = super.computeSerializedSize();
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            if (!remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, remark);
            }
            return size;
        }

        @Override
        public FriendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2, a length-delimited UTF-8 remark.
                    case 18: {
                        remark = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; a group end ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array.
         */
        public static FriendInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FriendInfo(), data);
        }

        /**
         * Parses from a stream; QueryFriendInfoListResp instead calls readMessage into new
         * instances.
         */
        public static FriendInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FriendInfo().mergeFrom(input);
        }
    }
}
