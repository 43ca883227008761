package com.yy.platform.loginlite;

public interface IQrScanCallback {
    void onSuccess(int requestId, String appInfo);

    void onFail(int requestId, int codeType, int resCode, String resDesc);

    void onNext(int requestId, NextVerify nextVerify);
}
