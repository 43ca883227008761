/*
 * Holds a protobuf-lite message with five fields (three strings, an enum number and an int32) and
 * converts it to and from the protobuf wire format. Callers build values through the nested
 * Builder. Its setters first call copyOnWrite() and then the private setters declared here, so a
 * message already returned by build() does not change afterwards. writeTo and getSerializedSize
 * apply the same presence tests. The static parseFrom methods hand work to the library, which
 * calls back into dynamicMethod to create a fresh instance and fill it from the stream.
 * DEFAULT_INSTANCE, built once in the static block, serves as the template for builders, parsers
 * and cleared string fields.
 */
package com.yy.platform.loginlite.proto;

public final class QrCancelRsp extends
        com.google.protobuf.GeneratedMessageLite<
                QrCancelRsp, QrCancelRsp.Builder> implements
        QrCancelRspOrBuilder {
    /**
     * Every string field starts as "" rather than null, so the isEmpty() tests in writeTo,
     * getSerializedSize and VISIT need no null checks; the setters keep this by rejecting null.
     */
    private QrCancelRsp() {
        context_ = "";
        description_ = "";
        ext_ = "";
    }

    /**
     * Each field number is combined with a wire type to form the tags matched in
     * MERGE_FROM_STREAM: tag = number << 3 | wire type. Field 1 is length-delimited (type 2), so
     * it is read as tag 10.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    private java.lang.String context_;
    /**
     * <code>string context = 1;</code>
     */
    public java.lang.String getContext() {
        return context_;
    }

    /**
     * <code>string context = 1;</code>
     */
    public com.google.protobuf.ByteString
    getContextBytes() {
        // Encodes the stored String into a new UTF-8 ByteString on every call, so "ab" yields two
        // bytes; nothing is cached between calls.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }

    /**
     * <code>string context = 1;</code>
     */
    private void setContext(
            java.lang.String value) {
        // Rejecting null keeps context_ non-null for the isEmpty() tests in writeTo and the size
        // computation.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }

    /**
     * <code>string context = 1;</code>
     */
    private void clearContext() {

        // Restores the default instance's value, the "" set by the private constructor, so a
        // cleared field is left out of the output.
        context_ = getDefaultInstance().getContext();
    }

    /**
     * <code>string context = 1;</code>
     */
    private void setContextBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before decoding, so only text that decodes
        // cleanly is ever stored.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();

    }

    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Stores the raw enum number rather than an Errcode. A number read from the wire that has no
     * matching constant is therefore kept and written back unchanged.
     */
    private int errcode_;
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>.Errcode errcode = 2;</code>
     */
    public int getErrcodeValue() {
        return errcode_;
    }

    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>.Errcode errcode = 2;</code>
     */
    public Errcode getErrcode() {
        // forNumber gives null for a number with no constant, and that case is reported as
        // UNRECOGNIZED, while getErrcodeValue still returns the original number.
        Errcode result = Errcode.forNumber(errcode_);
        return result == null ? Errcode.UNRECOGNIZED : result;
    }

    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>.Errcode errcode = 2;</code>
     */
    private void setErrcodeValue(int value) {
        // Accepts any int, including numbers with no Errcode constant; getErrcode later reports
        // such numbers as UNRECOGNIZED.
        errcode_ = value;
    }

    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>.Errcode errcode = 2;</code>
     */
    private void setErrcode(Errcode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Only the constant's number is stored; the enum object itself is not kept.
        errcode_ = value.getNumber();

    }

    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>.Errcode errcode = 2;</code>
     */
    private void clearErrcode() {

        // Resets to 0, the value this field holds in a freshly constructed instance.
        errcode_ = 0;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private java.lang.String description_;
    /**
     * <code>string description = 3;</code>
     */
    public java.lang.String getDescription() {
        return description_;
    }

    /**
     * <code>string description = 3;</code>
     */
    public com.google.protobuf.ByteString
    getDescriptionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }

    /**
     * <code>string description = 3;</code>
     */
    private void setDescription(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        description_ = value;
    }

    /**
     * <code>string description = 3;</code>
     */
    private void clearDescription() {

        // Same reset as clearContext: the default instance's empty string, which writeTo then
        // skips.
        description_ = getDefaultInstance().getDescription();
    }

    /**
     * <code>string description = 3;</code>
     */
    private void setDescriptionBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is refused here, as in setContextBytes, before the bytes are decoded into
        // description_.
        checkByteStringIsUtf8(value);
        description_ = value.toStringUtf8();

    }

    public static final int SERVER_TIME_FIELD_NUMBER = 4;
    /**
     * Stored as a plain int. On the wire a positive value is a varint of up to five bytes and a
     * negative one takes ten: 300, for example, needs two bytes after its tag.
     */
    private int serverTime_;
    /**
     * <pre>
     *返回时间戳
     * </pre>
     *
     * <code>int32 server_time = 4;</code>
     */
    public int getServerTime() {
        return serverTime_;
    }

    /**
     * <pre>
     *返回时间戳
     * </pre>
     *
     * <code>int32 server_time = 4;</code>
     */
    private void setServerTime(int value) {

        serverTime_ = value;
    }

    /**
     * <pre>
     *返回时间戳
     * </pre>
     *
     * <code>int32 server_time = 4;</code>
     */
    private void clearServerTime() {

        // Zero is the value writeTo and getSerializedSize treat as absent, so clearing removes the
        // field from the output.
        serverTime_ = 0;
    }

    public static final int EXT_FIELD_NUMBER = 5;
    private java.lang.String ext_;
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 5;</code>
     */
    public java.lang.String getExt() {
        return ext_;
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 5;</code>
     */
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 5;</code>
     */
    private void setExt(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 5;</code>
     */
    private void clearExt() {

        // Returns ext_ to the default instance's empty string, so the field is no longer written.
        ext_ = getDefaultInstance().getExt();
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 5;</code>
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // Decoding happens only after the UTF-8 check, so ext_ never holds text built from
        // malformed bytes.
        ext_ = value.toStringUtf8();

    }

    /**
     * Writes fields in ascending field-number order. An empty string writes nothing, as does a
     * zero server time or an errcode equal to Errcode.SUCCESS's number.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // The enum is left out when it equals SUCCESS's number, not when it is zero;
        // getSerializedSize uses the same test, so the computed size matches the bytes written.
        if (errcode_ != Errcode.SUCCESS.getNumber()) {
            output.writeEnum(2, errcode_);
        }
        if (!description_.isEmpty()) {
            output.writeString(3, getDescription());
        }
        if (serverTime_ != 0) {
            output.writeInt32(4, serverTime_);
        }
        if (!ext_.isEmpty()) {
            output.writeString(5, getExt());
        }
    }

    /**
     * Computes how many bytes writeTo will produce, using the same presence tests, and caches the
     * result in memoizedSerializedSize, where -1 means not yet computed.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached count is returned as is, which relies on the fields not changing after the
        // first computation.
        if (size != -1) return size;

        size = 0;
        // Worked example: context "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4. Adding
        // serverTime 300 (1 tag byte + 2 varint bytes) gives a total of 7.
        if (!context_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getContext());
        }
        if (errcode_ != Errcode.SUCCESS.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(2, errcode_);
        }
        if (!description_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getDescription());
        }
        if (serverTime_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, serverTime_);
        }
        if (!ext_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getExt());
        }
        // Storing the total here lets later calls, and the library when it sizes buffers, skip the
        // recount.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to the library as the prototype. The
     * library makes a new instance through dynamicMethod, fills it in MERGE_FROM_STREAM, and
     * throws InvalidProtocolBufferException on malformed input.
     */
    public static QrCancelRsp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static QrCancelRsp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static QrCancelRsp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static QrCancelRsp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static QrCancelRsp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static QrCancelRsp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can be read back to back from one stream.
     */
    public static QrCancelRsp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static QrCancelRsp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static QrCancelRsp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static QrCancelRsp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance, so every field of the new builder holds its initial value.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's fields onto a fresh builder; string and int fields that are unset in
     * the prototype keep their defaults.
     */
    public static Builder newBuilder(QrCancelRsp prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code QrCancelRsp}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    QrCancelRsp, Builder> implements
            // @@protoc_insertion_point(builder_implements:QrCancelRsp)
            QrCancelRspOrBuilder {
        // Construct using QrCancelRsp.newBuilder()
        private Builder() {
            // The library uses DEFAULT_INSTANCE as a template to make the builder's own mutable
            // instance, reached through NEW_MUTABLE_INSTANCE.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string context = 1;</code>
         */
        public java.lang.String getContext() {
            // Builder getters read the wrapped instance directly and copy nothing.
            return instance.getContext();
        }

        /**
         * <code>string context = 1;</code>
         */
        public com.google.protobuf.ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }

        /**
         * <code>string context = 1;</code>
         */
        public Builder setContext(
                java.lang.String value) {
            // copyOnWrite() runs first so that, if build() already returned the current instance,
            // that message is copied and left untouched. The private setter then applies the
            // change, including its null check, and returning this allows chained calls.
            copyOnWrite();
            instance.setContext(value);
            return this;
        }

        /**
         * <code>string context = 1;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }

        /**
         * <code>string context = 1;</code>
         */
        public Builder setContextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>.Errcode errcode = 2;</code>
         */
        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }

        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>.Errcode errcode = 2;</code>
         */
        public Builder setErrcodeValue(int value) {
            // Takes any raw number, unlike setErrcode, which needs a constant and rejects null.
            copyOnWrite();
            instance.setErrcodeValue(value);
            return this;
        }

        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>.Errcode errcode = 2;</code>
         */
        public Errcode getErrcode() {
            return instance.getErrcode();
        }

        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>.Errcode errcode = 2;</code>
         */
        public Builder setErrcode(Errcode value) {
            copyOnWrite();
            instance.setErrcode(value);
            return this;
        }

        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>.Errcode errcode = 2;</code>
         */
        public Builder clearErrcode() {
            copyOnWrite();
            instance.clearErrcode();
            return this;
        }

        /**
         * <code>string description = 3;</code>
         */
        public java.lang.String getDescription() {
            return instance.getDescription();
        }

        /**
         * <code>string description = 3;</code>
         */
        public com.google.protobuf.ByteString
        getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }

        /**
         * <code>string description = 3;</code>
         */
        public Builder setDescription(
                java.lang.String value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }

        /**
         * <code>string description = 3;</code>
         */
        public Builder clearDescription() {
            copyOnWrite();
            instance.clearDescription();
            return this;
        }

        /**
         * <code>string description = 3;</code>
         */
        public Builder setDescriptionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDescriptionBytes(value);
            return this;
        }

        /**
         * <pre>
         *返回时间戳
         * </pre>
         *
         * <code>int32 server_time = 4;</code>
         */
        public int getServerTime() {
            return instance.getServerTime();
        }

        /**
         * <pre>
         *返回时间戳
         * </pre>
         *
         * <code>int32 server_time = 4;</code>
         */
        public Builder setServerTime(int value) {
            copyOnWrite();
            instance.setServerTime(value);
            return this;
        }

        /**
         * <pre>
         *返回时间戳
         * </pre>
         *
         * <code>int32 server_time = 4;</code>
         */
        public Builder clearServerTime() {
            copyOnWrite();
            instance.clearServerTime();
            return this;
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 5;</code>
         */
        public java.lang.String getExt() {
            return instance.getExt();
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 5;</code>
         */
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 5;</code>
         */
        public Builder setExt(
                java.lang.String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 5;</code>
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 5;</code>
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:QrCancelRsp)
    }

    /**
     * Serves as the single entry point through which the library asks for type-specific work. Each
     * case returns the object its operation needs, and any method value not handled below throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new QrCancelRsp();
            }
            // Returning a non-null object reports the message as initialized; none of its fields
            // is required.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // The fields are only strings and ints, with no nested lists or maps to freeze, so
                // there is nothing to do.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Each field is passed to the visitor along with a presence flag for both sides
                // (non-empty string or non-zero int), and the field takes whatever value the
                // visitor returns. A merge visitor thus copies only fields that other has set.
                Visitor visitor = (Visitor) arg0;
                QrCancelRsp other = (QrCancelRsp) arg1;
                context_ = visitor.visitString(!context_.isEmpty(),
                        context_,
                        !other.context_.isEmpty(),
                        other.context_);
                errcode_ = visitor.visitInt(errcode_ != 0, errcode_,
                        other.errcode_ != 0, other.errcode_);
                description_ = visitor.visitString(!description_.isEmpty(),
                        description_,
                        !other.description_.isEmpty(),
                        other.description_);
                serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_,
                        other.serverTime_ != 0, other.serverTime_);
                ext_ = visitor.visitString(!ext_.isEmpty(),
                        ext_,
                        !other.ext_.isEmpty(),
                        other.ext_);
                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor unused = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Reads tags until the input ends (readTag returns 0) or skipField reports an
                // end-group tag by returning false.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tags this type does not define are skipped and not stored, so
                            // unknown fields are dropped.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 = field 1 << 3 | 2. If the field appears twice, the later
                            // value overwrites the earlier one, so the last occurrence wins.
                            case 10: {
                                java.lang.String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            // Tag 16 = field 2 << 3 | 0 (varint). The number is stored even if
                            // Errcode has no matching constant.
                            case 16: {
                                int rawValue = input.readEnum();

                                errcode_ = rawValue;
                                break;
                            }
                            // Tag 26 = field 3 << 3 | 2; readStringRequireUtf8 fails on invalid
                            // UTF-8 instead of storing replacement characters.
                            case 26: {
                                java.lang.String s = input.readStringRequireUtf8();

                                description_ = s;
                                break;
                            }
                            // Tag 32 = field 4 << 3 | 0; readInt32 decodes the varint, so a
                            // ten-byte negative value arrives as a negative int.
                            case 32: {

                                serverTime_ = input.readInt32();
                                break;
                            }
                            // Tag 42 = field 5 << 3 | 2, handled like the other string fields.
                            case 42: {
                                java.lang.String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the error is wrapped in
                        // a RuntimeException. The partly filled message is attached so the library
                        // can unwrap the error and report it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Any other I/O error becomes an InvalidProtocolBufferException carrying
                        // the same message and the partial result.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no break, so once its loop ends control falls into this case
            // and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates a single parser lazily;
                // the second null test inside the lock stops two racing threads from each creating
                // one.
                if (PARSER == null) {
                    synchronized (QrCancelRsp.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:QrCancelRsp)
    private static final QrCancelRsp DEFAULT_INSTANCE;
    static {
        // Making the shared default immutable matters because clear methods, builders and parsers
        // all read from it.
        QrCancelRsp defaultInstance = new QrCancelRsp();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QrCancelRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<QrCancelRsp> PARSER;

    /**
     * Goes through getParserForType, which reaches GET_PARSER, so this method and the instance
     * method share the same lazily created parser.
     */
    public static com.google.protobuf.Parser<QrCancelRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
