package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface VerifySMSCodeRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    java.lang.String getContext();
    com.google.protobuf.ByteString getContextBytes();
    int getErrcodeValue();
    ClientRegisterErr getErrcode();
    java.lang.String getDescription();
    com.google.protobuf.ByteString getDescriptionBytes();
    java.lang.String getDynVer();
    com.google.protobuf.ByteString getDynVerBytes();
    java.lang.String getSessiondata();
    com.google.protobuf.ByteString getSessiondataBytes();
    int getServerTime();
    java.lang.String getExt();
    com.google.protobuf.ByteString getExtBytes();
}
