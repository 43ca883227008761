/*
 * Contract for a frame producer: callers register a callback that receives raw video frames with
 * timing, rotation and encoder type and raw audio frames with length and volume, plus separate
 * preview and face-detection frame callbacks.
 */
package com.yy.yylivekit.model;

import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.camera.PreviewFrameCallback;
import com.yy.mediaframework.facedetection.VenusFaceDetectionFrameDataCallback;

public interface FrameSource {

    void setFrameCallback(FrameCallback callback);

    interface FrameCallback {

        void onVideoFrameArrived(byte[] buffer, int type, long height, long pts, int rotate,
                                 VideoEncoderType videoEncoderType);

        void onAudioFrameArrived(byte[] bytes, int byteLen,int freeLen,int volume);
    }

    void setPreviewFrameCallback(PreviewFrameCallback previewFrameCallback);

    void setVenusFaceDetectionFrameDataCallback(VenusFaceDetectionFrameDataCallback camera2FrameCallback);
}
