// Stand-in for the media framework's camera: opens no camera; keeps the preview asked for and the facing, so it shows no size and no zoom.
package com.yy.mediaframework;

import android.hardware.Camera;
import android.view.MotionEvent;

public class YYCamera {
    private static final YYCamera INSTANCE = new YYCamera();

    private volatile boolean previewing;
    private volatile boolean dualCamera;
    private volatile boolean flashOn;
    private volatile CameraUtils.CameraFacing facing = CameraUtils.CameraFacing.FacingFront;
    private volatile int width;
    private volatile int height;
    private volatile int fps;
    private volatile boolean portrait = true;

    public static YYCamera getInstance() {
        return INSTANCE;
    }

    public void startPreview(int width, int height, int fps, CameraUtils.CameraFacing facing, boolean portrait,
                             CameraInterface.CameraResolutionMode mode) {
        changePreviewParameter(width, height, fps, facing, portrait, mode);
        previewing = true;
    }

    public void changePreviewParameter(int width, int height, int fps, CameraUtils.CameraFacing facing,
                                       CameraInterface.CameraResolutionMode mode) {
        changePreviewParameter(width, height, fps, facing, portrait, mode);
    }

    public void changePreviewParameter(int width, int height, int fps, CameraUtils.CameraFacing facing, boolean portrait,
                                       CameraInterface.CameraResolutionMode mode) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.facing = facing;
        this.portrait = portrait;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void releaseCamera() {
        previewing = false;
        dualCamera = false;
    }

    public boolean isCameraOpen() {
        return previewing;
    }

    public void switchCamera() {
        facing = facing == CameraUtils.CameraFacing.FacingFront
                ? CameraUtils.CameraFacing.FacingBack : CameraUtils.CameraFacing.FacingFront;
    }

    public boolean isCameraFront() {
        return facing == CameraUtils.CameraFacing.FacingFront;
    }

    public CameraUtils.CameraFacing getCameraFacing() {
        return facing;
    }

    /** No camera is open, so there is no preview size. */
    public Camera.Size getPreviewSize() {
        return null;
    }

    public void setCameraFlashMode(boolean on) {
        flashOn = on;
    }

    /** With no camera there is nothing to focus. */
    public void handleFocusMetering(MotionEvent event) {
    }

    public boolean isZoomSupport() {
        return false;
    }

    public int getMaxZoom() {
        return 0;
    }

    /** Zoom is not supported, so the zoom stays at none. */
    public float setZoom(int zoom) {
        return 0f;
    }

    public void startDualCameraLive(int pipX, int pipY, int percentage, PictureInPictureDisplayInfo info) {
        dualCamera = true;
    }

    public void closeDualCamera() {
        dualCamera = false;
    }
}
