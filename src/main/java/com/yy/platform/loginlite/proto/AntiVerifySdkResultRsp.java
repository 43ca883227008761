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
 * The answer to the anti-abuse check.
 */
public final class AntiVerifySdkResultRsp extends GeneratedMessageLite<AntiVerifySdkResultRsp, AntiVerifySdkResultRsp.Builder> implements MessageLiteOrBuilder {
    private int res_;

    private AntiVerifySdkResultRsp() {
    }

    public int getRes() {
        return res_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (res_ != 0) {
            output.writeInt32(1, res_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (res_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, res_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AntiVerifySdkResultRsp prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AntiVerifySdkResultRsp, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setRes(int value) {
            copyOnWrite();
            instance.res_ = value;
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AntiVerifySdkResultRsp();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AntiVerifySdkResultRsp other = (AntiVerifySdkResultRsp) arg1;
                res_ = visitor.visitInt(res_ != 0, res_, other.res_ != 0, other.res_);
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
                                res_ = input.readInt32();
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
                    synchronized (AntiVerifySdkResultRsp.class) {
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

    private static final AntiVerifySdkResultRsp DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AntiVerifySdkResultRsp();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AntiVerifySdkResultRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AntiVerifySdkResultRsp> PARSER;

    public static Parser<AntiVerifySdkResultRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
