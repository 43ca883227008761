// Stand-in for the video library's publishing settings: what is captured and encoded, and the low-stream and weak-network steps.
package com.yy.mediaframework.base;

import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoPublisheParam {
    public int mCameraCaptureStrategy;
    public int mDegradationStrategy;
    public int screenOrientation;
    public int captureResolutionWidth;
    public int captureResolutionHeight;
    public int captureFrameRate;
    public int encodeResolutionWidth;
    public int encodeResolutionHeight;
    public int encodeFrameRate;
    public int encodeBitrate;
    public VideoEncoderType encodeType;
    public String encoderParam;
    public boolean bEnableLocalDualStreamMode;
    public List<YMFLowStreamEncoderConfig> lowStreamConfigs = new ArrayList<>();
    public List<ResolutionModifyConfig> weakNetConfigs = new ArrayList<>();
    public int weakNetConfigsIntervalSecs;
}
