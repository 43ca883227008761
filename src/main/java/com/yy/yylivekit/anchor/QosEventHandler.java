/*
 * Callback contract for publish-side quality events: bandwidth use and upload rate, suggested
 * bitrate, link and loss info, low-delay mode, forward status and audio capture errors.
 * Implementers receive raw numbers or LiveStreamLineLib payloads.
 */
package com.yy.yylivekit.anchor;

import com.norletix.video.LiveStreamLineLib;

public interface QosEventHandler {
    //当前带宽利用率通知
    void onVideoUploadRateEvent(int anchorTop, int bcTop);

    //当前带宽信息通知
    void onVideoUploadInfoEvent(int kbps, int anchorTop);

    //音频采集失败
    void onAudioCaptureErrorEvent(long paramId, int classId);

    //视频推流状态通知
    void onVideoPublisherStatInfo(LiveStreamLineLib.VideoPublisherStatInfo publisherStatInfo);

    //suggest 码率
    void onSuggestDynamicBitrateEvent(int kbps);

    //当前视频链路信息通知
    void onVideoLinkInfoNotify(LiveStreamLineLib.VideoLinkInfo linkInfo);

    //丢包通知
    void onVideoPublisherLossNotifyInfo(LiveStreamLineLib.VideoPublisherLossNotifyInfo notifyInfo);

    //低时延模式通知
    void onLowDelayEncodeModeInfoEvent(boolean inuse);

    //转发状态通知
    void onNotifyForwardStatusInfoEvent(LiveStreamLineLib.ForwardStatusInfo forwardStatusInfo);
}
