// Stand-in for the video player SDK's AVframe: a native data type; nativeClassInit binds nothing here.
package com.yy.transvod.player.common;

public class AVframe {
    public static void nativeClassInit() {
    }
}
