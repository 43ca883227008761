// Stand-in for the live-video engine's observer of captured camera frames.
package com.thunder.livesdk.video;

public interface IVideoCaptureObserver {
    void onCaptureVideoFrame(int width, int height, byte[] data, int format, int imageFormat);
}
