package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface PwdLoginRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getContext();
    ByteString getContextBytes();
    int getErrcodeValue();
    Errcode getErrcode();
    String getDescription();
    ByteString getDescriptionBytes();
    String getDynVer();
    ByteString getDynVerBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getUrl();
    ByteString getUrlBytes();
    boolean hasUserData();
    ProtoUserData getUserData();
    int getServerTime();
    int getStrategy();
    String getExtstr();
    ByteString getExtstrBytes();
    int getExtmapCount();
    boolean containsExtmap(String key);
    Map<String, String> getExtmap();
    Map<String, String> getExtmapMap();
    String getExtmapOrDefault(String key, String defaultValue);
    String getExtmapOrThrow(String key);
}
