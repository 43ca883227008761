/*
 * Holds a request message with ten fields, two nested messages and eight UTF-8 strings, and
 * converts it to and from the protocol buffer wire format. Every setter on the message is private,
 * so callers change values only through the nested Builder, which copies its working instance on
 * first write and then edits that copy. Serialization runs through writeTo and the memoized
 * getSerializedSize, and both skip empty strings and absent messages. Parsing starts in the static
 * parseFrom methods, which pass the shared default instance to the base class; that class then
 * calls dynamicMethod to create an instance and run the MERGE_FROM_STREAM tag loop.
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

public final class ModifyPwdByCodeReq extends GeneratedMessageLite<ModifyPwdByCodeReq, ModifyPwdByCodeReq.Builder> implements ModifyPwdByCodeReqOrBuilder {
    /**
     * Field numbers as they appear on the wire. writeTo, getSerializedSize and the tag cases in
     * the parse loop repeat these numbers as literals, so changing a constant here does not change
     * the encoding.
     */
    public static final int ANTICODE_FIELD_NUMBER = 7;
    public static final int CODE_FIELD_NUMBER = 6;
    public static final int CONTEXT_FIELD_NUMBER = 2;
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    /**
     * Shared frozen template. Parsing and newBuilder start from it, and the clear methods copy its
     * field values, so a cleared string returns to the initializer given below.
     */
    private static final ModifyPwdByCodeReq DEFAULT_INSTANCE = new ModifyPwdByCodeReq();
    public static final int EXT_FIELD_NUMBER = 10;
    public static final int OTP_FIELD_NUMBER = 9;
    /**
     * Created lazily under double-checked locking in dynamicMethod. It is volatile so that a
     * thread which sees it non-null also sees a fully constructed parser.
     */
    private static volatile Parser<ModifyPwdByCodeReq> PARSER = null;
    public static final int PRHEADER_FIELD_NUMBER = 1;
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    public static final int SHA1PWD_FIELD_NUMBER = 8;
    public static final int USER_FIELD_NUMBER = 5;
    /**
     * Null means the nested message is absent. hasAnticode tests for null, and getAnticode
     * substitutes the default instance so callers never receive null.
     */
    private ProtoAntiCode anticode_;
    /**
     * String fields start non-null and their setters reject null, so the isEmpty() checks in
     * writeTo, getSerializedSize and VISIT cannot throw.
     */
    private String code_ = "";
    private String context_ = "";
    private String dynCode_ = "";
    private String ext_ = "";
    private String otp_ = "";
    /**
     * Absent when null, like anticode_; field 1 is written only when this is set.
     */
    private ProtoHeader prheader_;
    private String sessiondata_ = "";
    private String sha1Pwd_ = "";
    private String user_ = "";

    /**
     * Mutable front end for the message. Reads delegate straight to the current instance. Writes
     * call copyOnWrite first, which makes the instance private to this builder, so messages
     * already returned by build() keep their values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ModifyPwdByCodeReq, Builder> implements ModifyPwdByCodeReqOrBuilder {
        private Builder() {
            // Starts from the default instance. The first copyOnWrite replaces it with a mutable
            // copy, so the shared default is never edited.
            super(ModifyPwdByCodeReq.DEFAULT_INSTANCE);
        }

        @Override
        public ProtoHeader getPrheader() {
            return ((ModifyPwdByCodeReq) this.instance).getPrheader();
        }

        @Override
        public boolean hasPrheader() {
            return ((ModifyPwdByCodeReq) this.instance).hasPrheader();
        }

        public Builder setPrheader(ProtoHeader value) {
            // Must come before the mutation; without it the change could land on an instance
            // already handed out by build().
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setPrheader(value);
            return this;
        }

        /**
         * Builds the nested builder at the time of the call, so later edits to builderForValue do
         * not reach this message.
         */
        public Builder setPrheader(com.yy.platform.loginlite.proto.ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setPrheader(builderForValue);
            return this;
        }

        /**
         * Merges into any header already set instead of replacing it; mergePrheader below explains
         * how an unset header is handled.
         */
        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).mergePrheader(value);
            return this;
        }

        public Builder clearPrheader() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearPrheader();
            return this;
        }

        @Override
        public String getContext() {
            return ((ModifyPwdByCodeReq) this.instance).getContext();
        }

        @Override
        public ByteString getContextBytes() {
            return ((ModifyPwdByCodeReq) this.instance).getContextBytes();
        }

        /**
         * Null throws NullPointerException from the instance setter, and the field keeps its old
         * value.
         */
        public Builder setContext(String value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setContext(value);
            return this;
        }

        public Builder clearContext() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearContext();
            return this;
        }

        /**
         * Accepts raw bytes; the instance method rejects invalid UTF-8 before the field changes.
         */
        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setContextBytes(value);
            return this;
        }

        @Override
        public String getSessiondata() {
            return ((ModifyPwdByCodeReq) this.instance).getSessiondata();
        }

        @Override
        public ByteString getSessiondataBytes() {
            return ((ModifyPwdByCodeReq) this.instance).getSessiondataBytes();
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setSessiondata(value);
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearSessiondata();
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setSessiondataBytes(value);
            return this;
        }

        @Override
        public String getDynCode() {
            return ((ModifyPwdByCodeReq) this.instance).getDynCode();
        }

        @Override
        public ByteString getDynCodeBytes() {
            return ((ModifyPwdByCodeReq) this.instance).getDynCodeBytes();
        }

        public Builder setDynCode(String value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setDynCode(value);
            return this;
        }

        public Builder clearDynCode() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearDynCode();
            return this;
        }

        public Builder setDynCodeBytes(ByteString value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setDynCodeBytes(value);
            return this;
        }

        @Override
        public String getUser() {
            return ((ModifyPwdByCodeReq) this.instance).getUser();
        }

        @Override
        public ByteString getUserBytes() {
            return ((ModifyPwdByCodeReq) this.instance).getUserBytes();
        }

        /**
         * Like the other string setters, this replaces the whole value; there is no append.
         */
        public Builder setUser(String value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setUser(value);
            return this;
        }

        public Builder clearUser() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearUser();
            return this;
        }

        public Builder setUserBytes(ByteString value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setUserBytes(value);
            return this;
        }

        @Override
        public String getCode() {
            return ((ModifyPwdByCodeReq) this.instance).getCode();
        }

        @Override
        public ByteString getCodeBytes() {
            return ((ModifyPwdByCodeReq) this.instance).getCodeBytes();
        }

        public Builder setCode(String value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setCode(value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearCode();
            return this;
        }

        public Builder setCodeBytes(ByteString value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setCodeBytes(value);
            return this;
        }

        @Override
        public ProtoAntiCode getAnticode() {
            return ((ModifyPwdByCodeReq) this.instance).getAnticode();
        }

        @Override
        public boolean hasAnticode() {
            return ((ModifyPwdByCodeReq) this.instance).hasAnticode();
        }

        public Builder setAnticode(ProtoAntiCode value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setAnticode(value);
            return this;
        }

        /**
         * Same snapshot rule as setPrheader(Builder): the nested builder is built once, here.
         */
        public Builder setAnticode(com.yy.platform.loginlite.proto.ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setAnticode(builderForValue);
            return this;
        }

        /**
         * Combines with any anticode already present instead of overwriting it.
         */
        public Builder mergeAnticode(ProtoAntiCode value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).mergeAnticode(value);
            return this;
        }

        public Builder clearAnticode() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearAnticode();
            return this;
        }

        @Override
        public String getSha1Pwd() {
            return ((ModifyPwdByCodeReq) this.instance).getSha1Pwd();
        }

        @Override
        public ByteString getSha1PwdBytes() {
            return ((ModifyPwdByCodeReq) this.instance).getSha1PwdBytes();
        }

        /**
         * Stores the string exactly as given; no hashing or format check happens in this class.
         */
        public Builder setSha1Pwd(String value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setSha1Pwd(value);
            return this;
        }

        public Builder clearSha1Pwd() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearSha1Pwd();
            return this;
        }

        public Builder setSha1PwdBytes(ByteString value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setSha1PwdBytes(value);
            return this;
        }

        @Override
        public String getOtp() {
            return ((ModifyPwdByCodeReq) this.instance).getOtp();
        }

        @Override
        public ByteString getOtpBytes() {
            return ((ModifyPwdByCodeReq) this.instance).getOtpBytes();
        }

        public Builder setOtp(String value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setOtp(value);
            return this;
        }

        public Builder clearOtp() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearOtp();
            return this;
        }

        public Builder setOtpBytes(ByteString value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setOtpBytes(value);
            return this;
        }

        @Override
        public String getExt() {
            return ((ModifyPwdByCodeReq) this.instance).getExt();
        }

        @Override
        public ByteString getExtBytes() {
            return ((ModifyPwdByCodeReq) this.instance).getExtBytes();
        }

        public Builder setExt(String value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setExt(value);
            return this;
        }

        public Builder clearExt() {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).clearExt();
            return this;
        }

        public Builder setExtBytes(ByteString value) {
            copyOnWrite();
            ((ModifyPwdByCodeReq) this.instance).setExtBytes(value);
            return this;
        }
    }

    static {
        // Freezes the default instance at class load, so every builder and every parse starts from
        // a template that no caller can alter.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private; new instances come only from NEW_MUTABLE_INSTANCE in dynamicMethod or through a
     * Builder starting from the default instance.
     */
    private ModifyPwdByCodeReq() {
    }

    @Override
    public ProtoHeader getPrheader() {
        // An unset header reads as the default ProtoHeader instead of null. Use hasPrheader to
        // tell an unset header from an empty one.
        if (this.prheader_ == null) {
            return ProtoHeader.getDefaultInstance();
        }
        return this.prheader_;
    }

    private void setPrheader(ProtoHeader value) {
        // Rejects null explicitly. clearPrheader is the only way to return the field to absent.
        if (value == null) {
            throw new NullPointerException();
        }
        this.prheader_ = value;
    }

    private void setPrheader(com.yy.platform.loginlite.proto.ProtoHeader.Builder builderForValue) {
        this.prheader_ = (ProtoHeader) builderForValue.build();
    }

    private void mergePrheader(ProtoHeader value) {
        // The check is by identity. If nothing is set, or the field holds the shared default,
        // value is stored as is with no copy. Otherwise the two are merged field by field through
        // a builder, and buildPartial skips the initialization check.
        if (this.prheader_ == null || this.prheader_ == ProtoHeader.getDefaultInstance()) {
            this.prheader_ = value;
        } else {
            this.prheader_ = (ProtoHeader) ((com.yy.platform.loginlite.proto.ProtoHeader.Builder) ProtoHeader.newBuilder(this.prheader_).mergeFrom(value)).buildPartial();
        }
    }

    /**
     * Null marks the field absent, so hasPrheader turns false and writeTo omits field 1.
     */
    private void clearPrheader() {
        this.prheader_ = null;
    }

    @Override
    public boolean hasPrheader() {
        return this.prheader_ != null;
    }

    @Override
    public String getContext() {
        return this.context_;
    }

    @Override
    public ByteString getContextBytes() {
        // Encodes on each call; for example, context "ab" gives a two-byte ByteString.
        return ByteString.copyFromUtf8(this.context_);
    }

    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.context_ = value;
    }

    private void clearContext() {
        // Resets to the value the default instance holds, which equals the field's initializer,
        // instead of null.
        this.context_ = getDefaultInstance().getContext();
    }

    private void setContextBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws on bytes that are not valid UTF-8, so on bad input the field is left unchanged.
        checkByteStringIsUtf8(value);
        this.context_ = value.toStringUtf8();
    }

    @Override
    public String getSessiondata() {
        return this.sessiondata_;
    }

    @Override
    public ByteString getSessiondataBytes() {
        return ByteString.copyFromUtf8(this.sessiondata_);
    }

    private void setSessiondata(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessiondata_ = value;
    }

    private void clearSessiondata() {
        // Same reset rule as clearContext.
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void setSessiondataBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.sessiondata_ = value.toStringUtf8();
    }

    @Override
    public String getDynCode() {
        return this.dynCode_;
    }

    @Override
    public ByteString getDynCodeBytes() {
        return ByteString.copyFromUtf8(this.dynCode_);
    }

    private void setDynCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dynCode_ = value;
    }

    private void clearDynCode() {
        this.dynCode_ = getDefaultInstance().getDynCode();
    }

    private void setDynCodeBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // The string is decoded from the bytes once here; getDynCodeBytes later encodes it again.
        this.dynCode_ = value.toStringUtf8();
    }

    @Override
    public String getUser() {
        return this.user_;
    }

    @Override
    public ByteString getUserBytes() {
        return ByteString.copyFromUtf8(this.user_);
    }

    private void setUser(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.user_ = value;
    }

    private void clearUser() {
        this.user_ = getDefaultInstance().getUser();
    }

    private void setUserBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.user_ = value.toStringUtf8();
    }

    @Override
    public String getCode() {
        return this.code_;
    }

    @Override
    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(this.code_);
    }

    private void setCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.code_ = value;
    }

    private void clearCode() {
        // Resets from the default instance, which never changes after the static block.
        this.code_ = getDefaultInstance().getCode();
    }

    private void setCodeBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.code_ = value.toStringUtf8();
    }

    @Override
    public ProtoAntiCode getAnticode() {
        if (this.anticode_ == null) {
            return ProtoAntiCode.getDefaultInstance();
        }
        return this.anticode_;
    }

    private void setAnticode(ProtoAntiCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.anticode_ = value;
    }

    private void setAnticode(com.yy.platform.loginlite.proto.ProtoAntiCode.Builder builderForValue) {
        // Replaces any existing anticode outright, with no merge.
        this.anticode_ = (ProtoAntiCode) builderForValue.build();
    }

    private void mergeAnticode(ProtoAntiCode value) {
        // Same identity rule as mergePrheader. Passing in the default instance while the field is
        // unset stores the shared default, and hasAnticode then reports true.
        if (this.anticode_ == null || this.anticode_ == ProtoAntiCode.getDefaultInstance()) {
            this.anticode_ = value;
        } else {
            this.anticode_ = (ProtoAntiCode) ((com.yy.platform.loginlite.proto.ProtoAntiCode.Builder) ProtoAntiCode.newBuilder(this.anticode_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearAnticode() {
        // Returns the field to absent, so field 7 disappears from the output.
        this.anticode_ = null;
    }

    @Override
    public boolean hasAnticode() {
        return this.anticode_ != null;
    }

    @Override
    public String getSha1Pwd() {
        return this.sha1Pwd_;
    }

    @Override
    public ByteString getSha1PwdBytes() {
        return ByteString.copyFromUtf8(this.sha1Pwd_);
    }

    private void setSha1Pwd(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sha1Pwd_ = value;
    }

    private void clearSha1Pwd() {
        this.sha1Pwd_ = getDefaultInstance().getSha1Pwd();
    }

    private void setSha1PwdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.sha1Pwd_ = value.toStringUtf8();
    }

    @Override
    public String getOtp() {
        return this.otp_;
    }

    @Override
    public ByteString getOtpBytes() {
        return ByteString.copyFromUtf8(this.otp_);
    }

    private void setOtp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.otp_ = value;
    }

    private void clearOtp() {
        this.otp_ = getDefaultInstance().getOtp();
    }

    private void setOtpBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // Decoding rule is the same as for the other string fields.
        this.otp_ = value.toStringUtf8();
    }

    @Override
    public String getExt() {
        return this.ext_;
    }

    @Override
    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    private void setExt(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.ext_ = value;
    }

    private void clearExt() {
        // Reset to the field's initializer, taken from the default instance.
        this.ext_ = getDefaultInstance().getExt();
    }

    private void setExtBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.ext_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field number. An absent message or an empty string
        // writes nothing, so a message with nothing set encodes to zero bytes.
        if (this.prheader_ != null) {
            // Writes tag 10 (field 1, wire type 2), then the length of the nested message, then
            // its bytes.
            output.writeMessage(1, getPrheader());
        }
        if (!this.context_.isEmpty()) {
            output.writeString(2, getContext());
        }
        if (!this.sessiondata_.isEmpty()) {
            output.writeString(3, getSessiondata());
        }
        if (!this.dynCode_.isEmpty()) {
            output.writeString(4, getDynCode());
        }
        if (!this.user_.isEmpty()) {
            output.writeString(5, getUser());
        }
        if (!this.code_.isEmpty()) {
            output.writeString(6, getCode());
        }
        if (this.anticode_ != null) {
            // Field 7 goes between code and sha1Pwd to keep the ascending order used throughout.
            output.writeMessage(7, getAnticode());
        }
        if (!this.sha1Pwd_.isEmpty()) {
            output.writeString(8, getSha1Pwd());
        }
        if (!this.otp_.isEmpty()) {
            output.writeString(9, getOtp());
        }
        if (!this.ext_.isEmpty()) {
            output.writeString(10, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed. Reusing the cached value depends on the message
        // not changing after this call, which holds because setters are reached only through the
        // Builder, and the Builder copies first.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        // These conditions must match writeTo exactly; if one side changes without the other, the
        // reported size will not match the bytes written.
        if (this.prheader_ != null) {
            i = 0 + CodedOutputStream.computeMessageSize(1, getPrheader());
        }
        if (!this.context_.isEmpty()) {
            // For example, context "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            i += CodedOutputStream.computeStringSize(2, getContext());
        }
        if (!this.sessiondata_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(3, getSessiondata());
        }
        if (!this.dynCode_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(4, getDynCode());
        }
        if (!this.user_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(5, getUser());
        }
        if (!this.code_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(6, getCode());
        }
        if (this.anticode_ != null) {
            i += CodedOutputStream.computeMessageSize(7, getAnticode());
        }
        if (!this.sha1Pwd_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(8, getSha1Pwd());
        }
        if (!this.otp_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(9, getOtp());
        }
        if (!this.ext_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(10, getExt());
        }
        // Cached for later calls and read back by the check at the top.
        this.memoizedSerializedSize = i;
        return i;
    }

    public static ModifyPwdByCodeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Passes the default instance to the base class as the type template. Malformed input
        // throws InvalidProtocolBufferException.
        return (ModifyPwdByCodeReq) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModifyPwdByCodeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModifyPwdByCodeReq) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModifyPwdByCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ModifyPwdByCodeReq) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModifyPwdByCodeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModifyPwdByCodeReq) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModifyPwdByCodeReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (ModifyPwdByCodeReq) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModifyPwdByCodeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModifyPwdByCodeReq) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModifyPwdByCodeReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can share one stream.
        return (ModifyPwdByCodeReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModifyPwdByCodeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModifyPwdByCodeReq) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModifyPwdByCodeReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ModifyPwdByCodeReq) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModifyPwdByCodeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModifyPwdByCodeReq) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Each call returns a new, independent builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ModifyPwdByCodeReq prototype) {
        // Copies the set fields of prototype into a new builder; prototype itself is not modified.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModifyPwdByCodeReq();
            case IS_INITIALIZED:
                // Returns a non-null value, which the base class reads as initialized; no field is
                // checked here.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing, because every field is either a string or a nested
                // message reference.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // The visitor decides each field's result. For strings, the flag passed beside
                // each value is "non-empty", so a merge visitor keeps this value unless other's
                // value is non-empty. Messages are handed over whole for the visitor to combine.
                Visitor v = (Visitor) arg0;
                ModifyPwdByCodeReq other = (ModifyPwdByCodeReq) arg1;
                this.prheader_ = v.visitMessage(this.prheader_, other.prheader_);
                this.context_ = v.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                this.sessiondata_ = v.visitString(!this.sessiondata_.isEmpty(), this.sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                this.dynCode_ = v.visitString(!this.dynCode_.isEmpty(), this.dynCode_, !other.dynCode_.isEmpty(), other.dynCode_);
                this.user_ = v.visitString(!this.user_.isEmpty(), this.user_, !other.user_.isEmpty(), other.user_);
                this.code_ = v.visitString(!this.code_.isEmpty(), this.code_, !other.code_.isEmpty(), other.code_);
                this.anticode_ = v.visitMessage(this.anticode_, other.anticode_);
                this.sha1Pwd_ = v.visitString(!this.sha1Pwd_.isEmpty(), this.sha1Pwd_, !other.sha1Pwd_.isEmpty(), other.sha1Pwd_);
                this.otp_ = v.visitString(!this.otp_.isEmpty(), this.otp_, !other.otp_.isEmpty(), other.otp_);
                this.ext_ = v.visitString(!this.ext_.isEmpty(), this.ext_, true ^ other.ext_.isEmpty(), other.ext_);
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            // Reads tag by tag until the end of input. String fields are overwritten, so when a
            // field repeats the last value wins; message fields are merged.
            case MERGE_FROM_STREAM:
                boolean done;
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                done = false;
                // Tags are (field number << 3) | wire type; 0 marks the end of input
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                com.yy.platform.loginlite.proto.ProtoHeader.Builder subBuilder = null;
                                // If a header was already read, the new one is merged into it
                                // instead of replacing it, so two copies of field 1 combine field
                                // by field.
                                if (this.prheader_ != null) {
                                    subBuilder = (com.yy.platform.loginlite.proto.ProtoHeader.Builder) this.prheader_.toBuilder();
                                }
                                this.prheader_ = (ProtoHeader) input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.prheader_);
                                    this.prheader_ = (ProtoHeader) subBuilder.buildPartial();
                                    break;
                                }
                                break;
                            case 18:
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, and the catch below wraps it.
                                this.context_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.sessiondata_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.dynCode_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.user_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.code_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                // 58 is field 7 with wire type 2: 7 << 3 | 2 = 58.
                                com.yy.platform.loginlite.proto.ProtoAntiCode.Builder anticodeBuilder = null;
                                if (this.anticode_ != null) {
                                    anticodeBuilder = (com.yy.platform.loginlite.proto.ProtoAntiCode.Builder) this.anticode_.toBuilder();
                                }
                                this.anticode_ = (ProtoAntiCode) input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                                if (anticodeBuilder != null) {
                                    anticodeBuilder.mergeFrom(this.anticode_);
                                    this.anticode_ = (ProtoAntiCode) anticodeBuilder.buildPartial();
                                    break;
                                }
                                break;
                            case 66:
                                this.sha1Pwd_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.otp_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                // 82 is field 10 with wire type 2: 10 << 3 | 2 = 82.
                                this.ext_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not kept. skipField returns false
                                // on an end-group tag, which ends the loop the same way tag 0
                                // does.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled instance to the exception and wraps it in an
                        // unchecked exception, so it can leave dynamicMethod, which declares no
                        // checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException,
                        // so every parse failure carries the same inner exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                // Reaches the shared return of DEFAULT_INSTANCE at the end of the method.
                break;
            case GET_PARSER:
                // The first check avoids taking the lock once the parser exists. The second check,
                // made under the lock, stops two threads from both creating a parser.
                if (PARSER == null) {
                    synchronized (ModifyPwdByCodeReq.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any method not handled above is rejected.
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }

    public static ModifyPwdByCodeReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ModifyPwdByCodeReq> parser() {
        // Obtains the lazily created PARSER through the GET_PARSER case.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
