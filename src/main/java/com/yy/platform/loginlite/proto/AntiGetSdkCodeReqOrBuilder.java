package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface AntiGetSdkCodeReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getBizName();
    ByteString getBizNameBytes();
    boolean hasBizName();
    long getUid();
    boolean hasUid();
    int getIp();
    boolean hasIp();
    String getClientVer();
    ByteString getClientVerBytes();
    boolean hasClientVer();
}
