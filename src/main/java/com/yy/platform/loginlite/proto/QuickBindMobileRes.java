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
 * The answer to QuickBindMobileReq.
 */
public final class QuickBindMobileRes extends GeneratedMessageLite<QuickBindMobileRes, QuickBindMobileRes.Builder> implements MessageLiteOrBuilder {
    private String rescode_ = "";
    private String resmsg_ = "";

    private QuickBindMobileRes() {
    }

    public String getRescode() {
        return rescode_;
    }

    public String getResmsg() {
        return resmsg_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!rescode_.isEmpty()) {
            output.writeString(1, rescode_);
        }
        if (!resmsg_.isEmpty()) {
            output.writeString(2, resmsg_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!rescode_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, rescode_);
        }
        if (!resmsg_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, resmsg_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(QuickBindMobileRes prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<QuickBindMobileRes, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setRescode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.rescode_ = value;
            return this;
        }

        public Builder setResmsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.resmsg_ = value;
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new QuickBindMobileRes();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                QuickBindMobileRes other = (QuickBindMobileRes) arg1;
                rescode_ = visitor.visitString(!rescode_.isEmpty(), rescode_, !other.rescode_.isEmpty(), other.rescode_);
                resmsg_ = visitor.visitString(!resmsg_.isEmpty(), resmsg_, !other.resmsg_.isEmpty(), other.resmsg_);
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
                                rescode_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                resmsg_ = input.readStringRequireUtf8();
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
                    synchronized (QuickBindMobileRes.class) {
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

    private static final QuickBindMobileRes DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new QuickBindMobileRes();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QuickBindMobileRes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<QuickBindMobileRes> PARSER;

    public static Parser<QuickBindMobileRes> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
