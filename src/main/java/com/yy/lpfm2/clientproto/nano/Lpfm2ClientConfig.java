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
 * Messages for an STS credential request and response and for a lookup of config values by key. In
 * every class, writeTo, computeSerializedSize and mergeFrom use the same field numbers and must be
 * changed together.
 */
public interface Lpfm2ClientConfig {
    public static final class FileObj extends f {
        private static volatile FileObj[] _emptyArray;
        public String fileName;
        public String url;

        /**
         * Lazily builds one shared zero-length array. The field is volatile and is re-checked
         * under the lock, so concurrent callers all get the same instance.
         */
        public static FileObj[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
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

        public FileObj clear() {
            this.fileName = "";
            this.url = "";
            // Reset together with the fields so that a size cached for the previous contents is
            // not reused.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings are the default and are never written. A field set to "" and an unset
            // field therefore serialize identically, and both read back as "".
            if (!this.fileName.equals("")) {
                output.a(1, this.fileName);
            }
            if (!this.url.equals("")) {
                output.a(2, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must test exactly the same conditions as writeTo, or the computed size will not
            // match the bytes written. For example, fileName "a.txt" costs 1 tag byte, 1 length
            // byte and 5 data bytes, 7 in all.
            if (!this.fileName.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.fileName);
            }
            if (!this.url.equals("")) {
                // Returning early for the last field gives the same result as adding to size and
                // falling through.
                return size + CodedOutputByteBufferNano.b(2, this.url);
            }
            return size;
        }

        @Override
        public FileObj mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                // Tag 0 ends the loop and returns the message as read so far. Any other tag for
                // which i.a(input, tag) returns false does the same.
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fileName = input.k();
                } else if (tag == 18) {
                    this.url = input.k();
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static FileObj parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Each parseFrom starts from a new instance, so no earlier values carry over. To
            // combine data, call mergeFrom on an existing message.
            return f.mergeFrom(new FileObj(), data);
        }

        public static FileObj parseFrom(a input) throws IOException {
            return new FileObj().mergeFrom(input);
        }
    }

    public static final class OssStsConfig extends f {
        private static volatile OssStsConfig[] _emptyArray;
        public String accessKeyId;
        public String accessKeySecret;
        public String bucket;
        public String endpoint;
        public String errorCode;
        public String errorMessage;
        public String expiration;
        public FileObj[] fileObjs;
        public String securityToken;
        public String statusCode;

        public static OssStsConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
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
            // Starts as the shared zero-length array rather than null, so writeTo and mergeFrom
            // see a length of 0.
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
                output.a(1, this.statusCode);
            }
            if (!this.accessKeyId.equals("")) {
                output.a(2, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                output.a(3, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                output.a(4, this.securityToken);
            }
            if (!this.expiration.equals("")) {
                output.a(5, this.expiration);
            }
            // Null elements are skipped here and in computeSerializedSize, so an array with gaps
            // serializes as if those slots were absent.
            if (this.fileObjs != null && this.fileObjs.length > 0) {
                for (int i = 0; i < this.fileObjs.length; i++) {
                    FileObj element = this.fileObjs[i];
                    if (element != null) {
                        output.b(6, element);
                    }
                }
            }
            if (!this.bucket.equals("")) {
                output.a(7, this.bucket);
            }
            if (!this.endpoint.equals("")) {
                output.a(8, this.endpoint);
            }
            if (!this.errorCode.equals("")) {
                output.a(9, this.errorCode);
            }
            if (!this.errorMessage.equals("")) {
                output.a(10, this.errorMessage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.statusCode.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.statusCode);
            }
            if (!this.accessKeyId.equals("")) {
                size += CodedOutputByteBufferNano.b(2, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                size += CodedOutputByteBufferNano.b(3, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                size += CodedOutputByteBufferNano.b(4, this.securityToken);
            }
            if (!this.expiration.equals("")) {
                size += CodedOutputByteBufferNano.b(5, this.expiration);
            }
            if (this.fileObjs != null && this.fileObjs.length > 0) {
                for (int i = 0; i < this.fileObjs.length; i++) {
                    FileObj element = this.fileObjs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.d(6, element);
                    }
                }
            }
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.b(7, this.bucket);
            }
            if (!this.endpoint.equals("")) {
                size += CodedOutputByteBufferNano.b(8, this.endpoint);
            }
            if (!this.errorCode.equals("")) {
                size += CodedOutputByteBufferNano.b(9, this.errorCode);
            }
            if (!this.errorMessage.equals("")) {
                return size + CodedOutputByteBufferNano.b(10, this.errorMessage);
            }
            return size;
        }

        @Override
        public OssStsConfig mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                // Each tag is the field number times 8 plus wire type 2 (length-delimited), so 10
                // is field 1, 50 is field 6 and 82 is field 10. Renumbering a field means changing
                // the case label here and the number passed in writeTo and computeSerializedSize.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.statusCode = input.k();
                        break;
                    case 18:
                        this.accessKeyId = input.k();
                        break;
                    case 26:
                        this.accessKeySecret = input.k();
                        break;
                    case 34:
                        this.securityToken = input.k();
                        break;
                    case 42:
                        this.expiration = input.k();
                        break;
                    case 50:
                        // A repeated field appends. Existing fileObjs are copied into the front of
                        // a larger array, so merging twice into one message keeps both batches;
                        // call clear first to replace them instead.
                        int count = i.b(input, 50);
                        int length = this.fileObjs == null ? 0 : this.fileObjs.length;
                        FileObj[] newArray = new FileObj[(length + count)];
                        if (length != 0) {
                            System.arraycopy(this.fileObjs, 0, newArray, 0, length);
                        }
                        // Reads all but the last of the count elements. After each one, the same
                        // call the outer loop uses to get a tag is made, so the loop stays lined
                        // up on element boundaries. The last element is read without that call,
                        // which leaves the next tag for the outer loop.
                        while (length < newArray.length - 1) {
                            newArray[length] = new FileObj();
                            input.a(newArray[length]);
                            input.a();
                            length++;
                        }
                        newArray[length] = new FileObj();
                        input.a(newArray[length]);
                        this.fileObjs = newArray;
                        break;
                    case 58:
                        this.bucket = input.k();
                        break;
                    case 66:
                        this.endpoint = input.k();
                        break;
                    case 74:
                        this.errorCode = input.k();
                        break;
                    case 82:
                        this.errorMessage = input.k();
                        break;
                    default:
                        if (i.a(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static OssStsConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new OssStsConfig(), data);
        }

        public static OssStsConfig parseFrom(a input) throws IOException {
            return new OssStsConfig().mergeFrom(input);
        }
    }

    /**
     * Both fields are messages and stay null until set or read. writeTo and computeSerializedSize
     * leave out the null ones.
     */
    public static final class GetOssStsResp extends f {
        private static volatile GetOssStsResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public OssStsConfig ossSts;

        public static GetOssStsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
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
            this.baseResp = null;
            this.ossSts = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (this.ossSts != null) {
                output.b(2, this.ossSts);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            if (this.ossSts != null) {
                return size + CodedOutputByteBufferNano.d(2, this.ossSts);
            }
            return size;
        }

        @Override
        public GetOssStsResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A repeated occurrence of field 1 merges into the existing BaseResp rather
                    // than replacing it; a new one is created only when absent.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                } else if (tag == 18) {
                    if (this.ossSts == null) {
                        this.ossSts = new OssStsConfig();
                    }
                    input.a(this.ossSts);
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static GetOssStsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetOssStsResp(), data);
        }

        public static GetOssStsResp parseFrom(a input) throws IOException {
            return new GetOssStsResp().mergeFrom(input);
        }
    }

    /**
     * path is field 1 and fileName field 2, even though the declarations list fileName first; the
     * wire numbers, not declaration order, must stay fixed.
     */
    public static final class GetOssStsReq extends f {
        private static volatile GetOssStsReq[] _emptyArray;
        public String fileName;
        public String path;

        public static GetOssStsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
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
            if (!this.path.equals("")) {
                output.a(1, this.path);
            }
            if (!this.fileName.equals("")) {
                output.a(2, this.fileName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.path.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.path);
            }
            if (!this.fileName.equals("")) {
                return size + CodedOutputByteBufferNano.b(2, this.fileName);
            }
            return size;
        }

        @Override
        public GetOssStsReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.path = input.k();
                } else if (tag == 18) {
                    this.fileName = input.k();
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static GetOssStsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetOssStsReq(), data);
        }

        public static GetOssStsReq parseFrom(a input) throws IOException {
            return new GetOssStsReq().mergeFrom(input);
        }
    }

    public static final class GetConfigByKeysResp extends f {
        private static volatile GetConfigByKeysResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public Map<String, String> configs;

        public static GetConfigByKeysResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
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
            this.configs = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (this.configs != null) {
                // Field number and type codes must match those in computeSerializedSize and
                // mergeFrom. A null map writes nothing.
                e.a(output, this.configs, 2, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            if (this.configs != null) {
                return size + e.a(this.configs, 2, 9, 9);
            }
            return size;
        }

        @Override
        public GetConfigByKeysResp mergeFrom(a input) throws IOException {
            // Obtained once per call and reused for every map entry in the stream.
            MapFactories.MapFactory configsFactory = MapFactories.a();
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                } else if (tag == 18) {
                    // Each tag 18 carries one map entry, which is added to the existing map; the
                    // map is passed in and the result reassigned. 10 and 18 are the entry's key
                    // (field 1) and value (field 2) tags. 9 is protobuf's string type code for
                    // both, matching Map<String, String>.
                    this.configs = e.a(input, this.configs, configsFactory, 9, 9, null, 10, 18);
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static GetConfigByKeysResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetConfigByKeysResp(), data);
        }

        public static GetConfigByKeysResp parseFrom(a input) throws IOException {
            return new GetConfigByKeysResp().mergeFrom(input);
        }
    }

    /**
     * Holds only a repeated string field 1. An empty or null array serializes to nothing beyond
     * what the base class adds.
     */
    public static final class GetConfigByKeysReq extends f {
        private static volatile GetConfigByKeysReq[] _emptyArray;
        public String[] keys;

        public static GetConfigByKeysReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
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
            this.keys = i.f;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.keys != null && this.keys.length > 0) {
                for (int i = 0; i < this.keys.length; i++) {
                    String element = this.keys[i];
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
            if (this.keys == null || this.keys.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.keys.length; i++) {
                String element = this.keys[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.b(element);
                }
            }
            // Each non-null key costs one tag byte, because 10 fits in a single varint byte, plus
            // its own length-prefixed size. For example, three keys add 3 bytes on top of
            // dataSize. Null entries are skipped here and in writeTo, so the two totals agree.
            return (size + dataSize) + (dataCount * 1);
        }

        @Override
        public GetConfigByKeysReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Keys accumulate across merges, because the old array is copied ahead of the
                    // newly read strings.
                    int count = i.b(input, 10);
                    int length = this.keys == null ? 0 : this.keys.length;
                    String[] newArray = new String[(length + count)];
                    if (length != 0) {
                        System.arraycopy(this.keys, 0, newArray, 0, length);
                    }
                    // Same pattern as fileObjs. count - 1 strings are each followed by the tag
                    // call, then the final string is read and the next tag is left for the outer
                    // loop.
                    while (length < newArray.length - 1) {
                        newArray[length] = input.k();
                        input.a();
                        length++;
                    }
                    newArray[length] = input.k();
                    this.keys = newArray;
                } else if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static GetConfigByKeysReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new GetConfigByKeysReq(), data);
        }

        public static GetConfigByKeysReq parseFrom(a input) throws IOException {
            return new GetConfigByKeysReq().mergeFrom(input);
        }
    }
}
