/*
 * Turns a challenge response JSON string into a ChallengeJsonInfo. The outer object must have
 * cainfo, extjson, uiheight, uiwidth and rid. cainfo is itself JSON text holding mode, methods,
 * type and request state, and a non-empty extjson is JSON text holding app, device, ip, language,
 * purpose and user values. A successful parse makes no callback; every failure path reports ""
 * with code -3 to iResult when iResult is non-null.
 */
package com.platform.riskcontrol.sdk.core.protocol;

import com.platform.riskcontrol.sdk.core.IVerifyResult;
import com.platform.riskcontrol.sdk.core.model.ChallengeJsonInfo;
import com.platform.riskcontrol.sdk.core.common.RiskLogger;

import org.json.JSONObject;

/**
 * Parsing runs in the constructor. When cainfo is empty or the response can't be read, -3 goes
 * to iResult and challengeJsonInfo is null.
 */
public class ChallengeInfoResponse implements IBaseJsonResponse {
    public String tag = "ChallengeInfoRespone";
    /**
     * Starts blank; a null or "" message returns early and leaves this blank, non-null object in
     * place, unlike the cainfo and exception paths, which null it.
     */
    public ChallengeJsonInfo challengeJsonInfo = new ChallengeJsonInfo();

    public ChallengeInfoResponse(String message, IVerifyResult<String> iResult) {
        parserResponse(message, iResult);
    }

    @Override
    public void parserResponse(String message, IVerifyResult<String> iResult) {
        String JsonMsg = message;
        try {
            // Whitespace-only input passes this check and then fails in the JSONObject
            // constructor, reaching the catch.
            if (null == JsonMsg || JsonMsg.equals("")) {
                if (iResult != null) {
                    iResult.onVerifyResult("", -3);
                }
                return;
            }
            if (null == JsonMsg || JsonMsg.equals("")) {
                if (iResult != null) {
                    iResult.onVerifyResult("", -3);
                }
                RiskLogger.error(tag, "parseJsonToChallengeInfo-----challenge_extension == null");
                return;
            }
            // Malformed text throws JSONException here and goes to the catch.
            JSONObject responseJsonObject = new JSONObject(JsonMsg);
            // getString and getInt throw JSONException when a key is missing or has the wrong
            // type. The catch below logs it and reports -3 through iResult, like the
            // empty-input paths, and leaves challengeJsonInfo null.
            String challenge_extension_cainfo = responseJsonObject.getString("cainfo");  // cainfo
            String challenge_extension_extjson = responseJsonObject.getString("extjson"); // extjson
            int uiHeight = responseJsonObject.getInt("uiheight");
            int uiWidth = responseJsonObject.getInt("uiwidth");
            int rid = responseJsonObject.getInt("rid");

            String cainfoJson = challenge_extension_cainfo;
            // Catches a cainfo key that is present but empty, e.g. {"cainfo":"",...}; a missing
            // key has already thrown above.
            if (null == cainfoJson || cainfoJson.equals("")) {
                RiskLogger.error(tag, "parseJsonToChallengeInfo-----cainfoJson == null");
                challengeJsonInfo = null;
                if (iResult != null) {
                    iResult.onVerifyResult("", -3);
                }
                return;
            }
            RiskLogger.info(tag, "parseJsonToChallengeInfo-----cainfoJson:" + cainfoJson);
            JSONObject cainfoJsonObject = new JSONObject(cainfoJson);
            // Fields are written in place as they are read, so a failure partway leaves earlier
            // fields set until the catch drops the reference.
            challengeJsonInfo.h5Mode = cainfoJsonObject.getString("h5mode");
            // methods is read as an int and stored as text, e.g. 3 becomes "3"; a value that
            // cannot be read as an int throws.
            int methods = cainfoJsonObject.getInt("methods");
            challengeJsonInfo.methods = String.valueOf(methods);
            challengeJsonInfo.h5ModeVal = cainfoJsonObject.getString("h5modeval");
            challengeJsonInfo.type = cainfoJsonObject.getString("type");
            challengeJsonInfo.reqState = cainfoJsonObject.getString("reqstate");

            String extjson = challenge_extension_extjson;
            RiskLogger.info(tag, "unpackSvcData-----extjson:" + extjson);
            // An empty extjson is allowed and leaves these six fields at ""; a non-empty one must
            // contain all six keys.
            if (null != extjson && !extjson.equals("")) {
                JSONObject extjsonJsonObject = new JSONObject(extjson);
                challengeJsonInfo.appId = extjsonJsonObject.getString("appId");
                challengeJsonInfo.deviceId = extjsonJsonObject.getString("deviceId");
                challengeJsonInfo.ip = extjsonJsonObject.getString("ip");
                challengeJsonInfo.lang = extjsonJsonObject.getString("lang");
                challengeJsonInfo.purpose = extjsonJsonObject.getString("purpose");
                challengeJsonInfo.uid = extjsonJsonObject.getString("uid");
            }
            // Size and rule id are set only after both nested objects parse.
            challengeJsonInfo.uiHeight = uiHeight;
            challengeJsonInfo.uiWidth = uiWidth;
            // rid is stored as text, e.g. 42 becomes "42".
            challengeJsonInfo.ruleId = String.valueOf(rid);
            RiskLogger.info(tag, "parseJsonToChallengeInfo-----challengeJsonInfo:" + challengeJsonInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            RiskLogger.error(tag, "unpackSvcData-----e.getMessage():" + e.getMessage());
            // Nulling hands callers no object at all rather than a half-filled one.
            challengeJsonInfo = null;
            if (iResult != null) {
                iResult.onVerifyResult("", -3);
            }
        }

    }
}
