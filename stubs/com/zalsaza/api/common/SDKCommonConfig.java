// Stand-in for the short-video SDK's common configuration that a recorder screen sets up before recording: keeps whether it was set up; it configures no codec.
package com.zalsaza.api.common;

public final class SDKCommonConfig {
    private static volatile boolean initialized;

    private SDKCommonConfig() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
