/*
 * Callback that receives a video frame node when it is released.
 */
package com.yy.yylivekit.anchor.framepool;

public interface NodeReleaseCallback {
    void onNodeRelease(VideoFrameNode node);
}
