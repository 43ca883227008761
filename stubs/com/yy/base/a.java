// Stand-in for the push SDK base library's settings holder: the screen settings for an arriving notification.
package com.yy.base;

public class a {
    private static final a INSTANCE = new a();
    private final c screen = new c();

    public static a a() {
        return INSTANCE;
    }

    /** The screen settings for an arriving notification. */
    public c e() {
        return screen;
    }
}
