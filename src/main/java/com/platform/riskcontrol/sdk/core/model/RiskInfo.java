/*
 * Pairs a challenge string and key with the IVerifyResult callback for its outcome; toString
 * prints the callback through its own toString.
 */
package com.platform.riskcontrol.sdk.core.model;

import com.platform.riskcontrol.sdk.core.IVerifyResult;

public class RiskInfo {
    public String challengeInfo;
    public String key;
    public IVerifyResult<String> result;

    @Override
    public String toString() {
        return "RiskInfo{" +
                "key='" + key + '\'' +
                "challengeInfo='" + challengeInfo + '\'' +
                "iResult='" + result + '\'' +
                '}';
    }
}
