package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;

public interface ResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getGreet();
    ByteString getGreetBytes();
}
