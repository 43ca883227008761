// Stand-in for the storage upload SDK's global settings: keeps what it is given.
package com.yy.yycloud.bs2.conf;

public final class Bs2Config {
    private static String appId;
    private static String appVersion;
    private static int mode;

    private Bs2Config() {
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void setMode(int value) {
        mode = value;
    }
}
