/*
 * Holds one reply to a password change done by SMS, as a protocol-buffer lite message with seven
 * fields: context, an error code, an error description, dyn_ver, session data, a server time and
 * ext. Instances are immutable from outside, because every setter is private. Changes go through
 * the nested Builder, which copies the message before its first edit and then calls those private
 * setters. writeTo and getSerializedSize encode only the fields that differ from their defaults.
 * The parseFrom family and dynamicMethod decode bytes back into fields by matching tags.
 * DEFAULT_INSTANCE is shared by all of these as the empty template, the source of clear values and
 * the seed for parsers and builders.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

/**
 * The message type itself; all getters read plain fields, so a built instance can be read from
 * several threads as long as nothing mutates it.
 */
public  final class SmsModifyPwdRsp extends
        GeneratedMessageLite<SmsModifyPwdRsp, SmsModifyPwdRsp.Builder> implements
        SmsModifyPwdRspOrBuilder {
    /**
     * Every string field starts as "" rather than null, which lets writeTo, getSerializedSize and
     * VISIT call isEmpty() without null checks; the setters below keep that rule by refusing null.
     */
    private SmsModifyPwdRsp() {
        context_ = "";
        description_ = "";
        dynVer_ = "";
        sessiondata_ = "";
        ext_ = "";
    }
    public static final int CONTEXT_FIELD_NUMBER = 1;
    /**
     * Field 1; never null, and "" means absent, so it is not written on the wire.
     */
    private String context_;
    /**
     * <code>string context = 1;</code>
     */
    public String getContext() {
        return context_;
    }
    /**
     * <code>string context = 1;</code>
     */
    public ByteString
    getContextBytes() {
        // Encodes the string to UTF-8 afresh on each call, so callers that need the bytes
        // repeatedly should keep the result rather than call this in a loop.
        return ByteString.copyFromUtf8(context_);
    }
    /**
     * <code>string context = 1;</code>
     */
    private void setContext(
            String value) {
        // Rejecting null here preserves the never-null rule that serialization depends on.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <code>string context = 1;</code>
     */
    private void clearContext() {

        // Resets to the default instance's value, which the constructor set to "", so a cleared
        // field is skipped by writeTo.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <code>string context = 1;</code>
     */
    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is refused before decoding, so a string field can never hold bytes that
        // toStringUtf8 would have to replace.
        checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();
    }

    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Field 2, stored as the raw enum number rather than the constant, so numbers with no matching
     * ClientRegisterErr constant survive parsing and re-serialization unchanged.
     */
    private int errcode_;
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    public int getErrcodeValue() {
        return errcode_;
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    public ClientRegisterErr getErrcode() {
        // forNumber returns null for a number with no constant; UNRECOGNIZED is returned instead,
        // while getErrcodeValue still exposes the raw number.
        ClientRegisterErr result = ClientRegisterErr.forNumber(errcode_);
        return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    private void setErrcodeValue(int value) {
        // Accepts any int without checking it against ClientRegisterErr, which is how unknown
        // codes can be set on purpose.
        errcode_ = value;
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    private void setErrcode(ClientRegisterErr value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Stores only the constant's number; passing UNRECOGNIZED here depends on what its
        // getNumber does, which is not shown.
        errcode_ = value.getNumber();
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    private void clearErrcode() {

        // Zero is what VISIT treats as unset for this field when merging.
        errcode_ = 0;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    /**
     * Field 3, holding the error description; never null, and "" is not written on the wire.
     */
    private String description_;
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    public String getDescription() {
        return description_;
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    public ByteString
    getDescriptionBytes() {
        return ByteString.copyFromUtf8(description_);
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    private void setDescription(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        description_ = value;
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    private void clearDescription() {

        description_ = getDefaultInstance().getDescription();
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    private void setDescriptionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        description_ = value.toStringUtf8();
    }

    public static final int DYN_VER_FIELD_NUMBER = 4;
    /**
     * Field 4; never null, and "" is not written on the wire.
     */
    private String dynVer_;
    /**
     * <code>string dyn_ver = 4;</code>
     */
    public String getDynVer() {
        return dynVer_;
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    public ByteString
    getDynVerBytes() {
        return ByteString.copyFromUtf8(dynVer_);
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    private void setDynVer(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        dynVer_ = value;
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    private void clearDynVer() {

        dynVer_ = getDefaultInstance().getDynVer();
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    private void setDynVerBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        dynVer_ = value.toStringUtf8();
    }

    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    /**
     * Field 5, holding session data; never null, and "" is not written on the wire.
     */
    private String sessiondata_;
    /**
     * <pre>
     * 会话数据
     * </pre>
     *
     * <code>string sessiondata = 5;</code>
     */
    public String getSessiondata() {
        return sessiondata_;
    }
    /**
     * <pre>
     * 会话数据
     * </pre>
     *
     * <code>string sessiondata = 5;</code>
     */
    public ByteString
    getSessiondataBytes() {
        return ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * <pre>
     * 会话数据
     * </pre>
     *
     * <code>string sessiondata = 5;</code>
     */
    private void setSessiondata(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }
    /**
     * <pre>
     * 会话数据
     * </pre>
     *
     * <code>string sessiondata = 5;</code>
     */
    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * <pre>
     * 会话数据
     * </pre>
     *
     * <code>string sessiondata = 5;</code>
     */
    private void setSessiondataBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        sessiondata_ = value.toStringUtf8();
    }

    public static final int SERVER_TIME_FIELD_NUMBER = 8;
    /**
     * Field 8, the server timestamp, kept as a signed 32-bit value; 0 means absent for writeTo,
     * getSerializedSize and VISIT alike.
     */
    private int serverTime_;
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>server_time = 8;</code>
     */
    public int getServerTime() {
        return serverTime_;
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>server_time = 8;</code>
     */
    private void setServerTime(int value) {

        // No range check: a negative value is legal and is encoded as a ten-byte varint, so with
        // its one-byte tag it takes 11 bytes instead of the 2 bytes used for a value such as 1.
        serverTime_ = value;
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>server_time = 8;</code>
     */
    private void clearServerTime() {

        serverTime_ = 0;
    }

    public static final int EXT_FIELD_NUMBER = 9;
    /**
     * Field 9; never null, and "" is not written on the wire.
     */
    private String ext_;
    /**
     * <code>string ext = 9;</code>
     */
    public String getExt() {
        return ext_;
    }
    /**
     * <code>string ext = 9;</code>
     */
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }
    /**
     * <code>string ext = 9;</code>
     */
    private void setExt(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }
    /**
     * <code>string ext = 9;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <code>string ext = 9;</code>
     */
    private void setExtBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        ext_ = value.toStringUtf8();
    }

    /**
     * Writes fields in ascending field-number order and skips each field that holds its default.
     * For example, a message with only serverTime_ = 1 produces just two bytes: tag 64, then the
     * value 1.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // The error code is omitted when it equals CSUCCESS's number, so a reader that finds no
        // field 2 sees that constant's number only if it is also the reader's default.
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
            output.writeInt32(8, serverTime_);
        }
        if (!ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    /**
     * The skip conditions here must mirror writeTo exactly, or the computed size would not match
     * the bytes actually written.
     */
    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, where -1 means not yet computed; after the
        // first call the same number is returned without re-walking the fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!context_.isEmpty()) {
            // computeStringSize counts tag, length varint and UTF-8 bytes; for context "ab" that
            // is 1 + 1 + 2 = 4.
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
            size += CodedOutputStream.computeInt32Size(8, serverTime_);
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getExt());
        }
        // Stores the result so that later calls, and writes that first ask for the size, reuse it.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands its input to the inherited static parser together with
     * DEFAULT_INSTANCE, which ends up running the MERGE_FROM_STREAM case below on a fresh mutable
     * instance.
     */
    public static SmsModifyPwdRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SmsModifyPwdRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SmsModifyPwdRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SmsModifyPwdRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SmsModifyPwdRsp parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SmsModifyPwdRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Delimited parsing first reads a varint length and then consumes only that many bytes, so
     * several messages can be read one after another from the same stream.
     */
    public static SmsModifyPwdRsp parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SmsModifyPwdRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SmsModifyPwdRsp parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SmsModifyPwdRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A builder starts from the empty default, so every field begins as "" or 0.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * mergeFrom copies only the prototype's non-empty and non-zero fields through VISIT; a
     * prototype with context "a" and serverTime 0 yields a builder whose context is "a" and whose
     * server time stays 0.
     */
    public static Builder newBuilder(SmsModifyPwdRsp prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for the message: getters read straight from instance, and each setter or clear
     * first calls copyOnWrite and then the message's private setter of the same name, returning
     * this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SmsModifyPwdRsp, Builder> implements
            SmsModifyPwdRspOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.SmsModifyPwdRsp.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string context = 1;</code>
         */
        public String getContext() {
            return instance.getContext();
        }
        /**
         * <code>string context = 1;</code>
         */
        public ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * <code>string context = 1;</code>
         */
        public Builder setContext(
                String value) {
            // copyOnWrite must come before the edit so that a message already handed out by
            // build() is never changed afterwards.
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
                ByteString value) {
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }
        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public Builder setErrcodeValue(int value) {
            // Like the message's own setter, this takes any int, so unknown error codes can be
            // built.
            copyOnWrite();
            instance.setErrcodeValue(value);
            return this;
        }
        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public ClientRegisterErr getErrcode() {
            return instance.getErrcode();
        }
        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public Builder setErrcode(ClientRegisterErr value) {
            copyOnWrite();
            instance.setErrcode(value);
            return this;
        }
        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public Builder clearErrcode() {
            copyOnWrite();
            instance.clearErrcode();
            return this;
        }

        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string description = 3;</code>
         */
        public String getDescription() {
            return instance.getDescription();
        }
        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string description = 3;</code>
         */
        public ByteString
        getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }
        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string description = 3;</code>
         */
        public Builder setDescription(
                String value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }
        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string description = 3;</code>
         */
        public Builder clearDescription() {
            copyOnWrite();
            instance.clearDescription();
            return this;
        }
        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string description = 3;</code>
         */
        public Builder setDescriptionBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDescriptionBytes(value);
            return this;
        }

        /**
         * <code>string dyn_ver = 4;</code>
         */
        public String getDynVer() {
            return instance.getDynVer();
        }
        /**
         * <code>string dyn_ver = 4;</code>
         */
        public ByteString
        getDynVerBytes() {
            return instance.getDynVerBytes();
        }
        /**
         * <code>string dyn_ver = 4;</code>
         */
        public Builder setDynVer(
                String value) {
            copyOnWrite();
            instance.setDynVer(value);
            return this;
        }
        /**
         * <code>string dyn_ver = 4;</code>
         */
        public Builder clearDynVer() {
            copyOnWrite();
            instance.clearDynVer();
            return this;
        }
        /**
         * <code>string dyn_ver = 4;</code>
         */
        public Builder setDynVerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynVerBytes(value);
            return this;
        }

        /**
         * <pre>
         * 会话数据
         * </pre>
         *
         * <code>string sessiondata = 5;</code>
         */
        public String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * <pre>
         * 会话数据
         * </pre>
         *
         * <code>string sessiondata = 5;</code>
         */
        public ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        /**
         * <pre>
         * 会话数据
         * </pre>
         *
         * <code>string sessiondata = 5;</code>
         */
        public Builder setSessiondata(
                String value) {
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }
        /**
         * <pre>
         * 会话数据
         * </pre>
         *
         * <code>string sessiondata = 5;</code>
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }
        /**
         * <pre>
         * 会话数据
         * </pre>
         *
         * <code>string sessiondata = 5;</code>
         */
        public Builder setSessiondataBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>server_time = 8;</code>
         */
        public int getServerTime() {
            return instance.getServerTime();
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>server_time = 8;</code>
         */
        public Builder setServerTime(int value) {
            // Negative times are passed through unchanged; see the encoded-size note on the field.
            copyOnWrite();
            instance.setServerTime(value);
            return this;
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>server_time = 8;</code>
         */
        public Builder clearServerTime() {
            copyOnWrite();
            instance.clearServerTime();
            return this;
        }

        /**
         * <code>string ext = 9;</code>
         */
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <code>string ext = 9;</code>
         */
        public ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <code>string ext = 9;</code>
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <code>string ext = 9;</code>
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }
        /**
         * <code>string ext = 9;</code>
         */
        public Builder setExtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }
    }
    /**
     * Single entry point through which the lite runtime asks this class for instances, builders,
     * merging, parsing and its parser; each MethodToInvoke case returns the object that operation
     * needs.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance with all-empty fields, used as the target of parsing and
                // copying.
                return new SmsModifyPwdRsp();
            }
            case IS_INITIALIZED: {
                // Returning a non-null object signals that the message is initialized; this type
                // has no required fields to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There is nothing to freeze, because the only fields are strings and ints.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor and arg1 the other message; each field below is replaced by
                // what the visitor picks from the pair, using non-empty or non-zero as "present".
                Visitor visitor = (Visitor) arg0;
                SmsModifyPwdRsp other = (SmsModifyPwdRsp) arg1;
                // With the merging visitor, other's value wins only when it is present, so merging
                // a message whose ext_ is "" into one whose ext_ is "x" leaves "x".
                context_ = visitor.visitString(
                        !context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                // Presence is tested against 0 here, while writeTo tests against CSUCCESS's
                // number, so the two agree only if that number is 0.
                errcode_ = visitor.visitInt(errcode_ != 0, errcode_, other.errcode_ != 0, other.errcode_);
                description_ = visitor.visitString(
                        !description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                dynVer_ = visitor.visitString(
                        !dynVer_.isEmpty(), dynVer_,
                        !other.dynVer_.isEmpty(), other.dynVer_);
                sessiondata_ = visitor.visitString(
                        !sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_, other.serverTime_ != 0, other.serverTime_);
                ext_ = visitor.visitString(
                        !ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tag after tag until the input ends or an end-group tag stops the loop; a
                // later value for the same field overwrites an earlier one.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3, combined with the wire
                        // type: field 1 as a length-delimited string gives 1 * 8 + 2 = 10, and
                        // field 8 as a varint gives 8 * 8 + 0 = 64.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                // readTag returns 0 when no bytes are left, which ends the message
                                // normally.
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped and their data is dropped rather than
                                // kept; skipField returns false only for an end-group tag, which
                                // also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // readStringRequireUtf8 fails on bytes that are not valid UTF-8,
                                // so malformed text aborts the whole parse instead of being
                                // stored.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 16: {
                                // The raw number is kept even when it has no matching constant;
                                // getErrcode will then report UNRECOGNIZED.
                                int rawValue = input.readEnum();

                                errcode_ = rawValue;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                description_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                dynVer_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            case 64: {

                                // Tag 64 is field 8 as a varint; a negative time arrives as ten
                                // bytes and decodes back to the same int.
                                serverTime_ = input.readInt32();
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception is wrapped in an unchecked one because dynamicMethod
                        // declares no checked exceptions, and setUnfinishedMessage attaches the
                        // fields read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into the protobuf exception type, so
                        // callers see the same kind of error for both cases.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
            }
            case GET_DEFAULT_INSTANCE: {
                // Parsing falls through to this return; the decoded fields live in this instance,
                // not in the object returned here.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class, with PARSER volatile, creates the parser at
                // most once even when several threads ask at the same time.
                if (PARSER == null) {    synchronized (SmsModifyPwdRsp.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<SmsModifyPwdRsp>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Reached only for an operation that none of the cases above handles.
        throw new UnsupportedOperationException();
    }

    /**
     * The shared empty message; every clear method copies its values and every builder and parser
     * is seeded from it.
     */
    private static final SmsModifyPwdRsp DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SmsModifyPwdRsp();
        // Marks the template as built, so a builder must copy it before any edit instead of
        // changing it in place.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SmsModifyPwdRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily by GET_PARSER; volatile makes the fully built parser visible to every thread
     * that reads the field.
     */
    private static volatile Parser<SmsModifyPwdRsp> PARSER;

    public static Parser<SmsModifyPwdRsp> parser() {
        // Goes through getParserForType, which reaches the GET_PARSER case above, so the returned
        // parser is the single shared one.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
