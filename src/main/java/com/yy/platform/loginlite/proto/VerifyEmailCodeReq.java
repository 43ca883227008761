/*
 * Models a protobuf lite message with one nested ProtoHeader, seven UTF-8 string fields and one
 * BusiType enum, encoded with the protobuf lite runtime. Callers get a Builder from newBuilder,
 * whose setters call copyOnWrite and then the private mutators of this class, so a message already
 * built is not altered by later builder calls. The static parseFrom overloads hand the bytes to
 * GeneratedMessageLite, which fills a fresh instance through the MERGE_FROM_STREAM branch of
 * dynamicMethod, tag by tag. writeTo and getSerializedSize go the other way and emit only fields
 * that differ from their defaults. Builders, parsers and the clear methods all rely on the
 * immutable DEFAULT_INSTANCE built in the static initializer.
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
 * Instances are mutated only through the private setters, which the Builder reaches after
 * copyOnWrite; outside code sees the public getters only.
 */
public final class VerifyEmailCodeReq extends
        GeneratedMessageLite<VerifyEmailCodeReq, VerifyEmailCodeReq.Builder> implements
        VerifyEmailCodeReqOrBuilder {
    /**
     * Shared immutable instance with every field at its default; it must exist before any builder,
     * parser or clear method runs, which the static initializer at the end of the class ensures.
     */
    private static final VerifyEmailCodeReq DEFAULT_INSTANCE;
    /**
     * Wire field numbers; a tag is (number << 3) | wire type, so these must stay in step with the
     * tag constants in MERGE_FROM_STREAM and the numbers passed in writeTo and getSerializedSize.
     */
    public static final int CODE_FIELD_NUMBER = 6;
    public static final int CONTEXT_FIELD_NUMBER = 2;
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    public static final int EMAIL_FIELD_NUMBER = 5;
    public static final int EXT_FIELD_NUMBER = 9;
    public static final int OTP_FIELD_NUMBER = 8;
    /**
     * Created lazily in the GET_PARSER branch; volatile so the double-checked lock there publishes
     * a fully built parser to other threads.
     */
    private static volatile Parser<VerifyEmailCodeReq> PARSER = null;
    public static final int PRHEADER_FIELD_NUMBER = 1;
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 7;
    /**
     * String fields start as the empty string, never null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT can be called without a null guard.
     */
    private String code_ = "";
    private String context_ = "";
    private String dynCode_ = "";
    private String email_ = "";
    private String ext_ = "";
    private String otp_ = "";
    /**
     * Null means the header is unset; hasPrheader tests this, and getPrheader substitutes the
     * ProtoHeader default instead of returning null.
     */
    private ProtoHeader prheader_;
    private String sessiondata_ = "";
    /**
     * Raw enum number rather than a BusiType, so numbers the enum does not know survive parsing
     * and can be written back out unchanged.
     */
    private int type_;

    /**
     * Every mutator first calls copyOnWrite so that a message returned earlier by build() keeps
     * its values; getters read the current instance without copying.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<VerifyEmailCodeReq, Builder> implements
            VerifyEmailCodeReqOrBuilder {
        /**
         * Starts from DEFAULT_INSTANCE; the base builder copies it before the first write, so the
         * shared default is never changed.
         */
        private Builder() {
            super(VerifyEmailCodeReq.DEFAULT_INSTANCE);
        }

        public boolean hasPrheader() {
            return ((VerifyEmailCodeReq) this.instance).hasPrheader();
        }

        public ProtoHeader getPrheader() {
            return ((VerifyEmailCodeReq) this.instance).getPrheader();
        }

        /**
         * A null value reaches the private setPrheader, which throws NullPointerException, so use
         * clearPrheader to unset the header.
         */
        public Builder setPrheader(ProtoHeader value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setPrheader(value);
            return this;
        }

        /**
         * Builds the nested builder at once, so later changes to builderForValue do not reach this
         * message.
         */
        public Builder setPrheader(ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setPrheader(builderForValue);
            return this;
        }

        /**
         * Combines value with any header already set instead of replacing it; see the private
         * mergePrheader for the two cases.
         */
        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).mergePrheader(value);
            return this;
        }

        public Builder clearPrheader() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearPrheader();
            return this;
        }

        public String getContext() {
            return ((VerifyEmailCodeReq) this.instance).getContext();
        }

        public ByteString getContextBytes() {
            return ((VerifyEmailCodeReq) this.instance).getContextBytes();
        }

        public Builder setContext(String value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setContext(value);
            return this;
        }

        public Builder clearContext() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearContext();
            return this;
        }

        /**
         * Throws if value is null or is not valid UTF-8; the check happens in the private
         * setContextBytes.
         */
        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setContextBytes(value);
            return this;
        }

        public String getSessiondata() {
            return ((VerifyEmailCodeReq) this.instance).getSessiondata();
        }

        public ByteString getSessiondataBytes() {
            return ((VerifyEmailCodeReq) this.instance).getSessiondataBytes();
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setSessiondata(value);
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearSessiondata();
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setSessiondataBytes(value);
            return this;
        }

        public String getDynCode() {
            return ((VerifyEmailCodeReq) this.instance).getDynCode();
        }

        public ByteString getDynCodeBytes() {
            return ((VerifyEmailCodeReq) this.instance).getDynCodeBytes();
        }

        public Builder setDynCode(String value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setDynCode(value);
            return this;
        }

        public Builder clearDynCode() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearDynCode();
            return this;
        }

        public Builder setDynCodeBytes(ByteString value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setDynCodeBytes(value);
            return this;
        }

        public String getEmail() {
            return ((VerifyEmailCodeReq) this.instance).getEmail();
        }

        public ByteString getEmailBytes() {
            return ((VerifyEmailCodeReq) this.instance).getEmailBytes();
        }

        public Builder setEmail(String value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setEmail(value);
            return this;
        }

        public Builder clearEmail() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearEmail();
            return this;
        }

        public Builder setEmailBytes(ByteString value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setEmailBytes(value);
            return this;
        }

        public String getCode() {
            return ((VerifyEmailCodeReq) this.instance).getCode();
        }

        public ByteString getCodeBytes() {
            return ((VerifyEmailCodeReq) this.instance).getCodeBytes();
        }

        public Builder setCode(String value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setCode(value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearCode();
            return this;
        }

        public Builder setCodeBytes(ByteString value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setCodeBytes(value);
            return this;
        }

        /**
         * Returns the stored number even when BusiType has no constant for it, unlike getType.
         */
        public int getTypeValue() {
            return ((VerifyEmailCodeReq) this.instance).getTypeValue();
        }

        /**
         * Accepts any int without checking it against BusiType; getType then maps unknown numbers
         * to UNRECOGNIZED.
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setTypeValue(value);
            return this;
        }

        public BusiType getType() {
            return ((VerifyEmailCodeReq) this.instance).getType();
        }

        /**
         * Stores value.getNumber(); a null value throws NullPointerException in the private
         * setType.
         */
        public Builder setType(BusiType value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearType();
            return this;
        }

        public String getOtp() {
            return ((VerifyEmailCodeReq) this.instance).getOtp();
        }

        public ByteString getOtpBytes() {
            return ((VerifyEmailCodeReq) this.instance).getOtpBytes();
        }

        public Builder setOtp(String value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setOtp(value);
            return this;
        }

        public Builder clearOtp() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearOtp();
            return this;
        }

        public Builder setOtpBytes(ByteString value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setOtpBytes(value);
            return this;
        }

        public String getExt() {
            return ((VerifyEmailCodeReq) this.instance).getExt();
        }

        public ByteString getExtBytes() {
            return ((VerifyEmailCodeReq) this.instance).getExtBytes();
        }

        public Builder setExt(String value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setExt(value);
            return this;
        }

        public Builder clearExt() {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).clearExt();
            return this;
        }

        public Builder setExtBytes(ByteString value) {
            copyOnWrite();
            ((VerifyEmailCodeReq) this.instance).setExtBytes(value);
            return this;
        }
    }

    /**
     * Setting null makes hasPrheader false and stops writeTo and getSerializedSize from emitting
     * field 1.
     */
    private void clearPrheader() {
        this.prheader_ = null;
    }

    /**
     * Reads the default from DEFAULT_INSTANCE, which holds the empty string, so the cleared field
     * is skipped on output.
     */
    private void clearContext() {
        this.context_ = getDefaultInstance().getContext();
    }

    private void clearSessiondata() {
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void clearDynCode() {
        this.dynCode_ = getDefaultInstance().getDynCode();
    }

    private void clearEmail() {
        this.email_ = getDefaultInstance().getEmail();
    }

    private void clearCode() {
        this.code_ = getDefaultInstance().getCode();
    }

    /**
     * Zero is the value VISIT treats as unset for this field.
     */
    private void clearType() {
        this.type_ = 0;
    }

    private void clearOtp() {
        this.otp_ = getDefaultInstance().getOtp();
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    /**
     * Private so that instances come only from the static initializer, NEW_MUTABLE_INSTANCE and
     * the builder.
     */
    private VerifyEmailCodeReq() {
    }

    /**
     * True only after setPrheader, mergePrheader with a non-null value, or parsing a field-1
     * record; a header equal to the default instance still counts as present.
     */
    public boolean hasPrheader() {
        return this.prheader_ != null;
    }

    /**
     * Never returns null: an unset header reads as ProtoHeader.getDefaultInstance(), so callers
     * need hasPrheader to tell unset from empty.
     */
    public ProtoHeader getPrheader() {
        return this.prheader_ == null ? ProtoHeader.getDefaultInstance() : this.prheader_;
    }

    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.prheader_ = value;
    }

    /**
     * The builder is built here and its result stored, so the nested builder can be changed
     * afterwards without affecting this message.
     */
    private void setPrheader(com.yy.platform.loginlite.proto.ProtoHeader.Builder builderForValue) {
        this.prheader_ = (ProtoHeader) builderForValue.build();
    }

    /**
     * When no header is set, or the current one is the shared default, value is taken as is and no
     * merge work is done.
     */
    private void mergePrheader(ProtoHeader value) {
        if (this.prheader_ == null || this.prheader_ == ProtoHeader.getDefaultInstance()) {
            this.prheader_ = value;
        } else {
            // Otherwise the current header is copied into a new ProtoHeader builder and value is
            // merged on top, so fields set in value win; buildPartial skips the required-field
            // check.
            this.prheader_ = (ProtoHeader) ((com.yy.platform.loginlite.proto.ProtoHeader.Builder) ProtoHeader.newBuilder(this.prheader_).mergeFrom(value)).buildPartial();
        }
    }

    public String getContext() {
        return this.context_;
    }

    /**
     * Encodes on every call and returns a new ByteString each time; the stored form is the String.
     */
    public ByteString getContextBytes() {
        return ByteString.copyFromUtf8(this.context_);
    }

    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.context_ = value;
    }

    /**
     * Rejects null and bytes that are not valid UTF-8 before decoding, so context_ always holds
     * text that writeTo can encode back to the same bytes.
     */
    private void setContextBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws when value is not valid UTF-8, leaving context_ unchanged.
        checkByteStringIsUtf8(value);
        this.context_ = value.toStringUtf8();
    }

    public String getSessiondata() {
        return this.sessiondata_;
    }

    public ByteString getSessiondataBytes() {
        return ByteString.copyFromUtf8(this.sessiondata_);
    }

    private void setSessiondata(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessiondata_ = value;
    }

    private void setSessiondataBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.sessiondata_ = value.toStringUtf8();
    }

    public String getDynCode() {
        return this.dynCode_;
    }

    public ByteString getDynCodeBytes() {
        return ByteString.copyFromUtf8(this.dynCode_);
    }

    private void setDynCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dynCode_ = value;
    }

    private void setDynCodeBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.dynCode_ = value.toStringUtf8();
    }

    public String getEmail() {
        return this.email_;
    }

    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(this.email_);
    }

    private void setEmail(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.email_ = value;
    }

    private void setEmailBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.email_ = value.toStringUtf8();
    }

    public String getCode() {
        return this.code_;
    }

    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(this.code_);
    }

    private void setCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.code_ = value;
    }

    private void setCodeBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.code_ = value.toStringUtf8();
    }

    public int getTypeValue() {
        return this.type_;
    }

    private void setTypeValue(int value) {
        this.type_ = value;
    }

    /**
     * Converts the stored number on each call; if BusiType.forNumber yields null the result is
     * UNRECOGNIZED, so the raw number is only available through getTypeValue.
     */
    public BusiType getType() {
        BusiType result = BusiType.forNumber(this.type_);
        return result == null ? BusiType.UNRECOGNIZED : result;
    }

    /**
     * Stores only the number of value, so getType later returns the constant for that number.
     */
    private void setType(BusiType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.type_ = value.getNumber();
    }

    public String getOtp() {
        return this.otp_;
    }

    public ByteString getOtpBytes() {
        return ByteString.copyFromUtf8(this.otp_);
    }

    private void setOtp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.otp_ = value;
    }

    private void setOtpBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.otp_ = value.toStringUtf8();
    }

    public String getExt() {
        return this.ext_;
    }

    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    private void setExt(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.ext_ = value;
    }

    private void setExtBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.ext_ = value.toStringUtf8();
    }

    /**
     * All parse overloads delegate to GeneratedMessageLite with DEFAULT_INSTANCE as the type
     * prototype; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static VerifyEmailCodeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifyEmailCodeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifyEmailCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifyEmailCodeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message; use parseDelimitedFrom when several messages
     * share a stream.
     */
    public static VerifyEmailCodeReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyEmailCodeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, as written by writeDelimitedTo, and
     * reads only that many bytes.
     */
    public static VerifyEmailCodeReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyEmailCodeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VerifyEmailCodeReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifyEmailCodeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (VerifyEmailCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Each call returns a new builder over a copy of the default, so builders never share state.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default and merges prototype in, so every field set in prototype is copied
     * to the builder.
     */
    public static Builder newBuilder(VerifyEmailCodeReq prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Single dispatch point the protobuf lite runtime calls for creation, merging, parsing and
     * parser lookup; it declares no checked exceptions, which is why parse errors below are
     * wrapped in RuntimeException.
     */
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Used by the runtime to get an empty target before parsing or merging into it.
            case NEW_MUTABLE_INSTANCE:
                return new VerifyEmailCodeReq();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            // Backs toBuilder and newBuilder; the Builder constructor ties it to DEFAULT_INSTANCE.
            case NEW_BUILDER:
                return new Builder();
            // The visitor decides per field whether to merge or compare; each call passes whether
            // this and other have the field set, judged by non-null, non-empty or non-zero.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                VerifyEmailCodeReq other = (VerifyEmailCodeReq) arg1;
                // The nested header is handed to the visitor as a whole message, so a merge
                // combines the two headers rather than overwriting.
                this.prheader_ = visitor.visitMessage(this.prheader_, other.prheader_);
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                this.sessiondata_ = visitor.visitString(!this.sessiondata_.isEmpty(), this.sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                this.dynCode_ = visitor.visitString(!this.dynCode_.isEmpty(), this.dynCode_, !other.dynCode_.isEmpty(), other.dynCode_);
                this.email_ = visitor.visitString(!this.email_.isEmpty(), this.email_, !other.email_.isEmpty(), other.email_);
                this.code_ = visitor.visitString(!this.code_.isEmpty(), this.code_, !other.code_.isEmpty(), other.code_);
                // Zero counts as unset here, so a type of 0 in other leaves this.type_ in place
                // when merging.
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.otp_ = visitor.visitString(!this.otp_.isEmpty(), this.otp_, !other.otp_.isEmpty(), other.otp_);
                this.ext_ = visitor.visitString(!this.ext_.isEmpty(), this.ext_, !other.ext_.isEmpty(), other.ext_);
                return this;
            // Fills this instance from input until tag 0 or an end-group tag; a field seen twice
            // keeps its last value, except field 1, which merges.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; for example 18 = (2 << 3) |
                        // 2 is field 2 as a length-delimited string.
                        int tag = input.readTag();
                        // tag 0 marks the end of the input; unknown fields are skipped
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // When a header was already parsed, its builder is kept so the new
                            // occurrence merges into it instead of replacing it.
                            GeneratedMessageLite.Builder subBuilder = null;
                            if (this.prheader_ != null) {
                                subBuilder = (com.yy.platform.loginlite.proto.ProtoHeader.Builder) this.prheader_.toBuilder();
                            }
                            // Parses the nested message with ProtoHeader's own parser, passing the
                            // extension registry through.
                            this.prheader_ = (ProtoHeader) input.readMessage(com.yy.platform.loginlite.proto.ProtoHeader.parser(), extensionRegistryLite);
                            // Merges the new header over the earlier one, so fields in the later
                            // record override; without this a repeated field-1 record would
                            // discard earlier values.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.prheader_);
                                this.prheader_ = (ProtoHeader) subBuilder.buildPartial();
                            }
                        } else if (tag == 18) {
                            // Strings are read with a UTF-8 check, so invalid bytes fail the parse
                            // instead of being stored.
                            this.context_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.sessiondata_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.dynCode_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            this.email_ = input.readStringRequireUtf8();
                        } else if (tag == 50) {
                            this.code_ = input.readStringRequireUtf8();
                        } else if (tag == 56) {
                            // Tag 56 = (7 << 3) | 0, a varint; the raw number is kept even when
                            // BusiType has no matching constant.
                            this.type_ = input.readEnum();
                        } else if (tag == 66) {
                            this.otp_ = input.readStringRequireUtf8();
                        } else if (tag == 74) {
                            this.ext_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message before wrapping, so whoever catches
                        // the error can still inspect what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain IO failures are turned into InvalidProtocolBufferException first,
                        // so callers see one exception type for bad input.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            // Falls through to the final return, which yields DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            // Double-checked locking: the unsynchronized read covers the common case, and the
            // second check inside the lock stops two threads from each creating a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (VerifyEmailCodeReq.class) {
                        if (PARSER == null) {
                            // The parser uses DEFAULT_INSTANCE as its prototype, so it produces
                            // instances of this class.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached from MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE, which both break out of the
        // switch.
        return DEFAULT_INSTANCE;
    }

    /**
     * Fields are written in ascending field-number order, and each field at its default is
     * omitted, so an all-default message writes zero bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // The header is written whenever it is set, even if it equals the default header; such a
        // header still adds its tag and a zero length.
        if (this.prheader_ != null) {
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
        if (!this.email_.isEmpty()) {
            output.writeString(5, getEmail());
        }
        if (!this.code_.isEmpty()) {
            output.writeString(6, getCode());
        }
        // The enum is left out when it equals CBUSITYPE_NOUSE's number; a different number, known
        // or not, is written as a varint.
        if (this.type_ != BusiType.CBUSITYPE_NOUSE.getNumber()) {
            output.writeEnum(7, this.type_);
        }
        if (!this.otp_.isEmpty()) {
            output.writeString(8, getOtp());
        }
        if (!this.ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    /**
     * The result is cached in memoizedSerializedSize, with -1 meaning not yet computed; it must
     * count exactly the fields writeTo emits, or length-prefixed output would be corrupt.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.prheader_ != null) {
            // Each string adds tag, length varint and UTF-8 bytes; for example context "ab" adds 1
            // + 1 + 2 = 4 bytes.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getPrheader());
        }
        if (!this.context_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getContext());
        }
        if (!this.sessiondata_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getSessiondata());
        }
        if (!this.dynCode_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getDynCode());
        }
        if (!this.email_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(5, getEmail());
        }
        if (!this.code_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getCode());
        }
        if (this.type_ != BusiType.CBUSITYPE_NOUSE.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(7, this.type_);
        }
        if (!this.otp_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getOtp());
        }
        if (!this.ext_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getExt());
        }
        // Cached so later calls, such as those made while writing a length prefix, skip
        // recomputation.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static VerifyEmailCodeReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared parser that the GET_PARSER branch creates on first use.
     */
    public static Parser<VerifyEmailCodeReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Runs once at class load, so DEFAULT_INSTANCE is ready before any static method can use
        // it.
        VerifyEmailCodeReq defaultInstance = new VerifyEmailCodeReq();
        DEFAULT_INSTANCE = defaultInstance;
        // Marks the shared default immutable, so a builder writing to it must first make its own
        // copy.
        defaultInstance.makeImmutable();
    }
}
