package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface QuickBindLgnReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getContext();
    ByteString getContextBytes();
    String getAppid();
    ByteString getAppidBytes();
    String getSubappid();
    ByteString getSubappidBytes();
    String getStoken();
    ByteString getStokenBytes();
    String getChannel();
    ByteString getChannelBytes();
    String getToken();
    ByteString getTokenBytes();
    String getThirdAppid();
    ByteString getThirdAppidBytes();
    String getUserip();
    ByteString getUseripBytes();
    String getRegion();
    ByteString getRegionBytes();
    int getExtCount();
    boolean containsExt(String key);
    Map<String, String> getExt();
    Map<String, String> getExtMap();
    String getExtOrDefault(String key,
            String defaultValue);
    String getExtOrThrow(String key);
}
