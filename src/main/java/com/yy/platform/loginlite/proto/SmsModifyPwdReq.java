/*
 * Holds one request message as nine protobuf fields for the lite runtime: field 1 and field 7 are
 * nested messages, and the other seven are UTF-8 strings. Callers change it only through Builder.
 * Each Builder mutator calls copyOnWrite and then one of the private setters on the builder's own
 * instance. Serialization goes through writeTo and getSerializedSize, which skip empty strings and
 * null sub-messages. Every static parseFrom overload hands DEFAULT_INSTANCE to the
 * GeneratedMessageLite helpers, which fill a fresh instance through dynamicMethod's
 * MERGE_FROM_STREAM branch. DEFAULT_INSTANCE, the lazily created PARSER and the cached serialized
 * size are the shared state.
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
 * Protobuf type {@code SmsModifyPwdReq}
 */
public final class SmsModifyPwdReq extends
        GeneratedMessageLite<SmsModifyPwdReq, SmsModifyPwdReq.Builder> implements
        SmsModifyPwdReqOrBuilder {
    /**
     * Every string field starts as "", so none of them is ever null. writeTo, getSerializedSize
     * and the VISIT branch call isEmpty on them with no null check. The two message fields stay
     * null, which means "not set".
     */
    private SmsModifyPwdReq() {
        context_ = "";
        sessiondata_ = "";
        dynCode_ = "";
        user_ = "";
        smscode_ = "";
        sha1Pwd_ = "";
        ext_ = "";
    }

    /**
     * The wire tag is (field number << 3) | wire type. This field is a length-delimited message,
     * type 2, so it is read back as tag (1 << 3) | 2 = 10.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * Null means absent. A message stored here that equals the default is still "present":
     * hasPrheader reports it and writeTo emits it.
     */
    private ProtoHeader prheader_;

    /*
     * 头信息
     */
    @Override
    public boolean hasPrheader() {
        return prheader_ != null;
    }

    /*
     * 头信息
     */
    @Override
    public ProtoHeader getPrheader() {
        // Never returns null. An unset header reads as the shared default instance, so only
        // hasPrheader can tell "missing" apart from "set but empty".
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }

    /**
     * Private, so it is reached only from Builder after copyOnWrite. The null check keeps "absent"
     * reachable only through clearPrheader.
     */
    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;

    }

    private void setPrheader(ProtoHeader.Builder builderForValue) {
        // Stores the message built from the builder at this moment, not the builder itself.
        prheader_ = builderForValue.build();

    }

    private void mergePrheader(ProtoHeader value) {
        // Merges field by field only when a real, non-default header is already stored. For
        // example, if the stored header has one field set and the incoming one sets another, the
        // result carries both, and any field set in both takes the incoming value. buildPartial
        // skips the required-field check.
        if (prheader_ != null &&
                prheader_ != ProtoHeader.getDefaultInstance()) {
            prheader_ =
                    ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
        } else {
            // With nothing stored, or only the default stored, the incoming header is taken as is,
            // with no copy.
            prheader_ = value;
        }

    }

    private void clearPrheader() {
        // After this, hasPrheader returns false and field 1 is left out of the output.
        prheader_ = null;
    }

    public static final int CONTEXT_FIELD_NUMBER = 2;
    private String context_;

    /*
     * 上下文内容
     *
     * @return The context.
     */
    @Override
    public String getContext() {
        return context_;
    }

    /*
     * 上下文内容
     *
     * @return The bytes for context.
     */
    @Override
    public ByteString
    getContextBytes() {
        // Encodes the current string into a new ByteString on every call. Nothing is cached, so
        // callers that need the bytes repeatedly should keep the result.
        return ByteString.copyFromUtf8(context_);
    }

    /*
     * 上下文内容
     *
     * @param value The context to set.
     */
    private void setContext(
            String value) {
        // Rejecting null keeps the field non-null, which the isEmpty checks in writeTo rely on.
        // Use clearContext to empty the field.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }

    /*
     * 上下文内容
     */
    private void clearContext() {

        // The default instance holds "" from the constructor, so this empties the field. An empty
        // string is treated as unset and is not serialized.
        context_ = getDefaultInstance().getContext();
    }

    /*
     * 上下文内容
     *
     * @param value The bytes for context to set.
     */
    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects a byte sequence that is not valid UTF-8 before decoding it, so malformed input
        // is never silently turned into replacement characters by toStringUtf8.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();

    }

    /**
     * Read back from the wire as tag (3 << 3) | 2 = 26.
     */
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    private String sessiondata_;

    /*
     * 业务系统session数据
     *
     * @return The sessiondata.
     */
    @Override
    public String getSessiondata() {
        return sessiondata_;
    }

    /*
     * 业务系统session数据
     *
     * @return The bytes for sessiondata.
     */
    @Override
    public ByteString
    getSessiondataBytes() {
        return ByteString.copyFromUtf8(sessiondata_);
    }

    /*
     * 业务系统session数据
     *
     * @param value The sessiondata to set.
     */
    private void setSessiondata(
            String value) {
        // The same non-null rule as the other string setters: an empty value comes only from
        // clearSessiondata or from setting "".
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }

    /*
     * 业务系统session数据
     */
    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }

    /*
     * 业务系统session数据
     *
     * @param value The bytes for sessiondata to set.
     */
    private void setSessiondataBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // This matches the check that parsing applies to the same field through
        // readStringRequireUtf8, so bytes that are set and bytes that are parsed obey one UTF-8
        // rule.
        checkByteStringIsUtf8(value);
        sessiondata_ = value.toStringUtf8();

    }

    /**
     * Read back from the wire as tag (4 << 3) | 2 = 34.
     */
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    private String dynCode_;

    /*
     * 动态校验码
     *
     * @return The dynCode.
     */
    @Override
    public String getDynCode() {
        return dynCode_;
    }

    /*
     * 动态校验码
     *
     * @return The bytes for dynCode.
     */
    @Override
    public ByteString
    getDynCodeBytes() {
        return ByteString.copyFromUtf8(dynCode_);
    }

    /*
     * 动态校验码
     *
     * @param value The dynCode to set.
     */
    private void setDynCode(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        dynCode_ = value;
    }

    /*
     * 动态校验码
     */
    private void clearDynCode() {

        // Resets to "", after which field 4 disappears from the serialized form and
        // getSerializedSize shrinks by that field's share.
        dynCode_ = getDefaultInstance().getDynCode();
    }

    /*
     * 动态校验码
     *
     * @param value The bytes for dynCode to set.
     */
    private void setDynCodeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        dynCode_ = value.toStringUtf8();

    }

    /**
     * Read back from the wire as tag (5 << 3) | 2 = 42.
     */
    public static final int USER_FIELD_NUMBER = 5;
    private String user_;

    /*
     * 用户名
     *
     * @return The user.
     */
    @Override
    public String getUser() {
        return user_;
    }

    /*
     * 用户名
     *
     * @return The bytes for user.
     */
    @Override
    public ByteString
    getUserBytes() {
        // Returns the UTF-8 bytes, which for non-ASCII text are longer than user_.length(). That
        // byte count is what computeStringSize uses.
        return ByteString.copyFromUtf8(user_);
    }

    /*
     * 用户名
     *
     * @param value The user to set.
     */
    private void setUser(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        user_ = value;
    }

    /*
     * 用户名
     */
    private void clearUser() {

        user_ = getDefaultInstance().getUser();
    }

    /*
     * 用户名
     *
     * @param value The bytes for user to set.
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
     * Read back from the wire as tag (6 << 3) | 2 = 50.
     */
    public static final int SMSCODE_FIELD_NUMBER = 6;
    private String smscode_;

    /*
     * @return The smscode.
     */
    @Override
    public String getSmscode() {
        return smscode_;
    }

    /*
     * @return The bytes for smscode.
     */
    @Override
    public ByteString
    getSmscodeBytes() {
        return ByteString.copyFromUtf8(smscode_);
    }

    /*
     * @param value The smscode to set.
     */
    private void setSmscode(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        smscode_ = value;
    }

    private void clearSmscode() {

        // Resets to the default instance's value, "".
        smscode_ = getDefaultInstance().getSmscode();
    }

    /*
     * @param value The bytes for smscode to set.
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
     * A nested message field, read back from the wire as tag (7 << 3) | 2 = 58.
     */
    public static final int PRANTICODE_FIELD_NUMBER = 7;
    private ProtoAntiCode pranticode_;

    /*
     * 校验码
     */
    @Override
    public boolean hasPranticode() {
        // True whenever any message has been stored, including an empty default one. Only
        // clearPranticode makes this false again.
        return pranticode_ != null;
    }

    /*
     * 校验码
     */
    @Override
    public ProtoAntiCode getPranticode() {
        // Falls back to the shared default instance rather than null, so chained getters on an
        // unset field never throw.
        return pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : pranticode_;
    }

    private void setPranticode(ProtoAntiCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pranticode_ = value;

    }

    private void setPranticode(ProtoAntiCode.Builder builderForValue) {
        pranticode_ = builderForValue.build();

    }

    /**
     * Uses the same merge rule as mergePrheader. A stored, non-default value is combined with the
     * incoming one through a builder; otherwise the incoming value replaces the field outright.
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

    private void clearPranticode() {
        // Resetting to null, rather than to the default instance, is what makes hasPranticode
        // false and drops field 7 from the output.
        pranticode_ = null;
    }

    /**
     * Read back from the wire as tag (8 << 3) | 2 = 66.
     */
    public static final int SHA1PWD_FIELD_NUMBER = 8;
    private String sha1Pwd_;

    /*
     * 经过sha1计算后的密码
     *
     * @return The sha1Pwd.
     */
    @Override
    public String getSha1Pwd() {
        return sha1Pwd_;
    }

    /*
     * 经过sha1计算后的密码
     *
     * @return The bytes for sha1Pwd.
     */
    @Override
    public ByteString
    getSha1PwdBytes() {
        return ByteString.copyFromUtf8(sha1Pwd_);
    }

    /*
     * 经过sha1计算后的密码
     *
     * @param value The sha1Pwd to set.
     */
    private void setSha1Pwd(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sha1Pwd_ = value;
    }

    /*
     * 经过sha1计算后的密码
     */
    private void clearSha1Pwd() {

        // Resets to "", so a cleared value and a never-set value serialize identically: neither is
        // written.
        sha1Pwd_ = getDefaultInstance().getSha1Pwd();
    }

    /*
     * 经过sha1计算后的密码
     *
     * @param value The bytes for sha1Pwd to set.
     */
    private void setSha1PwdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        sha1Pwd_ = value.toStringUtf8();

    }

    /**
     * The last field, read back from the wire as tag (9 << 3) | 2 = 74.
     */
    public static final int EXT_FIELD_NUMBER = 9;
    private String ext_;

    /*
     * 扩展参数
     *
     * @return The ext.
     */
    @Override
    public String getExt() {
        return ext_;
    }

    /*
     * 扩展参数
     *
     * @return The bytes for ext.
     */
    @Override
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }

    /*
     * 扩展参数
     *
     * @param value The ext to set.
     */
    private void setExt(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }

    /*
     * 扩展参数
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }

    /*
     * 扩展参数
     *
     * @param value The bytes for ext to set.
     */
    private void setExtBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // The last UTF-8-checked setter. Once the check passes, the decoded string replaces any
        // earlier value entirely.
        ext_ = value.toStringUtf8();

    }

    /**
     * Writes the fields in ascending field-number order. Empty strings and null messages are
     * skipped, so a message with nothing set serializes to zero bytes. The conditions here must
     * stay identical to those in getSerializedSize, because the reported size must equal the bytes
     * written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (prheader_ != null) {
            // A header that is set but empty is still written, as a 1-byte tag (10) plus a 1-byte
            // zero length, which is 2 bytes in all.
            output.writeMessage(1, getPrheader());
        }
        if (!context_.isEmpty()) {
            // For context "ab", this writes tag 18, length 2, then the two bytes, 4 bytes in
            // total. That is the value computeStringSize(2, "ab") returns.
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
        if (!smscode_.isEmpty()) {
            output.writeString(6, getSmscode());
        }
        if (pranticode_ != null) {
            output.writeMessage(7, getPranticode());
        }
        if (!sha1Pwd_.isEmpty()) {
            output.writeString(8, getSha1Pwd());
        }
        if (!ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    /**
     * Computes the encoded length from the same conditions as writeTo and caches it in
     * memoizedSerializedSize.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks "not computed yet". Any other value is returned straight away without walking
        // the fields.
        if (size != -1) {
            return size;
        }

        // Sums each present field's tag, length prefix and payload. For example, a message with
        // only context "ab" set gives 4.
        size = 0;
        if (prheader_ != null) {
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
        if (!smscode_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getSmscode());
        }
        if (pranticode_ != null) {
            size += CodedOutputStream.computeMessageSize(7, getPranticode());
        }
        if (!sha1Pwd_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getSha1Pwd());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getExt());
        }
        // The cached size stays correct because a built message is not mutated afterwards. Builder
        // calls copyOnWrite before any change, so changes land on a new instance.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * A shared, frozen instance with every string "" and both messages null. It serves as the
     * template for parsing and building and as the fallback for unset message getters.
     */
    private static final SmsModifyPwdReq DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SmsModifyPwdReq();
        // Freezes the instance. A Builder started from it copies before its first change, so the
        // shared default is never altered.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SmsModifyPwdReq
    parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Delegates to the GeneratedMessageLite helper with DEFAULT_INSTANCE as the template. The
        // bytes are then decoded by the MERGE_FROM_STREAM branch of dynamicMethod.
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmsModifyPwdReq
    parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmsModifyPwdReq
    parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Decodes the whole array as one message. Any parse error surfaces as
        // InvalidProtocolBufferException.
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmsModifyPwdReq
    parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmsModifyPwdReq
    parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads the stream to its end as a single message, so it cannot be used to pull several
        // messages from one stream.
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsModifyPwdReq
    parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmsModifyPwdReq
    parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then exactly that many bytes. This lets several
        // messages sit back to back on one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsModifyPwdReq
    parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmsModifyPwdReq
    parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        // Parses directly from an existing CodedInputStream. An unknown tag is skipped by
        // skipField and not kept.
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsModifyPwdReq
    parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the frozen default. The first setter call triggers copyOnWrite, so the
        // default itself is never changed.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SmsModifyPwdReq prototype) {
        // Takes the prototype's content through a merge. A string is carried over only if it is
        // non-empty, and a message only if it is non-null.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SmsModifyPwdReq}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SmsModifyPwdReq, Builder> implements
            SmsModifyPwdReqOrBuilder {
        // Construct using SmsModifyPwdReq.newBuilder()
        private Builder() {
            // The builder starts out pointing at the shared default instance as its working
            // instance. copyOnWrite replaces it with a private mutable copy before the first
            // change.
            super(DEFAULT_INSTANCE);
        }


        /*
         * 头信息
         */
        @Override
        public boolean hasPrheader() {
            // Getters read the working instance directly without copying it, so reading never
            // allocates.
            return instance.hasPrheader();
        }

        /*
         * 头信息
         */
        @Override
        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }

        /*
         * 头信息
         */
        public Builder setPrheader(ProtoHeader value) {
            // copyOnWrite comes first, so a message already returned by build() keeps its old
            // header.
            copyOnWrite();
            instance.setPrheader(value);
            return this;
        }

        /*
         * 头信息
         */
        public Builder setPrheader(ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            // Builds the passed builder now; later changes to that builder do not reach this
            // message.
            instance.setPrheader(builderForValue);
            return this;
        }

        /*
         * 头信息
         */
        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            // Goes through the message-side merge rule: a stored, non-default header is merged
            // with the incoming one, and an unset or default one is replaced.
            instance.mergePrheader(value);
            return this;
        }

        /*
         * 头信息
         */
        public Builder clearPrheader() {
            copyOnWrite();
            // Resets field 1 to null on the copied instance. hasPrheader then returns false.
            instance.clearPrheader();
            return this;
        }

        /*
         * 上下文内容
         *
         * @return The context.
         */
        @Override
        public String getContext() {
            return instance.getContext();
        }

        /*
         * 上下文内容
         *
         * @return The bytes for context.
         */
        @Override
        public ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }

        /*
         * 上下文内容
         *
         * @param value The context to set.
         */
        public Builder setContext(
                String value) {
            copyOnWrite();
            // The null check runs in the message setter after copyOnWrite. A null value therefore
            // throws with the copy made but no field changed.
            instance.setContext(value);
            return this;
        }

        /*
         * 上下文内容
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }

        /*
         * 上下文内容
         *
         * @param value The bytes for context to set.
         */
        public Builder setContextBytes(
                ByteString value) {
            copyOnWrite();
            // Bytes that are not valid UTF-8 are rejected by the message-side check, and context
            // keeps its previous value.
            instance.setContextBytes(value);
            return this;
        }

        /*
         * 业务系统session数据
         *
         * @return The sessiondata.
         */
        @Override
        public String getSessiondata() {
            return instance.getSessiondata();
        }

        /*
         * 业务系统session数据
         *
         * @return The bytes for sessiondata.
         */
        @Override
        public ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }

        /*
         * 业务系统session数据
         *
         * @param value The sessiondata to set.
         */
        public Builder setSessiondata(
                String value) {
            copyOnWrite();
            // Returns this, so calls chain. Every setter here follows the same copy-then-set
            // order.
            instance.setSessiondata(value);
            return this;
        }

        /*
         * 业务系统session数据
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }

        /*
         * 业务系统session数据
         *
         * @param value The bytes for sessiondata to set.
         */
        public Builder setSessiondataBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /*
         * 动态校验码
         *
         * @return The dynCode.
         */
        @Override
        public String getDynCode() {
            return instance.getDynCode();
        }

        /*
         * 动态校验码
         *
         * @return The bytes for dynCode.
         */
        @Override
        public ByteString
        getDynCodeBytes() {
            return instance.getDynCodeBytes();
        }

        /*
         * 动态校验码
         *
         * @param value The dynCode to set.
         */
        public Builder setDynCode(
                String value) {
            copyOnWrite();
            instance.setDynCode(value);
            return this;
        }

        /*
         * 动态校验码
         */
        public Builder clearDynCode() {
            copyOnWrite();
            instance.clearDynCode();
            return this;
        }

        /*
         * 动态校验码
         *
         * @param value The bytes for dynCode to set.
         */
        public Builder setDynCodeBytes(
                ByteString value) {
            copyOnWrite();
            // Uses the same UTF-8 check as the other byte setters before the string is stored.
            instance.setDynCodeBytes(value);
            return this;
        }

        /*
         * 用户名
         *
         * @return The user.
         */
        @Override
        public String getUser() {
            return instance.getUser();
        }

        /*
         * 用户名
         *
         * @return The bytes for user.
         */
        @Override
        public ByteString
        getUserBytes() {
            return instance.getUserBytes();
        }

        /*
         * 用户名
         *
         * @param value The user to set.
         */
        public Builder setUser(
                String value) {
            copyOnWrite();
            // A null user throws NullPointerException from the message setter; use clearUser to
            // empty the field.
            instance.setUser(value);
            return this;
        }

        /*
         * 用户名
         */
        public Builder clearUser() {
            copyOnWrite();
            instance.clearUser();
            return this;
        }

        /*
         * 用户名
         *
         * @param value The bytes for user to set.
         */
        public Builder setUserBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUserBytes(value);
            return this;
        }

        /*
         * @return The smscode.
         */
        @Override
        public String getSmscode() {
            return instance.getSmscode();
        }

        /*
         * @return The bytes for smscode.
         */
        @Override
        public ByteString
        getSmscodeBytes() {
            return instance.getSmscodeBytes();
        }

        /*
         * @param value The smscode to set.
         */
        public Builder setSmscode(
                String value) {
            copyOnWrite();
            // Stores the value as given. No length or format check happens here.
            instance.setSmscode(value);
            return this;
        }

        public Builder clearSmscode() {
            copyOnWrite();
            instance.clearSmscode();
            return this;
        }

        /*
         * @param value The bytes for smscode to set.
         */
        public Builder setSmscodeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSmscodeBytes(value);
            return this;
        }

        /*
         * 校验码
         */
        @Override
        public boolean hasPranticode() {
            return instance.hasPranticode();
        }

        /*
         * 校验码
         */
        @Override
        public ProtoAntiCode getPranticode() {
            return instance.getPranticode();
        }

        /*
         * 校验码
         */
        public Builder setPranticode(ProtoAntiCode value) {
            copyOnWrite();
            // Stores the message, after which hasPranticode is true, even for an empty default
            // message.
            instance.setPranticode(value);
            return this;
        }

        /*
         * 校验码
         */
        public Builder setPranticode(ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            instance.setPranticode(builderForValue);
            return this;
        }

        /*
         * 校验码
         */
        public Builder mergePranticode(ProtoAntiCode value) {
            copyOnWrite();
            // A stored, non-default value is merged with the incoming one; otherwise the incoming
            // value replaces it.
            instance.mergePranticode(value);
            return this;
        }

        /*
         * 校验码
         */
        public Builder clearPranticode() {
            copyOnWrite();
            instance.clearPranticode();
            return this;
        }

        /*
         * 经过sha1计算后的密码
         *
         * @return The sha1Pwd.
         */
        @Override
        public String getSha1Pwd() {
            return instance.getSha1Pwd();
        }

        /*
         * 经过sha1计算后的密码
         *
         * @return The bytes for sha1Pwd.
         */
        @Override
        public ByteString
        getSha1PwdBytes() {
            return instance.getSha1PwdBytes();
        }

        /*
         * 经过sha1计算后的密码
         *
         * @param value The sha1Pwd to set.
         */
        public Builder setSha1Pwd(
                String value) {
            copyOnWrite();
            // Stores the string exactly as passed. This code computes no digest.
            instance.setSha1Pwd(value);
            return this;
        }

        /*
         * 经过sha1计算后的密码
         */
        public Builder clearSha1Pwd() {
            copyOnWrite();
            instance.clearSha1Pwd();
            return this;
        }

        /*
         * 经过sha1计算后的密码
         *
         * @param value The bytes for sha1Pwd to set.
         */
        public Builder setSha1PwdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSha1PwdBytes(value);
            return this;
        }

        /*
         * 扩展参数
         *
         * @return The ext.
         */
        @Override
        public String getExt() {
            return instance.getExt();
        }

        /*
         * 扩展参数
         *
         * @return The bytes for ext.
         */
        @Override
        public ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }

        /*
         * 扩展参数
         *
         * @param value The ext to set.
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            // The last Builder setter. Like the others, it copies first and then delegates to the
            // private setter.
            instance.setExt(value);
            return this;
        }

        /*
         * 扩展参数
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }

        /*
         * 扩展参数
         *
         * @param value The bytes for ext to set.
         */
        public Builder setExtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Implements the hooks that the lite runtime calls, with one case for each MethodToInvoke.
        // The meaning of arg0 and arg1 depends on the case.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Produces a fresh instance with every string "" and both messages null. This
                // instance is the target that parsing fills.
                return new SmsModifyPwdReq();
            }
            case IS_INITIALIZED: {
                // Any non-null answer means "initialized". No field is checked, so every instance
                // passes.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There is nothing extra to freeze, because none of the fields is a repeated or
                // map field.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor, used for merging or comparing, and arg1 is the other
                // message. The result replaces each field of this instance.
                Visitor visitor = (Visitor) arg0;
                SmsModifyPwdReq other = (SmsModifyPwdReq) arg1;
                // Message fields go to the visitor whole. Presence is judged by null.
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                // For each string, the visitor is told whether each side is non-empty. When
                // merging, our "a" and the other's "" keep "a", while the other's "b" replaces it.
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
                smscode_ = visitor.visitString(
                        !smscode_.isEmpty(), smscode_,
                        !other.smscode_.isEmpty(), other.smscode_);
                pranticode_ = visitor.visitMessage(pranticode_, other.pranticode_);
                sha1Pwd_ = visitor.visitString(
                        !sha1Pwd_.isEmpty(), sha1Pwd_,
                        !other.sha1Pwd_.isEmpty(), other.sha1Pwd_);
                ext_ = visitor.visitString(
                        !ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {

                }
                // Returns this instance, now holding the visited values.
                return this;
            }
            case MERGE_FROM_STREAM: {
                // arg0 is the input stream and arg1 is the extension registry passed down to the
                // nested message parsers.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which is what case 0 uses to
                        // stop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and dropped. skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                // If the header appears more than once in the input, the later
                                // copy is merged into the earlier one instead of replacing it.
                                if (prheader_ != null) {
                                    subBuilder = prheader_.toBuilder();
                                }
                                prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    prheader_ = (ProtoHeader) subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // Throws InvalidProtocolBufferException on bytes that are not
                                // valid UTF-8. If a string field repeats, the last occurrence
                                // wins.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                dynCode_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                user_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                smscode_ = s;
                                break;
                            }
                            // Tag 58 is field 7. A repeated occurrence is merged the same way as
                            // the header.
                            case 58: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                if (pranticode_ != null) {
                                    subBuilder = pranticode_.toBuilder();
                                }
                                pranticode_ = input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(pranticode_);
                                    pranticode_ = (ProtoAntiCode) subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                // A plain overwrite, so only the last field-8 value in the input
                                // is kept.
                                sha1Pwd_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                // A plain overwrite, so only the last field-9 value in the input
                                // is kept.
                                ext_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the error in a RuntimeException with this partially filled
                        // instance attached as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException,
                        // so both error paths carry the same type and the partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // When the parse loop ends, MERGE_FROM_STREAM falls through to this case. It then
            // returns the default instance, while the parsed data stays in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER: the class lock is taken only
                // until the first parser exists, and only one parser is ever stored.
                if (PARSER == null) {
                    synchronized (SmsModifyPwdReq.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }


    public static SmsModifyPwdReq getDefaultInstance() {
        // The same frozen instance on every call. Callers must not expect a new object.
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that a parser published under the lock is seen fully built by threads that read
     * it without the lock.
     */
    private static volatile Parser<SmsModifyPwdReq> PARSER;

    public static Parser<SmsModifyPwdReq> parser() {
        // Goes through getParserForType, which reaches the GET_PARSER case and so shares the
        // lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
