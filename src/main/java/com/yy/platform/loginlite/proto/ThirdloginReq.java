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
 * The third-party login request.
 */
public final class ThirdloginReq extends GeneratedMessageLite<ThirdloginReq, ThirdloginReq.Builder> implements MessageLiteOrBuilder {
    private int version_;
    private String appid_ = "";
    private String channel_ = "";
    private String token_ = "";
    private int tokenType_;
    private String openid_ = "";
    private String uid_ = "";
    private String optToken_ = "";
    private String authUrl_ = "";
    private String deviceid_ = "";
    private String clientSys_ = "";
    private String extInfo_ = "";
    private String region_ = "";

    private ThirdloginReq() {
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (version_ != 0) {
            output.writeInt32(1, version_);
        }
        if (!appid_.isEmpty()) {
            output.writeString(2, appid_);
        }
        if (!channel_.isEmpty()) {
            output.writeString(3, channel_);
        }
        if (!token_.isEmpty()) {
            output.writeString(4, token_);
        }
        if (tokenType_ != 0) {
            output.writeInt32(5, tokenType_);
        }
        if (!openid_.isEmpty()) {
            output.writeString(6, openid_);
        }
        if (!uid_.isEmpty()) {
            output.writeString(7, uid_);
        }
        if (!optToken_.isEmpty()) {
            output.writeString(8, optToken_);
        }
        if (!authUrl_.isEmpty()) {
            output.writeString(9, authUrl_);
        }
        if (!deviceid_.isEmpty()) {
            output.writeString(10, deviceid_);
        }
        if (!clientSys_.isEmpty()) {
            output.writeString(11, clientSys_);
        }
        if (!extInfo_.isEmpty()) {
            output.writeString(12, extInfo_);
        }
        if (!region_.isEmpty()) {
            output.writeString(13, region_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (version_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, version_);
        }
        if (!appid_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, appid_);
        }
        if (!channel_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, channel_);
        }
        if (!token_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, token_);
        }
        if (tokenType_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, tokenType_);
        }
        if (!openid_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, openid_);
        }
        if (!uid_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, uid_);
        }
        if (!optToken_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, optToken_);
        }
        if (!authUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, authUrl_);
        }
        if (!deviceid_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, deviceid_);
        }
        if (!clientSys_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, clientSys_);
        }
        if (!extInfo_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(12, extInfo_);
        }
        if (!region_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(13, region_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ThirdloginReq prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ThirdloginReq, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            instance.version_ = value;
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

        public Builder setTokenType(int value) {
            copyOnWrite();
            instance.tokenType_ = value;
            return this;
        }

        public Builder setOpenid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.openid_ = value;
            return this;
        }

        public Builder setUid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.uid_ = value;
            return this;
        }

        public Builder setOptToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.optToken_ = value;
            return this;
        }

        public Builder setAuthUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.authUrl_ = value;
            return this;
        }

        public Builder setDeviceid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.deviceid_ = value;
            return this;
        }

        public Builder setClientSys(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.clientSys_ = value;
            return this;
        }

        public Builder setExtInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.extInfo_ = value;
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
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ThirdloginReq();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ThirdloginReq other = (ThirdloginReq) arg1;
                version_ = visitor.visitInt(version_ != 0, version_, other.version_ != 0, other.version_);
                appid_ = visitor.visitString(!appid_.isEmpty(), appid_, !other.appid_.isEmpty(), other.appid_);
                channel_ = visitor.visitString(!channel_.isEmpty(), channel_, !other.channel_.isEmpty(), other.channel_);
                token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
                tokenType_ = visitor.visitInt(tokenType_ != 0, tokenType_, other.tokenType_ != 0, other.tokenType_);
                openid_ = visitor.visitString(!openid_.isEmpty(), openid_, !other.openid_.isEmpty(), other.openid_);
                uid_ = visitor.visitString(!uid_.isEmpty(), uid_, !other.uid_.isEmpty(), other.uid_);
                optToken_ = visitor.visitString(!optToken_.isEmpty(), optToken_, !other.optToken_.isEmpty(), other.optToken_);
                authUrl_ = visitor.visitString(!authUrl_.isEmpty(), authUrl_, !other.authUrl_.isEmpty(), other.authUrl_);
                deviceid_ = visitor.visitString(!deviceid_.isEmpty(), deviceid_, !other.deviceid_.isEmpty(), other.deviceid_);
                clientSys_ = visitor.visitString(!clientSys_.isEmpty(), clientSys_, !other.clientSys_.isEmpty(), other.clientSys_);
                extInfo_ = visitor.visitString(!extInfo_.isEmpty(), extInfo_, !other.extInfo_.isEmpty(), other.extInfo_);
                region_ = visitor.visitString(!region_.isEmpty(), region_, !other.region_.isEmpty(), other.region_);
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
                                version_ = input.readInt32();
                                break;
                            case 18:
                                appid_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                channel_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                token_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                tokenType_ = input.readInt32();
                                break;
                            case 50:
                                openid_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                uid_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                optToken_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                authUrl_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                deviceid_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                clientSys_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                extInfo_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                region_ = input.readStringRequireUtf8();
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
                    synchronized (ThirdloginReq.class) {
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

    private static final ThirdloginReq DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ThirdloginReq();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ThirdloginReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ThirdloginReq> PARSER;

    public static Parser<ThirdloginReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
