// Stand-in for the video library's weak-network step: the encode size, bit-rate and frame-rate range and encoder of one step.
package com.yy.mediaframework.inteligence.common;

import com.yy.mediaframework.base.VideoEncoderType;

public class ResolutionModifyConfig {
    public final int width;
    public final int height;
    public final int minBitrate;
    public final int maxBitrate;
    public final int minFrameRate;
    public final int maxFrameRate;
    public final VideoEncoderType encoderType;
    public final String encodeParam;

    public ResolutionModifyConfig(int width, int height, int minBitrate, int maxBitrate, int minFrameRate,
                                  int maxFrameRate, VideoEncoderType encoderType, String encodeParam) {
        this.width = width;
        this.height = height;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.minFrameRate = minFrameRate;
        this.maxFrameRate = maxFrameRate;
        this.encoderType = encoderType;
        this.encodeParam = encodeParam;
    }
}
