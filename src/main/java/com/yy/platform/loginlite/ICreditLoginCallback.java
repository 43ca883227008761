package com.yy.platform.loginlite;

public interface ICreditLoginCallback {
    void onSuccess(int requestId, YYInfo user);

    void onFail(int requestId, int codeType, int resCode, String resDesc);

    void onNext(int requestId, NextVerify nextVerify);
}
