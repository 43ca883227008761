// Stand-in for the media framework's encoder listener: what the encoder reports.
package com.yy.mediaframework;

import com.yy.mediaframework.base.VideoEncoderType;

public interface IEncoderListener {
    void onEncodeStat(int bitRate, int frameRate);

    void onEncodeResolution(int w, int h);

    void onEncodeFirstFrame();

    void onEncodeEncParam(String msg);

    void onEncoderSwitch();

    void onEncodeFrameData(byte[] bytes, int size, long pts, long dts, int offset, VideoEncoderType encoderType);
}
