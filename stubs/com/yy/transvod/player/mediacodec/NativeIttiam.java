// Stand-in for the video player SDK's NativeIttiam: a native software decoder; nativeClassInit binds nothing here.
package com.yy.transvod.player.mediacodec;

public class NativeIttiam {
    public static void nativeClassInit() {
    }
}
