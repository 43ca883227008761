package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface QrConfirmReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    ProtoHeader getPrheader();
    boolean hasPrheader();
    ProtoAntiCode getPranticode();
    boolean hasPranticode();
    String getContext();
    com.google.protobuf.ByteString getContextBytes();
    String getSessiondata();
    com.google.protobuf.ByteString getSessiondataBytes();
    String getDynCode();
    com.google.protobuf.ByteString getDynCodeBytes();
    String getUser();
    com.google.protobuf.ByteString getUserBytes();
    String getOtp();
    com.google.protobuf.ByteString getOtpBytes();
    String getQrcodeId();
    com.google.protobuf.ByteString getQrcodeIdBytes();
    String getExt();
    com.google.protobuf.ByteString getExtBytes();
}
