package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface QrCancelRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    java.lang.String getContext();
    com.google.protobuf.ByteString getContextBytes();
    int getErrcodeValue();
    Errcode getErrcode();
    java.lang.String getDescription();
    com.google.protobuf.ByteString getDescriptionBytes();
    int getServerTime();
    java.lang.String getExt();
    com.google.protobuf.ByteString getExtBytes();
}
