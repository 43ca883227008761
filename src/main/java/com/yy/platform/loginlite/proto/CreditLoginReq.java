/*
 * Defines CreditLoginReq, an immutable protocol-buffer message for the lite runtime, and its
 * Builder. It has eight single-valued fields (two nested messages and six strings) and a
 * string-to-string map, extmap, at field number 9. Callers change fields only through Builder,
 * which copies its working instance before each write so a message already handed out is never
 * altered. writeTo and getSerializedSize encode the fields in field-number order and leave out
 * empty strings, unset messages and empty maps. dynamicMethod serves the runtime's generic
 * requests: it makes new instances, freezes the map, merges another message through a visitor and
 * parses tag by tag from a CodedInputStream.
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
import java.util.Collections;
import java.util.Map;

/**
 * Every field setter on the message is private, so the public surface is read-only; changes go
 * through Builder, and the shared DEFAULT_INSTANCE is what all the static parse and builder entry
 * points start from.
 */
public final class CreditLoginReq extends
    GeneratedMessageLite<CreditLoginReq, CreditLoginReq.Builder> implements
    CreditLoginReqOrBuilder {
  /**
   * Each string field starts as "" rather than null, and the setters reject null, so writeTo and
   * getSerializedSize can call isEmpty() with no null check.
   */
  private CreditLoginReq() {
    context_ = "";
    sessiondata_ = "";
    dynCode_ = "";
    user_ = "";
    credit_ = "";
    extstr_ = "";
  }
  private int bitField0_;
  public static final int PRHEADER_FIELD_NUMBER = 1;
  /**
   * Null means the header was never set; hasPrheader tests exactly this, and writeTo skips field 1
   * while it is null.
   */
  private ProtoHeader prheader_;
  /**
   * <code>ProtoHeader prheader = 1;</code>
   */
  public boolean hasPrheader() {
    return prheader_ != null;
  }
  /**
   * <code>ProtoHeader prheader = 1;</code>
   */
  public ProtoHeader getPrheader() {
    // Never returns null: an unset header reads as ProtoHeader's default instance, so callers can
    // chain getters without checking hasPrheader first.
    return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
  }
  /**
   * <code>ProtoHeader prheader = 1;</code>
   */
  private void setPrheader(ProtoHeader value) {
    // Null is rejected here; clearPrheader is the only way to return the field to its unset state.
    if (value == null) {
      throw new NullPointerException();
    }
    prheader_ = value;

  }
  /**
   * <code>ProtoHeader prheader = 1;</code>
   */
  private void setPrheader(
      ProtoHeader.Builder builderForValue) {
    // The builder is built at call time, so later changes to builderForValue do not reach this
    // message.
    prheader_ = builderForValue.build();
  }
  /**
   * <code>ProtoHeader prheader = 1;</code>
   */
  private void mergePrheader(ProtoHeader value) {
    // When a non-default header is already present, the two are merged field by field through a
    // builder; otherwise value is stored as given. For example, merging a header with only one
    // field set into an existing header with another field set keeps both, instead of replacing
    // the old header. buildPartial is used, so the merged result is not checked for
    // initialization.
    if (prheader_ != null &&
        prheader_ != ProtoHeader.getDefaultInstance()) {
      prheader_ =
        ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
    } else {
      prheader_ = value;
    }

  }
  /**
   * <code>ProtoHeader prheader = 1;</code>
   */
  private void clearPrheader() {  prheader_ = null;

  }

  public static final int CONTEXT_FIELD_NUMBER = 2;
  /**
   * Holds decoded text; the wire form is UTF-8 bytes, produced on demand by getContextBytes.
   */
  private String context_;
  /**
   * <code>string context = 2;</code>
   */
  public String getContext() {
    return context_;
  }
  /**
   * <code>string context = 2;</code>
   */
  public ByteString
      getContextBytes() {
    // Encodes the string afresh on every call, so each call costs time proportional to the
    // string's length and returns a new ByteString.
    return ByteString.copyFromUtf8(context_);
  }
  /**
   * <code>string context = 2;</code>
   */
  private void setContext(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    context_ = value;
  }
  /**
   * <code>string context = 2;</code>
   */
  private void clearContext() {
    
    // Resets to the default instance's value, which the constructor set to "", so the field reads
    // as unset and is left out of writeTo.
    context_ = getDefaultInstance().getContext();
  }
  /**
   * <code>string context = 2;</code>
   */
  private void setContextBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Rejects bytes that are not valid UTF-8 before they are turned into a String, so a later
    // getContextBytes returns the same bytes that were set.
    checkByteStringIsUtf8(value);
    context_ = value.toStringUtf8();
  }

  public static final int SESSIONDATA_FIELD_NUMBER = 3;
  private String sessiondata_;
  /**
   * <code>string sessiondata = 3;</code>
   */
  public String getSessiondata() {
    return sessiondata_;
  }
  /**
   * <code>string sessiondata = 3;</code>
   */
  public ByteString
      getSessiondataBytes() {
    // Same on-demand UTF-8 encoding as getContextBytes; the rules for context apply to each string
    // field of this message.
    return ByteString.copyFromUtf8(sessiondata_);
  }
  /**
   * <code>string sessiondata = 3;</code>
   */
  private void setSessiondata(
      String value) {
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
   */
  private void setSessiondataBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Validation runs before the field is assigned, so on invalid bytes the old value stays in
    // place.
    checkByteStringIsUtf8(value);
    sessiondata_ = value.toStringUtf8();
  }

  public static final int DYN_CODE_FIELD_NUMBER = 4;
  private String dynCode_;
  /**
   * <code>string dyn_code = 4;</code>
   */
  public String getDynCode() {
    return dynCode_;
  }
  /**
   * <code>string dyn_code = 4;</code>
   */
  public ByteString
      getDynCodeBytes() {
    return ByteString.copyFromUtf8(dynCode_);
  }
  /**
   * <code>string dyn_code = 4;</code>
   */
  private void setDynCode(
      String value) {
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
   */
  private void setDynCodeBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    // dyn_code follows the same null and UTF-8 checks as the other string setters.
    dynCode_ = value.toStringUtf8();
  }

  public static final int USER_FIELD_NUMBER = 5;
  private String user_;
  /**
   * <code>string user = 5;</code>
   */
  public String getUser() {
    return user_;
  }
  /**
   * <code>string user = 5;</code>
   */
  public ByteString
      getUserBytes() {
    return ByteString.copyFromUtf8(user_);
  }
  /**
   * <code>string user = 5;</code>
   */
  private void setUser(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    user_ = value;
  }
  /**
   * <code>string user = 5;</code>
   */
  private void clearUser() {
    
    user_ = getDefaultInstance().getUser();
  }
  /**
   * <code>string user = 5;</code>
   */
  private void setUserBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    // An empty ByteString sets the field to "", which writeTo then treats as unset.
    user_ = value.toStringUtf8();
  }

  public static final int CREDIT_FIELD_NUMBER = 6;
  private String credit_;
  /**
   * <code>string credit = 6;</code>
   */
  public String getCredit() {
    return credit_;
  }
  /**
   * <code>string credit = 6;</code>
   */
  public ByteString
      getCreditBytes() {
    return ByteString.copyFromUtf8(credit_);
  }
  /**
   * <code>string credit = 6;</code>
   */
  private void setCredit(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    credit_ = value;
  }
  /**
   * <code>string credit = 6;</code>
   */
  private void clearCredit() {
    
    credit_ = getDefaultInstance().getCredit();
  }
  /**
   * <code>string credit = 6;</code>
   */
  private void setCreditBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    // Invalid UTF-8 throws before credit_ changes.
    credit_ = value.toStringUtf8();
  }

  public static final int PRANTICODE_FIELD_NUMBER = 7;
  /**
   * Same null-means-unset rule as prheader_; hasPranticode and writeTo both test for null.
   */
  private ProtoAntiCode pranticode_;
  /**
   * <code>ProtoAntiCode pranticode = 7;</code>
   */
  public boolean hasPranticode() {
    return pranticode_ != null;
  }
  /**
   * <code>ProtoAntiCode pranticode = 7;</code>
   */
  public ProtoAntiCode getPranticode() {
    return pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : pranticode_;
  }
  /**
   * <code>ProtoAntiCode pranticode = 7;</code>
   */
  private void setPranticode(ProtoAntiCode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pranticode_ = value;

  }
  /**
   * <code>ProtoAntiCode pranticode = 7;</code>
   */
  private void setPranticode(
      ProtoAntiCode.Builder builderForValue) {
    pranticode_ = builderForValue.build();
  }
  /**
   * <code>ProtoAntiCode pranticode = 7;</code>
   */
  private void mergePranticode(ProtoAntiCode value) {
    // Follows mergePrheader: a stored non-default value is merged field by field with value, while
    // a null or default one is replaced outright.
    if (pranticode_ != null &&
        pranticode_ != ProtoAntiCode.getDefaultInstance()) {
      pranticode_ =
        ProtoAntiCode.newBuilder(pranticode_).mergeFrom(value).buildPartial();
    } else {
      pranticode_ = value;
    }

  }
  /**
   * <code>ProtoAntiCode pranticode = 7;</code>
   */
  private void clearPranticode() {  pranticode_ = null;

  }

  public static final int EXTSTR_FIELD_NUMBER = 8;
  private String extstr_;
  /**
   * <code>string extstr = 8;</code>
   */
  public String getExtstr() {
    return extstr_;
  }
  /**
   * <code>string extstr = 8;</code>
   */
  public ByteString
      getExtstrBytes() {
    return ByteString.copyFromUtf8(extstr_);
  }
  /**
   * <code>string extstr = 8;</code>
   */
  private void setExtstr(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    extstr_ = value;
  }
  /**
   * <code>string extstr = 8;</code>
   */
  private void clearExtstr() {
    
    extstr_ = getDefaultInstance().getExtstr();
  }
  /**
   * <code>string extstr = 8;</code>
   */
  private void setExtstrBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    // Last of the string fields; like the others it holds only text that passed the UTF-8 check.
    extstr_ = value.toStringUtf8();
  }

  public static final int EXTMAP_FIELD_NUMBER = 9;
  /**
   * Holding the entry prototype in a nested class delays its creation until extmap is first
   * encoded or parsed. The prototype describes one map entry with a string key and a string value,
   * both defaulting to "", which the runtime uses to write and read each pair as a small nested
   * record under field 9.
   */
  private static final class ExtmapDefaultEntryHolder {
    static final MapEntryLite<
        String, String> defaultEntry =
            MapEntryLite
            .<String, String>newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Starts as the library's shared empty map, which cannot be written; internalGetMutableExtmap
   * swaps in a private copy before the first change.
   */
  private MapFieldLite<
      String, String> extmap_ = MapFieldLite.emptyMapField();
  private MapFieldLite<String, String>
  internalGetExtmap() {
    return extmap_;
  }
  private MapFieldLite<String, String>
  internalGetMutableExtmap() {
    // Copies only when the current map is not mutable, so the shared empty map and maps frozen by
    // MAKE_IMMUTABLE are never changed in place.
    if (!extmap_.isMutable()) {
      extmap_ = extmap_.mutableCopy();
    }
    return extmap_;
  }

  public int getExtmapCount() {
    return internalGetExtmap().size();
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 9;</code>
   */

  public boolean containsExtmap(
      String key) {
    // Null keys are rejected up front, since proto map keys cannot be null.
    if (key == null) { throw new NullPointerException(); }
    return internalGetExtmap().containsKey(key);
  }
  /**
   * Use {@link #getExtmapMap()} instead.
   */
  @Deprecated
  public Map<String, String> getExtmap() {
    return getExtmapMap();
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 9;</code>
   */

  public Map<String, String> getExtmapMap() {
    // Wraps the live map in a read-only view, so callers cannot bypass Builder to change it; the
    // view reflects the map this message holds.
    return Collections.unmodifiableMap(
        internalGetExtmap());
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 9;</code>
   */

  public String getExtmapOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    MapFieldLite<String, String> map =
        internalGetExtmap();
    // containsKey is checked first, so a key mapped to "" still returns "" and not defaultValue;
    // for example, with {"a": ""}, getExtmapOrDefault("a", "x") returns "".
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; extmap = 9;</code>
   */

  public String getExtmapOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    MapFieldLite<String, String> map =
        internalGetExtmap();
    if (!map.containsKey(key)) {
      // A missing key raises IllegalArgumentException rather than returning null, so callers that
      // expect the key get an immediate failure.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * Reachable only from Builder, which calls copyOnWrite first, so the writable map always belongs
   * to a working copy and not to a published message.
   */
  private Map<String, String>
  getMutableExtmapMap() {
    return internalGetMutableExtmap();
  }

  /**
   * Writes fields in ascending field-number order, and must check exactly the same conditions as
   * getSerializedSize, or the computed size would not match the bytes written.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (prheader_ != null) {
      output.writeMessage(1, getPrheader());
    }
    // Empty strings are not written, so after a round trip an empty field cannot be told apart
    // from one that was never set.
    if (!context_.isEmpty()) {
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
    if (!credit_.isEmpty()) {
      output.writeString(6, getCredit());
    }
    if (pranticode_ != null) {
      output.writeMessage(7, getPranticode());
    }
    if (!extstr_.isEmpty()) {
      output.writeString(8, getExtstr());
    }
    // Each map pair becomes its own field-9 record; an empty map writes nothing.
    for (Map.Entry<String, String> entry
         : internalGetExtmap().entrySet()) {
      ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
          output, 9, entry.getKey(), entry.getValue());
    }
  }

  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until the first call; after that the stored value is returned
    // without walking the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (prheader_ != null) {
      // computeMessageSize counts the tag, the length prefix and the nested message body, matching
      // what writeMessage emits.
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
    if (!credit_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, getCredit());
    }
    if (pranticode_ != null) {
      size += CodedOutputStream.computeMessageSize(7, getPranticode());
    }
    if (!extstr_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(8, getExtstr());
    }
    for (Map.Entry<String, String> entry
         : internalGetExtmap().entrySet()) {
      // Adds each entry's full size as a nested field 9, including its tag and length prefix.
      size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
          9, entry.getKey(), entry.getValue());
    }
    // Stores the result so later calls and writeTo's callers can reuse it.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each parseFrom overload hands DEFAULT_INSTANCE to the library's shared parsing path, which
   * fills a fresh mutable instance through dynamicMethod's MERGE_FROM_STREAM case.
   */
  public static CreditLoginReq parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CreditLoginReq parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CreditLoginReq parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CreditLoginReq parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CreditLoginReq parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CreditLoginReq parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * The delimited forms first read a varint length and then parse exactly that many bytes, so
   * several messages can be read one after another from one stream.
   */
  public static CreditLoginReq parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CreditLoginReq parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CreditLoginReq parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CreditLoginReq parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts a builder from the empty default instance; the cast is needed because toBuilder is
    // declared with the library's general builder type.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CreditLoginReq prototype) {
    // Merging the prototype into an empty builder gives a builder whose fields equal the
    // prototype's, without changing the prototype.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Every setter calls copyOnWrite before changing instance, so a message returned by build is not
   * changed by later builder calls; getters read instance directly.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        CreditLoginReq, Builder> implements
      CreditLoginReqOrBuilder {
    // Construct using com.yy.platform.loginlite.proto.CreditLoginReq.newBuilder()
    private Builder() {
      // The builder begins from the default instance; copyOnWrite replaces it with a private
      // mutable copy at the first write.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>ProtoHeader prheader = 1;</code>
     */
    public boolean hasPrheader() {
      return instance.hasPrheader();
    }
    /**
     * <code>ProtoHeader prheader = 1;</code>
     */
    public ProtoHeader getPrheader() {
      return instance.getPrheader();
    }
    /**
     * <code>ProtoHeader prheader = 1;</code>
     */
    public Builder setPrheader(ProtoHeader value) {
      // Copy before write: without it the setter would change the default instance or a message
      // already built and shared.
      copyOnWrite();
      instance.setPrheader(value);
      return this;
      }
    /**
     * <code>ProtoHeader prheader = 1;</code>
     */
    public Builder setPrheader(
        ProtoHeader.Builder builderForValue) {
      copyOnWrite();
      // Passes the builder through, so it is built once here and later changes to builderForValue
      // are not seen.
      instance.setPrheader(builderForValue);
      return this;
      }
    /**
     * <code>ProtoHeader prheader = 1;</code>
     */
    public Builder mergePrheader(ProtoHeader value) {
      copyOnWrite();
      instance.mergePrheader(value);
      return this;
    }
    /**
     * <code>ProtoHeader prheader = 1;</code>
     */
    public Builder clearPrheader() {  copyOnWrite();
      instance.clearPrheader();
      return this;
    }

    /**
     * <code>string context = 2;</code>
     */
    public String getContext() {
      return instance.getContext();
    }
    /**
     * <code>string context = 2;</code>
     */
    public ByteString
        getContextBytes() {
      return instance.getContextBytes();
    }
    /**
     * <code>string context = 2;</code>
     */
    public Builder setContext(
        String value) {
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
     */
    public Builder setContextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setContextBytes(value);
      return this;
    }

    /**
     * <code>string sessiondata = 3;</code>
     */
    public String getSessiondata() {
      return instance.getSessiondata();
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    public ByteString
        getSessiondataBytes() {
      return instance.getSessiondataBytes();
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    public Builder setSessiondata(
        String value) {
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
     */
    public Builder setSessiondataBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSessiondataBytes(value);
      return this;
    }

    /**
     * <code>string dyn_code = 4;</code>
     */
    public String getDynCode() {
      return instance.getDynCode();
    }
    /**
     * <code>string dyn_code = 4;</code>
     */
    public ByteString
        getDynCodeBytes() {
      return instance.getDynCodeBytes();
    }
    /**
     * <code>string dyn_code = 4;</code>
     */
    public Builder setDynCode(
        String value) {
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
     */
    public Builder setDynCodeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDynCodeBytes(value);
      return this;
    }

    /**
     * <code>string user = 5;</code>
     */
    public String getUser() {
      return instance.getUser();
    }
    /**
     * <code>string user = 5;</code>
     */
    public ByteString
        getUserBytes() {
      return instance.getUserBytes();
    }
    /**
     * <code>string user = 5;</code>
     */
    public Builder setUser(
        String value) {
      copyOnWrite();
      instance.setUser(value);
      return this;
    }
    /**
     * <code>string user = 5;</code>
     */
    public Builder clearUser() {
      copyOnWrite();
      instance.clearUser();
      return this;
    }
    /**
     * <code>string user = 5;</code>
     */
    public Builder setUserBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUserBytes(value);
      return this;
    }

    /**
     * <code>string credit = 6;</code>
     */
    public String getCredit() {
      return instance.getCredit();
    }
    /**
     * <code>string credit = 6;</code>
     */
    public ByteString
        getCreditBytes() {
      return instance.getCreditBytes();
    }
    /**
     * <code>string credit = 6;</code>
     */
    public Builder setCredit(
        String value) {
      copyOnWrite();
      instance.setCredit(value);
      return this;
    }
    /**
     * <code>string credit = 6;</code>
     */
    public Builder clearCredit() {
      copyOnWrite();
      instance.clearCredit();
      return this;
    }
    /**
     * <code>string credit = 6;</code>
     */
    public Builder setCreditBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCreditBytes(value);
      return this;
    }

    /**
     * <code>ProtoAntiCode pranticode = 7;</code>
     */
    public boolean hasPranticode() {
      return instance.hasPranticode();
    }
    /**
     * <code>ProtoAntiCode pranticode = 7;</code>
     */
    public ProtoAntiCode getPranticode() {
      return instance.getPranticode();
    }
    /**
     * <code>ProtoAntiCode pranticode = 7;</code>
     */
    public Builder setPranticode(ProtoAntiCode value) {
      copyOnWrite();
      instance.setPranticode(value);
      return this;
      }
    /**
     * <code>ProtoAntiCode pranticode = 7;</code>
     */
    public Builder setPranticode(
        ProtoAntiCode.Builder builderForValue) {
      copyOnWrite();
      instance.setPranticode(builderForValue);
      return this;
      }
    /**
     * <code>ProtoAntiCode pranticode = 7;</code>
     */
    public Builder mergePranticode(ProtoAntiCode value) {
      copyOnWrite();
      instance.mergePranticode(value);
      return this;
    }
    /**
     * <code>ProtoAntiCode pranticode = 7;</code>
     */
    public Builder clearPranticode() {  copyOnWrite();
      instance.clearPranticode();
      return this;
    }

    /**
     * <code>string extstr = 8;</code>
     */
    public String getExtstr() {
      return instance.getExtstr();
    }
    /**
     * <code>string extstr = 8;</code>
     */
    public ByteString
        getExtstrBytes() {
      return instance.getExtstrBytes();
    }
    /**
     * <code>string extstr = 8;</code>
     */
    public Builder setExtstr(
        String value) {
      copyOnWrite();
      instance.setExtstr(value);
      return this;
    }
    /**
     * <code>string extstr = 8;</code>
     */
    public Builder clearExtstr() {
      copyOnWrite();
      instance.clearExtstr();
      return this;
    }
    /**
     * <code>string extstr = 8;</code>
     */
    public Builder setExtstrBytes(
        ByteString value) {
      copyOnWrite();
      instance.setExtstrBytes(value);
      return this;
    }

    public int getExtmapCount() {
      // Reads through the message's read-only view; the size matches the map that build would hand
      // out.
      return instance.getExtmapMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
    public boolean containsExtmap(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getExtmapMap().containsKey(key);
    }
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @Deprecated
    public Map<String, String> getExtmap() {
      return getExtmapMap();
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
    public Map<String, String> getExtmapMap() {
      return Collections.unmodifiableMap(
          instance.getExtmapMap());
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
    public String getExtmapOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = instance.getExtmapMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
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
      // getMutableExtmapMap copies a frozen map before clear runs, so clearing here leaves any
      // built message's map intact.
      instance.getMutableExtmapMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */

    public Builder removeExtmap(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      // The key is checked before copyOnWrite, so a null key fails without making a copy of the
      // instance.
      copyOnWrite();
      instance.getMutableExtmapMap().remove(key);
      return this;
    }
     /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
    public Builder putExtmap(
        String key,
        String value) {
      if (key == null) { throw new NullPointerException(); }
      // Both key and value are checked, so proto map entries never hold null.
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtmapMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */

    public Builder putAllExtmap(
        Map<String, String> values) {
      copyOnWrite();
      // Adds every pair from values; a key already present takes the new value.
      instance.getMutableExtmapMap().putAll(values);
      return this;
    }

  }
  /**
   * A single entry point that the lite runtime calls for instance creation, freezing, merging and
   * parsing; arg0 and arg1 mean different things per case, as cast inside each branch.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Goes through the private constructor, so the new instance starts with every string ""
        // and an empty shared map.
        return new CreditLoginReq();
      }
      case IS_INITIALIZED: {
        // A non-null answer reports the message as initialized; this message has no required
        // fields, so there is nothing to check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the map so that any later write must first go through mutableCopy.
        extmap_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // The visitor decides how each pair of values combines: merging, comparing or hashing all
        // use this same walk over the fields.
        Visitor visitor = (Visitor) arg0;
        CreditLoginReq other = (CreditLoginReq) arg1;
        prheader_= visitor.visitMessage(prheader_, other.prheader_);
        // Each string is passed with a flag saying whether it is non-empty, so the visitor can
        // treat "" as unset; in a merge, a non-empty value from other replaces this one.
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
        credit_ = visitor.visitString(
            !credit_.isEmpty(), credit_,
            !other.credit_.isEmpty(), other.credit_);
        pranticode_= visitor.visitMessage(pranticode_, other.pranticode_);
        extstr_ = visitor.visitString(
            !extstr_.isEmpty(), extstr_,
            !other.extstr_.isEmpty(), other.extstr_);
        extmap_= visitor.visitMap(
            extmap_, other.internalGetExtmap());
        // The bit field is combined only during a merge, not during other visits.
        if (visitor == MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads one tag at a time until the input ends or an end-group tag is met.
        while (!done) {
          try {
            // A tag is (field number << 3) | wire type, and type 2 marks length-delimited data;
            // for example, field 1 gives (1 << 3) | 2 = 10 and field 9 gives (9 << 3) | 2 = 74.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 is what readTag returns at end of input, which ends the loop.
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped rather than kept; skipField returns false
                // on an end-group tag, which also ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // If field 1 appears more than once, the later header is merged into the earlier one
              // through a builder instead of replacing it.
              case 10: {
                ProtoHeader.Builder subBuilder = null;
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
              // readStringRequireUtf8 fails on invalid UTF-8; a repeated occurrence of field 2
              // overwrites the earlier value.
              case 18: {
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

                credit_ = s;
                break;
              }
              // Tag 58 is field 7 as a length-delimited message, merged with any earlier
              // occurrence in the same way as field 1.
              case 58: {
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
              case 66: {
                String s = input.readStringRequireUtf8();

                extstr_ = s;
                break;
              }
              // The map may still be the shared empty or a frozen map, so it is copied before the
              // entry is added; a repeated key keeps the last value read.
              case 74: {
                if (!extmap_.isMutable()) {
                  extmap_ =
                      extmap_.mutableCopy();
                }
                ExtmapDefaultEntryHolder.defaultEntry.parseInto(
                    extmap_, input, extensionRegistry);
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The exception carries this partly filled instance, and is wrapped because
            // dynamicMethod cannot declare checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O failures are turned into InvalidProtocolBufferException first, so both
            // paths report the same exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // With no break after the loop, MERGE_FROM_STREAM falls through into this case and returns
      // the default instance; the parsed values are already stored in this instance. The
      // fallthrough warning is suppressed on the method for this reason.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER field lets threads skip the lock once the
        // parser exists, and the second check stops two threads from each creating one.
        if (PARSER == null) {    synchronized (CreditLoginReq.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for a request that none of the cases above handles.
    throw new UnsupportedOperationException();
  }


  private static final CreditLoginReq DEFAULT_INSTANCE;
  static {
    // Built once when the class loads; the static parse and builder methods rely on it being set
    // before any of them runs.
    DEFAULT_INSTANCE = new CreditLoginReq();
    // Freezing the map here means a builder started from the default instance must copy before its
    // first write.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static CreditLoginReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created on first use by the GET_PARSER case; volatile so every thread sees the fully built
   * parser.
   */
  private static volatile Parser<CreditLoginReq> PARSER;

  public static Parser<CreditLoginReq> parser() {
    // Goes through the runtime, which asks dynamicMethod for GET_PARSER, so this and
    // getParserForType share the single lazily created parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
