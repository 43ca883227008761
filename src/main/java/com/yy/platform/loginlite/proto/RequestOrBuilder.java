package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface RequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getName();
    ByteString getNameBytes();
}
