// Stand-in for the video player SDK's AudioSendStamp: a native data type; nativeClassInit binds nothing here.
package com.yy.transvod.player.common;

public class AudioSendStamp {
    public static void nativeClassInit() {
    }
}
