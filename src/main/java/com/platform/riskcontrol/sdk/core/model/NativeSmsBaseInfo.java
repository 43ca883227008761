/*
 * Plain holder for the base values of a native SMS verification (app, key, user, address, device,
 * language); fields start null and toString prints them back to back.
 */
package com.platform.riskcontrol.sdk.core.model;

public class NativeSmsBaseInfo {
    public String appId;
    public String appKey;
    public String yyUid;
    public String userIp;
    public String devId;
    public String language;

    @Override
    public String toString() {
        return "NativeSmsBaseInfo{" +
                "appId='" + appId + '\'' +
                "appKey='" + appKey + '\'' +
                "yyUid='" + yyUid + '\'' +
                "userIp='" + userIp + '\'' +
                "devId='" + devId + '\'' +
                "language='" + language + '\'' +
                '}';
    }
}
