// Stand-in for the media library's camera client: opens no camera, so it has no preview to capture.
package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

public class CameraClient {
    private SurfaceTexture cameraTexture;
    private int cameraFps;

    public void setCameraST(SurfaceTexture texture) {
        cameraTexture = texture;
    }

    public void NotifyCameraFps(int fps) {
        cameraFps = fps;
    }

    public Bitmap getPreviewScreenshot() {
        return null;
    }
}
