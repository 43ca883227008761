/*
 * Sends a JSON payload through the YYServiceCore RPC channel and reports the outcome to an IResult
 * callback. sendData chooses a proxy name from bSignOption and wraps the JSON bytes in an
 * RPCTask.RequestParam with empty headers and cookies. It also passes a Bundle that sets neverbind
 * and a retry strategy of five 10-second intervals. On success it logs and delivers the fixed
 * string "success"; on failure it logs and hands over the error code and the exception's message.
 */
package com.platform.riskcontrol.sdk.core.net;

import android.os.Bundle;

import com.platform.riskcontrol.sdk.core.common.IResult;
import com.platform.riskcontrol.sdk.core.common.RiskLogger;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ServiceDataSender implements IRiskDataSender {

    public String tag = "DataSender";
    public static ArrayList<Integer> longRetryIntervals = new ArrayList<>(Collections.nCopies(5, 10 * 1000));

    @Override
    public void sendData(String json, boolean bSignOption, IResult<String> callback) {

        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> cookies = new HashMap<>();
        String proxy = "";
        String serviceId = "";
        // Only the proxy differs between the two options; the service id is
        // challenge_push_response either way.
        if (bSignOption) {
            proxy = "svc_anti_challenge_push";
            serviceId = "challenge_push_response";
        } else {
            proxy = "svc_anti_challenge_push_hw";
            serviceId = "challenge_push_response";
        }
        // json.getBytes() uses the platform default charset, which is UTF-8 on Android; a null
        // json throws here, before any RPC is made.
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam(
                "",
                proxy,
                serviceId,
                json.getBytes(),
                "",
                headers,
                cookies,
                "");
        Bundle snConfig = new Bundle();
        snConfig.putBoolean("neverbind", true);
        // The retry strategy comes from this class's own list of five 10000 ms intervals, not from
        // RetryConfig.
        snConfig.putIntegerArrayList("retrystrategy", longRetryIntervals);
        YYServiceCore.getInstance().rpcCall(reqParam, snConfig, null, new IRPCChannel.RPCCallbackWithTrace() {
            public void onSuccess(int iUri, String extra, RPCTask.ResponseParam resParam) {
                RiskLogger.info(tag, "sendByService---success");
                callback.onSuccess("success");
            }

            @Override
            public void onSuccess(int iUri, String extra, Object trace) {
                // The trace overload casts its object to ResponseParam and delegates to the
                // handler above, so any other type there throws ClassCastException.
                onSuccess(iUri, extra, (RPCTask.ResponseParam) trace);
            }

            @Override
            public void onFail(int errCode, String errMsg, int iUri, int serialId, Exception e) {
                RiskLogger.error(tag, "sendByService---fail");
                // The callback gets e.getMessage() rather than errMsg.
                callback.onFail(errCode, e.getMessage());
            }
        });
    }
}
