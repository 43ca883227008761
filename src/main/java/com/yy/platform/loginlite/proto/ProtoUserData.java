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
 * The signed-in user that a login answer carries.
 */
public final class ProtoUserData extends GeneratedMessageLite<ProtoUserData, ProtoUserData.Builder> implements MessageLiteOrBuilder {
    private long uid_;
    private String credit_ = "";
    private String mobileMask_ = "";

    private ProtoUserData() {
    }

    public long getUid() {
        return uid_;
    }

    public String getCredit() {
        return credit_;
    }

    public String getMobileMask() {
        return mobileMask_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (uid_ != 0) {
            output.writeUInt64(1, uid_);
        }
        if (!credit_.isEmpty()) {
            output.writeString(2, credit_);
        }
        if (!mobileMask_.isEmpty()) {
            output.writeString(3, mobileMask_);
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
            size += CodedOutputStream.computeUInt64Size(1, uid_);
        }
        if (!credit_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, credit_);
        }
        if (!mobileMask_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, mobileMask_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoUserData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoUserData, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.uid_ = value;
            return this;
        }

        public Builder setCredit(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.credit_ = value;
            return this;
        }

        public Builder setMobileMask(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.mobileMask_ = value;
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoUserData();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ProtoUserData other = (ProtoUserData) arg1;
                uid_ = visitor.visitLong(uid_ != 0L, uid_, other.uid_ != 0L, other.uid_);
                credit_ = visitor.visitString(!credit_.isEmpty(), credit_, !other.credit_.isEmpty(), other.credit_);
                mobileMask_ = visitor.visitString(!mobileMask_.isEmpty(), mobileMask_, !other.mobileMask_.isEmpty(), other.mobileMask_);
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
                                uid_ = input.readUInt64();
                                break;
                            case 18:
                                credit_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                mobileMask_ = input.readStringRequireUtf8();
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
                    synchronized (ProtoUserData.class) {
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

    private static final ProtoUserData DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoUserData();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoUserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ProtoUserData> PARSER;

    public static Parser<ProtoUserData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
