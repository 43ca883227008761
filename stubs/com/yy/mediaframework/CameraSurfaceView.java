// Stand-in for the media framework's camera preview and encoder view: keeps the settings and listeners it is handed; draws and encodes nothing, so no frame or stat is reported.
package com.yy.mediaframework;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.yy.mediaframework.background.Background;
import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.camera.PreviewFrameCallback;
import com.yy.mediaframework.facedetection.VenusFaceDetectionFrameDataCallback;
import com.yy.mediaframework.gpuimage.FilterType;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.mediaframework.model.DecodeVideoConfig;
import com.yy.mediaframework.model.DecodeVideoSample;
import com.yy.mediaframework.screenshot.FaceShotCallback;
import com.yy.mediaframework.screenshot.ScreenShotCallback;
import com.yy.videoplayer.videoview.VideoPosition;

import java.util.List;

public class CameraSurfaceView extends SurfaceView {
    private VideoEncoderConfig encoderConfig;
    private IEncoderListener encoderListener;
    private PreviewFrameCallback previewFrameCallback;
    private VenusFaceDetectionFrameDataCallback faceDataCallback;
    private FilterType filterType;
    private boolean resumed;
    private boolean encoding;
    private boolean mirror;
    private boolean lowDelay;
    private boolean hardwareEncoderAvailable;
    private int bitrateSuggest;
    private String stickerDirPath;
    private String[] faceModelPaths;
    private List<ResolutionModifyConfig> resolutionModifyConfigs;
    private int resolutionModifyInterval;
    private Bitmap backgroundPublishBitmap;
    private Background background;
    private DecodeVideoConfig peripheralConfig;
    private VideoRenderPosition renderPosition;
    private VideoPosition[] lianmaiPositions;
    private boolean lianmaiPkMode;
    private boolean iFrameRequested;
    private int deltaPtsMillis;

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void setEncoderConfig(VideoEncoderConfig config) {
        encoderConfig = config;
    }

    public void setEncoderListener(IEncoderListener listener) {
        encoderListener = listener;
    }

    public void startEncoder() {
        encoding = true;
    }

    public void stopEncoder() {
        encoding = false;
    }

    /** The next encoded frame is to be a key frame; with nothing encoded, the wish is only kept. */
    public void requestEncodeIFrame() {
        iFrameRequested = true;
    }

    public void setDeltaYYPtsMillions(int delta) {
        deltaPtsMillis = delta;
    }

    public void setNetworkBitrateSuggest(int bitrate) {
        bitrateSuggest = bitrate;
    }

    public void setResolutionModifyConfigs(List<ResolutionModifyConfig> configs, int intervalSeconds) {
        resolutionModifyConfigs = configs;
        resolutionModifyInterval = intervalSeconds;
    }

    public void setHardwareEncoderAvailable(boolean available) {
        hardwareEncoderAvailable = available;
    }

    public void setLowDelayMode(boolean enable) {
        lowDelay = enable;
    }

    public void enableMirror(boolean enable) {
        mirror = enable;
    }

    public void setFilterType(FilterType type) {
        filterType = type;
    }

    public void setExtraPerformance(Constant.ExtraPerformance performance, Boolean enable, int value) {
    }

    public void setPreviewFrameCallback(PreviewFrameCallback callback) {
        previewFrameCallback = callback;
    }

    public void setVenusFaceModelPathOption(String[] paths) {
        faceModelPaths = paths;
    }

    public void setVenusFaceDetectionFrameDataCallback(VenusFaceDetectionFrameDataCallback callback) {
        faceDataCallback = callback;
    }

    public void setStickerDirPath(String path) {
        stickerDirPath = path;
    }

    /** The callers only clear these effects (null); nothing is drawn with them. */
    public void setWaterMark(Object waterMark) {
    }

    public void setDynamicTexture(Object texture) {
    }

    public void setPreProcessListener(Object listener) {
    }

    public void setJoyPkEffect(Object effect, int mode, Object extra) {
    }

    /** Nothing is drawn, so the shot has no picture. */
    public void takeScreenShot(ScreenShotCallback callback) {
        if (callback != null) {
            callback.onTaked(null);
        }
    }

    public void takeFaceShot(FaceShotCallback callback) {
    }

    public void handleArChestTouch(MotionEvent event) {
    }

    public void onTouch(MotionEvent event) {
    }

    public void setBackgroundPublishBitmap(Bitmap bitmap) {
        backgroundPublishBitmap = bitmap;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void onPeripheralsVideoConfigReceived(DecodeVideoConfig config) {
        peripheralConfig = config;
    }

    public void onPeripheralsVideoDataReceived(DecodeVideoSample sample) {
    }

    public void setVideoRenderPosition(VideoRenderPosition position) {
        renderPosition = position;
    }

    public void onPeripheralsVideoEnd() {
        peripheralConfig = null;
    }

    /** The co-host layout: each co-host's place on the picture. */
    public void setMultiVideoLianmaiMode(VideoPosition[] positions) {
        lianmaiPositions = positions;
    }

    public void setMultiVideoLianmaiMode(boolean pkMode) {
        lianmaiPkMode = pkMode;
    }

    public void setMultiVideoLianmaiNormalMode() {
        lianmaiPositions = null;
        lianmaiPkMode = false;
    }
}
