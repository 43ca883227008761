// Stand-in for the video player SDK's native engine proxy: keeps its options and state, decodes and plays nothing.
package com.yy.transvod.player.core;

import com.yy.transvod.api.IVodPlayer;
import com.yy.transvod.player.PlayerOptions;

public class TransVodProxy {
    private final IVodPlayer.Callback callback;
    private final int streamType;
    private final PlayerOptions options;
    private volatile int networkInfo;
    private volatile boolean stopped;
    private volatile boolean released;

    public static void nativeClassInit() {
    }

    public TransVodProxy(IVodPlayer.Callback callback, int streamType, PlayerOptions options) {
        this.callback = callback;
        this.streamType = streamType;
        this.options = options;
    }

    public void stop(boolean forRelease) {
        stopped = true;
    }

    public void release() {
        stopped = true;
        released = true;
    }

    public void networkChanged(int networkInfo) {
        this.networkInfo = networkInfo;
    }
}
