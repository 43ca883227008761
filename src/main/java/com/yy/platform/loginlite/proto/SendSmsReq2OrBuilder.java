package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface SendSmsReq2OrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    BusiType getType();
    ProtoHeader getPrheader();
    boolean hasPrheader();
    String getContext();
    ByteString getContextBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getDynCode();
    ByteString getDynCodeBytes();
    String getMobile();
    ByteString getMobileBytes();
    int getCodelen();
    int getSmstype();
    int getTypeValue();
    String getOtp();
    ByteString getOtpBytes();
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
