package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface CreditLoginRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean containsExtmap(String key);
    String getContext();
    ByteString getContextBytes();
    String getDescription();
    ByteString getDescriptionBytes();
    String getDynVer();
    ByteString getDynVerBytes();
    Errcode getErrcode();
    int getErrcodeValue();
    Map<String, String> getExtmap();
    int getExtmapCount();
    Map<String, String> getExtmapMap();
    String getExtmapOrDefault(String key, String defaultValue);
    String getExtmapOrThrow(String key);
    String getExtstr();
    ByteString getExtstrBytes();
    int getServerTime();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getUrl();
    ByteString getUrlBytes();
    ProtoUserData getUserData();
    boolean hasUserData();
}
