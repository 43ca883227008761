// Stand-in for the media SDK's LiveStreamLineLib: the keys, codes and notification types of its stream-line events; the engine stand-in sends none.
package com.norletix.video;

import java.util.List;
import java.util.Map;

public class LiveStreamLineLib {
    /** Stream kinds in a stream config: 1 audio, 2 video (width and height only for video). */
    public static class StreamType {
        public static final int AUDIO = 1;
        public static final int VIDEO = 2;
    }

    public static class StreamKind {
        public static final int AUDIO = 1;
        public static final int VIDEO = 2;
    }

    public static class MediaType {
        public static final int AUDIO = 1;
        public static final int VIDEO = 2;
    }

    public static class ConfigKey {
        public static final int STREAM_TYPE = 0;
        public static final int UID = 1;
        public static final int PAIR = 2;
        public static final int ENABLED = 3;
        public static final int RATE = 4;
        public static final int ENCODE_TYPE = 5;
        public static final int WIDTH = 6;
        public static final int HEIGHT = 7;
    }

    public static class PublishConfigKey {
        public static final int CURRENT_BITRATE = 0;
        public static final int HEIGHT = 1;
        public static final int WIDTH = 2;
        public static final int FRAME_RATE = 3;
        public static final int CODEC = 4;
        public static final int AUDIO_CHANNELS = 5;
        public static final int AUDIO_SAMPLE_RATE = 6;
        public static final int STREAM_TYPE = 7;
        public static final int UID = 8;
    }

    public static class StreamInfoKey {
        public static final int RATE = 0;
        public static final int ENCODER_TYPE = 1;
        public static final int CHANNEL = 2;
        public static final int SAMPLE_RATE = 3;
        public static final int FPS = 4;
        public static final int WIDTH = 5;
        public static final int HEIGHT = 6;
        public static final int MEDIA_TYPE = 7;
        public static final int UID = 8;
        public static final int PAIR = 9;
        public static final int STREAM_FLAG = 10;
    }

    public static class StreamParamKey {
        public static final int INDEX = 0;
    }

    public static class StreamConfigKeys {
        public static final int FAST_ACCESS = 0;
    }

    public static class LiveStreamConfigKey {
        public static final int FAST_ACCESS = 0;
        public static final int STREAM_LINE = 1;
    }

    public static class GroupParamKeys {
        public static final int TYPE = 0;
    }

    public static class MetaDataKey {
        public static final int MIC_NO = 0;
    }

    public static class SubscribeStatus {
        public static final int SUCCESS = 0;
        public static final int ERROR = 1;
        public static final int FAILED = 2;
        public static final int CANCEL = 3;
    }

    public static class VideoStreamStatus {
        public static final int ARRIVE = 0;
        public static final int START = 1;
        public static final int STOP = 2;
    }

    public static class PublishStatusCode {
        public static final int SUCCESS = 0;
    }

    public static class StreamLineEntry {
        public String streamName;
        public List<Integer> lines;
    }

    public static class LiveStreamLineInfo {
        public int curLineSeq;
        public int lineFrom;
        public Map<Integer, List<StreamLineEntry>> appIdToLineMap;
    }

    public static class PublishStatusInfo {
        public String streamName;
        public int status;
    }

    public static class SubscribeStatusInfo {
        public String streamName;
        public int status;
    }

    public static class VideoStreamStatusInfo {
        public String streamName;
        public int status;
        public long streamId;
    }

    public static class AudioStreamStatusInfo {
        public String streamName;
        public int status;
    }

    /** Audio stream status codes; the notification itself is an AudioStreamStatusInfo. */
    public static class AudioStreamStatus extends AudioStreamStatusInfo {
        public static final int UID_CHANGE = 0;
        public static final int START = 1;
        public static final int STOP = 2;
    }

    public static class NoVideoInfo extends VideoEvents.VideoLostInfo {
        public long streamId;
    }

    public static class VideoFpsInfo extends VideoEvents.VideoFpsInfo {
        public long streamId;
    }

    public static class VideoFrameLossInfo extends VideoEvents.VideoFrameLossInfo {
        public long streamId;
    }

    public static class FirstFrameRenderInfo extends VideoEvents.FirstFrameRenderInfo {
        public long streamId;
    }

    public static class FirstFrameInfo extends VideoEvents.FirstFrameInfo {
        public long streamId;
    }

    public static class VideoDecoderInfo extends VideoEvents.VideoDecoderInfo {
        public long streamId;
        public int decoderType;
    }

    public static class VideoSizeInfo extends VideoEvents.VideoSizeInfo {
        public long streamId;
    }

    public static class StreamSeiDataInfo extends VideoEvents.StreamSeiData {
        public long streamId;
    }

    public static class HardwareDecodeErrorInfo {
        public long streamId;
    }

    public static class VideoPlayDelayInfo {
        public long streamId;
        public int videoDecodeFps;
    }

    public static class AuthResult {
        public int code;
    }

    public static class DeInitInfo {
        public Map<Integer, Integer> configs;
    }

    public static class DynamicBitrateInfo {
        public int suggestBitrate;
    }

    public static class PtsAdjustInfo {
        public int deltaMillis;
    }

    public static class AudioCaptureErrorInfo {
        public long errorTime;
        public int errorId;
    }

    public static class LowDelayModeInfo {
        public int mode;
    }

    public static class VideoUploadInfo {
        public int uploadStat;
        public int reserve;
    }

    public static class FlvHttpStatusNotify {
    }

    public static class FlvHttpStatus extends FlvHttpStatusNotify {
    }

    public static class AudioRenderVolumeInfo {
    }

    public static class AudioRenderVolume extends AudioRenderVolumeInfo {
    }

    public static class FirstFrameSeeNotify {
    }

    public static class FirstFrameSee extends FirstFrameSeeNotify {
    }

    public static class ChannelAudioStateNotify {
    }

    public static class ChannelAudioState extends ChannelAudioStateNotify {
    }

    public static class VideoViewerLossNotifyInfo {
    }

    public static class VideoViewerLoss extends VideoViewerLossNotifyInfo {
    }

    public static class AudioRenderPtsInfo {
    }

    public static class AudioRenderPts extends AudioRenderPtsInfo {
    }

    public static class VideoPublisherLossNotifyInfo {
    }

    public static class VideoPublisherLossInfo extends VideoPublisherLossNotifyInfo {
    }

    public static class VideoLinkInfo {
    }

    public static class VideoPublisherStatInfo {
    }

    public static class ForwardStatusInfo {
    }

    public static class MicStateInfo {
    }

    public static class AudioCaptureVolume {
    }

    public static class AudioMicCaptureDataInfo {
    }

    public static class AudioEncodeDataInfo {
    }

    public static class AudioCapturePts {
    }

    public static class ServerStatusInfo {
    }

    public static class ClientStatusInfo {
    }

    public static class MetaDataInfo {
    }

    public static class VideoEncodedFrameInfo {
    }

    public static class AudioLinkInfo {
    }

    public static class VideoViewerStatInfo extends VideoEvents.ViewerStatInfo {
    }

    public static class ChannelMediaNoVideoInfo {
    }

    public static class ChannelMediaAudioStateInfo {
    }

    public static class BroadCastGroupInfo {
    }

    public static class BroadCastActionInfo {
    }

    public static class AnchorBroadcastData {
    }

    public static class VideoFrameLossNotifyInfo {
    }
}
