// Stand-in for the video player SDK's VideoExtraInfo: the extra data that a video frame carries, and whose it is.
package com.yy.transvod.player.common;

public class VideoExtraInfo {
    public String mUid;
    public byte[] mStrExtraInfo;

    public static void nativeClassInit() {
    }
}
