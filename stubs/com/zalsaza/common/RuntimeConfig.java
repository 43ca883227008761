// Stand-in for the short-video SDK's runtime state: the effect library's context (none, 0) and whether effects must be sent to it again.
package com.zalsaza.common;

public final class RuntimeConfig {
    private static volatile int elbeDexContext;
    private static volatile boolean effectRestoreNeeded;

    private RuntimeConfig() {
    }

    /** The effect library is not here, so no context is made: -1. */
    public static int createContext() {
        return -1;
    }

    public static void destroyContext(int context) {
    }

    public static int getElbeDexContext() {
        return elbeDexContext;
    }

    public static boolean isEffectRestoreNeeded() {
        return effectRestoreNeeded;
    }

    public static void setEffectRestoreNeeded(boolean needed) {
        effectRestoreNeeded = needed;
    }
}
