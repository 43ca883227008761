// Stand-in for the media framework's camera publish session: keeps the settings and hooks it is handed; draws and encodes nothing, so no frame or stat is reported.
package com.yy.mediaframework;

import android.content.Context;
import android.view.SurfaceView;

import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.mediaframework.model.ExternalDecodeInfo;
import com.yy.mediaframework.model.ExternalYYMediaSample;
import com.yy.mediaframework.watermark.WaterMark;

import java.util.List;

public class VideoLiveSessionZalsaZa {
    private final SurfaceView view;
    private IEncoderListener encoderListener;
    private VideoEncoderConfig encoderConfig;
    private ITextureListener textureListener;
    private ExternalInterface.IExternalDecode externalDecode;
    private ExternalInterface.IExternalCameraData externalCameraData;
    private ExternalDecodeInfo externalDecodeInfo;
    private Runnable glManagerRunnable;
    private WaterMark waterMark;
    private List<ResolutionModifyConfig> resolutionModifyConfigs;
    private int resolutionModifyInterval;
    private boolean encoding;
    private boolean mirror;
    private boolean lowDelay;
    private boolean hardwareEncoderAvailable;
    private boolean iFrameRequested;
    private float beauty;
    private int bitrateSuggest;

    public VideoLiveSessionZalsaZa(Context context, SurfaceView view) {
        this.view = view;
    }

    public void setEncoderListener(IEncoderListener listener) {
        encoderListener = listener;
    }

    public void setEncoderConfig(VideoEncoderConfig config) {
        encoderConfig = config;
    }

    public void startEncoder() {
        encoding = true;
    }

    public void stopEncoder() {
        encoding = false;
    }

    public void stopAndRelease() {
        encoding = false;
    }

    public void requestIFrame() {
        iFrameRequested = true;
    }

    public void setBeautyParam(float value) {
        beauty = value;
    }

    public void setWaterMark(WaterMark mark) {
        waterMark = mark;
    }

    public void setNetworkBitrateSuggest(int bitrate) {
        bitrateSuggest = bitrate;
    }

    public void setTextureListener(ITextureListener listener) {
        textureListener = listener;
    }

    public void enableMirror(boolean enable) {
        mirror = enable;
    }

    public void setExternalDecodeInterface(ExternalInterface.IExternalDecode decode) {
        externalDecode = decode;
    }

    public void setExternalVideoInterface(ExternalInterface.IExternalCameraData data) {
        externalCameraData = data;
    }

    /** Nothing is encoded, so an outside frame goes nowhere. */
    public void pushEncodeExternalData(ExternalYYMediaSample sample) {
    }

    public void setGLManagerRunnable(Runnable runnable) {
        glManagerRunnable = runnable;
    }

    public void pushExternalVideoDecodeInfo(ExternalDecodeInfo info) {
        externalDecodeInfo = info;
    }

    public void onExternalVideoEnd() {
        externalDecodeInfo = null;
    }

    public void setHardwareEncoderAvailable(boolean available) {
        hardwareEncoderAvailable = available;
    }

    public void setResolutionModifyConfigs(List<ResolutionModifyConfig> configs, int intervalSeconds) {
        resolutionModifyConfigs = configs;
        resolutionModifyInterval = intervalSeconds;
    }

    public void setLowDelayMode(boolean enable) {
        lowDelay = enable;
    }
}
