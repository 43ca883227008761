/*
 * Holds a request message with an optional ProtoHeader, seven text fields and one BusiType enum,
 * and converts it to and from the protocol buffer wire format. Readers are public, but every
 * setter, clearer and merger is private and is called from the nested Builder. The Builder copies
 * its working instance before a change, so a message that has already been built does not change.
 * The static parseFrom methods give DEFAULT_INSTANCE to the library, which then calls
 * dynamicMethod to make a fresh instance and run the MERGE_FROM_STREAM loop that fills it by tag.
 * writeTo and getSerializedSize walk the same fields in number order and skip any field still at
 * its default.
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
 * Immutable once built: all changes go through Builder, and the serialized size is cached on that
 * basis.
 */
public final class VerifySMSCodeReq extends
        GeneratedMessageLite<VerifySMSCodeReq, VerifySMSCodeReq.Builder> implements
        VerifySMSCodeReqOrBuilder {
    /**
     * Wire tags are built as (field number << 3) | wire type, so field 1, which is
     * length-delimited (type 2), shows up in the parser as tag 10.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;

    public static final int CONTEXT_FIELD_NUMBER = 2;

    public static final int SESSIONDATA_FIELD_NUMBER = 3;

    public static final int DYN_CODE_FIELD_NUMBER = 4;

    public static final int MOBILE_FIELD_NUMBER = 5;

    public static final int CODE_FIELD_NUMBER = 6;

    public static final int TYPE_FIELD_NUMBER = 7;

    public static final int OTP_FIELD_NUMBER = 8;

    public static final int EXT_FIELD_NUMBER = 9;

    /**
     * Created lazily under the GET_PARSER case; volatile so the double-checked lock there
     * publishes a fully built parser.
     */
    private static volatile Parser<VerifySMSCodeReq> PARSER;

    /**
     * Shared default message: the template for parsing and for new builders, and the source of the
     * empty values used by the clear methods.
     */
    private static final VerifySMSCodeReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new VerifySMSCodeReq();
        // Must be frozen before it is shared, because builders and parsers start from it and must
        // not change it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Null means the header is absent; hasPrheader, writeTo and getSerializedSize all test this
     * directly rather than the getter.
     */
    private ProtoHeader prheader_;

    /**
     * String fields start at "" and never hold null, because every setter rejects null and writeTo
     * calls isEmpty on them.
     */
    private String context_ = "";

    private String sessiondata_ = "";

    private String dynCode_ = "";

    private String mobile_ = "";

    private String code_ = "";

    /**
     * Raw enum number, kept even when BusiType has no constant for it, so unknown values survive a
     * parse and re-serialize.
     */
    private int type_;

    private String otp_ = "";

    private String ext_ = "";

    /**
     * Instances come only from the static default, NEW_MUTABLE_INSTANCE, or builders.
     */
    private VerifySMSCodeReq() {
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE as the template; malformed bytes or invalid
     * UTF-8 in a string field surface as InvalidProtocolBufferException.
     */
    public static VerifySMSCodeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifySMSCodeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifySMSCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VerifySMSCodeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VerifySMSCodeReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifySMSCodeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VerifySMSCodeReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifySMSCodeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static VerifySMSCodeReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VerifySMSCodeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the default instance, so every field begins empty, zero or absent.
     */
    public static Builder newBuilder() {
        return (DEFAULT_INSTANCE.toBuilder());
    }

    public static Builder newBuilder(VerifySMSCodeReq prototype) {
        // Copies the prototype's non-default fields onto a fresh builder; the prototype itself is
        // not changed.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static VerifySMSCodeReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VerifySMSCodeReq> parser() {
        // Returns the same lazily created parser as the GET_PARSER case.
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public boolean hasPrheader() {
        return prheader_ != null;
    }

    @Override
    public ProtoHeader getPrheader() {
        // Never returns null: an absent header reads as the empty default header, so only
        // hasPrheader tells absent from empty.
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }

    /**
     * Null is rejected here; clearPrheader is the only way back to absent.
     */
    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;

    }

    private void setPrheader(ProtoHeader.Builder builderForValue) {
        // The builder is built at once, so later changes to that builder are not seen by this
        // message.
        prheader_ = builderForValue.build();

    }

    private void mergePrheader(ProtoHeader value) {
        // With no header, or the shared default one, the new value simply replaces it. Otherwise
        // the fields set in value overwrite those in the current header and the rest are kept. For
        // example, an existing header with two set fields merged with a value that sets one of
        // them keeps the other field unchanged.
        if (prheader_ == null || prheader_ == ProtoHeader.getDefaultInstance()) {
            prheader_ = value;
        } else {
            prheader_ = ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
        }

    }

    private void clearPrheader() {
        // Back to null, so hasPrheader is false and field 1 is left out when writing.
        prheader_ = null;
    }


    @Override
    public String getContext() {
        return context_;
    }

    @Override
    public ByteString getContextBytes() {
        // Encodes the string to UTF-8 on each call, allocating a new ByteString each time.
        return ByteString.copyFromUtf8(context_);
    }

    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }

    private void clearContext() {

        // The default instance's context is "", so this makes the field empty and writeTo skips
        // it.
        context_ = getDefaultInstance().getContext();
    }

    private void setContextBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before storing, so the string field only
        // ever holds text that can be encoded back unchanged.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();

    }


    @Override
    public String getSessiondata() {
        return sessiondata_;
    }

    @Override
    public ByteString getSessiondataBytes() {
        // Like the other byte getters, nothing is cached: the UTF-8 bytes are rebuilt from the
        // string on every call.
        return ByteString.copyFromUtf8(sessiondata_);
    }

    private void setSessiondata(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }

    private void clearSessiondata() {

        // Resetting to the default value of "" makes field 3 disappear from the output.
        sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void setSessiondataBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The same UTF-8 check as for context guards session data set from raw bytes.
        checkByteStringIsUtf8(value);
        sessiondata_ = value.toStringUtf8();

    }


    @Override
    public String getDynCode() {
        return dynCode_;
    }

    @Override
    public ByteString getDynCodeBytes() {
        return ByteString.copyFromUtf8(dynCode_);
    }

    private void setDynCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Empty string is allowed and is the same as clearing: an empty dynCode is not written.
        dynCode_ = value;
    }

    private void clearDynCode() {

        dynCode_ = getDefaultInstance().getDynCode();
    }

    private void setDynCodeBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // Decoded from validated UTF-8, so getDynCodeBytes later returns the same bytes.
        dynCode_ = value.toStringUtf8();

    }


    @Override
    public String getMobile() {
        return mobile_;
    }

    @Override
    public ByteString getMobileBytes() {
        return ByteString.copyFromUtf8(mobile_);
    }

    private void setMobile(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Stored as given, with no format check on the number text.
        mobile_ = value;
    }

    private void clearMobile() {

        mobile_ = getDefaultInstance().getMobile();
    }

    private void setMobileBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // Raw bytes are checked for UTF-8 before being decoded into mobile_.
        mobile_ = value.toStringUtf8();

    }


    @Override
    public String getCode() {
        return code_;
    }

    @Override
    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(code_);
    }

    private void setCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Any non-null string is accepted; only "" counts as unset for serialization.
        code_ = value;
    }

    private void clearCode() {

        code_ = getDefaultInstance().getCode();
    }

    private void setCodeBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // Invalid UTF-8 bytes are refused before code_ is replaced, so the old value stays on
        // failure.
        code_ = value.toStringUtf8();

    }


    @Override
    public int getTypeValue() {
        // Gives the raw stored number, even one with no BusiType constant.
        return type_;
    }

    @Override
    public BusiType getType() {
        // Maps the raw number to a constant. For example, a parsed value of 99 with no matching
        // constant reads as UNRECOGNIZED here, while getTypeValue still returns 99.
        BusiType result = BusiType.forNumber(type_);
        return result == null ? BusiType.UNRECOGNIZED : result;
    }

    private void setTypeValue(int value) {
        // No range check: any int is stored and later written as-is.
        type_ = value;
    }

    private void setType(BusiType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Only the constant's number is stored; the enum object itself is not kept.
        type_ = value.getNumber();
    }

    private void clearType() {

        // Resets to 0, the value that the VISIT merge treats as unset.
        type_ = 0;
    }


    @Override
    public String getOtp() {
        return otp_;
    }

    @Override
    public ByteString getOtpBytes() {
        return ByteString.copyFromUtf8(otp_);
    }

    private void setOtp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        otp_ = value;
    }

    private void clearOtp() {

        // Clearing to "" removes field 8 from the output.
        otp_ = getDefaultInstance().getOtp();
    }

    private void setOtpBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // The one-time code given as bytes must be valid UTF-8 before it replaces otp_.
        otp_ = value.toStringUtf8();

    }


    @Override
    public String getExt() {
        return ext_;
    }

    @Override
    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }

    private void setExt(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Free-form extra text; any non-null value is kept verbatim.
        ext_ = value;
    }

    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }

    private void setExtBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // The UTF-8 check keeps ext_ encodable, so serialization cannot fail on this field.
        ext_ = value.toStringUtf8();

    }


    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending number order and any default is left out, so an all-default
        // message writes zero bytes. As an example, a context of "ab" alone gives tag byte 18,
        // length 2, then the two characters: four bytes in total.
        if (prheader_ != null) {
            output.writeMessage(1, getPrheader());
        }
        if (!context_.isEmpty()) {
            output.writeString(2, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            output.writeString(3, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            output.writeString(4, getDynCode());
        }
        if (!mobile_.isEmpty()) {
            output.writeString(5, getMobile());
        }
        if (!code_.isEmpty()) {
            output.writeString(6, getCode());
        }
        // The type is written only when it differs from the CBUSITYPE_NOUSE number. writeEnum uses
        // a varint, so a negative raw value takes ten bytes.
        if (type_ != BusiType.CBUSITYPE_NOUSE.getNumber()) {
            output.writeEnum(7, type_);
        }
        if (!otp_.isEmpty()) {
            output.writeString(8, getOtp());
        }
        if (!ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // A cached size of -1 means not yet computed; any other value is returned at once, which
        // holds only because a built message does not change.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each condition here must match writeTo exactly, since the library sizes output buffers
        // from this total.
        if (prheader_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getPrheader());
        }
        if (!context_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getDynCode());
        }
        if (!mobile_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getMobile());
        }
        if (!code_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getCode());
        }
        if (type_ != BusiType.CBUSITYPE_NOUSE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(7, type_);
        }
        if (!otp_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(8, getOtp());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(9, getExt());
        }
        // Cached for later calls, such as when this message is nested inside another and its
        // length prefix is written.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // A blank instance that parsing or a builder copy then fills in.
            case NEW_MUTABLE_INSTANCE:
                return new VerifySMSCodeReq();
            // Any non-null result counts as initialized; no field here is checked as required.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing needs freezing: there are no list or map fields, only strings, an int and a
            // header reference.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Each field is handed to the visitor with presence flags for both sides (header
                // non-null, string non-empty, type non-zero); the visitor decides which value ends
                // up in this instance.
                Visitor visitor = (Visitor) arg0;
                VerifySMSCodeReq other = (VerifySMSCodeReq) arg1;
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_,
                        !other.dynCode_.isEmpty(), other.dynCode_);
                mobile_ = visitor.visitString(!mobile_.isEmpty(), mobile_,
                        !other.mobile_.isEmpty(), other.mobile_);
                code_ = visitor.visitString(!code_.isEmpty(), code_,
                        !other.code_.isEmpty(), other.code_);
                type_ = visitor.visitInt(type_ != 0, type_,
                        other.type_ != 0, other.type_);
                otp_ = visitor.visitString(!otp_.isEmpty(), otp_,
                        !other.otp_.isEmpty(), other.otp_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                // The merge visitor is looked up but not used further.
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag by tag until the input ends. Tag 0 is what readTag gives at the end of
                // input.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not stored. skipField returns
                                // false for an end-group tag, which also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Tag 10 is field 1, length-delimited. If a header was already
                                // read, the new one is merged into it rather than replacing it, so
                                // split headers combine.
                                ProtoHeader.Builder subBuilder = null;
                                if (prheader_ != null) {
                                    subBuilder = prheader_.toBuilder();
                                }
                                prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    prheader_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // Tag 18 is field 2, type 2. Invalid UTF-8 throws, and if the
                                // field occurs twice the last value wins.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 26: {
                                // Tag 26 is field 3; like the other strings, a repeated occurrence
                                // overwrites the earlier one.
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            case 34: {
                                // Tag 34 is field 4, length-delimited text.
                                String s = input.readStringRequireUtf8();

                                dynCode_ = s;
                                break;
                            }
                            case 42: {
                                // Tag 42 is field 5.
                                String s = input.readStringRequireUtf8();

                                mobile_ = s;
                                break;
                            }
                            case 50: {
                                // Tag 50 is field 6.
                                String s = input.readStringRequireUtf8();

                                code_ = s;
                                break;
                            }
                            case 56: {
                                // Tag 56 is field 7 with wire type 0 (varint). The number is
                                // stored without checking it against BusiType, so unknown values
                                // are kept.
                                int rawValue = input.readEnum();

                                type_ = rawValue;
                                break;
                            }
                            case 66: {
                                // Tag 66 is field 8.
                                String s = input.readStringRequireUtf8();

                                otp_ = s;
                                break;
                            }
                            case 74: {
                                // Tag 74 is field 9, the last known field.
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error travels
                        // wrapped in a RuntimeException, carrying the partly filled instance.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into a protocol buffer parse error first,
                        // so callers see a single kind of failure.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // When the read loop ends, control falls through to here. The parsed data lives in
            // this instance, not in the returned default.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked test avoids synchronizing on every call
                // after the parser exists.
                if (PARSER == null) {
                    synchronized (VerifySMSCodeReq.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<VerifySMSCodeReq>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        // Any other operation request is unsupported.
        throw new UnsupportedOperationException();
    }

    /**
     * Mutable front end for the message. Reads go straight to the current instance, while each
     * write first calls copyOnWrite and then a private setter, and returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<VerifySMSCodeReq, Builder> implements
            VerifySMSCodeReqOrBuilder {
        private Builder() {
            // Starts from the shared default instance, which is copied before the first change.
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasPrheader() {
            // Reads do not copy, so calling them never allocates.
            return instance.hasPrheader();
        }

        @Override
        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }

        public Builder setPrheader(ProtoHeader value) {
            // Copies the instance if it may already have been handed out, so earlier built
            // messages keep their values.
            copyOnWrite();
            instance.setPrheader(value);
            return this;
        }

        public Builder setPrheader(ProtoHeader.Builder builderForValue) {
            // The given builder is built at this moment; changes made to it later do not reach
            // this message.
            copyOnWrite();
            instance.setPrheader(builderForValue);
            return this;
        }

        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            // Merges into the current header field by field, as in the message's private
            // mergePrheader.
            instance.mergePrheader(value);
            return this;
        }

        public Builder clearPrheader() {
            copyOnWrite();
            // Leaves the header absent, so hasPrheader returns false afterwards.
            instance.clearPrheader();
            return this;
        }

        @Override
        public String getContext() {
            return instance.getContext();
        }

        @Override
        public ByteString getContextBytes() {
            return instance.getContextBytes();
        }

        public Builder setContext(String value) {
            copyOnWrite();
            // A null value throws NullPointerException after the copy, leaving the old value in
            // place.
            instance.setContext(value);
            return this;
        }

        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }

        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 is refused here, before context changes.
            instance.setContextBytes(value);
            return this;
        }

        @Override
        public String getSessiondata() {
            return instance.getSessiondata();
        }

        @Override
        public ByteString getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            // Session data is stored verbatim; "" means it is not written.
            instance.setSessiondata(value);
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        @Override
        public String getDynCode() {
            return instance.getDynCode();
        }

        @Override
        public ByteString getDynCodeBytes() {
            return instance.getDynCodeBytes();
        }

        public Builder setDynCode(String value) {
            copyOnWrite();
            // Use clearDynCode or an empty string; both leave field 4 unwritten.
            instance.setDynCode(value);
            return this;
        }

        public Builder clearDynCode() {
            copyOnWrite();
            instance.clearDynCode();
            return this;
        }

        public Builder setDynCodeBytes(ByteString value) {
            copyOnWrite();
            instance.setDynCodeBytes(value);
            return this;
        }

        @Override
        public String getMobile() {
            return instance.getMobile();
        }

        @Override
        public ByteString getMobileBytes() {
            return instance.getMobileBytes();
        }

        public Builder setMobile(String value) {
            copyOnWrite();
            // No format validation happens here.
            instance.setMobile(value);
            return this;
        }

        public Builder clearMobile() {
            copyOnWrite();
            instance.clearMobile();
            return this;
        }

        public Builder setMobileBytes(ByteString value) {
            copyOnWrite();
            instance.setMobileBytes(value);
            return this;
        }

        @Override
        public String getCode() {
            return instance.getCode();
        }

        @Override
        public ByteString getCodeBytes() {
            return instance.getCodeBytes();
        }

        public Builder setCode(String value) {
            copyOnWrite();
            // Replaces the code. Only a non-null value is accepted.
            instance.setCode(value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            instance.clearCode();
            return this;
        }

        public Builder setCodeBytes(ByteString value) {
            copyOnWrite();
            instance.setCodeBytes(value);
            return this;
        }

        @Override
        public int getTypeValue() {
            // Raw number, even when getType would return UNRECOGNIZED.
            return instance.getTypeValue();
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            // Accepts numbers with no BusiType constant; they are kept and serialized.
            instance.setTypeValue(value);
            return this;
        }

        @Override
        public BusiType getType() {
            return instance.getType();
        }

        public Builder setType(BusiType value) {
            copyOnWrite();
            // Stores the constant's number through the private setter.
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            // Sets the raw type back to 0.
            instance.clearType();
            return this;
        }

        @Override
        public String getOtp() {
            return instance.getOtp();
        }

        @Override
        public ByteString getOtpBytes() {
            return instance.getOtpBytes();
        }

        public Builder setOtp(String value) {
            copyOnWrite();
            // Stores the one-time code text as given.
            instance.setOtp(value);
            return this;
        }

        public Builder clearOtp() {
            copyOnWrite();
            instance.clearOtp();
            return this;
        }

        public Builder setOtpBytes(ByteString value) {
            copyOnWrite();
            instance.setOtpBytes(value);
            return this;
        }

        @Override
        public String getExt() {
            return instance.getExt();
        }

        @Override
        public ByteString getExtBytes() {
            return instance.getExtBytes();
        }

        public Builder setExt(String value) {
            copyOnWrite();
            // Stores the extra text; the last call wins.
            instance.setExt(value);
            return this;
        }

        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }

        public Builder setExtBytes(ByteString value) {
            copyOnWrite();
            // Validated as UTF-8 before it replaces ext.
            instance.setExtBytes(value);
            return this;
        }
    }

}
