// Stand-in for the short-video SDK's common configuration that a recorder screen sets up before recording; there is no codec to configure, so setting it up does nothing.
package com.zalsaza.api.common;

public final class SDKCommonConfig {

    private SDKCommonConfig() {
    }

    public static void init() {
    }
}
