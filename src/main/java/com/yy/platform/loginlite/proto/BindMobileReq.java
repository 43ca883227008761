/*
 * Holds a request message made of a ProtoHeader, eight string fields and a ProtoAntiCode, and
 * converts it to and from the protobuf wire format on top of the protobuf-lite runtime. Callers
 * fill it through Builder. Each Builder mutator first calls copyOnWrite and then forwards to the
 * matching private mutator on the wrapped message. writeTo and getSerializedSize walk the fields
 * in ascending field-number order, skip empty strings and null submessages, and getSerializedSize
 * caches its total. Parsing goes from the static parseFrom overloads into the runtime, which
 * reaches dynamicMethod to create an instance and fill it tag by tag, using a parser that is
 * created lazily once and then shared.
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
 * Protobuf type {@code com.yy.platform.loginlite.proto.BindMobileReq}
 */
public  final class BindMobileReq extends
        GeneratedMessageLite<BindMobileReq, BindMobileReq.Builder> implements
        BindMobileReqOrBuilder {
    /**
     * Every string field starts as "" rather than null, so writeTo, getSerializedSize and VISIT
     * can call isEmpty without null checks. "" is also the value that stands for "unset" on the
     * wire. The two message fields stay null to mean absent.
     */
    private BindMobileReq() {
        context_ = "";
        sessiondata_ = "";
        dynCode_ = "";
        user_ = "";
        mobile_ = "";
        smscode_ = "";
        otp_ = "";
        ext_ = "";
    }
    /**
     * Field 1 carries a length-delimited submessage, so its wire tag is 1 << 3 | 2 = 10, which is
     * the case matched in MERGE_FROM_STREAM.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * Null means the header was never set. hasPrheader tests exactly this, and writeTo and
     * getSerializedSize leave field 1 out while it is null.
     */
    private ProtoHeader prheader_;
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
     */
    @Override
    public boolean hasPrheader() {
        // Presence is tracked by reference, not by content. A header explicitly set to an empty
        // ProtoHeader still reports true and is still written, costing two bytes: tag 10 and a
        // length of 0.
        return prheader_ != null;
    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
     */
    @Override
    public ProtoHeader getPrheader() {
        // Never returns null: an unset header reads as the shared default ProtoHeader, so callers
        // can chain getters without checking hasPrheader first.
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
     */
    private void setPrheader(ProtoHeader value) {
        // Null is refused so that null keeps its single meaning of "unset"; removing the header
        // goes through clearPrheader instead.
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;

    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
     */
    private void setPrheader(
            ProtoHeader.Builder builderForValue) {
        // There is no null check on the builder itself; a null builderForValue fails with
        // NullPointerException when build() is called on it.
        prheader_ = builderForValue.build();

    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
     */
    private void mergePrheader(ProtoHeader value) {
        // If a non-default header is already present, the fields set in value are merged over it
        // through a ProtoHeader builder. Otherwise value replaces the field outright, because
        // merging into nothing or into the default would yield value's contents anyway.
        if (prheader_ != null &&
                prheader_ != ProtoHeader.getDefaultInstance()) {
            // buildPartial stores the merged header without the initialization check that build
            // performs.
            prheader_ =
                    ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
        } else {
            prheader_ = value;
        }

    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
     */
    private void clearPrheader() {
        // Resetting to null rather than to the default instance makes hasPrheader false again and
        // drops field 1 from the encoded output.
        prheader_ = null;

    }

    /**
     * Field 2 is a length-delimited string, so its wire tag is 2 << 3 | 2 = 18.
     */
    public static final int CONTEXT_FIELD_NUMBER = 2;
    /**
     * Never null after construction: the constructor seeds "" and every setter rejects null. An
     * empty value is the proto3 default and is not serialized.
     */
    private String context_;
    /**
     * <code>string context = 2;</code>
     */
    @Override
    public String getContext() {
        return context_;
    }
    /**
     * <code>string context = 2;</code>
     */
    @Override
    public ByteString
    getContextBytes() {
        // Encodes the String to UTF-8 again on every call, so each call pays for a conversion; for
        // "abc" the result holds 3 bytes.
        return ByteString.copyFromUtf8(context_);
    }
    /**
     * <code>string context = 2;</code>
     */
    private void setContext(
            String value) {
        // Null is refused to keep the non-null invariant that writeTo and getSerializedSize rely
        // on when they call isEmpty.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <code>string context = 2;</code>
     */
    private void clearContext() {

        // The default instance's context is the "" assigned in the constructor, so this returns
        // the field to its unset state and removes it from the output.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <code>string context = 2;</code>
     */
    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before conversion. As a result, a string
        // field never holds text that readStringRequireUtf8 would refuse when the message is
        // parsed back.
        checkByteStringIsUtf8(value);

        // The bytes are decoded once here, and only the String form is stored; the byte getters
        // re-encode from it.
        context_ = value.toStringUtf8();
    }

    /**
     * Wire tag for field 3: 3 << 3 | 2 = 26.
     */
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    /**
     * Follows the same rules as context_: never null, and "" means unset and is not written.
     */
    private String sessiondata_;
    /**
     * <code>string sessiondata = 3;</code>
     */
    @Override
    public String getSessiondata() {
        return sessiondata_;
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    @Override
    public ByteString
    getSessiondataBytes() {
        // Builds a new UTF-8 ByteString on each call rather than caching one.
        return ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    private void setSessiondata(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    private void clearSessiondata() {

        // Resets to the constructor's "", so field 3 drops out of writeTo.
        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    private void setSessiondataBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is rejected before the field changes, so the old value survives the failed
        // call.
        checkByteStringIsUtf8(value);

        sessiondata_ = value.toStringUtf8();
    }

    /**
     * Wire tag for field 4: 4 << 3 | 2 = 34.
     */
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    /**
     * Never null; "" means the field is absent from the encoding.
     */
    private String dynCode_;
    /**
     * <pre>
     * 动态验证码
     * </pre>
     *
     * <code>string dyn_code = 4;</code>
     */
    @Override
    public String getDynCode() {
        return dynCode_;
    }
    /**
     * <pre>
     * 动态验证码
     * </pre>
     *
     * <code>string dyn_code = 4;</code>
     */
    @Override
    public ByteString
    getDynCodeBytes() {
        return ByteString.copyFromUtf8(dynCode_);
    }
    /**
     * <pre>
     * 动态验证码
     * </pre>
     *
     * <code>string dyn_code = 4;</code>
     */
    private void setDynCode(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        dynCode_ = value;
    }
    /**
     * <pre>
     * 动态验证码
     * </pre>
     *
     * <code>string dyn_code = 4;</code>
     */
    private void clearDynCode() {

        dynCode_ = getDefaultInstance().getDynCode();
    }
    /**
     * <pre>
     * 动态验证码
     * </pre>
     *
     * <code>string dyn_code = 4;</code>
     */
    private void setDynCodeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects invalid UTF-8 before storing, for the same reason as setContextBytes.
        checkByteStringIsUtf8(value);

        dynCode_ = value.toStringUtf8();
    }

    /**
     * Wire tag for field 5: 5 << 3 | 2 = 42.
     */
    public static final int USER_FIELD_NUMBER = 5;
    /**
     * Never null; an empty value is skipped when writing.
     */
    private String user_;
    /**
     * <code>string user = 5;</code>
     */
    @Override
    public String getUser() {
        return user_;
    }
    /**
     * <code>string user = 5;</code>
     */
    @Override
    public ByteString
    getUserBytes() {
        return ByteString.copyFromUtf8(user_);
    }
    /**
     * <code>string user = 5;</code>
     */
    private void setUser(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        user_ = value;
    }
    /**
     * <code>string user = 5;</code>
     */
    private void clearUser() {

        user_ = getDefaultInstance().getUser();
    }
    /**
     * <code>string user = 5;</code>
     */
    private void setUserBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        user_ = value.toStringUtf8();
    }

    /**
     * Wire tag for field 6: 6 << 3 | 2 = 50.
     */
    public static final int MOBILE_FIELD_NUMBER = 6;
    /**
     * Never null; stored as given, with no format check on its content.
     */
    private String mobile_;
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 6;</code>
     */
    @Override
    public String getMobile() {
        return mobile_;
    }
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 6;</code>
     */
    @Override
    public ByteString
    getMobileBytes() {
        return ByteString.copyFromUtf8(mobile_);
    }
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 6;</code>
     */
    private void setMobile(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        mobile_ = value;
    }
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 6;</code>
     */
    private void clearMobile() {

        mobile_ = getDefaultInstance().getMobile();
    }
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 6;</code>
     */
    private void setMobileBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        mobile_ = value.toStringUtf8();
    }

    /**
     * Wire tag for field 7: 7 << 3 | 2 = 58.
     */
    public static final int SMSCODE_FIELD_NUMBER = 7;
    /**
     * Never null; "" means not sent.
     */
    private String smscode_;
    /**
     * <pre>
     * 短信验证码
     * </pre>
     *
     * <code>string smscode = 7;</code>
     */
    @Override
    public String getSmscode() {
        return smscode_;
    }
    /**
     * <pre>
     * 短信验证码
     * </pre>
     *
     * <code>string smscode = 7;</code>
     */
    @Override
    public ByteString
    getSmscodeBytes() {
        return ByteString.copyFromUtf8(smscode_);
    }
    /**
     * <pre>
     * 短信验证码
     * </pre>
     *
     * <code>string smscode = 7;</code>
     */
    private void setSmscode(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        smscode_ = value;
    }
    /**
     * <pre>
     * 短信验证码
     * </pre>
     *
     * <code>string smscode = 7;</code>
     */
    private void clearSmscode() {

        smscode_ = getDefaultInstance().getSmscode();
    }
    /**
     * <pre>
     * 短信验证码
     * </pre>
     *
     * <code>string smscode = 7;</code>
     */
    private void setSmscodeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        smscode_ = value.toStringUtf8();
    }

    /**
     * Wire tag for field 8: 8 << 3 | 2 = 66.
     */
    public static final int OTP_FIELD_NUMBER = 8;
    /**
     * Never null; "" means not sent.
     */
    private String otp_;
    /**
     * <pre>
     * otp校验码
     * </pre>
     *
     * <code>string otp = 8;</code>
     */
    @Override
    public String getOtp() {
        return otp_;
    }
    /**
     * <pre>
     * otp校验码
     * </pre>
     *
     * <code>string otp = 8;</code>
     */
    @Override
    public ByteString
    getOtpBytes() {
        return ByteString.copyFromUtf8(otp_);
    }
    /**
     * <pre>
     * otp校验码
     * </pre>
     *
     * <code>string otp = 8;</code>
     */
    private void setOtp(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        otp_ = value;
    }
    /**
     * <pre>
     * otp校验码
     * </pre>
     *
     * <code>string otp = 8;</code>
     */
    private void clearOtp() {

        otp_ = getDefaultInstance().getOtp();
    }
    /**
     * <pre>
     * otp校验码
     * </pre>
     *
     * <code>string otp = 8;</code>
     */
    private void setOtpBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        otp_ = value.toStringUtf8();
    }

    /**
     * Field 9 is a submessage, so its wire tag is 9 << 3 | 2 = 74.
     */
    public static final int ANTICODE_FIELD_NUMBER = 9;
    /**
     * As with prheader_, null means absent. hasAnticode and both serializers test the reference,
     * not the content.
     */
    private ProtoAntiCode anticode_;
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
     */
    @Override
    public boolean hasAnticode() {
        return anticode_ != null;
    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
     */
    @Override
    public ProtoAntiCode getAnticode() {
        // Never returns null; an unset value reads as the shared default ProtoAntiCode.
        return anticode_ == null ? ProtoAntiCode.getDefaultInstance() : anticode_;
    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
     */
    private void setAnticode(ProtoAntiCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        anticode_ = value;

    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
     */
    private void setAnticode(
            ProtoAntiCode.Builder builderForValue) {
        anticode_ = builderForValue.build();

    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
     */
    private void mergeAnticode(ProtoAntiCode value) {
        // Uses the same rule as mergePrheader. Fields are merged into an existing non-default
        // value; otherwise value replaces the field directly.
        if (anticode_ != null &&
                anticode_ != ProtoAntiCode.getDefaultInstance()) {
            anticode_ =
                    ProtoAntiCode.newBuilder(anticode_).mergeFrom(value).buildPartial();
        } else {
            anticode_ = value;
        }

    }
    /**
     * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
     */
    private void clearAnticode() {
        // Null clears presence, so field 9 is no longer written.
        anticode_ = null;

    }

    /**
     * Field 10 is a string, so its wire tag is 10 << 3 | 2 = 82, the highest tag this message
     * reads.
     */
    public static final int EXT_FIELD_NUMBER = 10;
    /**
     * Never null; "" means unset.
     */
    private String ext_;
    /**
     * <code>string ext = 10;</code>
     */
    @Override
    public String getExt() {
        return ext_;
    }
    /**
     * <code>string ext = 10;</code>
     */
    @Override
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }
    /**
     * <code>string ext = 10;</code>
     */
    private void setExt(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }
    /**
     * <code>string ext = 10;</code>
     */
    private void clearExt() {

        // Resets to the constructor's "".
        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <code>string ext = 10;</code>
     */
    private void setExtBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects invalid UTF-8 before the field is touched.
        checkByteStringIsUtf8(value);

        ext_ = value.toStringUtf8();
    }

    /**
     * Writes fields in ascending field-number order, and only those that differ from the proto3
     * default (null for messages, "" for strings). A freshly constructed message therefore writes
     * zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // writeMessage emits tag 10, then the header's length as a varint, then the header's own
        // bytes.
        if (prheader_ != null) {
            output.writeMessage(1, getPrheader());
        }
        // isEmpty cannot throw here because context_ is never null.
        if (!context_.isEmpty()) {
            output.writeString(2, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            output.writeString(3, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            output.writeString(4, getDynCode());
        }
        if (!user_.isEmpty()) {
            output.writeString(5, getUser());
        }
        if (!mobile_.isEmpty()) {
            output.writeString(6, getMobile());
        }
        if (!smscode_.isEmpty()) {
            output.writeString(7, getSmscode());
        }
        if (!otp_.isEmpty()) {
            output.writeString(8, getOtp());
        }
        // The anti-code is written between otp and ext so the output stays in field-number order.
        if (anticode_ != null) {
            output.writeMessage(9, getAnticode());
        }
        if (!ext_.isEmpty()) {
            output.writeString(10, getExt());
        }
    }

    /**
     * Must test the same fields under the same conditions as writeTo. Any field added to one and
     * not the other would make the reported size disagree with the bytes actually written.
     */
    @Override
    public int getSerializedSize() {
        // cached size, -1 until first computed
        int size = memoizedSerializedSize;
        // A value other than -1 is returned as is, without looking at the fields again.
        if (size != -1) return size;

        // Example: with only context set to "abc", the total is 1 byte for tag 18, 1 byte for
        // length 3 and 3 bytes of text, so 5.
        size = 0;
        if (prheader_ != null) {
            // computeMessageSize counts the tag, the varint length and the header's own size; an
            // empty header adds 2.
            size += CodedOutputStream.computeMessageSize(1, getPrheader());
        }
        if (!context_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDynCode());
        }
        if (!user_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getUser());
        }
        if (!mobile_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getMobile());
        }
        if (!smscode_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getSmscode());
        }
        if (!otp_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getOtp());
        }
        if (anticode_ != null) {
            size += CodedOutputStream.computeMessageSize(9, getAnticode());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, getExt());
        }
        // Cached so that later calls, including those made while writing, skip the recomputation.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each overload hands DEFAULT_INSTANCE to the runtime helper with the same arguments, which
     * parses into a new instance; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static BindMobileReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * This message declares no extensions. The registry is only passed on to the nested
     * readMessage calls for prheader and anticode.
     */
    public static BindMobileReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The array must hold exactly one encoded message; bytes with unknown tags are skipped, not
     * kept.
     */
    public static BindMobileReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BindMobileReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message, with no length prefix expected.
     */
    public static BindMobileReq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BindMobileReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message and reads only that many bytes, so several
     * messages can follow one another in a single stream.
     */
    public static BindMobileReq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BindMobileReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from a stream whose limits the caller has already set.
     */
    public static BindMobileReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BindMobileReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance's builder, so every field begins at "" or null.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The prototype's non-default fields are merged over the defaults of a fresh builder.
     */
    public static Builder newBuilder(BindMobileReq prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code com.yy.platform.loginlite.proto.BindMobileReq}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    BindMobileReq, Builder> implements
            BindMobileReqOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.BindMobileReq.newBuilder()
        private Builder() {
            // The runtime builder receives DEFAULT_INSTANCE as its prototype. The message it edits
            // is the instance field that every getter and setter below casts and uses.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
         */
        @Override
        public boolean hasPrheader() {
            // Getters read straight from the message being edited.
            return ((BindMobileReq) instance).hasPrheader();
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
         */
        @Override
        public ProtoHeader getPrheader() {
            return ((BindMobileReq) instance).getPrheader();
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
         */
        public Builder setPrheader(ProtoHeader value) {
            // copyOnWrite runs before every change so that a message already returned by build()
            // is not altered by later calls on this builder.
            copyOnWrite();
            ((BindMobileReq) instance).setPrheader(value);
            // Returns the builder so calls can be chained.
            return this;
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
         */
        public Builder setPrheader(
                ProtoHeader.Builder builderForValue) {
            // The sub-builder is built at this point, so later changes to it are not seen here
            // unless this setter is called again.
            copyOnWrite();
            ((BindMobileReq) instance).setPrheader(builderForValue);
            return this;
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
         */
        public Builder mergePrheader(ProtoHeader value) {
            // Merges only over a non-default header; otherwise value replaces it, as in the
            // private mergePrheader.
            copyOnWrite();
            ((BindMobileReq) instance).mergePrheader(value);
            return this;
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoHeader prheader = 1;</code>
         */
        public Builder clearPrheader() {
            // After this, hasPrheader on the builder reports false.
            copyOnWrite();
            ((BindMobileReq) instance).clearPrheader();
            return this;
        }

        /**
         * <code>string context = 2;</code>
         */
        @Override
        public String getContext() {
            return ((BindMobileReq) instance).getContext();
        }
        /**
         * <code>string context = 2;</code>
         */
        @Override
        public ByteString
        getContextBytes() {
            // Encodes the current value on each call.
            return ((BindMobileReq) instance).getContextBytes();
        }
        /**
         * <code>string context = 2;</code>
         */
        public Builder setContext(
                String value) {
            // A null value fails with NullPointerException after copyOnWrite has run, and leaves
            // the field unchanged.
            copyOnWrite();
            ((BindMobileReq) instance).setContext(value);
            return this;
        }
        /**
         * <code>string context = 2;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            ((BindMobileReq) instance).clearContext();
            return this;
        }
        /**
         * <code>string context = 2;</code>
         */
        public Builder setContextBytes(
                ByteString value) {
            // The UTF-8 check runs inside the private setter, after copyOnWrite. Invalid bytes
            // therefore throw while the field keeps its previous value.
            copyOnWrite();
            ((BindMobileReq) instance).setContextBytes(value);
            return this;
        }

        /**
         * <code>string sessiondata = 3;</code>
         */
        @Override
        public String getSessiondata() {
            return ((BindMobileReq) instance).getSessiondata();
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        @Override
        public ByteString
        getSessiondataBytes() {
            return ((BindMobileReq) instance).getSessiondataBytes();
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        public Builder setSessiondata(
                String value) {
            copyOnWrite();
            ((BindMobileReq) instance).setSessiondata(value);
            return this;
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            ((BindMobileReq) instance).clearSessiondata();
            return this;
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        public Builder setSessiondataBytes(
                ByteString value) {
            copyOnWrite();
            ((BindMobileReq) instance).setSessiondataBytes(value);
            return this;
        }

        /**
         * <pre>
         * 动态验证码
         * </pre>
         *
         * <code>string dyn_code = 4;</code>
         */
        @Override
        public String getDynCode() {
            return ((BindMobileReq) instance).getDynCode();
        }
        /**
         * <pre>
         * 动态验证码
         * </pre>
         *
         * <code>string dyn_code = 4;</code>
         */
        @Override
        public ByteString
        getDynCodeBytes() {
            return ((BindMobileReq) instance).getDynCodeBytes();
        }
        /**
         * <pre>
         * 动态验证码
         * </pre>
         *
         * <code>string dyn_code = 4;</code>
         */
        public Builder setDynCode(
                String value) {
            // Delegates to the private setter, which refuses null.
            copyOnWrite();
            ((BindMobileReq) instance).setDynCode(value);
            return this;
        }
        /**
         * <pre>
         * 动态验证码
         * </pre>
         *
         * <code>string dyn_code = 4;</code>
         */
        public Builder clearDynCode() {
            copyOnWrite();
            ((BindMobileReq) instance).clearDynCode();
            return this;
        }
        /**
         * <pre>
         * 动态验证码
         * </pre>
         *
         * <code>string dyn_code = 4;</code>
         */
        public Builder setDynCodeBytes(
                ByteString value) {
            // Invalid UTF-8 throws and leaves dyn_code as it was.
            copyOnWrite();
            ((BindMobileReq) instance).setDynCodeBytes(value);
            return this;
        }

        /**
         * <code>string user = 5;</code>
         */
        @Override
        public String getUser() {
            return ((BindMobileReq) instance).getUser();
        }
        /**
         * <code>string user = 5;</code>
         */
        @Override
        public ByteString
        getUserBytes() {
            return ((BindMobileReq) instance).getUserBytes();
        }
        /**
         * <code>string user = 5;</code>
         */
        public Builder setUser(
                String value) {
            // Same null rule as the other string setters.
            copyOnWrite();
            ((BindMobileReq) instance).setUser(value);
            return this;
        }
        /**
         * <code>string user = 5;</code>
         */
        public Builder clearUser() {
            copyOnWrite();
            ((BindMobileReq) instance).clearUser();
            return this;
        }
        /**
         * <code>string user = 5;</code>
         */
        public Builder setUserBytes(
                ByteString value) {
            copyOnWrite();
            ((BindMobileReq) instance).setUserBytes(value);
            return this;
        }

        /**
         * <pre>
         * 手机号
         * </pre>
         *
         * <code>string mobile = 6;</code>
         */
        @Override
        public String getMobile() {
            return ((BindMobileReq) instance).getMobile();
        }
        /**
         * <pre>
         * 手机号
         * </pre>
         *
         * <code>string mobile = 6;</code>
         */
        @Override
        public ByteString
        getMobileBytes() {
            return ((BindMobileReq) instance).getMobileBytes();
        }
        /**
         * <pre>
         * 手机号
         * </pre>
         *
         * <code>string mobile = 6;</code>
         */
        public Builder setMobile(
                String value) {
            // The value is stored as given; no format check is made on mobile.
            copyOnWrite();
            ((BindMobileReq) instance).setMobile(value);
            return this;
        }
        /**
         * <pre>
         * 手机号
         * </pre>
         *
         * <code>string mobile = 6;</code>
         */
        public Builder clearMobile() {
            copyOnWrite();
            ((BindMobileReq) instance).clearMobile();
            return this;
        }
        /**
         * <pre>
         * 手机号
         * </pre>
         *
         * <code>string mobile = 6;</code>
         */
        public Builder setMobileBytes(
                ByteString value) {
            // Invalid UTF-8 throws before mobile changes.
            copyOnWrite();
            ((BindMobileReq) instance).setMobileBytes(value);
            return this;
        }

        /**
         * <pre>
         * 短信验证码
         * </pre>
         *
         * <code>string smscode = 7;</code>
         */
        @Override
        public String getSmscode() {
            return ((BindMobileReq) instance).getSmscode();
        }
        /**
         * <pre>
         * 短信验证码
         * </pre>
         *
         * <code>string smscode = 7;</code>
         */
        @Override
        public ByteString
        getSmscodeBytes() {
            return ((BindMobileReq) instance).getSmscodeBytes();
        }
        /**
         * <pre>
         * 短信验证码
         * </pre>
         *
         * <code>string smscode = 7;</code>
         */
        public Builder setSmscode(
                String value) {
            // Null is refused by the private setter.
            copyOnWrite();
            ((BindMobileReq) instance).setSmscode(value);
            return this;
        }
        /**
         * <pre>
         * 短信验证码
         * </pre>
         *
         * <code>string smscode = 7;</code>
         */
        public Builder clearSmscode() {
            copyOnWrite();
            ((BindMobileReq) instance).clearSmscode();
            return this;
        }
        /**
         * <pre>
         * 短信验证码
         * </pre>
         *
         * <code>string smscode = 7;</code>
         */
        public Builder setSmscodeBytes(
                ByteString value) {
            copyOnWrite();
            ((BindMobileReq) instance).setSmscodeBytes(value);
            return this;
        }

        /**
         * <pre>
         * otp校验码
         * </pre>
         *
         * <code>string otp = 8;</code>
         */
        @Override
        public String getOtp() {
            return ((BindMobileReq) instance).getOtp();
        }
        /**
         * <pre>
         * otp校验码
         * </pre>
         *
         * <code>string otp = 8;</code>
         */
        @Override
        public ByteString
        getOtpBytes() {
            return ((BindMobileReq) instance).getOtpBytes();
        }
        /**
         * <pre>
         * otp校验码
         * </pre>
         *
         * <code>string otp = 8;</code>
         */
        public Builder setOtp(
                String value) {
            // Null is refused by the private setter.
            copyOnWrite();
            ((BindMobileReq) instance).setOtp(value);
            return this;
        }
        /**
         * <pre>
         * otp校验码
         * </pre>
         *
         * <code>string otp = 8;</code>
         */
        public Builder clearOtp() {
            copyOnWrite();
            ((BindMobileReq) instance).clearOtp();
            return this;
        }
        /**
         * <pre>
         * otp校验码
         * </pre>
         *
         * <code>string otp = 8;</code>
         */
        public Builder setOtpBytes(
                ByteString value) {
            copyOnWrite();
            ((BindMobileReq) instance).setOtpBytes(value);
            return this;
        }

        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
         */
        @Override
        public boolean hasAnticode() {
            return ((BindMobileReq) instance).hasAnticode();
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
         */
        @Override
        public ProtoAntiCode getAnticode() {
            return ((BindMobileReq) instance).getAnticode();
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
         */
        public Builder setAnticode(ProtoAntiCode value) {
            // Null is refused, so presence can only be removed through clearAnticode.
            copyOnWrite();
            ((BindMobileReq) instance).setAnticode(value);
            return this;
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
         */
        public Builder setAnticode(
                ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            ((BindMobileReq) instance).setAnticode(builderForValue);
            return this;
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
         */
        public Builder mergeAnticode(ProtoAntiCode value) {
            // Merges into an existing non-default anti-code, or replaces it otherwise.
            copyOnWrite();
            ((BindMobileReq) instance).mergeAnticode(value);
            return this;
        }
        /**
         * <code>.com.yy.platform.loginlite.proto.ProtoAntiCode anticode = 9;</code>
         */
        public Builder clearAnticode() {
            // After this, hasAnticode reports false and field 9 is not written.
            copyOnWrite();
            ((BindMobileReq) instance).clearAnticode();
            return this;
        }

        /**
         * <code>string ext = 10;</code>
         */
        @Override
        public String getExt() {
            return ((BindMobileReq) instance).getExt();
        }
        /**
         * <code>string ext = 10;</code>
         */
        @Override
        public ByteString
        getExtBytes() {
            return ((BindMobileReq) instance).getExtBytes();
        }
        /**
         * <code>string ext = 10;</code>
         */
        public Builder setExt(
                String value) {
            // Null is refused by the private setter.
            copyOnWrite();
            ((BindMobileReq) instance).setExt(value);
            return this;
        }
        /**
         * <code>string ext = 10;</code>
         */
        public Builder clearExt() {
            copyOnWrite();
            ((BindMobileReq) instance).clearExt();
            return this;
        }
        /**
         * <code>string ext = 10;</code>
         */
        public Builder setExtBytes(
                ByteString value) {
            // Invalid UTF-8 throws before ext changes.
            copyOnWrite();
            ((BindMobileReq) instance).setExtBytes(value);
            return this;
        }

    }
    /**
     * Single entry point through which the protobuf-lite runtime asks for work specific to this
     * type. Each case returns what the runtime expects for that MethodToInvoke, and any other
     * value ends in UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Gives a new mutable message with every string "" and both submessages null, used
                // as a parse target and as a builder's working copy.
                return new BindMobileReq();
            }
            case IS_INITIALIZED: {
                // Returns a non-null object without inspecting any field; nothing here is checked
                // for presence.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There is nothing to freeze: the message has no list or map fields.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor and arg1 the message paired with this one. The has-flags
                // passed for strings are the isEmpty tests, so "" counts as absent.
                Visitor visitor = (Visitor) arg0;
                BindMobileReq other = (BindMobileReq) arg1;
                // Either header may be null; the visitor decides how the pair combines.
                prheader_= (ProtoHeader) visitor.visitMessage(prheader_, other.prheader_);
                // With a merging visitor, a non-empty other.context_ replaces context_, while an
                // empty one leaves it untouched.
                context_ = visitor.visitString(
                        !context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                sessiondata_ = visitor.visitString(
                        !sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                dynCode_ = visitor.visitString(
                        !dynCode_.isEmpty(), dynCode_,
                        !other.dynCode_.isEmpty(), other.dynCode_);
                user_ = visitor.visitString(
                        !user_.isEmpty(), user_,
                        !other.user_.isEmpty(), other.user_);
                mobile_ = visitor.visitString(
                        !mobile_.isEmpty(), mobile_,
                        !other.mobile_.isEmpty(), other.mobile_);
                smscode_ = visitor.visitString(
                        !smscode_.isEmpty(), smscode_,
                        !other.smscode_.isEmpty(), other.smscode_);
                otp_ = visitor.visitString(
                        !otp_.isEmpty(), otp_,
                        !other.otp_.isEmpty(), other.otp_);
                // Anti-codes are combined the same way as the headers.
                anticode_= (ProtoAntiCode) visitor.visitMessage(anticode_, other.anticode_);
                ext_ = visitor.visitString(
                        !ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                MergeFromVisitor inst = MergeFromVisitor.INSTANCE;

                // Returns this message, now holding the visited result.
                return this;
            }
            case MERGE_FROM_STREAM: {
                // arg0 carries the input to read and arg1 the extension registry.
                CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // Loops until the input ends or a group end stops the skip; fields may arrive
                    // in any order and may repeat.
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown field numbers or wire types are skipped and not stored.
                                // skipField returns false on an end-group tag, which also ends the
                                // loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2, the header.
                            case 10: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                // If the header already appeared earlier in the stream, its old
                                // value is captured so the new occurrence merges into it instead
                                // of replacing it. For example, a first occurrence setting one
                                // header field and a second setting another leave both set.
                                if (prheader_ != null) {
                                    subBuilder = prheader_.toBuilder();
                                }
                                prheader_ = input.readMessage(
                                        ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    // buildPartial keeps the merged header without an
                                    // initialization check.
                                    prheader_ = (ProtoHeader) subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 18 is context. A repeated occurrence overwrites the earlier one,
                            // so the last value wins, and readStringRequireUtf8 fails the parse on
                            // invalid UTF-8.
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            // Tag 26 is sessiondata; the last occurrence wins.
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            // Tag 34 is dyn_code; the last occurrence wins.
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                dynCode_ = s;
                                break;
                            }
                            // Tag 42 is user; the last occurrence wins.
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                user_ = s;
                                break;
                            }
                            // Tag 50 is mobile; the last occurrence wins.
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                mobile_ = s;
                                break;
                            }
                            // Tag 58 is smscode; the last occurrence wins.
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                smscode_ = s;
                                break;
                            }
                            // Tag 66 is otp; the last occurrence wins.
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                otp_ = s;
                                break;
                            }
                            // Tag 74 is anticode, merged across repeated occurrences just like the
                            // header.
                            case 74: {
                                ProtoAntiCode.Builder subBuilder = null;
                                if (anticode_ != null) {
                                    subBuilder = anticode_.toBuilder();
                                }
                                anticode_ = input.readMessage(
                                        ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(anticode_);
                                    anticode_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 82 is ext; the last occurrence wins.
                            case 82: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors are wrapped in RuntimeException to fit dynamicMethod's
                    // signature. The partly filled message is attached so whoever catches it can
                    // still reach the fields read before the failure.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O errors are first turned into InvalidProtocolBufferException, so
                    // callers unwrap only one exception type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // After a successful parse, control falls through from MERGE_FROM_STREAM into this
            // case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the outer test keeps later calls lock-free, and the
                // inner test stops two threads that both saw null from each creating a parser.
                // PARSER being volatile makes the finished parser visible to every thread.
                if (PARSER == null) {    synchronized (BindMobileReq.class) {
                    if (PARSER == null) {
                        // The parser builds each result from DEFAULT_INSTANCE, so parsing always
                        // starts from empty fields.
                        PARSER = new DefaultInstanceBasedParser<BindMobileReq>(DEFAULT_INSTANCE);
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
     * Shared empty message. The clear methods read their reset values from it, and the parse
     * helpers and builders start from it.
     */
    private static final BindMobileReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new BindMobileReq();
        // Made immutable inside the static initializer, before other code can reach it, so every
        // reader sees only "" and null.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the same shared object on every call; its strings are "" and its submessages null.
     */
    public static BindMobileReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request creates it.
     */
    private static volatile Parser<BindMobileReq> PARSER;

    public static Parser<BindMobileReq> parser() {
        // Asks DEFAULT_INSTANCE for its parser, which goes through the GET_PARSER case and
        // therefore shares the one lazily created object.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
