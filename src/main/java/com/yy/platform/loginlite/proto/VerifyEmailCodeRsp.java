/*
 * Holds the reply to an email code check and converts it to and from the protocol buffer wire
 * format. It has five string fields, one ClientRegisterErr error code stored as its raw number,
 * and one 32-bit server time. From outside, instances can only be read. Changes go through
 * Builder, which calls copyOnWrite before each private setter so that a message already handed out
 * never changes. writeTo and getSerializedSize walk the fields in number order with the same
 * skip-if-default tests, so the two must stay in step. Parsing hands DEFAULT_INSTANCE to the
 * library's parseFrom helpers, and they rely on dynamicMethod to create an instance and fill it
 * from the stream.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code VerifyEmailCodeRsp}
 */
public  final class VerifyEmailCodeRsp extends
        com.google.protobuf.GeneratedMessageLite<
                VerifyEmailCodeRsp, VerifyEmailCodeRsp.Builder> implements
        VerifyEmailCodeRspOrBuilder {
    /**
     * Every string field starts out non-null. The isEmpty checks in writeTo, getSerializedSize and
     * VISIT depend on that, and without these assignments they would throw NullPointerException on
     * a fresh instance.
     */
    private VerifyEmailCodeRsp() {
        context_ = "";
        description_ = "";
        dynVer_ = "";
        sessiondata_ = "";
        ext_ = "";
    }
    public static final int CONTEXT_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor, both setters, clearContext, VISIT and the parser only ever
     * store non-null strings here.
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
    public com.google.protobuf.ByteString
    getContextBytes() {
        // Encodes the string to UTF-8 again on every call, because no byte form is kept alongside
        // the String.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }
    /**
     * <code>string context = 1;</code>
     */
    private void setContext(
            String value) {
        // Rejecting null keeps the non-null rule that the isEmpty tests elsewhere depend on.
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
        // string, so writeTo then omits field 1.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <code>string context = 1;</code>
     */
    private void setContextBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are refused before decoding. This matches the check the
        // parser applies through readStringRequireUtf8.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();

    }

    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Holds the raw enum number. It may be a number ClientRegisterErr defines no constant for,
     * when it came from the wire or from setErrcodeValue.
     */
    private int errcode_;
    /**
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    public int getErrcodeValue() {
        return errcode_;
    }
    /**
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    public ClientRegisterErr getErrcode() {
        // Numbers without a constant come back as UNRECOGNIZED instead of null, so callers always
        // get a constant; getErrcodeValue exposes the actual number.
        ClientRegisterErr result = ClientRegisterErr.forNumber(errcode_);
        return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
    }
    /**
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    private void setErrcodeValue(int value) {
        // Stores any int without checking it; a number outside the enum is kept and written out as
        // is.
        errcode_ = value;
    }
    /**
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    private void setErrcode(ClientRegisterErr value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Only the constant's number is stored, so getErrcode has to map it back through
        // forNumber.
        errcode_ = value.getNumber();
    }
    /**
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    private void clearErrcode() {

        // Zero is also the value VISIT treats as "not set" for this field.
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
    public com.google.protobuf.ByteString
    getDescriptionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(description_);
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

        // Same reset rule as clearContext: the empty default makes writeTo drop field 3.
        description_ = getDefaultInstance().getDescription();
    }
    /**
     * <code>string description = 3;</code>
     */
    private void setDescriptionBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // As with setContextBytes, malformed UTF-8 never reaches description_.
        checkByteStringIsUtf8(value);
        description_ = value.toStringUtf8();

    }

    public static final int DYN_VER_FIELD_NUMBER = 4;
    /**
     * Like context_, never null; an empty value means field 4 is left off the wire.
     */
    private String dynVer_;
    /**
     * <code>string dynVer = 4;</code>
     */
    public String getDynVer() {
        return dynVer_;
    }
    /**
     * <code>string dynVer = 4;</code>
     */
    public com.google.protobuf.ByteString
    getDynVerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dynVer_);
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
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // Decoding happens only after the UTF-8 check above has passed.
        dynVer_ = value.toStringUtf8();

    }

    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    /**
     * Never null; an empty value means field 5 is not serialized.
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
    public com.google.protobuf.ByteString
    getSessiondataBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sessiondata_);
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
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        sessiondata_ = value.toStringUtf8();

    }

    public static final int SERVER_TIME_FIELD_NUMBER = 6;
    /**
     * Signed 32-bit. Zero is both the default and the "not sent" value, so after a round trip a
     * real 0 cannot be told apart from an absent field.
     */
    private int serverTime_;
    /**
     * <code>serverTime = 6;</code>
     */
    public int getServerTime() {
        return serverTime_;
    }
    /**
     * <code>serverTime = 6;</code>
     */
    private void setServerTime(int value) {

        // No range check. Negative values are accepted but take ten varint bytes on the wire; see
        // getSerializedSize.
        serverTime_ = value;
    }
    /**
     * <code>serverTime = 6;</code>
     */
    private void clearServerTime() {

        serverTime_ = 0;
    }

    public static final int EXT_FIELD_NUMBER = 7;
    /**
     * Never null; an empty value means field 7 is not serialized.
     */
    private String ext_;
    /**
     * <code>string ext = 7;</code>
     */
    public String getExt() {
        return ext_;
    }
    /**
     * <code>string ext = 7;</code>
     */
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }
    /**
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
     * <code>string ext = 7;</code>
     */
    private void clearExt() {

        // Same empty-default reset as the other string fields.
        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <code>string ext = 7;</code>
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
     * Writes only fields holding a non-default value, in ascending field number order, so a
     * message left entirely at its defaults serializes to zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // The error code is sent only when it differs from CSUCCESS's number; getSerializedSize
        // applies the same test.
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
        // Written as an int32 varint, so negative numbers are sign-extended to ten bytes.
        if (serverTime_ != 0) {
            output.writeInt32(6, serverTime_);
        }
        if (!ext_.isEmpty()) {
            output.writeString(7, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. A cached value is returned without looking
        // at the fields again, which relies on instances not changing after they are sized;
        // builders copy before they write.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: context "ab" adds computeStringSize(1, "ab") = 1 tag byte + 1 length byte + 2
        // data bytes = 4.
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
            // Example: serverTime -1 is sign-extended to a 64-bit varint, so computeInt32Size(6,
            // -1) = 1 + 10 = 11 bytes, while 300 gives 1 + 2 = 3.
            size += CodedOutputStream.computeInt32Size(6, serverTime_);
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getExt());
        }
        // Caching lets later calls return at once instead of re-encoding every string.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype. Malformed input,
     * including strings that are not valid UTF-8, ends in InvalidProtocolBufferException.
     */
    public static VerifyEmailCodeRsp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is passed along to the library, but this class extends the plain
     * GeneratedMessageLite and declares no extensions of its own.
     */
    public static VerifyEmailCodeRsp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VerifyEmailCodeRsp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VerifyEmailCodeRsp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the stream up to its end and expects no length prefix, unlike parseDelimitedFrom.
     */
    public static VerifyEmailCodeRsp parseFrom(InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VerifyEmailCodeRsp parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static VerifyEmailCodeRsp parseDelimitedFrom(InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VerifyEmailCodeRsp parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Starts reading at the CodedInputStream's current position.
     */
    public static VerifyEmailCodeRsp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VerifyEmailCodeRsp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts out pointing at the shared default and copies it before its first
        // change, so DEFAULT_INSTANCE itself is never modified.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(VerifyEmailCodeRsp prototype) {
        // Merges prototype into a fresh builder through VISIT. Only fields that are non-default in
        // prototype are copied; the others keep the default.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code VerifyEmailCodeRsp}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    VerifyEmailCodeRsp, Builder> implements
            VerifyEmailCodeRspOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.VerifyEmailCodeRsp.newBuilder()
        private Builder() {
            // The builder wraps DEFAULT_INSTANCE until a setter forces a private copy.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string context = 1;</code>
         */
        public String getContext() {
            // Reads come straight from the current instance and never trigger a copy.
            return instance.getContext();
        }
        /**
         * <code>string context = 1;</code>
         */
        public com.google.protobuf.ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * <code>string context = 1;</code>
         */
        public Builder setContext(
                String value) {
            // copyOnWrite must come first. It replaces instance with a private copy when the
            // current one may be shared, such as DEFAULT_INSTANCE or a message already built, so
            // that message is left untouched.
            copyOnWrite();
            // A null value reaches the message's setter, which throws NullPointerException after
            // the copy has already been made.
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
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // The UTF-8 check runs inside the message's setter; on failure the builder keeps its
            // previous value.
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }
        /**
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public Builder setErrcodeValue(int value) {
            copyOnWrite();
            // Any int is accepted, including numbers ClientRegisterErr does not define.
            instance.setErrcodeValue(value);
            return this;
        }
        /**
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public ClientRegisterErr getErrcode() {
            // Unknown numbers come back as UNRECOGNIZED; use getErrcodeValue for the raw number.
            return instance.getErrcode();
        }
        /**
         * <code>ClientRegisterErr errcode = 2;</code>
         */
        public Builder setErrcode(ClientRegisterErr value) {
            copyOnWrite();
            // Null is rejected by the message's setter with NullPointerException.
            instance.setErrcode(value);
            return this;
        }
        /**
         * <code>ClientRegisterErr errcode = 2;</code>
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
        public com.google.protobuf.ByteString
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
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDescriptionBytes(value);
            return this;
        }

        /**
         * <code>string dynVer = 4;</code>
         */
        public String getDynVer() {
            return instance.getDynVer();
        }
        /**
         * <code>string dynVer = 4;</code>
         */
        public com.google.protobuf.ByteString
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
                com.google.protobuf.ByteString value) {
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
        public com.google.protobuf.ByteString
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
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <code>serverTime = 6;</code>
         */
        public int getServerTime() {
            return instance.getServerTime();
        }
        /**
         * <code>serverTime = 6;</code>
         */
        public Builder setServerTime(int value) {
            copyOnWrite();
            // Any int is stored, including 0, which then leaves field 6 out of the encoding.
            instance.setServerTime(value);
            return this;
        }
        /**
         * <code>serverTime = 6;</code>
         */
        public Builder clearServerTime() {
            copyOnWrite();
            instance.clearServerTime();
            return this;
        }

        /**
         * <code>string ext = 7;</code>
         */
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <code>string ext = 7;</code>
         */
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <code>string ext = 7;</code>
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <code>string ext = 7;</code>
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }
        /**
         * <code>string ext = 7;</code>
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // The library reaches this class through this single entry point, passing a MethodToInvoke
        // selector. Each case returns what its selector asks for, and any other selector ends in
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // New mutable instances start from the constructor's defaults; builders and
                // parsing fill them.
                return new VerifyEmailCodeRsp();
            }
            case IS_INITIALIZED: {
                // Returns the same non-null value for every instance without looking at any field.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing to freeze: every field is a String or an int, and neither can be changed
                // in place.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // For each field the visitor is told whether this and other hold a non-default
                // value, and it picks the result. Under the library's merge visitor, a non-default
                // value in other replaces this one. Example: this "a" with other "" keeps "a";
                // other "b" yields "b".
                Visitor visitor = (Visitor) arg0;
                VerifyEmailCodeRsp other = (VerifyEmailCodeRsp) arg1;
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                // For the enum and the int, "set" means non-zero.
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
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                }
                // The visited values have been written into this instance, which is returned.
                return this;
            }
            case MERGE_FROM_STREAM: {
                // For this selector arg0 is the input stream and arg1 the extension registry.
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is (field number << 3) | wire type; a tag of 0 means the input
                        // is exhausted.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and dropped rather than kept.
                                // skipField returns false on an end-group tag, which also stops
                                // the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 10 = (1 << 3) | 2: field 1, length-delimited.
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                // If a field appears more than once, each read overwrites the
                                // last, so the final occurrence wins.
                                context_ = s;
                                break;
                            }
                            // 16 = (2 << 3) | 0: field 2, varint. The raw number is stored even
                            // when the enum has no constant for it.
                            case 16: {
                                int rawValue = input.readEnum();

                                errcode_ = rawValue;
                                break;
                            }
                            // 26 = (3 << 3) | 2. Tags 34, 42 and 58 follow the same pattern for
                            // fields 4, 5 and 7.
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
                            // 48 = (6 << 3) | 0: field 6 as a varint.
                            case 48: {

                                serverTime_ = input.readInt32();
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The partly filled message is attached to the exception, which is then
                    // wrapped as the cause of a RuntimeException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are first turned into an InvalidProtocolBufferException
                    // with the same message, so every parse failure leaves in one form.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A completed MERGE_FROM_STREAM has no return and falls into this case, so it returns
            // DEFAULT_INSTANCE. The parsed values are in this instance, not in the returned
            // object.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. The unlocked read avoids taking the lock once PARSER
                // exists, and the second check under the lock stops two threads from each creating
                // a parser. PARSER being volatile makes the stored parser visible to other
                // threads.
                if (PARSER == null) {    synchronized (VerifyEmailCodeRsp.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<VerifyEmailCodeRsp>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Reached only by selectors that none of the cases above handle.
        throw new UnsupportedOperationException();
    }


    /**
     * Shared instance holding every default value. The clear methods, newBuilder and the parser
     * all start from it.
     */
    private static final VerifyEmailCodeRsp DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new VerifyEmailCodeRsp();
        // Frozen inside the static initializer, before any other code can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the one shared instance, never a new object.
     */
    public static VerifyEmailCodeRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<VerifyEmailCodeRsp> PARSER;

    public static com.google.protobuf.Parser<VerifyEmailCodeRsp> parser() {
        // Goes through getParserForType, which reaches the GET_PARSER case and so creates PARSER
        // on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
