/*
 * Parses a push message into public String fields, called from the constructor. Empty or
 * whitespace-only input reports -3 to iResult. Otherwise optString fills each field, so a missing
 * key gives "" instead of throwing, and malformed JSON is only logged.
 */
package com.platform.riskcontrol.sdk.core.protocol;

import com.platform.riskcontrol.sdk.core.IVerifyResult;
import com.platform.riskcontrol.sdk.core.common.RiskLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PSCI消息响应, 字段:
 * traceId, uid, decision, udbappid, appid, challenge_extension
 */
public class UnicastResponse implements IBaseJsonResponse {
    public String traceId = "";
    public String uid = "";
    public String decision = "";
    public String udbAppId = "";
    public String appId = "";
    public String challengeExtension = "";

    public UnicastResponse(String message, IVerifyResult<String> iResult) {
        parserResponse(message, iResult);
    }

    @Override
    public void parserResponse(String jsonMsg, IVerifyResult<String> iResult) {
        if (jsonMsg == null || "".equals(jsonMsg.trim())) {
            if (iResult != null) {
                iResult.onVerifyResult("", -3);
            }
            RiskLogger.error("PushServiceUnicastResponse", "parserResponse error, jsonMsg is empty.");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonMsg);
            // optString also turns non-string values into text, e.g. a numeric appid 1001 becomes
            // "1001".
            this.traceId = jsonObject.optString("traceId");
            this.uid = jsonObject.optString("uid");
            this.decision = jsonObject.optString("decision");
            this.udbAppId = jsonObject.optString("udbappid");
            this.appId = jsonObject.optString("appid");
            this.challengeExtension = jsonObject.optString("challenge_extension");
        } catch (JSONException e) {
            RiskLogger.error("PushServiceUnicastResponse", "parserResponse error.", e);
        } catch (Exception e) {
            RiskLogger.error("PushServiceUnicastResponse", "parserResponse error.", e);
        }
    }
}
