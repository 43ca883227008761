/*
 * Turns stream-information changes for one LiveInfo into VideoCodeRateListener callbacks. The
 * encode-info and code-rate-change methods find the video in streamInfoList whose streamName
 * matches, then report its size and encode, or its gear and code rate. The list method reports one
 * code rate per gear taken from liveInfo.streamsForCurrentProperties(). Each method does nothing
 * when there is no LiveInfo or no streams, and logs an error instead of calling when the listener
 * is missing.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.bratevik.utils.FP;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类主要处理视频信息变化回调的发送
 */
class StreamInfoChangeHandler {

    private final static String TAG = "StreamInfoChangeHandler";
    private LiveInfo liveInfo;
    private VideoCodeRateListener mVideoCodeRateListener;

    public StreamInfoChangeHandler(LiveInfo li, VideoCodeRateListener videoCodeRateListener) {
        liveInfo = li;
        mVideoCodeRateListener = videoCodeRateListener;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    /**
     * 当videoEncodeSizeChange发生变化时，通知到视频窗口
     *
     * @param streamName 流名称
     */
    public void sendVideoEncodeInfoChange(String streamName) {
        // A null LiveInfo or an empty stream list returns silently, without the error log used
        // below.
        if (liveInfo == null || FP.empty(liveInfo.streamInfoList)) {
            return;
        }
        VideoInfo videoInfo = null;
        // The first video whose name matches wins; entries without video are skipped, and a null
        // argument matches nothing.
        for (StreamInfo streamInfo : liveInfo.streamInfoList) {
            if (streamInfo.video != null && streamInfo.video.streamName.equals(streamName)) {
                videoInfo = streamInfo.video;
                break;
            }
        }
        YLKLog.i(TAG, "StreamInfoChangeHandler sendVideoEncodeSizeChange: videoInfo=" + videoInfo);
        // A missing match and a missing listener share the same error log.
        if (videoInfo != null && mVideoCodeRateListener != null) {
            mVideoCodeRateListener.onVideoEncodeInfoChange(liveInfo, videoInfo.width, videoInfo.height, videoInfo.encode);
        } else {
            YLKLog.e(TAG, "StreamInfoChangeHandler sendVideoEncodeSizeChange videoCodeRateListener / videoInfo is nil!");
        }
    }

    /**
     * 当超清，高清，标清的码率列表发生变化时，通知到视频窗口
     */
    public void sendVideoCodeRateList() {
        if (liveInfo == null || FP.empty(liveInfo.streamInfoList)) {
            return;
        }
        Map<VideoGearInfo, Integer> vgiCodeRateMap = new HashMap<>();
        // Gears whose stream has no video are left out, so the map can end up empty and is still
        // sent.
        for (Map.Entry<VideoGearInfo, StreamInfo> entry : liveInfo.streamsForCurrentProperties().entrySet()) {
            VideoGearInfo vgi = entry.getKey();
            StreamInfo streamInfo = entry.getValue();
            if (streamInfo.video != null) {
                vgiCodeRateMap.put(vgi, streamInfo.video.codeRate);
            }
        }
        YLKLog.i(TAG, "StreamInfoChangeHandler sendVideoCodeRateList:" + vgiCodeRateMap);
        // Unlike the other two methods, this one calls the listener even when no gear produced a
        // rate.
        if (mVideoCodeRateListener != null) {
            mVideoCodeRateListener.onVideoCodeRateList(liveInfo, vgiCodeRateMap);
        } else {
            YLKLog.e(TAG, "StreamInfoChangeHandler sendVideoCodeRateList videoCodeRateListener is nil!");
        }
    }

    /**
     * 当前码率发生变化，通知到视频窗口
     */
    public void sendVideoCodeRateChange(String streamName) {
        if (liveInfo == null || FP.empty(liveInfo.streamInfoList)) {
            return;
        }
        VideoInfo videoInfo = null;
        // Same lookup as in sendVideoEncodeInfoChange: the first video with a matching name.
        for (StreamInfo streamInfo : liveInfo.streamInfoList) {
            if (streamInfo.video != null && streamInfo.video.streamName.equals(streamName)) {
                videoInfo = streamInfo.video;
                break;
            }
        }
        YLKLog.i(TAG, "StreamInfoChangeHandler sendVideoCodeRateChange: videoInfo=" + videoInfo);
        if (videoInfo != null && mVideoCodeRateListener != null) {
            // Reports the gear stored on the matched video, not one looked up from the current
            // properties.
            mVideoCodeRateListener.onVideoCodeRateChange(liveInfo, videoInfo.videoGearInfo, videoInfo.codeRate);
        } else {
            YLKLog.e(TAG, "StreamInfoChangeHandler sendVideoCodeRateChange videoCodeRateListener / videoInfo is nil!");
        }
    }

    /**
     * Implemented by the handler's owner; every callback passes back the same LiveInfo the handler
     * was constructed with.
     */
    interface VideoCodeRateListener {

        /**
         * 当码率列表发生变化时通知给到上层
         *
         * @param li         音视频信息
         * @param rateCodeList 码率列表
         */
        void onVideoCodeRateList(LiveInfo li, Map<VideoGearInfo, Integer> rateCodeList);

        /**
         * 当视频码率发生变化时通知上层
         *
         * @param li       音视频信息
         * @param codeRate 当前码率
         */
        void onVideoCodeRateChange(LiveInfo li, VideoGearInfo streamInfo, Integer codeRate);

        /**
         * 当被订阅的视频码流的编码宽高发生变化时通知上层
         *
         * @param li     音视频信息
         * @param width  视频宽度
         * @param height 视频高度
         */
        void onVideoEncodeInfoChange(LiveInfo li, int width, int height, int encode);
    }
}
