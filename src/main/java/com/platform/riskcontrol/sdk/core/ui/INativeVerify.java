/*
 * Asynchronous SMS verification operations used by NativeActivity; each takes the shared request
 * info and session state and delivers a NativeSmsResInfo or an error code and message through an
 * IResult.
 */
package com.platform.riskcontrol.sdk.core.ui;

import com.platform.riskcontrol.sdk.core.model.NativeSmsBaseInfo;
import com.platform.riskcontrol.sdk.core.model.NativeSmsResInfo;
import com.platform.riskcontrol.sdk.core.common.IResult;

public interface INativeVerify {
    public void sendSms(NativeSmsBaseInfo smsBaseInfo, String reqState, IResult<NativeSmsResInfo> result);
    public void verifySms(NativeSmsBaseInfo smsBaseInfo, String reqState, String smsCode, IResult<NativeSmsResInfo> result);
    public void getMobileNumber(NativeSmsBaseInfo smsBaseInfo, String reqState, IResult<NativeSmsResInfo> result);
}
