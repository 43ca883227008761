package com.yy.platform.loginlite;

public interface IGetCodeCallback {
    void onSuccess(int requestId);

    void onFail(int requestId, int codeType, int resCode, String resDesc);

    void onNext(int requestId, int authCode, String authDesc, NextVerify nextVerify);
}
