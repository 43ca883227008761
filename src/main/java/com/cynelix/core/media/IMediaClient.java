/*
 * Callback contract for media events, marked @Observer and extending INotify. Every method returns
 * void and only carries event data: video start, stop, loading and first-frame signals, code-rate
 * and bitrate changes, speaker lists, multi-line broadcast changes and stream-loss reports. Some
 * pass plain ids and status codes, others pass VideoStreamInfo lists or LiveStreamLineLib info
 * objects. Implementers react to whichever calls arrive and cannot send anything back through the
 * return value.
 */
package com.cynelix.core.media;

import android.util.SparseIntArray;

import com.norletix.video.LiveStreamLineLib;
import com.cynelix.core.base.INotify;
import com.cynelix.core.media.info.MediaState;
import com.cynelix.core.media.info.VideoStreamInfo;
import com.cynelix.core.media.info.YYVideoCodeRateInfo;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

@Observer
public interface IMediaClient extends INotify {
    void onVideoAutomaticallyStop();

    void onVideoLoading();

    void onVideoChanged();

    void onStartLive();

    void onAnchorBroadcastLiveQualityNotify(int statusCode);

    void onVideoQualityNotify(int serial, int status, int frameRate);

    /**
     * Four callbacks here and below take the same YYVideoCodeRateInfo payload, so an implementer
     * can tell them apart only by which method was called.
     */
    void onVideoCodeRateNotify(YYVideoCodeRateInfo videoCodeRateInfo);

    void onAudioSpeakerNotify(long subsid, boolean on);

    void onVideoCropCodeRateChange(YYVideoCodeRateInfo videoCodeRateInfo);

    void onDynamicBitrateNotify(int bitrate);

    void onHardwareDecodeChanged(boolean isHardwareDecode);

    void onFirstFrameRenderNotify(long subSid, long in_uid);

    void onFlvHttpStatusNotify(long subSid, int notify);

    void onMobileLiveRequestIFrameInfo();

    /**
     * SparseIntArray maps int keys to int values; the clear callback passes a second such map
     * without the sub-channel id or level.
     */
    void onChannelSpeakList(long subid, int audioLevel, SparseIntArray speakList);

    void onChannelSpeakListClear(SparseIntArray speakListClearTin);

    void onMediaVideoStart(VideoStreamInfo anchor, List<VideoStreamInfo> audiences);

    void onMediaVideoStop(VideoStreamInfo anchor);

    void onMediaVideoFirstFrameRenderNotify();

    void onMediaVideoArrive(VideoStreamInfo anchor, List<VideoStreamInfo> audiences);

    /**
     * Argument order is audiences first, then anchor, the reverse of onMediaVideoStart and
     * onMediaVideoArrive, so overrides must not swap them.
     */
    void onMediaVideoDecodingVideoSizeChanged(List<VideoStreamInfo> audiences, VideoStreamInfo anchor);

    void onActiveStopVideoStream(List<VideoStreamInfo> startIds, List<VideoStreamInfo> streamIds, MediaState state);

    void onVideoFrameLossNotify(LiveStreamLineLib.VideoFrameLossNotifyInfo videoFrameLossNotifyInfo);

    /**
     * A single int line index here and in the broken notice, while the next callback passes the
     * whole list of line indexes as boxed Integers.
     */
    void onCurrentMultiChangeNotify(int multiLineIndex);

    void onMultiRoadBroadCastBrokenNotify(int multilineIndex);

    void onMultiRoadBroadCastNotify(List<Integer> broadLinkList);

    void onAnchorBroadcastData(LiveStreamLineLib.AnchorBroadcastData data);

    void onChannelMediaAudioStateNotify(LiveStreamLineLib.ChannelMediaAudioStateInfo data);

    void onChannelMediaNoVideoInfo(LiveStreamLineLib.ChannelMediaNoVideoInfo data);

    void onVideoMetaDataInfoUpdate(VideoStreamInfo transmitVideo, List<VideoStreamInfo> list);

    void onVideoFirstHasVideo(int streamSid, long subSid, long topSid, long streamType, boolean isHardwareDecode);

    void onVideoViewerLossNotifyInfo(LiveStreamLineLib.VideoViewerLossNotifyInfo data);

    void onVideoCodeRateInfoChanged(YYVideoCodeRateInfo videoCodeRateInfo);

    void onVideoCodeRateChange(YYVideoCodeRateInfo videoCodeRateInfo);

    void onMobileLivePublishLossNotify(long losstime, boolean codertt);

    void onRtmpPublishStatusInfo(int state, int eventCode);
}
