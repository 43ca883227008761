package com.yy.platform.loginlite.proto;

import java.util.Map;
import com.google.protobuf.ByteString;

public interface ProtoHeaderOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getInfVer();
    ByteString getInfVerBytes();
    String getAppId();
    ByteString getAppIdBytes();
    String getSys();
    ByteString getSysBytes();
    String getSysVer();
    ByteString getSysVerBytes();
    String getAppVer();
    ByteString getAppVerBytes();
    String getDeviceId();
    ByteString getDeviceIdBytes();
    String getMac();
    ByteString getMacBytes();
    String getImei();
    ByteString getImeiBytes();
    String getSimNum();
    ByteString getSimNumBytes();
    String getRegion();
    ByteString getRegionBytes();
    String getCapsupport();
    ByteString getCapsupportBytes();
    String getClientip();
    ByteString getClientipBytes();
    int getExtmapCount();
    boolean containsExtmap(String key);
    Map<String, String> getExtmap();
    Map<String, String> getExtmapMap();
    String getExtmapOrDefault(String key,
            String defaultValue);
    String getExtmapOrThrow(String key);
}
