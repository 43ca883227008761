// Stand-in for the video player SDK's MixAudioExtraInfo: one speaker in a mixed audio stream and its volume.
package com.yy.transvod.player.common;

public class MixAudioExtraInfo {
    public String uid;
    public int volume;

    public static void nativeClassInit() {
    }
}
