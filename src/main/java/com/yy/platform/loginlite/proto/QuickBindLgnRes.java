/*
 * Defines a protobuf-lite message with four string fields (context, rescode, resmsg and data,
 * numbers 1 to 4) and a string-to-string map named ext (number 5). The message exposes no public
 * setters; its Builder changes it by calling copyOnWrite and then the message's private setters on
 * its working instance. writeTo and getSerializedSize skip empty strings and emit each map entry
 * separately. The static parseFrom methods hand off to GeneratedMessageLite, which calls back into
 * dynamicMethod to build, fill and freeze instances. A single frozen DEFAULT_INSTANCE serves as
 * the parsing prototype, the source of cleared values and the starting point of every Builder.
 */
package com.yy.platform.loginlite.proto;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class QuickBindLgnRes extends com.google.protobuf.GeneratedMessageLite<QuickBindLgnRes, QuickBindLgnRes.Builder> implements QuickBindLgnResOrBuilder {
  /**
   * Every string starts as "" rather than null, and the setters refuse null, so the isEmpty checks
   * in writeTo, getSerializedSize and VISIT never meet a null.
   */
  private QuickBindLgnRes() {
    context_ = "";
    rescode_ = "";
    resmsg_ = "";
    data_ = "";
  }
  /**
   * Read and written only in the VISIT branch of dynamicMethod, where a merge ORs in the other
   * message's bits.
   */
  private int bitField0_;
  /**
   * Each field number is shifted left by three and combined with wire type 2 to form the tag
   * matched in MERGE_FROM_STREAM, so field 1 gives tag 10.
   */
  public static final int CONTEXT_FIELD_NUMBER = 1;
  private String context_;
  /**
   * <pre>
   * context
   * </pre>
   *
   * <code>string context = 1;</code>
   */
  @java.lang.Override
  public String getContext() {
    return context_;
  }
  /**
   * <pre>
   * context
   * </pre>
   *
   * <code>string context = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getContextBytes() {
    // Encodes context_ into a new UTF-8 ByteString on every call, because the field is stored only
    // as a String.
    return com.google.protobuf.ByteString.copyFromUtf8(context_);
  }
  /**
   * <pre>
   * context
   * </pre>
   *
   * <code>string context = 1;</code>
   */
  private void setContext(
      String value) {
    // Rejecting null keeps the invariant that context_ is never null, which serialization relies
    // on.
    if (value == null) {
    throw new NullPointerException();
  }

    context_ = value;
  }
  /**
   * <pre>
   * context
   * </pre>
   *
   * <code>string context = 1;</code>
   */
  private void clearContext() {

    // The default instance's context is "", so clearing makes the field empty, and writeTo then
    // omits it.
    context_ = getDefaultInstance().getContext();
  }
  /**
   * <pre>
   * context
   * </pre>
   *
   * <code>string context = 1;</code>
   */
  private void setContextBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before decoding them, so the field is never set from
  // malformed input.
  checkByteStringIsUtf8(value);

    context_ = value.toStringUtf8();
  }

  public static final int RESCODE_FIELD_NUMBER = 2;
  private String rescode_;
  /**
   * <code>string rescode = 2;</code>
   */
  @java.lang.Override
  public String getRescode() {
    return rescode_;
  }
  /**
   * <code>string rescode = 2;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRescodeBytes() {
    // Like getContextBytes, this builds a fresh ByteString from the stored String on each call.
    return com.google.protobuf.ByteString.copyFromUtf8(rescode_);
  }
  /**
   * <code>string rescode = 2;</code>
   */
  private void setRescode(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    // Same null rule as setContext; an empty string is allowed and is simply left out on the wire.
    rescode_ = value;
  }
  /**
   * <code>string rescode = 2;</code>
   */
  private void clearRescode() {

    rescode_ = getDefaultInstance().getRescode();
  }
  /**
   * <code>string rescode = 2;</code>
   */
  private void setRescodeBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is refused before conversion, as in setContextBytes.
  checkByteStringIsUtf8(value);

    rescode_ = value.toStringUtf8();
  }

  public static final int RESMSG_FIELD_NUMBER = 3;
  private String resmsg_;
  /**
   * <code>string resmsg = 3;</code>
   */
  @java.lang.Override
  public String getResmsg() {
    return resmsg_;
  }
  /**
   * <code>string resmsg = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getResmsgBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(resmsg_);
  }
  /**
   * <code>string resmsg = 3;</code>
   */
  private void setResmsg(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    resmsg_ = value;
  }
  /**
   * <code>string resmsg = 3;</code>
   */
  private void clearResmsg() {

    resmsg_ = getDefaultInstance().getResmsg();
  }
  /**
   * <code>string resmsg = 3;</code>
   */
  private void setResmsgBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check is applied before the bytes become resmsg_.
  checkByteStringIsUtf8(value);

    resmsg_ = value.toStringUtf8();
  }

  public static final int DATA_FIELD_NUMBER = 4;
  private String data_;
  /**
   * <code>string data = 4;</code>
   */
  @java.lang.Override
  public String getData() {
    return data_;
  }
  /**
   * <code>string data = 4;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDataBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(data_);
  }
  /**
   * <code>string data = 4;</code>
   */
  private void setData(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    data_ = value;
  }
  /**
   * <code>string data = 4;</code>
   */
  private void clearData() {

    // Resets data to the default instance's value, which is the empty string.
    data_ = getDefaultInstance().getData();
  }
  /**
   * <code>string data = 4;</code>
   */
  private void setDataBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

    data_ = value.toStringUtf8();
  }

  public static final int EXT_FIELD_NUMBER = 5;
  /**
   * Holds the entry prototype that describes ext keys and values as strings with "" defaults. It
   * is used to write, size and parse each map entry, and it is created only when the nested class
   * is first touched.
   */
  private static final class ExtDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        String, String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Starts as the library's shared empty map field, which cannot be changed, so every write must
   * first go through internalGetMutableExt or the equivalent check in MERGE_FROM_STREAM.
   */
  private com.google.protobuf.MapFieldLite<
      String, String> ext_ = com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<String, String>
  internalGetExt() {
    return ext_;
  }

  @java.lang.Override
  public int getExtCount() {
    return internalGetExt().size();
  }
  /**
   * <pre>
   * ext
   * </pre>
   *
   * <code>map&lt;string, string&gt; ext = 5;</code>
   */
  @java.lang.Override
  public boolean containsExt(
      String key) {
    // Null keys are refused up front, because the map never stores one.
    if (key == null) { throw new NullPointerException(); }
    return internalGetExt().containsKey(key);
  }
  /**
   * Use {@link #getExtMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public Map<String, String> getExt() {
    return getExtMap();
  }
  /**
   * <pre>
   * ext
   * </pre>
   *
   * <code>map&lt;string, string&gt; ext = 5;</code>
   */
  @java.lang.Override
  public Map<String, String> getExtMap() {
    // Returns a read-only view, so callers cannot bypass the Builder; any write through it throws
    // UnsupportedOperationException.
    return java.util.Collections.unmodifiableMap(
        internalGetExt());
  }
  /**
   * <pre>
   * ext
   * </pre>
   *
   * <code>map&lt;string, string&gt; ext = 5;</code>
   */
  @java.lang.Override
  public String getExtOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetExt();
    // Values can never be null because putExt refuses them, so containsKey alone decides presence.
    // For example, with ext {"a":"1"}, key "b" and default "x", the result is "x".
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * ext
   * </pre>
   *
   * <code>map&lt;string, string&gt; ext = 5;</code>
   */
  @java.lang.Override
  public String getExtOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetExt();
    if (!map.containsKey(key)) {
      // A missing key is reported as an error instead of returning null, unlike getExtOrDefault.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  private Map<String, String>
  getMutableExtMap() {
    return internalGetMutableExt();
  }
  private com.google.protobuf.MapFieldLite<String, String>
  internalGetMutableExt() {
    // Copy-on-write: the shared empty map, or a map frozen by makeImmutable, is replaced by a
    // mutable copy before any change, so other messages that hold the old map are unaffected.
    if (!ext_.isMutable()) {
      ext_ = ext_.mutableCopy();
    }
    return ext_;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Empty strings are the default value and are not written, so an empty field and an absent
    // field read back the same. Fields are written in field-number order.
    if (!context_.isEmpty()) {
      output.writeString(1, getContext());
    }
    if (!rescode_.isEmpty()) {
      output.writeString(2, getRescode());
    }
    if (!resmsg_.isEmpty()) {
      output.writeString(3, getResmsg());
    }
    if (!data_.isEmpty()) {
      output.writeString(4, getData());
    }
    // Each map entry is written as its own field-5 record that holds a key and value pair, so a
    // map with three entries yields three field-5 records.
    for (Map.Entry<String, String> entry
         : internalGetExt().entrySet()) {
      ExtDefaultEntryHolder.defaultEntry.serializeTo(
          output, 5, entry.getKey(), entry.getValue());
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet; any other value is a size cached by
    // an earlier call and is returned without counting again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // The empty-string skips here must match those in writeTo, or the computed size would differ
    // from the bytes actually written.
    if (!context_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getContext());
    }
    if (!rescode_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getRescode());
    }
    if (!resmsg_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getResmsg());
    }
    if (!data_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(4, getData());
    }
    for (Map.Entry<String, String> entry
         : internalGetExt().entrySet()) {
      // Adds the size of one entry record, including its field-5 tag and length prefix.
      size += ExtDefaultEntryHolder.defaultEntry.computeMessageSize(
          5, entry.getKey(), entry.getValue());
    }
    // Caches the total so that later calls return at once through the check at the top.
    memoizedSerializedSize = size;
    return size;
  }

  public static QuickBindLgnRes parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload parses against DEFAULT_INSTANCE as the prototype and throws
    // InvalidProtocolBufferException on malformed input.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QuickBindLgnRes parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QuickBindLgnRes parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QuickBindLgnRes parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QuickBindLgnRes parseFrom(InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static QuickBindLgnRes parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QuickBindLgnRes parseDelimitedFrom(InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // follow one another on a single stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static QuickBindLgnRes parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QuickBindLgnRes parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static QuickBindLgnRes parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The builder starts from the defaults: empty strings and an empty map. The cast is needed
    // because toBuilder returns the base builder type.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(QuickBindLgnRes prototype) {
    // Merging copies prototype's non-empty strings over the defaults and adds its map entries.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code com.yy.platform.loginlite.proto.QuickBindLgnRes}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        QuickBindLgnRes, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.yy.platform.loginlite.proto.QuickBindLgnRes)
      QuickBindLgnResOrBuilder {
    // Construct using com.yy.platform.loginlite.proto.QuickBindLgnRes.newBuilder()
    private Builder() {
      // The builder wraps DEFAULT_INSTANCE at first; copyOnWrite replaces it with a private copy
      // before the first change.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * context
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    @java.lang.Override
    public String getContext() {
      return instance.getContext();
    }
    /**
     * <pre>
     * context
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getContextBytes() {
      return instance.getContextBytes();
    }
    /**
     * <pre>
     * context
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    public Builder setContext(
        String value) {
      // copyOnWrite must come before every change, so the instance being edited is never shared
      // with the default or with a message already built.
      copyOnWrite();
      instance.setContext(value);
      return this;
    }
    /**
     * <pre>
     * context
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    public Builder clearContext() {
      copyOnWrite();
      instance.clearContext();
      return this;
    }
    /**
     * <pre>
     * context
     * </pre>
     *
     * <code>string context = 1;</code>
     */
    public Builder setContextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setContextBytes(value);
      return this;
    }

    /**
     * <code>string rescode = 2;</code>
     */
    @java.lang.Override
    public String getRescode() {
      return instance.getRescode();
    }
    /**
     * <code>string rescode = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRescodeBytes() {
      return instance.getRescodeBytes();
    }
    /**
     * <code>string rescode = 2;</code>
     */
    public Builder setRescode(
        String value) {
      copyOnWrite();
      instance.setRescode(value);
      return this;
    }
    /**
     * <code>string rescode = 2;</code>
     */
    public Builder clearRescode() {
      copyOnWrite();
      instance.clearRescode();
      return this;
    }
    /**
     * <code>string rescode = 2;</code>
     */
    public Builder setRescodeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRescodeBytes(value);
      return this;
    }

    /**
     * <code>string resmsg = 3;</code>
     */
    @java.lang.Override
    public String getResmsg() {
      return instance.getResmsg();
    }
    /**
     * <code>string resmsg = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getResmsgBytes() {
      return instance.getResmsgBytes();
    }
    /**
     * <code>string resmsg = 3;</code>
     */
    public Builder setResmsg(
        String value) {
      copyOnWrite();
      instance.setResmsg(value);
      return this;
    }
    /**
     * <code>string resmsg = 3;</code>
     */
    public Builder clearResmsg() {
      copyOnWrite();
      instance.clearResmsg();
      return this;
    }
    /**
     * <code>string resmsg = 3;</code>
     */
    public Builder setResmsgBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setResmsgBytes(value);
      return this;
    }

    /**
     * <code>string data = 4;</code>
     */
    @java.lang.Override
    public String getData() {
      return instance.getData();
    }
    /**
     * <code>string data = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDataBytes() {
      return instance.getDataBytes();
    }
    /**
     * <code>string data = 4;</code>
     */
    public Builder setData(
        String value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    /**
     * <code>string data = 4;</code>
     */
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    /**
     * <code>string data = 4;</code>
     */
    public Builder setDataBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDataBytes(value);
      return this;
    }


    @java.lang.Override
    public int getExtCount() {
      // Counts entries through the read-only view of the current instance's map.
      return instance.getExtMap().size();
    }
    /**
     * <pre>
     * ext
     * </pre>
     *
     * <code>map&lt;string, string&gt; ext = 5;</code>
     */
    @java.lang.Override
    public boolean containsExt(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      // The null check matches containsExt on the message, so the builder and the message reject
      // the same keys.
      return instance.getExtMap().containsKey(key);
    }
    /**
     * Use {@link #getExtMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public Map<String, String> getExt() {
      return getExtMap();
    }
    /**
     * <pre>
     * ext
     * </pre>
     *
     * <code>map&lt;string, string&gt; ext = 5;</code>
     */
    @java.lang.Override
    public Map<String, String> getExtMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getExtMap());
    }
    /**
     * <pre>
     * ext
     * </pre>
     *
     * <code>map&lt;string, string&gt; ext = 5;</code>
     */
    @java.lang.Override
    public String getExtOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          instance.getExtMap();
      // Same lookup rule as the message's getExtOrDefault, applied to the builder's current
      // instance.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * ext
     * </pre>
     *
     * <code>map&lt;string, string&gt; ext = 5;</code>
     */
    @java.lang.Override
    public String getExtOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          instance.getExtMap();
      if (!map.containsKey(key)) {
        // A missing key throws here too, so the builder and the message behave alike.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearExt() {
      // getMutableExtMap swaps in a mutable copy if the map is frozen, so clearing never empties a
      // map that another message holds.
      copyOnWrite();
      instance.getMutableExtMap().clear();
      return this;
    }
    /**
     * <pre>
     * ext
     * </pre>
     *
     * <code>map&lt;string, string&gt; ext = 5;</code>
     */

    public Builder removeExt(
        String key) {
      // The key is checked before copyOnWrite, so a failed call leaves the builder unchanged.
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtMap().remove(key);
      return this;
    }
    /**
     * <pre>
     * ext
     * </pre>
     *
     * <code>map&lt;string, string&gt; ext = 5;</code>
     */
    public Builder putExt(
        String key,
        String value) {
      if (key == null) { throw new NullPointerException(); }
      // Null values are refused, which is what lets getExtOrDefault rely on containsKey alone.
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtMap().put(key, value);
      return this;
    }
    /**
     * <pre>
     * ext
     * </pre>
     *
     * <code>map&lt;string, string&gt; ext = 5;</code>
     */

    public Builder putAllExt(
        Map<String, String> values) {
      copyOnWrite();
      // Entries whose keys are already present are overwritten, as in Map.putAll.
      instance.getMutableExtMap().putAll(values);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.yy.platform.loginlite.proto.QuickBindLgnRes)
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Single dispatch point that the protobuf-lite base class calls to create, freeze, merge,
    // parse and look up this message type.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh instance has empty strings and the shared empty map; the base class fills it
        // during parsing or building.
        return new QuickBindLgnRes();
      }
      case IS_INITIALIZED: {
        // A non-null result reports the message as initialized; with no required fields to check,
        // every instance passes.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the map needs freezing, because the string fields already hold immutable Strings.
        ext_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        QuickBindLgnRes other = (QuickBindLgnRes) arg1;
        // For each string field, the visitor receives a flag saying whether each side is
        // non-empty. Under a merge the other side's non-empty value wins: for example, context "a"
        // merged with "" stays "a", and merged with "b" becomes "b".
        context_ = visitor.visitString(!context_.isEmpty(), context_,
            !other.context_.isEmpty(), other.context_);
        rescode_ = visitor.visitString(!rescode_.isEmpty(), rescode_,
            !other.rescode_.isEmpty(), other.rescode_);
        resmsg_ = visitor.visitString(!resmsg_.isEmpty(), resmsg_,
            !other.resmsg_.isEmpty(), other.resmsg_);
        data_ = visitor.visitString(!data_.isEmpty(), data_,
            !other.data_.isEmpty(), other.data_);
        ext_= visitor.visitMap(
            ext_, other.internalGetExt());
        // The bits are combined only for a real merge, not for other visitors.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
         bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tag by tag until tag 0 (end of input) or until skipField returns false, which ends
        // the loop at an end-group tag.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Fields with unknown tags are skipped, so input carrying extra fields still
                // parses.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2, computed as (1 << 3) | 2; likewise 18, 26, 34
              // and 42 are fields 2 to 5.
              case 10: {
                // Invalid UTF-8 makes this throw InvalidProtocolBufferException, which the catch
                // below wraps.
                String s = input.readStringRequireUtf8();

                // If the field occurs more than once, each read overwrites the last, so the final
                // occurrence wins.
                context_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                rescode_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                resmsg_ = s;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                data_ = s;
                break;
              }
              case 42: {
                // Same copy-before-write rule as internalGetMutableExt, because the map may still
                // be the shared empty one.
                if (!ext_.isMutable()) {
                  ext_ = ext_.mutableCopy();
                }
                // Reads one length-prefixed entry and puts it into ext_, so a repeated key keeps
                // the later value.
                ExtDefaultEntryHolder.defaultEntry.parseInto(
                    ext_, input, extensionRegistry);
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the error before it is wrapped, so the
            // fields read so far stay available.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // A plain I/O failure is turned into InvalidProtocolBufferException with the same
            // message, so callers see one error type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so control falls into this case once its loop
      // ends; this is why the method suppresses the fallthrough warning.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER means that concurrent first calls create a
        // single parser, and other threads see it fully built.
        if (PARSER == null) {    synchronized (QuickBindLgnRes.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<QuickBindLgnRes>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        // Any method kind not handled above is refused.
        throw new UnsupportedOperationException();
      }
    }
  }

  private static final QuickBindLgnRes DEFAULT_INSTANCE;

  static {
    // Created when the class loads and frozen immediately, so the instance shared by parsing,
    // clearing and builders cannot have its map changed.
    DEFAULT_INSTANCE = new QuickBindLgnRes();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static QuickBindLgnRes getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<QuickBindLgnRes> PARSER;

  public static com.google.protobuf.Parser<QuickBindLgnRes> parser() {
    // Goes through getParserForType, which reaches the GET_PARSER case above.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
