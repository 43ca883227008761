package com.yy.platform.loginlite;

public interface IAuthInfoCallBack {
    void onSuccess(int requestId, YYInfo user);

    void onFail(int requestId, int codeType, int resCode, String resDesc);
}
