package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface VerifyEmailCodeReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPrheader();
    ProtoHeader getPrheader();
    String getContext();
    ByteString getContextBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getDynCode();
    ByteString getDynCodeBytes();
    String getEmail();
    ByteString getEmailBytes();
    String getCode();
    ByteString getCodeBytes();
    int getTypeValue();
    BusiType getType();
    String getOtp();
    ByteString getOtpBytes();
    String getExt();
    ByteString getExtBytes();
}
