/*
 * Holds a response message with seven scalar fields and one string-to-string map, and converts it
 * to and from the protocol buffer wire format. Outside callers can only read it: the private
 * setters run only through the nested Builder, which copies its working instance before each
 * change, or through the parse loop inside dynamicMethod. writeTo and getSerializedSize emit only
 * fields that differ from their defaults. Every parseFrom variant hands the shared immutable
 * default instance to the library, which creates, fills and freezes a new message through
 * dynamicMethod. The map field switches between immutable and mutable copies so that a frozen
 * instance is never altered.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Implements SendSmsRsp2OrBuilder, so code can read either a built message or a Builder through
 * the same getters.
 */
public final class SendSmsRsp2 extends GeneratedMessageLite<SendSmsRsp2, SendSmsRsp2.Builder> implements SendSmsRsp2OrBuilder {
  /**
   * Flag bits touched only in the VISIT branch, where a merge ORs in the other message's bits.
   */
  private int bitField0_;
  /**
   * Each *_FIELD_NUMBER constant is the number put into the wire tag; the parse loop's case labels
   * are that number times eight plus the wire type, e.g. field 1 as a length-delimited string
   * gives 1*8+2 = 10.
   */
  public static final int CONTEXT_FIELD_NUMBER = 1;
  /**
   * Never null, because the constructor sets it to "" and every setter rejects null; writeTo and
   * VISIT call isEmpty on it without a null check.
   */
  private String context_;
  public static final int ERRCODE_FIELD_NUMBER = 2;
  /**
   * Kept as a raw int, so numbers that ClientRegisterErr does not define survive parsing and are
   * written back unchanged.
   */
  private int errcode_;
  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private String description_;
  public static final int DYN_VER_FIELD_NUMBER = 4;
  private String dynVer_;
  public static final int SESSIONDATA_FIELD_NUMBER = 5;
  private String sessiondata_;
  public static final int SERVER_TIME_FIELD_NUMBER = 6;
  /**
   * Written as int32, so a negative value is sign-extended to a ten-byte varint on the wire.
   */
  private int serverTime_;
  public static final int EXT_FIELD_NUMBER = 7;
  private String ext_;
  public static final int EXTMAP_FIELD_NUMBER = 8;
  /**
   * Holds the entry prototype used to write, size and parse each extmap entry as a nested message
   * whose key and value are both strings defaulting to ""; the JVM builds it on first use of this
   * holder class.
   */
  private static final class ExtmapDefaultEntryHolder {
    static final MapEntryLite<String, String> defaultEntry =
        MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.STRING,
            "");
  }
  /**
   * Starts as the library's shared empty map field; it must be replaced by a mutable copy before
   * any entry is written into it.
   */
  private MapFieldLite<String, String> extmap_ = MapFieldLite.emptyMapField();

  /**
   * <code>string context = 1;</code>
   */
  @Override
  public String getContext() {
    return context_;
  }
  /**
   * <code>string context = 1;</code>
   */
  @Override
  public ByteString getContextBytes() {
    // Encodes the string again on every call, so each call allocates a new ByteString.
    return ByteString.copyFromUtf8(context_);
  }
  /**
   * <code>string context = 1;</code>
   */
  private void setContext(
      String value) {
    // Null is refused up front to keep the non-null rule that writeTo relies on.
    if (value == null) {
      throw new NullPointerException();
    }
    context_ = value;
  }
  /**
   * <code>string context = 1;</code>
   */
  private void clearContext() {
    // The default instance's value is the "" set by its constructor, so this resets the field to a
    // value that writeTo omits.
    context_ = getDefaultInstance().getContext();
  }
  /**
   * <code>string context = 1;</code>
   */
  private void setContextBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Throws on bytes that are not well-formed UTF-8, so the field never holds text that would not
    // re-encode to the same bytes.
    GeneratedMessageLite.checkByteStringIsUtf8(value);
    context_ = value.toStringUtf8();
  }

  @Override
  public int getErrcodeValue() {
    return errcode_;
  }
  @Override
  public ClientRegisterErr getErrcode() {
    // forNumber returns null for an undefined number; that case is mapped to UNRECOGNIZED, while
    // getErrcodeValue still returns the raw number.
    ClientRegisterErr result = ClientRegisterErr.forNumber(errcode_);
    return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
  }
  /**
   * Stores any int unchanged, including numbers ClientRegisterErr does not name.
   */
  private void setErrcodeValue(int value) {
    errcode_ = value;
  }
  private void setErrcode(ClientRegisterErr value) {
    if (value == null) {
      throw new NullPointerException();
    }
    errcode_ = value.getNumber();
  }
  private void clearErrcode() {
    // Zero is the value that VISIT treats as unset.
    errcode_ = 0;
  }

  /**
   * <code>string description = 3;</code>
   */
  @Override
  public String getDescription() {
    return description_;
  }
  /**
   * <code>string description = 3;</code>
   */
  @Override
  public ByteString getDescriptionBytes() {
    // Same per-call encoding as getContextBytes.
    return ByteString.copyFromUtf8(description_);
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
    description_ = getDefaultInstance().getDescription();
  }
  /**
   * <code>string description = 3;</code>
   */
  private void setDescriptionBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    GeneratedMessageLite.checkByteStringIsUtf8(value);
    description_ = value.toStringUtf8();
  }

  /**
   * <code>string dyn_ver = 4;</code>
   */
  @Override
  public String getDynVer() {
    return dynVer_;
  }
  /**
   * <code>string dyn_ver = 4;</code>
   */
  @Override
  public ByteString getDynVerBytes() {
    return ByteString.copyFromUtf8(dynVer_);
  }
  /**
   * <code>string dyn_ver = 4;</code>
   */
  private void setDynVer(
      String value) {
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
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    GeneratedMessageLite.checkByteStringIsUtf8(value);
    dynVer_ = value.toStringUtf8();
  }

  /**
   * <code>string sessiondata = 5;</code>
   */
  @Override
  public String getSessiondata() {
    return sessiondata_;
  }
  /**
   * <code>string sessiondata = 5;</code>
   */
  @Override
  public ByteString getSessiondataBytes() {
    return ByteString.copyFromUtf8(sessiondata_);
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
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    GeneratedMessageLite.checkByteStringIsUtf8(value);
    sessiondata_ = value.toStringUtf8();
  }

  @Override
  public int getServerTime() {
    return serverTime_;
  }
  private void setServerTime(int value) {
    // Any int is accepted; zero means the field is left out when written.
    serverTime_ = value;
  }
  private void clearServerTime() {
    serverTime_ = 0;
  }

  /**
   * <code>string ext = 7;</code>
   */
  @Override
  public String getExt() {
    return ext_;
  }
  /**
   * <code>string ext = 7;</code>
   */
  @Override
  public ByteString getExtBytes() {
    return ByteString.copyFromUtf8(ext_);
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
    ext_ = getDefaultInstance().getExt();
  }
  /**
   * <code>string ext = 7;</code>
   */
  private void setExtBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    GeneratedMessageLite.checkByteStringIsUtf8(value);
    ext_ = value.toStringUtf8();
  }

  private MapFieldLite<String, String> internalGetExtmap() {
    return extmap_;
  }
  private MapFieldLite<String, String> internalGetMutableExtmap() {
    // A map frozen by makeImmutable, or the shared empty one, reports isMutable false; copying it
    // here leaves that earlier map untouched for anyone still reading it.
    if (!extmap_.isMutable()) {
      extmap_ = extmap_.mutableCopy();
    }
    return extmap_;
  }
  /**
   * <code>map<string, string> extmap = 8;</code>
   */
  @Override
  public int getExtmapCount() {
    return internalGetExtmap().size();
  }
  /**
   * <code>map<string, string> extmap = 8;</code>
   */

  @Override
  public boolean containsExtmap(
      String key) {
    // Null keys are refused explicitly before the map is consulted.
    if (key == null) { throw new NullPointerException(); }
    return internalGetExtmap().containsKey(key);
  }
  /**
   * Use {@link #getExtmapMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, String> getExtmap() {
    return getExtmapMap();
  }
  /**
   * <code>map<string, string> extmap = 8;</code>
   */
  @Override

  public Map<String, String> getExtmapMap() {
    // Wraps the current map in a read-only view, so writes through it throw
    // UnsupportedOperationException instead of altering the message.
    return java.util.Collections.unmodifiableMap(
        internalGetExtmap());
  }
  /**
   * <code>map<string, string> extmap = 8;</code>
   */
  @Override

  public String getExtmapOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map = internalGetExtmap();
    // containsKey is checked before get, so a present key is told apart from a missing one: with
    // {"a":"x"}, key "a" gives "x" and key "b" gives defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map<string, string> extmap = 8;</code>
   */
  @Override

  public String getExtmapOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map = internalGetExtmap();
    // A missing key throws IllegalArgumentException instead of returning null.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }
  /**
   * <code>map<string, string> extmap = 8;</code>
   */
  private Map<String, String> getMutableExtmapMap() {
    // Private, so only the Builder reaches the mutable map, and it calls copyOnWrite first.
    return internalGetMutableExtmap();
  }


  /**
   * Strings start as "" instead of null; errcode_ and serverTime_ start at the Java default of 0,
   * and extmap_ starts as the empty map field.
   */
  private SendSmsRsp2() {
    context_ = "";
    description_ = "";
    dynVer_ = "";
    sessiondata_ = "";
    ext_ = "";
  }
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in field-number order and only when they differ from their defaults, so a
    // message with every field at its default writes no bytes.
    if (!context_.isEmpty()) {
      output.writeString(1, getContext());
    }
    // The enum is written only when it differs from CSUCCESS's number.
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
    if (!ext_.isEmpty()) {
      output.writeString(7, getExt());
    }
    // Each map entry becomes its own field-8 record holding a nested key/value message, in the
    // map's iteration order; an empty map writes nothing.
    for (Map.Entry<String, String> entry
         : internalGetExtmap().entrySet()) {
      MapEntryLite<String, String> extmap__ = ExtmapDefaultEntryHolder.defaultEntry;

      extmap__.serializeTo(output, 8, entry.getKey(), entry.getValue());
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until the first call; after that the cached value is returned,
    // which holds only while the fields stay as they were when sized.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each condition below must match its counterpart in writeTo, or the computed size would
    // disagree with the bytes written.
    if (!context_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getContext());
    }
    if (errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, errcode_);
    }
    if (!description_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getDescription());
    }
    if (!dynVer_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(4, getDynVer());
    }
    if (!sessiondata_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(5, getSessiondata());
    }
    if (serverTime_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(6, serverTime_);
    }
    if (!ext_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(7, getExt());
    }
    for (Map.Entry<String, String> entry
         : internalGetExtmap().entrySet()) {
      MapEntryLite<String, String> extmap__ = ExtmapDefaultEntryHolder.defaultEntry;

      // computeMessageSize counts the field-8 tag, the length prefix and the nested key and value
      // for one entry, matching serializeTo in writeTo.
      size += extmap__.computeMessageSize(8, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static SendSmsRsp2 parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload passes the default instance as the prototype; malformed input ends
    // in InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SendSmsRsp2 parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SendSmsRsp2 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SendSmsRsp2 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SendSmsRsp2 parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SendSmsRsp2 parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SendSmsRsp2 parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    // Reads a varint length prefix, then exactly that many bytes as one message, so several
    // messages can follow each other in one stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SendSmsRsp2 parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SendSmsRsp2 parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SendSmsRsp2 parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the default instance; the Builder makes a private copy only when the first
    // change calls copyOnWrite.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SendSmsRsp2 prototype) {
    // Merging follows the VISIT rules: each non-empty string, non-zero number and map entry of
    // prototype is copied in.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code SendSmsRsp2}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SendSmsRsp2, Builder> implements
      SendSmsRsp2OrBuilder {
    // Construct using com.yy.platform.loginlite.proto.SendSmsRsp2.newBuilder()
    private Builder() {
      // Wraps the shared default as its working instance; nothing is changed until copyOnWrite
      // swaps in a mutable copy.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string context = 1;</code>
     */
    @Override

    public String getContext() {
      // Builder getters read the working instance directly, with no copy.
      return instance.getContext();
    }
    /**
     * <code>string context = 1;</code>
     */
    @Override

    public ByteString
        getContextBytes() {
      return instance.getContextBytes();
    }
    /**
     * <code>string context = 1;</code>
     */
    public Builder setContext(
        String value) {
      // copyOnWrite runs before every change, so a message already built from this Builder, or the
      // shared default, is not altered by later setter calls.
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
        ByteString value) {
      copyOnWrite();
      instance.setContextBytes(value);
      return this;
    }

    @Override

    public ClientRegisterErr getErrcode() {
      return instance.getErrcode();
    }
    public Builder setErrcode(ClientRegisterErr value) {
      copyOnWrite();
      instance.setErrcode(value);
      return this;
    }
    public Builder clearErrcode() {
      copyOnWrite();
      instance.clearErrcode();
      return this;
    }

    @Override
    public int getErrcodeValue() {
      return instance.getErrcodeValue();
    }
    /**
     * Accepts any int, which is the only Builder path for numbers ClientRegisterErr does not name.
     */
    public Builder setErrcodeValue(int value) {
      copyOnWrite();
      instance.setErrcodeValue(value);
      return this;
    }

    /**
     * <code>string description = 3;</code>
     */
    @Override

    public String getDescription() {
      return instance.getDescription();
    }
    /**
     * <code>string description = 3;</code>
     */
    @Override

    public ByteString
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
        ByteString value) {
      copyOnWrite();
      instance.setDescriptionBytes(value);
      return this;
    }

    /**
     * <code>string dyn_ver = 4;</code>
     */
    @Override

    public String getDynVer() {
      return instance.getDynVer();
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    @Override

    public ByteString
        getDynVerBytes() {
      return instance.getDynVerBytes();
    }
    /**
     * <code>string dyn_ver = 4;</code>
     */
    public Builder setDynVer(
        String value) {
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
        ByteString value) {
      copyOnWrite();
      instance.setDynVerBytes(value);
      return this;
    }

    /**
     * <code>string sessiondata = 5;</code>
     */
    @Override

    public String getSessiondata() {
      return instance.getSessiondata();
    }
    /**
     * <code>string sessiondata = 5;</code>
     */
    @Override

    public ByteString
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
        ByteString value) {
      copyOnWrite();
      instance.setSessiondataBytes(value);
      return this;
    }

    @Override
    public int getServerTime() {
      return instance.getServerTime();
    }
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
     * <code>string ext = 7;</code>
     */
    @Override

    public String getExt() {
      return instance.getExt();
    }
    /**
     * <code>string ext = 7;</code>
     */
    @Override

    public ByteString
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
        ByteString value) {
      copyOnWrite();
      instance.setExtBytes(value);
      return this;
    }


    @Override
    public int getExtmapCount() {
      // Counts through the read-only view of the working instance's map.
      return instance.getExtmapMap().size();
    }
    /**
     * <code>map<string, string> extmap = 8;</code>
     */
    @Override

    public boolean containsExtmap(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getExtmapMap().containsKey(key);
    }
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtmap() {
      return getExtmapMap();
    }
    /**
     * <code>map<string, string> extmap = 8;</code>
     */
    @Override

    public Map<String, String> getExtmapMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getExtmapMap());
    }
    /**
     * <code>map<string, string> extmap = 8;</code>
     */
    @Override

    public String getExtmapOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = instance.getExtmapMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map<string, string> extmap = 8;</code>
     */
    @Override

    public String getExtmapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = instance.getExtmapMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearExtmap() {
      copyOnWrite();
      // Clearing happens on the freshly copied instance, so messages built earlier keep their
      // entries.
      instance.getMutableExtmapMap().clear();
      return this;
    }
    /**
     * <code>map<string, string> extmap = 8;</code>
     */

    public Builder removeExtmap(
        String key) {
      // Removing a key that is absent leaves the map as it was.
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtmapMap().remove(key);
      return this;
    }
    /**
     * <code>map<string, string> extmap = 8;</code>
     */
    public Builder putExtmap(
        String key,
        String value) {
      // Both key and value must be non-null; putting an existing key replaces its value.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtmapMap().put(key, value);
      return this;
    }
    /**
     * <code>map<string, string> extmap = 8;</code>
     */
    public Builder putAllExtmap(
        Map<String, String> values) {
      copyOnWrite();
      // Adds every entry of values and replaces the value of any key already present.
      instance.getMutableExtmapMap().putAll(values);
      return this;
    }
  }
  /**
   * Single dispatch point the library calls to create, merge, freeze and parse instances, with one
   * case for each MethodToInvoke step.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh empty mutable message, used as the parse target and as the copy a Builder works
        // on.
        return new SendSmsRsp2();
      }
      case IS_INITIALIZED: {
        // Returns a non-null object for the initialization check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the map needs freezing; the other fields are Strings and ints, which cannot change
        // in place.
        extmap_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // For each field the visitor gets whether this and other hold a non-default value plus
        // both values, and returns the value to keep; when merging, this context "a" with other
        // context "" stays "a", while "" with "b" becomes "b".
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        SendSmsRsp2 other = (SendSmsRsp2) arg1;
        context_ = visitor.visitString(
            !context_.isEmpty(), context_,
            !other.context_.isEmpty(), other.context_);
        errcode_ = visitor.visitInt(
            errcode_ != 0, errcode_,
            other.errcode_ != 0, other.errcode_);
        description_ = visitor.visitString(
            !description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);
        dynVer_ = visitor.visitString(
            !dynVer_.isEmpty(), dynVer_,
            !other.dynVer_.isEmpty(), other.dynVer_);
        sessiondata_ = visitor.visitString(
            !sessiondata_.isEmpty(), sessiondata_,
            !other.sessiondata_.isEmpty(), other.sessiondata_);
        serverTime_ = visitor.visitInt(
            serverTime_ != 0, serverTime_,
            other.serverTime_ != 0, other.serverTime_);
        ext_ = visitor.visitString(
            !ext_.isEmpty(), ext_,
            !other.ext_.isEmpty(), other.ext_);
        // When merging, other's map entries are added into this map.
        extmap_ = visitor.visitMap(
            extmap_, other.internalGetExtmap());
        // Only a merge combines flag bits; other visitors leave bitField0_ as it is.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          // Reads one tag after another until readTag returns 0 at the end of input or skipField
          // reports an end-group tag.
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Java matches case labels regardless of their order, so this default placed first
              // still handles only tags that no other case lists.
              default: {
                // Unknown tags are skipped and not kept, and so is a known field number sent with
                // a wire type its case does not expect.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // readStringRequireUtf8 throws on malformed UTF-8, which applies the same rule as
                // the setXBytes methods; if a field appears twice, the later value overwrites the
                // earlier one.
                String s = input.readStringRequireUtf8();

                context_ = s;
                break;
              }
              case 16: {
                // Tag 16 is field 2 with varint type 0 (2*8+0); the number is stored without
                // checking, so getErrcode later maps an unknown one to UNRECOGNIZED.
                int rawValue = input.readEnum();

                errcode_ = rawValue;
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

                // Tag 48 is field 6 with varint type 0 (6*8+0).
                serverTime_ = input.readInt32();
                break;
              }
              case 58: {
                String s = input.readStringRequireUtf8();

                ext_ = s;
                break;
              }
              case 66: {
                // The map is made mutable before the first entry is inserted, the same step
                // internalGetMutableExtmap takes.
                if (!extmap_.isMutable()) {
                  extmap_ =
                      extmap_.mutableCopy();
                }
                MapEntryLite<String, String>
                extmap__ = ExtmapDefaultEntryHolder.defaultEntry;
                // Reads one length-delimited entry and puts its key and value into extmap_; if a
                // key arrives twice, the later value is kept, and a key or value missing from the
                // entry takes "" from defaultEntry.
                extmap__.parseInto(extmap_, input, extensionRegistry);

                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in a
          // RuntimeException that carries the partly filled message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Any other I/O error is first turned into an InvalidProtocolBufferException with the
          // same message and then wrapped the same way.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // A MERGE_FROM_STREAM that finishes normally has no return of its own, so it falls into this
      // case and also returns the default instance; the parsed data is in the message the parse
      // ran on, not in the returned value.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER: concurrent first calls create at most one
        // parser, and later calls skip the lock.
        if (PARSER == null) {    synchronized (SendSmsRsp2.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<SendSmsRsp2>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        // Any other MethodToInvoke value is refused.
        throw new UnsupportedOperationException();
      }
    }
  }


  /**
   * The shared empty message, used as the parse prototype, as the Builder's starting point and as
   * the source of field defaults in the clear methods.
   */
  private static final SendSmsRsp2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SendSmsRsp2();
    // Frozen, so its map cannot change; Builders copy it before writing.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static SendSmsRsp2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SendSmsRsp2> PARSER;

  public static Parser<SendSmsRsp2> parser() {
    // Returns the same lazily created parser as the GET_PARSER case, reached through
    // getParserForType.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
