package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface SmsRegisterRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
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
    String getUrl();
    ByteString getUrlBytes();
    boolean hasUserData();
    ProtoUserData getUserData();
    int getServerTime();
    String getExt();
    ByteString getExtBytes();
}
