package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface SendEmailReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPrheader();
    com.yy.platform.loginlite.proto.ProtoHeader getPrheader();
    java.lang.String getContext();
    com.google.protobuf.ByteString getContextBytes();
    java.lang.String getSessiondata();
    com.google.protobuf.ByteString getSessiondataBytes();
    java.lang.String getDynCode();
    com.google.protobuf.ByteString getDynCodeBytes();
    java.lang.String getEmail();
    com.google.protobuf.ByteString getEmailBytes();
    int getCodelen();
    int getTypeValue();
    com.yy.platform.loginlite.proto.BusiType getType();
    java.lang.String getOtp();
    com.google.protobuf.ByteString getOtpBytes();
    java.lang.String getExt();
    com.google.protobuf.ByteString getExtBytes();
    int getExtmapCount();
    boolean containsExtmap(java.lang.String key);
    java.util.Map<java.lang.String, java.lang.String> getExtmap();
    java.util.Map<java.lang.String, java.lang.String> getExtmapMap();
    java.lang.String getExtmapOrDefault(java.lang.String key,
            java.lang.String defaultValue);
    java.lang.String getExtmapOrThrow(java.lang.String key);
}
