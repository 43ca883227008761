package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface QrScanRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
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
    String getAppinfo();
    ByteString getAppinfoBytes();
    int getServerTime();
    String getExt();
    ByteString getExtBytes();
}
