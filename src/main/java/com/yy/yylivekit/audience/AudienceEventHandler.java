/*
 * Callback interface for audience-side notifications: changes to sets of live and group info,
 * metadata, server configuration and stream-line events, with each method receiving the payload of
 * one notification.
 */
package com.yy.yylivekit.audience;

import com.norletix.video.LiveStreamLineLib;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;

import java.util.Map;
import java.util.Set;

public interface AudienceEventHandler {
    void didAddLiveInfoSet(Set<LiveInfo> liveInfoSet);
    /**
     * Receives both the previous set and the set that replaces it, so an implementation can
     * compare them, for example with Differences.eval.
     */
    void didUpdateLiveInfoSet(Set<LiveInfo> oldLiveInfoSet, Set<LiveInfo> newLiveInfoSet);
    void didRemoveLiveInfoSet(Set<LiveInfo> liveInfoSet);
    void didAddGroupInfoSet(Set<GroupInfo> groupInfoSet);
    void didRemoveGroupInfoSet(Set<GroupInfo> groupInfoSet);
    void onNoLiveInfoNotify();
    void onUpdateMetaData(Map<Long, Map<Short,Long>> data);

    /**
     * 服务器下发的配置信息
     * @param configSet     配置集合
     */
    void onTransConfigNotify(Set<TransConfig> configSet);

    /**
     * 视频 Viewer 上下线监控 Notify
     */
    void onVideoViewerLossNotifyInfo(LiveStreamLineLib.VideoViewerLossNotifyInfo viewerLossNotifyInfo);
    /**
     * Like the two methods above, each of these receives a single LiveStreamLineLib notification
     * object.
     */
    void onChannelAudioStateNotify(LiveStreamLineLib.ChannelAudioStateNotify channelAudioStateNotify);
    void onAudioLinkInfoNotify(LiveStreamLineLib.AudioLinkInfo audioStreamInfo);
    void onVideoLinkInfoNotify(LiveStreamLineLib.VideoLinkInfo videoLinkInfo);
    void onAudioStreamStatusInfo(LiveStreamLineLib.AudioStreamStatusInfo audioStreamStatusInfo);
    void onAudioRenderPTS(LiveStreamLineLib.AudioRenderPtsInfo audioRenderPTSInfo);
    void onFirstFrameSeeNotify(LiveStreamLineLib.FirstFrameSeeNotify firstFrameSeeNotify);
    void onFlvHttpStatusNotify(LiveStreamLineLib.FlvHttpStatusNotify flvHttpStatusNotify);
    void onAudioRenderVolume(LiveStreamLineLib.AudioRenderVolumeInfo info);
}
