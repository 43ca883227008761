package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface QuickBindLgnResOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getContext();
    com.google.protobuf.ByteString getContextBytes();
    String getRescode();
    com.google.protobuf.ByteString getRescodeBytes();
    String getResmsg();
    com.google.protobuf.ByteString getResmsgBytes();
    String getData();
    com.google.protobuf.ByteString getDataBytes();
    int getExtCount();
    boolean containsExt(String key);
    Map<String, String> getExt();
    Map<String, String> getExtMap();
    String getExtOrDefault(String key,
      String defaultValue);
    String getExtOrThrow(String key);
}
