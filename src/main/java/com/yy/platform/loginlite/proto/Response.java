/*
 * Holds one UTF-8 string field, greet, numbered 1, as an immutable protocol-buffer lite message
 * and turns it into and out of wire bytes. Callers build values with the nested Builder, whose
 * setters copy the wrapped instance before changing it so a shared or already built message stays
 * as it was. The static parse methods each pass the frozen default to the library, which reaches
 * back through dynamicMethod to get a fresh instance and fill it from the stream tag by tag. An
 * empty greet is neither written nor counted in the size, and an absent field parses back as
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

public final class Response extends
    GeneratedMessageLite<Response, Response.Builder> implements
    ResponseOrBuilder {
  /**
   * Initialising to the empty string keeps getGreet non-null and lets every presence test be a
   * plain isEmpty call.
   */
  private Response() {
    greet_ = "";
  }
  public static final int GREET_FIELD_NUMBER = 1;
  private String greet_;
  @Override
  public String getGreet() {
    return greet_;
  }
  @Override
  public ByteString
      getGreetBytes() {
    // Builds a new UTF-8 ByteString each call; for "hi" that is two bytes.
    return ByteString.copyFromUtf8(greet_);
  }
  /**
   * Only Builder reaches this setter; a null value throws instead of leaving the field null.
   */
  private void setGreet(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    greet_ = value;
  }
  private void clearGreet() {

    // The default's greet is empty, so clearing makes the field count as unset on the wire.
    greet_ = getDefaultInstance().getGreet();
  }
  private void setGreetBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Invalid UTF-8 input is refused here before the bytes are decoded into greet_.
    checkByteStringIsUtf8(value);

    greet_ = value.toStringUtf8();
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Skips the field when empty so the output agrees with the zero size getSerializedSize
    // reports.
    if (!greet_.isEmpty()) {
      output.writeString(1, getGreet());
    }
  }

  @Override
  public int getSerializedSize() {
    // The library keeps -1 here until the size is first measured; later calls return the stored
    // number.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!greet_.isEmpty()) {
      // Example: greet "hello" needs one tag byte, one length byte and five data bytes, giving 7.
      size += CodedOutputStream.computeStringSize(1, getGreet());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Response parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // The library copies nothing into the default; it asks it for a new mutable instance and
    // parses into that.
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Response parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Response parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Response parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Response parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Response parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
    /**
     * Expects a varint byte count before the message and reads no further, leaving the stream
     * positioned at the next message.
     */
    public static Response parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Response parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Response parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Response parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // A builder made here holds an empty greet until setGreet runs.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Response prototype) {
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Response, Builder> implements
      ResponseOrBuilder {
    // Construct using com.yy.platform.loginlite.proto.Response.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public String getGreet() {
      return instance.getGreet();
    }
    @Override
    public ByteString
        getGreetBytes() {
      return instance.getGreetBytes();
    }
    public Builder setGreet(
        String value) {
      // Copying first keeps a Response already produced by build from seeing this change.
      copyOnWrite();
      instance.setGreet(value);
      return this;
    }
    public Builder clearGreet() {
      copyOnWrite();
      instance.clearGreet();
      return this;
    }
    public Builder setGreetBytes(
        ByteString value) {
      copyOnWrite();
      instance.setGreetBytes(value);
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
        return new Response();
      }
      case IS_INITIALIZED: {
        // Non-null means initialized to the library; with no required fields this case never
        // reports otherwise.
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
        Response other = (Response) arg1;
        // Under the merge visitor other's greet wins only when non-empty, so merging "" into "hey"
        // leaves "hey".
        greet_ = visitor.visitString(!greet_.isEmpty(), greet_,
            !other.greet_.isEmpty(), other.greet_);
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
            // A tag of 0 marks end of input and stops the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised fields are skipped and not kept; a false return from skipField, on
                // an end-group tag, also ends reading.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 10 encodes field 1 with length-delimited wire type 2, (1 << 3) | 2. If field 1
              // appears twice, the later string replaces the earlier.
              case 10: {
                // Malformed UTF-8 in the field raises InvalidProtocolBufferException at this call.
                String s = input.readStringRequireUtf8();

                greet_ = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod declares no checked exceptions; the partial message
            // travels with it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Any other IO error is recast as InvalidProtocolBufferException so callers deal with
            // a single type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // fall through
      }
      // The stream case falls through to here, returning the default once the loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Volatile field plus a second null check inside the lock ensures one parser is built and
        // then shared.
        if (PARSER == null) {    synchronized (Response.class) {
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


  private static final Response DEFAULT_INSTANCE;
  static {
    // Created once when the class loads and frozen; builders, clearGreet and the parse methods all
    // start from it.
    DEFAULT_INSTANCE = new Response();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Response getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Response> PARSER;

  public static Parser<Response> parser() {
    // Hands back the same lazily created parser that the GET_PARSER case builds.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
