package com.yy.platform.loginlite.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request that binds a phone number to a third-party login.
 */
public final class QuickBindMobileReq extends GeneratedMessageLite<QuickBindMobileReq, QuickBindMobileReq.Builder> implements MessageLiteOrBuilder {
    private String context_ = "";
    private String appid_ = "";
    private long uid_;
    private String otp_ = "";
    private String channel_ = "";
    private String token_ = "";
    private String thirdAppid_ = "";
    private String userip_ = "";
    private String region_ = "";
    private final Map<String, String> ext_ = new LinkedHashMap<>();

    private QuickBindMobileReq() {
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!context_.isEmpty()) {
            output.writeString(1, context_);
        }
        if (!appid_.isEmpty()) {
            output.writeString(2, appid_);
        }
        if (uid_ != 0) {
            output.writeUInt64(3, uid_);
        }
        if (!otp_.isEmpty()) {
            output.writeString(4, otp_);
        }
        if (!channel_.isEmpty()) {
            output.writeString(5, channel_);
        }
        if (!token_.isEmpty()) {
            output.writeString(6, token_);
        }
        if (!thirdAppid_.isEmpty()) {
            output.writeString(7, thirdAppid_);
        }
        if (!userip_.isEmpty()) {
            output.writeString(8, userip_);
        }
        if (!region_.isEmpty()) {
            output.writeString(9, region_);
        }
        for (Map.Entry<String, String> e : ext_.entrySet()) {
            output.writeTag(10, 2);
            output.writeUInt32NoTag(entrySize(e));
            output.writeString(1, e.getKey());
            output.writeString(2, e.getValue());
        }
    }

    private static int entrySize(Map.Entry<String, String> e) {
        return CodedOutputStream.computeStringSize(1, e.getKey()) + CodedOutputStream.computeStringSize(2, e.getValue());
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!context_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, context_);
        }
        if (!appid_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, appid_);
        }
        if (uid_ != 0) {
            size += CodedOutputStream.computeUInt64Size(3, uid_);
        }
        if (!otp_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, otp_);
        }
        if (!channel_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, channel_);
        }
        if (!token_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, token_);
        }
        if (!thirdAppid_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, thirdAppid_);
        }
        if (!userip_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, userip_);
        }
        if (!region_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, region_);
        }
        for (Map.Entry<String, String> e : ext_.entrySet()) {
            size += CodedOutputStream.computeTagSize(10) + CodedOutputStream.computeUInt32SizeNoTag(entrySize(e)) + entrySize(e);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(QuickBindMobileReq prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<QuickBindMobileReq, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setContext(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.context_ = value;
            return this;
        }

        public Builder setAppid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.appid_ = value;
            return this;
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.uid_ = value;
            return this;
        }

        public Builder setOtp(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.otp_ = value;
            return this;
        }

        public Builder setChannel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.channel_ = value;
            return this;
        }

        public Builder setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.token_ = value;
            return this;
        }

        public Builder setThirdAppid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.thirdAppid_ = value;
            return this;
        }

        public Builder setUserip(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.userip_ = value;
            return this;
        }

        public Builder setRegion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.region_ = value;
            return this;
        }

        public Builder putAllExt(Map<String, String> values) {
            copyOnWrite();
            instance.ext_.putAll(values);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new QuickBindMobileReq();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                QuickBindMobileReq other = (QuickBindMobileReq) arg1;
                context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
                appid_ = visitor.visitString(!appid_.isEmpty(), appid_, !other.appid_.isEmpty(), other.appid_);
                uid_ = visitor.visitLong(uid_ != 0L, uid_, other.uid_ != 0L, other.uid_);
                otp_ = visitor.visitString(!otp_.isEmpty(), otp_, !other.otp_.isEmpty(), other.otp_);
                channel_ = visitor.visitString(!channel_.isEmpty(), channel_, !other.channel_.isEmpty(), other.channel_);
                token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
                thirdAppid_ = visitor.visitString(!thirdAppid_.isEmpty(), thirdAppid_, !other.thirdAppid_.isEmpty(), other.thirdAppid_);
                userip_ = visitor.visitString(!userip_.isEmpty(), userip_, !other.userip_.isEmpty(), other.userip_);
                region_ = visitor.visitString(!region_.isEmpty(), region_, !other.region_.isEmpty(), other.region_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    ext_.putAll(other.ext_);
                } else {
                    visitor.visitBoolean(true, ext_.equals(other.ext_), true, true);
                    visitor.visitInt(true, ext_.hashCode(), true, other.ext_.hashCode());
                }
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
                                context_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                appid_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                uid_ = input.readUInt64();
                                break;
                            case 34:
                                otp_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                channel_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                token_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                thirdAppid_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                userip_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                region_ = input.readStringRequireUtf8();
                                break;
                            case 82: {
                                int length = input.readRawVarint32();
                                int oldLimit = input.pushLimit(length);
                                String key = "";
                                String value = "";
                                while (!input.isAtEnd()) {
                                    int entryTag = input.readTag();
                                    if (entryTag == 10) {
                                        key = input.readStringRequireUtf8();
                                    } else if (entryTag == 18) {
                                        value = input.readStringRequireUtf8();
                                    } else if (!input.skipField(entryTag)) {
                                        break;
                                    }
                                }
                                input.popLimit(oldLimit);
                                ext_.put(key, value);
                                break;
                            }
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
                    synchronized (QuickBindMobileReq.class) {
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

    private static final QuickBindMobileReq DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new QuickBindMobileReq();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QuickBindMobileReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<QuickBindMobileReq> PARSER;

    public static Parser<QuickBindMobileReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
