package com.yy.platform.loginlite.proto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Asks for the anti-abuse code of a user.
 */
public final class AntiGetSdkCodeReqHw extends GeneratedMessageLite<AntiGetSdkCodeReqHw, AntiGetSdkCodeReqHw.Builder> implements MessageLiteOrBuilder {
    private String bizName_ = "";
    private long uid_;
    private int ip_;

    private AntiGetSdkCodeReqHw() {
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!bizName_.isEmpty()) {
            output.writeString(1, bizName_);
        }
        if (uid_ != 0) {
            output.writeInt64(2, uid_);
        }
        if (ip_ != 0) {
            output.writeInt32(3, ip_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!bizName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, bizName_);
        }
        if (uid_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, uid_);
        }
        if (ip_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, ip_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AntiGetSdkCodeReqHw prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AntiGetSdkCodeReqHw, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setBizName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.bizName_ = value;
            return this;
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.uid_ = value;
            return this;
        }

        public Builder setIp(int value) {
            copyOnWrite();
            instance.ip_ = value;
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AntiGetSdkCodeReqHw();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AntiGetSdkCodeReqHw other = (AntiGetSdkCodeReqHw) arg1;
                bizName_ = visitor.visitString(!bizName_.isEmpty(), bizName_, !other.bizName_.isEmpty(), other.bizName_);
                uid_ = visitor.visitLong(uid_ != 0L, uid_, other.uid_ != 0L, other.uid_);
                ip_ = visitor.visitInt(ip_ != 0, ip_, other.ip_ != 0, other.ip_);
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
                            case 10:
                                bizName_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                uid_ = input.readInt64();
                                break;
                            case 24:
                                ip_ = input.readInt32();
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
                    synchronized (AntiGetSdkCodeReqHw.class) {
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

    private static final AntiGetSdkCodeReqHw DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AntiGetSdkCodeReqHw();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AntiGetSdkCodeReqHw getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AntiGetSdkCodeReqHw> PARSER;

    public static Parser<AntiGetSdkCodeReqHw> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
