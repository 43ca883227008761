// Stand-in for the face verification SDK's error: where it arose, its code, its reason and a text for people.
package com.webank.facelight.api.result;

public class WbFaceError {
    private final String domain;
    private final String code;
    private final String reason;
    private final String desc;

    public WbFaceError(String domain, String code, String reason, String desc) {
        this.domain = domain;
        this.code = code;
        this.reason = reason;
        this.desc = desc;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public String getDesc() {
        return desc;
    }
}
