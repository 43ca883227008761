// Stand-in for the media framework's screen-capture session: keeps the settings it is handed; captures and encodes nothing.
package com.yy.mediaframework.screenlive;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;

import com.yy.mediaframework.IEncoderListener;
import com.yy.mediaframework.base.VideoEncoderConfig;

public class ScreenLiveSessionZalsaZa {
    private final MediaProjection projection;
    private IEncoderListener encoderListener;
    private VideoEncoderConfig encoderConfig;
    private int captureWidth;
    private int captureHeight;
    private boolean capturing;
    private boolean encoding;
    private boolean hardwareEncoderAvailable;
    private long deltaPtsMillis;
    private boolean screenMode;
    private Bitmap screenModeBitmap;

    public ScreenLiveSessionZalsaZa(Context context, MediaProjection projection) {
        this.projection = projection;
    }

    public void setEncoderListener(IEncoderListener listener) {
        encoderListener = listener;
    }

    public void setEncoderConfig(VideoEncoderConfig config) {
        encoderConfig = config;
    }

    public void setCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void startCapture() {
        capturing = true;
    }

    public void startEncoder() {
        encoding = true;
    }

    public void stopEncoder() {
        encoding = false;
    }

    public void stopAndRelease() {
        encoding = false;
        capturing = false;
    }

    public void setHardwareEncoderAvailable(boolean available) {
        hardwareEncoderAvailable = available;
    }

    public void setDeltaYYPtsMillions(long millis) {
        deltaPtsMillis = millis;
    }

    public void changeScreenLiveMode(Boolean screenMode, Bitmap bitmap) {
        this.screenMode = Boolean.TRUE.equals(screenMode);
        screenModeBitmap = bitmap;
    }
}
