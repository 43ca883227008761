package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface QrCancelReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPrheader();
    ProtoHeader getPrheader();
    boolean hasPranticode();
    ProtoAntiCode getPranticode();
    String getContext();
    com.google.protobuf.ByteString getContextBytes();
    String getUser();
    com.google.protobuf.ByteString getUserBytes();
    String getQrcodeId();
    com.google.protobuf.ByteString getQrcodeIdBytes();
    String getExt();
    com.google.protobuf.ByteString getExtBytes();
}
