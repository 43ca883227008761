package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface SmsModifyPwdRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getContext();
    ByteString getContextBytes();
    int getErrcodeValue();
    ClientRegisterErr getErrcode();
    String getDescription();
    ByteString getDescriptionBytes();
    String getDynVer();
    ByteString getDynVerBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    int getServerTime();
    String getExt();
    ByteString getExtBytes();
}
