/*
 * Defines protobuf-nano message classes for a client config protocol: a file name and URL pair, a
 * config record of string fields plus a repeated list of those pairs, and request/response pairs
 * that wrap them or a string-to-string map. Each class keeps the same contract: clear() resets
 * fields to defaults and invalidates cachedSize, computeSerializedSize() must count exactly the
 * bytes writeTo() emits, and mergeFrom() reads tags until the stream ends. parseFrom() builds a
 * fresh instance and merges into it. Each class's empty array is a lazily created static guarded
 * by InternalNano.LAZY_INIT_LOCK.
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
 * The interface only groups the nested message classes; it declares no methods, so nothing
 * implements it.
 */
public interface Lpfm2ClientConfig {
    /**
     * Message with two string fields, numbered 1 and 2; empty strings count as unset and are left
     * off the wire.
     */
    public static final class FileObj extends MessageNano {
        /**
         * Shared zero-length array, created once on first request; volatile lets the
         * double-checked lock in emptyArray() publish it to other threads.
         */
        private static volatile FileObj[] _emptyArray;
        public String fileName;
        public String url;

        /**
         * Double-checked locking: the unlocked null test skips the lock after the first call, and
         * the second test under the lock keeps two racing threads from each creating an array.
         */
        public static FileObj[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileObj[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FileObj() {
            clear();
        }

        /**
         * Resets every field to its default so a reused instance can be merged into again; returns
         * this so calls can chain.
         */
        public FileObj clear() {
            this.fileName = "";
            this.url = "";
            // -1 marks the size as not yet computed, so the next size query recomputes it instead
            // of reusing a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Strings equal to the default "" are skipped, so writing then parsing a cleared
            // message yields an empty byte stream.
            if (!this.fileName.equals("")) {
                output.writeString(1, this.fileName);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            // Emits anything the base class holds after the declared fields, keeping the output in
            // field-number order.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The checks here mirror writeTo one for one; if either method changes without the
            // other, the declared size no longer matches the bytes written.
            int size = super.computeSerializedSize();
            if (!this.fileName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fileName);
            }
            if (!this.url.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            return size;
        }

        @Override
        public FileObj mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at end of input, which is how a message parsed from a bounded
                // buffer stops.
                int tag = input.readTag();
                // Tag 0 ends the loop and returns the message as read so far. Any other tag for
                // which WireFormatNano.parseUnknownField(input, tag) returns false does the same.
                if (tag == 0) {
                    return this;
                }
                // A tag packs field number and wire type as (number << 3) | type: 10 is field 1
                // and 18 is field 2, both length-delimited (type 2).
                if (tag == 10) {
                    this.fileName = input.readString();
                } else if (tag == 18) {
                    this.url = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance; malformed data surfaces as
         * InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static FileObj parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileObj(), data);
        }

        /**
         * Reads from an existing stream; merging into a fresh object means fields absent from the
         * input keep their clear() defaults.
         */
        public static FileObj parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FileObj().mergeFrom(input);
        }
    }

    /**
     * Config message with nine string fields and one repeated FileObj field (number 6); each
     * string field is written only when it is not "".
     */
    public static final class OssStsConfig extends MessageNano {
        private static volatile OssStsConfig[] _emptyArray;
        public String accessKeyId;
        public String accessKeySecret;
        public String bucket;
        public String endpoint;
        public String errorCode;
        public String errorMessage;
        public String expiration;
        /**
         * Never null after clear(); mergeFrom appends to this array, so merging two inputs
         * concatenates their file lists.
         */
        public FileObj[] fileObjs;
        public String securityToken;
        public String statusCode;

        public static OssStsConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OssStsConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OssStsConfig() {
            clear();
        }

        public OssStsConfig clear() {
            this.statusCode = "";
            this.accessKeyId = "";
            this.accessKeySecret = "";
            this.securityToken = "";
            this.expiration = "";
            // Uses the shared zero-length array, so a cleared instance holds no per-object
            // allocation for an empty list.
            this.fileObjs = FileObj.emptyArray();
            this.bucket = "";
            this.endpoint = "";
            this.errorCode = "";
            this.errorMessage = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.statusCode.equals("")) {
                output.writeString(1, this.statusCode);
            }
            if (!this.accessKeyId.equals("")) {
                output.writeString(2, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                output.writeString(3, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                output.writeString(4, this.securityToken);
            }
            if (!this.expiration.equals("")) {
                output.writeString(5, this.expiration);
            }
            // Each element becomes its own field-6 entry; the fields are written in the same order
            // they are numbered, with field 6 between 5 and 7.
            if (this.fileObjs != null && this.fileObjs.length > 0) {
                for (int i = 0; i < this.fileObjs.length; i++) {
                    FileObj element = this.fileObjs[i];
                    // Null slots are skipped rather than failing, and the size pass below skips
                    // them too, so the two stay in step.
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (!this.bucket.equals("")) {
                output.writeString(7, this.bucket);
            }
            if (!this.endpoint.equals("")) {
                output.writeString(8, this.endpoint);
            }
            if (!this.errorCode.equals("")) {
                output.writeString(9, this.errorCode);
            }
            if (!this.errorMessage.equals("")) {
                output.writeString(10, this.errorMessage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.statusCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.statusCode);
            }
            if (!this.accessKeyId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.securityToken);
            }
            if (!this.expiration.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.expiration);
            }
            // Each non-null element adds its own tag, length prefix and body through
            // computeMessageSize.
            if (this.fileObjs != null && this.fileObjs.length > 0) {
                for (int i = 0; i < this.fileObjs.length; i++) {
                    FileObj element = this.fileObjs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.bucket);
            }
            if (!this.endpoint.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.endpoint);
            }
            if (!this.errorCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.errorCode);
            }
            if (!this.errorMessage.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(10, this.errorMessage);
            }
            return size;
        }

        @Override
        public OssStsConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Cases are tag values: field n with wire type 2 gives 8n + 2, so 26 is field 3
                // and 82 is field 10.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.statusCode = input.readString();
                        break;
                    case 18:
                        this.accessKeyId = input.readString();
                        break;
                    case 26:
                        this.accessKeySecret = input.readString();
                        break;
                    case 34:
                        this.securityToken = input.readString();
                        break;
                    case 42:
                        this.expiration = input.readString();
                        break;
                    case 50:
                        // Counts how many consecutive field-6 entries follow, so the array grows
                        // once per run instead of once per element.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // Keeps the elements from earlier merges; with 2 already held and a run of
                        // 3, the new array has length 5.
                        int length = this.fileObjs == null ? 0 : this.fileObjs.length;
                        FileObj[] newArray = new FileObj[(length + count)];
                        if (length != 0) {
                            System.arraycopy(this.fileObjs, 0, newArray, 0, length);
                        }
                        // Fills every slot but the last, reading the next tag after each element
                        // to consume the repeated field-6 tag; with length 2 and size 5 it fills
                        // slots 2 and 3.
                        while (length < newArray.length - 1) {
                            newArray[length] = new FileObj();
                            input.readMessage(newArray[length]);
                            // The returned tag is discarded because the counted run guarantees it
                            // is another field-6 tag.
                            input.readTag();
                            length++;
                        }
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag sees whatever follows the run.
                        newArray[length] = new FileObj();
                        input.readMessage(newArray[length]);
                        this.fileObjs = newArray;
                        break;
                    case 58:
                        this.bucket = input.readString();
                        break;
                    case 66:
                        this.endpoint = input.readString();
                        break;
                    case 74:
                        this.errorCode = input.readString();
                        break;
                    case 82:
                        this.errorMessage = input.readString();
                        break;
                    default:
                        // Unrecognized fields are skipped and parsing continues; only a tag the
                        // helper cannot skip ends the merge early.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static OssStsConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OssStsConfig(), data);
        }

        public static OssStsConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OssStsConfig().mergeFrom(input);
        }
    }

    /**
     * Response pairing a base response (field 1) with an OssStsConfig (field 2); either may be
     * null, and a null field is not written.
     */
    public static final class GetOssStsResp extends MessageNano {
        private static volatile GetOssStsResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public OssStsConfig ossSts;

        public static GetOssStsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOssStsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetOssStsResp() {
            clear();
        }

        public GetOssStsResp clear() {
            // Nested messages default to null rather than to empty instances, so callers must
            // null-check both after parsing.
            this.baseResp = null;
            this.ossSts = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null but empty nested message is still written as a zero-length entry, unlike
            // the string fields, which are dropped when empty.
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.ossSts != null) {
                output.writeMessage(2, this.ossSts);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.ossSts != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.ossSts);
            }
            return size;
        }

        @Override
        public GetOssStsResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // The nested object is created only on first sight; if field 1 appears again,
                    // its data merges into the existing instance instead of replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    // readMessage reads the length prefix and limits parsing of the nested message
                    // to that many bytes.
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.ossSts == null) {
                        this.ossSts = new OssStsConfig();
                    }
                    input.readMessage(this.ossSts);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetOssStsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetOssStsResp(), data);
        }

        public static GetOssStsResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetOssStsResp().mergeFrom(input);
        }
    }

    /**
     * Request with two string fields: path is field 1 and fileName is field 2, which is the
     * reverse of the field order in FileObj.
     */
    public static final class GetOssStsReq extends MessageNano {
        private static volatile GetOssStsReq[] _emptyArray;
        public String fileName;
        public String path;

        public static GetOssStsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOssStsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetOssStsReq() {
            clear();
        }

        public GetOssStsReq clear() {
            this.path = "";
            this.fileName = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only non-empty strings are sent, so an all-default request serializes to zero bytes.
            if (!this.path.equals("")) {
                output.writeString(1, this.path);
            }
            if (!this.fileName.equals("")) {
                output.writeString(2, this.fileName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.path.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.path);
            }
            if (!this.fileName.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.fileName);
            }
            return size;
        }

        @Override
        public GetOssStsReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.path = input.readString();
                } else if (tag == 18) {
                    this.fileName = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetOssStsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetOssStsReq(), data);
        }

        public static GetOssStsReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetOssStsReq().mergeFrom(input);
        }
    }

    /**
     * Response carrying a base response and a string-to-string map (field 2), which is encoded as
     * one length-delimited entry per key.
     */
    public static final class GetConfigByKeysResp extends MessageNano {
        private static volatile GetConfigByKeysResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * Left null by clear() and created only when the first map entry is parsed; a null map
         * writes nothing.
         */
        public Map<String, String> configs;

        public static GetConfigByKeysResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigByKeysResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetConfigByKeysResp() {
            clear();
        }

        public GetConfigByKeysResp clear() {
            this.baseResp = null;
            // Unlike the repeated fields, the map has no shared empty default, so any read of
            // configs must handle null.
            this.configs = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.configs != null) {
                // Writes each map pair as a field-2 entry; the two 9s select string encoding for
                // key and value, matching Map<String, String>.
                InternalNano.serializeMapField(output, this.configs, 2, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.configs != null) {
                return size + InternalNano.computeMapFieldSize(this.configs, 2, 9, 9);
            }
            return size;
        }

        @Override
        public GetConfigByKeysResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The factory is fetched once per merge and used by mergeMapEntry to create the map
            // when configs is still null.
            MapFactories.MapFactory configsFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Each entry is parsed with key tag 10 and value tag 18 and put into the map,
                    // so a repeated key keeps the value read last; the null argument is the
                    // default for a missing value.
                    this.configs = InternalNano.mergeMapEntry(input, this.configs, configsFactory, 9, 9, null, 10, 18);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetConfigByKeysResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigByKeysResp(), data);
        }

        public static GetConfigByKeysResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetConfigByKeysResp().mergeFrom(input);
        }
    }

    /**
     * Request holding a repeated string field (number 1) whose entries are written one after
     * another, without packing.
     */
    public static final class GetConfigByKeysReq extends MessageNano {
        private static volatile GetConfigByKeysReq[] _emptyArray;
        public String[] keys;

        public static GetConfigByKeysReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigByKeysReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetConfigByKeysReq() {
            clear();
        }

        public GetConfigByKeysReq clear() {
            // Starts from the library's shared empty string array rather than null, so writers can
            // test only the length.
            this.keys = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.keys != null && this.keys.length > 0) {
                for (int i = 0; i < this.keys.length; i++) {
                    String element = this.keys[i];
                    // Null entries are dropped, so the parsed array can be shorter than the array
                    // that was sent.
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
            // An empty or null list adds nothing beyond what the base class reports.
            if (this.keys == null || this.keys.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.keys.length; i++) {
                String element = this.keys[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each string costs its length-prefixed body plus one tag byte, because tag 10 fits in
            // a single varint byte; three keys of "ab" give 3 × 3 + 3 = 12 bytes.
            return (size + dataSize) + (dataCount * 1);
        }

        @Override
        public GetConfigByKeysReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Counts the run of consecutive field-1 tags so the array is grown once; as in
                    // OssStsConfig, new keys are appended to any held from earlier merges.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int length = this.keys == null ? 0 : this.keys.length;
                    String[] newArray = new String[(length + count)];
                    if (length != 0) {
                        System.arraycopy(this.keys, 0, newArray, 0, length);
                    }
                    // Reads all keys but the last, consuming the following tag after each one,
                    // since the run count guarantees it is another field-1 tag.
                    while (length < newArray.length - 1) {
                        newArray[length] = input.readString();
                        input.readTag();
                        length++;
                    }
                    // The final key is read without touching the next tag, leaving it for the
                    // outer loop's readTag to handle.
                    newArray[length] = input.readString();
                    this.keys = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetConfigByKeysReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigByKeysReq(), data);
        }

        public static GetConfigByKeysReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetConfigByKeysReq().mergeFrom(input);
        }
    }
}
