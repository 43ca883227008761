/*
 * Plain data holder for one challenge, filled by ChallengeInfoResponse from the nested cainfo and
 * extjson objects and from the top-level size and rule id.
 */
package com.platform.riskcontrol.sdk.core.model;

public class ChallengeJsonInfo {
    public String h5Mode;
    public String methods;
    public String h5ModeVal;
    public String type;
    public String reqState;
    public int    uiHeight;
    public int    uiWidth;
    public String appId;
    public String deviceId;
    public String ip;
    public String lang;
    public String purpose;
    public String uid;
    public String eventId;
    public String ruleId;

    /**
     * Every String starts as "" rather than null, so a field that parsing never reaches still
     * prints and compares without null checks; eventId is never set by ChallengeInfoResponse and
     * keeps this value, and the two ints default to 0.
     */
    public ChallengeJsonInfo () {
        h5Mode = "";
        methods = "";
        h5ModeVal = "";
        type = "";
        reqState = "";
        appId = "";
        deviceId = "";
        ip = "";
        lang = "";
        purpose = "";
        uid = "";
        eventId = "";
        ruleId = "";
    }

    @Override
    public String toString() {
        // The parts are joined with no separator, so output runs together, e.g.
        // h5mode='a'methods='3'.
        return "ChallengeJsonInfo{" +
                "h5mode='" + h5Mode + '\''+
                "methods='" + methods + '\''+
                "h5modeval='" + h5ModeVal + '\''+
                "type='" + type + '\''+
                "reqstate='" + reqState + '\''+
                "uiHeight='" + uiHeight + '\''+
                "uiWidth='" + uiWidth + '\''+
                "appId='" + appId + '\''+
                "deviceId='" + deviceId + '\''+
                "ip='" + ip + '\''+
                "lang='" + lang + '\''+
                "purpose='" + purpose + '\''+
                "uid='" + uid + '\''+
                "eventid='" + eventId + '\''+
                "ruleid='" + ruleId + '\''+
                '}';
    }
}
