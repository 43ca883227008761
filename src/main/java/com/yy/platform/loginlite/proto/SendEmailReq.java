/*
 * Holds one request to send an email or an OTP and converts it to and from the protobuf wire
 * format. The request carries a nested header, several UTF-8 string fields, a code length, a
 * business-type enum kept as its raw number, and a string-to-string map. The message is immutable
 * to callers: its setters are private, and Builder reaches them only after copyOnWrite, so each
 * built message keeps the values it had when it was built. Serialization goes through writeTo and
 * getSerializedSize, which must agree field by field. Parsing runs through the MERGE_FROM_STREAM
 * branch of dynamicMethod, starting from the frozen DEFAULT_INSTANCE.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

/**
 * <pre>
 * 发送邮件或发送otp
 * </pre>
 */
public final class SendEmailReq extends
        com.google.protobuf.GeneratedMessageLite<
                SendEmailReq, SendEmailReq.Builder> implements
        SendEmailReqOrBuilder {
    /**
     * Every string field starts as "" rather than null, and the setters reject null. writeTo,
     * getSerializedSize and the VISIT branch call isEmpty() on these fields without a null check,
     * so they depend on this.
     */
    private SendEmailReq() {
        context_ = "";
        sessiondata_ = "";
        dynCode_ = "";
        email_ = "";
        otp_ = "";
        ext_ = "";
    }

    /**
     * The only place this word changes is the VISIT branch, which ORs in the other message's bits
     * during a merge. No field accessor in this class reads it.
     */
    private int bitField0_;

    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * A null value means the header is absent. This is why hasPrheader tests for null instead of
     * comparing against the default header.
     */
    private ProtoHeader prheader_;
    /**
     * <pre>
     * pr头
     * </pre>
     */
    @java.lang.Override
    public boolean hasPrheader() {
        // Setting the header to ProtoHeader.getDefaultInstance() still counts as present, because
        // only null means absent.
        return prheader_ != null;
    }

    /**
     * <pre>
     * pr头
     * </pre>
     */
    @java.lang.Override
    public com.yy.platform.loginlite.proto.ProtoHeader getPrheader() {
        // Returns the shared default header rather than null when no header is set, so callers can
        // read nested fields without a null check. Use hasPrheader to tell the two cases apart.
        return prheader_ == null ? com.yy.platform.loginlite.proto.ProtoHeader.getDefaultInstance() : prheader_;
    }

    /**
     * Private, so within this class only Builder.setPrheader calls it, after copyOnWrite.
     * Rejecting null keeps null reserved for clearPrheader, the one way to mark the header absent.
     */
    private void setPrheader(com.yy.platform.loginlite.proto.ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;

    }

    /**
     * <pre>
     * pr头
     * </pre>
     */
    private void setPrheader(
            com.yy.platform.loginlite.proto.ProtoHeader.Builder builderForValue) {
        // Builds the header from the builder's current state at the time of the call. Later
        // changes to that builder do not affect this message.
        prheader_ = builderForValue.build();

    }

    /**
     * <pre>
     * pr头
     * </pre>
     */
    private void mergePrheader(com.yy.platform.loginlite.proto.ProtoHeader value) {
        // If a real header is already stored, the incoming header's set fields are layered over a
        // copy of it. Otherwise, including when the stored value is the shared default, the
        // incoming value simply replaces it. The default instance is frozen, so it is never used
        // as the base of a merge.
        if (prheader_ != null &&
                prheader_ != com.yy.platform.loginlite.proto.ProtoHeader.getDefaultInstance()) {
            prheader_ =
                    com.yy.platform.loginlite.proto.ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
        } else {
            prheader_ = value;
        }

    }

    /**
     * <pre>
     * pr头
     * </pre>
     */
    private void clearPrheader() {
        // Setting the field to null makes hasPrheader false and stops writeTo and
        // getSerializedSize from emitting field 1.
        prheader_ = null;

    }

    public static final int CONTEXT_FIELD_NUMBER = 2;
    /**
     * Never null; "" stands for both an unset and an empty value, and nothing in the encoding
     * tells them apart.
     */
    private java.lang.String context_;
    /**
     * <code>string context = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getContext() {
        return context_;
    }

    /**
     * <code>string context = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getContextBytes() {
        // Re-encodes the String as UTF-8 on every call and returns a new ByteString each time.
        // Cache the result in a hot path.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }

    /**
     * <code>string context = 2;</code>
     * @param value The context to set.
     */
    private void setContext(
            java.lang.String value) {
        // Rejecting null keeps the non-null invariant that the isEmpty() checks in serialization
        // rely on.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }

    /**
     * <code>string context = 2;</code>
     */
    private void clearContext() {

        // The default instance was built by the private constructor, so this restores "". Once the
        // field is "", writeTo omits it.
        context_ = getDefaultInstance().getContext();
    }

    /**
     * <code>string context = 2;</code>
     * @param value The bytes for context to set.
     */
    private void setContextBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects byte strings that are not valid UTF-8 before decoding, which matches the
        // readStringRequireUtf8 checks used when parsing.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();

    }

    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    /**
     * Same rules as context_: never null, and omitted from the wire when empty.
     */
    private java.lang.String sessiondata_;
    /**
     * <code>string sessiondata = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getSessiondata() {
        return sessiondata_;
    }

    /**
     * <code>string sessiondata = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getSessiondataBytes() {
        // Like getContextBytes, this allocates a fresh UTF-8 copy on each call.
        return com.google.protobuf.ByteString.copyFromUtf8(sessiondata_);
    }

    /**
     * <code>string sessiondata = 3;</code>
     * @param value The sessiondata to set.
     */
    private void setSessiondata(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }

    /**
     * <code>string sessiondata = 3;</code>
     */
    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }

    /**
     * <code>string sessiondata = 3;</code>
     * @param value The bytes for sessiondata to set.
     */
    private void setSessiondataBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 fails here, before the field is overwritten, so the old value stays in
        // place on error.
        checkByteStringIsUtf8(value);
        sessiondata_ = value.toStringUtf8();

    }

    public static final int DYN_CODE_FIELD_NUMBER = 4;
    /**
     * Never null, and omitted from the wire when empty.
     */
    private java.lang.String dynCode_;
    /**
     * <code>string dyn_code = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getDynCode() {
        return dynCode_;
    }

    /**
     * <code>string dyn_code = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDynCodeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dynCode_);
    }

    /**
     * <code>string dyn_code = 4;</code>
     * @param value The dynCode to set.
     */
    private void setDynCode(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        dynCode_ = value;
    }

    /**
     * <code>string dyn_code = 4;</code>
     */
    private void clearDynCode() {

        dynCode_ = getDefaultInstance().getDynCode();
    }

    /**
     * <code>string dyn_code = 4;</code>
     * @param value The bytes for dynCode to set.
     */
    private void setDynCodeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        dynCode_ = value.toStringUtf8();

    }

    public static final int EMAIL_FIELD_NUMBER = 5;
    /**
     * Never null; an empty address is not serialized.
     */
    private java.lang.String email_;
    /**
     * <pre>
     * 发送方式email的参数
     * </pre>
     *
     * <code>string email = 5;</code>
     */
    @java.lang.Override
    public java.lang.String getEmail() {
        return email_;
    }

    /**
     * <pre>
     * 发送方式email的参数
     * </pre>
     *
     * <code>string email = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getEmailBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(email_);
    }

    /**
     * <pre>
     * 发送方式email的参数
     * </pre>
     *
     * <code>string email = 5;</code>
     * @param value The email to set.
     */
    private void setEmail(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // No address format is checked here; any non-null String is accepted.
        email_ = value;
    }

    /**
     * <pre>
     * 发送方式email的参数
     * </pre>
     *
     * <code>string email = 5;</code>
     */
    private void clearEmail() {

        email_ = getDefaultInstance().getEmail();
    }

    /**
     * <pre>
     * 发送方式email的参数
     * </pre>
     *
     * <code>string email = 5;</code>
     * @param value The bytes for email to set.
     */
    private void setEmailBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        email_ = value.toStringUtf8();

    }

    public static final int CODELEN_FIELD_NUMBER = 6;
    /**
     * Zero counts as unset and is not serialized. For example, a value of 6 costs two bytes: tag
     * 48 plus a one-byte varint. A negative value is written as a ten-byte varint, because int32
     * values are sign-extended on the wire.
     */
    private int codelen_;
    /**
     * <pre>
     * 发送验证码长度
     * </pre>
     *
     * @return The codelen.
     */
    @java.lang.Override
    public int getCodelen() {
        return codelen_;
    }

    /**
     * <pre>
     * 发送验证码长度
     * </pre>
     *
     * @param value The codelen to set.
     */
    private void setCodelen(int value) {

        // No range check, so any int, including zero or a negative number, is stored as given.
        codelen_ = value;
    }

    /**
     * <pre>
     * 发送验证码长度
     * </pre>
     */
    private void clearCodelen() {

        codelen_ = 0;
    }

    public static final int TYPE_FIELD_NUMBER = 7;
    /**
     * Holds the raw enum number rather than a BusiType reference. This lets numbers that have no
     * BusiType constant survive a parse and be written back out unchanged.
     */
    private int type_;
    /**
     * <pre>
     * 业务类型
     * </pre>
     *
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * <pre>
     * 业务类型
     * </pre>
     *
     * @return The type.
     */
    @java.lang.Override
    public com.yy.platform.loginlite.proto.BusiType getType() {
        // forNumber returns null for numbers BusiType does not define.
        com.yy.platform.loginlite.proto.BusiType result = com.yy.platform.loginlite.proto.BusiType.forNumber(type_);
        // An unknown stored number is reported as UNRECOGNIZED, while getTypeValue still returns
        // the stored number, so no information is lost.
        return result == null ? com.yy.platform.loginlite.proto.BusiType.UNRECOGNIZED : result;
    }

    /**
     * <pre>
     * 业务类型
     * </pre>
     *
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        // Stores any int without checking it against BusiType. Unknown numbers read back as
        // UNRECOGNIZED from getType.
        type_ = value;
    }

    /**
     * <pre>
     * 业务类型
     * </pre>
     *
     * @param value The type to set.
     */
    private void setType(com.yy.platform.loginlite.proto.BusiType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Only the constant's number is kept; the enum object itself is not stored.
        type_ = value.getNumber();
    }

    /**
     * <pre>
     * 业务类型
     * </pre>
     */
    private void clearType() {

        // Resets to 0, the same number the VISIT branch treats as unset.
        type_ = 0;
    }

    public static final int OTP_FIELD_NUMBER = 8;
    /**
     * Never null, and omitted from the wire when empty.
     */
    private java.lang.String otp_;
    /**
     * <pre>
     * 发送方式otp的参数
     * </pre>
     *
     * <code>string otp = 8;</code>
     */
    @java.lang.Override
    public java.lang.String getOtp() {
        return otp_;
    }

    /**
     * <pre>
     * 发送方式otp的参数
     * </pre>
     *
     * <code>string otp = 8;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getOtpBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(otp_);
    }

    /**
     * <pre>
     * 发送方式otp的参数
     * </pre>
     *
     * <code>string otp = 8;</code>
     * @param value The otp to set.
     */
    private void setOtp(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The string is stored as given; this method neither trims it nor checks its length or
        // format.
        otp_ = value;
    }

    /**
     * <pre>
     * 发送方式otp的参数
     * </pre>
     *
     * <code>string otp = 8;</code>
     */
    private void clearOtp() {

        otp_ = getDefaultInstance().getOtp();
    }

    /**
     * <pre>
     * 发送方式otp的参数
     * </pre>
     *
     * <code>string otp = 8;</code>
     * @param value The bytes for otp to set.
     */
    private void setOtpBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        otp_ = value.toStringUtf8();

    }

    public static final int EXT_FIELD_NUMBER = 9;
    /**
     * A single free-form string, separate from the extmap field below. Never null, and omitted
     * when empty.
     */
    private java.lang.String ext_;
    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>string ext = 9;</code>
     */
    @java.lang.Override
    public java.lang.String getExt() {
        return ext_;
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>string ext = 9;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>string ext = 9;</code>
     * @param value The ext to set.
     */
    private void setExt(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>string ext = 9;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>string ext = 9;</code>
     * @param value The bytes for ext to set.
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        // Decoding runs only after the UTF-8 check succeeds.
        ext_ = value.toStringUtf8();

    }

    public static final int EXTMAP_FIELD_NUMBER = 11;
    /**
     * A nested holder class, so this entry prototype is created only when the map field is first
     * serialized or parsed. The entry describes each map pair as a small nested message: a string
     * key with default "" and a string value with default "".
     */
    private static final class ExtmapDefaultEntryHolder {
        static final MapEntryLite<
                java.lang.String, java.lang.String> defaultEntry =
                MapEntryLite
                        .newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }


    /**
     * Starts as the library's shared empty map field, which is not mutable. Any write must go
     * through internalGetMutableExtmap so the shared instance is never changed.
     */
    private com.google.protobuf.MapFieldLite<
            java.lang.String, java.lang.String> extmap_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<
            java.lang.String, java.lang.String>
    internalGetExtmap() {
        return extmap_;
    }
    /**
     * Copies the map on the first write after it was frozen or shared. Afterwards, writes go to
     * this message's own copy.
     */
    private com.google.protobuf.MapFieldLite<
            java.lang.String, java.lang.String>
    internalGetMutableExtmap() {
        // MAKE_IMMUTABLE freezes the map when a message is built. A later builder write therefore
        // always copies first, so the built message's map stays unchanged.
        if (!extmap_.isMutable()) {
            extmap_ = extmap_.mutableCopy();
        }
        return extmap_;
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */
    @java.lang.Override
    public int getExtmapCount() {
        return internalGetExtmap().size();
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */
    @java.lang.Override
    public boolean containsExtmap(
            java.lang.String key) {
        // Null keys are rejected outright instead of being looked up, so a null key raises
        // NullPointerException rather than returning false.
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtmap().containsKey(key);
    }

    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getExtmap() {
        return getExtmapMap();
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, java.lang.String> getExtmapMap() {
        // Callers get a read-only view of the live map, not a snapshot. A write through
        // getMutableExtmapMap may replace extmap_ with a copy, after which an older view no longer
        // reflects later writes.
        return java.util.Collections.unmodifiableMap(
                internalGetExtmap());
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */
    @java.lang.Override

    public java.lang.String getExtmapOrDefault(
            java.lang.String key,
            java.lang.String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetExtmap();
        // Checks with containsKey before calling get, so a stored key returns its own value and a
        // missing key returns defaultValue, which may itself be null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * 扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */
    @java.lang.Override

    public java.lang.String getExtmapOrThrow(
            java.lang.String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetExtmap();
        // A missing key throws IllegalArgumentException with no message rather than returning
        // null.
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Returns the writable map, copying it first if needed. Within this class it is called only
     * from Builder, after copyOnWrite.
     */
    private java.util.Map<java.lang.String, java.lang.String>
    getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    /**
     * Writes fields in ascending field-number order, skipping each one that holds its default:
     * null header, empty string, zero code length, the no-use business type, or an empty map.
     * Every condition here must match getSerializedSize exactly; otherwise the memoized size would
     * disagree with the bytes actually written.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The header is written as a length-prefixed nested message under field 1, including when
        // it is the default header, since any non-null value counts as present.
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
        if (!email_.isEmpty()) {
            output.writeString(5, getEmail());
        }
        if (codelen_ != 0) {
            output.writeInt32(6, codelen_);
        }
        // The type is skipped only when it equals CBUSITYPE_NOUSE's number. Any other value,
        // including one BusiType does not define, is written.
        if (type_ != com.yy.platform.loginlite.proto.BusiType.CBUSITYPE_NOUSE.getNumber()) {
            output.writeEnum(7, type_);
        }
        if (!otp_.isEmpty()) {
            output.writeString(8, getOtp());
        }
        if (!ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
        // Each map pair goes out as its own field-11 record holding a nested key and value. An
        // empty map writes nothing, and the pair order follows the map's iteration order.
        for (Map.Entry<java.lang.String, java.lang.String> entry : internalGetExtmap().entrySet()) {
            ExtmapDefaultEntryHolder.defaultEntry.serializeTo(output, 11, entry.getKey(), entry.getValue());
        }
    }

    /**
     * The computed size is cached in memoizedSerializedSize, with -1 meaning not yet computed.
     * This is sound only because a built message never changes afterwards.
     */
    @java.lang.Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Mirrors writeTo's conditions one for one. For example, context "abc" adds 5 bytes: 1 tag
        // byte, 1 length byte and 3 data bytes.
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
        if (!email_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getEmail());
        }
        if (codelen_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, codelen_);
        }
        if (type_ != com.yy.platform.loginlite.proto.BusiType.CBUSITYPE_NOUSE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(7, type_);
        }
        if (!otp_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getOtp());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getExt());
        }
        for (Map.Entry<java.lang.String, java.lang.String> entry : internalGetExtmap().entrySet()) {
            // Each map entry adds its field-11 tag and length prefix, plus the size of its key and
            // value fields.
            size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(11, entry.getKey(), entry.getValue());
        }
        // Stored so that later calls, such as the length prefix in delimited writes, return the
        // same value without walking the fields again.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * All parseFrom overloads hand the bytes to the library, using DEFAULT_INSTANCE as the
     * prototype. The library in turn runs this class's MERGE_FROM_STREAM branch and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static com.yy.platform.loginlite.proto.SendEmailReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.yy.platform.loginlite.proto.SendEmailReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.yy.platform.loginlite.proto.SendEmailReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.yy.platform.loginlite.proto.SendEmailReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.yy.platform.loginlite.proto.SendEmailReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.yy.platform.loginlite.proto.SendEmailReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can sit back to back in one stream.
     */
    public static com.yy.platform.loginlite.proto.SendEmailReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.yy.platform.loginlite.proto.SendEmailReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.yy.platform.loginlite.proto.SendEmailReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.yy.platform.loginlite.proto.SendEmailReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder from the empty default message, so every field begins unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's fields into a fresh builder using the merge rules in the VISIT
     * branch. Fields left at their default in the prototype stay at their default.
     */
    public static Builder newBuilder(com.yy.platform.loginlite.proto.SendEmailReq prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each setter first calls copyOnWrite, which gives the builder its own copy of the message if
     * the current one has already been built. It then calls the message's private setter. Getters
     * read the builder's current copy directly.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.yy.platform.loginlite.proto.SendEmailReq, Builder>
            implements
            com.yy.platform.loginlite.proto.SendEmailReqOrBuilder {
        /**
         * Builders always start from the frozen default instance. The first write, through
         * copyOnWrite, moves them onto a mutable copy.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * pr头
         * </pre>
         */
        @java.lang.Override
        public boolean hasPrheader() {
            return instance.hasPrheader();
        }
        /**
         * <pre>
         * pr头
         * </pre>
         */
        @java.lang.Override
        public com.yy.platform.loginlite.proto.ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        /**
         * <pre>
         * pr头
         * </pre>
         */
        public Builder setPrheader(com.yy.platform.loginlite.proto.ProtoHeader value) {
            // Skipping copyOnWrite here would let a setter change a message that a previous
            // build() has already handed out.
            copyOnWrite();
            instance.setPrheader(value);
            return this;
        }
        /**
         * <pre>
         * pr头
         * </pre>
         */
        public Builder setPrheader(
                com.yy.platform.loginlite.proto.ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            // Calls build() on the nested builder right away, so later changes to builderForValue
            // are not seen.
            instance.setPrheader(builderForValue);
            return this;
        }
        /**
         * <pre>
         * pr头
         * </pre>
         */
        public Builder mergePrheader(com.yy.platform.loginlite.proto.ProtoHeader value) {
            copyOnWrite();
            // Follows the message's merge rule: set fields are layered onto a real stored header,
            // and otherwise the value replaces it.
            instance.mergePrheader(value);
            return this;
        }
        /**
         * <pre>
         * pr头
         * </pre>
         */
        public Builder clearPrheader() {
            copyOnWrite();
            instance.clearPrheader();
            return this;
        }

        /**
         * <code>string context = 2;</code>
         */
        @java.lang.Override
        public java.lang.String getContext() {
            return instance.getContext();
        }
        /**
         * <code>string context = 2;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * <code>string context = 2;</code>
         * @param value The context to set.
         */
        public Builder setContext(
                java.lang.String value) {
            copyOnWrite();
            instance.setContext(value);
            return this;
        }
        /**
         * <code>string context = 2;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }
        /**
         * <code>string context = 2;</code>
         * @param value The bytes for context to set.
         */
        public Builder setContextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <code>string sessiondata = 3;</code>
         */
        @java.lang.Override
        public java.lang.String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        /**
         * <code>string sessiondata = 3;</code>
         * @param value The sessiondata to set.
         */
        public Builder setSessiondata(
                java.lang.String value) {
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }
        /**
         * <code>string sessiondata = 3;</code>
         * @param value The bytes for sessiondata to set.
         */
        public Builder setSessiondataBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <code>string dyn_code = 4;</code>
         */
        @java.lang.Override
        public java.lang.String getDynCode() {
            return instance.getDynCode();
        }
        /**
         * <code>string dyn_code = 4;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDynCodeBytes() {
            return instance.getDynCodeBytes();
        }
        /**
         * <code>string dyn_code = 4;</code>
         * @param value The dynCode to set.
         */
        public Builder setDynCode(
                java.lang.String value) {
            copyOnWrite();
            instance.setDynCode(value);
            return this;
        }
        /**
         * <code>string dyn_code = 4;</code>
         */
        public Builder clearDynCode() {
            copyOnWrite();
            instance.clearDynCode();
            return this;
        }
        /**
         * <code>string dyn_code = 4;</code>
         * @param value The bytes for dynCode to set.
         */
        public Builder setDynCodeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDynCodeBytes(value);
            return this;
        }

        /**
         * <pre>
         * 发送方式email的参数
         * </pre>
         *
         * <code>string email = 5;</code>
         */
        @java.lang.Override
        public java.lang.String getEmail() {
            return instance.getEmail();
        }
        /**
         * <pre>
         * 发送方式email的参数
         * </pre>
         *
         * <code>string email = 5;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getEmailBytes() {
            return instance.getEmailBytes();
        }
        /**
         * <pre>
         * 发送方式email的参数
         * </pre>
         *
         * <code>string email = 5;</code>
         * @param value The email to set.
         */
        public Builder setEmail(
                java.lang.String value) {
            copyOnWrite();
            instance.setEmail(value);
            return this;
        }
        /**
         * <pre>
         * 发送方式email的参数
         * </pre>
         *
         * <code>string email = 5;</code>
         */
        public Builder clearEmail() {
            copyOnWrite();
            instance.clearEmail();
            return this;
        }
        /**
         * <pre>
         * 发送方式email的参数
         * </pre>
         *
         * <code>string email = 5;</code>
         * @param value The bytes for email to set.
         */
        public Builder setEmailBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setEmailBytes(value);
            return this;
        }

        /**
         * <pre>
         * 发送验证码长度
         * </pre>
         *
         * @return The codelen.
         */
        @java.lang.Override
        public int getCodelen() {
            return instance.getCodelen();
        }
        /**
         * <pre>
         * 发送验证码长度
         * </pre>
         *
         * @param value The codelen to set.
         * @return This builder for chaining.
         */
        public Builder setCodelen(int value) {
            copyOnWrite();
            instance.setCodelen(value);
            return this;
        }
        /**
         * <pre>
         * 发送验证码长度
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearCodelen() {
            copyOnWrite();
            instance.clearCodelen();
            return this;
        }

        /**
         * <pre>
         * 业务类型
         * </pre>
         *
         * @return The enum numeric value on the wire for type.
         */
        @java.lang.Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }
        /**
         * <pre>
         * 业务类型
         * </pre>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }
        /**
         * <pre>
         * 业务类型
         * </pre>
         *
         * @return The type.
         */
        @java.lang.Override
        public com.yy.platform.loginlite.proto.BusiType getType() {
            return instance.getType();
        }
        /**
         * <pre>
         * 业务类型
         * </pre>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(com.yy.platform.loginlite.proto.BusiType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <pre>
         * 业务类型
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <pre>
         * 发送方式otp的参数
         * </pre>
         *
         * <code>string otp = 8;</code>
         */
        @java.lang.Override
        public java.lang.String getOtp() {
            return instance.getOtp();
        }
        /**
         * <pre>
         * 发送方式otp的参数
         * </pre>
         *
         * <code>string otp = 8;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getOtpBytes() {
            return instance.getOtpBytes();
        }
        /**
         * <pre>
         * 发送方式otp的参数
         * </pre>
         *
         * <code>string otp = 8;</code>
         * @param value The otp to set.
         */
        public Builder setOtp(
                java.lang.String value) {
            copyOnWrite();
            instance.setOtp(value);
            return this;
        }
        /**
         * <pre>
         * 发送方式otp的参数
         * </pre>
         *
         * <code>string otp = 8;</code>
         */
        public Builder clearOtp() {
            copyOnWrite();
            instance.clearOtp();
            return this;
        }
        /**
         * <pre>
         * 发送方式otp的参数
         * </pre>
         *
         * <code>string otp = 8;</code>
         * @param value The bytes for otp to set.
         */
        public Builder setOtpBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOtpBytes(value);
            return this;
        }

        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>string ext = 9;</code>
         */
        @java.lang.Override
        public java.lang.String getExt() {
            return instance.getExt();
        }
        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>string ext = 9;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>string ext = 9;</code>
         * @param value The ext to set.
         */
        public Builder setExt(
                java.lang.String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <pre>
         * 扩展字段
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
         * 扩展字段
         * </pre>
         *
         * <code>string ext = 9;</code>
         * @param value The bytes for ext to set.
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

        @java.lang.Override
        public int getExtmapCount() {
            // Reads through the instance's read-only view, so no copy is made just to count
            // entries.
            return instance.getExtmapMap().size();
        }
        @java.lang.Override
        public boolean containsExtmap(
                java.lang.String key) {
            // The null check comes before any lookup, matching the message-side containsExtmap
            // behaviour.
            if (key == null) { throw new NullPointerException(); }
            return instance.getExtmapMap().containsKey(key);
        }

        @java.lang.Override
        @java.lang.Deprecated
        public java.util.Map<java.lang.String, java.lang.String> getExtmap() {
            return getExtmapMap();
        }
        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>map&lt;string, string&gt; extmap = 11;</code>
         */
        @java.lang.Override

        public java.util.Map<java.lang.String, java.lang.String> getExtmapMap() {
            // Wraps a view that is already read-only. Callers still cannot change the map, and
            // must use putExtmap or removeExtmap instead.
            return java.util.Collections.unmodifiableMap(
                    instance.getExtmapMap());
        }
        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>map&lt;string, string&gt; extmap = 11;</code>
         */
        @java.lang.Override

        public java.lang.String getExtmapOrDefault(
                java.lang.String key,
                java.lang.String defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            java.util.Map<java.lang.String, java.lang.String> map =
                    instance.getExtmapMap();
            // As on the message side, a missing key returns defaultValue.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>map&lt;string, string&gt; extmap = 11;</code>
         */
        @java.lang.Override

        public java.lang.String getExtmapOrThrow(
                java.lang.String key) {
            if (key == null) { throw new NullPointerException(); }
            java.util.Map<java.lang.String, java.lang.String> map =
                    instance.getExtmapMap();
            // A missing key throws IllegalArgumentException instead of returning null.
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Runs copyOnWrite before clearing, so a built message that shares the map keeps its
         * entries.
         */
        public Builder clearExtmap() {
            copyOnWrite();
            instance.getMutableExtmapMap().clear();
            return this;
        }
        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>map&lt;string, string&gt; extmap = 11;</code>
         */

        public Builder removeExtmap(
                java.lang.String key) {
            // The null check runs before copyOnWrite, so a rejected call leaves the builder's
            // state untouched. Removing a key that is absent does nothing.
            if (key == null) { throw new NullPointerException(); }
            copyOnWrite();
            instance.getMutableExtmapMap().remove(key);
            return this;
        }
        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>map&lt;string, string&gt; extmap = 11;</code>
         */
        public Builder putExtmap(
                java.lang.String key,
                java.lang.String value) {
            // Both key and value are checked before any copy is made. A duplicate key replaces the
            // earlier value.
            if (key == null) { throw new NullPointerException(); }
            if (value == null) { throw new NullPointerException(); }
            copyOnWrite();
            instance.getMutableExtmapMap().put(key, value);
            return this;
        }
        /**
         * <pre>
         * 扩展字段
         * </pre>
         *
         * <code>map&lt;string, string&gt; extmap = 11;</code>
         */
        public Builder putAllExtmap(
                java.util.Map<java.lang.String, java.lang.String> values) {
            // Unlike putExtmap, this method checks neither the argument nor its keys and values
            // for null. Any such check is left to the underlying map.
            copyOnWrite();
            instance.getMutableExtmapMap().putAll(values);
            return this;
        }
    }
    /**
     * The library's single hook into this class, selected by method. It creates instances and
     * builders, freezes a message, merges one message into another, parses from a stream, and
     * returns the parser. Branches that end in break fall through to the final return
     * DEFAULT_INSTANCE.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // The library fills this fresh, unfrozen instance when parsing or copying.
                return new SendEmailReq();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the map needs explicit freezing. The other fields are Strings, ints or an
                // immutable header, and the private setters can change them only through Builder
                // after copyOnWrite.
                extmap_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SendEmailReq other = (SendEmailReq) arg1;
                    // For each field, the visitor receives two flags: whether this message has a
                    // value and whether the other one does. For strings the flag is non-empty, and
                    // for ints it is non-zero. From these the visitor picks the resulting value,
                    // so merging a default-valued field from other leaves this message's value in
                    // place.
                    prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                    context_ = visitor.visitString(!context_.isEmpty(), context_,
                            !other.context_.isEmpty(), other.context_);
                    sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                            !other.sessiondata_.isEmpty(), other.sessiondata_);
                    dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_,
                            !other.dynCode_.isEmpty(), other.dynCode_);
                    email_ = visitor.visitString(!email_.isEmpty(), email_,
                            !other.email_.isEmpty(), other.email_);
                    codelen_ = visitor.visitInt(codelen_ != 0, codelen_, other.codelen_ != 0, other.codelen_);
                    // Here unset means 0, whereas writeTo tests against CBUSITYPE_NOUSE's number.
                    type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
                    otp_ = visitor.visitString(!otp_.isEmpty(), otp_,
                            !other.otp_.isEmpty(), other.otp_);
                    ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                            !other.ext_.isEmpty(), other.ext_);
                    // The map is merged entry by entry through the visitor, not replaced
                    // wholesale.
                    extmap_ = visitor.visitMap(extmap_, other.internalGetExtmap());
                    // Only a merge combines the bit words; any other visitor leaves this message's
                    // bitField0_ as it is.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
            // Reads tags until the end of input, then stores each field according to its tag. A
            // tag is the field number times eight plus the wire type: for example, 10 is field 1
            // with length-delimited type 2, and 48 is field 6 with varint type 0.
            case MERGE_FROM_STREAM:
                {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    try {
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    {
                                        com.yy.platform.loginlite.proto.ProtoHeader.Builder subBuilder = null;
                                        // If the header appears more than once, later occurrences
                                        // merge into the earlier one instead of replacing it, as
                                        // the protobuf format requires for message fields.
                                        if (prheader_ != null) {
                                            subBuilder = prheader_.toBuilder();
                                        }
                                        prheader_ = input.readMessage(
                                                com.yy.platform.loginlite.proto.ProtoHeader.parser(), extensionRegistry);
                                        // subBuilder is non-null only if a header was already
                                        // present. It merges the newly read header over the old
                                        // one and builds the result without checking it for
                                        // completeness.
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(prheader_);
                                            prheader_ = subBuilder.buildPartial();
                                        }
                                        break;
                                    }
                                // For string fields, a later occurrence replaces an earlier one.
                                // Invalid UTF-8 raises InvalidProtocolBufferException.
                                case 18:
                                    context_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    sessiondata_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    dynCode_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    email_ = input.readStringRequireUtf8();
                                    break;
                                // 48 is field 6 with varint wire type 0, that is, 6 times 8 plus
                                // 0.
                                case 48:
                                    codelen_ = input.readInt32();
                                    break;
                                // readEnum returns the raw number, so an unknown value is stored
                                // as-is and later reads as UNRECOGNIZED.
                                case 56:
                                    type_ = input.readEnum();
                                    break;
                                case 66:
                                    otp_ = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    ext_ = input.readStringRequireUtf8();
                                    break;
                                // 90 is field 11 with length-delimited wire type 2, that is, 11
                                // times 8 plus 2. Each occurrence adds one pair, and a later pair
                                // with the same key replaces the earlier one.
                                case 90:
                                    // The map may still be the shared empty map or a frozen one,
                                    // so it is copied before the entry is added.
                                    if (!extmap_.isMutable()) {
                                        extmap_ = extmap_.mutableCopy();
                                    }
                                    ExtmapDefaultEntryHolder.defaultEntry.parseInto(extmap_, input, extensionRegistry);
                                    break;
                                // Unknown fields are skipped and discarded, since this class has
                                // no unknown-field storage; re-serializing drops them.
                                default:
                                    // stop at an end-group tag or an unskippable field
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The error is wrapped in a RuntimeException because dynamicMethod cannot
                        // throw checked exceptions. It carries this partly filled message for the
                        // library to report.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers see one exception type in both cases.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
            // break falls through to the final return of DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                {
                    // Double-checked locking: PARSER is read without a lock first and, only if it
                    // is still null, read again under the class lock. This guarantees that just
                    // one parser is created and published.
                    com.google.protobuf.Parser<com.yy.platform.loginlite.proto.SendEmailReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.yy.platform.loginlite.proto.SendEmailReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.yy.platform.loginlite.proto.SendEmailReq>(
                                                DEFAULT_INSTANCE);
                                // Because PARSER is volatile, other threads see the fully built
                                // parser once this write is done.
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE branches, which end in break.
        return DEFAULT_INSTANCE;
    }


    /**
     * The shared empty message that serves as the base for parsing, the reset value in the clear
     * methods, and the starting point for each new builder.
     */
    private static final com.yy.platform.loginlite.proto.SendEmailReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SendEmailReq();
        // Freezing the instance makes its map immutable before anyone else can reach it. Builders
        // and the parsing path therefore work on copies or fresh instances.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.yy.platform.loginlite.proto.SendEmailReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in the GET_PARSER branch. It stays null until parser() or a parseFrom call
     * first asks for it.
     */
    private static volatile com.google.protobuf.Parser<SendEmailReq> PARSER;

    public static com.google.protobuf.Parser<SendEmailReq> parser() {
        // Asks the default instance for its parser, which is resolved through the GET_PARSER
        // branch of dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
