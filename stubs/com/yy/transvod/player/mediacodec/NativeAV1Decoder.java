// Stand-in for the video player SDK's NativeAV1Decoder: a native software decoder; nativeClassInit binds nothing here.
package com.yy.transvod.player.mediacodec;

public class NativeAV1Decoder {
    public static void nativeClassInit() {
    }
}
