package com.yy.yylivekit;

import com.norletix.video.VideoEvents;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.LiveKitMsg;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;

import java.util.List;
import java.util.Map;

/**
 * 抽象播放器接口类
 */
public interface ILivePlayer {

    /**
     * 播放器状态
     */
    enum PlayState {
        /**
         * 停止状态
         */
        Stopped,
        /**
         * 正在连接
         */
        Connecting,
        /**
         * 正在播放
         */
        Playing,
    }

    /**
     * 播放内容类型
     */
    enum PlayOption {
        /**
         * 全部(音频以及视频)
         */
        ALL,
        /**
         * 仅音频
         */
        Audio,
        /**
         * 仅视频
         */
        Video
    }

    /**
     * 播放器事件处理接口
     */
    interface PlayerEventHandler {

        /**
         * 播放触发
         *
         * @param player     播放器
         * @param stateInfo  状态信息
         * @param streamInfo 流信息
         */
        void onStart(ILivePlayer player, LiveInfo stateInfo,
                     StreamInfo streamInfo);

        /**
         * 播放停止
         *
         * @param player     播放器
         * @param stateInfo  状态信息
         * @param streamInfo 流信息
         */
        void onStop(ILivePlayer player, LiveInfo stateInfo,
                    StreamInfo streamInfo);

        /**
         * 播放中
         *
         * @param player     播放器
         * @param stateInfo  状态信息
         * @param streamInfo 流信息
         */
        void onPlaying(ILivePlayer player, LiveInfo stateInfo,
                       StreamInfo streamInfo);
    }

    /**
     * 流信息变化事件处理接口
     */
    interface StreamEventHandler {

        /**
         * 收到流信息时调用
         *
         * @param player     播放器
         * @param stateInfo  状态信息
         * @param streamInfo 流信息
         */
        void onStreamInfoNotify(ILivePlayer player, LiveInfo stateInfo,
                                StreamInfo streamInfo);
    }

    /**
     * 观众事件处理接口
     */
    interface ViewerEventHandler {

        /**
         * 观众流的统计信息
         *
         * @param player     播放器实例
         * @param viewerStat 观众流统计信息
         */
        void onVideoViewerStatNotify(ILivePlayer player,
                                     VideoEvents.ViewerStatInfo viewerStat);

        /**
         * sei回调
         *
         * @param player   播放器实例
         * @param stateInfo 状态信息
         */
        void onLiveStreamSeiData(ILivePlayer player, LiveInfo stateInfo, VideoEvents.StreamSeiData liveStreamSeiData);
    }

    interface StreamLineEventHandler {

        /**
         * The map has two Integer key levels over lists of VideoGearInfo. Its contents depend on
         * the caller, not on this interface.
         */
        void onLiveStreamLineInfo(ILivePlayer player, LiveInfo stateInfo,
                                  int lineCount, int focusLine, VideoGearInfo cacheVideoGear,
                                  Map<Integer, Map<Integer, List<VideoGearInfo>>> map);
    }

    /**
     * 事件处理接口
     */
    interface QosEventHandler {


        /**
         * 收到视频首帧包通知
         *
         * @param player     播放器实例
         * @param stateInfo  状态信息
         */
        void onFirstFrameNotify(ILivePlayer player, LiveInfo stateInfo,
                                VideoEvents.FirstFrameInfo ascription);

        /**
         * 视频首帧包渲染通知
         *
         * @param player     播放器实例
         * @param stateInfo  状态信息
         */
        void onFirstFrameRenderNotify(ILivePlayer player, LiveInfo stateInfo,
                                      VideoEvents.FirstFrameRenderInfo ascription);

        /**
         * 视频大小改变
         *
         * @param player     播放器实例
         * @param stateInfo  状态信息
         */
        void onVideoSizeChanged(ILivePlayer player, LiveInfo stateInfo,
                                VideoEvents.VideoSizeInfo ascription);

        /**
         * 更新视频FPS
         *
         * @param player     播放器实例
         * @param stateInfo  状态信息
         */
        void onUpdateVideoFps(ILivePlayer player, LiveInfo stateInfo,
                              VideoEvents.VideoFpsInfo ascription);

        /**
         * 视频状态发生改变
         *
         * @param player     播放器实例
         * @param stateInfo  状态信息
         */
        void onVideoStatusChange(ILivePlayer player, LiveInfo stateInfo,
                                 boolean ascription);

        /**
         * Uses LiveKitMsg types rather than VideoEvents, unlike most other callbacks here.
         */
        void onVideoCodeRateList ( ILivePlayer player,
                LiveInfo stateInfo,  LiveKitMsg.VideoCodeRateInfo ascription );

        void onVideoCodeRateChange ( ILivePlayer player,
                LiveInfo stateInfo, LiveKitMsg.VideoCodeRateChange ascription );

        void onVideoEncodeInfoChange ( ILivePlayer player,
                LiveInfo stateInfo, LiveKitMsg.VideoEncodeInfoChange ascription );

        /**
         * 视频丢包
         *
         * @param player     播放器实例
         * @param stateInfo  状态信息
         */
        void onLossVideoFrame(ILivePlayer player, LiveInfo stateInfo,
                              VideoEvents.VideoFrameLossInfo ascription);

        /**
         * 解码器回调
         *
         * @param player     播放器实例
         * @param stateInfo  状态信息
         */
        void onVideoDecoderNotify(ILivePlayer player, LiveInfo stateInfo,
                                  VideoEvents.VideoDecoderInfo ascription);

        /**
         * 视频卡顿回调
         *
         * @param player              播放器实例
         * @param stateInfo           状态信息
         * @param videoLostIntervalMs 视频卡顿信息
         */
        void onVideoLostNotify(ILivePlayer player,
                               LiveInfo stateInfo,
                               VideoEvents.VideoLostInfo videoLostIntervalMs);

        /**
         * The only callback here that receives neither the player nor the LiveInfo. It gets just
         * the delay and decode FPS values.
         */
        void onVideoPlayDelayInfoEvent (long playDelay, int videoDecodeFPS);
    }
}
