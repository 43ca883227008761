package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface ThirdloginRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    int getVersion();
    String getContext();
    com.google.protobuf.ByteString getContextBytes();
    String getRescode();
    com.google.protobuf.ByteString getRescodeBytes();
    String getMessage();
    com.google.protobuf.ByteString getMessageBytes();
    String getData();
    com.google.protobuf.ByteString getDataBytes();
    String getStoken();
    com.google.protobuf.ByteString getStokenBytes();
}
