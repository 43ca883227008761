// Stand-in for the live-video engine's native helper: records whether the app is in the background.
package com.thunder.livesdk.helper;

public class ThunderNative {
    private static volatile boolean background;

    public static void enterBackground() {
        background = true;
    }

    public static void enterForeground() {
        background = false;
    }

    public static boolean isBackground() {
        return background;
    }
}
