// Stand-in for the face-verification SDK's error: domain a(), code b(), reason c(), description d().
package com.webank.facelight.api.a;

public class a {
    private final String domain;
    private final String code;
    private final String reason;
    private final String desc;

    public a(String domain, String code, String reason, String desc) {
        this.domain = domain;
        this.code = code;
        this.reason = reason;
        this.desc = desc;
    }

    public String a() {
        return domain;
    }

    public String b() {
        return code;
    }

    public String c() {
        return reason;
    }

    public String d() {
        return desc;
    }
}
