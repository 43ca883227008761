package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The anti-abuse code that the server hands out for a user.
 */
public final class AntiGetSdkCodeRspHw extends GeneratedMessageLite<AntiGetSdkCodeRspHw, AntiGetSdkCodeRspHw.Builder> implements MessageLiteOrBuilder {
    private long uid_;
    private ByteString code_ = ByteString.EMPTY;

    private AntiGetSdkCodeRspHw() {
    }

    public long getUid() {
        return uid_;
    }

    public ByteString getCode() {
        return code_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (uid_ != 0) {
            output.writeInt64(1, uid_);
        }
        if (!code_.isEmpty()) {
            output.writeBytes(2, code_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (uid_ != 0) {
            size += CodedOutputStream.computeInt64Size(1, uid_);
        }
        if (!code_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, code_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AntiGetSdkCodeRspHw prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AntiGetSdkCodeRspHw, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.uid_ = value;
            return this;
        }

        public Builder setCode(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.code_ = value;
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AntiGetSdkCodeRspHw();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AntiGetSdkCodeRspHw other = (AntiGetSdkCodeRspHw) arg1;
                uid_ = visitor.visitLong(uid_ != 0L, uid_, other.uid_ != 0L, other.uid_);
                code_ = visitor.visitByteString(code_ != ByteString.EMPTY, code_, other.code_ != ByteString.EMPTY, other.code_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                uid_ = input.readInt64();
                                break;
                            case 18:
                                code_ = input.readBytes();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AntiGetSdkCodeRspHw.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final AntiGetSdkCodeRspHw DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AntiGetSdkCodeRspHw();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AntiGetSdkCodeRspHw getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AntiGetSdkCodeRspHw> PARSER;

    public static Parser<AntiGetSdkCodeRspHw> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
