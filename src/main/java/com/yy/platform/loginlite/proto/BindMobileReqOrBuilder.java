package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface BindMobileReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPrheader();
    ProtoHeader getPrheader();
    String getContext();
    ByteString getContextBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getDynCode();
    ByteString getDynCodeBytes();
    String getUser();
    ByteString getUserBytes();
    String getMobile();
    ByteString getMobileBytes();
    String getSmscode();
    ByteString getSmscodeBytes();
    String getOtp();
    ByteString getOtpBytes();
    boolean hasAnticode();
    ProtoAntiCode getAnticode();
    String getExt();
    ByteString getExtBytes();
}
