// Stand-in for the media framework's encoder settings: size, frame rate, bitrate, encoder and its parameters.
package com.yy.mediaframework.base;

public class VideoEncoderConfig {
    public final int mEncodeWidth;
    public final int mEncodeHeight;
    public final int mFrameRate;
    public final int mBitRate;
    public final VideoEncoderType mEncoderType;
    public final String mEncodeParameter;
    public boolean mLowDelay;

    public VideoEncoderConfig(int width, int height, int frameRate, int bitRate, VideoEncoderType type, String param) {
        mEncodeWidth = width;
        mEncodeHeight = height;
        mFrameRate = frameRate;
        mBitRate = bitRate;
        mEncoderType = type;
        mEncodeParameter = param;
    }

    @Override
    public String toString() {
        return "VideoEncoderConfig{" + mEncodeWidth + "x" + mEncodeHeight + ", fps=" + mFrameRate + ", bitRate=" + mBitRate
                + ", type=" + mEncoderType + ", param=" + mEncodeParameter + ", lowDelay=" + mLowDelay + '}';
    }
}
