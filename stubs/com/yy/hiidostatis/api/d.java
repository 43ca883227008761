// Stand-in for the statistics SDK's start option: app id, app key, channel ("from") and app version.
package com.yy.hiidostatis.api;

public class d {
    private String appId;
    private String appKey;
    private String from;
    private String ver;

    public void a(String appKey) {
        this.appKey = appKey;
    }

    public void b(String appId) {
        this.appId = appId;
    }

    public void c(String from) {
        this.from = from;
    }

    public void d(String ver) {
        this.ver = ver;
    }

    String getAppKey() {
        return appKey;
    }
}
