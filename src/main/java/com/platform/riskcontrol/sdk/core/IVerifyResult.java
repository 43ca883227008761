package com.platform.riskcontrol.sdk.core;

/**
 * Receives the outcome of a verification: the code it produced and a result code (negative on failure).
 */
public interface IVerifyResult<T> {
    void onVerifyResult(T verifyCode, int resultCode);
}
