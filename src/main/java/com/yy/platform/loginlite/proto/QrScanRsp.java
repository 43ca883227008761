/*
 * Holds the response to a QR code scan as a protobuf-lite message with eight fields: six UTF-8
 * strings, an Errcode stored as its raw number, and an int32 server time. Callers change values
 * only through the nested Builder, whose public setters copy the working message on write and then
 * call this class's private setters. writeTo and getSerializedSize emit only fields that differ
 * from their defaults, and the base class drives parsing through dynamicMethod, whose
 * MERGE_FROM_STREAM case matches wire tags to fields. One frozen DEFAULT_INSTANCE backs the empty
 * value, every parseFrom overload, newBuilder and the lazily created PARSER.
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
 * Both this class and its Builder implement QrScanRspOrBuilder, so code that only reads values can
 * accept either a finished message or a builder still being filled.
 */
public final class QrScanRsp extends
        GeneratedMessageLite<QrScanRsp, QrScanRsp.Builder> implements
        QrScanRspOrBuilder {
    /**
     * Starts every string field at the empty string rather than null, which writeTo,
     * getSerializedSize and the VISIT case rely on when they call isEmpty; the two int fields
     * start at 0 by Java default.
     */
    private QrScanRsp() {
        context_ = "";
        description_ = "";
        dynVer_ = "";
        sessiondata_ = "";
        appinfo_ = "";
        ext_ = "";
    }

    /**
     * Each field number here must match the tag used in writeTo and in the MERGE_FROM_STREAM
     * switch; field 1 sent length-delimited gives tag (1 << 3) | 2 = 10.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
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
        // Encodes a new ByteString on every call, so a caller needing the bytes more than once
        // should keep the result.
        return ByteString.copyFromUtf8(context_);
    }
    /**
     * <code>string context = 1;</code>
     */
    private void setContext(
            String value) {
        // Null is refused because the serializing code calls isEmpty on this field with no null
        // check of its own.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <code>string context = 1;</code>
     */
    private void clearContext() {

        // Resets to the default instance's value, which the private constructor set to the empty
        // string, so the field is again left out of the output.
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
        // Throws for bytes that are not valid UTF-8 before the field is assigned, so bad input
        // leaves the old value in place.
        checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();
    }

    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Kept as the raw wire number rather than an Errcode, so a number that Errcode.forNumber does
     * not know is still stored and written back out unchanged.
     */
    private int errcode_;
    /**
     * <code>Errcode errcode = 2;</code>
     */
    public int getErrcodeValue() {
        return errcode_;
    }
    /**
     * <code>Errcode errcode = 2;</code>
     */
    public Errcode getErrcode() {
        // forNumber returns null for a number with no constant; such a value reads here as
        // UNRECOGNIZED while getErrcodeValue still returns the stored number.
        Errcode result = Errcode.forNumber(errcode_);
        return result == null ? Errcode.UNRECOGNIZED : result;
    }
    /**
     * <code>Errcode errcode = 2;</code>
     */
    private void setErrcodeValue(int value) {
        // Accepts any int without checking it against Errcode, the same way parsing stores
        // whatever number arrives.
        errcode_ = value;
    }
    /**
     * <code>Errcode errcode = 2;</code>
     */
    private void setErrcode(Errcode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        errcode_ = value.getNumber();
    }
    /**
     * <code>Errcode errcode = 2;</code>
     */
    private void clearErrcode() {

        // Writes 0 directly, the same value a freshly constructed message holds.
        errcode_ = 0;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_;
    /**
     * <code>string description = 3;</code>
     */
    public String getDescription() {
        return description_;
    }
    /**
     * <code>string description = 3;</code>
     */
    public ByteString
            getDescriptionBytes() {
        // Like the other Bytes getters, this re-encodes the current string each time rather than
        // keeping a cached copy.
        return ByteString.copyFromUtf8(description_);
    }
    /**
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
     * <code>string description = 3;</code>
     */
    private void clearDescription() {

        description_ = getDefaultInstance().getDescription();
    }
    /**
     * <code>string description = 3;</code>
     */
    private void setDescriptionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Same UTF-8 check as the other Bytes setters; the string is decoded only after it passes.
        checkByteStringIsUtf8(value);

        description_ = value.toStringUtf8();
    }

    public static final int DYN_VER_FIELD_NUMBER = 4;
    private String dynVer_;
    /**
     * <pre>
     * 动态版本
     * </pre>
     *
     * <code>string dyn_ver = 4;</code>
     */
    public String getDynVer() {
        return dynVer_;
    }
    /**
     * <pre>
     * 动态版本
     * </pre>
     *
     * <code>string dyn_ver = 4;</code>
     */
    public ByteString
            getDynVerBytes() {
        return ByteString.copyFromUtf8(dynVer_);
    }
    /**
     * <pre>
     * 动态版本
     * </pre>
     *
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
     * <pre>
     * 动态版本
     * </pre>
     *
     * <code>string dyn_ver = 4;</code>
     */
    private void clearDynVer() {

        // Takes the empty string from the default instance, so after clearing, writeTo skips field
        // 4.
        dynVer_ = getDefaultInstance().getDynVer();
    }
    /**
     * <pre>
     * 动态版本
     * </pre>
     *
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
     * A plain string as far as this class is concerned; no format is checked on set or parse.
     */
    private String sessiondata_;
    /**
     * <code>string sessiondata = 5;</code>
     */
    public String getSessiondata() {
        return sessiondata_;
    }
    /**
     * <code>string sessiondata = 5;</code>
     */
    public ByteString
            getSessiondataBytes() {
        return ByteString.copyFromUtf8(sessiondata_);
    }
    /**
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
     * <code>string sessiondata = 5;</code>
     */
    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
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

    public static final int APPINFO_FIELD_NUMBER = 6;
    private String appinfo_;
    /**
     * <code>string appinfo = 6;</code>
     */
    public String getAppinfo() {
        return appinfo_;
    }
    /**
     * <code>string appinfo = 6;</code>
     */
    public ByteString
            getAppinfoBytes() {
        // Copied on each call, like the other Bytes getters.
        return ByteString.copyFromUtf8(appinfo_);
    }
    /**
     * <code>string appinfo = 6;</code>
     */
    private void setAppinfo(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        appinfo_ = value;
    }
    /**
     * <code>string appinfo = 6;</code>
     */
    private void clearAppinfo() {

        appinfo_ = getDefaultInstance().getAppinfo();
    }
    /**
     * <code>string appinfo = 6;</code>
     */
    private void setAppinfoBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        appinfo_ = value.toStringUtf8();
    }

    public static final int SERVER_TIME_FIELD_NUMBER = 7;
    /**
     * A plain int32; a negative value is still written because it is non-zero, and it costs ten
     * bytes on the wire since int32 is sign-extended into a 64-bit varint.
     */
    private int serverTime_;
    /**
     * <pre>
     * 服务器时间
     * </pre>
     */
    public int getServerTime() {
        return serverTime_;
    }
    /**
     * <pre>
     * 服务器时间
     * </pre>
     */
    private void setServerTime(int value) {

        serverTime_ = value;
    }
    /**
     * <pre>
     * 服务器时间
     * </pre>
     */
    private void clearServerTime() {

        // 0 doubles as unset, so a server time of exactly 0 is never serialized and reads back as
        // 0 anyway.
        serverTime_ = 0;
    }

    public static final int EXT_FIELD_NUMBER = 8;
    private String ext_;
    /**
     * <code>string ext = 8;</code>
     */
    public String getExt() {
        return ext_;
    }
    /**
     * <code>string ext = 8;</code>
     */
    public ByteString
            getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }
    /**
     * <code>string ext = 8;</code>
     */
    private void setExt(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }
    /**
     * <code>string ext = 8;</code>
     */
    private void clearExt() {

        // Clearing returns the empty default, the same value a message parsed without field 8
        // holds.
        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <code>string ext = 8;</code>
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
        // Writes fields in ascending field-number order and skips each one still at its default,
        // which is how proto3 scalars mark absence; a message with every field at default writes
        // zero bytes.
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // errcode is compared with Errcode.SUCCESS's number, so that value is the one left off the
        // wire.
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
        if (!appinfo_.isEmpty()) {
            output.writeString(6, getAppinfo());
        }
        // Example: serverTime_ = 100 writes tag 56 followed by the one-byte varint 100, two bytes
        // in all.
        if (serverTime_ != 0) {
            output.writeInt32(7, serverTime_);
        }
        if (!ext_.isEmpty()) {
            output.writeString(8, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is the base class's cache, where -1 means not yet computed; the
        // cached total is returned on later calls, so fields must not change once a size has been
        // taken.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!context_.isEmpty()) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes: context
            // "abc" gives 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(1, getContext());
        }
        if (errcode_ != Errcode.SUCCESS.getNumber()) {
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
        if (!appinfo_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getAppinfo());
        }
        if (serverTime_ != 0) {
            // For serverTime_ = 100 this adds 1 tag byte plus 1 varint byte, 2 in all.
            size += CodedOutputStream.computeInt32Size(7, serverTime_);
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getExt());
        }
        // The tests in this method match writeTo one for one; if the two drift apart, the reported
        // size no longer equals the bytes actually written.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parse overload passes DEFAULT_INSTANCE to the base class helper, which uses it to
     * obtain a new mutable instance and then fills it through MERGE_FROM_STREAM.
     */
    public static QrScanRsp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrScanRsp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrScanRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrScanRsp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrScanRsp parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrScanRsp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static QrScanRsp parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static QrScanRsp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QrScanRsp parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrScanRsp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the empty default values; the cast is needed because toBuilder is declared
        // with the base builder type.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(QrScanRsp prototype) {
        // Copies the prototype's set fields into the new builder through the VISIT case with the
        // merge visitor, so only non-empty and non-zero values are taken over.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a working QrScanRsp in instance; each setter and clear first calls copyOnWrite so that
     * a message already returned by build() is never changed, then delegates to the private method
     * of the same name, which keeps its null and UTF-8 checks.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    QrScanRsp, Builder> implements
            QrScanRspOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.QrScanRsp.newBuilder()
        private Builder() {
            // Begins by referring to DEFAULT_INSTANCE; the first copyOnWrite replaces it with a
            // mutable copy, so the shared default itself is never modified.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string context = 1;</code>
         */
        public String getContext() {
            // Getters read instance directly without copying, since they change nothing.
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
            copyOnWrite();
            // The delegate throws NullPointerException for null, but only after copyOnWrite has
            // run, so the builder may already hold its own copy even though no value changed.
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
            // Throws for non-UTF-8 bytes and leaves the field as it was.
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <code>Errcode errcode = 2;</code>
         */
        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }
        /**
         * <code>Errcode errcode = 2;</code>
         */
        public Builder setErrcodeValue(int value) {
            copyOnWrite();
            // No range check: any int, including one Errcode has no constant for, is stored.
            instance.setErrcodeValue(value);
            return this;
        }
        /**
         * <code>Errcode errcode = 2;</code>
         */
        public Errcode getErrcode() {
            return instance.getErrcode();
        }
        /**
         * <code>Errcode errcode = 2;</code>
         */
        public Builder setErrcode(Errcode value) {
            copyOnWrite();
            instance.setErrcode(value);
            return this;
        }
        /**
         * <code>Errcode errcode = 2;</code>
         */
        public Builder clearErrcode() {
            copyOnWrite();
            instance.clearErrcode();
            return this;
        }

        /**
         * <code>string description = 3;</code>
         */
        public String getDescription() {
            return instance.getDescription();
        }
        /**
         * <code>string description = 3;</code>
         */
        public ByteString
        getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }
        /**
         * <code>string description = 3;</code>
         */
        public Builder setDescription(
                String value) {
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
                ByteString value) {
            copyOnWrite();
            instance.setDescriptionBytes(value);
            return this;
        }

        /**
         * <pre>
         * 动态版本
         * </pre>
         *
         * <code>string dyn_ver = 4;</code>
         */
        public String getDynVer() {
            return instance.getDynVer();
        }
        /**
         * <pre>
         * 动态版本
         * </pre>
         *
         * <code>string dyn_ver = 4;</code>
         */
        public ByteString
        getDynVerBytes() {
            return instance.getDynVerBytes();
        }
        /**
         * <pre>
         * 动态版本
         * </pre>
         *
         * <code>string dyn_ver = 4;</code>
         */
        public Builder setDynVer(
                String value) {
            copyOnWrite();
            instance.setDynVer(value);
            return this;
        }
        /**
         * <pre>
         * 动态版本
         * </pre>
         *
         * <code>string dyn_ver = 4;</code>
         */
        public Builder clearDynVer() {
            copyOnWrite();
            instance.clearDynVer();
            return this;
        }
        /**
         * <pre>
         * 动态版本
         * </pre>
         *
         * <code>string dyn_ver = 4;</code>
         */
        public Builder setDynVerBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynVerBytes(value);
            return this;
        }

        /**
         * <code>string sessiondata = 5;</code>
         */
        public String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * <code>string sessiondata = 5;</code>
         */
        public ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        /**
         * <code>string sessiondata = 5;</code>
         */
        public Builder setSessiondata(
                String value) {
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }
        /**
         * <code>string sessiondata = 5;</code>
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }
        /**
         * <code>string sessiondata = 5;</code>
         */
        public Builder setSessiondataBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <code>string appinfo = 6;</code>
         */
        public String getAppinfo() {
            return instance.getAppinfo();
        }
        /**
         * <code>string appinfo = 6;</code>
         */
        public ByteString
        getAppinfoBytes() {
            return instance.getAppinfoBytes();
        }
        /**
         * <code>string appinfo = 6;</code>
         */
        public Builder setAppinfo(
                String value) {
            copyOnWrite();
            instance.setAppinfo(value);
            return this;
        }
        /**
         * <code>string appinfo = 6;</code>
         */
        public Builder clearAppinfo() {
            copyOnWrite();
            instance.clearAppinfo();
            return this;
        }
        /**
         * <code>string appinfo = 6;</code>
         */
        public Builder setAppinfoBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAppinfoBytes(value);
            return this;
        }

        /**
         * <pre>
         * 服务器时间
         * </pre>
         */
        public int getServerTime() {
            return instance.getServerTime();
        }
        /**
         * <pre>
         * 服务器时间
         * </pre>
         */
        public Builder setServerTime(int value) {
            // Any int is accepted; setting 0 has the same effect on serialization as
            // clearServerTime.
            copyOnWrite();
            instance.setServerTime(value);
            return this;
        }
        /**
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
         * <code>string ext = 8;</code>
         */
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <code>string ext = 8;</code>
         */
        public ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <code>string ext = 8;</code>
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <code>string ext = 8;</code>
         */
        public Builder clearExt() {
            // Returns the field to the empty string so writeTo drops it.
            copyOnWrite();
            instance.clearExt();
            return this;
        }
        /**
         * <code>string ext = 8;</code>
         */
        public Builder setExtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }
    }
    /**
     * Serves the base class's requests by MethodToInvoke; any operation without a case reaches the
     * UnsupportedOperationException at the end. The fallthrough warning is suppressed because
     * MERGE_FROM_STREAM has no return and runs into the next case.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Used as the blank target for parsing and for copyOnWrite; the private
                // constructor gives it empty strings and zero ints.
                return new QrScanRsp();
            }
            case IS_INITIALIZED: {
                // A non-null result is read as initialized; no field here is required, so there is
                // nothing to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing to freeze: every field is a string or an int, with no lists or maps to
                // wrap.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                QrScanRsp other = (QrScanRsp) arg1;
                // For each field the visitor gets, on both sides, whether it is set (non-empty or
                // non-zero) and its value, and returns the value to keep; the merge visitor takes
                // other's value when set, so merging a message with context "a" into one holding
                // "b" leaves "a", while an empty other leaves "b".
                context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
                // errcode and serverTime count as set when they are non-zero.
                errcode_ = visitor.visitInt(errcode_ != 0, errcode_, other.errcode_ != 0, other.errcode_);
                description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
                dynVer_ = visitor.visitString(!dynVer_.isEmpty(), dynVer_, !other.dynVer_.isEmpty(), other.dynVer_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_, !other.sessiondata_.isEmpty(),
                        other.sessiondata_);
                appinfo_ = visitor.visitString(!appinfo_.isEmpty(), appinfo_, !other.appinfo_.isEmpty(), other.appinfo_);
                serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_, other.serverTime_ != 0, other.serverTime_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_, !other.ext_.isEmpty(), other.ext_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop; every other
                        // tag is the field number shifted left three bits, ORed with the wire
                        // type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags with no case are skipped and their data dropped rather than
                                // kept; skipField returns false on an end-group tag, which also
                                // stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8; if a tag appears twice, the later value
                                // overwrites the earlier one.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 16: {
                                // Tag 16 is field 2 as a varint, (2 << 3) | 0; the number is
                                // stored as it arrives, even when Errcode has no constant for it.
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
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                appinfo_ = s;
                                break;
                            }
                            case 56: {

                                // Tag 56 is field 7 as a varint, (7 << 3) | 0.
                                serverTime_ = input.readInt32();
                                break;
                            }
                            case 66: {
                                // Tag 66 is field 8 length-delimited, (8 << 3) | 2.
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped in RuntimeException because dynamicMethod declares no checked
                    // exceptions; the partly filled message is attached so the fields read before
                    // the error stay reachable.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain I/O failure is first turned into InvalidProtocolBufferException, so
                    // both error paths carry the same exception type inside the RuntimeException.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Also reached by falling through from MERGE_FROM_STREAM; the parsed values are in
            // this instance, not in the returned default.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // also sees a fully built parser, and the lock is only taken while it is still
                // null.
                if (PARSER == null) {    synchronized (QrScanRsp.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<QrScanRsp>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value that has no case above.
        throw new UnsupportedOperationException();
    }


    /**
     * Shared empty message: all six strings empty and both ints 0.
     */
    private static final QrScanRsp DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new QrScanRsp();
        // Frozen before any other code can see it; the MAKE_IMMUTABLE case does nothing for this
        // type, but makeImmutable is still the base class step for freezing.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QrScanRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Left null until the first GET_PARSER request creates it.
     */
    private static volatile Parser<QrScanRsp> PARSER;

    public static Parser<QrScanRsp> parser() {
        // getParserForType calls dynamicMethod with GET_PARSER, so the first call here also builds
        // PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
