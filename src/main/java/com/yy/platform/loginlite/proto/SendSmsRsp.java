/*
 * Holds the reply to an SMS-send request as an immutable protocol-buffers lite message: five
 * string fields, an Errcode kept as its raw number, and a string-to-string map named extmap.
 * Callers read it through the public getters and change copies through the nested Builder, whose
 * setters call copyOnWrite and then the private setters of the message it wraps. Output goes
 * through writeTo and getSerializedSize, which test each field the same way and skip defaults.
 * Input goes through the static parseFrom overloads, which hand DEFAULT_INSTANCE to the library
 * and read fields in the MERGE_FROM_STREAM branch of dynamicMethod. The frozen DEFAULT_INSTANCE
 * built in the static block is the base for builders, parsing and every clear method.
 */
package com.yy.platform.loginlite.proto;

/**
 * 发送短信相应
 */
public final class SendSmsRsp extends
        com.google.protobuf.GeneratedMessageLite<
                SendSmsRsp, SendSmsRsp.Builder> implements
        SendSmsRspOrBuilder {
    /**
     * Every string field starts as the empty string rather than null, so writeTo,
     * getSerializedSize and the VISIT merge can call isEmpty() on them without null checks;
     * errcode_ keeps its int default of 0 and extmap_ starts as the library's shared empty map
     * field.
     */
    private SendSmsRsp() {
        context_ = "";
        description_ = "";
        dynVer_ = "";
        sessiondata_ = "";
        extstr_ = "";
    }

    /**
     * Only the VISIT branch of dynamicMethod touches this, ORing in the other message's bits
     * during a merge; no getter, setter or serializer in this class reads it.
     */
    private int bitField0_;
    /**
     * Matches the literal 1 passed to writeTo and computeStringSize and the tag 10 matched in
     * MERGE_FROM_STREAM; changing one without the others would split the wire format.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    private java.lang.String context_;

    /**
     * <code>string context = 1;</code>
     *
     * @return The context.
     */
    @java.lang.Override
    public java.lang.String getContext() {
        // Returns the stored String as is; it cannot be null, because the constructor sets "" and
        // every setter rejects null.
        return context_;
    }

    /**
     * <code>string context = 1;</code>
     *
     * @return The bytes for context.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getContextBytes() {
        // Encodes the String again on every call, so each call builds a new ByteString; keep the
        // result when the bytes are needed more than once.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }

    /**
     * <code>string context = 1;</code>
     *
     * @param value The context to set.
     */
    private void setContext(
            java.lang.String value) {
        // Null is refused here because writeTo, getSerializedSize and the VISIT merge all call
        // isEmpty() on context_ and would throw on a null.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }

    /**
     * <code>string context = 1;</code>
     */
    private void clearContext() {

        // Restores the default instance's value, the empty string from the constructor, after
        // which writeTo omits field 1 altogether.
        context_ = getDefaultInstance().getContext();
    }

    /**
     * <code>string context = 1;</code>
     *
     * @param value The bytes for context to set.
     */
    private void setContextBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws for bytes that are not well-formed UTF-8 instead of storing a lossy decode, the
        // same rule readStringRequireUtf8 applies while parsing.
        com.google.protobuf.GeneratedMessageLite.checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();

    }

    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Keeps the raw number from the wire rather than an enum constant, so a number this Errcode
     * has no constant for survives parsing and is written back unchanged.
     */
    private int errcode_;

    /**
     * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
     *
     * @return The enum numeric value on the wire for errcode.
     */
    @java.lang.Override
    public int getErrcodeValue() {
        return errcode_;
    }

    /**
     * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
     *
     * @return The errcode.
     */
    @java.lang.Override
    public com.yy.platform.loginlite.proto.Errcode getErrcode() {
        // forNumber gives null for a number with no constant; that case is reported as
        // UNRECOGNIZED while getErrcodeValue still returns the raw number, so if 999 has no
        // constant, this returns UNRECOGNIZED and getErrcodeValue returns 999.
        com.yy.platform.loginlite.proto.Errcode result = com.yy.platform.loginlite.proto.Errcode.forNumber(errcode_);
        return result == null ? com.yy.platform.loginlite.proto.Errcode.UNRECOGNIZED : result;
    }

    /**
     * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
     *
     * @param value The enum numeric value on the wire for errcode to set.
     */
    private void setErrcodeValue(int value) {
        // Stores any int without checking it against Errcode, which is how unknown numbers are set
        // on purpose.
        errcode_ = value;
    }

    /**
     * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
     *
     * @param value The errcode to set.
     */
    private void setErrcode(com.yy.platform.loginlite.proto.Errcode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Only the number is stored, so getErrcode later maps it back through forNumber.
        errcode_ = value.getNumber();

    }

    /**
     * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
     */
    private void clearErrcode() {

        // Sets the int default of 0; writeTo compares against SUCCESS's number and the VISIT merge
        // against 0, so whether a cleared errcode is omitted depends on SUCCESS's number.
        errcode_ = 0;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    /**
     * Follows the same non-null rule as context_ and is written under number 3 only when not
     * empty.
     */
    private java.lang.String description_;

    /**
     * <pre>
     * 错误信息
     * </pre>
     * <p>
     * <code>string description = 3;</code>
     *
     * @return The description.
     */
    @java.lang.Override
    public java.lang.String getDescription() {
        return description_;
    }

    /**
     * <pre>
     * 错误信息
     * </pre>
     * <p>
     * <code>string description = 3;</code>
     *
     * @return The bytes for description.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDescriptionBytes() {
        // Builds a fresh UTF-8 ByteString on each call, as getContextBytes does.
        return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }

    /**
     * <pre>
     * 错误信息
     * </pre>
     * <p>
     * <code>string description = 3;</code>
     *
     * @param value The description to set.
     */
    private void setDescription(
            java.lang.String value) {
        // Rejected for the same reason as in setContext: the serializers call isEmpty() on this
        // field.
        if (value == null) {
            throw new NullPointerException();
        }

        description_ = value;
    }

    /**
     * <pre>
     * 错误信息
     * </pre>
     * <p>
     * <code>string description = 3;</code>
     */
    private void clearDescription() {

        // Goes back to "", so field 3 is dropped from the next serialization.
        description_ = getDefaultInstance().getDescription();
    }

    /**
     * <pre>
     * 错误信息
     * </pre>
     * <p>
     * <code>string description = 3;</code>
     *
     * @param value The bytes for description to set.
     */
    private void setDescriptionBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bad UTF-8 throws here, leaving description_ as it was because the assignment below is
        // never reached.
        com.google.protobuf.GeneratedMessageLite.checkByteStringIsUtf8(value);

        description_ = value.toStringUtf8();

    }

    public static final int DYN_VER_FIELD_NUMBER = 4;
    /**
     * Written under number 4 only when not empty, and parsed from tag 34.
     */
    private java.lang.String dynVer_;

    /**
     * <pre>
     * 默认验证码
     * </pre>
     * <p>
     * <code>string dyn_ver = 4;</code>
     *
     * @return The dynVer.
     */
    @java.lang.Override
    public java.lang.String getDynVer() {
        return dynVer_;
    }

    /**
     * <pre>
     * 默认验证码
     * </pre>
     * <p>
     * <code>string dyn_ver = 4;</code>
     *
     * @return The bytes for dynVer.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDynVerBytes() {
        // Each call encodes again; the String is the only stored form.
        return com.google.protobuf.ByteString.copyFromUtf8(dynVer_);
    }

    /**
     * <pre>
     * 默认验证码
     * </pre>
     * <p>
     * <code>string dyn_ver = 4;</code>
     *
     * @param value The dynVer to set.
     */
    private void setDynVer(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Replaces the previous value; there is no presence bit, so setting "" is the same as
        // clearing.
        dynVer_ = value;
    }

    /**
     * <pre>
     * 默认验证码
     * </pre>
     * <p>
     * <code>string dyn_ver = 4;</code>
     */
    private void clearDynVer() {

        // Resets to the default instance's "", after which writeTo omits field 4.
        dynVer_ = getDefaultInstance().getDynVer();
    }

    /**
     * <pre>
     * 默认验证码
     * </pre>
     * <p>
     * <code>string dyn_ver = 4;</code>
     *
     * @param value The bytes for dynVer to set.
     */
    private void setDynVerBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The UTF-8 check runs before decoding, so invalid input throws and leaves dynVer_
        // unchanged.
        com.google.protobuf.GeneratedMessageLite.checkByteStringIsUtf8(value);

        dynVer_ = value.toStringUtf8();

    }

    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    /**
     * Written under number 5 only when not empty, and parsed from tag 42.
     */
    private java.lang.String sessiondata_;

    /**
     * <code>string sessiondata = 5;</code>
     *
     * @return The sessiondata.
     */
    @java.lang.Override
    public java.lang.String getSessiondata() {
        return sessiondata_;
    }

    /**
     * <code>string sessiondata = 5;</code>
     *
     * @return The bytes for sessiondata.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getSessiondataBytes() {
        // Encodes on each call like the other byte getters.
        return com.google.protobuf.ByteString.copyFromUtf8(sessiondata_);
    }

    /**
     * <code>string sessiondata = 5;</code>
     *
     * @param value The sessiondata to set.
     */
    private void setSessiondata(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Setting "" here has the same wire effect as clearSessiondata, since empty strings are
        // never written.
        sessiondata_ = value;
    }

    /**
     * <code>string sessiondata = 5;</code>
     */
    private void clearSessiondata() {

        // Takes "" from the default instance, so field 5 drops out of the output.
        sessiondata_ = getDefaultInstance().getSessiondata();
    }

    /**
     * <code>string sessiondata = 5;</code>
     *
     * @param value The bytes for sessiondata to set.
     */
    private void setSessiondataBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws before the field is touched.
        com.google.protobuf.GeneratedMessageLite.checkByteStringIsUtf8(value);

        sessiondata_ = value.toStringUtf8();

    }

    public static final int EXTSTR_FIELD_NUMBER = 6;
    /**
     * Written under number 6 only when not empty, and parsed from tag 50.
     */
    private java.lang.String extstr_;

    /**
     * <code>string extstr = 6;</code>
     *
     * @return The extstr.
     */
    @java.lang.Override
    public java.lang.String getExtstr() {
        return extstr_;
    }

    /**
     * <code>string extstr = 6;</code>
     *
     * @return The bytes for extstr.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getExtstrBytes() {
        // A new ByteString is built on each call from the stored String.
        return com.google.protobuf.ByteString.copyFromUtf8(extstr_);
    }

    /**
     * <code>string extstr = 6;</code>
     *
     * @param value The extstr to set.
     */
    private void setExtstr(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Null was refused above, so extstr_ stays non-null for isEmpty() in writeTo.
        extstr_ = value;
    }

    /**
     * <code>string extstr = 6;</code>
     */
    private void clearExtstr() {

        // Resets to "", so field 6 is no longer written.
        extstr_ = getDefaultInstance().getExtstr();
    }

    /**
     * <code>string extstr = 6;</code>
     *
     * @param value The bytes for extstr to set.
     */
    private void setExtstrBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Same UTF-8 guard as the other byte setters; a failure leaves extstr_ untouched.
        com.google.protobuf.GeneratedMessageLite.checkByteStringIsUtf8(value);

        extstr_ = value.toStringUtf8();

    }

    /**
     * Every map pair goes on the wire as its own entry message under this number, one per key, and
     * each is read back from tag 58.
     */
    public static final int EXTMAP_FIELD_NUMBER = 7;

    /**
     * Nested holder class, so this entry descriptor is built only when the holder is first used,
     * on the first write, size count or parse of a map entry; it declares key and value both as
     * STRING, which serializeTo, computeMessageSize and parseInto use to encode each pair as a
     * two-field nested message.
     */
    private static final class ExtmapDefaultEntryHolder {
        static final com.google.protobuf.MapEntryLite<
                java.lang.String, java.lang.String> defaultEntry =
                com.google.protobuf.MapEntryLite
                        .<java.lang.String, java.lang.String>newDefaultInstance(
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Starts as the library's shared empty map field, which is immutable, so
     * internalGetMutableExtmap and the parse loop must copy it before any write.
     */
    @SuppressWarnings("serial")
    private com.google.protobuf.MapFieldLite<
            java.lang.String, java.lang.String> extmap_ =
            com.google.protobuf.MapFieldLite.emptyMapField();

    /**
     * Read path: returns the field as is, with no copy, whether it is mutable or frozen.
     */
    private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
    internalGetExtmap() {
        return extmap_;
    }

    /**
     * Copy-on-first-write: a frozen field (the shared empty one, or one locked by MAKE_IMMUTABLE)
     * is replaced by a mutable copy, and later calls get that copy back without copying again.
     */
    private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
    internalGetMutableExtmap() {
        if (!extmap_.isMutable()) {
            extmap_ = extmap_.mutableCopy();
        }
        return extmap_;
    }

    /**
     * <code>map&lt;string, string&gt; extmap = 7;</code>
     */
    @java.lang.Override
    public int getExtmapCount() {
        // Counts entries on the current field; the same key parsed twice counts once, because
        // later entries replace earlier ones.
        return internalGetExtmap().size();
    }

    /**
     * <code>map&lt;string, string&gt; extmap = 7;</code>
     */
    @java.lang.Override
    public boolean containsExtmap(
            java.lang.String key) {
        // Null keys throw before any lookup, matching the null checks on every other map accessor.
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
     * <code>map&lt;string, string&gt; extmap = 7;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, java.lang.String> getExtmapMap() {
        // Returns a read-only view, so callers cannot change the message's map through it; changes
        // go through Builder.putExtmap, removeExtmap and clearExtmap.
        return java.util.Collections.unmodifiableMap(
                internalGetExtmap());
    }

    /**
     * <code>map&lt;string, string&gt; extmap = 7;</code>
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
        // With extmap {a: x}, a call with key "b" and default "d" returns "d", and one with key
        // "a" returns "x"; putExtmap refuses null values, so a key that is present never maps to
        // null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <code>map&lt;string, string&gt; extmap = 7;</code>
     */
    @java.lang.Override

    public java.lang.String getExtmapOrThrow(
            java.lang.String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetExtmap();
        // A missing key throws IllegalArgumentException, which callers can tell apart from the
        // NullPointerException thrown for a null key.
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * <code>map&lt;string, string&gt; extmap = 7;</code>
     */
    private java.util.Map<java.lang.String, java.lang.String>
    getMutableExtmapMap() {
        // Private, and reached only from Builder methods after copyOnWrite, so writes land on the
        // builder's own copy and never on a built message.
        return internalGetMutableExtmap();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fields are written in ascending number order and only when not at their default, so a
        // message with every field at its default encodes to zero bytes; getSerializedSize must
        // apply exactly the same tests, or the predicted length will not match the bytes written.
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // The test is against SUCCESS's number, not against 0, and getSerializedSize uses the same
        // test, so the two stay in step.
        if (errcode_ != com.yy.platform.loginlite.proto.Errcode.SUCCESS.getNumber()) {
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
        if (!extstr_.isEmpty()) {
            output.writeString(6, getExtstr());
        }
        // Each pair becomes its own length-delimited entry under number 7, and the map's iteration
        // order decides the order of entries.
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetExtmap().entrySet()) {
            ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
                    output, 7, entry.getKey(), entry.getValue());
        }
    }

    @java.lang.Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is a previous result and is returned
        // without walking the fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!context_.isEmpty()) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes: for context
            // "abc" that is 1 + 1 + 3 = 5 bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getContext());
        }
        if (errcode_ != com.yy.platform.loginlite.proto.Errcode.SUCCESS.getNumber()) {
            // computeEnumSize counts the tag plus the value as a varint, so errcode 5 takes 2
            // bytes, while a negative value takes 1 + 10 = 11 because negative ints are
            // sign-extended to ten varint bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(2, errcode_);
        }
        if (!description_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getDescription());
        }
        if (!dynVer_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getDynVer());
        }
        if (!sessiondata_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getSessiondata());
        }
        if (!extstr_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(6, getExtstr());
        }
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetExtmap().entrySet()) {
            // Each entry's size covers its own tag and length prefix plus the key and value fields
            // inside it, matching what serializeTo writes in writeTo.
            size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
                    7, entry.getKey(), entry.getValue());
        }
        // Cached so that later calls, such as the library asking for the length before a delimited
        // write, skip the recount.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to the library as the prototype; the bytes
     * themselves are read in the MERGE_FROM_STREAM branch of dynamicMethod, and malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static com.yy.platform.loginlite.proto.SendSmsRsp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * This message declares no extensions; the registry is only passed on, down to the map-entry
     * parser in MERGE_FROM_STREAM.
     */
    public static com.yy.platform.loginlite.proto.SendSmsRsp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * A whole byte array is read as one message; trailing bytes of another message would be parsed
     * as more fields of this one.
     */
    public static com.yy.platform.loginlite.proto.SendSmsRsp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.yy.platform.loginlite.proto.SendSmsRsp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as a single message, so it cannot pick one message out of a
     * stream that holds several.
     */
    public static com.yy.platform.loginlite.proto.SendSmsRsp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.yy.platform.loginlite.proto.SendSmsRsp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages
     * written with writeDelimitedTo can share one stream.
     */
    public static com.yy.platform.loginlite.proto.SendSmsRsp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.yy.platform.loginlite.proto.SendSmsRsp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads from a CodedInputStream the caller already holds, for example one positioned inside a
     * larger buffer.
     */
    public static com.yy.platform.loginlite.proto.SendSmsRsp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.yy.platform.loginlite.proto.SendSmsRsp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the default instance goes through NEW_BUILDER in dynamicMethod, giving a
     * Builder that wraps the frozen default until its first setter copies it.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.yy.platform.loginlite.proto.SendSmsRsp prototype) {
        // Merging the prototype into an empty builder copies every non-default scalar and all map
        // entries through the VISIT merge, so the result starts equal to the prototype.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * 发送短信相应
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.yy.platform.loginlite.proto.SendSmsRsp, Builder> implements
            com.yy.platform.loginlite.proto.SendSmsRspOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.SendSmsRsp.newBuilder()
        private Builder() {
            // The builder first wraps DEFAULT_INSTANCE itself; copyOnWrite, called by every
            // mutating method below, swaps in a private mutable copy before the first change, so
            // the shared default is never altered.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string context = 1;</code>
         *
         * @return The context.
         */
        @java.lang.Override
        public java.lang.String getContext() {
            // Reads go straight to the wrapped instance without copying, so they are cheap even
            // before any setter has run.
            return instance.getContext();
        }

        /**
         * <code>string context = 1;</code>
         *
         * @return The bytes for context.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }

        /**
         * <code>string context = 1;</code>
         *
         * @param value The context to set.
         */
        public Builder setContext(
                java.lang.String value) {
            // The copy must happen before the write: without it the private setter would change
            // the wrapped instance, which may be DEFAULT_INSTANCE or a message already handed out
            // by build().
            copyOnWrite();
            instance.setContext(value);
            return this;
        }

        /**
         * <code>string context = 1;</code>
         */
        public Builder clearContext() {
            // Clearing also copies first, for the same reason as setContext.
            copyOnWrite();
            instance.clearContext();
            return this;
        }

        /**
         * <code>string context = 1;</code>
         *
         * @param value The bytes for context to set.
         */
        public Builder setContextBytes(
                com.google.protobuf.ByteString value) {
            // The UTF-8 check inside instance.setContextBytes runs after the copy, so invalid
            // bytes throw but leave the builder's earlier values in place.
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
         *
         * @return The enum numeric value on the wire for errcode.
         */
        @java.lang.Override
        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }

        /**
         * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
         *
         * @param value The errcode to set.
         * @return This builder for chaining.
         */
        public Builder setErrcodeValue(int value) {
            // Passes any int through unchecked, which is the only way to set a number that Errcode
            // has no constant for.
            copyOnWrite();
            instance.setErrcodeValue(value);
            return this;
        }

        /**
         * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
         *
         * @return The errcode.
         */
        @java.lang.Override
        public com.yy.platform.loginlite.proto.Errcode getErrcode() {
            return instance.getErrcode();
        }

        /**
         * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
         *
         * @param value The enum numeric value on the wire for errcode to set.
         * @return This builder for chaining.
         */
        public Builder setErrcode(com.yy.platform.loginlite.proto.Errcode value) {
            // A null enum throws inside the private setter after copyOnWrite has already run; the
            // field keeps its old value.
            copyOnWrite();
            instance.setErrcode(value);
            return this;
        }

        /**
         * <code>.com.yy.platform.loginlite.Errcode errcode = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearErrcode() {
            // Sets the raw number to 0 on the builder's own copy.
            copyOnWrite();
            instance.clearErrcode();
            return this;
        }

        /**
         * <pre>
         * 错误信息
         * </pre>
         * <p>
         * <code>string description = 3;</code>
         *
         * @return The description.
         */
        @java.lang.Override
        public java.lang.String getDescription() {
            return instance.getDescription();
        }

        /**
         * <pre>
         * 错误信息
         * </pre>
         * <p>
         * <code>string description = 3;</code>
         *
         * @return The bytes for description.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }

        /**
         * <pre>
         * 错误信息
         * </pre>
         * <p>
         * <code>string description = 3;</code>
         *
         * @param value The description to set.
         * @return This builder for chaining.
         */
        public Builder setDescription(
                java.lang.String value) {
            // Delegates to the private setter, which rejects null.
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }

        /**
         * <pre>
         * 错误信息
         * </pre>
         * <p>
         * <code>string description = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDescription() {
            copyOnWrite();
            instance.clearDescription();
            return this;
        }

        /**
         * <pre>
         * 错误信息
         * </pre>
         * <p>
         * <code>string description = 3;</code>
         *
         * @param value The bytes for description to set.
         * @return This builder for chaining.
         */
        public Builder setDescriptionBytes(
                com.google.protobuf.ByteString value) {
            // Invalid UTF-8 throws from the private setter after the copy; description keeps its
            // previous value.
            copyOnWrite();
            instance.setDescriptionBytes(value);
            return this;
        }

        /**
         * <pre>
         * 默认验证码
         * </pre>
         * <p>
         * <code>string dyn_ver = 4;</code>
         *
         * @return The dynVer.
         */
        @java.lang.Override
        public java.lang.String getDynVer() {
            return instance.getDynVer();
        }

        /**
         * <pre>
         * 默认验证码
         * </pre>
         * <p>
         * <code>string dyn_ver = 4;</code>
         *
         * @return The bytes for dynVer.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDynVerBytes() {
            return instance.getDynVerBytes();
        }

        /**
         * <pre>
         * 默认验证码
         * </pre>
         * <p>
         * <code>string dyn_ver = 4;</code>
         *
         * @param value The dynVer to set.
         * @return This builder for chaining.
         */
        public Builder setDynVer(
                java.lang.String value) {
            // Replaces the builder copy's dynVer; the empty string is accepted and then simply not
            // written.
            copyOnWrite();
            instance.setDynVer(value);
            return this;
        }

        /**
         * <pre>
         * 默认验证码
         * </pre>
         * <p>
         * <code>string dyn_ver = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDynVer() {
            copyOnWrite();
            instance.clearDynVer();
            return this;
        }

        /**
         * <pre>
         * 默认验证码
         * </pre>
         * <p>
         * <code>string dyn_ver = 4;</code>
         *
         * @param value The bytes for dynVer to set.
         * @return This builder for chaining.
         */
        public Builder setDynVerBytes(
                com.google.protobuf.ByteString value) {
            // Goes through the same UTF-8 check as parsing before storing.
            copyOnWrite();
            instance.setDynVerBytes(value);
            return this;
        }

        /**
         * <code>string sessiondata = 5;</code>
         *
         * @return The sessiondata.
         */
        @java.lang.Override
        public java.lang.String getSessiondata() {
            return instance.getSessiondata();
        }

        /**
         * <code>string sessiondata = 5;</code>
         *
         * @return The bytes for sessiondata.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }

        /**
         * <code>string sessiondata = 5;</code>
         *
         * @param value The sessiondata to set.
         * @return This builder for chaining.
         */
        public Builder setSessiondata(
                java.lang.String value) {
            // Copies first, then sets; the returned this allows chained calls.
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }

        /**
         * <code>string sessiondata = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }

        /**
         * <code>string sessiondata = 5;</code>
         *
         * @param value The bytes for sessiondata to set.
         * @return This builder for chaining.
         */
        public Builder setSessiondataBytes(
                com.google.protobuf.ByteString value) {
            // The byte form is decoded once here and kept as a String.
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <code>string extstr = 6;</code>
         *
         * @return The extstr.
         */
        @java.lang.Override
        public java.lang.String getExtstr() {
            return instance.getExtstr();
        }

        /**
         * <code>string extstr = 6;</code>
         *
         * @return The bytes for extstr.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getExtstrBytes() {
            return instance.getExtstrBytes();
        }

        /**
         * <code>string extstr = 6;</code>
         *
         * @param value The extstr to set.
         * @return This builder for chaining.
         */
        public Builder setExtstr(
                java.lang.String value) {
            // Same copy-then-set order as every other builder setter.
            copyOnWrite();
            instance.setExtstr(value);
            return this;
        }

        /**
         * <code>string extstr = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearExtstr() {
            copyOnWrite();
            instance.clearExtstr();
            return this;
        }

        /**
         * <code>string extstr = 6;</code>
         *
         * @param value The bytes for extstr to set.
         * @return This builder for chaining.
         */
        public Builder setExtstrBytes(
                com.google.protobuf.ByteString value) {
            // Validation runs inside the private setter after the copy.
            copyOnWrite();
            instance.setExtstrBytes(value);
            return this;
        }

        /**
         * <code>map&lt;string, string&gt; extmap = 7;</code>
         */
        @java.lang.Override
        public int getExtmapCount() {
            // Counts through the read-only view of the wrapped instance's map, without copying it.
            return instance.getExtmapMap().size();
        }

        /**
         * <code>map&lt;string, string&gt; extmap = 7;</code>
         */
        @java.lang.Override
        public boolean containsExtmap(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            // Null keys throw here rather than in the map lookup.
            return instance.getExtmapMap().containsKey(key);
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
         * <code>map&lt;string, string&gt; extmap = 7;</code>
         */
        @java.lang.Override
        public java.util.Map<java.lang.String, java.lang.String> getExtmapMap() {
            // Wraps the view again, so callers cannot write through it to the builder's map.
            return java.util.Collections.unmodifiableMap(
                    instance.getExtmapMap());
        }

        /**
         * <code>map&lt;string, string&gt; extmap = 7;</code>
         */
        @java.lang.Override

        public java.lang.String getExtmapOrDefault(
                java.lang.String key,
                java.lang.String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            java.util.Map<java.lang.String, java.lang.String> map =
                    instance.getExtmapMap();
            // With a builder holding {a: x}, a call with key "b" and default "d" returns "d".
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <code>map&lt;string, string&gt; extmap = 7;</code>
         */
        @java.lang.Override

        public java.lang.String getExtmapOrThrow(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            java.util.Map<java.lang.String, java.lang.String> map =
                    instance.getExtmapMap();
            // Absent keys throw IllegalArgumentException, as in the message's getExtmapOrThrow.
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearExtmap() {
            copyOnWrite();
            // getMutableExtmapMap copies a frozen map field before clear runs, so clearing never
            // touches the library's shared empty map field or a built message's map.
            instance.getMutableExtmapMap().clear();
            return this;
        }

        /**
         * <code>map&lt;string, string&gt; extmap = 7;</code>
         */

        public Builder removeExtmap(
                java.lang.String key) {
            // The key is checked before copyOnWrite, so a null key throws without the builder
            // making a copy.
            if (key == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.getMutableExtmapMap().remove(key);
            return this;
        }

        /**
         * <code>map&lt;string, string&gt; extmap = 7;</code>
         */
        public Builder putExtmap(
                java.lang.String key,
                java.lang.String value) {
            // Both key and value are checked before anything changes, so the map can never hold a
            // null key or a null value added here.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            // An existing key has its value replaced, so putting "a" twice leaves one entry with
            // the second value.
            instance.getMutableExtmapMap().put(key, value);
            return this;
        }

        /**
         * <code>map&lt;string, string&gt; extmap = 7;</code>
         */
        public Builder putAllExtmap(
                java.util.Map<java.lang.String, java.lang.String> values) {
            // Values for keys already present are overwritten, as Map.putAll does.
            copyOnWrite();
            instance.getMutableExtmapMap().putAll(values);
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        // The library calls this single entry point for creation, freezing, merging, parsing and
        // parser lookup, choosing the action with the method argument.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance with every field at its default, which the library then fills
                // by parsing or merging.
                return new com.yy.platform.loginlite.proto.SendSmsRsp();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the map needs freezing; the other fields are Strings and an int, which
                // cannot be changed in place.
                extmap_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                // Each call gets a new Builder, which starts out wrapping DEFAULT_INSTANCE.
                return new Builder();
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                com.yy.platform.loginlite.proto.SendSmsRsp other =
                        (com.yy.platform.loginlite.proto.SendSmsRsp) arg1;
                // Each visit call gets a flag saying whether each side holds a non-default value;
                // with the merge visitor, other's value wins when its flag is set, so this "a"
                // with other "" stays "a", while other "b" turns it into "b".
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                // Here the default test is against 0, not against SUCCESS's number as in writeTo.
                errcode_ = visitor.visitInt(errcode_ != 0, errcode_,
                        other.errcode_ != 0, other.errcode_);
                description_ = visitor.visitString(!description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                dynVer_ = visitor.visitString(!dynVer_.isEmpty(), dynVer_,
                        !other.dynVer_.isEmpty(), other.dynVer_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                extstr_ = visitor.visitString(!extstr_.isEmpty(), extstr_,
                        !other.extstr_.isEmpty(), other.extstr_);
                // visitMap combines the two map fields; with the merge visitor, other's entries
                // are added and replace values for keys already here.
                extmap_ = visitor.visitMap(
                        extmap_, other.internalGetExtmap());
                // The bits are combined only when merging; other visitors leave bitField0_ alone.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // The loop runs until a tag of 0, which readTag returns at the end of the input,
                // or until a field cannot be skipped.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by three, ORed with the wire
                        // type: 10 is field 1 with wire type 2 (length-delimited), 16 is field 2
                        // with wire type 0 (varint), and 58 is field 7 with wire type 2.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // If a field appears more than once, the last occurrence wins,
                                // because each read overwrites the field; invalid UTF-8 throws
                                // instead of being stored.
                                context_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                // Stores the number as read, so values Errcode does not know are
                                // kept and written back.
                                errcode_ = input.readEnum();
                                break;
                            case 26:
                                description_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                dynVer_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                sessiondata_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                extstr_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                // The map field may be frozen or the shared empty one, so it is
                                // copied before the first entry is put into it; each entry adds
                                // one key, and a repeated key takes the later value.
                                if (!extmap_.isMutable()) {
                                    extmap_ = extmap_.mutableCopy();
                                }
                                ExtmapDefaultEntryHolder.defaultEntry.parseInto(
                                        extmap_, input, extensionRegistry);
                                break;
                            default:
                                // unknown fields are skipped; stop when the stream cannot skip them
                                if (!input.skipField(tag)) {
                                    // skipField returns false on an end-group tag, which ends this
                                    // message's loop.
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in an unchecked exception because dynamicMethod
                        // declares no checked exceptions; the partly read message travels with the
                        // error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException
                        // keeping the original message, so callers see one exception type for
                        // every read failure.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // MERGE_FROM_STREAM falls through to here once its loop ends, so it returns
                // DEFAULT_INSTANCE while the parsed values stay in this instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation: the lock is taken only while PARSER is still null,
                // and the volatile field makes a parser stored by one thread visible to the
                // others.
                com.google.protobuf.Parser<com.yy.platform.loginlite.proto.SendSmsRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (com.yy.platform.loginlite.proto.SendSmsRsp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.yy.platform.loginlite.proto.SendSmsRsp>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Any method value with no case above ends here.
        throw new UnsupportedOperationException();
    }

    /**
     * Set once in the static block and shared by every builder, parse call and clear method, so it
     * must stay frozen.
     */
    private static final com.yy.platform.loginlite.proto.SendSmsRsp DEFAULT_INSTANCE;

    static {
        SendSmsRsp defaultInstance = new com.yy.platform.loginlite.proto.SendSmsRsp();
        // Frozen before being published, so the map field of the shared default can never be
        // changed through a builder.
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static com.yy.platform.loginlite.proto.SendSmsRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null until the first GET_PARSER call fills it in; volatile so the double-checked creation
     * above reads a fully built parser.
     */
    private static volatile com.google.protobuf.Parser<com.yy.platform.loginlite.proto.SendSmsRsp> PARSER;

    public static com.google.protobuf.Parser<com.yy.platform.loginlite.proto.SendSmsRsp> parser() {
        // getParserForType leads back to the GET_PARSER case, so this returns the same cached
        // parser each time.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
