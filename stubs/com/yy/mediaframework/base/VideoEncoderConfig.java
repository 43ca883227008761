// Stand-in for the media framework's encoder settings: size, frame rate, bitrate, encoder and its parameters.
package com.yy.mediaframework.base;

public class VideoEncoderConfig {
    public int mEncodeWidth;
    public int mEncodeHeight;
    public int mFrameRate;
    public int mBitRate;
    public VideoEncoderType mEncodeType;
    public String mEncodeParameter;
    public boolean mLowDelay;

    public VideoEncoderConfig() {
    }

    public VideoEncoderConfig(int width, int height, int frameRate, int bitRate, VideoEncoderType type, String param) {
        mEncodeWidth = width;
        mEncodeHeight = height;
        mFrameRate = frameRate;
        mBitRate = bitRate;
        mEncodeType = type;
        mEncodeParameter = param;
    }

    @Override
    public String toString() {
        return "VideoEncoderConfig{" + mEncodeWidth + "x" + mEncodeHeight + ", fps=" + mFrameRate + ", bitRate=" + mBitRate
                + ", type=" + mEncodeType + ", param=" + mEncodeParameter + ", lowDelay=" + mLowDelay + '}';
    }
}
