/*
 * Represents one protobuf-lite message with string fields, an error-code enum, a nested user-data
 * message, two int32 fields and a string-to-string map, together with its Builder and its wire
 * encoding. Incoming bytes go through the static parseFrom methods into the library, which calls
 * dynamicMethod's MERGE_FROM_STREAM branch to fill a fresh instance. Outgoing bytes come from
 * writeTo, sized in advance by getSerializedSize. Instances are meant to stay unchanged once
 * built: the setters are private and reached only through the Builder, which calls copyOnWrite
 * before each change. One frozen DEFAULT_INSTANCE is shared as the starting point for builders,
 * the reset value for the clear methods and the base for the parser.
 */
package com.yy.platform.loginlite.proto;

public final class SmsLoginRsp extends
    com.google.protobuf.GeneratedMessageLite<
        SmsLoginRsp, SmsLoginRsp.Builder> implements
    SmsLoginRspOrBuilder {
  /**
   * Starts every string at empty rather than null, so the isEmpty checks in writeTo,
   * getSerializedSize and VISIT need no null checks; the ints start at 0 and userData_ at null,
   * which all count as unset.
   */
  private SmsLoginRsp() {
    context_ = "";
    description_ = "";
    dynVer_ = "";
    sessiondata_ = "";
    url_ = "";
    extstr_ = "";
  }
  /**
   * No setter in this class sets bits here; the only write is the OR with another message's bits
   * in the merge branch of VISIT.
   */
  private int bitField0_;
  public static final int CONTEXT_FIELD_NUMBER = 1;
  /**
   * Never null: the constructor, both setters and the parser only ever store non-null strings
   * here.
   */
  private java.lang.String context_;
  /**
   * <code>string context = 1;</code>
   */
  public java.lang.String getContext() {
    return context_;
  }
  /**
   * <code>string context = 1;</code>
   */
  public com.google.protobuf.ByteString
      getContextBytes() {
    // Encodes to UTF-8 on each call, so every call builds a new ByteString; a caller reading it
    // repeatedly should keep the result.
    return com.google.protobuf.ByteString.copyFromUtf8(context_);
  }
  /**
   * <code>string context = 1;</code>
   */
  private void setContext(
      java.lang.String value) {
    // Private, so only the Builder reaches it, after copyOnWrite. Rejecting null keeps context_
    // non-null for the isEmpty checks.
    if (value == null) {
      throw new NullPointerException();
    }

    context_ = value;
  }
  /**
   * <code>string context = 1;</code>
   */
  private void clearContext() {

    // The default instance holds an empty string, so this resets the field to empty, which writeTo
    // then omits entirely.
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
    // Rejects bytes that are not valid UTF-8 before decoding, so the stored string encodes back to
    // the same bytes.
    checkByteStringIsUtf8(value);

    context_ = value.toStringUtf8();
  }

  public static final int ERRCODE_FIELD_NUMBER = 2;
  /**
   * Holds the raw wire number rather than the enum, so numbers that Errcode does not define
   * survive parsing and re-serialization unchanged.
   */
  private int errcode_;
  /**
   * <pre>
   *0表示成功
   * </pre>
   *
   * <code>Errcode errcode = 2;</code>
   */
  public int getErrcodeValue() {
    return errcode_;
  }
  /**
   * <pre>
   *0表示成功
   * </pre>
   *
   * <code>Errcode errcode = 2;</code>
   */
  public Errcode getErrcode() {
    // forNumber gives null for numbers Errcode does not define, and those map to UNRECOGNIZED. For
    // example, a reply carrying a number missing from Errcode reads as UNRECOGNIZED here while
    // getErrcodeValue still returns that number.
    Errcode result = Errcode.forNumber(errcode_);
    return result == null ? Errcode.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   *0表示成功
   * </pre>
   *
   * <code>Errcode errcode = 2;</code>
   */
  private void setErrcodeValue(int value) {
      // Stores any int without checking it against Errcode; getErrcode will then report
      // UNRECOGNIZED for a number it does not know.
      errcode_ = value;
  }
  /**
   * <pre>
   *0表示成功
   * </pre>
   *
   * <code>Errcode errcode = 2;</code>
   */
  private void setErrcode(Errcode value) {
    if (value == null) {
      throw new NullPointerException();
    }

    // Stores the constant's wire number. Errcode.UNRECOGNIZED has no wire number, so its getNumber
    // throws instead of storing anything.
    errcode_ = value.getNumber();
  }
  /**
   * <pre>
   *0表示成功
   * </pre>
   *
   * <code>Errcode errcode = 2;</code>
   */
  private void clearErrcode() {

    // Resets to 0, the same value VISIT treats as unset.
    errcode_ = 0;
  }

  /**
   * Fields 3 to 6 and 10 repeat the pattern of context: a never-null string, a Bytes getter that
   * copies, private setters that reject null and, for the bytes form, invalid UTF-8, and a clear
   * that restores the empty default.
   */
  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private java.lang.String description_;
  /**
   * <code>string description = 3;</code>
   */
  public java.lang.String getDescription() {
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
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    description_ = value;
  }
  /**
   * <code>string description = 3;</code>
   */
  private void clearDescription() {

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
    checkByteStringIsUtf8(value);

    description_ = value.toStringUtf8();
  }

  public static final int DYN_VER_FIELD_NUMBER = 4;
  private java.lang.String dynVer_;
  /**
   * <code>string dyn_ver = 4;</code>
   */
  public java.lang.String getDynVer() {
    return dynVer_;
  }
  /**
   * <code>string dyn_ver = 4;</code>
   */
  public com.google.protobuf.ByteString
      getDynVerBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(dynVer_);
  }
  /**
   * <code>string dyn_ver = 4;</code>
   */
  private void setDynVer(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    dynVer_ = value;
  }
  /**
   * <code>string dyn_ver = 4;</code>
   */
  private void clearDynVer() {

    dynVer_ = getDefaultInstance().getDynVer();
  }
  /**
   * <code>string dyn_ver = 4;</code>
   */
  private void setDynVerBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);

    dynVer_ = value.toStringUtf8();
  }

  public static final int SESSIONDATA_FIELD_NUMBER = 5;
  private java.lang.String sessiondata_;
  /**
   * <code>string sessiondata = 5;</code>
   */
  public java.lang.String getSessiondata() {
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
      java.lang.String value) {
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

  public static final int URL_FIELD_NUMBER = 6;
  private java.lang.String url_;
  /**
   * <code>string url = 6;</code>
   */
  public java.lang.String getUrl() {
    return url_;
  }
  /**
   * <code>string url = 6;</code>
   */
  public com.google.protobuf.ByteString
      getUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(url_);
  }
  /**
   * <code>string url = 6;</code>
   */
  private void setUrl(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    url_ = value;
  }
  /**
   * <code>string url = 6;</code>
   */
  private void clearUrl() {

    url_ = getDefaultInstance().getUrl();
  }
  /**
   * <code>string url = 6;</code>
   */
  private void setUrlBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);

    url_ = value.toStringUtf8();
  }

  public static final int USERDATA_FIELD_NUMBER = 7;
  /**
   * Null means unset. Unlike the string and int fields this one tracks presence, so a
   * ProtoUserData that was set is written even when all its own fields are empty.
   */
  private ProtoUserData userData_;
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>ProtoUserData userData = 7;</code>
   */
  public boolean hasUserData() {
    return userData_ != null;
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>ProtoUserData userData = 7;</code>
   */
  public ProtoUserData getUserData() {
    // Never returns null: an unset field reads as ProtoUserData's shared default instance, so
    // callers use hasUserData to tell unset from empty.
    return userData_ == null ? ProtoUserData.getDefaultInstance() : userData_;
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>ProtoUserData userData = 7;</code>
   */
  private void setUserData(ProtoUserData value) {
    if (value == null) {
      throw new NullPointerException();
    }
    userData_ = value;
    
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>ProtoUserData userData = 7;</code>
   */
  private void setUserData(
      ProtoUserData.Builder builderForValue) {
    // Builds the given builder at call time, so later changes to that builder do not reach this
    // field; a null builder fails with a NullPointerException on the build call.
    userData_ = builderForValue.build();
    
  }
  /**
   * <pre>
   *用户信息
   * </pre>
   *
   * <code>ProtoUserData userData = 7;</code>
   */
  private void mergeUserData(ProtoUserData value) {
    // Merges only when a real value is already present: the existing message is copied into a
    // builder, the argument's fields are merged over it, and buildPartial skips the initialization
    // check. When unset or still the shared default, the argument simply replaces it.
    if (userData_ != null &&
        userData_ != ProtoUserData.getDefaultInstance()) {
      userData_ =
        ProtoUserData.newBuilder(userData_).mergeFrom(value).buildPartial();
    } else {
      userData_ = value;
    }
    
  }

  public static final int SERVER_TIME_FIELD_NUMBER = 8;
  /**
   * Signed 32-bit value; 0 counts as unset and is left out of the encoding.
   */
  private int serverTime_;
  /**
   * <pre>
   *服务器时间
   * </pre>
   */
  public int getServerTime() {
    return serverTime_;
  }
  /**
   * <pre>
   *服务器时间
   * </pre>
   */
  private void setServerTime(int value) {
    
    serverTime_ = value;
  }
  /**
   * <pre>
   *服务器时间
   * </pre>
   */
  private void clearServerTime() {

    serverTime_ = 0;
  }

  public static final int ISNEWUSER_FIELD_NUMBER = 9;
  /**
   * Plain int; 0 counts as unset, so only non-zero values are written.
   */
  private int isnewuser_;
  public int getIsnewuser() {
    return isnewuser_;
  }
  private void setIsnewuser(int value) {
    
    isnewuser_ = value;
  }
  private void clearIsnewuser() {

    isnewuser_ = 0;
  }

  public static final int EXTSTR_FIELD_NUMBER = 10;
  private java.lang.String extstr_;
  /**
   * <code>string extstr = 10;</code>
   */
  public java.lang.String getExtstr() {
    return extstr_;
  }
  /**
   * <code>string extstr = 10;</code>
   */
  public com.google.protobuf.ByteString
      getExtstrBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(extstr_);
  }
  /**
   * <code>string extstr = 10;</code>
   */
  private void setExtstr(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    extstr_ = value;
  }
  /**
   * <code>string extstr = 10;</code>
   */
  private void clearExtstr() {

    extstr_ = getDefaultInstance().getExtstr();
  }
  /**
   * <code>string extstr = 10;</code>
   */
  private void setExtstrBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);

    extstr_ = value.toStringUtf8();
  }

  public static final int EXTMAP_FIELD_NUMBER = 11;
  /**
   * Holds the entry descriptor used to read and write each map pair; as a nested static class it
   * is created on first use of the map's encoding. Keys and values are both typed as strings.
   */
  private static final class ExtmapDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, java.lang.String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Starts as the library's shared empty map, which is immutable; writes go through
   * internalGetMutableExtmap, which swaps in a private copy first.
   */
  private com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.String> extmap_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetExtmap() {
    return extmap_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetMutableExtmap() {
    // Copies only while the map is frozen (the shared empty map or after MAKE_IMMUTABLE), so
    // repeated puts on one instance reuse the same copy.
    if (!extmap_.isMutable()) {
      extmap_ = extmap_.mutableCopy();
    }
    return extmap_;
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 11;</code>
   */

  public int getExtmapCount() {
    return internalGetExtmap().size();
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 11;</code>
   */
  public boolean containsExtmap(
      java.lang.String key) {
    // Null keys are rejected up front since the map never holds them.
    if (key == null) { throw new NullPointerException(); }
    return internalGetExtmap().containsKey(key);
  }
  /**
   * Use {@link #getExtmapMap()} instead.
   */
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, java.lang.String> getExtmap() {
    return getExtmapMap();
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 11;</code>
   */

  public java.util.Map<java.lang.String, java.lang.String> getExtmapMap() {
    // A read-only view over the live map, not a snapshot; attempts to modify it through the view
    // throw UnsupportedOperationException.
    return java.util.Collections.unmodifiableMap(
        internalGetExtmap());
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 11;</code>
   */

  public java.lang.String getExtmapOrDefault(
      java.lang.String key,
      java.lang.String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetExtmap();
    // Checks containsKey first so a present key always returns its own value; defaultValue applies
    // only to missing keys and may itself be null.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 11;</code>
   */

  public java.lang.String getExtmapOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetExtmap();
    if (!map.containsKey(key)) {
      // A missing key throws IllegalArgumentException rather than returning null.
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * Reached only from the Builder, after copyOnWrite, for the map's mutating calls.
   */
  private java.util.Map<java.lang.String, java.lang.String>
  getMutableExtmapMap() {
    return internalGetMutableExtmap();
  }

  /**
   * Writes fields in ascending number order and skips each one at its default: empty strings, zero
   * ints, Errcode.SUCCESS's number and an unset userData_, so a fresh message encodes to zero
   * bytes. Any change here must be matched in getSerializedSize, which callers use to size the
   * output.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (!context_.isEmpty()) {
      output.writeString(1, getContext());
    }
    // Compares with SUCCESS's number, while clearErrcode and VISIT use 0; the field's own doc
    // gives 0 as success.
    if (errcode_ != Errcode.SUCCESS.getNumber()) {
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
    if (!url_.isEmpty()) {
      output.writeString(6, getUrl());
    }
    if (userData_ != null) {
      // Written length-prefixed under tag 58 whenever set, even when the nested message itself is
      // empty.
      output.writeMessage(7, getUserData());
    }
    if (serverTime_ != 0) {
      output.writeInt32(8, serverTime_);
    }
    if (isnewuser_ != 0) {
      output.writeInt32(9, isnewuser_);
    }
    if (!extstr_.isEmpty()) {
      output.writeString(10, getExtstr());
    }
    // Each pair becomes its own field-11 entry message, in the map's iteration order; an empty map
    // writes nothing.
    for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
         : internalGetExtmap().entrySet()) {
      ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
          output, 11, entry.getKey(), entry.getValue());
    }
  }

  public int getSerializedSize() {
    // -1 marks a size not yet computed. Once stored, later calls return the cached value, which
    // relies on the message not changing after the first call; builders change their own copy
    // instead.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!context_.isEmpty()) {
      // Example: context "ab" costs 1 tag byte plus 1 length byte plus 2 data bytes, so 4 bytes in
      // total.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getContext());
    }
    if (errcode_ != Errcode.SUCCESS.getNumber()) {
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
    if (!url_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(6, getUrl());
    }
    if (userData_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getUserData());
    }
    if (serverTime_ != 0) {
      // Int32 values are varints: 300 takes 2 bytes plus 1 tag byte, while any negative value
      // takes 10 bytes plus the tag.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(8, serverTime_);
    }
    if (isnewuser_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(9, isnewuser_);
    }
    if (!extstr_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(10, getExtstr());
    }
    for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
         : internalGetExtmap().entrySet()) {
      // Counts each entry as a full length-prefixed submessage under tag 11, matching what writeTo
      // emits for it.
      size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
          11, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static SmsLoginRsp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every overload hands DEFAULT_INSTANCE to the library, which makes a new instance through
    // dynamicMethod and fills it in MERGE_FROM_STREAM; malformed input surfaces as
    // InvalidProtocolBufferException.
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SmsLoginRsp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SmsLoginRsp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SmsLoginRsp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SmsLoginRsp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SmsLoginRsp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SmsLoginRsp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads a varint length prefix first, then exactly that many bytes as one message, so several
    // messages can follow each other in one stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SmsLoginRsp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SmsLoginRsp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SmsLoginRsp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the frozen default, so the builder's copy begins with every field empty or
    // unset.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SmsLoginRsp prototype) {
    // Merges the prototype over an empty copy, which takes its non-default fields, its userData if
    // set and every map entry.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code SmsLoginRsp}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SmsLoginRsp, Builder> implements
      SmsLoginRspOrBuilder {
    // Construct using com.yy.platform.loginlite.proto.SmsLoginRsp.newBuilder()
    private Builder() {
      // The builder wraps a private SmsLoginRsp; getters read it directly and every mutator calls
      // copyOnWrite first, so an instance already returned by build() is not altered by later
      // changes.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string context = 1;</code>
     */
    public java.lang.String getContext() {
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
        java.lang.String value) {
      copyOnWrite();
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
      instance.setContextBytes(value);
      return this;
    }

    /**
     * <pre>
     *0表示成功
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    public int getErrcodeValue() {
      return instance.getErrcodeValue();
    }
    /**
     * <pre>
     *0表示成功
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    public Builder setErrcodeValue(int value) {
      // Any int passes here, including numbers Errcode does not define.
      copyOnWrite();
      instance.setErrcodeValue(value);
      return this;
    }
    /**
     * <pre>
     *0表示成功
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    public Errcode getErrcode() {
      return instance.getErrcode();
    }
    /**
     * <pre>
     *0表示成功
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    public Builder setErrcode(Errcode value) {
      copyOnWrite();
      instance.setErrcode(value);
      return this;
    }
    /**
     * <pre>
     *0表示成功
     * </pre>
     *
     * <code>Errcode errcode = 2;</code>
     */
    public Builder clearErrcode() {
      copyOnWrite();
      instance.clearErrcode();
      return this;
    }

    /**
     * <code>string description = 3;</code>
     */
    public java.lang.String getDescription() {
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
        java.lang.String value) {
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
     * <code>string dyn_ver = 4;</code>
     */
    public java.lang.String getDynVer() {
      return instance.getDynVer();
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    public com.google.protobuf.ByteString
        getDynVerBytes() {
      return instance.getDynVerBytes();
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    public Builder setDynVer(
        java.lang.String value) {
      copyOnWrite();
      instance.setDynVer(value);
      return this;
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    public Builder clearDynVer() {
      copyOnWrite();
      instance.clearDynVer();
      return this;
    }
    /**
     * <code>string dyn_ver = 4;</code>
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
    public java.lang.String getSessiondata() {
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
        java.lang.String value) {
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
     * <code>string url = 6;</code>
     */
    public java.lang.String getUrl() {
      return instance.getUrl();
    }
    /**
     * <code>string url = 6;</code>
     */
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * <code>string url = 6;</code>
     */
    public Builder setUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * <code>string url = 6;</code>
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <code>string url = 6;</code>
     */
    public Builder setUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>ProtoUserData userData = 7;</code>
     */
    public boolean hasUserData() {
      return instance.hasUserData();
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>ProtoUserData userData = 7;</code>
     */
    public ProtoUserData getUserData() {
      return instance.getUserData();
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>ProtoUserData userData = 7;</code>
     */
    public Builder setUserData(ProtoUserData value) {
      copyOnWrite();
      instance.setUserData(value);
      return this;
      }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>ProtoUserData userData = 7;</code>
     */
    public Builder setUserData(
        ProtoUserData.Builder builderForValue) {
      copyOnWrite();
      instance.setUserData(builderForValue);
      return this;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>ProtoUserData userData = 7;</code>
     */
    public Builder mergeUserData(ProtoUserData value) {
      copyOnWrite();
      // Calling this twice combines both values into one nested message, whereas setUserData keeps
      // only the last one given.
      instance.mergeUserData(value);
      return this;
    }

    /**
     * <pre>
     *服务器时间
     * </pre>
     */
    public int getServerTime() {
      return instance.getServerTime();
    }
    /**
     * <pre>
     *服务器时间
     * </pre>
     */
    public Builder setServerTime(int value) {
      copyOnWrite();
      instance.setServerTime(value);
      return this;
    }
    /**
     * <pre>
     *服务器时间
     * </pre>
     */
    public Builder clearServerTime() {
      copyOnWrite();
      instance.clearServerTime();
      return this;
    }

    public int getIsnewuser() {
      return instance.getIsnewuser();
    }
    public Builder setIsnewuser(int value) {
      copyOnWrite();
      instance.setIsnewuser(value);
      return this;
    }
    public Builder clearIsnewuser() {
      copyOnWrite();
      instance.clearIsnewuser();
      return this;
    }

    /**
     * <code>string extstr = 10;</code>
     */
    public java.lang.String getExtstr() {
      return instance.getExtstr();
    }
    /**
     * <code>string extstr = 10;</code>
     */
    public com.google.protobuf.ByteString
        getExtstrBytes() {
      return instance.getExtstrBytes();
    }
    /**
     * <code>string extstr = 10;</code>
     */
    public Builder setExtstr(
        java.lang.String value) {
      copyOnWrite();
      instance.setExtstr(value);
      return this;
    }
    /**
     * <code>string extstr = 10;</code>
     */
    public Builder clearExtstr() {
      copyOnWrite();
      instance.clearExtstr();
      return this;
    }
    /**
     * <code>string extstr = 10;</code>
     */
    public Builder setExtstrBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExtstrBytes(value);
      return this;
    }


    public int getExtmapCount() {
      // Counts through the read-only view of the wrapped instance's map; no copy is made.
      return instance.getExtmapMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */

    public boolean containsExtmap(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getExtmapMap().containsKey(key);
    }
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getExtmap() {
      return getExtmapMap();
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */

    public java.util.Map<java.lang.String, java.lang.String> getExtmapMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getExtmapMap());
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */

    public java.lang.String getExtmapOrDefault(
        java.lang.String key,
        java.lang.String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getExtmapMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */

    public java.lang.String getExtmapOrThrow(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getExtmapMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearExtmap() {
      copyOnWrite();
      // copyOnWrite runs first, so clearing never touches a message already built from this
      // builder.
      instance.getMutableExtmapMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */

    public Builder removeExtmap(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      // Removing a key that is not present leaves the map unchanged.
      instance.getMutableExtmapMap().remove(key);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */
    public Builder putExtmap(
        java.lang.String key,
        java.lang.String value) {
      if (key == null) { throw new NullPointerException(); }
      // Null values are rejected here, so a present key never maps to null in the readers above.
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtmapMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 11;</code>
     */

    public Builder putAllExtmap(
        java.util.Map<java.lang.String, java.lang.String> values) {
      copyOnWrite();
      // Keys already present are overwritten by the values from the argument.
      instance.getMutableExtmapMap().putAll(values);
      return this;
    }

  }
  /**
   * Single entry point the protobuf-lite runtime calls to create instances and builders, freeze,
   * merge, parse and look up the default instance and parser; the method argument selects the
   * branch.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh instance with empty fields, used as the target for parsing and as a builder's
        // working copy.
        return new SmsLoginRsp();
      }
      case IS_INITIALIZED: {
        // Nothing here is checked before answering, so every instance is reported initialized; a
        // non-null result signals that.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes only the map, the one mutable container; the other fields are reassigned by
        // setters, never mutated in place.
        extmap_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // For each field the visitor gets a presence flag and value from this message and from
        // other. The merge visitor, for instance, takes other's value where other's flag is true,
        // so a non-empty other.context_ replaces context_ and an empty one leaves it.
        Visitor visitor = (Visitor) arg0;
        SmsLoginRsp other = (SmsLoginRsp) arg1;
        context_ = visitor.visitString(
            !context_.isEmpty(), context_,
            !other.context_.isEmpty(), other.context_);
        errcode_ = visitor.visitInt(errcode_ != 0, errcode_, other.errcode_ != 0, other.errcode_);
        description_ = visitor.visitString(
            !description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);
        dynVer_ = visitor.visitString(
            !dynVer_.isEmpty(), dynVer_,
            !other.dynVer_.isEmpty(), other.dynVer_);
        sessiondata_ = visitor.visitString(
            !sessiondata_.isEmpty(), sessiondata_,
            !other.sessiondata_.isEmpty(), other.sessiondata_);
        url_ = visitor.visitString(
            !url_.isEmpty(), url_,
            !other.url_.isEmpty(), other.url_);
        // Message fields pass no flags; null means absent on either side.
        userData_ = (ProtoUserData) visitor.visitMessage(userData_, other.userData_);
        serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_, other.serverTime_ != 0, other.serverTime_);
        isnewuser_ = visitor.visitInt(isnewuser_ != 0, isnewuser_, other.isnewuser_ != 0, other.isnewuser_);
        extstr_ = visitor.visitString(
            !extstr_.isEmpty(), extstr_,
            !other.extstr_.isEmpty(), other.extstr_);
        extmap_ = visitor.visitMap(
            extmap_, other.internalGetExtmap());
        // Only the merge visitor combines presence bits; other visitors leave bitField0_ as it is.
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
        // Loops until tag 0 or until skipField reports an end-group tag; fields may arrive in any
        // order and may repeat.
        boolean done = false;
        while (!done) {
          try {
            // Each tag is (field number << 3) | wire type; 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown field numbers, and known numbers with an unexpected wire type, land here
                // and are skipped, so input with extra fields still parses.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2, length-delimited; the UTF-8 check throws on
              // invalid bytes. A repeated string field keeps the last value read.
              case 10: {
                java.lang.String s = input.readStringRequireUtf8();

                context_ = s;
                break;
              }
              case 16: {
                // Tag 16 is field 2 as a varint; the number is kept raw even if Errcode lacks it.
                int rawValue = input.readEnum();

                errcode_ = rawValue;
                break;
              }
              case 26: {
                java.lang.String s = input.readStringRequireUtf8();

                description_ = s;
                break;
              }
              case 34: {
                java.lang.String s = input.readStringRequireUtf8();

                dynVer_ = s;
                break;
              }
              case 42: {
                java.lang.String s = input.readStringRequireUtf8();

                sessiondata_ = s;
                break;
              }
              case 50: {
                java.lang.String s = input.readStringRequireUtf8();

                url_ = s;
                break;
              }
              case 58: {
                ProtoUserData.Builder subBuilder = null;
                // If userData already arrived earlier in the stream, the new occurrence is merged
                // over it instead of replacing it, as repeated message fields combine on the wire.
                if (userData_ != null) {
                  subBuilder = (ProtoUserData.Builder) userData_.toBuilder();
                }
                userData_ = input.readMessage(ProtoUserData.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(userData_);
                  userData_ = subBuilder.buildPartial();
                }

                break;
              }
              case 64: {

                serverTime_ = input.readInt32();
                break;
              }
              case 72: {

                isnewuser_ = input.readInt32();
                break;
              }
              case 82: {
                java.lang.String s = input.readStringRequireUtf8();

                extstr_ = s;
                break;
              }
              case 90: {
                // The map may still be the shared frozen empty map, so it is copied before the
                // first entry goes in; an entry whose key is already present replaces the earlier
                // value.
                if (!extmap_.isMutable()) {
                  extmap_ = extmap_.mutableCopy();
                }
                ExtmapDefaultEntryHolder.defaultEntry.parseInto(
                    extmap_,
                    input,
                    extensionRegistry);
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse errors travel wrapped in
            // RuntimeException, carrying the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other IO failures become InvalidProtocolBufferException first, so callers see one
            // exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Leaves the switch for the final return; the parsed data lives in this instance, not in
        // the returned value.
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER lets the outer check skip the lock once set,
        // and the inner check under the lock makes sure only one parser is created.
        if (PARSER == null) {    synchronized (SmsLoginRsp.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        // Any operation not handled above is unsupported by this message.
        throw new UnsupportedOperationException();
      }
    }
    // Reached only after MERGE_FROM_STREAM, the one branch that breaks instead of returning.
    return DEFAULT_INSTANCE;
  }


  private static final SmsLoginRsp DEFAULT_INSTANCE;
  static {
    // Built once at class load and frozen; builders, the clear methods and the parser all start
    // from it, so it must never be mutated.
    DEFAULT_INSTANCE = new SmsLoginRsp();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static SmsLoginRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Set lazily in GET_PARSER; volatile so other threads see the parser only once it is fully
   * built.
   */
  private static volatile com.google.protobuf.Parser<SmsLoginRsp> PARSER;

  public static com.google.protobuf.Parser<SmsLoginRsp> parser() {
    // Goes through dynamicMethod's GET_PARSER branch, which creates the shared parser on the first
    // call.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
