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
 * Protobuf type {@code com.yy.platform.loginlite.proto.RegisterByCodeRsp}
 */
public  final class RegisterByCodeRsp extends
    GeneratedMessageLite<
        RegisterByCodeRsp, RegisterByCodeRsp.Builder> implements
    RegisterByCodeRspOrBuilder {
  /**
   * Strings start empty rather than null. The getters never return null, and writeTo can call
   * isEmpty without a null check.
   */
  private RegisterByCodeRsp() {
    context_ = "";
    description_ = "";
    dynVer_ = "";
    sessiondata_ = "";
    url_ = "";
    extjsstr_ = "";
  }
  private int bitField0_;
  public static final int CONTEXT_FIELD_NUMBER = 1;
  private String context_;
  /**
   * <code>optional string context = 1;</code>
   * @return The context.
   */
  @Override
  public String getContext() {
    return context_;
  }
  /**
   * <code>optional string context = 1;</code>
   * @return The bytes for context.
   */
  @Override
  public ByteString
      getContextBytes() {
    // Each call encodes the string again and returns a new ByteString. Callers that need the bytes
    // repeatedly should keep the result.
    return ByteString.copyFromUtf8(context_);
  }
  /**
   * <code>optional string context = 1;</code>
   * @param value The context to set.
   */
  private void setContext(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    context_ = value;
  }
  /**
   * <code>optional string context = 1;</code>
   */
  private void clearContext() {
    
    // The default instance holds the empty string set in the constructor, so clearing a field
    // makes it unset for writeTo.
    context_ = getDefaultInstance().getContext();
  }
  /**
   * <code>optional string context = 1;</code>
   * @param value The bytes for context to set.
   */
  private void setContextBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Invalid UTF-8 is rejected before assignment, so on failure the field keeps its previous
    // value.
    checkByteStringIsUtf8(value);
    
    context_ = value.toStringUtf8();
  }

  public static final int ERRCODE_FIELD_NUMBER = 2;
  private int errcode_;
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
   * @return The enum numeric value on the wire for errcode.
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
   * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
   * @return The errcode.
   */
  @Override
  public ClientRegisterErr getErrcode() {
    // Numbers with no matching ClientRegisterErr constant come back as UNRECOGNIZED. The raw
    // number is still available from getErrcodeValue, and writeTo sends that raw number.
    ClientRegisterErr result = ClientRegisterErr.forNumber(errcode_);
    return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
   * @param value The enum numeric value on the wire for errcode to set.
   */
  private void setErrcodeValue(int value) {
      // Any int is accepted, including numbers that name no enum constant. Such a value survives
      // serialization unchanged.
      errcode_ = value;
  }
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
   * @param value The errcode to set.
   */
  private void setErrcode(ClientRegisterErr value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    errcode_ = value.getNumber();
  }
  /**
   * <pre>
   * 错误码
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
   */
  private void clearErrcode() {
    
    // Resetting to zero makes errcode count as unset during merges.
    errcode_ = 0;
  }

  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private String description_;
  /**
   * <pre>
   * 错误描述
   * </pre>
   *
   * <code>optional string description = 3;</code>
   * @return The description.
   */
  @Override
  public String getDescription() {
    return description_;
  }
  /**
   * <pre>
   * 错误描述
   * </pre>
   *
   * <code>optional string description = 3;</code>
   * @return The bytes for description.
   */
  @Override
  public ByteString
      getDescriptionBytes() {
    return ByteString.copyFromUtf8(description_);
  }
  /**
   * <pre>
   * 错误描述
   * </pre>
   *
   * <code>optional string description = 3;</code>
   * @param value The description to set.
   */
  private void setDescription(
      String value) {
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
   * <code>optional string description = 3;</code>
   */
  private void clearDescription() {
    
    description_ = getDefaultInstance().getDescription();
  }
  /**
   * <pre>
   * 错误描述
   * </pre>
   *
   * <code>optional string description = 3;</code>
   * @param value The bytes for description to set.
   */
  private void setDescriptionBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    
    description_ = value.toStringUtf8();
  }

  public static final int DYN_VER_FIELD_NUMBER = 4;
  private String dynVer_;
  /**
   * <code>optional string dyn_ver = 4;</code>
   * @return The dynVer.
   */
  @Override
  public String getDynVer() {
    return dynVer_;
  }
  /**
   * <code>optional string dyn_ver = 4;</code>
   * @return The bytes for dynVer.
   */
  @Override
  public ByteString
      getDynVerBytes() {
    return ByteString.copyFromUtf8(dynVer_);
  }
  /**
   * <code>optional string dyn_ver = 4;</code>
   * @param value The dynVer to set.
   */
  private void setDynVer(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    dynVer_ = value;
  }
  /**
   * <code>optional string dyn_ver = 4;</code>
   */
  private void clearDynVer() {
    
    dynVer_ = getDefaultInstance().getDynVer();
  }
  /**
   * <code>optional string dyn_ver = 4;</code>
   * @param value The bytes for dynVer to set.
   */
  private void setDynVerBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    
    dynVer_ = value.toStringUtf8();
  }

  public static final int SESSIONDATA_FIELD_NUMBER = 5;
  private String sessiondata_;
  /**
   * <pre>
   * sessiondata字段
   * </pre>
   *
   * <code>optional string sessiondata = 5;</code>
   * @return The sessiondata.
   */
  @Override
  public String getSessiondata() {
    return sessiondata_;
  }
  /**
   * <pre>
   * sessiondata字段
   * </pre>
   *
   * <code>optional string sessiondata = 5;</code>
   * @return The bytes for sessiondata.
   */
  @Override
  public ByteString
      getSessiondataBytes() {
    return ByteString.copyFromUtf8(sessiondata_);
  }
  /**
   * <pre>
   * sessiondata字段
   * </pre>
   *
   * <code>optional string sessiondata = 5;</code>
   * @param value The sessiondata to set.
   */
  private void setSessiondata(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    sessiondata_ = value;
  }
  /**
   * <pre>
   * sessiondata字段
   * </pre>
   *
   * <code>optional string sessiondata = 5;</code>
   */
  private void clearSessiondata() {
    
    sessiondata_ = getDefaultInstance().getSessiondata();
  }
  /**
   * <pre>
   * sessiondata字段
   * </pre>
   *
   * <code>optional string sessiondata = 5;</code>
   * @param value The bytes for sessiondata to set.
   */
  private void setSessiondataBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    
    sessiondata_ = value.toStringUtf8();
  }

  public static final int URL_FIELD_NUMBER = 6;
  private String url_;
  /**
   * <pre>
   * url地址
   * </pre>
   *
   * <code>optional string url = 6;</code>
   * @return The url.
   */
  @Override
  public String getUrl() {
    return url_;
  }
  /**
   * <pre>
   * url地址
   * </pre>
   *
   * <code>optional string url = 6;</code>
   * @return The bytes for url.
   */
  @Override
  public ByteString
      getUrlBytes() {
    return ByteString.copyFromUtf8(url_);
  }
  /**
   * <pre>
   * url地址
   * </pre>
   *
   * <code>optional string url = 6;</code>
   * @param value The url to set.
   */
  private void setUrl(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    url_ = value;
  }
  /**
   * <pre>
   * url地址
   * </pre>
   *
   * <code>optional string url = 6;</code>
   */
  private void clearUrl() {
    
    url_ = getDefaultInstance().getUrl();
  }
  /**
   * <pre>
   * url地址
   * </pre>
   *
   * <code>optional string url = 6;</code>
   * @param value The bytes for url to set.
   */
  private void setUrlBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    
    url_ = value.toStringUtf8();
  }

  public static final int USERDATA_FIELD_NUMBER = 7;
  private ProtoUserData userData_;
  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
   */
  @Override
  public boolean hasUserData() {
    return userData_ != null;
  }
  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
   * @return The userData.
   */
  @Override
  public ProtoUserData getUserData() {
    // This never returns null. Use hasUserData to tell whether the field was actually set.
    return userData_ == null ? ProtoUserData.getDefaultInstance() : userData_;
  }
  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
   */
  private void setUserData(ProtoUserData value) {
    if (value == null) {
      throw new NullPointerException();
    }
    userData_ = value;
    
    }
  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
   */
  private void setUserData(
      ProtoUserData.Builder builderForValue) {
    // The builder is built at this point, so later changes to that builder do not reach this
    // message.
    userData_ = builderForValue.build();
    
  }
  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
   */
  private void mergeUserData(ProtoUserData value) {
    // Only a set, non-default userData is merged into. If it is null or the default instance, the
    // new value simply replaces it.
    if (userData_ != null &&
        userData_ != ProtoUserData.getDefaultInstance()) {
      userData_ =
        ProtoUserData.newBuilder(userData_).mergeFrom(value).buildPartial();
    } else {
      userData_ = value;
    }
    
  }
  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
   */
  private void clearUserData() {  userData_ = null;

    
  }

  public static final int SERVER_TIME_FIELD_NUMBER = 8;
  private int serverTime_;
  /**
   * <pre>
   *服务器时间
   * </pre>
   *
   * <code>optional int32 server_time = 8;</code>
   * @return The serverTime.
   */
  @Override
  public int getServerTime() {
    return serverTime_;
  }
  /**
   * <pre>
   *服务器时间
   * </pre>
   *
   * <code>optional int32 server_time = 8;</code>
   * @param value The serverTime to set.
   */
  private void setServerTime(int value) {
    
    serverTime_ = value;
  }
  /**
   * <pre>
   *服务器时间
   * </pre>
   *
   * <code>optional int32 server_time = 8;</code>
   */
  private void clearServerTime() {
    
    // Zero is the unset value and is not written by writeTo.
    serverTime_ = 0;
  }

  public static final int EXTJSSTR_FIELD_NUMBER = 9;
  private String extjsstr_;
  /**
   * <code>optional string extjsstr = 9;</code>
   * @return The extjsstr.
   */
  @Override
  public String getExtjsstr() {
    return extjsstr_;
  }
  /**
   * <code>optional string extjsstr = 9;</code>
   * @return The bytes for extjsstr.
   */
  @Override
  public ByteString
      getExtjsstrBytes() {
    return ByteString.copyFromUtf8(extjsstr_);
  }
  /**
   * <code>optional string extjsstr = 9;</code>
   * @param value The extjsstr to set.
   */
  private void setExtjsstr(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    extjsstr_ = value;
  }
  /**
   * <code>optional string extjsstr = 9;</code>
   */
  private void clearExtjsstr() {
    
    extjsstr_ = getDefaultInstance().getExtjsstr();
  }
  /**
   * <code>optional string extjsstr = 9;</code>
   * @param value The bytes for extjsstr to set.
   */
  private void setExtjsstrBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    
    extjsstr_ = value.toStringUtf8();
  }

  public static final int EXTMAP_FIELD_NUMBER = 10;
  /**
   * Entry type for the map field: both keys and values are strings and default to the empty
   * string. The holder class delays creating the entry until the map is first serialized or
   * parsed.
   */
  private static final class ExtmapDefaultEntryHolder {
    static final MapEntryLite<
        String, String> defaultEntry =
            MapEntryLite
            .newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Every new message starts with the shared empty map field. Nothing may write to it until
   * internalGetMutableExtmap has copied it.
   */
  private MapFieldLite<
      String, String> extmap_ =
          MapFieldLite.emptyMapField();
  private MapFieldLite<String, String>
  internalGetExtmap() {
    return extmap_;
  }
  private MapFieldLite<String, String>
  internalGetMutableExtmap() {
    // Copy-on-write for the map: the current instance may be shared or frozen, so a private
    // mutable copy replaces it before any change.
    if (!extmap_.isMutable()) {
      extmap_ = extmap_.mutableCopy();
    }
    return extmap_;
  }
  /**
   * <pre>
   * 额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 10;</code>
   */
  @Override

  public int getExtmapCount() {
    return internalGetExtmap().size();
  }
  /**
   * <pre>
   * 额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 10;</code>
   */
  @Override

  public boolean containsExtmap(
      String key) {
    // Null keys are refused up front rather than passed to the map.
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
   * <pre>
   * 额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 10;</code>
   */
  @Override

  public Map<String, String> getExtmapMap() {
    // The returned view is read-only. Changes go through the Builder's put and remove methods.
    return Collections.unmodifiableMap(
        internalGetExtmap());
  }
  /**
   * <pre>
   * 额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 10;</code>
   */
  @Override

  public String getExtmapOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetExtmap();
    // containsKey is checked first so that a missing key yields defaultValue, which may be null.
    // putExtmap refuses null values, so a present key does not map to null through that path.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * 额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extmap = 10;</code>
   */
  @Override

  public String getExtmapOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetExtmap();
    if (!map.containsKey(key)) {
      // A missing key raises IllegalArgumentException, while a null key raises
      // NullPointerException.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }
  private Map<String, String>
  getMutableExtmapMap() {
    return internalGetMutableExtmap();
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Empty strings are left off the wire, so after a round trip an empty value and an absent one
    // cannot be told apart. The same holds for each string field below.
    if (!context_.isEmpty()) {
      output.writeString(1, getContext());
    }
    // An errcode equal to CSUCCESS's number is not written, so a reader gets that value back only
    // as the default.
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
    if (!url_.isEmpty()) {
      output.writeString(6, getUrl());
    }
    // userData is written whenever it is non-null, even if every field inside it is empty. This
    // keeps hasUserData true after a round trip.
    if (userData_ != null) {
      output.writeMessage(7, getUserData());
    }
    // A server time of zero is not written, so zero and "not sent" look the same to a reader.
    if (serverTime_ != 0) {
      output.writeInt32(8, serverTime_);
    }
    if (!extjsstr_.isEmpty()) {
      output.writeString(9, getExtjsstr());
    }
    // Each map entry is written as its own field-10 record, in the map's iteration order.
    // Duplicate keys cannot occur here because the map holds one value per key.
    for (Map.Entry<String, String> entry
         : internalGetExtmap().entrySet()) {
      ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
          output, 10, entry.getKey(), entry.getValue());
    }
  }

  @Override
  public int getSerializedSize() {
    // Minus one means the size has not been computed yet. The cached value stays valid because the
    // field setters are private and, in this class, are reached only through Builder methods that
    // call copyOnWrite first.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Every condition here must match the one in writeTo, or the declared size will not match the
    // bytes written. A new field has to be added to both methods.
    size = 0;
    if (!context_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getContext());
    }
    if (errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
      size += CodedOutputStream.computeEnumSize(2, errcode_);
    }
    if (!description_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, getDescription());
    }
    if (!dynVer_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(4, getDynVer());
    }
    if (!sessiondata_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(5, getSessiondata());
    }
    if (!url_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, getUrl());
    }
    if (userData_ != null) {
      size += CodedOutputStream.computeMessageSize(7, getUserData());
    }
    if (serverTime_ != 0) {
      size += CodedOutputStream.computeInt32Size(8, serverTime_);
    }
    if (!extjsstr_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(9, getExtjsstr());
    }
    for (Map.Entry<String, String> entry
         : internalGetExtmap().entrySet()) {
      size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
          10, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static RegisterByCodeRsp parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // The default instance serves as the prototype for the new message, and every parseFrom
    // overload works this way.
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RegisterByCodeRsp parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RegisterByCodeRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RegisterByCodeRsp parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RegisterByCodeRsp parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RegisterByCodeRsp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Delimited parsing first reads a varint length prefix, then reads exactly that many bytes as
   * the message.
   */
  public static RegisterByCodeRsp parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RegisterByCodeRsp parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RegisterByCodeRsp parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RegisterByCodeRsp parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // A new builder holds the default instance until its first write.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RegisterByCodeRsp prototype) {
    // The prototype's fields are merged into a fresh builder; the prototype itself is not changed.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code com.yy.platform.loginlite.proto.RegisterByCodeRsp}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        RegisterByCodeRsp, Builder> implements
      RegisterByCodeRspOrBuilder {
    // Construct using com.yy.platform.loginlite.proto.RegisterByCodeRsp.newBuilder()
    private Builder() {
      // The builder starts on the frozen default instance. copyOnWrite makes a private copy before
      // the first change, so the shared default is never modified.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string context = 1;</code>
     * @return The context.
     */
    @Override
    public String getContext() {
      return instance.getContext();
    }
    /**
     * <code>optional string context = 1;</code>
     * @return The bytes for context.
     */
    @Override
    public ByteString
        getContextBytes() {
      return instance.getContextBytes();
    }
    /**
     * <code>optional string context = 1;</code>
     * @param value The context to set.
     */
    public Builder setContext(
        String value) {
      // copyOnWrite must come before the instance setter. Otherwise a message already handed out
      // by build() would change under its holder.
      copyOnWrite();
      instance.setContext(value);
      return this;
    }
    /**
     * <code>optional string context = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearContext() {
      copyOnWrite();
      instance.clearContext();
      return this;
    }
    /**
     * <code>optional string context = 1;</code>
     * @param value The bytes for context to set.
     */
    public Builder setContextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setContextBytes(value);
      return this;
    }

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
     * @return The enum numeric value on the wire for errcode.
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
     * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
     * @param value The enum numeric value on the wire for errcode to set.
     */
    public Builder setErrcodeValue(int value) {
      copyOnWrite();
      instance.setErrcodeValue(value);
      return this;
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
     * @return The errcode.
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
     * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
     * @param value The errcode to set.
     * @return This builder for chaining.
     */
    public Builder setErrcode(ClientRegisterErr value) {
      copyOnWrite();
      instance.setErrcode(value);
      return this;
    }
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ClientRegisterErr errcode = 2;</code>
     * @return This builder for chaining.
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
     * <code>optional string description = 3;</code>
     * @return The description.
     */
    @Override
    public String getDescription() {
      return instance.getDescription();
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>optional string description = 3;</code>
     * @return The bytes for description.
     */
    @Override
    public ByteString
        getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>optional string description = 3;</code>
     * @param value The description to set.
     */
    public Builder setDescription(
        String value) {
      copyOnWrite();
      instance.setDescription(value);
      return this;
    }
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>optional string description = 3;</code>
     * @return This builder for chaining.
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
     * <code>optional string description = 3;</code>
     * @param value The bytes for description to set.
     */
    public Builder setDescriptionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDescriptionBytes(value);
      return this;
    }

    /**
     * <code>optional string dyn_ver = 4;</code>
     * @return The dynVer.
     */
    @Override
    public String getDynVer() {
      return instance.getDynVer();
    }
    /**
     * <code>optional string dyn_ver = 4;</code>
     * @return The bytes for dynVer.
     */
    @Override
    public ByteString
        getDynVerBytes() {
      return instance.getDynVerBytes();
    }
    /**
     * <code>optional string dyn_ver = 4;</code>
     * @param value The dynVer to set.
     */
    public Builder setDynVer(
        String value) {
      copyOnWrite();
      instance.setDynVer(value);
      return this;
    }
    /**
     * <code>optional string dyn_ver = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDynVer() {
      copyOnWrite();
      instance.clearDynVer();
      return this;
    }
    /**
     * <code>optional string dyn_ver = 4;</code>
     * @param value The bytes for dynVer to set.
     */
    public Builder setDynVerBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDynVerBytes(value);
      return this;
    }

    /**
     * <pre>
     * sessiondata字段
     * </pre>
     *
     * <code>optional string sessiondata = 5;</code>
     * @return The sessiondata.
     */
    @Override
    public String getSessiondata() {
      return instance.getSessiondata();
    }
    /**
     * <pre>
     * sessiondata字段
     * </pre>
     *
     * <code>optional string sessiondata = 5;</code>
     * @return The bytes for sessiondata.
     */
    @Override
    public ByteString
        getSessiondataBytes() {
      return instance.getSessiondataBytes();
    }
    /**
     * <pre>
     * sessiondata字段
     * </pre>
     *
     * <code>optional string sessiondata = 5;</code>
     * @param value The sessiondata to set.
     */
    public Builder setSessiondata(
        String value) {
      copyOnWrite();
      instance.setSessiondata(value);
      return this;
    }
    /**
     * <pre>
     * sessiondata字段
     * </pre>
     *
     * <code>optional string sessiondata = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearSessiondata() {
      copyOnWrite();
      instance.clearSessiondata();
      return this;
    }
    /**
     * <pre>
     * sessiondata字段
     * </pre>
     *
     * <code>optional string sessiondata = 5;</code>
     * @param value The bytes for sessiondata to set.
     */
    public Builder setSessiondataBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSessiondataBytes(value);
      return this;
    }

    /**
     * <pre>
     * url地址
     * </pre>
     *
     * <code>optional string url = 6;</code>
     * @return The url.
     */
    @Override
    public String getUrl() {
      return instance.getUrl();
    }
    /**
     * <pre>
     * url地址
     * </pre>
     *
     * <code>optional string url = 6;</code>
     * @return The bytes for url.
     */
    @Override
    public ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * <pre>
     * url地址
     * </pre>
     *
     * <code>optional string url = 6;</code>
     * @param value The url to set.
     */
    public Builder setUrl(
        String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * <pre>
     * url地址
     * </pre>
     *
     * <code>optional string url = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <pre>
     * url地址
     * </pre>
     *
     * <code>optional string url = 6;</code>
     * @param value The bytes for url to set.
     */
    public Builder setUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     * 用户信息
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
     */
    @Override
    public boolean hasUserData() {
      return instance.hasUserData();
    }
    /**
     * <pre>
     * 用户信息
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
     * @return The userData.
     */
    @Override
    public ProtoUserData getUserData() {
      return instance.getUserData();
    }
    /**
     * <pre>
     * 用户信息
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
     */
    public Builder setUserData(ProtoUserData value) {
      copyOnWrite();
      instance.setUserData(value);
      return this;
      }
    /**
     * <pre>
     * 用户信息
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
     */
    public Builder setUserData(
        ProtoUserData.Builder builderForValue) {
      copyOnWrite();
      instance.setUserData(builderForValue);
      return this;
    }
    /**
     * <pre>
     * 用户信息
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
     */
    public Builder mergeUserData(ProtoUserData value) {
      copyOnWrite();
      instance.mergeUserData(value);
      return this;
    }
    /**
     * <pre>
     * 用户信息
     * </pre>
     *
     * <code>optional .com.yy.platform.loginlite.proto.ProtoUserData userData = 7;</code>
     */
    public Builder clearUserData() {  copyOnWrite();
      instance.clearUserData();
      return this;
    }

    /**
     * <pre>
     *服务器时间
     * </pre>
     *
     * <code>optional int32 server_time = 8;</code>
     * @return The serverTime.
     */
    @Override
    public int getServerTime() {
      return instance.getServerTime();
    }
    /**
     * <pre>
     *服务器时间
     * </pre>
     *
     * <code>optional int32 server_time = 8;</code>
     * @param value The serverTime to set.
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
     *
     * <code>optional int32 server_time = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearServerTime() {
      copyOnWrite();
      instance.clearServerTime();
      return this;
    }

    /**
     * <code>optional string extjsstr = 9;</code>
     * @return The extjsstr.
     */
    @Override
    public String getExtjsstr() {
      return instance.getExtjsstr();
    }
    /**
     * <code>optional string extjsstr = 9;</code>
     * @return The bytes for extjsstr.
     */
    @Override
    public ByteString
        getExtjsstrBytes() {
      return instance.getExtjsstrBytes();
    }
    /**
     * <code>optional string extjsstr = 9;</code>
     * @param value The extjsstr to set.
     */
    public Builder setExtjsstr(
        String value) {
      copyOnWrite();
      instance.setExtjsstr(value);
      return this;
    }
    /**
     * <code>optional string extjsstr = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearExtjsstr() {
      copyOnWrite();
      instance.clearExtjsstr();
      return this;
    }
    /**
     * <code>optional string extjsstr = 9;</code>
     * @param value The bytes for extjsstr to set.
     */
    public Builder setExtjsstrBytes(
        ByteString value) {
      copyOnWrite();
      instance.setExtjsstrBytes(value);
      return this;
    }


    /**
     * <pre>
     * 额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 10;</code>
     */
    @Override
    public int getExtmapCount() {
      // Builder reads go to the current instance and need no copy, since they change nothing.
      return instance.getExtmapMap().size();
    }
    /**
     * <pre>
     * 额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 10;</code>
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
     * <pre>
     * 额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 10;</code>
     */
    @Override
    public Map<String, String> getExtmapMap() {
      return Collections.unmodifiableMap(
          instance.getExtmapMap());
    }
    /**
     * <pre>
     * 额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 10;</code>
     */
    @Override

    public String getExtmapOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          instance.getExtmapMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * 额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 10;</code>
     */
    @Override

    public String getExtmapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          instance.getExtmapMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearExtmap() {
      copyOnWrite();
      // Clearing empties the copied instance's own map and leaves messages built earlier
      // untouched.
      instance.getMutableExtmapMap().clear();
      return this;
    }
    /**
     * <pre>
     * 额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 10;</code>
     */

    public Builder removeExtmap(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      // The null check comes before copyOnWrite, so a rejected key leaves the builder unchanged.
      copyOnWrite();
      instance.getMutableExtmapMap().remove(key);
      return this;
    }
    /**
     * <pre>
     * 额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 10;</code>
     */
    public Builder putExtmap(
        String key,
        String value) {
      // Both key and value are checked before copying. A null in either throws and changes
      // nothing.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableExtmapMap().put(key, value);
      return this;
    }
    /**
     * <pre>
     * 额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extmap = 10;</code>
     */
    public Builder putAllExtmap(
        Map<String, String> values) {
      copyOnWrite();
      instance.getMutableExtmapMap().putAll(values);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh instance starts with empty strings, zero numbers, null userData and the shared
        // empty map.
        return new RegisterByCodeRsp();
      }
      case IS_INITIALIZED: {
        // IS_INITIALIZED answers with the default instance instead of a Boolean.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the map needs freezing; the other fields are strings, ints or an already built
        // message.
        extmap_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        RegisterByCodeRsp other = (RegisterByCodeRsp) arg1;
        // Each field's "has" flag is derived from its value: an empty string or zero counts as
        // unset. A merge therefore cannot overwrite a set value with an empty string or zero.
        context_ = visitor.visitString(!context_.isEmpty(), context_,
            !other.context_.isEmpty(), other.context_);
        // errcode counts as set only when it is non-zero. This test is separate from the CSUCCESS
        // check used in writeTo.
        errcode_ = visitor.visitInt(errcode_ != 0, errcode_,
            other.errcode_ != 0, other.errcode_);
        description_ = visitor.visitString(!description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);
        dynVer_ = visitor.visitString(!dynVer_.isEmpty(), dynVer_,
            !other.dynVer_.isEmpty(), other.dynVer_);
        sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
            !other.sessiondata_.isEmpty(), other.sessiondata_);
        url_ = visitor.visitString(!url_.isEmpty(), url_,
            !other.url_.isEmpty(), other.url_);
        // Message fields use null rather than an emptiness test for "unset", so an empty but
        // present userData still takes part.
        userData_ = visitor.visitMessage(userData_, other.userData_);
        serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_,
            other.serverTime_ != 0, other.serverTime_);
        extjsstr_ = visitor.visitString(!extjsstr_.isEmpty(), extjsstr_,
            !other.extjsstr_.isEmpty(), other.extjsstr_);
        extmap_ = visitor.visitMap(
            extmap_, other.internalGetExtmap());
        // Bits are combined only during a merge. Other visitors leave this object's bitField0_ as
        // it was.
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // The case labels are wire tags, field number times eight plus wire type. For example,
            // 10 is field 1 with type 2 (length-delimited), 16 is field 2 with type 0 (varint), 58
            // is field 7 with type 2, 64 is field 8 with type 0, and 82 is field 10 with type 2. A
            // new field needs its own label worked out the same way.
            switch (tag) {
              // No field has number zero, so a zero tag marks the end of the input and ends the
              // loop.
              case 0:
                done = true;
                break;
              case 10: {
                // A later occurrence of a string field replaces the earlier value.
                context_ = input.readStringRequireUtf8();
                break;
              }
              case 16: {
                errcode_ = input.readEnum();
                break;
              }
              case 26: {
                description_ = input.readStringRequireUtf8();
                break;
              }
              case 34: {
                dynVer_ = input.readStringRequireUtf8();
                break;
              }
              case 42: {
                sessiondata_ = input.readStringRequireUtf8();
                break;
              }
              case 50: {
                url_ = input.readStringRequireUtf8();
                break;
              }
              case 58: {
                // When field 7 occurs more than once, the occurrences are merged rather than
                // replaced. The earlier value is kept as a builder, the newly read message is
                // merged on top, and fields set in the later occurrence win.
                ProtoUserData.Builder subBuilder = null;
                if (userData_ != null) {
                  subBuilder = userData_.toBuilder();
                }
                userData_ = input.readMessage(ProtoUserData.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(userData_);
                  userData_ = subBuilder.buildPartial();
                }
                break;
              }
              case 64: {
                // The server time is read as a signed 32-bit value.
                serverTime_ = input.readInt32();
                break;
              }
              case 74: {
                extjsstr_ = input.readStringRequireUtf8();
                break;
              }
              case 82: {
                // The map may still be the shared empty instance or a frozen one, so it is copied
                // before the first entry is added. Each field-10 record adds or overwrites a
                // single key.
                if (!extmap_.isMutable()) {
                  extmap_ = extmap_.mutableCopy();
                }
                ExtmapDefaultEntryHolder.defaultEntry.parseInto(extmap_, input, extensionRegistry);
                break;
              }
              default: {
                // unknown field that cannot be skipped ends the message
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // This method declares no checked exceptions, so parse errors leave wrapped in a
            // RuntimeException. The partly filled message is attached so whatever was read before
            // the error stays reachable.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are turned into the same protobuf exception type. Callers then
            // see one kind of error whichever way the read failed.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // Stream merging ends here through the fall-through and returns the shared default
        // instance. The parsed values live in this object, not in the returned one.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The parser is created lazily with double-checked locking. PARSER is volatile so that a
        // thread which skips the lock still sees a fully built parser.
        Parser<RegisterByCodeRsp> parser = PARSER;
        if (parser == null) {
          synchronized (RegisterByCodeRsp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RegisterByCodeRsp>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final RegisterByCodeRsp DEFAULT_INSTANCE;
  static {
    // The default instance is created once when the class loads and frozen at once. Every caller
    // of getDefaultInstance shares it.
    DEFAULT_INSTANCE = new RegisterByCodeRsp();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static RegisterByCodeRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<RegisterByCodeRsp> PARSER;

  public static Parser<RegisterByCodeRsp> parser() {
    // This returns the same lazily created parser that GET_PARSER hands out.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
