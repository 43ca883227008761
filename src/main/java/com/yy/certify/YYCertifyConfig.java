package com.yy.certify;

/**
 * What the app hands the certify SDK; an empty host keeps the SDK's own.
 */
public class YYCertifyConfig {
    public String appid = "";
    public String payAppid = "";
    public String certifyRetUrl = "";
    public String host = "";
    public YYCertifyType[] supportedCertifyType;
    public String tencentKeyLicence = "";
    public String subappid = "";
}
