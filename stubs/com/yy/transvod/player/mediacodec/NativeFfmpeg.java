// Stand-in for the video player SDK's NativeFfmpeg: a native software decoder; nativeClassInit binds nothing here.
package com.yy.transvod.player.mediacodec;

public class NativeFfmpeg {
    public static void nativeClassInit() {
    }
}
