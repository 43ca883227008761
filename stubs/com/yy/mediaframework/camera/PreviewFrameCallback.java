// Stand-in for the media framework's camera preview callback: each preview frame with its format and size.
package com.yy.mediaframework.camera;

import android.hardware.Camera;

public interface PreviewFrameCallback {
    void onPreviewFrameAvailable(int format, byte[] data, int width, int height, Camera camera);
}
