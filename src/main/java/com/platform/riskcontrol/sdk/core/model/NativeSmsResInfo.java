/*
 * Plain holder for a native SMS verification result: numeric code, message, mobile number and
 * token, with toString quoting even the int code.
 */
package com.platform.riskcontrol.sdk.core.model;

public class NativeSmsResInfo {
    public int respCode;
    public String respMsg;
    public String mobileNumber;
    public String verifyToken;

    @Override
    public String toString() {
        return "NativeSmsResInfo{" +
                "respCode='" + respCode + '\'' +
                "respMsg='" + respMsg + '\'' +
                "mobileNumber='" + mobileNumber + '\'' +
                "verifyToken='" + verifyToken + '\'' +
                '}';
    }
}
