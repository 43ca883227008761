/*
 * Defines a protocol-buffers lite message with two nested-message fields (numbers 1 and 2) and
 * seven string fields (numbers 3 to 9), plus its Builder. Callers change values only through
 * Builder, whose public setters call copyOnWrite and then the message's private setters, so the
 * message type itself offers read access only. Bytes come in through the static parseFrom
 * overloads, which hand DEFAULT_INSTANCE to the base class and end up in the MERGE_FROM_STREAM
 * loop of dynamicMethod. Bytes go out through writeTo, sized by the memoized getSerializedSize;
 * both skip absent messages (null) and absent strings (empty). The immutable DEFAULT_INSTANCE and
 * the lazily built PARSER are static state shared by all instances.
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
 * <pre>
 *  确认qrcode消息
 * </pre>
 *
 * Protobuf type {@code QrConfirmReq}
 */
public  final class QrConfirmReq extends
        GeneratedMessageLite<QrConfirmReq, QrConfirmReq.Builder> implements
        QrConfirmReqOrBuilder {
    /**
     * Starts every field absent: the messages are null so hasPrheader and hasPranticode report
     * false, and the strings are empty so no string getter returns null. DEFAULT_INSTANCE and
     * every NEW_MUTABLE_INSTANCE request are built here, and the string clear methods copy these
     * empty values back.
     */
    private QrConfirmReq() {
        prheader_ = null;
        pranticode_ = null;
        context_ = "";
        sessiondata_ = "";
        dynCode_ = "";
        user_ = "";
        otp_ = "";
        qrcodeId_ = "";
        ext_ = "";
    }
    /**
     * The wire tag is the field number shifted left three bits plus wire type 2 for
     * length-delimited data: (1 << 3) | 2 = 10, the value MERGE_FROM_STREAM matches for this
     * field.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * Null means absent. Presence is tracked apart from content, so a header equal to
     * ProtoHeader.getDefaultInstance() still counts as set.
     */
    private ProtoHeader prheader_;
    /**
     * <pre>
     *公共消息头
     * </pre>
     *
     * <code>.ProtoHeader prheader = 1;</code>
     */
    public ProtoHeader getPrheader() {
        // Never returns null; an absent header reads as the shared empty default, so use
        // hasPrheader when absence matters.
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * <pre>
     *公共消息头
     * </pre>
     *
     * <code>.ProtoHeader prheader = 1;</code>
     */
    public boolean hasPrheader() {
        // Presence is only a null check, and writeTo uses the same test, so field 1 is written
        // whenever this is true, even for a header with nothing set.
        return prheader_ != null;
    }
    /**
     * Private, so only Builder reaches it, after copyOnWrite. A null argument throws instead of
     * clearing; clearPrheader is the way to drop the field.
     */
    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;
    }
    private void setPrheader(
            ProtoHeader.Builder builderForValue) {
        // Stores the message build() returns at this moment; a null builder fails with
        // NullPointerException on the build call.
        prheader_ = builderForValue.build();
    }
    /**
     * When a non-default header is already present, the fields set in value are merged over a copy
     * of it and buildPartial yields the result; otherwise value is stored as given. Example:
     * existing null with value H gives prheader_ == H; existing A with one field set and value B
     * with another gives a new header carrying both.
     */
    private void mergePrheader(ProtoHeader value) {
        if (prheader_ != null &&
                prheader_ != ProtoHeader.getDefaultInstance()) {
            prheader_ =
                    ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
        } else {
            prheader_ = value;
        }
    }
    /**
     * <pre>
     *公共消息头
     * </pre>
     *
     * <code>.ProtoHeader prheader = 1;</code>
     */
    private void clearPrheader() {  prheader_ = null;
    }

    /**
     * Tag is (2 << 3) | 2 = 18, the case MERGE_FROM_STREAM uses for this length-delimited field.
     */
    public static final int PRANTICODE_FIELD_NUMBER = 2;
    /**
     * Null means absent, the same convention as prheader_.
     */
    private ProtoAntiCode pranticode_;
    /**
     * <pre>
     *防刷
     * </pre>
     *
     * <code>.ProtoAntiCode pranticode = 2;</code>
     */
    public ProtoAntiCode getPranticode() {
        // Falls back to the shared default ProtoAntiCode when absent, so callers never see null.
        return pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : pranticode_;
    }
    /**
     * <pre>
     *防刷
     * </pre>
     *
     * <code>.ProtoAntiCode pranticode = 2;</code>
     */
    public boolean hasPranticode() {
        // True for any stored value, including an empty ProtoAntiCode; writeTo applies the same
        // null test.
        return pranticode_ != null;
    }
    /**
     * Rejects null with NullPointerException; removing the field goes through clearPranticode.
     */
    private void setPranticode(ProtoAntiCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pranticode_ = value;
    }
    private void setPranticode(
            ProtoAntiCode.Builder builderForValue) {
        // Snapshot taken by build() at call time.
        pranticode_ = builderForValue.build();
    }
    /**
     * Same rule as mergePrheader: merge into a present non-default value, otherwise replace
     * outright.
     */
    private void mergePranticode(ProtoAntiCode value) {
        if (pranticode_ != null &&
                pranticode_ != ProtoAntiCode.getDefaultInstance()) {
            pranticode_ =
                    ProtoAntiCode.newBuilder(pranticode_).mergeFrom(value).buildPartial();
        } else {
            pranticode_ = value;
        }
    }
    /**
     * <pre>
     *防刷
     * </pre>
     *
     * <code>.ProtoAntiCode pranticode = 2;</code>
     */
    private void clearPranticode() {  pranticode_ = null;
    }

    /**
     * Tag is (3 << 3) | 2 = 26.
     */
    public static final int CONTEXT_FIELD_NUMBER = 3;
    /**
     * Kept non-null by the constructor, the null checks in both setters and the stream parser; the
     * empty string stands for unset.
     */
    private String context_;
    /**
     * <pre>
     *请求携带内容
     * </pre>
     *
     * <code>string context = 3;</code>
     */
    public String getContext() {
        return context_;
    }
    /**
     * <pre>
     *请求携带内容
     * </pre>
     *
     * <code>string context = 3;</code>
     */
    public com.google.protobuf.ByteString
    getContextBytes() {
        // Encodes a new ByteString on every call, and its length can exceed the character count:
        // "é" is one char but two UTF-8 bytes.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }
    /**
     * <pre>
     *请求携带内容
     * </pre>
     *
     * <code>string context = 3;</code>
     */
    private void setContext(
            String value) {
        // Null is refused rather than treated as clear, which keeps the non-null invariant that
        // writeTo and getSerializedSize depend on when they call isEmpty.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <pre>
     *请求携带内容
     * </pre>
     *
     * <code>string context = 3;</code>
     */
    private void clearContext() {

        // The default instance holds the empty string from the constructor, and empty strings are
        // never serialized, so after this the field cannot be told apart from one never set.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <pre>
     *请求携带内容
     * </pre>
     *
     * <code>string context = 3;</code>
     */
    private void setContextBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Validates before decoding, so bytes that are not valid UTF-8 are refused here rather
        // than decoded into the field.
        checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();
    }

    /**
     * Tag is (4 << 3) | 2 = 34.
     */
    public static final int SESSIONDATA_FIELD_NUMBER = 4;
    /**
     * Non-null; empty means unset and is left out of the output.
     */
    private String sessiondata_;
    /**
     * <pre>
     * 会话
     * </pre>
     *
     * <code>string sessiondata = 4;</code>
     */
    public String getSessiondata() {
        return sessiondata_;
    }
    /**
     * <pre>
     * 会话
     * </pre>
     *
     * <code>string sessiondata = 4;</code>
     */
    public com.google.protobuf.ByteString
    getSessiondataBytes() {
        // Re-encodes the stored String on each call; no byte form is kept.
        return com.google.protobuf.ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * <pre>
     * 会话
     * </pre>
     *
     * <code>string sessiondata = 4;</code>
     */
    private void setSessiondata(
            String value) {
        // Refusing null keeps sessiondata_ safe for the isEmpty calls in writeTo and
        // getSerializedSize.
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }
    /**
     * <pre>
     * 会话
     * </pre>
     *
     * <code>string sessiondata = 4;</code>
     */
    private void clearSessiondata() {

        // Resets to the empty value of the default instance, the same state as a field never set.
        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * <pre>
     * 会话
     * </pre>
     *
     * <code>string sessiondata = 4;</code>
     */
    private void setSessiondataBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The UTF-8 check runs first, so invalid bytes never reach sessiondata_.
        checkByteStringIsUtf8(value);

        sessiondata_ = value.toStringUtf8();
    }

    /**
     * Tag is (5 << 3) | 2 = 42.
     */
    public static final int DYN_CODE_FIELD_NUMBER = 5;
    /**
     * Stored as a String; the byte form is derived on demand by getDynCodeBytes.
     */
    private String dynCode_;
    /**
     * <pre>
     *动态校验码
     * </pre>
     *
     * <code>string dyn_code = 5;</code>
     */
    public String getDynCode() {
        return dynCode_;
    }
    /**
     * <pre>
     *动态校验码
     * </pre>
     *
     * <code>string dyn_code = 5;</code>
     */
    public com.google.protobuf.ByteString
    getDynCodeBytes() {
        // Fresh UTF-8 encoding per call.
        return com.google.protobuf.ByteString.copyFromUtf8(dynCode_);
    }
    /**
     * <pre>
     *动态校验码
     * </pre>
     *
     * <code>string dyn_code = 5;</code>
     */
    private void setDynCode(
            String value) {
        // Null is rejected; use clearDynCode to reset.
        if (value == null) {
            throw new NullPointerException();
        }

        dynCode_ = value;
    }
    /**
     * <pre>
     *动态校验码
     * </pre>
     *
     * <code>string dyn_code = 5;</code>
     */
    private void clearDynCode() {

        // Back to "", which writeTo skips.
        dynCode_ = getDefaultInstance().getDynCode();
    }
    /**
     * <pre>
     *动态校验码
     * </pre>
     *
     * <code>string dyn_code = 5;</code>
     */
    private void setDynCodeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Non-UTF-8 input is refused before decoding.
        checkByteStringIsUtf8(value);

        dynCode_ = value.toStringUtf8();
    }

    /**
     * Tag is (6 << 3) | 2 = 50.
     */
    public static final int USER_FIELD_NUMBER = 6;
    /**
     * Non-null; the empty string stands for unset.
     */
    private String user_;
    /**
     * <pre>
     *user
     * </pre>
     *
     * <code>string user = 6;</code>
     */
    public String getUser() {
        return user_;
    }
    /**
     * <pre>
     *user
     * </pre>
     *
     * <code>string user = 6;</code>
     */
    public com.google.protobuf.ByteString
    getUserBytes() {
        // A new ByteString per call, built from the String.
        return com.google.protobuf.ByteString.copyFromUtf8(user_);
    }
    /**
     * <pre>
     *user
     * </pre>
     *
     * <code>string user = 6;</code>
     */
    private void setUser(
            String value) {
        // Null check keeps user_ non-null.
        if (value == null) {
            throw new NullPointerException();
        }

        user_ = value;
    }
    /**
     * <pre>
     *user
     * </pre>
     *
     * <code>string user = 6;</code>
     */
    private void clearUser() {

        // Reset to the empty default, equivalent to unset on the wire.
        user_ = getDefaultInstance().getUser();
    }
    /**
     * <pre>
     *user
     * </pre>
     *
     * <code>string user = 6;</code>
     */
    private void setUserBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Checked for valid UTF-8 before toStringUtf8 runs.
        checkByteStringIsUtf8(value);

        user_ = value.toStringUtf8();
    }

    /**
     * Tag is (7 << 3) | 2 = 58.
     */
    public static final int OTP_FIELD_NUMBER = 7;
    /**
     * Non-null; empty means unset.
     */
    private String otp_;
    /**
     * <pre>
     *otp
     * </pre>
     *
     * <code>string otp = 7;</code>
     */
    public String getOtp() {
        return otp_;
    }
    /**
     * <pre>
     *otp
     * </pre>
     *
     * <code>string otp = 7;</code>
     */
    public com.google.protobuf.ByteString
    getOtpBytes() {
        // Encodes on each call.
        return com.google.protobuf.ByteString.copyFromUtf8(otp_);
    }
    /**
     * <pre>
     *otp
     * </pre>
     *
     * <code>string otp = 7;</code>
     */
    private void setOtp(
            String value) {
        // Null is refused; clearOtp resets instead.
        if (value == null) {
            throw new NullPointerException();
        }

        otp_ = value;
    }
    /**
     * <pre>
     *otp
     * </pre>
     *
     * <code>string otp = 7;</code>
     */
    private void clearOtp() {

        // Reset to "", so field 7 is omitted by writeTo.
        otp_ = getDefaultInstance().getOtp();
    }
    /**
     * <pre>
     *otp
     * </pre>
     *
     * <code>string otp = 7;</code>
     */
    private void setOtpBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is refused before the value is stored.
        checkByteStringIsUtf8(value);

        otp_ = value.toStringUtf8();
    }

    /**
     * Tag is (8 << 3) | 2 = 66.
     */
    public static final int QRCODE_ID_FIELD_NUMBER = 8;
    /**
     * Non-null; empty means unset.
     */
    private String qrcodeId_;
    /**
     * <pre>
     *二维码id
     * </pre>
     *
     * <code>string qrcode_id = 8;</code>
     */
    public String getQrcodeId() {
        return qrcodeId_;
    }
    /**
     * <pre>
     *二维码id
     * </pre>
     *
     * <code>string qrcode_id = 8;</code>
     */
    public com.google.protobuf.ByteString
    getQrcodeIdBytes() {
        // A fresh UTF-8 encoding each time.
        return com.google.protobuf.ByteString.copyFromUtf8(qrcodeId_);
    }
    /**
     * <pre>
     *二维码id
     * </pre>
     *
     * <code>string qrcode_id = 8;</code>
     */
    private void setQrcodeId(
            String value) {
        // Null check keeps the field non-null.
        if (value == null) {
            throw new NullPointerException();
        }

        qrcodeId_ = value;
    }
    /**
     * <pre>
     *二维码id
     * </pre>
     *
     * <code>string qrcode_id = 8;</code>
     */
    private void clearQrcodeId() {

        // Reset to the default's empty string.
        qrcodeId_ = getDefaultInstance().getQrcodeId();
    }
    /**
     * <pre>
     *二维码id
     * </pre>
     *
     * <code>string qrcode_id = 8;</code>
     */
    private void setQrcodeIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // UTF-8 validity checked ahead of decoding.
        checkByteStringIsUtf8(value);

        qrcodeId_ = value.toStringUtf8();
    }

    /**
     * Tag is (9 << 3) | 2 = 74, the largest tag MERGE_FROM_STREAM matches by name; every other tag
     * goes to skipField.
     */
    public static final int EXT_FIELD_NUMBER = 9;
    /**
     * Non-null; empty means unset.
     */
    private String ext_;
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 9;</code>
     */
    public String getExt() {
        return ext_;
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 9;</code>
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
     * <code>string ext = 9;</code>
     */
    private void setExt(
            String value) {
        // Null is refused; clearExt is the way to reset.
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
     * <code>string ext = 9;</code>
     */
    private void clearExt() {

        // Reset to "", which writeTo leaves out.
        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 9;</code>
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes must be valid UTF-8 before they are decoded into ext_.
        checkByteStringIsUtf8(value);

        ext_ = value.toStringUtf8();
    }

    public static QrConfirmReq parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        // Each overload passes DEFAULT_INSTANCE to the matching static helper of
        // GeneratedMessageLite, which fills a new instance through MERGE_FROM_STREAM; malformed
        // data surfaces as InvalidProtocolBufferException.
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrConfirmReq parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is passed on to nested message parsing; this message type is not extendable
        // itself.
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrConfirmReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Same path as the ByteString variant, reading from an array.
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrConfirmReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrConfirmReq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Treats the whole remaining stream as one message; for several messages on one stream use
        // parseDelimitedFrom.
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrConfirmReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QrConfirmReq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Expects a varint length prefix before the message bytes, so several messages can share a
        // stream; the prefix is what writeDelimitedTo produces.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static QrConfirmReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QrConfirmReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        // Reads from an already positioned CodedInputStream; parsing stops at tag 0 or at an
        // end-group tag, as the MERGE_FROM_STREAM loop shows.
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrConfirmReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts as a copy of the empty default, every field absent.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(QrConfirmReq prototype) {
        // Copies only what the prototype has set, since merging goes through the VISIT case:
        // non-null messages and non-empty strings. Example: a prototype with user "u" and empty
        // otp yields a builder with user "u" and otp "".
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *  确认qrcode消息
     * </pre>
     *
     * Protobuf type {@code QrConfirmReq}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    QrConfirmReq, Builder> implements
            QrConfirmReqOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.QrConfirmReq.newBuilder()
        private Builder() {
            // Starts from DEFAULT_INSTANCE; the first changing call copies it through copyOnWrite,
            // so the shared default is never modified.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *公共消息头
         * </pre>
         *
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public boolean hasPrheader() {
            // Reads go straight to the builder's current instance, with no copy.
            return instance.hasPrheader();
        }
        /**
         * <pre>
         *公共消息头
         * </pre>
         *
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        /**
         * <pre>
         *公共消息头
         * </pre>
         *
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public Builder setPrheader(ProtoHeader value) {
            // copyOnWrite gives this builder its own instance before the write, so a message
            // already returned by build() keeps its values.
            copyOnWrite();
            // A null value still throws here, from the message's own setter.
            instance.setPrheader(value);
            return this;
        }
        /**
         * <pre>
         *公共消息头
         * </pre>
         *
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public Builder setPrheader(
                ProtoHeader.Builder builderForValue) {
            // Builds the nested builder now; later changes to it do not reach this field.
            copyOnWrite();
            instance.setPrheader(builderForValue);
            return this;
        }
        /**
         * <pre>
         *公共消息头
         * </pre>
         *
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public Builder mergePrheader(ProtoHeader value) {
            // Follows the message's merge rule: combined with an existing non-default header,
            // otherwise replaced.
            copyOnWrite();
            instance.mergePrheader(value);
            return this;
        }
        /**
         * <pre>
         *公共消息头
         * </pre>
         *
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public Builder clearPrheader() {  copyOnWrite();
            // Sets the field back to null, so hasPrheader turns false and writeTo omits field 1.
            instance.clearPrheader();
            return this;
        }

        /**
         * <pre>
         *防刷
         * </pre>
         *
         * <code>.ProtoAntiCode pranticode = 2;</code>
         */
        public boolean hasPranticode() {
            // Null check on the current instance; an empty ProtoAntiCode still counts as present.
            return instance.hasPranticode();
        }
        /**
         * <pre>
         *防刷
         * </pre>
         *
         * <code>.ProtoAntiCode pranticode = 2;</code>
         */
        public ProtoAntiCode getPranticode() {
            return instance.getPranticode();
        }
        /**
         * <pre>
         *防刷
         * </pre>
         *
         * <code>.ProtoAntiCode pranticode = 2;</code>
         */
        public Builder setPranticode(ProtoAntiCode value) {
            // Copy first, then the private setter, which throws on null.
            copyOnWrite();
            instance.setPranticode(value);
            return this;
        }
        /**
         * <pre>
         *防刷
         * </pre>
         *
         * <code>.ProtoAntiCode pranticode = 2;</code>
         */
        public Builder setPranticode(
                ProtoAntiCode.Builder builderForValue) {
            // Uses the result of build() at call time.
            copyOnWrite();
            instance.setPranticode(builderForValue);
            return this;
        }
        /**
         * <pre>
         *防刷
         * </pre>
         *
         * <code>.ProtoAntiCode pranticode = 2;</code>
         */
        public Builder mergePranticode(ProtoAntiCode value) {
            copyOnWrite();
            // Merges into a present non-default value, otherwise stores value as is.
            instance.mergePranticode(value);
            return this;
        }
        /**
         * <pre>
         *防刷
         * </pre>
         *
         * <code>.ProtoAntiCode pranticode = 2;</code>
         */
        public Builder clearPranticode() {  copyOnWrite();
            // Back to null, so field 2 is not written.
            instance.clearPranticode();
            return this;
        }

        /**
         * <pre>
         *请求携带内容
         * </pre>
         *
         * <code>string context = 3;</code>
         */
        public String getContext() {
            return instance.getContext();
        }
        /**
         * <pre>
         *请求携带内容
         * </pre>
         *
         * <code>string context = 3;</code>
         */
        public com.google.protobuf.ByteString
        getContextBytes() {
            // Delegates to the instance, which encodes on each call.
            return instance.getContextBytes();
        }
        /**
         * <pre>
         *请求携带内容
         * </pre>
         *
         * <code>string context = 3;</code>
         */
        public Builder setContext(
                String value) {
            copyOnWrite();
            // Null throws NullPointerException from the message setter, after the copy has been
            // made.
            instance.setContext(value);
            return this;
        }
        /**
         * <pre>
         *请求携带内容
         * </pre>
         *
         * <code>string context = 3;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            // Resets to "" so field 3 is no longer serialized.
            instance.clearContext();
            return this;
        }
        /**
         * <pre>
         *请求携带内容
         * </pre>
         *
         * <code>string context = 3;</code>
         */
        public Builder setContextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Bytes that are not valid UTF-8 are refused by the message setter.
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <pre>
         * 会话
         * </pre>
         *
         * <code>string sessiondata = 4;</code>
         */
        public String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * <pre>
         * 会话
         * </pre>
         *
         * <code>string sessiondata = 4;</code>
         */
        public com.google.protobuf.ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        /**
         * <pre>
         * 会话
         * </pre>
         *
         * <code>string sessiondata = 4;</code>
         */
        public Builder setSessiondata(
                String value) {
            copyOnWrite();
            // Copy, then set; null is refused.
            instance.setSessiondata(value);
            return this;
        }
        /**
         * <pre>
         * 会话
         * </pre>
         *
         * <code>string sessiondata = 4;</code>
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            // Resets to the empty string.
            instance.clearSessiondata();
            return this;
        }
        /**
         * <pre>
         * 会话
         * </pre>
         *
         * <code>string sessiondata = 4;</code>
         */
        public Builder setSessiondataBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <pre>
         *动态校验码
         * </pre>
         *
         * <code>string dyn_code = 5;</code>
         */
        public String getDynCode() {
            return instance.getDynCode();
        }
        /**
         * <pre>
         *动态校验码
         * </pre>
         *
         * <code>string dyn_code = 5;</code>
         */
        public com.google.protobuf.ByteString
        getDynCodeBytes() {
            return instance.getDynCodeBytes();
        }
        /**
         * <pre>
         *动态校验码
         * </pre>
         *
         * <code>string dyn_code = 5;</code>
         */
        public Builder setDynCode(
                String value) {
            copyOnWrite();
            // Copy, then set; null is refused.
            instance.setDynCode(value);
            return this;
        }
        /**
         * <pre>
         *动态校验码
         * </pre>
         *
         * <code>string dyn_code = 5;</code>
         */
        public Builder clearDynCode() {
            copyOnWrite();
            instance.clearDynCode();
            return this;
        }
        /**
         * <pre>
         *动态校验码
         * </pre>
         *
         * <code>string dyn_code = 5;</code>
         */
        public Builder setDynCodeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDynCodeBytes(value);
            return this;
        }

        /**
         * <pre>
         *user
         * </pre>
         *
         * <code>string user = 6;</code>
         */
        public String getUser() {
            return instance.getUser();
        }
        /**
         * <pre>
         *user
         * </pre>
         *
         * <code>string user = 6;</code>
         */
        public com.google.protobuf.ByteString
        getUserBytes() {
            return instance.getUserBytes();
        }
        /**
         * <pre>
         *user
         * </pre>
         *
         * <code>string user = 6;</code>
         */
        public Builder setUser(
                String value) {
            copyOnWrite();
            // Copy, then set; null is refused.
            instance.setUser(value);
            return this;
        }
        /**
         * <pre>
         *user
         * </pre>
         *
         * <code>string user = 6;</code>
         */
        public Builder clearUser() {
            copyOnWrite();
            instance.clearUser();
            return this;
        }
        /**
         * <pre>
         *user
         * </pre>
         *
         * <code>string user = 6;</code>
         */
        public Builder setUserBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUserBytes(value);
            return this;
        }

        /**
         * <pre>
         *otp
         * </pre>
         *
         * <code>string otp = 7;</code>
         */
        public String getOtp() {
            return instance.getOtp();
        }
        /**
         * <pre>
         *otp
         * </pre>
         *
         * <code>string otp = 7;</code>
         */
        public com.google.protobuf.ByteString
        getOtpBytes() {
            return instance.getOtpBytes();
        }
        /**
         * <pre>
         *otp
         * </pre>
         *
         * <code>string otp = 7;</code>
         */
        public Builder setOtp(
                String value) {
            copyOnWrite();
            // Copy, then set; null is refused.
            instance.setOtp(value);
            return this;
        }
        /**
         * <pre>
         *otp
         * </pre>
         *
         * <code>string otp = 7;</code>
         */
        public Builder clearOtp() {
            copyOnWrite();
            instance.clearOtp();
            return this;
        }
        /**
         * <pre>
         *otp
         * </pre>
         *
         * <code>string otp = 7;</code>
         */
        public Builder setOtpBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOtpBytes(value);
            return this;
        }

        /**
         * <pre>
         *二维码id
         * </pre>
         *
         * <code>string qrcode_id = 8;</code>
         */
        public String getQrcodeId() {
            return instance.getQrcodeId();
        }
        /**
         * <pre>
         *二维码id
         * </pre>
         *
         * <code>string qrcode_id = 8;</code>
         */
        public com.google.protobuf.ByteString
        getQrcodeIdBytes() {
            return instance.getQrcodeIdBytes();
        }
        /**
         * <pre>
         *二维码id
         * </pre>
         *
         * <code>string qrcode_id = 8;</code>
         */
        public Builder setQrcodeId(
                String value) {
            copyOnWrite();
            // Copy, then set; null is refused.
            instance.setQrcodeId(value);
            return this;
        }
        /**
         * <pre>
         *二维码id
         * </pre>
         *
         * <code>string qrcode_id = 8;</code>
         */
        public Builder clearQrcodeId() {
            copyOnWrite();
            instance.clearQrcodeId();
            return this;
        }
        /**
         * <pre>
         *二维码id
         * </pre>
         *
         * <code>string qrcode_id = 8;</code>
         */
        public Builder setQrcodeIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setQrcodeIdBytes(value);
            return this;
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 9;</code>
         */
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 9;</code>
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
         * <code>string ext = 9;</code>
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            // Copy, then set; null is refused.
            instance.setExt(value);
            return this;
        }
        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 9;</code>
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
         * <code>string ext = 9;</code>
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Goes through the UTF-8 check in setExtBytes.
            instance.setExtBytes(value);
            return this;
        }

    }
    /**
     * The single entry point the GeneratedMessageLite base class calls for instance and builder
     * creation, field visiting, stream merging, default lookup and parser lookup; the switch
     * chooses the behavior from method.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A new instance with every field absent, used as the target for building and
                // parsing.
                return new QrConfirmReq();
            }
            case IS_INITIALIZED: {
                // Returns a non-null value without looking at any field, as no field here has an
                // initialization check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing to freeze: the fields are Strings and message references, with no
                // mutable collections.
                return null;
            }
            case NEW_BUILDER: {
                // A fresh builder backed by DEFAULT_INSTANCE.
                return new Builder();
            }
            case VISIT: {
                // The visitor combines or compares this message with other field by field; the
                // casts throw ClassCastException if arg0 and arg1 are not a Visitor and a
                // QrConfirmReq.
                Visitor visitor = (Visitor) arg0;
                QrConfirmReq other = (QrConfirmReq) arg1;
                // Message fields pass their references; null stands for absent.
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                pranticode_ = visitor.visitMessage(pranticode_, other.pranticode_);
                // For strings, the booleans tell the visitor whether each side is set, with
                // non-empty as the presence test. When merging, this "a" with other "" keeps "a",
                // while this "a" with other "b" takes "b".
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_,
                        !other.dynCode_.isEmpty(), other.dynCode_);
                user_ = visitor.visitString(!user_.isEmpty(), user_,
                        !other.user_.isEmpty(), other.user_);
                otp_ = visitor.visitString(!otp_.isEmpty(), otp_,
                        !other.otp_.isEmpty(), other.otp_);
                qrcodeId_ = visitor.visitString(!qrcodeId_.isEmpty(), qrcodeId_,
                        !other.qrcodeId_.isEmpty(), other.qrcodeId_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                if (visitor == MergeFromVisitor.INSTANCE) {

                }
                // Returns this after every field has been reassigned from the visitor result.
                return this;
            }
            case MERGE_FROM_STREAM: {
                // arg0 is the input and arg1 the registry for nested messages.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads one tag per pass and dispatches on it until the input ends or an end-group
                // tag appears.
                while (!done) {
                    try {
                        // A tag packs field number and wire type: 26 >> 3 = 3 is the field, 26 & 7
                        // = 2 the wire type.
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped, and their bytes are not stored on this
                                // object, so they are absent when it is written again; skipField
                                // returns false on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Field 1 at tag 10.
                            case 10: {
                                ProtoHeader.Builder subBuilder = null;
                                // Keeps the header already present, if any, so a repeated field 1
                                // in the input merges into it instead of replacing it.
                                if (prheader_ != null) {
                                    subBuilder = prheader_.toBuilder();
                                }
                                // Parses the nested header from its length-prefixed block.
                                prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                // Merges the new header over the earlier one: a first block
                                // setting a and a second setting b give a result carrying both,
                                // and for a scalar set in both, the later value wins.
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    prheader_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // Same merge-on-repeat handling for field 2 at tag 18.
                                ProtoAntiCode.Builder subBuilder = null;
                                if (pranticode_ != null) {
                                    subBuilder = pranticode_.toBuilder();
                                }
                                pranticode_ = input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(pranticode_);
                                    pranticode_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 26: {
                                // Strings replace rather than merge, so if field 3 appears twice
                                // the last value wins; invalid UTF-8 throws
                                // InvalidProtocolBufferException.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 34: {
                                // Tag 34 fills sessiondata_, last occurrence winning.
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            case 42: {
                                // Tag 42 fills dynCode_.
                                String s = input.readStringRequireUtf8();

                                dynCode_ = s;
                                break;
                            }
                            case 50: {
                                // Tag 50 fills user_.
                                String s = input.readStringRequireUtf8();

                                user_ = s;
                                break;
                            }
                            case 58: {
                                // Tag 58 fills otp_.
                                String s = input.readStringRequireUtf8();

                                otp_ = s;
                                break;
                            }
                            case 66: {
                                // Tag 66 fills qrcodeId_.
                                String s = input.readStringRequireUtf8();

                                qrcodeId_ = s;
                                break;
                            }
                            case 74: {
                                // Tag 74 fills ext_.
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped in RuntimeException, with this partly filled message attached to
                        // it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException carrying the
                        // same text, wrapped the same way.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Also reached when the MERGE_FROM_STREAM loop ends, since that case has no return and
            // control falls through; the parsed values stay in this object and DEFAULT_INSTANCE is
            // the return value.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER lets threads skip the lock once it
                // is set, and the inner check stops two threads that both saw null from each
                // creating a parser.
                if (PARSER == null) {    synchronized (QrConfirmReq.class) {
                    if (PARSER == null) {
                        // The parser produces instances from DEFAULT_INSTANCE, which leads back
                        // into this method.
                        PARSER = new DefaultInstanceBasedParser<QrConfirmReq>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value the switch does not handle.
        throw new UnsupportedOperationException();
    }
    /**
     * Writes fields in ascending field number, skipping null messages and empty strings;
     * getSerializedSize applies the same tests, so its count matches these bytes.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Presence decides, not content: a set but empty header still writes tag 10 followed by
        // length 0.
        if (prheader_ != null) {
            output.writeMessage(1, getPrheader());
        }
        if (pranticode_ != null) {
            output.writeMessage(2, getPranticode());
        }
        // Empty strings are skipped, so "" and unset produce the same bytes.
        if (!context_.isEmpty()) {
            output.writeString(3, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            output.writeString(4, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            output.writeString(5, getDynCode());
        }
        if (!user_.isEmpty()) {
            output.writeString(6, getUser());
        }
        if (!otp_.isEmpty()) {
            output.writeString(7, getOtp());
        }
        if (!qrcodeId_.isEmpty()) {
            output.writeString(8, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    /**
     * Counts the bytes writeTo will produce, adding tag, length prefix and payload for each
     * present field.
     */
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until computed; after that the stored number is returned
        // directly.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (prheader_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getPrheader());
        }
        if (pranticode_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getPranticode());
        }
        if (!context_.isEmpty()) {
            // Example: context "ab" costs 1 tag byte + 1 length byte + 2 payload bytes = 4.
            size += CodedOutputStream
                    .computeStringSize(3, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getDynCode());
        }
        if (!user_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getUser());
        }
        if (!otp_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(7, getOtp());
        }
        if (!qrcodeId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(8, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(9, getExt());
        }
        // Stores the sum for later calls.
        memoizedSerializedSize = size;
        return size;
    }

    public static QrConfirmReq getDefaultInstance() {
        // The shared empty instance, every message absent and every string empty.
        return DEFAULT_INSTANCE;
    }

    public static Parser<QrConfirmReq> parser() {
        // Goes through GET_PARSER, so the parser is created on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Created lazily under the class lock in GET_PARSER; volatile so other threads see it fully
     * built once published.
     */
    private static volatile Parser<QrConfirmReq> PARSER;

    /**
     * Shared by newBuilder, the parse helpers and the clear methods.
     */
    private static final QrConfirmReq DEFAULT_INSTANCE;

    static {
        // Built at class load through the private constructor.
        DEFAULT_INSTANCE = new QrConfirmReq();
        // Marks it immutable, so builders copy it through copyOnWrite before any change.
        DEFAULT_INSTANCE.makeImmutable();
    }

}
