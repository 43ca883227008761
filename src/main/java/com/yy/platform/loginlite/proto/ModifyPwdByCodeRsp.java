/*
 * Holds the reply to a password change made with a code, as an immutable protocol buffer message
 * with seven fields: five strings, the raw number of a ClientRegisterErr value and an unsigned
 * 32-bit server time. All field mutators on the message are private, and callers reach them
 * through the nested Builder, whose setters call copyOnWrite and then the private setter on the
 * instance the builder holds. writeTo and getSerializedSize emit only fields that differ from
 * their defaults, in field-number order, and the size is cached after the first computation.
 * Parsing runs through the library helpers, which take a fresh instance from dynamicMethod's
 * NEW_MUTABLE_INSTANCE case and fill it in the MERGE_FROM_STREAM loop.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * The accessors read the fields directly, and the shared DEFAULT_INSTANCE has every field at its
 * default: empty strings and zero numbers.
 */
public final class ModifyPwdByCodeRsp extends
        GeneratedMessageLite<ModifyPwdByCodeRsp, ModifyPwdByCodeRsp.Builder> implements
        ModifyPwdByCodeRspOrBuilder {
    /**
     * Every string field starts as "" and not null, because writeTo, getSerializedSize and the
     * VISIT case call isEmpty() on them; this is also why every string setter rejects null.
     */
    private ModifyPwdByCodeRsp() {
        context_ = "";
        description_ = "";
        dynVer_ = "";
        sessiondata_ = "";
        ext_ = "";
    }

    /**
     * Each field number matches a tag in the MERGE_FROM_STREAM loop, where tag = number shifted
     * left three bits plus the wire type, so field 1 as a length-delimited string (type 2) is tag
     * 10.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    /**
     * Never null; an empty value means unset and is left out of the encoded bytes.
     */
    private String context_;
    /**
     * <code>string context = 1;</code>
     *
     * <pre>
     * 请求上下文
     * </pre>
     */
    @Override
    public String getContext() {
        return context_;
    }
    /**
     * <code>string context = 1;</code>
     *
     * <pre>
     * 请求上下文
     * </pre>
     */
    @Override
    public ByteString
    getContextBytes() {
        // Encodes the String anew on every call, so a caller that needs the bytes repeatedly
        // should keep the result.
        return ByteString.copyFromUtf8(context_);
    }
    /**
     * <code>string context = 1;</code>
     *
     * <pre>
     * 请求上下文
     * </pre>
     */
    private void setContext(
            String value) {
        // Rejecting null here keeps the non-null rule that writeTo and the size computation depend
        // on.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <code>string context = 1;</code>
     *
     * <pre>
     * 请求上下文
     * </pre>
     */
    private void clearContext() {

        // The default instance's context is "", so after clearing, the field no longer appears in
        // the output.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <code>string context = 1;</code>
     *
     * <pre>
     * 请求上下文
     * </pre>
     */
    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws IllegalArgumentException for bytes that are not valid UTF-8, before the
        // assignment, so a rejected value leaves the old one in place.
        checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();
    }

    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Raw enum number as read from the wire or passed to setErrcodeValue; it may be a number with
     * no ClientRegisterErr constant, and such a number is kept and written back unchanged.
     */
    private int errcode_;
    /**
     * <code>.ClientRegisterErr errcode = 2;</code>
     *
     * <pre>
     * 错误码
     * </pre>
     */
    @Override
    public int getErrcodeValue() {
        return errcode_;
    }
    /**
     * <code>.ClientRegisterErr errcode = 2;</code>
     *
     * <pre>
     * 错误码
     * </pre>
     */
    @Override
    public ClientRegisterErr getErrcode() {
        // forNumber yields null for a number with no constant; getErrcode then reports
        // UNRECOGNIZED, while getErrcodeValue still returns the stored number.
        ClientRegisterErr result = ClientRegisterErr.forNumber(errcode_);
        return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
    }
    /**
     * <code>.ClientRegisterErr errcode = 2;</code>
     *
     * <pre>
     * 错误码
     * </pre>
     */
    private void setErrcodeValue(int value) {
        // No range check: any int is stored, including numbers that map to no constant.
        errcode_ = value;
    }
    /**
     * <code>.ClientRegisterErr errcode = 2;</code>
     *
     * <pre>
     * 错误码
     * </pre>
     */
    private void setErrcode(ClientRegisterErr value) {
        if (value == null) {
            throw new NullPointerException();
        }

        errcode_ = value.getNumber();
    }
    /**
     * <code>.ClientRegisterErr errcode = 2;</code>
     *
     * <pre>
     * 错误码
     * </pre>
     */
    private void clearErrcode() {

        // Resets to number 0, the same value a fresh instance starts with, since the constructor
        // leaves this int untouched.
        errcode_ = 0;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_;
    /**
     * <code>string description = 3;</code>
     *
     * <pre>
     * 错误说明
     * </pre>
     */
    @Override
    public String getDescription() {
        return description_;
    }
    /**
     * <code>string description = 3;</code>
     *
     * <pre>
     * 错误说明
     * </pre>
     */
    @Override
    public ByteString
    getDescriptionBytes() {
        // Like getContextBytes, this builds a new UTF-8 ByteString on each call.
        return ByteString.copyFromUtf8(description_);
    }
    /**
     * <code>string description = 3;</code>
     *
     * <pre>
     * 错误说明
     * </pre>
     */
    private void setDescription(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        description_ = value;
    }
    /**
     * <code>string description = 3;</code>
     *
     * <pre>
     * 错误说明
     * </pre>
     */
    private void clearDescription() {

        // The default description is "", so a cleared description is not written.
        description_ = getDefaultInstance().getDescription();
    }
    /**
     * <code>string description = 3;</code>
     *
     * <pre>
     * 错误说明
     * </pre>
     */
    private void setDescriptionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The same UTF-8 check as in setContextBytes; invalid input throws and leaves description_
        // unchanged.
        checkByteStringIsUtf8(value);

        description_ = value.toStringUtf8();
    }

    public static final int DYN_VER_FIELD_NUMBER = 4;
    private String dynVer_;
    /**
     * <code>string dynVer = 4;</code>
     */
    @Override
    public String getDynVer() {
        return dynVer_;
    }
    /**
     * <code>string dynVer = 4;</code>
     */
    @Override
    public ByteString
    getDynVerBytes() {
        // A fresh UTF-8 encoding of dynVer_ on every call.
        return ByteString.copyFromUtf8(dynVer_);
    }
    /**
     * <code>string dynVer = 4;</code>
     */
    private void setDynVer(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        dynVer_ = value;
    }
    /**
     * <code>string dynVer = 4;</code>
     */
    private void clearDynVer() {

        dynVer_ = getDefaultInstance().getDynVer();
    }
    /**
     * <code>string dynVer = 4;</code>
     */
    private void setDynVerBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws here, before dynVer_ is touched.
        checkByteStringIsUtf8(value);

        dynVer_ = value.toStringUtf8();
    }

    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    private String sessiondata_;
    /**
     * <code>string sessiondata = 5;</code>
     *
     * <pre>
     * session
     * </pre>
     */
    @Override
    public String getSessiondata() {
        return sessiondata_;
    }
    /**
     * <code>string sessiondata = 5;</code>
     *
     * <pre>
     * session
     * </pre>
     */
    @Override
    public ByteString
    getSessiondataBytes() {
        // A fresh UTF-8 encoding of sessiondata_ on every call.
        return ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * <code>string sessiondata = 5;</code>
     *
     * <pre>
     * session
     * </pre>
     */
    private void setSessiondata(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }
    /**
     * <code>string sessiondata = 5;</code>
     *
     * <pre>
     * session
     * </pre>
     */
    private void clearSessiondata() {

        // Clearing sets "", which drops field 5 from the encoded output.
        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * <code>string sessiondata = 5;</code>
     *
     * <pre>
     * session
     * </pre>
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
     * Java has no unsigned int, so the uint32 is held in an int: a wire value of 4294967295 reads
     * back from getServerTime as -1, and writeUInt32 sends the same bit pattern, so the round trip
     * is exact; Integer.toUnsignedLong gives back the unsigned value.
     */
    private int serverTime_;
    /**
     * <code>uint32 server_time = 8;</code>
     *
     * <pre>
     * 服务器时间
     * </pre>
     */
    @Override
    public int getServerTime() {
        return serverTime_;
    }
    /**
     * <code>uint32 server_time = 8;</code>
     *
     * <pre>
     * 服务器时间
     * </pre>
     */
    private void setServerTime(int value) {

        // No range check; negative ints stand for values from 2^31 up to 2^32 - 1.
        serverTime_ = value;
    }
    /**
     * <code>uint32 server_time = 8;</code>
     *
     * <pre>
     * 服务器时间
     * </pre>
     */
    private void clearServerTime() {

        // Zero is the default, so a cleared time is not written at all.
        serverTime_ = 0;
    }

    public static final int EXT_FIELD_NUMBER = 9;
    private String ext_;
    /**
     * <code>string ext = 9;</code>
     *
     * <pre>
     * 扩展信息
     * </pre>
     */
    @Override
    public String getExt() {
        return ext_;
    }
    /**
     * <code>string ext = 9;</code>
     *
     * <pre>
     * 扩展信息
     * </pre>
     */
    @Override
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }
    /**
     * <code>string ext = 9;</code>
     *
     * <pre>
     * 扩展信息
     * </pre>
     */
    private void setExt(
            String value) {
        // Null is rejected so ext_ keeps the non-null rule that the isEmpty checks rely on.
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }
    /**
     * <code>string ext = 9;</code>
     *
     * <pre>
     * 扩展信息
     * </pre>
     */
    private void clearExt() {

        // The default ext is "", which writeTo skips.
        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <code>string ext = 9;</code>
     *
     * <pre>
     * 扩展信息
     * </pre>
     */
    private void setExtBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws IllegalArgumentException and ext_ keeps its old value.
        checkByteStringIsUtf8(value);

        ext_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields go out in ascending field number, and a field at its default (empty string, zero)
        // writes nothing, so an all-default message encodes to zero bytes.
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // errcode is left out only when it equals CSUCCESS's number; every other stored number,
        // including one with no constant, is written as a varint.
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
            // writeUInt32 treats the int's bits as unsigned; for example, -1 goes out as the
            // five-byte varint for 4294967295.
            output.writeUInt32(8, serverTime_);
        }
        if (!ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation; later calls return the cached
        // total without re-encoding the strings.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Each test must match the one in writeTo, field by field, or the cached size would
        // disagree with the bytes actually written.
        size = 0;
        if (!context_.isEmpty()) {
            // For example, context "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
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
            size += CodedOutputStream.computeUInt32Size(8, serverTime_);
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getExt());
        }
        // The total is cached for the life of the instance; a later change to a field would leave
        // it stale, which is why changes go through Builder and copyOnWrite.
        memoizedSerializedSize = size;
        return size;
    }

    public static ModifyPwdByCodeRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parse overload passes DEFAULT_INSTANCE as the prototype; the library fills a new
        // instance from the input through MERGE_FROM_STREAM and throws
        // InvalidProtocolBufferException on malformed bytes.
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ModifyPwdByCodeRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is passed along, though this message declares no extension fields.
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModifyPwdByCodeRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ModifyPwdByCodeRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModifyPwdByCodeRsp parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ModifyPwdByCodeRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ModifyPwdByCodeRsp parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can follow each other in one stream; it returns null if the stream is already
        // at its end.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ModifyPwdByCodeRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ModifyPwdByCodeRsp parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ModifyPwdByCodeRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from the immutable default, so every field begins at its default
        // value.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ModifyPwdByCodeRsp prototype) {
        // Merging copies each non-default field of prototype; since all fields are strings or
        // numbers, the builder then holds the same values as prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ModifyPwdByCodeRsp}
     *
     * <pre>
     *密码修改响应
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<ModifyPwdByCodeRsp, Builder> implements
            ModifyPwdByCodeRspOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.ModifyPwdByCodeRsp.newBuilder()
        private Builder() {
            // The builder keeps its working message in the inherited instance field, and all
            // getters below read from it.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string context = 1;</code>
         *
         * <pre>
         * 请求上下文
         * </pre>
         */
        @Override
        public String getContext() {
            // Reads go straight to the held instance and do not copy it.
            return instance.getContext();
        }
        /**
         * <code>string context = 1;</code>
         *
         * <pre>
         * 请求上下文
         * </pre>
         */
        @Override
        public ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * <code>string context = 1;</code>
         *
         * <pre>
         * 请求上下文
         * </pre>
         */
        public Builder setContext(
                String value) {
            // copyOnWrite runs before each private setter, so the change lands on an instance this
            // builder owns and not on one already returned by build or on the shared default.
            copyOnWrite();
            // A null value throws NullPointerException from the instance setter, and the builder
            // keeps its previous context.
            instance.setContext(value);
            return this;
        }
        /**
         * <code>string context = 1;</code>
         *
         * <pre>
         * 请求上下文
         * </pre>
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }
        /**
         * <code>string context = 1;</code>
         *
         * <pre>
         * 请求上下文
         * </pre>
         */
        public Builder setContextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <code>.ClientRegisterErr errcode = 2;</code>
         *
         * <pre>
         * 错误码
         * </pre>
         */
        @Override
        public int getErrcodeValue() {
            // Returns the raw number, which may have no matching constant.
            return instance.getErrcodeValue();
        }
        /**
         * <code>.ClientRegisterErr errcode = 2;</code>
         *
         * <pre>
         * 错误码
         * </pre>
         */
        @Override
        public ClientRegisterErr getErrcode() {
            return instance.getErrcode();
        }
        /**
         * <code>.ClientRegisterErr errcode = 2;</code>
         *
         * <pre>
         * 错误码
         * </pre>
         */
        public Builder setErrcodeValue(int value) {
            copyOnWrite();
            // Accepts any number; getErrcode then reports UNRECOGNIZED for a number without a
            // constant.
            instance.setErrcodeValue(value);
            return this;
        }
        /**
         * <code>.ClientRegisterErr errcode = 2;</code>
         *
         * <pre>
         * 错误码
         * </pre>
         */
        public Builder setErrcode(ClientRegisterErr value) {
            copyOnWrite();
            // A null constant throws NullPointerException and leaves errcode unchanged.
            instance.setErrcode(value);
            return this;
        }
        /**
         * <code>.ClientRegisterErr errcode = 2;</code>
         *
         * <pre>
         * 错误码
         * </pre>
         */
        public Builder clearErrcode() {
            copyOnWrite();
            instance.clearErrcode();
            return this;
        }

        /**
         * <code>string description = 3;</code>
         *
         * <pre>
         * 错误说明
         * </pre>
         */
        @Override
        public String getDescription() {
            // Reads the held instance's description without copying it.
            return instance.getDescription();
        }
        /**
         * <code>string description = 3;</code>
         *
         * <pre>
         * 错误说明
         * </pre>
         */
        @Override
        public ByteString
        getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }
        /**
         * <code>string description = 3;</code>
         *
         * <pre>
         * 错误说明
         * </pre>
         */
        public Builder setDescription(
                String value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }
        /**
         * <code>string description = 3;</code>
         *
         * <pre>
         * 错误说明
         * </pre>
         */
        public Builder clearDescription() {
            copyOnWrite();
            instance.clearDescription();
            return this;
        }
        /**
         * <code>string description = 3;</code>
         *
         * <pre>
         * 错误说明
         * </pre>
         */
        public Builder setDescriptionBytes(
                ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 throws IllegalArgumentException, and the old description stays.
            instance.setDescriptionBytes(value);
            return this;
        }

        /**
         * <code>string dynVer = 4;</code>
         */
        @Override
        public String getDynVer() {
            return instance.getDynVer();
        }
        /**
         * <code>string dynVer = 4;</code>
         */
        @Override
        public ByteString
        getDynVerBytes() {
            return instance.getDynVerBytes();
        }
        /**
         * <code>string dynVer = 4;</code>
         */
        public Builder setDynVer(
                String value) {
            copyOnWrite();
            instance.setDynVer(value);
            return this;
        }
        /**
         * <code>string dynVer = 4;</code>
         */
        public Builder clearDynVer() {
            copyOnWrite();
            instance.clearDynVer();
            return this;
        }
        /**
         * <code>string dynVer = 4;</code>
         */
        public Builder setDynVerBytes(
                ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 throws IllegalArgumentException and leaves dynVer unchanged.
            instance.setDynVerBytes(value);
            return this;
        }

        /**
         * <code>string sessiondata = 5;</code>
         *
         * <pre>
         * session
         * </pre>
         */
        @Override
        public String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * <code>string sessiondata = 5;</code>
         *
         * <pre>
         * session
         * </pre>
         */
        @Override
        public ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        /**
         * <code>string sessiondata = 5;</code>
         *
         * <pre>
         * session
         * </pre>
         */
        public Builder setSessiondata(
                String value) {
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }
        /**
         * <code>string sessiondata = 5;</code>
         *
         * <pre>
         * session
         * </pre>
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }
        /**
         * <code>string sessiondata = 5;</code>
         *
         * <pre>
         * session
         * </pre>
         */
        public Builder setSessiondataBytes(
                ByteString value) {
            copyOnWrite();
            // Bytes are decoded as UTF-8 only after the validity check passes.
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <code>uint32 server_time = 8;</code>
         *
         * <pre>
         * 服务器时间
         * </pre>
         */
        @Override
        public int getServerTime() {
            // May be negative for server times at or above 2^31.
            return instance.getServerTime();
        }
        /**
         * <code>uint32 server_time = 8;</code>
         *
         * <pre>
         * 服务器时间
         * </pre>
         */
        public Builder setServerTime(int value) {
            copyOnWrite();
            // A value above 2^31 - 1 must be passed as its negative int form; for example,
            // 3000000000 becomes (int) 3000000000L, which is -1294967296.
            instance.setServerTime(value);
            return this;
        }
        /**
         * <code>uint32 server_time = 8;</code>
         *
         * <pre>
         * 服务器时间
         * </pre>
         */
        public Builder clearServerTime() {
            copyOnWrite();
            instance.clearServerTime();
            return this;
        }

        /**
         * <code>string ext = 9;</code>
         *
         * <pre>
         * 扩展信息
         * </pre>
         */
        @Override
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <code>string ext = 9;</code>
         *
         * <pre>
         * 扩展信息
         * </pre>
         */
        @Override
        public ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <code>string ext = 9;</code>
         *
         * <pre>
         * 扩展信息
         * </pre>
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <code>string ext = 9;</code>
         *
         * <pre>
         * 扩展信息
         * </pre>
         */
        public Builder clearExt() {
            copyOnWrite();
            // After clearing, ext is "" and field 9 is no longer written.
            instance.clearExt();
            return this;
        }
        /**
         * <code>string ext = 9;</code>
         *
         * <pre>
         * 扩展信息
         * </pre>
         */
        public Builder setExtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:ModifyPwdByCodeRsp)
    }
    /**
     * The library calls this single entry point to create, build, merge and parse the message;
     * each MethodToInvoke case returns its own result, and an unlisted one throws
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh mutable instance with every field at its default, used as the target for
                // parsing.
                return new ModifyPwdByCodeRsp();
            }
            case IS_INITIALIZED: {
                // A non-null reply marks the message as initialized; no field here can make that
                // check fail.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There is nothing to freeze, because no field holds a mutable collection; strings
                // and ints need no further step.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ModifyPwdByCodeRsp other =
                        (ModifyPwdByCodeRsp) arg1;
                // The visitor decides each field from two presence flags, and a string counts as
                // present only when non-empty; when merging, a non-empty value in other replaces
                // this one, and an empty value leaves this one as is.
                context_ = visitor.visitString(
                        !context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                // Numbers count as present only when not 0, so merging in an other whose value is
                // 0 keeps the current number.
                errcode_ = visitor.visitInt(errcode_ != 0, errcode_,
                        other.errcode_ != 0, other.errcode_);
                description_ = visitor.visitString(
                        !description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                dynVer_ = visitor.visitString(
                        !dynVer_.isEmpty(), dynVer_,
                        !other.dynVer_.isEmpty(), other.dynVer_);
                sessiondata_ = visitor.visitString(
                        !sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_,
                        other.serverTime_ != 0, other.serverTime_);
                ext_ = visitor.visitString(
                        !ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                if (visitor == MergeFromVisitor
                    .INSTANCE) {
                }
                // Returns this, the instance that now holds the merged values.
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    // The loop fills fields in place on this instance, so a field that occurs
                    // twice in the input keeps its last value.
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which is how the loop
                        // normally ends.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException for
                                // invalid UTF-8, so a bad string aborts the whole parse.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            // 16 is field 2 with wire type 0 (varint); the raw number is stored
                            // without checking it against ClientRegisterErr, so unknown numbers
                            // survive.
                            case 16: {
                                int rawValue = input.readEnum();

                                errcode_ = rawValue;
                                break;
                            }
                            // Tags 26, 34, 42 and 74 are fields 3, 4, 5 and 9 as length-delimited
                            // strings (number << 3 | 2).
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
                            // 64 is field 8 as a varint (8 << 3 | 0); readUInt32 returns the 32
                            // bits as an int, which may be negative.
                            case 64: {

                                serverTime_ = input.readUInt32();
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                            // Unknown fields, and known numbers arriving with an unexpected wire
                            // type (field 1 as tag 8, say), are skipped and dropped, not kept.
                            default: {
                                // skipField returns false on an end-group tag, which also stops
                                // the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error is wrapped
                    // in RuntimeException with the partly filled message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures become InvalidProtocolBufferException with the same text,
                    // so callers see a single exception type with the unfinished message attached.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM has no return of its own: after its loop ends, control falls into
            // this case, hence the "fallthrough" suppression, and the parsed data stays in this
            // instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: a volatile read first, then the class lock and a second
                // check, so only one parser is created even when threads race.
                if (PARSER == null) {
                    synchronized (ModifyPwdByCodeRsp.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ModifyPwdByCodeRsp)
    private static final ModifyPwdByCodeRsp DEFAULT_INSTANCE;
    static {
        // The shared default is built once, when the class loads.
        DEFAULT_INSTANCE = new ModifyPwdByCodeRsp();
        // It is marked immutable before any use; the clear methods read their values from it, and
        // every builder starts from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the shared instance, with every field at its default.
     */
    public static ModifyPwdByCodeRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, so a parser published inside the synchronized block is seen fully by threads that
     * read it outside the lock.
     */
    private static volatile Parser<ModifyPwdByCodeRsp> PARSER;

    public static Parser<ModifyPwdByCodeRsp> parser() {
        // getParserForType reaches the GET_PARSER case, which creates the parser on the first
        // call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
