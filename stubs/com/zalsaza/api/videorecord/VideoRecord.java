// Stand-in for the short-video SDK's camera recorder: keeps its settings; no camera stands behind it, so a recording never starts.
package com.zalsaza.api.videorecord;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import com.zalsaza.api.config.ResolutionType;
import com.zalsaza.mediarecord.VideoRecordException;

public class VideoRecord {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoSurfaceView surfaceView;
    private final ResolutionType resolution;
    private IVideoRecordListener listener;
    private String outputPath;
    private boolean audioRecord;
    private int cameraId;
    private String flashMode;
    private int zoom;
    private boolean resumed;

    public VideoRecord(Context context, VideoSurfaceView surfaceView, ResolutionType resolution) {
        this.surfaceView = surfaceView;
        this.resolution = resolution;
    }

    public void setRecordListener(IVideoRecordListener listener) {
        this.listener = listener;
    }

    public void setEnableAudioRecord(boolean enabled) {
        audioRecord = enabled;
    }

    public void setCameraID(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void focusAndMetering(float x, float y) {
    }

    /** No camera is open, so there are no parameters to read. */
    public Camera.Parameters getCameraParameters() {
        return null;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Tells the listener that the recording could not start. */
    public void startRecord(boolean withCountdown) throws VideoRecordException {
        if (outputPath == null) {
            throw new VideoRecordException("no output path");
        }
        mainHandler.post(() -> {
            IVideoRecordListener l = listener;
            if (l != null) {
                l.onStart(false);
            }
        });
    }

    public void stopRecord() {
    }

    public void release() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
