package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface SendSmsRsp2OrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getContext();
    ByteString getContextBytes();
    int getErrcodeValue();
    ClientRegisterErr getErrcode();
    String getDescription();
    ByteString getDescriptionBytes();
    String getDynVer();
    ByteString getDynVerBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    int getServerTime();
    String getExt();
    ByteString getExtBytes();
    int getExtmapCount();
    boolean containsExtmap(String key);
    Map<String, String> getExtmap();
    Map<String, String> getExtmapMap();
    String getExtmapOrDefault(String key,
      String defaultValue);
    String getExtmapOrThrow(String key);
}
