// Stand-in for the video player SDK's AVStream: a native data type; nativeClassInit binds nothing here.
package com.yy.transvod.player.common;

public class AVStream {
    public static void nativeClassInit() {
    }
}
