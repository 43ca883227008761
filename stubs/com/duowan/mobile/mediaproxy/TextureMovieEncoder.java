// Stand-in for the media library's texture encoder: keeps the recording settings, bitrate and watermark it is handed; encodes nothing.
package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.gpuimage.adapter.EglCore;

public class TextureMovieEncoder {
    public static class VideoConfig {
        public final int mEncodeWidth;
        public final int mEncodeHeight;
        public final int mPreviewWidth;
        public final int mPreviewHeight;
        public final int mFrameRate;
        public final int mBitRate;
        public final int mCameraFacing;

        public VideoConfig(int encodeWidth, int encodeHeight, int previewWidth, int previewHeight, int frameRate,
                           int bitRate, int cameraFacing) {
            mEncodeWidth = encodeWidth;
            mEncodeHeight = encodeHeight;
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFrameRate = frameRate;
            mBitRate = bitRate;
            mCameraFacing = cameraFacing;
        }
    }

    public static class WaterMark {
        public byte[] rgba32data;
        public int width;
        public int height;
        public int offsetx;
        public int offsety;
        public int origin;
    }

    private VideoConfig config;
    private PureHardEncodeWay.OnHardEncodeWaySyncListener syncListener;
    private boolean recording;
    private int bitrate;
    private WaterMark waterMark;

    public void handleStartRecording(EglCore eglCore, VideoConfig config, PureHardEncodeWay.OnHardEncodeWaySyncListener listener) {
        this.config = config;
        this.syncListener = listener;
        this.bitrate = config != null ? config.mBitRate : 0;
        recording = true;
    }

    public void handleStopRecording() {
        recording = false;
    }

    public void handleSetBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void handleSetVideoWaterMarkRGBA32WithOrigin(byte[] data, int width, int height, int offsetX, int offsetY, int origin) {
        WaterMark mark = new WaterMark();
        mark.rgba32data = data;
        mark.width = width;
        mark.height = height;
        mark.offsetx = offsetX;
        mark.offsety = offsetY;
        mark.origin = origin;
        waterMark = mark;
    }

    public void handleFrameAvailable(int textureId, float[] matrix, long timestamp, long tick) {
    }
}
