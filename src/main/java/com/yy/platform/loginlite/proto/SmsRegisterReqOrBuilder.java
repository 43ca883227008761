package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface SmsRegisterReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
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
    String getSmscode();
    ByteString getSmscodeBytes();
    boolean hasPranticode();
    ProtoAntiCode getPranticode();
    String getSha1Pwd();
    ByteString getSha1PwdBytes();
    String getExt();
    ByteString getExtBytes();
}
