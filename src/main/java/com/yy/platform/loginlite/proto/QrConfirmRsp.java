/*
 * Holds the reply to a QR-code scan confirmation as a protobuf lite message of seven scalar
 * fields: five UTF-8 strings, one enum kept as its raw number, and one int32. Callers build
 * instances through Builder, whose setters copy the underlying instance on write and then call
 * this class's private setters; reads go straight to the fields. Encoding runs through writeTo and
 * getSerializedSize, which must skip exactly the same default-valued fields. Decoding runs from
 * the static parseFrom family into dynamicMethod's MERGE_FROM_STREAM loop, which maps each wire
 * tag to a field. DEFAULT_INSTANCE is built in the static block and is the starting point for
 * builders, parsers and the clear methods.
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
 *
 * 扫码确认回复。<br>
 *
 */
public  final class QrConfirmRsp extends
        GeneratedMessageLite<QrConfirmRsp, QrConfirmRsp.Builder> implements
        QrConfirmRspOrBuilder {
    /**
     * Starts every string field as the empty string rather than null, which the isEmpty checks in
     * writeTo, getSerializedSize and VISIT rely on; the int fields keep Java's default 0.
     */
    private QrConfirmRsp() {
        context_ = "";
        description_ = "";
        dynVer_ = "";
        sessiondata_ = "";
        ext_ = "";
    }
    public static final int CONTEXT_FIELD_NUMBER = 1;
    /**
     * Field 1; stays non-null because the constructor, both setters, parsing and merging each
     * assign a non-null String, and the empty string means absent on the wire.
     */
    private String context_;
    /**
     * <pre>
     *请求方携带的上下文信息
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    public String getContext() {
        return context_;
    }
    /**
     * <pre>
     *请求方携带的上下文信息
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    public ByteString
    getContextBytes() {
        // Encodes the String to UTF-8 again on every call, so each call allocates a new
        // ByteString; "ab" yields two bytes.
        return ByteString.copyFromUtf8(context_);
    }
    /**
     * <pre>
     *请求方携带的上下文信息
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    private void setContext(
            String value) {
        // Rejecting null keeps context_ non-null for writeTo's isEmpty check; this private setter
        // is reached only through Builder.setContext.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <pre>
     *请求方携带的上下文信息
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    private void clearContext() {

        // Resets to the default instance's value, the empty string set by the constructor, so
        // writeTo then omits field 1.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <pre>
     *请求方携带的上下文信息
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before decoding, so the stored String encodes
        // back to the same bytes.
        checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();
    }

    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Holds the enum's wire number rather than an Errcode, so a number that no constant matches
     * survives parsing and re-encoding unchanged.
     */
    private int errcode_;
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    public int getErrcodeValue() {
        return errcode_;
    }
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    public Errcode getErrcode() {
        // forNumber yields null for a number with no matching constant; that case is reported as
        // UNRECOGNIZED while getErrcodeValue still returns the raw number.
        Errcode result = Errcode.forNumber(errcode_);
        return result == null ? Errcode.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    private void setErrcodeValue(int value) {
        // Stores any int without checking it against Errcode.
        errcode_ = value;
    }
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    private void setErrcode(Errcode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Stores the constant's wire number, the same form getErrcodeValue returns and writeTo
        // encodes.
        errcode_ = value.getNumber();
    }
    /**
     * <pre>
     *错误码
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    private void clearErrcode() {

        // Sets the number 0 directly, unlike the string clears, which read the default instance.
        errcode_ = 0;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    /**
     * Field 3; follows the same rules as context_: never null, empty means absent, UTF-8 checked
     * when set from bytes.
     */
    private String description_;
    /**
     * <pre>
     *错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    public String getDescription() {
        return description_;
    }
    /**
     * <pre>
     *错误描述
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
     *错误描述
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
     *错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    private void clearDescription() {

        description_ = getDefaultInstance().getDescription();
    }
    /**
     * <pre>
     *错误描述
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
     * Field 4; same non-null and empty-means-absent rules as context_.
     */
    private String dynVer_;
    /**
     * <pre>
     *最新版本号
     * </pre>
     *
     * <code>string dynVer = 4;</code>
     */
    public String getDynVer() {
        return dynVer_;
    }
    /**
     * <pre>
     *最新版本号
     * </pre>
     *
     * <code>string dynVer = 4;</code>
     */
    public ByteString
    getDynVerBytes() {
        return ByteString.copyFromUtf8(dynVer_);
    }
    /**
     * <pre>
     *最新版本号
     * </pre>
     *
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
     * <pre>
     *最新版本号
     * </pre>
     *
     * <code>string dynVer = 4;</code>
     */
    private void clearDynVer() {

        dynVer_ = getDefaultInstance().getDynVer();
    }
    /**
     * <pre>
     *最新版本号
     * </pre>
     *
     * <code>string dynVer = 4;</code>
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
     * Field 5; same non-null and empty-means-absent rules as context_.
     */
    private String sessiondata_;
    /**
     * <pre>
     *登录所需的sessiondata
     * </pre>
     *
     * <code>string sessiondata = 5;</code>
     */
    public String getSessiondata() {
        return sessiondata_;
    }
    /**
     * <pre>
     *登录所需的sessiondata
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
     *登录所需的sessiondata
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
     *登录所需的sessiondata
     * </pre>
     *
     * <code>string sessiondata = 5;</code>
     */
    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * <pre>
     *登录所需的sessiondata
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

    public static final int SERVER_TIME_FIELD_NUMBER = 6;
    /**
     * Field 6 as a signed int32; 0 counts as unset and is left off the wire.
     */
    private int serverTime_;
    /**
     * <pre>
     *服务器时间
     * </pre>
     *
     * <code>int32 serverTime = 6;</code>
     */
    public int getServerTime() {
        return serverTime_;
    }
    /**
     * <pre>
     *服务器时间
     * </pre>
     *
     * <code>int32 serverTime = 6;</code>
     */
    private void setServerTime(int value) {

        // Takes any int; a negative value costs ten varint bytes plus its tag when encoded.
        serverTime_ = value;
    }
    /**
     * <pre>
     *服务器时间
     * </pre>
     *
     * <code>int32 serverTime = 6;</code>
     */
    private void clearServerTime() {

        serverTime_ = 0;
    }

    public static final int EXT_FIELD_NUMBER = 7;
    /**
     * Field 7; same non-null and empty-means-absent rules as context_.
     */
    private String ext_;
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     */
    public String getExt() {
        return ext_;
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     */
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     */
    private void setExt(
            String value) {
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
     * <code>string ext = 7;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     */
    private void setExtBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        ext_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes fields in ascending field-number order and skips each one holding its default. A
        // reply with all strings empty, serverTime 0 and errcode equal to SUCCESS's number
        // therefore encodes to zero bytes.
        if (!context_.isEmpty()) {
            // Writes tag byte 10 (field 1 shifted left three bits, plus wire type 2 for
            // length-delimited), then the UTF-8 length and bytes; "abc" takes 1 + 1 + 3 = 5 bytes.
            output.writeString(1, getContext());
        }
        // Only a code whose number differs from SUCCESS's is written; on parse, an absent field
        // leaves errcode_ at 0.
        if (errcode_ != Errcode.SUCCESS.getNumber()) {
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
            // Encoded as a varint, so 300 takes two bytes after the tag while any negative value
            // takes ten.
            output.writeInt32(6, serverTime_);
        }
        if (!ext_.isEmpty()) {
            output.writeString(7, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize starts at -1 in the runtime base class, meaning not yet computed;
        // any other value is returned without recounting.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Must test exactly the conditions writeTo tests; if the two disagree, a length prefix
        // written from this size would not match the bytes writeTo emits.
        if (!context_.isEmpty()) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes; field 1
            // holding "abc" gives 1 + 1 + 3 = 5.
            size += CodedOutputStream
                    .computeStringSize(1, getContext());
        }
        if (errcode_ != Errcode.SUCCESS.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, errcode_);
        }
        if (!description_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getDescription());
        }
        if (!dynVer_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getDynVer());
        }
        if (!sessiondata_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getSessiondata());
        }
        if (serverTime_ != 0) {
            // serverTime 300 adds 1 tag byte and 2 varint bytes, 3 in all.
            size += CodedOutputStream
                    .computeInt32Size(6, serverTime_);
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(7, getExt());
        }
        // Caches the total so later calls return at once.
        memoizedSerializedSize = size;
        return size;
    }

    public static QrConfirmRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Delegates to the runtime, which parses into a new instance through MERGE_FROM_STREAM;
        // malformed input surfaces as InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrConfirmRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is handed to the runtime, but the MERGE_FROM_STREAM case never reads it,
        // since this message declares no extensions.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrConfirmRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrConfirmRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrConfirmRsp parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Treats the whole stream as one message; unlike parseDelimitedFrom it expects no length
        // prefix.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrConfirmRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QrConfirmRsp parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length first and then that many bytes, the layout writeDelimitedTo
        // produces, so several replies can follow one another in one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static QrConfirmRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QrConfirmRsp parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrConfirmRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Obtains a Builder through NEW_BUILDER in dynamicMethod; the cast is needed because
        // toBuilder returns the generic builder type.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(QrConfirmRsp prototype) {
        // Merges prototype into a fresh builder through VISIT; only its non-default fields are
        // copied, and because the target starts at defaults the result matches prototype in every
        // field.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     *
     * 扫码确认回复。<br>
     *
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    QrConfirmRsp, Builder> implements
            QrConfirmRspOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.QrConfirmRsp.newBuilder()
        private Builder() {
            // Wraps DEFAULT_INSTANCE; the first setter's copyOnWrite gives the builder its own
            // instance, so the shared default is never changed.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *请求方携带的上下文信息
         * </pre>
         *
         * <code>string context = 1;</code>
         */
        public String getContext() {
            // Reads the builder's current instance directly without copying, so the value reflects
            // every setter called so far.
            return instance.getContext();
        }
        /**
         * <pre>
         *请求方携带的上下文信息
         * </pre>
         *
         * <code>string context = 1;</code>
         */
        public ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * <pre>
         *请求方携带的上下文信息
         * </pre>
         *
         * <code>string context = 1;</code>
         */
        public Builder setContext(
                String value) {
            // copyOnWrite runs first so a message already returned by build keeps its values; the
            // private setter then throws on null.
            copyOnWrite();
            instance.setContext(value);
            return this;
        }
        /**
         * <pre>
         *请求方携带的上下文信息
         * </pre>
         *
         * <code>string context = 1;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }
        /**
         * <pre>
         *请求方携带的上下文信息
         * </pre>
         *
         * <code>string context = 1;</code>
         */
        public Builder setContextBytes(
                ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 throws inside the private setter after copyOnWrite has run, so a
            // failed call leaves a copied but unchanged instance.
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>Errcode errcode = 2;</code>
         */
        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }
        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>Errcode errcode = 2;</code>
         */
        public Errcode getErrcode() {
            return instance.getErrcode();
        }
        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>Errcode errcode = 2;</code>
         */
        public Builder setErrcodeValue(int value) {
            // Accepts any number, including one with no Errcode constant; getErrcode then reports
            // UNRECOGNIZED.
            copyOnWrite();
            instance.setErrcodeValue(value);
            return this;
        }
        /**
         * <pre>
         *错误码
         * </pre>
         *
         * <code>Errcode errcode = 2;</code>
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
         * <code>Errcode errcode = 2;</code>
         */
        public Builder clearErrcode() {
            copyOnWrite();
            instance.clearErrcode();
            return this;
        }

        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>string description = 3;</code>
         */
        public String getDescription() {
            return instance.getDescription();
        }
        /**
         * <pre>
         *错误描述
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
         *错误描述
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
         *错误描述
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
         *错误描述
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
         * <pre>
         *最新版本号
         * </pre>
         *
         * <code>string dynVer = 4;</code>
         */
        public String getDynVer() {
            return instance.getDynVer();
        }
        /**
         * <pre>
         *最新版本号
         * </pre>
         *
         * <code>string dynVer = 4;</code>
         */
        public ByteString
        getDynVerBytes() {
            return instance.getDynVerBytes();
        }
        /**
         * <pre>
         *最新版本号
         * </pre>
         *
         * <code>string dynVer = 4;</code>
         */
        public Builder setDynVer(
                String value) {
            copyOnWrite();
            instance.setDynVer(value);
            return this;
        }
        /**
         * <pre>
         *最新版本号
         * </pre>
         *
         * <code>string dynVer = 4;</code>
         */
        public Builder clearDynVer() {
            copyOnWrite();
            instance.clearDynVer();
            return this;
        }
        /**
         * <pre>
         *最新版本号
         * </pre>
         *
         * <code>string dynVer = 4;</code>
         */
        public Builder setDynVerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynVerBytes(value);
            return this;
        }

        /**
         * <pre>
         *登录所需的sessiondata
         * </pre>
         *
         * <code>string sessiondata = 5;</code>
         */
        public String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * <pre>
         *登录所需的sessiondata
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
         *登录所需的sessiondata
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
         *登录所需的sessiondata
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
         *登录所需的sessiondata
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
         *服务器时间
         * </pre>
         *
         * <code>int32 serverTime = 6;</code>
         */
        public int getServerTime() {
            return instance.getServerTime();
        }
        /**
         * <pre>
         *服务器时间
         * </pre>
         *
         * <code>int32 serverTime = 6;</code>
         */
        public Builder setServerTime(int value) {
            copyOnWrite();
            instance.setServerTime(value);
            return this;
        }

        /**
         * Resets serverTime to 0, which writeTo then omits.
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
         * <code>string ext = 7;</code>
         */
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 7;</code>
         */
        public ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 7;</code>
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 7;</code>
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
         * <code>string ext = 7;</code>
         */
        public Builder setExtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The lite runtime calls this single entry point for creation, merging, parsing and parser
        // lookup; each MethodToInvoke case returns the object that operation expects.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance with empty strings and zeros, used as the target of parsing and
                // of builder copies.
                return new QrConfirmRsp();
            }
            case IS_INITIALIZED: {
                // A non-null return marks the message as initialized; no field here is required,
                // so that holds for any instance.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing: every field is a String or an int, with no lists or
                // maps.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor and arg1 the other message; for each field the visitor
                // decides whether to keep this value or take other's.
                Visitor visitor = (Visitor) arg0;
                QrConfirmRsp other = (QrConfirmRsp) arg1;
                // The presence flag for a string is whether it is non-empty. Under merge, a
                // present value in other replaces this one: this "a" merged with other "" stays
                // "a", while other "b" turns it into "b".
                context_ = visitor.visitString(
                        !context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                // Treats errcode 0 as absent, so merging from a reply whose errcode is 0 leaves
                // this one's code unchanged; serverTime below follows the same rule.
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
                // Returns this with the visited values already stored in its fields.
                return this;
            }
            case MERGE_FROM_STREAM: {
                // Reads tag after tag; each known tag is the field number times 8 plus the wire
                // type. Its value overwrites the field, so a field repeated in the input keeps its
                // last value.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input is exhausted, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped and not kept, so they are lost on
                                // re-encode; skipField returns false on an end-group tag, which
                                // also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Field 1, wire type 2: (1 << 3) | 2 = 10.
                            case 10: {
                                // Throws InvalidProtocolBufferException on invalid UTF-8, which
                                // the catch below wraps.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            // Field 2, varint: (2 << 3) | 0 = 16; the raw number is stored without
                            // checking it against Errcode.
                            case 16: {
                                int rawValue = input.readEnum();

                                errcode_ = rawValue;
                                break;
                            }
                            // Field 3: (3 << 3) | 2 = 26; tags 34 and 42 below follow the same
                            // formula for fields 4 and 5.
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
                            // Field 6, varint: (6 << 3) | 0 = 48.
                            case 48: {

                                serverTime_ = input.readInt32();
                                break;
                            }
                            // Field 7: (7 << 3) | 2 = 58.
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception and wraps it in
                    // RuntimeException, since dynamicMethod declares no checked exceptions; the
                    // runtime's parse methods unwrap it again.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O errors become InvalidProtocolBufferException first, so callers see
                    // one exception type that still carries the partial message.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so after parsing it falls into this case
            // and returns DEFAULT_INSTANCE; the parsed values remain in this.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER lets the outer check skip the lock
                // once set, and the inner check under the class lock keeps two threads from each
                // creating a parser.
                if (PARSER == null) {    synchronized (QrConfirmRsp.class) {
                if (PARSER == null) {
                    // The parser creates instances from DEFAULT_INSTANCE and fills them through
                    // MERGE_FROM_STREAM.
                    PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                }
            }
            }
                return PARSER;
            }
            default: {
                // Any operation not listed above is unsupported for this message.
                throw new UnsupportedOperationException();
            }
        }
    }


    private static final QrConfirmRsp DEFAULT_INSTANCE;
    static {
        // Created when the class loads, before any caller can reach it, then frozen; builders,
        // clear methods and parsers all start from it.
        DEFAULT_INSTANCE = new QrConfirmRsp();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QrConfirmRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Set once under the class lock in GET_PARSER; volatile so other threads see the fully built
     * parser.
     */
    private static volatile Parser<QrConfirmRsp> PARSER;

    public static Parser<QrConfirmRsp> parser() {
        // Goes through GET_PARSER, so every call returns the same lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
