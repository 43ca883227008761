// Stand-in for the video library's settings of the low (second) video stream.
package com.yy.mediaframework.base;

public class YMFLowStreamEncoderConfig {
    public int mConfigId;
    public int mEncoderId;
    public int mEncodeWidth;
    public int mEncodeHeight;
    public int mFrameRate;
    public int mCodeRate;
    public int mMaxCodeRate;
    public int mMinCodeRate;
    public String mEncodeParam;

    @Override
    public String toString() {
        return "YMFLowStreamEncoderConfig{" + mEncodeWidth + "x" + mEncodeHeight + ", fps=" + mFrameRate
                + ", bitrate=" + mCodeRate + " [" + mMinCodeRate + ", " + mMaxCodeRate + "], encoder=" + mEncoderId + "}";
    }
}
