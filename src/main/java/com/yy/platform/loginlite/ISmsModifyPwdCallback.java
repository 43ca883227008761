package com.yy.platform.loginlite;

public interface ISmsModifyPwdCallback {
    void onSuccess(int requestId, int resCode, String resDesc);

    void onFail(int requestId, int codeType, int resCode, String resDesc);
}
