package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface QrScanReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPrheader();
    ProtoHeader getPrheader();
    boolean hasPranticode();
    ProtoAntiCode getPranticode();
    String getContext();
    ByteString getContextBytes();
    String getSessiondata();
    ByteString getSessiondataBytes();
    String getDynCode();
    ByteString getDynCodeBytes();
    String getUser();
    ByteString getUserBytes();
    String getQrcodeId();
    ByteString getQrcodeIdBytes();
    String getExt();
    ByteString getExtBytes();
}
