// Stand-in for the video library's YYVideoLibMgr: its native library is never loaded here.
package com.yy.videoplayer.decoder;

public class YYVideoLibMgr {
    private static final YYVideoLibMgr INSTANCE = new YYVideoLibMgr();

    public static YYVideoLibMgr instance() {
        return INSTANCE;
    }

    public boolean isLibraryLoaded() {
        return false;
    }

    public void onFirstFrameSeeNotify(long groupId, long streamId, long delayMs) {
    }
}
