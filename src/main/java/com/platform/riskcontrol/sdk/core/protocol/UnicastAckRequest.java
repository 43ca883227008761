/*
 * Builds the acknowledgement JSON from the three values given to the constructor. getProtocol
 * builds a new object on each call, so a change to a public field shows up in the next result.
 */
package com.platform.riskcontrol.sdk.core.protocol;

import com.platform.riskcontrol.sdk.core.common.RiskLogger;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acknowledgement request for a PSCI message, sent as
 * {"appid": ..., "uid": ..., "traceId": ...}
 */
public class UnicastAckRequest implements IRequestProtocol {

    public  String appId;
    public  String uid;
    public  String traceId;

    public UnicastAckRequest(String appId, String uid, String traceId) {
        this.appId = appId;
        this.uid = uid;
        this.traceId = traceId;
    }

    @NotNull
    @Override
    public String getProtocol() {
        JSONObject object = new JSONObject();
        try {
            // A null field is left out of the output, because put with a null value removes that
            // key.
            object.put("appid", appId);
            object.put("uid", uid);
            object.put("traceId", traceId);
        }
        catch (JSONException e) {
            RiskLogger.error("PushServiceUnicastACKRequest", "constructPSCIMessageRequest error.", e);
            // On error the method returns "" instead of partial JSON.
            return "";
        }
        return object.toString();
    }
}
