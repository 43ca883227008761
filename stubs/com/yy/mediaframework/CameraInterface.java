// Stand-in for the media framework's camera: opens no camera; keeps the facing, rotation, preview callback and buffers it is handed.
package com.yy.mediaframework;

import android.hardware.Camera;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CameraInterface {
    private static final CameraInterface INSTANCE = new CameraInterface();

    /** How a preview size is picked: within a range of the asked one. */
    public enum CameraResolutionMode {
        CAMERA_RESOLUTION_RANGE_MODE
    }

    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private final ConcurrentLinkedQueue<byte[]> callbackBuffers = new ConcurrentLinkedQueue<>();
    private volatile CameraUtils.CameraFacing facing = CameraUtils.CameraFacing.FacingFront;
    private volatile int displayRotation;
    private volatile Camera.PreviewCallback previewCallback;

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    public CameraUtils.CameraFacing getCameraFacing() {
        return facing;
    }

    /** The info of the open camera; with none open, all its fields are zero. */
    public Camera.CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    public void addCallbackBuffer(byte[] buffer) {
        callbackBuffers.offer(buffer);
    }

    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        previewCallback = callback;
    }
}
