package com.yy.onepiece.vod;

/**
 * Empty defaults for every PlayerCallback method, so an implementer overrides only the callbacks
 * it needs. All others ignore the event.
 */
public interface DefaultPlayerCallback extends PlayerCallback {
    @Override
    default void onPlayStateChanged(boolean playing, boolean hasReceiveVideoData) {
        // no op
    }

    @Override
    default void onVideoResolution(int width, int height) {
        // no op
    }

    @Override
    default void onTotalTime(long totTime) {
        // no op
    }

    @Override
    default void onFirstFramePresented() {
        // no op
    }

    @Override
    default void onPlayEnd() {
        // no op
    }

    @Override
    default void onPlayBuffering() {
        // no op
    }

    @Override
    default void onPlayStopped() {
        // no op
    }

    @Override
    default void onPlayTimeChanged(long curTime, long totTime) {
        // empty impl
    }

    @Override
    default void onPlayerRelease() {
        // empty impl
    }

    @Override
    default void onPlayPaused() {
        // empty impl
    }

    @Override
    default void onPlayResume() {
        // empty impl
    }
}
