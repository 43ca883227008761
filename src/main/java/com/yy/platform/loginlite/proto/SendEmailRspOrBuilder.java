package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface SendEmailRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    java.lang.String getContext();
    com.google.protobuf.ByteString getContextBytes();
    int getErrcodeValue();
    ClientRegisterErr getErrcode();
    java.lang.String getDescription();
    com.google.protobuf.ByteString getDescriptionBytes();
    java.lang.String getDynVer();
    com.google.protobuf.ByteString getDynVerBytes();
    java.lang.String getSessiondata();
    com.google.protobuf.ByteString getSessiondataBytes();
    int getServerTime();
    java.lang.String getExtjsstr();
    com.google.protobuf.ByteString getExtjsstrBytes();
    int getExtmapCount();
    boolean containsExtmap(java.lang.String key);
    java.util.Map<java.lang.String, java.lang.String> getExtmap();
    java.util.Map<java.lang.String, java.lang.String> getExtmapMap();
    java.lang.String getExtmapOrDefault(java.lang.String key,
      java.lang.String defaultValue);
    java.lang.String getExtmapOrThrow(java.lang.String key);
}
