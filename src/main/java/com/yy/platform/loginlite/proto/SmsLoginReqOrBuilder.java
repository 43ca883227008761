package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface SmsLoginReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPrheader();
    ProtoHeader getPrheader();
    String getContext();
    ByteString getContextBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getDynCode();
    ByteString getDynCodeBytes();
    String getUser();
    ByteString getUserBytes();
    String getSmscode();
    ByteString getSmscodeBytes();
    boolean hasPranticode();
    ProtoAntiCode getPranticode();
    String getExtstr();
    ByteString getExtstrBytes();
    int getExtmapCount();
    boolean containsExtmap(String key);
    Map<String, String> getExtmap();
    Map<String, String> getExtmapMap();
    String getExtmapOrDefault(String key,
            String defaultValue);
    String getExtmapOrThrow(String key);
}
