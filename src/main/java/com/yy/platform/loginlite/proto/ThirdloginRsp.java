/*
 * Defines an immutable lite protobuf message with one int32 field, version, and five string
 * fields: context, rescode, message, data and stoken. Callers change it only through the nested
 * Builder, whose setters copy the wrapped instance before each change and then call the private
 * setters here. writeTo and getSerializedSize emit only non-default fields, in field-number order,
 * and the size is cached after its first computation. The lite runtime reaches parsing, merging,
 * builder creation and parser creation through dynamicMethod, passing it an operation code. One
 * shared immutable DEFAULT_INSTANCE serves as the prototype for parsing and for new builders.
 */
package com.yy.platform.loginlite.proto;

public final class ThirdloginRsp extends
    com.google.protobuf.GeneratedMessageLite<
        ThirdloginRsp, ThirdloginRsp.Builder> implements
    ThirdloginRspOrBuilder {
  /**
   * Starting every string as the empty string keeps the isEmpty checks in writeTo,
   * getSerializedSize and the visitor from ever meeting null.
   */
  private ThirdloginRsp() {
    context_ = "";
    rescode_ = "";
    message_ = "";
    data_ = "";
    stoken_ = "";
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  /**
   * Zero is the default and is never written, so a version sent as 0 and an absent version read
   * back the same.
   */
  private int version_;
  /**
   * <code>int32 version = 1;</code>
   */
  public int getVersion() {
    return version_;
  }
  /**
   * <code>int32 version = 1;</code>
   */
  private void setVersion(int value) {
    
    // Private like every setter here; only the Builder reaches it, and only after copying its
    // instance.
    version_ = value;
  }
  /**
   * <code>int32 version = 1;</code>
   */
  private void clearVersion() {
    
    // Resetting to 0 drops the field from the encoded form.
    version_ = 0;
  }

  public static final int CONTEXT_FIELD_NUMBER = 2;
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
  public com.google.protobuf.ByteString
      getContextBytes() {
    // Encodes a new ByteString from the String on every call; nothing is cached, so each call
    // repeats the UTF-8 encoding.
    return com.google.protobuf.ByteString.copyFromUtf8(context_);
  }
  /**
   * <code>string context = 2;</code>
   */
  private void setContext(
      String value) {
    // Null is refused because a null field would break the isEmpty checks used when writing and
    // sizing.
    if (value == null) {
    throw new NullPointerException();
  }
  
    context_ = value;
  }
  /**
   * <code>string context = 2;</code>
   */
  private void clearContext() {
    
    // The default instance holds the empty string set by the constructor, so clearing drops the
    // field from output.
    context_ = getDefaultInstance().getContext();
  }
  /**
   * <code>string context = 2;</code>
   */
  private void setContextBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws here, before the assignment, so the field keeps its old value on bad
  // input.
  checkByteStringIsUtf8(value);
    context_ = value.toStringUtf8();
  }

  public static final int RESCODE_FIELD_NUMBER = 3;
  private String rescode_;
  /**
   * <pre>
   *返回码
   * </pre>
   *
   * <code>string rescode = 3;</code>
   */
  public String getRescode() {
    return rescode_;
  }
  /**
   * <pre>
   *返回码
   * </pre>
   *
   * <code>string rescode = 3;</code>
   */
  public com.google.protobuf.ByteString
      getRescodeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(rescode_);
  }
  /**
   * <pre>
   *返回码
   * </pre>
   *
   * <code>string rescode = 3;</code>
   */
  private void setRescode(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    // Same rules as context: non-null, and the empty string counts as absent.
    rescode_ = value;
  }
  /**
   * <pre>
   *返回码
   * </pre>
   *
   * <code>string rescode = 3;</code>
   */
  private void clearRescode() {
    
    rescode_ = getDefaultInstance().getRescode();
  }
  /**
   * <pre>
   *返回码
   * </pre>
   *
   * <code>string rescode = 3;</code>
   */
  private void setRescodeBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    rescode_ = value.toStringUtf8();
  }

  public static final int MESSAGE_FIELD_NUMBER = 4;
  private String message_;
  /**
   * <pre>
   *错误码提示信息
   * </pre>
   *
   * <code>string message = 4;</code>
   */
  public String getMessage() {
    return message_;
  }
  /**
   * <pre>
   *错误码提示信息
   * </pre>
   *
   * <code>string message = 4;</code>
   */
  public com.google.protobuf.ByteString
      getMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(message_);
  }
  /**
   * <pre>
   *错误码提示信息
   * </pre>
   *
   * <code>string message = 4;</code>
   */
  private void setMessage(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    message_ = value;
  }
  /**
   * <pre>
   *错误码提示信息
   * </pre>
   *
   * <code>string message = 4;</code>
   */
  private void clearMessage() {
    
    message_ = getDefaultInstance().getMessage();
  }
  /**
   * <pre>
   *错误码提示信息
   * </pre>
   *
   * <code>string message = 4;</code>
   */
  private void setMessageBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    // Decoding happens only after the UTF-8 check has passed.
    message_ = value.toStringUtf8();
  }

  public static final int DATA_FIELD_NUMBER = 5;
  private String data_;
  /**
   * <pre>
   *数据
   * </pre>
   *
   * <code>string data = 5;</code>
   */
  public String getData() {
    return data_;
  }
  /**
   * <pre>
   *数据
   * </pre>
   *
   * <code>string data = 5;</code>
   */
  public com.google.protobuf.ByteString
      getDataBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(data_);
  }
  /**
   * <pre>
   *数据
   * </pre>
   *
   * <code>string data = 5;</code>
   */
  private void setData(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    data_ = value;
  }
  /**
   * <pre>
   *数据
   * </pre>
   *
   * <code>string data = 5;</code>
   */
  private void clearData() {
    
    // The empty string from the default instance again means not set.
    data_ = getDefaultInstance().getData();
  }
  /**
   * <pre>
   *数据
   * </pre>
   *
   * <code>string data = 5;</code>
   */
  private void setDataBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    data_ = value.toStringUtf8();
  }

  public static final int STOKEN_FIELD_NUMBER = 6;
  private String stoken_;
  /**
   * <code>string stoken = 6;</code>
   */
  public String getStoken() {
    return stoken_;
  }
  /**
   * <code>string stoken = 6;</code>
   */
  public com.google.protobuf.ByteString
      getStokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(stoken_);
  }
  /**
   * <code>string stoken = 6;</code>
   */
  private void setStoken(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    // Same rules as the other string fields: non-null, and the empty string counts as absent.
    stoken_ = value;
  }
  /**
   * <code>string stoken = 6;</code>
   */
  private void clearStoken() {
    
    stoken_ = getDefaultInstance().getStoken();
  }
  /**
   * <code>string stoken = 6;</code>
   */
  private void setStokenBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
    stoken_ = value.toStringUtf8();
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields go out in ascending number order, and each is skipped while it holds its default, so
    // a message with all defaults writes no bytes.
    if (version_ != 0) {
      // Field 1 with the varint wire type; a negative version costs ten bytes because int32 values
      // are sign-extended to 64 bits.
      output.writeInt32(1, version_);
    }
    if (!context_.isEmpty()) {
      output.writeString(2, getContext());
    }
    if (!rescode_.isEmpty()) {
      output.writeString(3, getRescode());
    }
    if (!message_.isEmpty()) {
      output.writeString(4, getMessage());
    }
    if (!data_.isEmpty()) {
      output.writeString(5, getData());
    }
    if (!stoken_.isEmpty()) {
      output.writeString(6, getStoken());
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks a size not yet computed; a built message does not change, so the cached value stays
    // valid.
    if (size != -1) return size;

    size = 0;
    if (version_ != 0) {
      // Example: version 150 needs one tag byte plus two varint bytes, so 3 is added.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, version_);
    }
    if (!context_.isEmpty()) {
      // A string costs a tag, a length prefix and its UTF-8 bytes; a context of "abc" adds 1 + 1 +
      // 3 = 5.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getContext());
    }
    if (!rescode_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getRescode());
    }
    if (!message_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(4, getMessage());
    }
    if (!data_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(5, getData());
    }
    if (!stoken_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(6, getStoken());
    }
    // Stored so later calls, including those made during writing, skip the recount.
    memoizedSerializedSize = size;
    return size;
  }

  public static ThirdloginRsp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parse overload hands DEFAULT_INSTANCE to the lite base class as the prototype, which
    // creates a new mutable instance and fills it through the MERGE_FROM_STREAM case of
    // dynamicMethod.
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ThirdloginRsp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The registry is passed on, but the MERGE_FROM_STREAM case casts it and never uses it, so it
    // does not change what is read.
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ThirdloginRsp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ThirdloginRsp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ThirdloginRsp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ThirdloginRsp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ThirdloginRsp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads a varint length prefix first and parses only that many bytes, so several messages can
    // follow one another in one stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ThirdloginRsp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ThirdloginRsp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ThirdloginRsp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // toBuilder goes through the NEW_BUILDER case, so every field of the new builder starts at its
    // default.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ThirdloginRsp prototype) {
    // Merging copies only the prototype's non-default fields; onto an all-default builder that
    // reproduces the prototype.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * <pre>
   * 第三方登录基本协议的返回结果
   * </pre>
   *
   * Protobuf type {@code ThirdloginRsp}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ThirdloginRsp, Builder> implements
      ThirdloginRspOrBuilder {
    // Construct using ThirdloginRsp.newBuilder()
    private Builder() {
      // The base class keeps DEFAULT_INSTANCE to create the mutable instance that the setters
      // below edit.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 version = 1;</code>
     */
    public int getVersion() {
      // Reads go straight to the wrapped instance and need no copy.
      return instance.getVersion();
    }
    /**
     * <code>int32 version = 1;</code>
     */
    public Builder setVersion(int value) {
      // copyOnWrite runs before each change, so a message already returned by build keeps its
      // values.
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * <code>int32 version = 1;</code>
     */
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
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
    public com.google.protobuf.ByteString
        getContextBytes() {
      return instance.getContextBytes();
    }
    /**
     * <code>string context = 2;</code>
     */
    public Builder setContext(
        String value) {
      copyOnWrite();
      // A null value throws from the instance's setter after the copy, so the field keeps its
      // previous value.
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
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      // Bytes that are not valid UTF-8 throw from the instance's check and leave the field
      // unchanged.
      instance.setContextBytes(value);
      return this;
    }

    /**
     * <pre>
     *返回码
     * </pre>
     *
     * <code>string rescode = 3;</code>
     */
    public String getRescode() {
      return instance.getRescode();
    }
    /**
     * <pre>
     *返回码
     * </pre>
     *
     * <code>string rescode = 3;</code>
     */
    public com.google.protobuf.ByteString
        getRescodeBytes() {
      return instance.getRescodeBytes();
    }
    /**
     * <pre>
     *返回码
     * </pre>
     *
     * <code>string rescode = 3;</code>
     */
    public Builder setRescode(
        String value) {
      copyOnWrite();
      // Same copy-then-set order as every other Builder setter.
      instance.setRescode(value);
      return this;
    }
    /**
     * <pre>
     *返回码
     * </pre>
     *
     * <code>string rescode = 3;</code>
     */
    public Builder clearRescode() {
      copyOnWrite();
      instance.clearRescode();
      return this;
    }
    /**
     * <pre>
     *返回码
     * </pre>
     *
     * <code>string rescode = 3;</code>
     */
    public Builder setRescodeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRescodeBytes(value);
      return this;
    }

    /**
     * <pre>
     *错误码提示信息
     * </pre>
     *
     * <code>string message = 4;</code>
     */
    public String getMessage() {
      return instance.getMessage();
    }
    /**
     * <pre>
     *错误码提示信息
     * </pre>
     *
     * <code>string message = 4;</code>
     */
    public com.google.protobuf.ByteString
        getMessageBytes() {
      return instance.getMessageBytes();
    }
    /**
     * <pre>
     *错误码提示信息
     * </pre>
     *
     * <code>string message = 4;</code>
     */
    public Builder setMessage(
        String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }
    /**
     * <pre>
     *错误码提示信息
     * </pre>
     *
     * <code>string message = 4;</code>
     */
    public Builder clearMessage() {
      copyOnWrite();
      instance.clearMessage();
      return this;
    }
    /**
     * <pre>
     *错误码提示信息
     * </pre>
     *
     * <code>string message = 4;</code>
     */
    public Builder setMessageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMessageBytes(value);
      return this;
    }

    /**
     * <pre>
     *数据
     * </pre>
     *
     * <code>string data = 5;</code>
     */
    public String getData() {
      return instance.getData();
    }
    /**
     * <pre>
     *数据
     * </pre>
     *
     * <code>string data = 5;</code>
     */
    public com.google.protobuf.ByteString
        getDataBytes() {
      return instance.getDataBytes();
    }
    /**
     * <pre>
     *数据
     * </pre>
     *
     * <code>string data = 5;</code>
     */
    public Builder setData(
        String value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    /**
     * <pre>
     *数据
     * </pre>
     *
     * <code>string data = 5;</code>
     */
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    /**
     * <pre>
     *数据
     * </pre>
     *
     * <code>string data = 5;</code>
     */
    public Builder setDataBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDataBytes(value);
      return this;
    }

    /**
     * <code>string stoken = 6;</code>
     */
    public String getStoken() {
      return instance.getStoken();
    }
    /**
     * <code>string stoken = 6;</code>
     */
    public com.google.protobuf.ByteString
        getStokenBytes() {
      return instance.getStokenBytes();
    }
    /**
     * <code>string stoken = 6;</code>
     */
    public Builder setStoken(
        String value) {
      copyOnWrite();
      // As with the other string setters, a null throws before the field changes.
      instance.setStoken(value);
      return this;
    }
    /**
     * <code>string stoken = 6;</code>
     */
    public Builder clearStoken() {
      copyOnWrite();
      instance.clearStoken();
      return this;
    }
    /**
     * <code>string stoken = 6;</code>
     */
    public Builder setStokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setStokenBytes(value);
      return this;
    }
  }
  /**
   * Each case answers one operation code from the lite runtime; any code without a case throws
   * UnsupportedOperationException.
   */
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh instance with version 0 and empty strings, which parsing and builders then fill.
        return new ThirdloginRsp();
      }
      case IS_INITIALIZED: {
        // With no required fields, a non-null result tells the runtime that any instance counts as
        // initialized.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There are no repeated, map or sub-message fields to freeze, so nothing more is needed.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // arg0 is the visitor and arg1 the other message. Each call passes whether each side holds
        // a non-default value, and in a merge the other side's value wins only when it is
        // non-default; for example, a rescode of "1" merged with an empty rescode stays "1".
        Visitor visitor = (Visitor) arg0;
        ThirdloginRsp other = (ThirdloginRsp) arg1;
        version_ = visitor.visitInt(version_ != 0, version_,
            other.version_ != 0, other.version_);
        context_ = visitor.visitString(!context_.isEmpty(), context_,
            !other.context_.isEmpty(), other.context_);
        rescode_ = visitor.visitString(!rescode_.isEmpty(), rescode_,
            !other.rescode_.isEmpty(), other.rescode_);
        message_ = visitor.visitString(!message_.isEmpty(), message_,
            !other.message_.isEmpty(), other.message_);
        data_ = visitor.visitString(!data_.isEmpty(), data_,
            !other.data_.isEmpty(), other.data_);
        stoken_ = visitor.visitString(!stoken_.isEmpty(), stoken_,
            !other.stoken_.isEmpty(), other.stoken_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        // Returning this lets the caller keep the visited instance.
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
            // readTag returns 0 at the end of input; any other tag is the field number shifted
            // left three bits, plus the wire type.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags, and known fields sent with an unexpected wire type, are skipped
                // without being kept; skipField returns false on an end-group tag, which also ends
                // the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 8 is field 1 with wire type 0 (1 << 3 | 0); a version sent with any other wire
              // type falls to the default case and is skipped.
              case 8: {

                version_ = input.readInt32();
                break;
              }
              // 18 is field 2 with wire type 2 (2 << 3 | 2); the cases 26, 34, 42 and 50 follow
              // the same pattern for fields 3 to 6.
              case 18: {
                String s = input.readString();

                // If a field number appears twice, the later value overwrites the earlier one, so
                // the last occurrence wins.
                context_ = s;
                break;
              }
              case 26: {
                String s = input.readString();

                rescode_ = s;
                break;
              }
              case 34: {
                String s = input.readString();

                message_ = s;
                break;
              }
              case 42: {
                String s = input.readString();

                data_ = s;
                break;
              }
              case 50: {
                String s = input.readString();

                stoken_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly filled message is attached before wrapping, because dynamicMethod cannot
          // declare a checked exception.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O failures are first turned into the protocol exception type, so the wrapper
          // always carries that one kind.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // MERGE_FROM_STREAM falls through to this case when its loop ends, so a stream merge returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: PARSER is volatile, so the unlocked first read sees only a fully
        // built parser, and the lock is taken only while PARSER is still null.
        if (PARSER == null) {     synchronized (ThirdloginRsp.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<ThirdloginRsp>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  private static final ThirdloginRsp DEFAULT_INSTANCE;
  static {
    // Built once when the class loads and then frozen; getDefaultInstance, the clear methods and
    // every parse overload rely on it.
    DEFAULT_INSTANCE = new ThirdloginRsp();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ThirdloginRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stays null until the GET_PARSER case creates it.
   */
  private static volatile com.google.protobuf.Parser<ThirdloginRsp> PARSER;

  public static com.google.protobuf.Parser<ThirdloginRsp> parser() {
    // getParserForType reaches the GET_PARSER case, so the first call here creates the shared
    // parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
