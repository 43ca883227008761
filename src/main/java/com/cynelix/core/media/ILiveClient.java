package com.cynelix.core.media;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

/**
 * 音视频客户端事件
 */
@Observer
public interface ILiveClient extends INotify{

    /**
     * 停止预览
     */
    void onPreviewStopped();

    /**
     * 预览开始成功
     */
    void onPreviewStartSuccess();

    /**
     * 更新前置摄像头
     * @param frontCam 是否前置摄像头
     */
    void onSwitchCamera(boolean frontCam);
    /**
     * 正在连接连麦状态
     */
    void  onVideoLinkConnection();

    /**
     * 连麦断开
     */
    void  onVideoLinkDisConnected();

    /**
     * 连麦连接上
     */
    void  onVideoLinkConnected();

    /**
     * 预览开始失败
     */
    void onPreviewStartFailed();

    /**
     * 打开摄像头失败
     */
    void onOpenCameraFailed();

    /**
     * 录制视频
     */
    void onVideoRecordStarted();

    /**
     * 停止录制
     */
    void onVideoRecordStopped();

    /**
     * 直播流状态
     */
    void onVideoPublishStatus(int errord);

    /**
     * 音效播放完成
     */
    void onSoundEffectPlayEnd(String sfxName);

}
