/*
 * Holds one protobuf-lite response message and converts it to and from the protobuf wire format.
 * The message has seven scalar fields (five strings, an enum code held as an int, and an int32)
 * plus a string-to-string map. Every setter on the message itself is private, so callers change
 * values only through the nested Builder, which calls copyOnWrite before passing each change to
 * its wrapped instance. The static parseFrom overloads hand DEFAULT_INSTANCE to the library, which
 * then calls dynamicMethod to create an instance, fill it in the MERGE_FROM_STREAM loop and freeze
 * it. Output goes through getSerializedSize and writeTo, which both skip any field still holding
 * its default value.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class SendEmailRsp extends
    GeneratedMessageLite<SendEmailRsp, SendEmailRsp.Builder> implements
    SendEmailRspOrBuilder {
  /**
   * Starts every string field at the empty string so that getters and the isEmpty checks in
   * writeTo, getSerializedSize and VISIT never meet null; the int fields start at zero and extmap_
   * starts as the shared empty map.
   */
  private SendEmailRsp() {
    context_ = "";
    description_ = "";
    dynVer_ = "";
    sessiondata_ = "";
    extjsstr_ = "";
  }
  private int bitField0_;
  /**
   * Field 1 is length-delimited (wire type 2), so its tag on the wire is (1 << 3) | 2 = 10, the
   * value matched in MERGE_FROM_STREAM.
   */
  public static final int CONTEXT_FIELD_NUMBER = 1;
  private java.lang.String context_;
  /**
   * <code>string context = 1;</code>
   */
  @Override
  public java.lang.String getContext() {
    return context_;
  }
  /**
   * <code>string context = 1;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getContextBytes() {
    // Encodes the stored String as UTF-8 on every call instead of caching bytes; for "ab" this
    // gives a two-byte ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(context_);
  }
  /**
   * <code>string context = 1;</code>
   */
  private void setContext(
      java.lang.String value) {
    // Null is rejected because the serializers call isEmpty on every string field; the empty
    // string is how an unset value is expressed.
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
    // string, so a cleared field is not written by writeTo.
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
    // Throws if the bytes are not valid UTF-8, matching readStringRequireUtf8 used when parsing;
    // without it, toStringUtf8 would quietly replace bad sequences with replacement characters.
    checkByteStringIsUtf8(value);

    context_ = value.toStringUtf8();

  }

  /**
   * Field 2 is a varint (wire type 0), so its tag is (2 << 3) | 0 = 16.
   */
  public static final int ERRCODE_FIELD_NUMBER = 2;
  /**
   * Holds the raw enum number rather than a ClientRegisterErr constant, so numbers with no
   * matching constant survive parsing and are written back unchanged.
   */
  private int errcode_;
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>ClientRegisterErr errcode = 2;</code>
   */
  @Override
  public int getErrcodeValue() {
    return errcode_;
  }
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>ClientRegisterErr errcode = 2;</code>
   */
  @Override
  public ClientRegisterErr getErrcode() {
    // forNumber gives null for a number with no constant, which is reported here as UNRECOGNIZED;
    // use getErrcodeValue when the exact number matters.
    ClientRegisterErr result = ClientRegisterErr.forNumber(errcode_);
    return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>ClientRegisterErr errcode = 2;</code>
   */
  private void setErrcodeValue(int value) {
      // Accepts any int without checking it, including numbers with no ClientRegisterErr constant;
      // getErrcode then reports them as UNRECOGNIZED.
      errcode_ = value;
  }
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>ClientRegisterErr errcode = 2;</code>
   */
  private void setErrcode(ClientRegisterErr value) {
    if (value == null) {
      throw new NullPointerException();
    }

    // Only the number is kept, so getErrcode rebuilds the constant through forNumber on each read.
    errcode_ = value.getNumber();
  }
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>ClientRegisterErr errcode = 2;</code>
   */
  private void clearErrcode() {

    // Zero is what VISIT treats as an unset errcode during a merge.
    errcode_ = 0;
  }

  /**
   * Tag on the wire is (3 << 3) | 2 = 26.
   */
  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private java.lang.String description_;
  /**
   * <pre>
   * 错误描述
   * </pre>
   *
   * <code>string description = 3;</code>
   */
  @Override
  public java.lang.String getDescription() {
    return description_;
  }
  /**
   * <pre>
   * 错误描述
   * </pre>
   *
   * <code>string description = 3;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getDescriptionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(description_);
  }
  /**
   * <pre>
   * 错误描述
   * </pre>
   *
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
   * <pre>
   * 错误描述
   * </pre>
   *
   * <code>string description = 3;</code>
   */
  private void clearDescription() {

    description_ = getDefaultInstance().getDescription();
  }
  /**
   * <pre>
   * 错误描述
   * </pre>
   *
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

  /**
   * Tag on the wire is (4 << 3) | 2 = 34.
   */
  public static final int DYN_VER_FIELD_NUMBER = 4;
  private java.lang.String dynVer_;
  /**
   * <pre>
   * 动态版本返回
   * </pre>
   *
   * <code>string dyn_ver = 4;</code>
   */
  @Override
  public java.lang.String getDynVer() {
    return dynVer_;
  }
  /**
   * <pre>
   * 动态版本返回
   * </pre>
   *
   * <code>string dyn_ver = 4;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getDynVerBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(dynVer_);
  }
  /**
   * <pre>
   * 动态版本返回
   * </pre>
   *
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
   * <pre>
   * 动态版本返回
   * </pre>
   *
   * <code>string dyn_ver = 4;</code>
   */
  private void clearDynVer() {

    dynVer_ = getDefaultInstance().getDynVer();
  }
  /**
   * <pre>
   * 动态版本返回
   * </pre>
   *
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

  /**
   * Tag on the wire is (5 << 3) | 2 = 42.
   */
  public static final int SESSIONDATA_FIELD_NUMBER = 5;
  private java.lang.String sessiondata_;
  /**
   * <code>string sessiondata = 5;</code>
   */
  @Override
  public java.lang.String getSessiondata() {
    return sessiondata_;
  }
  /**
   * <code>string sessiondata = 5;</code>
   */
  @Override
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

  /**
   * Field 6 is a varint, so its tag is (6 << 3) | 0 = 48.
   */
  public static final int SERVER_TIME_FIELD_NUMBER = 6;
  /**
   * Signed 32-bit value; zero is treated as unset and never written, and writeInt32 encodes a
   * negative value as a ten-byte varint.
   */
  private int serverTime_;
  @Override
  public int getServerTime() {
    return serverTime_;
  }
  private void setServerTime(int value) {

    serverTime_ = value;
  }
  private void clearServerTime() {

    serverTime_ = 0;
  }

  /**
   * Tag on the wire is (7 << 3) | 2 = 58.
   */
  public static final int EXTJSSTR_FIELD_NUMBER = 7;
  private java.lang.String extjsstr_;
  /**
   * <pre>
   * 扩展JSON字符串
   * </pre>
   *
   * <code>string extjsstr = 7;</code>
   */
  @Override
  public java.lang.String getExtjsstr() {
    return extjsstr_;
  }
  /**
   * <pre>
   * 扩展JSON字符串
   * </pre>
   *
   * <code>string extjsstr = 7;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getExtjsstrBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(extjsstr_);
  }
  /**
   * <pre>
   * 扩展JSON字符串
   * </pre>
   *
   * <code>string extjsstr = 7;</code>
   */
  private void setExtjsstr(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    extjsstr_ = value;
  }
  /**
   * <pre>
   * 扩展JSON字符串
   * </pre>
   *
   * <code>string extjsstr = 7;</code>
   */
  private void clearExtjsstr() {

    extjsstr_ = getDefaultInstance().getExtjsstr();
  }
  /**
   * <pre>
   * 扩展JSON字符串
   * </pre>
   *
   * <code>string extjsstr = 7;</code>
   */
  private void setExtjsstrBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);

    extjsstr_ = value.toStringUtf8();

  }

  /**
   * Each map entry travels as a length-delimited field 8, tag (8 << 3) | 2 = 66.
   */
  public static final int EXTMAP_FIELD_NUMBER = 8;
  /**
   * Describes one map entry as a small message with a string key and a string value, both
   * defaulting to empty. It is used to parse, size and write entries, and as a nested class it is
   * only initialized when first referenced.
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
   * Starts as the library's shared empty map, which cannot be changed in place;
   * internalGetMutableExtmap swaps in a private copy before the first write.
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
    // A map frozen by MAKE_IMMUTABLE, or still the shared empty map, must be copied before
    // changing; after the swap, later calls find it mutable and reuse it.
    if (!extmap_.isMutable()) {
      extmap_ = extmap_.mutableCopy();
    }
    return extmap_;
  }

  /**
   * <pre>
   * 扩展结构
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 8;</code>
   */

  @Override
  public int getExtmapCount() {
    // Reads the backing map's size directly, with no copy or wrapper.
    return internalGetExtmap().size();
  }
  /**
   * <pre>
   * 扩展结构
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 8;</code>
   */

  @Override
  public boolean containsExtmap(
      java.lang.String key) {
    // Null keys are rejected up front; putExtmap refuses them on insert, so no null key can be in
    // the map.
    if (key == null) { throw new NullPointerException(); }
    return internalGetExtmap().containsKey(key);
  }
  /**
   * Use {@link #getExtmapMap()} instead.
   */
  @Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, java.lang.String> getExtmap() {
    return getExtmapMap();
  }
  /**
   * <pre>
   * 扩展结构
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 8;</code>
   */

  @Override
  public java.util.Map<java.lang.String, java.lang.String> getExtmapMap() {
    // Returns a read-only view over the backing map rather than a copy, so callers cannot change
    // the message through it.
    return java.util.Collections.unmodifiableMap(
        internalGetExtmap());
  }
  /**
   * <pre>
   * 扩展结构
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 8;</code>
   */

  @Override
  public java.lang.String getExtmapOrDefault(
      java.lang.String key,
      java.lang.String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetExtmap();
    // Checks containsKey instead of testing get for null; because putExtmap refuses null values, a
    // missing key is the only way to reach defaultValue. With {"a":"1"}, key "a" gives "1" and key
    // "b" gives defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * 扩展结构
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 8;</code>
   */

  @Override
  public java.lang.String getExtmapOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetExtmap();
    // A missing key throws IllegalArgumentException rather than returning null.
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  private java.util.Map<java.lang.String, java.lang.String>
  getMutableExtmapMap() {
    // Only the Builder calls this, and each call comes right after copyOnWrite, so any copy made
    // here belongs to the builder's own instance.
    return internalGetMutableExtmap();
  }

  public static SendEmailRsp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload passes DEFAULT_INSTANCE to the library as the prototype; malformed
    // input raises InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SendEmailRsp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SendEmailRsp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SendEmailRsp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SendEmailRsp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SendEmailRsp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SendEmailRsp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages written
    // one after another with length prefixes can be read back in turn from one stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SendEmailRsp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SendEmailRsp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SendEmailRsp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The cast holds because the library obtains the builder through the NEW_BUILDER case in
    // dynamicMethod, which creates this class's Builder.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SendEmailRsp prototype) {
    // Starts from all defaults and merges prototype in, using the same merge rules as the VISIT
    // case of dynamicMethod.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Mutable front end for the message: each mutator calls copyOnWrite before changing the wrapped
   * instance and returns this for chaining, while getters read the wrapped instance directly.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SendEmailRsp, Builder> implements
      SendEmailRspOrBuilder {
    // Construct using com.yy.platform.loginlite.proto.SendEmailRsp.newBuilder()
    private Builder() {
      // Begins by wrapping the frozen DEFAULT_INSTANCE; the first copyOnWrite replaces it with a
      // mutable instance before any setter runs.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string context = 1;</code>
     */
    @Override
    public java.lang.String getContext() {
      return instance.getContext();
    }
    /**
     * <code>string context = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getContextBytes() {
      return instance.getContextBytes();
    }
    /**
     * <code>string context = 1;</code>
     */
    public Builder setContext(
        java.lang.String value) {
      // copyOnWrite must come before the instance setter; otherwise the change could land on an
      // instance shared with others, such as the default instance or a message already returned
      // from build.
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
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    @Override
    public int getErrcodeValue() {
      return instance.getErrcodeValue();
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    public Builder setErrcodeValue(int value) {
      copyOnWrite();
      // Same unchecked store as the message's setErrcodeValue, so an unknown number is kept as is.
      instance.setErrcodeValue(value);
      return this;
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    @Override
    public ClientRegisterErr getErrcode() {
      return instance.getErrcode();
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    public Builder setErrcode(ClientRegisterErr value) {
      copyOnWrite();
      // A null value throws inside the instance setter, after copyOnWrite has already run, so the
      // builder keeps its previous errcode.
      instance.setErrcode(value);
      return this;
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>ClientRegisterErr errcode = 2;</code>
     */
    public Builder clearErrcode() {
      copyOnWrite();
      instance.clearErrcode();
      return this;
    }

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    @Override
    public java.lang.String getDescription() {
      return instance.getDescription();
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    public Builder setDescription(
        java.lang.String value) {
      copyOnWrite();
      instance.setDescription(value);
      return this;
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    public Builder clearDescription() {
      copyOnWrite();
      instance.clearDescription();
      return this;
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string description = 3;</code>
     */
    public Builder setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDescriptionBytes(value);
      return this;
    }

    /**
     * <pre>
     * 动态版本返回
     * </pre>
     *
     * <code>string dyn_ver = 4;</code>
     */
    @Override
    public java.lang.String getDynVer() {
      return instance.getDynVer();
    }
    /**
     * <pre>
     * 动态版本返回
     * </pre>
     *
     * <code>string dyn_ver = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getDynVerBytes() {
      return instance.getDynVerBytes();
    }
    /**
     * <pre>
     * 动态版本返回
     * </pre>
     *
     * <code>string dyn_ver = 4;</code>
     */
    public Builder setDynVer(
        java.lang.String value) {
      copyOnWrite();
      instance.setDynVer(value);
      return this;
    }
    /**
     * <pre>
     * 动态版本返回
     * </pre>
     *
     * <code>string dyn_ver = 4;</code>
     */
    public Builder clearDynVer() {
      copyOnWrite();
      instance.clearDynVer();
      return this;
    }
    /**
     * <pre>
     * 动态版本返回
     * </pre>
     *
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
    @Override
    public java.lang.String getSessiondata() {
      return instance.getSessiondata();
    }
    /**
     * <code>string sessiondata = 5;</code>
     */
    @Override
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

    @Override
    public int getServerTime() {
      return instance.getServerTime();
    }
    /**
     * Zero has the same effect as clearServerTime, since both leave the field unwritten.
     */
    public Builder setServerTime(int value) {
      copyOnWrite();
      instance.setServerTime(value);
      return this;
    }
    public Builder clearServerTime() {
      copyOnWrite();
      instance.clearServerTime();
      return this;
    }

    /**
     * <pre>
     * 扩展JSON字符串
     * </pre>
     *
     * <code>string extjsstr = 7;</code>
     */
    @Override
    public java.lang.String getExtjsstr() {
      return instance.getExtjsstr();
    }
    /**
     * <pre>
     * 扩展JSON字符串
     * </pre>
     *
     * <code>string extjsstr = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getExtjsstrBytes() {
      return instance.getExtjsstrBytes();
    }
    /**
     * <pre>
     * 扩展JSON字符串
     * </pre>
     *
     * <code>string extjsstr = 7;</code>
     */
    public Builder setExtjsstr(
        java.lang.String value) {
      copyOnWrite();
      instance.setExtjsstr(value);
      return this;
    }
    /**
     * <pre>
     * 扩展JSON字符串
     * </pre>
     *
     * <code>string extjsstr = 7;</code>
     */
    public Builder clearExtjsstr() {
      copyOnWrite();
      instance.clearExtjsstr();
      return this;
    }
    /**
     * <pre>
     * 扩展JSON字符串
     * </pre>
     *
     * <code>string extjsstr = 7;</code>
     */
    public Builder setExtjsstrBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExtjsstrBytes(value);
      return this;
    }


    /**
     * <pre>
     * 扩展结构
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 8;</code>
     */
    @Override

    public int getExtmapCount() {
      // Counts through the read-only view, which has the same size as the backing map.
      return instance.getExtmapMap().size();
    }
    /**
     * <pre>
     * 扩展结构
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 8;</code>
     */
    @Override
    public boolean containsExtmap(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getExtmapMap().containsKey(key);
    }
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getExtmap() {
      return getExtmapMap();
    }
    /**
     * <pre>
     * 扩展结构
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 8;</code>
     */
    @Override

    public java.util.Map<java.lang.String, java.lang.String> getExtmapMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getExtmapMap());
    }
    /**
     * <pre>
     * 扩展结构
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 8;</code>
     */
    @Override

    public java.lang.String getExtmapOrDefault(
        java.lang.String key,
        java.lang.String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, java.lang.String> map =
          instance.getExtmapMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * 扩展结构
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 8;</code>
     */
    @Override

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
      // The mutable map reached here is the builder's own copy, because copyOnWrite runs first and
      // the instance then copies a frozen map before writing.
      instance.getMutableExtmapMap().clear();
      return this;
    }
    /**
     * <pre>
     * 扩展结构
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 8;</code>
     */

    public Builder removeExtmap(
        java.lang.String key) {
      // The null check runs before copyOnWrite, so a rejected key leaves the builder untouched;
      // removing a key that is not present changes nothing.
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtmapMap().remove(key);
      return this;
    }
    /**
     * <pre>
     * 扩展结构
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 8;</code>
     */
    public Builder putExtmap(
        java.lang.String key,
        java.lang.String value) {
      // Both checks precede copyOnWrite, so a rejected pair changes nothing; putting an existing
      // key replaces its earlier value.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtmapMap().put(key, value);
      return this;
    }
    /**
     * <pre>
     * 扩展结构
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 8;</code>
     */
    public Builder putAllExtmap(
        java.util.Map<java.lang.String, java.lang.String> values) {
      copyOnWrite();
      // Adds every entry of values, overwriting the value of any key already present.
      instance.getMutableExtmapMap().putAll(values);
      return this;
    }
  }
  /**
   * Single entry point that the library uses to create instances and builders, freeze, merge,
   * parse and fetch the parser; any MethodToInvoke value not handled below reaches the final
   * throw.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh instance with all defaults, used as the target that copying and parsing fill in.
        return new SendEmailRsp();
      }
      case IS_INITIALIZED: {
        // A non-null result tells the library the message is initialized; no field here is
        // required, so nothing is checked.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the map needs freezing; the other fields are immutable Strings and plain ints.
        extmap_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        SendEmailRsp other = (SendEmailRsp) arg1;
        // visitString is told whether each side is non-empty. Under a merge, a non-empty value
        // from other replaces this one and an empty one leaves it alone: "x" merged with "" stays
        // "x", and "" merged with "y" becomes "y".
        context_ = visitor.visitString(!context_.isEmpty(), context_,
            !other.context_.isEmpty(), other.context_);
        errcode_ = visitor.visitInt(errcode_ != 0, errcode_, other.errcode_ != 0, other.errcode_);
        description_ = visitor.visitString(!description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);
        dynVer_ = visitor.visitString(!dynVer_.isEmpty(), dynVer_,
            !other.dynVer_.isEmpty(), other.dynVer_);
        sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
            !other.sessiondata_.isEmpty(), other.sessiondata_);
        serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_, other.serverTime_ != 0, other.serverTime_);
        extjsstr_ = visitor.visitString(!extjsstr_.isEmpty(), extjsstr_,
            !other.extjsstr_.isEmpty(), other.extjsstr_);
        // Under a merge, other's entries are added to this map, and equal keys take other's value.
        extmap_= visitor.visitMap(
            extmap_, other.internalGetExtmap());
        // The identity check against the single merge visitor means the bits are combined only
        // when merging, not for other visitors.
        if (visitor == MergeFromVisitor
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
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input, which ends the loop; every other tag packs
            // the field number and wire type as (number << 3) | type.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped and not stored, so fields this class does not know are
                // lost if the message is written out again; skipField returns false on an
                // end-group tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // A field that appears twice in the input is simply overwritten, so its last
                // occurrence wins; invalid UTF-8 throws instead of being stored.
                String s = input.readStringRequireUtf8();

                context_ = s;
                break;
              }
              case 16: {

                // readEnum returns the raw number without checking it against ClientRegisterErr,
                // so unknown codes are kept.
                errcode_ = input.readEnum();
                break;
              }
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
              case 48: {

                serverTime_ = input.readInt32();
                break;
              }
              case 58: {
                String s = input.readStringRequireUtf8();

                extjsstr_ = s;
                break;
              }
              case 66: {
                // Same copy-before-write rule as internalGetMutableExtmap, since a fresh instance
                // still holds the shared empty map.
                if (!extmap_.isMutable()) {
                  extmap_ =
                      extmap_.mutableCopy();
                }
                // Reads one length-delimited entry and puts its key and value into the map; a key
                // seen twice keeps the later value, and a key or value missing from the entry
                // becomes the empty string.
                ExtmapDefaultEntryHolder.defaultEntry.parseInto(extmap_,
                  input, extensionRegistry);
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Attaches the partly filled message to the exception, then wraps it in an unchecked
          // exception because dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Any other I/O failure is turned into InvalidProtocolBufferException first, so callers
          // see the same exception type in both paths.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM has no return statement and falls through to here once its loop ends, so
      // it returns DEFAULT_INSTANCE; this is the fallthrough named in the method's annotation.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: because PARSER is volatile, the unlocked first check sees either
        // null or a fully built parser, and the second check inside the lock stops two threads
        // from each creating one.
        if (PARSER == null) {    synchronized (SendEmailRsp.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final SendEmailRsp DEFAULT_INSTANCE;
  static {
    // Built once at class load with all defaults; the clear methods, newBuilder and every parse
    // overload rely on it.
    SendEmailRsp defaultInstance = new SendEmailRsp();
    DEFAULT_INSTANCE = defaultInstance;
    // Freezing makes its extmap_ immutable, so any write that starts from this instance forces a
    // copy first.
    defaultInstance.makeImmutable();
  }

  public static SendEmailRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily in the GET_PARSER case and never replaced once set.
   */
  private static volatile com.google.protobuf.Parser<SendEmailRsp> PARSER;

  public static com.google.protobuf.Parser<SendEmailRsp> parser() {
    // getParserForType reaches the GET_PARSER case, so the parser is created on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet; later calls reuse the cached value, so the
    // fields must not change after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Only set fields add bytes. With context "ab" and nothing else, the size is 1 tag byte + 1
    // length byte + 2 data bytes = 4; adding serverTime 1 adds 1 tag byte + 1 value byte, giving
    // 6.
    size = 0;
    if (!context_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getContext());
    }
    // Compares against CSUCCESS's number, not a literal; a code equal to that number is treated as
    // the default and adds no bytes.
    if (errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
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
    if (serverTime_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, serverTime_);
    }
    if (!extjsstr_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(7, getExtjsstr());
    }
    // Each map entry is sized as its own field-8 message holding the key and value, so an empty
    // map adds nothing.
    for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
         : internalGetExtmap().entrySet()) {
      size += ExtmapDefaultEntryHolder.defaultEntry
          .computeMessageSize(8, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Writes fields in ascending field-number order with the same skip rules as getSerializedSize,
    // so the number of bytes written matches that size.
    if (!context_.isEmpty()) {
      output.writeString(1, getContext());
    }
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
    if (serverTime_ != 0) {
      output.writeInt32(6, serverTime_);
    }
    if (!extjsstr_.isEmpty()) {
      output.writeString(7, getExtjsstr());
    }
    // Entries are written in the map's iteration order, each as a separate field-8 entry message.
    for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
         : internalGetExtmap().entrySet()) {
      ExtmapDefaultEntryHolder.defaultEntry
          .serializeTo(output, 8, entry.getKey(), entry.getValue());
    }
  }
}
