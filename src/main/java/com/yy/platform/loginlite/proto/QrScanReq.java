/*
 * Defines a protobuf-lite message with two nested messages (a ProtoHeader and a ProtoAntiCode) and
 * six UTF-8 string fields, and converts it to and from the protobuf wire format. From outside,
 * instances are read-only: every setter is private and is reached only through the nested Builder,
 * which calls copyOnWrite before each change and so edits its own copy. Serialization runs through
 * writeTo and getSerializedSize, which skip null messages and empty strings. Parsing runs from the
 * static parseFrom overloads into the MERGE_FROM_STREAM branch of dynamicMethod, which reads tags
 * until end of input. The frozen DEFAULT_INSTANCE built in the static block serves as the
 * prototype for parsing and builders and supplies the default getter values, so it must exist
 * before any of them run.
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

public final class QrScanReq extends
        GeneratedMessageLite<QrScanReq, QrScanReq.Builder> implements
        QrScanReqOrBuilder {
    /**
     * Private, so the static initializer and the NEW_MUTABLE_INSTANCE branch of dynamicMethod are
     * the only places that create instances; each field starts unset (null messages, empty
     * strings).
     */
    private QrScanReq() {
    }

    /**
     * Field numbers combine with wire type 2 (length-delimited) to form the tags matched in
     * MERGE_FROM_STREAM: tag = number << 3 | 2, so field 1 gives 8 | 2 = 10.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * Null means unset. getPrheader substitutes the default ProtoHeader so callers never receive
     * null, which makes hasPrheader the only way to tell an unset header from a default one.
     */
    private ProtoHeader prheader_;
    /**
     * <code>optional .ProtoHeader prheader = 1;</code>
     */
    public boolean hasPrheader() {
        return prheader_ != null;
    }
    /**
     * <code>optional .ProtoHeader prheader = 1;</code>
     */
    public ProtoHeader getPrheader() {
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * <code>optional .ProtoHeader prheader = 1;</code>
     */
    private void setPrheader(ProtoHeader value) {
        // Null is rejected because a null field already means absent; callers that want the field
        // unset must use clearPrheader.
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;
    }
    /**
     * <code>optional .ProtoHeader prheader = 1;</code>
     */
    private void setPrheader(
            ProtoHeader.Builder builderForValue) {
        // The builder is built at call time, so later edits to builderForValue do not reach this
        // field.
        prheader_ = builderForValue.build();
    }
    /**
     * <code>optional .ProtoHeader prheader = 1;</code>
     */
    private void mergePrheader(ProtoHeader value) {
        // Merges only into a real existing header; an unset or default one is just replaced. If
        // the stored header sets one field and value sets another, the result carries both, and
        // value wins on any field set in both.
        if (prheader_ != null &&
                prheader_ != ProtoHeader.getDefaultInstance()) {
            prheader_ =
                    ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
        } else {
            // Replacing covers both the null and the default case, since neither holds data worth
            // keeping.
            prheader_ = value;
        }
    }
    /**
     * <code>optional .ProtoHeader prheader = 1;</code>
     */
    private void clearPrheader() { prheader_ = null; }

    public static final int PRANTICODE_FIELD_NUMBER = 2;
    /**
     * Same presence rule as prheader_: null is unset, and getPranticode falls back to the default
     * ProtoAntiCode instead of returning null.
     */
    private ProtoAntiCode pranticode_;
    /**
     * <code>optional .ProtoAntiCode pranticode = 2;</code>
     */
    public boolean hasPranticode() {
        return pranticode_ != null;
    }
    /**
     * <code>optional .ProtoAntiCode pranticode = 2;</code>
     */
    public ProtoAntiCode getPranticode() {
        return pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : pranticode_;
    }
    /**
     * <code>optional .ProtoAntiCode pranticode = 2;</code>
     */
    private void setPranticode(ProtoAntiCode value) {
        // Null is refused for the same reason as in setPrheader; clearPranticode is the way to
        // unset.
        if (value == null) {
            throw new NullPointerException();
        }
        pranticode_ = value;
    }
    /**
     * <code>optional .ProtoAntiCode pranticode = 2;</code>
     */
    private void setPranticode(
            ProtoAntiCode.Builder builderForValue) {
        pranticode_ = builderForValue.build();
    }
    /**
     * <code>optional .ProtoAntiCode pranticode = 2;</code>
     */
    private void mergePranticode(ProtoAntiCode value) {
        // Same merge rule as mergePrheader: field-by-field merge only when a non-default value is
        // already stored, otherwise plain replacement.
        if (pranticode_ != null &&
                pranticode_ != ProtoAntiCode.getDefaultInstance()) {
            pranticode_ =
                    ProtoAntiCode.newBuilder(pranticode_).mergeFrom(value).buildPartial();
        } else {
            pranticode_ = value;
        }
    }
    /**
     * <code>optional .ProtoAntiCode pranticode = 2;</code>
     */
    private void clearPranticode() { pranticode_ = null; }

    public static final int CONTEXT_FIELD_NUMBER = 3;
    /**
     * String fields start empty instead of null, and an empty string doubles as unset. writeTo
     * omits it, and no has-accessor exists for strings, so "" and never-set cannot be told apart.
     */
    private String context_ = "";
    /**
     * <code>optional string context = 3;</code>
     */
    public String getContext() {
        return context_;
    }
    /**
     * <code>optional string context = 3;</code>
     */
    public ByteString
    getContextBytes() {
        // Encodes to UTF-8 on every call and returns a new ByteString each time; nothing is
        // cached.
        return ByteString.copyFromUtf8(context_);
    }
    /**
     * <code>optional string context = 3;</code>
     */
    private void setContext(
            String value) {
        // Null is refused because the field uses the empty string, not null, to mean unset.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <code>optional string context = 3;</code>
     */
    private void clearContext() {

        // Resets to the default instance's value, which is the empty initializer value, so writeTo
        // again omits the field.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <code>optional string context = 3;</code>
     */
    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Checks the bytes as UTF-8 before decoding, so the String and ByteString views
        // round-trip; on invalid input it throws before context_ is assigned, leaving the old
        // value in place.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();

    }

    public static final int SESSIONDATA_FIELD_NUMBER = 4;
    /**
     * Same empty-means-unset rule as context_; written and read under tag 34 (4 << 3 | 2).
     */
    private String sessiondata_ = "";
    /**
     * <code>optional string sessiondata = 4;</code>
     */
    public String getSessiondata() {
        return sessiondata_;
    }
    /**
     * <code>optional string sessiondata = 4;</code>
     */
    public ByteString
    getSessiondataBytes() {
        return ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * <code>optional string sessiondata = 4;</code>
     */
    private void setSessiondata(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }
    /**
     * <code>optional string sessiondata = 4;</code>
     */
    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * <code>optional string sessiondata = 4;</code>
     */
    private void setSessiondataBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Same UTF-8 check as setContextBytes: a bad sequence throws before sessiondata_ changes.
        checkByteStringIsUtf8(value);
        sessiondata_ = value.toStringUtf8();

    }

    public static final int DYN_CODE_FIELD_NUMBER = 5;
    /**
     * Same empty-means-unset rule; tag 42 (5 << 3 | 2).
     */
    private String dynCode_ = "";
    /**
     * <pre>
     *动态码
     * </pre>
     *
     * <code>optional string dyn_code = 5;</code>
     */
    public String getDynCode() {
        return dynCode_;
    }
    /**
     * <pre>
     *动态码
     * </pre>
     *
     * <code>optional string dyn_code = 5;</code>
     */
    public ByteString
    getDynCodeBytes() {
        return ByteString.copyFromUtf8(dynCode_);
    }
    /**
     * <pre>
     *动态码
     * </pre>
     *
     * <code>optional string dyn_code = 5;</code>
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
     *动态码
     * </pre>
     *
     * <code>optional string dyn_code = 5;</code>
     */
    private void clearDynCode() {

        dynCode_ = getDefaultInstance().getDynCode();
    }
    /**
     * <pre>
     *动态码
     * </pre>
     *
     * <code>optional string dyn_code = 5;</code>
     */
    private void setDynCodeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws here, so dynCode_ keeps its earlier value.
        checkByteStringIsUtf8(value);
        dynCode_ = value.toStringUtf8();

    }

    public static final int USER_FIELD_NUMBER = 6;
    /**
     * Same empty-means-unset rule; tag 50 (6 << 3 | 2).
     */
    private String user_ = "";
    /**
     * <code>optional string user = 6;</code>
     */
    public String getUser() {
        return user_;
    }
    /**
     * <code>optional string user = 6;</code>
     */
    public ByteString
    getUserBytes() {
        return ByteString.copyFromUtf8(user_);
    }
    /**
     * <code>optional string user = 6;</code>
     */
    private void setUser(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        user_ = value;
    }
    /**
     * <code>optional string user = 6;</code>
     */
    private void clearUser() {

        user_ = getDefaultInstance().getUser();
    }
    /**
     * <code>optional string user = 6;</code>
     */
    private void setUserBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws here, so user_ keeps its earlier value.
        checkByteStringIsUtf8(value);
        user_ = value.toStringUtf8();

    }

    public static final int QRCODE_ID_FIELD_NUMBER = 7;
    /**
     * Same empty-means-unset rule; tag 58 (7 << 3 | 2).
     */
    private String qrcodeId_ = "";
    /**
     * <code>optional string qrcode_id = 7;</code>
     */
    public String getQrcodeId() {
        return qrcodeId_;
    }
    /**
     * <code>optional string qrcode_id = 7;</code>
     */
    public ByteString
    getQrcodeIdBytes() {
        return ByteString.copyFromUtf8(qrcodeId_);
    }
    /**
     * <code>optional string qrcode_id = 7;</code>
     */
    private void setQrcodeId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        qrcodeId_ = value;
    }
    /**
     * <code>optional string qrcode_id = 7;</code>
     */
    private void clearQrcodeId() {

        qrcodeId_ = getDefaultInstance().getQrcodeId();
    }
    /**
     * <code>optional string qrcode_id = 7;</code>
     */
    private void setQrcodeIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws here, so qrcodeId_ keeps its earlier value.
        checkByteStringIsUtf8(value);
        qrcodeId_ = value.toStringUtf8();

    }

    public static final int EXT_FIELD_NUMBER = 8;
    /**
     * Same empty-means-unset rule; tag 66 (8 << 3 | 2).
     */
    private String ext_ = "";
    /**
     * <code>optional string ext = 8;</code>
     */
    public String getExt() {
        return ext_;
    }
    /**
     * <code>optional string ext = 8;</code>
     */
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }
    /**
     * <code>optional string ext = 8;</code>
     */
    private void setExt(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }
    /**
     * <code>optional string ext = 8;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <code>optional string ext = 8;</code>
     */
    private void setExtBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws here, so ext_ keeps its earlier value.
        checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();

    }

    /**
     * Emits present fields in ascending field-number order, each as tag, length and payload. The
     * fields written here must match those counted in getSerializedSize, because a nested
     * message's length prefix comes from that count.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (prheader_ != null) {
            // getPrheader returns the stored header here, since the null check above has already
            // passed.
            output.writeMessage(1, getPrheader());
        }
        if (pranticode_ != null) {
            output.writeMessage(2, getPranticode());
        }
        // Example: context_ = "ab" emits tag byte 26, length byte 2 and the two UTF-8 bytes, four
        // bytes in all; an empty context_ emits nothing.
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
        if (!qrcodeId_.isEmpty()) {
            output.writeString(7, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            output.writeString(8, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation; after that the cached count
        // is returned without rescanning the fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (prheader_ != null) {
            // computeMessageSize counts the tag byte, the varint length prefix and the nested
            // message's own size.
            size += CodedOutputStream.computeMessageSize(1, getPrheader());
        }
        if (pranticode_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getPranticode());
        }
        if (!context_.isEmpty()) {
            // computeStringSize counts the tag, the length varint and the UTF-8 byte length; for
            // "ab" under field 3 that is 1 + 1 + 2 = 4.
            size += CodedOutputStream.computeStringSize(3, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getDynCode());
        }
        if (!user_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getUser());
        }
        if (!qrcodeId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getExt());
        }
        // Stored so that writeTo and length-prefixed nesting in an enclosing message do not
        // recompute the count.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parse overload hands off to the library helper with DEFAULT_INSTANCE as the prototype;
     * the helper fills a fresh instance through the MERGE_FROM_STREAM branch below.
     */
    public static QrScanReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrScanReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is passed through to nested message parsing in MERGE_FROM_STREAM.
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrScanReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrScanReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrScanReq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrScanReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then only that many bytes, so several messages can be
     * read back to back from one stream.
     */
    public static QrScanReq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static QrScanReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QrScanReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        // Reads from the stream's current position; the loop in MERGE_FROM_STREAM stops at tag 0,
        // the stream's end.
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrScanReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default; the builder's first mutating call copies it, so the default
     * itself is never changed.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(QrScanReq prototype) {
        // Copies prototype's data into the new builder by merging: present messages and non-empty
        // strings from prototype are taken.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code QrScanReq}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    QrScanReq, Builder> implements
            QrScanReqOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.QrScanReq.newBuilder()
        private Builder() {
            // The builder begins on DEFAULT_INSTANCE; copyOnWrite in each mutator swaps in a
            // private mutable copy before the first change.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>optional .ProtoHeader prheader = 1;</code>
         */
        public boolean hasPrheader() {
            // Reads go straight to the current instance without copying, so they reflect every
            // change made through this builder so far.
            return instance.hasPrheader();
        }
        /**
         * <code>optional .ProtoHeader prheader = 1;</code>
         */
        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        /**
         * <code>optional .ProtoHeader prheader = 1;</code>
         */
        public Builder setPrheader(ProtoHeader value) {
            // copyOnWrite must come before the private setter; skipping it could modify a message
            // that was already built or is shared.
            copyOnWrite();
            // The null check runs in the instance setter after the copy, so a null argument throws
            // while the builder holds its copy unchanged.
            instance.setPrheader(value);
            return this;
        }
        /**
         * <code>optional .ProtoHeader prheader = 1;</code>
         */
        public Builder setPrheader(
                ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            instance.setPrheader(builderForValue);
            return this;
        }
        /**
         * <code>optional .ProtoHeader prheader = 1;</code>
         */
        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            // Delegates to the instance's merge rule: a non-default existing header is merged
            // field by field, otherwise replaced.
            instance.mergePrheader(value);
            return this;
        }
        /**
         * <code>optional .ProtoHeader prheader = 1;</code>
         */
        public Builder clearPrheader() {  copyOnWrite();
            // Sets the field back to null, so hasPrheader turns false and writeTo skips field 1.
            instance.clearPrheader();
            return this;
        }

        /**
         * <code>optional .ProtoAntiCode pranticode = 2;</code>
         */
        public boolean hasPranticode() {
            return instance.hasPranticode();
        }
        /**
         * <code>optional .ProtoAntiCode pranticode = 2;</code>
         */
        public ProtoAntiCode getPranticode() {
            // Returns the default ProtoAntiCode, never null, when the field is unset.
            return instance.getPranticode();
        }
        /**
         * <code>optional .ProtoAntiCode pranticode = 2;</code>
         */
        public Builder setPranticode(ProtoAntiCode value) {
            copyOnWrite();
            instance.setPranticode(value);
            return this;
        }
        /**
         * <code>optional .ProtoAntiCode pranticode = 2;</code>
         */
        public Builder setPranticode(
                ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            // The passed builder is built immediately inside the instance setter.
            instance.setPranticode(builderForValue);
            return this;
        }
        /**
         * <code>optional .ProtoAntiCode pranticode = 2;</code>
         */
        public Builder mergePranticode(ProtoAntiCode value) {
            copyOnWrite();
            // Same merge rule as mergePrheader, applied to the anti-code message.
            instance.mergePranticode(value);
            return this;
        }
        /**
         * <code>optional .ProtoAntiCode pranticode = 2;</code>
         */
        public Builder clearPranticode() {  copyOnWrite();
            // Unset again, so hasPranticode reports false and field 2 is not written.
            instance.clearPranticode();
            return this;
        }

        /**
         * <code>optional string context = 3;</code>
         */
        public String getContext() {
            return instance.getContext();
        }
        /**
         * <code>optional string context = 3;</code>
         */
        public ByteString
        getContextBytes() {
            // Encodes afresh on each call, like the message's own accessor.
            return instance.getContextBytes();
        }
        /**
         * <code>optional string context = 3;</code>
         */
        public Builder setContext(
                String value) {
            copyOnWrite();
            // Null throws NullPointerException from the instance setter.
            instance.setContext(value);
            return this;
        }
        /**
         * <code>optional string context = 3;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            // Resets to "", which writeTo treats as absent.
            instance.clearContext();
            return this;
        }
        /**
         * <code>optional string context = 3;</code>
         */
        public Builder setContextBytes(
                ByteString value) {
            copyOnWrite();
            // Throws on invalid UTF-8 without changing the stored value.
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <code>optional string sessiondata = 4;</code>
         */
        public String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * <code>optional string sessiondata = 4;</code>
         */
        public ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        /**
         * <code>optional string sessiondata = 4;</code>
         */
        public Builder setSessiondata(
                String value) {
            copyOnWrite();
            // Null throws; an empty string is accepted and behaves the same as clearing.
            instance.setSessiondata(value);
            return this;
        }
        /**
         * <code>optional string sessiondata = 4;</code>
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }
        /**
         * <code>optional string sessiondata = 4;</code>
         */
        public Builder setSessiondataBytes(
                ByteString value) {
            copyOnWrite();
            // Same UTF-8 validation as setContextBytes.
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <pre>
         *动态码
         * </pre>
         *
         * <code>optional string dyn_code = 5;</code>
         */
        public String getDynCode() {
            return instance.getDynCode();
        }
        /**
         * <pre>
         *动态码
         * </pre>
         *
         * <code>optional string dyn_code = 5;</code>
         */
        public ByteString
        getDynCodeBytes() {
            return instance.getDynCodeBytes();
        }
        /**
         * <pre>
         *动态码
         * </pre>
         *
         * <code>optional string dyn_code = 5;</code>
         */
        public Builder setDynCode(
                String value) {
            copyOnWrite();
            // Null throws; "" is accepted and simply leaves the field unwritten.
            instance.setDynCode(value);
            return this;
        }
        /**
         * <pre>
         *动态码
         * </pre>
         *
         * <code>optional string dyn_code = 5;</code>
         */
        public Builder clearDynCode() {
            copyOnWrite();
            // Back to the empty default, so tag 42 is not emitted.
            instance.clearDynCode();
            return this;
        }
        /**
         * <pre>
         *动态码
         * </pre>
         *
         * <code>optional string dyn_code = 5;</code>
         */
        public Builder setDynCodeBytes(
                ByteString value) {
            copyOnWrite();
            // Same UTF-8 validation as the other bytes setters.
            instance.setDynCodeBytes(value);
            return this;
        }

        /**
         * <code>optional string user = 6;</code>
         */
        public String getUser() {
            return instance.getUser();
        }
        /**
         * <code>optional string user = 6;</code>
         */
        public ByteString
        getUserBytes() {
            return instance.getUserBytes();
        }
        /**
         * <code>optional string user = 6;</code>
         */
        public Builder setUser(
                String value) {
            copyOnWrite();
            // Null throws; "" leaves tag 50 unwritten.
            instance.setUser(value);
            return this;
        }
        /**
         * <code>optional string user = 6;</code>
         */
        public Builder clearUser() {
            copyOnWrite();
            instance.clearUser();
            return this;
        }
        /**
         * <code>optional string user = 6;</code>
         */
        public Builder setUserBytes(
                ByteString value) {
            copyOnWrite();
            // Same UTF-8 validation as the other bytes setters.
            instance.setUserBytes(value);
            return this;
        }

        /**
         * <code>optional string qrcode_id = 7;</code>
         */
        public String getQrcodeId() {
            return instance.getQrcodeId();
        }
        /**
         * <code>optional string qrcode_id = 7;</code>
         */
        public ByteString
        getQrcodeIdBytes() {
            return instance.getQrcodeIdBytes();
        }
        /**
         * <code>optional string qrcode_id = 7;</code>
         */
        public Builder setQrcodeId(
                String value) {
            copyOnWrite();
            // Null throws; "" leaves tag 58 unwritten.
            instance.setQrcodeId(value);
            return this;
        }
        /**
         * <code>optional string qrcode_id = 7;</code>
         */
        public Builder clearQrcodeId() {
            copyOnWrite();
            // Back to the empty default, so tag 58 is not emitted.
            instance.clearQrcodeId();
            return this;
        }
        /**
         * <code>optional string qrcode_id = 7;</code>
         */
        public Builder setQrcodeIdBytes(
                ByteString value) {
            copyOnWrite();
            // Same UTF-8 validation as the other bytes setters.
            instance.setQrcodeIdBytes(value);
            return this;
        }

        /**
         * <code>optional string ext = 8;</code>
         */
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <code>optional string ext = 8;</code>
         */
        public ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <code>optional string ext = 8;</code>
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            // Null throws; "" leaves tag 66 unwritten.
            instance.setExt(value);
            return this;
        }
        /**
         * <code>optional string ext = 8;</code>
         */
        public Builder clearExt() {
            copyOnWrite();
            // Back to the empty default, so tag 66 is not emitted.
            instance.clearExt();
            return this;
        }
        /**
         * <code>optional string ext = 8;</code>
         */
        public Builder setExtBytes(
                ByteString value) {
            copyOnWrite();
            // Same UTF-8 validation as the other bytes setters.
            instance.setExtBytes(value);
            return this;
        }
    }
    /**
     * The protobuf-lite runtime calls this single dispatch point for its per-type operations. Each
     * MethodToInvoke value picks one branch, and any value not handled falls to the
     * UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Fresh instance with every field unset, used as the target of parsing and of
                // builder copies.
                return new QrScanReq();
            }
            case IS_INITIALIZED: {
                // Returns without checking any field, since this message declares no required
                // fields.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing to freeze: the fields are strings and messages, with no lists or maps.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // The visitor gets each pair of this instance's and other's fields. Strings pass
                // non-empty as their presence flag, so an empty string in other counts as absent.
                Visitor visitor = (Visitor) arg0;
                QrScanReq other = (QrScanReq) arg1;
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                pranticode_ = visitor.visitMessage(pranticode_, other.pranticode_);
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_,
                        !other.dynCode_.isEmpty(), other.dynCode_);
                user_ = visitor.visitString(!user_.isEmpty(), user_,
                        !other.user_.isEmpty(), other.user_);
                qrcodeId_ = visitor.visitString(!qrcodeId_.isEmpty(), qrcodeId_,
                        !other.qrcodeId_.isEmpty(), other.qrcodeId_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    // no presence bits to merge for this message
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                // Reads tags until readTag returns 0, storing each known field into this instance
                // and skipping the rest.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // 0 is returned at end of input and ends the loop.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown field numbers are skipped and their data dropped;
                                // skipField returns false on an end-group tag, which also ends the
                                // loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 10 = field 1 << 3 | wire type 2.
                            case 10: {
                                ProtoHeader.Builder subBuilder = null;
                                // A header already read earlier in the same stream is merged with
                                // the new one rather than replaced, so repeated occurrences
                                // combine field by field.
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
                            // 18 = field 2 << 3 | 2, with the same merge-on-repeat rule as the
                            // header.
                            case 18: {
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
                            // 26 = field 3 << 3 | 2. readStringRequireUtf8 rejects invalid UTF-8,
                            // and a repeated occurrence of a string field simply overwrites the
                            // earlier value.
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            // 42 = field 5 << 3 | 2.
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                dynCode_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                user_ = s;
                                break;
                            }
                            // 58 = field 7 << 3 | 2.
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                qrcodeId_ = s;
                                break;
                            }
                            // 66 = field 8 << 3 | 2, the highest field number handled.
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error is wrapped
                    // unchecked after this partly filled message is attached to it, and the caller
                    // can recover what was read from the cause.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures become an InvalidProtocolBufferException with the same
                    // message, so callers deal with a single exception type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Reached both directly and by falling through from MERGE_FROM_STREAM once parsing
                // finishes; in that case the parsed data lives in this instance, not in the
                // returned value.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER makes a parser assigned by one
                // thread visible to others, and the second check inside the lock stops two threads
                // from each creating one.
                if (PARSER == null) {    synchronized (QrScanReq.class) {
                    if (PARSER == null) {
                        // The parser makes new instances from DEFAULT_INSTANCE and fills them
                        // through MERGE_FROM_STREAM.
                        PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Shared, frozen, empty message: the source of default values for clears, and the prototype
     * for parsers and builders.
     */
    private static final QrScanReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new QrScanReq();
        // Frozen before any builder or parser can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QrScanReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in the GET_PARSER branch; volatile because of the double-checked locking
     * there.
     */
    private static volatile Parser<QrScanReq> PARSER;

    public static Parser<QrScanReq> parser() {
        // getParserForType goes through the GET_PARSER branch, so the parser is created on first
        // use and reused afterwards.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
