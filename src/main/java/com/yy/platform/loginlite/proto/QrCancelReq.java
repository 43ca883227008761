/*
 * Holds a request to cancel a QR code as an immutable protocol buffers lite message with six
 * fields: two nested messages (a header and an anti-code block) and four UTF-8 strings. Callers
 * change values only through the nested Builder, whose public setters call copyOnWrite and then
 * the private mutators on the instance it holds. Serialization walks fields 1 to 6 in order and
 * skips null messages and empty strings, and getSerializedSize caches the same sum. Parsing runs
 * from the static parseFrom methods into the stream-merge case of dynamicMethod, using the shared
 * DEFAULT_INSTANCE and a lazily created parser.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * 取消二维码请求
 */
public  final class QrCancelReq extends
        GeneratedMessageLite<QrCancelReq, QrCancelReq.Builder> implements
        QrCancelReqOrBuilder {
    /**
     * Starts every string field at the empty string, which writeTo treats as absent; the two
     * message fields stay null, so hasPrheader and hasPranticode report them as unset.
     */
    private QrCancelReq() {
        context_ = "";
        user_ = "";
        qrcodeId_ = "";
        ext_ = "";
    }
    /**
     * Field number 1. Combined with wire type 2 for length-delimited data, it forms tag 10, which
     * the stream merge in dynamicMethod matches.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * Null means unset. getPrheader then returns the shared default instance rather than null, so
     * callers must use hasPrheader to tell a missing header from an empty one.
     */
    private ProtoHeader prheader_;
    /**
     * <pre>
     * 协议头
     * </pre>
     */
    @Override
    public boolean hasPrheader() {
        return prheader_ != null;
    }
    /**
     * <pre>
     * 协议头
     * </pre>
     */
    @Override
    public ProtoHeader getPrheader() {
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * <pre>
     * 协议头
     * </pre>
     */
    private void setPrheader(ProtoHeader value) {
        // Null is refused because null is the unset marker; clearPrheader is the way to remove the
        // header.
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;

    }
    /**
     * <pre>
     * 协议头
     * </pre>
     */
    private void setPrheader(
            ProtoHeader.Builder builderForValue) {
        // Stores whatever message the builder produces at this moment, replacing any header
        // already held instead of merging with it.
        prheader_ = builderForValue.build();

    }
    /**
     * <pre>
     * 协议头
     * </pre>
     */
    private void mergePrheader(ProtoHeader value) {
        // Merges field by field only when a non-default header is already held. For example, with
        // prheader_ null, merging header H just stores H. With a stored header A, the result is A
        // overlaid by the set fields of H, built with buildPartial and so without a required-field
        // check.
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
     * 协议头
     * </pre>
     */
    private void clearPrheader() {  prheader_ = null;

    }

    public static final int PRANTICODE_FIELD_NUMBER = 2;
    /**
     * Same null-as-unset rule as the header: getPranticode falls back to ProtoAntiCode's default
     * instance, and writeTo leaves field 2 out while this is null.
     */
    private ProtoAntiCode pranticode_;
    /**
     * <pre>
     * 安全组协议参数
     * </pre>
     */
    @Override
    public boolean hasPranticode() {
        return pranticode_ != null;
    }
    /**
     * <pre>
     * 安全组协议参数
     * </pre>
     */
    @Override
    public ProtoAntiCode getPranticode() {
        return pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : pranticode_;
    }
    /**
     * <pre>
     * 安全组协议参数
     * </pre>
     */
    private void setPranticode(ProtoAntiCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pranticode_ = value;

    }
    /**
     * <pre>
     * 安全组协议参数
     * </pre>
     */
    private void setPranticode(
            ProtoAntiCode.Builder builderForValue) {
        pranticode_ = builderForValue.build();

    }
    /**
     * <pre>
     * 安全组协议参数
     * </pre>
     */
    private void mergePranticode(ProtoAntiCode value) {
        // Merging into a null or default value just takes the incoming message; otherwise the
        // incoming fields are laid over the stored ones.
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
     * 安全组协议参数
     * </pre>
     */
    private void clearPranticode() {  pranticode_ = null;

    }

    public static final int CONTEXT_FIELD_NUMBER = 3;
    /**
     * Never null: the constructor sets it to empty and every setter refuses null. This lets
     * writeTo, getSerializedSize and the visitor call isEmpty on it directly.
     */
    private String context_;
    /**
     * <pre>
     * 扫码关联参数
     * </pre>
     */
    @Override
    public String getContext() {
        return context_;
    }
    /**
     * <pre>
     * 扫码关联参数
     * </pre>
     */
    @Override
    public com.google.protobuf.ByteString
    getContextBytes() {
        // Encodes the string to UTF-8 again on every call instead of caching the bytes, so each
        // call allocates a new ByteString.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }
    /**
     * <pre>
     * 扫码关联参数
     * </pre>
     */
    private void setContext(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        context_ = value;

    }
    /**
     * <pre>
     * 扫码关联参数
     * </pre>
     */
    private void clearContext() {

        // Resets to the default instance's value, which the constructor made the empty string, so
        // a cleared field is left out of the wire form.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <pre>
     * 扫码关联参数
     * </pre>
     */
    private void setContextBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Refuses byte strings that are not valid UTF-8 before decoding. This keeps the stored
        // text consistent with the stream parser, which also requires UTF-8 for this field.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();

    }

    public static final int USER_FIELD_NUMBER = 4;
    /**
     * Same rules as context_: never null, empty means absent on the wire, and it is written as
     * field 4 with tag 34.
     */
    private String user_;
    /**
     * <pre>
     * 用户登录ID
     * </pre>
     */
    @Override
    public String getUser() {
        return user_;
    }
    /**
     * <pre>
     * 用户登录ID
     * </pre>
     */
    @Override
    public com.google.protobuf.ByteString
    getUserBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(user_);
    }
    /**
     * <pre>
     * 用户登录ID
     * </pre>
     */
    private void setUser(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        user_ = value;

    }
    /**
     * <pre>
     * 用户登录ID
     * </pre>
     */
    private void clearUser() {

        user_ = getDefaultInstance().getUser();
    }
    /**
     * <pre>
     * 用户登录ID
     * </pre>
     */
    private void setUserBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Same UTF-8 gate as setContextBytes, so invalid bytes never reach user_.
        checkByteStringIsUtf8(value);
        user_ = value.toStringUtf8();

    }

    public static final int QRCODE_ID_FIELD_NUMBER = 5;
    /**
     * Field 5, tag 42. An empty value is not serialized, so a receiver cannot tell an empty ID
     * from a missing one.
     */
    private String qrcodeId_;
    /**
     * <pre>
     * 取消二维码 ID
     * </pre>
     */
    @Override
    public String getQrcodeId() {
        return qrcodeId_;
    }
    /**
     * <pre>
     * 取消二维码 ID
     * </pre>
     */
    @Override
    public com.google.protobuf.ByteString
    getQrcodeIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(qrcodeId_);
    }
    /**
     * <pre>
     * 取消二维码 ID
     * </pre>
     */
    private void setQrcodeId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        qrcodeId_ = value;

    }
    /**
     * <pre>
     * 取消二维码 ID
     * </pre>
     */
    private void clearQrcodeId() {

        qrcodeId_ = getDefaultInstance().getQrcodeId();
    }
    /**
     * <pre>
     * 取消二维码 ID
     * </pre>
     */
    private void setQrcodeIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        qrcodeId_ = value.toStringUtf8();

    }

    public static final int EXT_FIELD_NUMBER = 6;
    /**
     * Field 6, tag 50, the last field written. It follows the same empty-means-absent rule as the
     * other strings.
     */
    private String ext_;
    /**
     * <pre>
     * 扩展参数
     * </pre>
     */
    @Override
    public String getExt() {
        return ext_;
    }
    /**
     * <pre>
     * 扩展参数
     * </pre>
     */
    @Override
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }
    /**
     * <pre>
     * 扩展参数
     * </pre>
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
     * 扩展参数
     * </pre>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <pre>
     * 扩展参数
     * </pre>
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
     * Writes fields in ascending number order and skips unset messages and empty strings. For
     * example, a request with only qrcodeId "q1" encodes as tag byte 42, length byte 2, then the
     * two characters, 4 bytes in all.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (prheader_ != null) {
            output.writeMessage(1, getPrheader());
        }
        if (pranticode_ != null) {
            output.writeMessage(2, getPranticode());
        }
        if (!context_.isEmpty()) {
            output.writeString(3, getContext());
        }
        if (!user_.isEmpty()) {
            output.writeString(4, getUser());
        }
        if (!qrcodeId_.isEmpty()) {
            output.writeString(5, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            output.writeString(6, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation. After that, the stored
        // total is returned without walking the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Each present field adds its tag bytes plus its payload. For a context of "abc", that is
        // 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
        size = 0;
        if (prheader_ != null) {
            // For a nested message, the size counts the tag, a length prefix and the nested
            // message's own serialized size.
            size += CodedOutputStream.computeMessageSize(1, getPrheader());
        }
        if (pranticode_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getPranticode());
        }
        if (!context_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getContext());
        }
        if (!user_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getUser());
        }
        if (!qrcodeId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getExt());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE so the library can make a fresh mutable
     * instance and fill it through the MERGE_FROM_STREAM case of dynamicMethod. Malformed bytes
     * surface as InvalidProtocolBufferException.
     */
    public static QrCancelReq parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is handed through to the nested readMessage calls for the header and anti-code
     * fields.
     */
    public static QrCancelReq parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrCancelReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QrCancelReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QrCancelReq parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrCancelReq parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * several requests can follow each other on one stream.
     */
    public static QrCancelReq parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static QrCancelReq parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QrCancelReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static QrCancelReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the empty default instance, so every field begins unset.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(QrCancelReq prototype) {
        // Copies the prototype onto a fresh builder. Its message fields merge, and its non-empty
        // strings replace the empty defaults.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * 取消二维码请求
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    QrCancelReq, Builder> implements
            QrCancelReqOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.QrCancelReq.newBuilder()
        private Builder() {
            // The superclass uses the default instance to create the mutable instance this builder
            // edits.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 协议头
         * </pre>
         */
        @Override
        public boolean hasPrheader() {
            // Reads go straight to the held instance without copying, since they change nothing.
            return instance.hasPrheader();
        }
        /**
         * <pre>
         * 协议头
         * </pre>
         */
        @Override
        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        /**
         * <pre>
         * 协议头
         * </pre>
         */
        public Builder setPrheader(ProtoHeader value) {
            // copyOnWrite runs before every mutation, so a message already returned by build() is
            // not altered by later setter calls on this builder.
            copyOnWrite();
            instance.setPrheader(value);
            return this;
        }
        /**
         * <pre>
         * 协议头
         * </pre>
         */
        public Builder setPrheader(
                ProtoHeader.Builder builderForValue) {
            // The passed builder is built at call time; later changes to it do not reach this
            // field.
            copyOnWrite();
            instance.setPrheader(builderForValue);
            return this;
        }
        /**
         * <pre>
         * 协议头
         * </pre>
         */
        public Builder mergePrheader(ProtoHeader value) {
            // Merge rules are those of the instance's mergePrheader: an unset or default header is
            // replaced, and an existing one is overlaid.
            copyOnWrite();
            instance.mergePrheader(value);
            return this;
        }
        /**
         * <pre>
         * 协议头
         * </pre>
         */
        public Builder clearPrheader() {  copyOnWrite();
            // Setting the field back to null makes hasPrheader false and drops field 1 from the
            // output.
            instance.clearPrheader();
            return this;
        }


        /**
         * <pre>
         * 安全组协议参数
         * </pre>
         */
        @Override
        public boolean hasPranticode() {
            return instance.hasPranticode();
        }
        /**
         * <pre>
         * 安全组协议参数
         * </pre>
         */
        @Override
        public ProtoAntiCode getPranticode() {
            return instance.getPranticode();
        }
        /**
         * <pre>
         * 安全组协议参数
         * </pre>
         */
        public Builder setPranticode(ProtoAntiCode value) {
            copyOnWrite();
            // A null value throws NullPointerException from the instance setter after copyOnWrite
            // has already run.
            instance.setPranticode(value);
            return this;
        }
        /**
         * <pre>
         * 安全组协议参数
         * </pre>
         */
        public Builder setPranticode(
                ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            instance.setPranticode(builderForValue);
            return this;
        }
        /**
         * <pre>
         * 安全组协议参数
         * </pre>
         */
        public Builder mergePranticode(ProtoAntiCode value) {
            copyOnWrite();
            // Overlays the incoming anti-code fields on any stored non-default value, otherwise
            // stores the value itself.
            instance.mergePranticode(value);
            return this;
        }
        /**
         * <pre>
         * 安全组协议参数
         * </pre>
         */
        public Builder clearPranticode() {  copyOnWrite();
            // After clearing, getPranticode returns ProtoAntiCode's default instance, not null.
            instance.clearPranticode();
            return this;
        }


        /**
         * <pre>
         * 扫码关联参数
         * </pre>
         */
        @Override
        public String getContext() {
            return instance.getContext();
        }
        /**
         * <pre>
         * 扫码关联参数
         * </pre>
         */
        @Override
        public com.google.protobuf.ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * <pre>
         * 扫码关联参数
         * </pre>
         */
        public Builder setContext(
                String value) {
            copyOnWrite();
            // A null value throws NullPointerException from the instance setter; an empty string
            // is accepted but is later treated as absent.
            instance.setContext(value);
            return this;
        }
        /**
         * <pre>
         * 扫码关联参数
         * </pre>
         */
        public Builder clearContext() {
            copyOnWrite();
            // Restores the empty string, so field 3 no longer appears in serialized output.
            instance.clearContext();
            return this;
        }
        /**
         * <pre>
         * 扫码关联参数
         * </pre>
         */
        public Builder setContextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 is rejected inside the instance setter, leaving the previous value in
            // place.
            instance.setContextBytes(value);
            return this;
        }


        /**
         * <pre>
         * 用户登录ID
         * </pre>
         */
        @Override
        public String getUser() {
            return instance.getUser();
        }
        /**
         * <pre>
         * 用户登录ID
         * </pre>
         */
        @Override
        public com.google.protobuf.ByteString
        getUserBytes() {
            return instance.getUserBytes();
        }
        /**
         * <pre>
         * 用户登录ID
         * </pre>
         */
        public Builder setUser(
                String value) {
            copyOnWrite();
            // Same contract as setContext, applied to field 4.
            instance.setUser(value);
            return this;
        }
        /**
         * <pre>
         * 用户登录ID
         * </pre>
         */
        public Builder clearUser() {
            copyOnWrite();
            instance.clearUser();
            return this;
        }
        /**
         * <pre>
         * 用户登录ID
         * </pre>
         */
        public Builder setUserBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Same UTF-8 check and null rule as setContextBytes.
            instance.setUserBytes(value);
            return this;
        }


        /**
         * <pre>
         * 取消二维码 ID
         * </pre>
         */
        @Override
        public String getQrcodeId() {
            return instance.getQrcodeId();
        }
        /**
         * <pre>
         * 取消二维码 ID
         * </pre>
         */
        @Override
        public com.google.protobuf.ByteString
        getQrcodeIdBytes() {
            return instance.getQrcodeIdBytes();
        }
        /**
         * <pre>
         * 取消二维码 ID
         * </pre>
         */
        public Builder setQrcodeId(
                String value) {
            copyOnWrite();
            // Stores the ID as given. Only an empty string makes it disappear from the encoded
            // request.
            instance.setQrcodeId(value);
            return this;
        }
        /**
         * <pre>
         * 取消二维码 ID
         * </pre>
         */
        public Builder clearQrcodeId() {
            copyOnWrite();
            // Returns the field to empty, which writeTo skips.
            instance.clearQrcodeId();
            return this;
        }
        /**
         * <pre>
         * 取消二维码 ID
         * </pre>
         */
        public Builder setQrcodeIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Bytes must be valid UTF-8, as with the other string byte setters.
            instance.setQrcodeIdBytes(value);
            return this;
        }


        /**
         * <pre>
         * 扩展参数
         * </pre>
         */
        @Override
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <pre>
         * 扩展参数
         * </pre>
         */
        @Override
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <pre>
         * 扩展参数
         * </pre>
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            // A null value throws; any other string, including an empty one, is stored as given.
            instance.setExt(value);
            return this;
        }
        /**
         * <pre>
         * 扩展参数
         * </pre>
         */
        public Builder clearExt() {
            copyOnWrite();
            // Returns field 6 to the empty default.
            instance.clearExt();
            return this;
        }
        /**
         * <pre>
         * 扩展参数
         * </pre>
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Validates UTF-8 before the value replaces ext_.
            instance.setExtBytes(value);
            return this;
        }

    }
    /**
     * Single dispatch point the library calls to create instances and builders, visit fields,
     * parse streams and look up the parser. Any MethodToInvoke value not listed reaches the final
     * throw.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Fresh instance with empty strings and null messages, used as the target for
                // builders and parsing.
                return new QrCancelReq();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Visits each field with the given library visitor. Messages go through
                // visitMessage, and strings pass their non-empty flags so that an empty string on
                // either side counts as absent.
                Visitor visitor = (Visitor) arg0;
                QrCancelReq other = (QrCancelReq) arg1;
                // With the merge visitor, both messages present merge into one; otherwise
                // whichever side is non-null is kept.
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                pranticode_ = visitor.visitMessage(pranticode_, other.pranticode_);
                // With the merge visitor, a non-empty other.context_ replaces this value, and an
                // empty one leaves it as is.
                context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
                user_ = visitor.visitString(!user_.isEmpty(), user_, !other.user_.isEmpty(), other.user_);
                qrcodeId_ = visitor.visitString(!qrcodeId_.isEmpty(), qrcodeId_, !other.qrcodeId_.isEmpty(), other.qrcodeId_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_, !other.ext_.isEmpty(), other.ext_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop. Each other
                        // tag is the field number shifted left three bits plus the wire type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised fields are skipped and dropped rather than kept.
                                // skipField returns false for an end-group tag, which also stops
                                // the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2, computed as 1 * 8 + 2.
                            case 10: {
                                ProtoHeader.Builder subBuilder = null;
                                // A repeated occurrence of field 1 merges into the header already
                                // read instead of replacing it, so two header records on the wire
                                // combine.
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
                            // Tag 18 is field 2 (2 * 8 + 2) and follows the same merge-on-repeat
                            // rule as the header.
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
                            // Tags 26, 34, 42 and 50 are fields 3 to 6, all length-delimited. For
                            // strings, a later occurrence simply overwrites an earlier one.
                            case 26: {
                                // Fails with InvalidProtocolBufferException when the bytes are not
                                // valid UTF-8, which the catch below rewraps.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                user_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                qrcodeId_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave the loop wrapped in RuntimeException, with this
                        // partly filled message attached as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers see one parse-error type carrying the partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class object. Because PARSER is volatile, at most
                // one parser is created, and later calls skip the lock.
                if (PARSER == null) {    synchronized (QrCancelReq.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Reached only for a MethodToInvoke value that no case handles.
        throw new UnsupportedOperationException();
    }


    /**
     * Shared empty message: parseFrom and newBuilder start from it, and the string clear methods
     * read their reset value from it.
     */
    private static final QrCancelReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new QrCancelReq();
        // Marked immutable once, before any caller can reach it, so its empty values serve as
        // fixed defaults.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QrCancelReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<QrCancelReq> PARSER;

    public static com.google.protobuf.Parser<QrCancelReq> parser() {
        // Resolves through the GET_PARSER case, so the parser is built on first request and reused
        // afterwards.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
