package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface PwdLoginReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean containsExtmap(String str);
    String getContext();
    ByteString getContextBytes();
    String getDynCode();
    ByteString getDynCodeBytes();
    Map<String, String> getExtmap();
    int getExtmapCount();
    Map<String, String> getExtmapMap();
    String getExtmapOrDefault(String str, String str2);
    String getExtmapOrThrow(String str);
    String getExtstr();
    ByteString getExtstrBytes();
    String getPassword();
    ByteString getPasswordBytes();
    ProtoAntiCode getPranticode();
    ProtoHeader getPrheader();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getUser();
    ByteString getUserBytes();
    boolean hasPranticode();
    boolean hasPrheader();
}
