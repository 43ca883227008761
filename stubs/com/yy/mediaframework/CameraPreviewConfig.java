// Stand-in for the media framework's camera preview settings.
package com.yy.mediaframework;

public class CameraPreviewConfig {
    public int mCameraPosition;
    public int mCaptureResolutionWidth;
    public int mCaptureResolutionHeight;
    public int mCaptureFrameRate;
    public int mCaptureOrientation;
}
