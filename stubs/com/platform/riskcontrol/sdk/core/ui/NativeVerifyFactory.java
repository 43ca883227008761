// Stand-in for the risk-control SDK's SMS verification: sends no SMS and always refuses.
package com.platform.riskcontrol.sdk.core.ui;

import android.content.Context;

import com.platform.riskcontrol.sdk.core.common.IResult;
import com.platform.riskcontrol.sdk.core.model.NativeSmsBaseInfo;
import com.platform.riskcontrol.sdk.core.model.NativeSmsResInfo;

public class NativeVerifyFactory {
    public static INativeVerify create(Context context) {
        return new INativeVerify() {
            @Override
            public void sendSms(NativeSmsBaseInfo info, String reqState, IResult<NativeSmsResInfo> result) {
                result.onFail(-1, "no SMS verification service");
            }

            @Override
            public void verifySms(NativeSmsBaseInfo info, String reqState, String smsCode, IResult<NativeSmsResInfo> result) {
                result.onFail(-1, "no SMS verification service");
            }

            @Override
            public void getMobileNumber(NativeSmsBaseInfo info, String reqState, IResult<NativeSmsResInfo> result) {
                result.onFail(-1, "no SMS verification service");
            }
        };
    }
}
