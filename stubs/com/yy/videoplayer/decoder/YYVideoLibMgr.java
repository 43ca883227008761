// Stand-in for the video library's YYVideoLibMgr: its native library is never loaded here.
package com.yy.videoplayer.decoder;

public class YYVideoLibMgr {
    private static final YYVideoLibMgr INSTANCE = new YYVideoLibMgr();
    private com.yy.videoplayer.IVideoLibInfoExt videoInfoListener;
    private android.content.Context context;

    public static YYVideoLibMgr instance() {
        return INSTANCE;
    }

    public boolean isLibraryLoaded() {
        return false;
    }

    public void onFirstFrameSeeNotify(long groupId, long streamId, long delayMs) {
    }

    public void init(android.content.Context context, String appVersion, String appName, String osVersion,
                     String model, String extra) {
        this.context = context;
    }

    public void setVideoInfoListener(com.yy.videoplayer.IVideoLibInfoExt listener) {
        videoInfoListener = listener;
    }
}
