package com.yy.platform.loginlite.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Lite message for the SMS code verification response, with seven fields numbered 1 to 7. Strings
 * default to empty and ints to 0, and fields holding their default are left off the wire.
 * Instances are changed only through Builder, because every setter here is private.
 */
public  final class VerifySMSCodeRsp extends
        com.google.protobuf.GeneratedMessageLite<
                VerifySMSCodeRsp, VerifySMSCodeRsp.Builder> implements
        VerifySMSCodeRspOrBuilder {
    /**
     * Every string field starts as "" and no setter stores null, so the isEmpty() checks in
     * writeTo, getSerializedSize and VISIT never see null.
     */
    private VerifySMSCodeRsp() {
        context_ = "";
        description_ = "";
        dynVer_ = "";
        sessiondata_ = "";
        ext_ = "";
    }
    public static final int CONTEXT_FIELD_NUMBER = 1;
    private java.lang.String context_;
    /**
     * @return The context.
     */
    @Override
    public java.lang.String getContext() {
        return context_;
    }
    /**
     * @return The bytes for context.
     */
    @Override
    public com.google.protobuf.ByteString
    getContextBytes() {
        // Encodes the string again on every call and returns a new ByteString, so callers that
        // need the bytes repeatedly should keep the result.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }
    /**
     * @param value The context to set.
     */
    private void setContext(
            java.lang.String value) {
        // Null is rejected instead of stored, because serialization calls isEmpty() on this field.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    private void clearContext() {

        // Resets to the default instance's value, which is "" since that instance comes from the
        // private constructor.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * @param value The bytes for context to set.
     */
    private void setContextBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws here before the assignment, so the field keeps its old value on
        // failure.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();

    }

    public static final int ERRCODE_FIELD_NUMBER = 2;
    private int errcode_;
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * @return The enum numeric value on the wire for errcode.
     */
    @Override
    public int getErrcodeValue() {
        return errcode_;
    }
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * @return The errcode.
     */
    @Override
    public ClientRegisterErr getErrcode() {
        // A number on the wire that matches no ClientRegisterErr constant gives UNRECOGNIZED.
        // getErrcodeValue still returns the raw number, so nothing is lost on a round trip.
        ClientRegisterErr result = ClientRegisterErr.forNumber(errcode_);
        return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * @param value The enum numeric value on the wire for errcode to set.
     */
    private void setErrcodeValue(int value) {
        // Any int is accepted, including numbers with no ClientRegisterErr constant; getErrcode
        // then reports UNRECOGNIZED.
        errcode_ = value;
    }
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * @param value The errcode to set.
     */
    private void setErrcode(ClientRegisterErr value) {
        if (value == null) {
            throw new NullPointerException();
        }

        errcode_ = value.getNumber();
    }
    /**
     * <pre>
     *错误码
     * </pre>
     */
    private void clearErrcode() {

        // Clears to 0, the same value that VISIT treats as "not set".
        errcode_ = 0;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private java.lang.String description_;
    /**
     * <pre>
     *描述
     * </pre>
     *
     * @return The description.
     */
    @Override
    public java.lang.String getDescription() {
        return description_;
    }
    /**
     * <pre>
     *描述
     * </pre>
     *
     * @return The bytes for description.
     */
    @Override
    public com.google.protobuf.ByteString
    getDescriptionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }
    /**
     * <pre>
     *描述
     * </pre>
     *
     * @param value The description to set.
     */
    private void setDescription(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        description_ = value;
    }
    /**
     * <pre>
     *描述
     * </pre>
     */
    private void clearDescription() {

        description_ = getDefaultInstance().getDescription();
    }
    /**
     * <pre>
     *描述
     * </pre>
     *
     * @param value The bytes for description to set.
     */
    private void setDescriptionBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        description_ = value.toStringUtf8();

    }

    public static final int DYN_VER_FIELD_NUMBER = 4;
    private java.lang.String dynVer_;
    /**
     * @return The dynVer.
     */
    @Override
    public java.lang.String getDynVer() {
        return dynVer_;
    }
    /**
     * @return The bytes for dynVer.
     */
    @Override
    public com.google.protobuf.ByteString
    getDynVerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dynVer_);
    }
    /**
     * @param value The dynVer to set.
     */
    private void setDynVer(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        dynVer_ = value;
    }
    private void clearDynVer() {

        dynVer_ = getDefaultInstance().getDynVer();
    }
    /**
     * @param value The bytes for dynVer to set.
     */
    private void setDynVerBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        dynVer_ = value.toStringUtf8();

    }

    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    private java.lang.String sessiondata_;
    /**
     * @return The sessiondata.
     */
    @Override
    public java.lang.String getSessiondata() {
        return sessiondata_;
    }
    /**
     * @return The bytes for sessiondata.
     */
    @Override
    public com.google.protobuf.ByteString
    getSessiondataBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * @param value The sessiondata to set.
     */
    private void setSessiondata(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }
    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * @param value The bytes for sessiondata to set.
     */
    private void setSessiondataBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        sessiondata_ = value.toStringUtf8();

    }

    public static final int SERVER_TIME_FIELD_NUMBER = 6;
    private int serverTime_;
    /**
     * @return The serverTime.
     */
    @Override
    public int getServerTime() {
        return serverTime_;
    }
    /**
     * @param value The serverTime to set.
     */
    private void setServerTime(int value) {

        // Any int is stored; a value of 0 is not written by writeTo.
        serverTime_ = value;
    }
    private void clearServerTime() {

        serverTime_ = 0;
    }

    public static final int EXT_FIELD_NUMBER = 7;
    private java.lang.String ext_;
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * @return The ext.
     */
    @Override
    public java.lang.String getExt() {
        return ext_;
    }
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * @return The bytes for ext.
     */
    @Override
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * @param value The ext to set.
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
     *  扩展字段
     * </pre>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * @param value The bytes for ext to set.
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();

    }

    /**
     * Fields are written in ascending field-number order, and a field is skipped when it holds its
     * default. Each skip test must stay identical to the one in getSerializedSize, or the
     * precomputed size will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // errcode is left out when it equals CSUCCESS's number, so a reader that gets no field 2
        // sees that same value only if CSUCCESS is 0.
        if (errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
            output.writeEnum(2, errcode_);
        }
        if (!description_.isEmpty()) {
            output.writeString(3, getDescription());
        }
        if (!dynVer_.isEmpty()) {
            output.writeString(4, getDynVer());
        }
        if (!sessiondata_.isEmpty()) {
            output.writeString(5, getSessiondata());
        }
        if (serverTime_ != 0) {
            output.writeInt32(6, serverTime_);
        }
        if (!ext_.isEmpty()) {
            output.writeString(7, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The cached value is reused afterwards,
        // which holds only while the fields stay unchanged after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!context_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getContext());
        }
        if (errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, errcode_);
        }
        if (!description_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getDescription());
        }
        if (!dynVer_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDynVer());
        }
        if (!sessiondata_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getSessiondata());
        }
        if (serverTime_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, serverTime_);
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getExt());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * The parseFrom overloads all parse into a fresh copy based on DEFAULT_INSTANCE. Malformed
     * input throws InvalidProtocolBufferException rather than returning a partial message.
     */
    public static VerifySMSCodeRsp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VerifySMSCodeRsp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VerifySMSCodeRsp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VerifySMSCodeRsp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VerifySMSCodeRsp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VerifySMSCodeRsp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes, the framing produced by
     * writeDelimitedTo.
     */
    public static VerifySMSCodeRsp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VerifySMSCodeRsp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VerifySMSCodeRsp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VerifySMSCodeRsp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the empty default and merges prototype into it, so prototype itself is never
     * modified.
     */
    public static Builder newBuilder(VerifySMSCodeRsp prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder wraps a private mutable instance. Each setter calls copyOnWrite first, so a message
     * already returned by build() is not changed by later setter calls on the same builder.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    VerifySMSCodeRsp, Builder> implements
            VerifySMSCodeRspOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.VerifySMSCodeRsp.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The context.
         */
        @Override
        public java.lang.String getContext() {
            return instance.getContext();
        }
        /**
         * @return The bytes for context.
         */
        @Override
        public com.google.protobuf.ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * @param value The context to set.
         * @return This builder for chaining.
         */
        public Builder setContext(
                java.lang.String value) {
            copyOnWrite();
            // Setters run after copyOnWrite, so a null argument throws NullPointerException only
            // after the copy has been made.
            instance.setContext(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }
        /**
         * @param value The bytes for context to set.
         * @return This builder for chaining.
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
         * @return The enum numeric value on the wire for errcode.
         */
        @Override
        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }
        /**
         * <pre>
         *错误码
         * </pre>
         *
         * @param value The enum numeric value on the wire for errcode to set.
         * @return This builder for chaining.
         */
        public Builder setErrcodeValue(int value) {
            copyOnWrite();
            instance.setErrcodeValue(value);
            return this;
        }
        /**
         * <pre>
         *错误码
         * </pre>
         *
         * @return The errcode.
         */
        @Override
        public ClientRegisterErr getErrcode() {
            return instance.getErrcode();
        }
        /**
         * <pre>
         *错误码
         * </pre>
         *
         * @param value The errcode to set.
         * @return This builder for chaining.
         */
        public Builder setErrcode(ClientRegisterErr value) {
            copyOnWrite();
            instance.setErrcode(value);
            return this;
        }
        /**
         * <pre>
         *错误码
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearErrcode() {
            copyOnWrite();
            instance.clearErrcode();
            return this;
        }

        /**
         * <pre>
         *描述
         * </pre>
         *
         * @return The description.
         */
        @Override
        public java.lang.String getDescription() {
            return instance.getDescription();
        }
        /**
         * <pre>
         *描述
         * </pre>
         *
         * @return The bytes for description.
         */
        @Override
        public com.google.protobuf.ByteString
        getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }
        /**
         * <pre>
         *描述
         * </pre>
         *
         * @param value The description to set.
         * @return This builder for chaining.
         */
        public Builder setDescription(
                java.lang.String value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }
        /**
         * <pre>
         *描述
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearDescription() {
            copyOnWrite();
            instance.clearDescription();
            return this;
        }
        /**
         * <pre>
         *描述
         * </pre>
         *
         * @param value The bytes for description to set.
         * @return This builder for chaining.
         */
        public Builder setDescriptionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDescriptionBytes(value);
            return this;
        }

        /**
         * @return The dynVer.
         */
        @Override
        public java.lang.String getDynVer() {
            return instance.getDynVer();
        }
        /**
         * @return The bytes for dynVer.
         */
        @Override
        public com.google.protobuf.ByteString
        getDynVerBytes() {
            return instance.getDynVerBytes();
        }
        /**
         * @param value The dynVer to set.
         * @return This builder for chaining.
         */
        public Builder setDynVer(
                java.lang.String value) {
            copyOnWrite();
            instance.setDynVer(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearDynVer() {
            copyOnWrite();
            instance.clearDynVer();
            return this;
        }
        /**
         * @param value The bytes for dynVer to set.
         * @return This builder for chaining.
         */
        public Builder setDynVerBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDynVerBytes(value);
            return this;
        }

        /**
         * @return The sessiondata.
         */
        @Override
        public java.lang.String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * @return The bytes for sessiondata.
         */
        @Override
        public com.google.protobuf.ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        /**
         * @param value The sessiondata to set.
         * @return This builder for chaining.
         */
        public Builder setSessiondata(
                java.lang.String value) {
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }
        /**
         * @param value The bytes for sessiondata to set.
         * @return This builder for chaining.
         */
        public Builder setSessiondataBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * @return The serverTime.
         */
        @Override
        public int getServerTime() {
            return instance.getServerTime();
        }
        /**
         * @param value The serverTime to set.
         * @return This builder for chaining.
         */
        public Builder setServerTime(int value) {
            copyOnWrite();
            instance.setServerTime(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearServerTime() {
            copyOnWrite();
            instance.clearServerTime();
            return this;
        }

        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * @return The ext.
         */
        @Override
        public java.lang.String getExt() {
            return instance.getExt();
        }
        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * @return The bytes for ext.
         */
        @Override
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * @param value The ext to set.
         * @return This builder for chaining.
         */
        public Builder setExt(
                java.lang.String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }
        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * @param value The bytes for ext to set.
         * @return This builder for chaining.
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VerifySMSCodeRsp();
            }
            // The returned value is non-null whatever the fields hold. The message has no required
            // fields, so every instance counts as initialized.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or map fields, so nothing needs freezing and null is
                // enough.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Merges other into this instance field by field. The flags passed say whether each
            // side differs from its default: a non-empty string, or a non-zero int.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                VerifySMSCodeRsp other = (VerifySMSCodeRsp) arg1;
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                // errcode is tested against 0 here, while writeTo tests against CSUCCESS's number.
                errcode_ = visitor.visitInt(errcode_ != 0, errcode_,
                        other.errcode_ != 0, other.errcode_);
                description_ = visitor.visitString(!description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                dynVer_ = visitor.visitString(!dynVer_.isEmpty(), dynVer_,
                        !other.dynVer_.isEmpty(), other.dynVer_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_,
                        other.serverTime_ != 0, other.serverTime_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                GeneratedMessageLite.MergeFromVisitor singleton = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            // Each known tag overwrites its field, so if a field appears twice the last value
            // wins.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Read fields by tag until the input ends or a field cannot be skipped
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left by 3, OR'd with the wire
                            // type. For example, 10 = (1 << 3) | 2 is field 1, length-delimited,
                            // and 16 = (2 << 3) | 0 is field 2, varint.
                            if (tag == 10) {
                                context_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 16) {
                                errcode_ = input.readEnum();
                                continue;
                            }
                            // The string fields 3, 4, 5 and 7 use tags 26, 34, 42 and 58, all with
                            // wire type 2.
                            if (tag == 26) {
                                description_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 34) {
                                dynVer_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 42) {
                                sessiondata_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // 48 = (6 << 3) | 0 is field 6 as a varint.
                            if (tag == 48) {
                                serverTime_ = input.readInt32();
                                continue;
                            }
                            if (tag == 58) {
                                ext_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Reached when the tag is 0 or when input.skipField(tag) returns false. Either
                        // way, reading stops with the fields read so far kept.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked because dynamicMethod declares no
                        // checked exceptions. The partly filled message is attached so that
                        // callers can inspect what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are wrapped in InvalidProtocolBufferException, so
                        // callers see the same exception type for both kinds of failure.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                // Falls out of the switch to the final return of DEFAULT_INSTANCE.
                break;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so the unlocked read sees either
                // null or a fully built parser. The second read inside the lock stops two threads
                // from both creating one.
                com.google.protobuf.Parser<VerifySMSCodeRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (VerifySMSCodeRsp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<VerifySMSCodeRsp>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Any MethodToInvoke value not listed above is rejected.
            default:
                throw new UnsupportedOperationException();
        }
        // Reached from MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }


    private static final VerifySMSCodeRsp DEFAULT_INSTANCE;
    static {
        // The default instance is built with all fields at their defaults and made immutable
        // before any other code can reach it through getDefaultInstance.
        VerifySMSCodeRsp defaultInstance = new VerifySMSCodeRsp();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static VerifySMSCodeRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily on the first GET_PARSER request. It stays null until then.
     */
    private static volatile com.google.protobuf.Parser<VerifySMSCodeRsp> PARSER;

    public static com.google.protobuf.Parser<VerifySMSCodeRsp> parser() {
        // Goes through dynamicMethod's GET_PARSER branch, so the parser is created on the first
        // call and shared from then on.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
