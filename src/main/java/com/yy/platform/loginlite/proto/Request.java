/*
 * Holds one UTF-8 string field, number 1, as an immutable protocol-buffer lite message and
 * converts it to and from the wire format. Values are built through the nested Builder, which
 * copies its instance before the first change so the shared immutable default is not altered.
 * Every static parse method hands that default to the library, which calls back into dynamicMethod
 * to create a mutable instance and read tags from the stream into it. writeTo and
 * getSerializedSize skip an empty name, so an empty value costs zero bytes and reads back as
 * empty.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Request extends
    GeneratedMessageLite<Request, Request.Builder> implements
    RequestOrBuilder {
  /**
   * Starts name_ at the empty string so getName never returns null and the isEmpty checks below
   * need no null test.
   */
  private Request() {
    name_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  @Override
  public String getName() {
    return name_;
  }
  @Override
  public ByteString
      getNameBytes() {
    // Encodes to UTF-8 on each call instead of caching; "héllo" yields six bytes because é takes
    // two.
    return ByteString.copyFromUtf8(name_);
  }
  /**
   * Private, so outside code changes the field only through Builder; null is refused rather than
   * stored.
   */
  private void setName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    name_ = value;
  }
  private void clearName() {

    // Resets to the default's value, the empty string, which then counts as unset when
    // serializing.
    name_ = getDefaultInstance().getName();
  }
  private void setNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Rejects bytes that are not valid UTF-8 before decoding them into the field.
    checkByteStringIsUtf8(value);

    name_ = value.toStringUtf8();
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // An empty name is treated as absent and writes nothing, matching the zero size from
    // getSerializedSize.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 in the library's memoized field means not yet measured; after the first call the stored
    // size is returned directly.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!name_.isEmpty()) {
      // Example: name "ab" costs one tag byte, one length byte and two data bytes, so size is 4.
      size += CodedOutputStream.computeStringSize(1, getName());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Request parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // The default instance acts as the template; the library obtains a fresh mutable instance
    // through dynamicMethod and fills that one.
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Request parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Request parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Request parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Request parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Request parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can follow
     * one another on one stream.
     */
    public static Request parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Request parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Request parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Request parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Request prototype) {
    // Merges prototype into a copy of the default, so the builder starts with prototype's name
    // when it is non-empty.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Request, Builder> implements
      RequestOrBuilder {
    // Construct using com.yy.platform.loginlite.proto.Request.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public String getName() {
      return instance.getName();
    }
    @Override
    public ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    public Builder setName(
        String value) {
      // copyOnWrite must run before the change, or the builder could write into a message already
      // returned by build.
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    public Builder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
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
        return new Request();
      }
      case IS_INITIALIZED: {
        // A non-null result tells the library the message is initialized; with no required fields
        // it always is.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Request other = (Request) arg1;
        // Presence is the non-empty test; under the merge visitor, other's name replaces this one
        // only when non-empty, so merging "" into "a" keeps "a".
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped; skipField returns false on an end-group
                // tag, which also stops reading.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10. A repeated occurrence
              // overwrites the earlier value, so the last wins.
              case 10: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot declare the checked exception, so it is wrapped with the partly
            // read message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other IO failures become InvalidProtocolBufferException first, so one exception type
            // carries the partial message.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // fall through
      }
      // Also reached by falling through from the stream case once reading ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on a volatile field creates one parser lazily and shares it
        // across threads.
        if (PARSER == null) {    synchronized (Request.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Request DEFAULT_INSTANCE;
  static {
    // Frozen at class load; it serves as parse template, builder start and clear value.
    DEFAULT_INSTANCE = new Request();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Request getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Request> PARSER;

  public static Parser<Request> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
