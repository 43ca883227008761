// Stand-in for the media framework's publish listener: the encoded frames.
package com.yy.mediaframework;

import com.yy.mediaframework.base.VideoEncoderType;

public interface IPublishListener {
    void onEncodeFrameData(byte[] stream, int length, long pts, long dts, int frameInfo, VideoEncoderType encoderType);
}
