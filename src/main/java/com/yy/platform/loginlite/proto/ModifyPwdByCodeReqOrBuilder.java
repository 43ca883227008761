package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface ModifyPwdByCodeReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    ProtoHeader getPrheader();
    boolean hasPrheader();
    String getContext();
    ByteString getContextBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getDynCode();
    ByteString getDynCodeBytes();
    String getUser();
    ByteString getUserBytes();
    String getCode();
    ByteString getCodeBytes();
    ProtoAntiCode getAnticode();
    boolean hasAnticode();
    String getSha1Pwd();
    ByteString getSha1PwdBytes();
    String getOtp();
    ByteString getOtpBytes();
    String getExt();
    ByteString getExtBytes();
}
