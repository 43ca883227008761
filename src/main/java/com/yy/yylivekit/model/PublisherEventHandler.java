package com.yy.yylivekit.model;

import com.yy.mediaframework.base.VideoEncoderType;

/**
 * rescode in onPublishFailed takes ResCodes values. The onEncodeEncParam string is '@'-separated
 * in the documented order, for example 720@1280@24@800@100@1200 for width 720, height 1280, 24
 * fps, bitrate 800, min 100, max 1200.
 */
public interface PublisherEventHandler {
    /**
     * 推流成功回调
     */
    void onPublishSuccess();

    /**
     * 推流失败回调
     * @param rescode : see ResCodes
     * @param moduleRes : module response, when response fails, it equals to response code, otherwise it < 1000
     * @param describe : error describe, may be null
     */
    void onPublishFailed(int rescode, int moduleRes, String describe);

    /**
     * 编码参数回调，在推流失败后无回调
     * @param param : 编码参数：width@height@framerate@bitrate@minbitrate@maxbitrate
     */
    void onEncodeEncParam(String param);

    /**
     * 视频编码首帧回调，该回调是摄像头采集最终使用的
     */
    void onVideoEncodeFirstFrame();

    /**
     * 视频编码分辨率变更回调
     * @param width : video width
     * @param height : video height
     */
    void onVideoEncodeResolution(int width, int height);

    /**
     * 视频编码实际类型回调，调用该通知时有可能会丢失摄像头采集的首帧
     * @param type : see {@link com.yy.mediaframework.base.VideoEncoderType}
     */
    void onVideoEncodeType(VideoEncoderType type);

    /**
     * 视频编码数据回调
     * @param data : video data, byte
     * @param len : video data length
     * @param timestamp : timestamp
     * @param dts  dts
     * @param keyFrame  key frame info
     * @param videoEncodeType  video encode type
     */
    void onVideoEncodeData(byte[] data, int len, long timestamp, long dts, int keyFrame, VideoEncoderType videoEncodeType);
}
