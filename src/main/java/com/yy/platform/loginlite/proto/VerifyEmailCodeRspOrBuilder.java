package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface VerifyEmailCodeRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getContext();
    com.google.protobuf.ByteString getContextBytes();
    int getErrcodeValue();
    ClientRegisterErr getErrcode();
    String getDescription();
    com.google.protobuf.ByteString getDescriptionBytes();
    String getDynVer();
    com.google.protobuf.ByteString getDynVerBytes();
    String getSessiondata();
    com.google.protobuf.ByteString getSessiondataBytes();
    int getServerTime();
    String getExt();
    com.google.protobuf.ByteString getExtBytes();
}
