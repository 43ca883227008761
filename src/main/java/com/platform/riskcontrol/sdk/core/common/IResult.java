package com.platform.riskcontrol.sdk.core.common;

public interface IResult<T> {
    void onSuccess(T result);

    void onFail(int errorCode, String errorMessage);
}
