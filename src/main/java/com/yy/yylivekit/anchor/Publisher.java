/*
 * Drives anchor live publishing as a single shared instance. A start call checks that state is
 * Idle, sets it to Pending and asks FlowGetLiveMeta for stream names. The flow callback stores
 * liveMeta, moves to GetStreamName, starts the video and audio (or group audio) streams on the
 * media layer and pushes matching undo actions onto cleanup. Media message 500 then records each
 * confirmed stream name, sends a start-stream op, rebuilds the periodic heartbeat, and moves to
 * Publishing once every enabled stream is confirmed. Stop calls set Idle and flush cleanup. The
 * videoEnabled and audioEnabled observables start or stop single streams while publishing is
 * active.
 */
package com.yy.yylivekit.anchor;

import static com.yy.yylivekit.anchor.Publisher.State.GetStreamName;
import static com.yy.yylivekit.anchor.Publisher.State.Idle;
import static com.yy.yylivekit.anchor.Publisher.State.Pending;
import static com.yy.yylivekit.anchor.Publisher.State.Publishing;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Message;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.EncodedVideoFrame;
import com.norletix.video.LiveStreamLineLib;
import com.yy.IMediaVideo;
import com.yy.IYYLiveSdk2ZalsaZa;
import com.yy.MediaProvider;
import com.yy.Passthrough;
import com.yy.mediaframework.IYYVideoLib2ZalsaZa;
import com.yy.mediaframework.YYVideoSDK;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.utils.YMFLog;
import com.yy.yylivekit.AnchorKit;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.anchor.avptoken.AvpTokenManager;
import com.yy.yylivekit.anchor.services.OpStartStreamV2;
import com.yy.yylivekit.anchor.services.OpStopStreamV2;
import com.yy.yylivekit.anchor.services.OpStreamHeartBeatV2;
import com.yy.yylivekit.config.AnchorConfigManager;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.ClientRole;
import com.yy.yylivekit.model.ExternalAudioParams;
import com.yy.yylivekit.model.FrameSource;
import com.yy.yylivekit.model.LiveEventHandler;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.MetaData;
import com.yy.yylivekit.model.PreviewParams;
import com.yy.yylivekit.model.PublisherEventHandler;
import com.yy.yylivekit.model.TransferInfo;
import tv.athena.livemedia.api.capture.camera.bean.VideoOrientation;
import com.yy.yylivekit.model.VideoQuality;
import com.yy.yylivekit.observables.ObservableValue;
import com.yy.yylivekit.services.FlowGetLiveMeta;
import com.yy.yylivekit.services.OpGetAnchorMeta;
import com.yy.yylivekit.services.OpGetMediaMeta;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.threading.RunInMain;
import com.yy.yylivekit.trigger.JobLogInfo;
import com.yy.yylivekit.trigger.PeriodicJob;
import com.yy.yylivekit.trigger.PeriodicTrigger;
import com.yy.yylivekit.trigger.TimerPulse;
import com.yy.yylivekit.utils.AnchorLogger;
import com.yy.yylivekit.utils.Cleanup;
import com.yy.yylivekit.utils.CodecAdapter;
import com.yy.yylivekit.utils.RuntimeKit;
import com.yy.yylivekit.utils.Tuple;
import com.yy.yylivekit.utils.VideoQualityCalc;
import com.bratevik.db.UserDb;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import junit.framework.Assert;

/**
 * Registers itself with YLKLive as a live event handler in the constructor, so onLeave runs when
 * the channel is left; the join callbacks are empty.
 */
public class Publisher implements LiveEventHandler {
    private static final String TAG = "Publisher";

    /**
     * No-op handler that stands in when no handler is set or setEventHandler gets null, so every
     * callback site can call eventHandler without a null check.
     */
    private static final PublisherEventHandler SENTRY_EVENT_HANDLER = new PublisherEventHandler() {
        @Override
        public void onPublishFailed(int stream, int code, String desc) {
        }

        @Override
        public void onPublishSuccess() {
        }

        @Override
        public void onVideoEncodeResolution(int width, int height) {
        }

        @Override
        public void onVideoEncodeFirstFrame() {
        }

        @Override
        public void onEncodeEncParam(String encParams) {
        }

        @Override
        public void onVideoEncodeType(VideoEncoderType type) {
        }

        @Override
        public void onVideoEncodeData(byte[] encoderData, int size, long pts, long dts, int frameType, VideoEncoderType encoderType) {
        }
    };

    /**
     * No-op QoS handler with the same role for qosEventHandler: setQosEventHandler(null) falls
     * back to it, so QoS callbacks never need a null check.
     */
    private static final QosEventHandler SENTRY_QOS_EVENT_HANDLER = new QosEventHandler() {
        @Override
        public void onSuggestDynamicBitrateEvent(int bitRate) {
        }

        @Override
        public void onVideoUploadRateEvent(int bitRate, int fps) {
        }

        @Override
        public void onAudioCaptureErrorEvent(long errDate, int errID) {
        }

        @Override
        public void onVideoUploadInfoEvent(int uploadstat, int reserve) {
        }

        @Override
        public void onVideoLinkInfoNotify(LiveStreamLineLib.VideoLinkInfo linkInfo) {
        }

        @Override
        public void onVideoPublisherStatInfo(LiveStreamLineLib.VideoPublisherStatInfo pbStatInfo) {
        }

        @Override
        public void onLowDelayEncodeModeInfoEvent(boolean enabled) {
        }

        @Override
        public void onVideoPublisherLossNotifyInfo(LiveStreamLineLib.VideoPublisherLossNotifyInfo pbLOSSNotifyInfo) {
        }

        @Override
        public void onNotifyForwardStatusInfoEvent(LiveStreamLineLib.ForwardStatusInfo pbNotifyForwardInfo) {
        }
    };

    /**
     * Holder idiom: the instance is built when getInstance first touches Holder, and JVM class
     * initialisation runs the constructor exactly once; the constructor's SDK setup happens at
     * that moment.
     */
    private static class Holder {
        private static final Publisher instance = new Publisher();
    }

    public static Publisher getInstance() {
        return Holder.instance;
    }

    public YLKCamera getCamera() {
        return camera;
    }

    public Microphone getMic() {
        return microphone;
    }

    public AudioFilter getAudioFilter() {
        return audioFilter;
    }

    /**
     * Idle means no session; Pending means the live-meta request is outstanding; GetStreamName
     * means stream names are known and streams were started; Publishing means checkSuccess saw
     * every required stream confirmed. Stops and meta failures return to Idle.
     */
    public static enum State {Idle, Pending, GetStreamName, Publishing,}

    private YLKCamera camera;
    private Microphone microphone;

    public List<VideoQuality> getAvailableQualities() {
        return AnchorConfigManager.INSTANCE.availableQualities();
    }

    /**
     * Builds one VideoParams per entry of the configured quality-to-encode map and collects them
     * in a HashSet, so entries whose VideoParams compare equal collapse into one element.
     */
    public Set<VideoParams> getAvailableVideoParams() {
        final Set<VideoParams> availableVideoParams = new HashSet<VideoParams>();
        Map<VideoQuality, LiveMeta.EncodeMeta> qualityEncodeMetaMap = AnchorConfigManager.INSTANCE.qualityEncodeMetaMap();
        for (Map.Entry<VideoQuality, LiveMeta.EncodeMeta> entry : qualityEncodeMetaMap.entrySet()) {
            LiveMeta.EncodeMeta encodeMeta = entry.getValue();
            VideoParams videoParams = new VideoParams(encodeMeta);
            availableVideoParams.add(videoParams);
        }
        return availableVideoParams;
    }

    /**
     * 开始推流
     */
    public int startPublish() {
        // Switches the media layer into anchor mode first, then starts with the camera and
        // microphone as sources, keeping whatever videoEnabled and audioEnabled currently hold.
        media.liveSwitchAnchorSys(true);
        return startPublish(false, false);
    }

    /**
     * 停止推流，状态变为Idle
     */
    public int stopPublish() {
        // Returns 4 when nothing is publishing; otherwise returns 0 after tearing the session
        // down.
        if (state == Idle) {
            YLKLog.e(TAG, "stopPublish state : " + state);
            return 4;
        }
        YLKLog.i(TAG, "sl== stopPublish");
        // State goes to Idle before the flags are reset, so the observers, which only act in
        // GetStreamName or Publishing, ignore the reset to true and start no streams.
        state = Idle;
        // Both flags are forced to true before the flush because the stopTransmission undo step
        // stops only the streams whose flag is true; this makes it stop both.
        audioEnabled.set(true);
        videoEnabled.set(true);

        // Runs every undo action pushed during this session (stop streams, stop-stream op,
        // heartbeat removal, clearing confirmed names). The stop-stream op reads transferInfoSet,
        // so that set is cleared only afterwards.
        cleanup.flush(null);
        isVideoExternal = false;
        isAudioExternal = false;
        isStartedAudioPublish = false;
        // Clearing these lets the next session pass the guards in startVideoPublish and
        // startAudioPublish.
        isStartedVideoPublish = false;
        transferInfoSet.clear();
        return 0;
    }

    public int setEventHandler(PublisherEventHandler eventHandler) {
        this.eventHandler = eventHandler != null ? eventHandler : SENTRY_EVENT_HANDLER;
        return 0;
    }

    public int setQosEventHandler(QosEventHandler qosEventHandler) {
        this.qosEventHandler = qosEventHandler != null ? qosEventHandler : SENTRY_QOS_EVENT_HANDLER;
        return 0;
    }


    /**
     * 设置动态码率开关
     *
     * @param isEnableDynamicCodeRate
     */
    public void enableDynamicCodeRate(boolean isEnableDynamicCodeRate) {
        YLKLog.i(TAG, "enableDynamicCodeRate() called with: isEnableDynamicCodeRate = [" + isEnableDynamicCodeRate + "]");
        // Read only when media message 122 arrives; with false, bitrate suggestions are dropped
        // and neither the preview nor the QoS handler hears of them.
        this.isEnableDynamicCodeRate = isEnableDynamicCodeRate;
    }

    /**
     * 切换分辨率/码率
     *
     * @param videoQuality
     */
    public int switchQuality(VideoQuality videoQuality) {
        // Maps the requested quality to the best available encode meta for the camera's current
        // orientation; adapterEncodeMeta also overwrites selectedQuality. Returns 1 when no encode
        // meta is found.
        YLKLog.i(TAG, "sl== switchQuality from :" + this.selectedQuality + " to: " + videoQuality);
        LiveMeta.EncodeMeta encodeMeta = adapterEncodeMeta(videoQuality, camera.orientation);
        if (encodeMeta == null) {
            YLKLog.e(TAG, "switchQuality failed: No available video qualities");
            return 1;
        }
        this.videoParams = new VideoParams(encodeMeta);
        return switchQuality(videoParams);
    }

    /**
     * Applies new encode params to a live session: the low-delay flag last reported by message 133
     * is copied in, and encoding is paused while the media publish config and the camera encoder
     * change, then resumed. Returns 0.
     */
    public int switchQuality(VideoParams videoParams) {
        YLKLog.i(TAG, "sl== switchQuality: " + videoParams);
        videoParams.lowDelay = lowDelayMode;
        this.videoParams = videoParams;
        camera.pauseEncode();
        // Does nothing when Idle or when video is disabled, so before a session starts only the
        // stored videoParams change.
        changePublishConfig();
        camera.changeEncodeParams(videoParams);
        camera.resumeEncode();
        // Bumps the stream manage version and resets the heartbeat interval; nothing happens
        // before the first confirmed stream creates heartbeatJob.
        updateHeartbeat();
        return 0;
    }

    /**
     * 旋转
     *
     * @param quality
     * @param previewParams
     */
    public int switchOrientationWithQuality(VideoQuality quality, PreviewParams previewParams) {
        // Takes the orientation from previewParams.displayPortrait rather than from
        // camera.orientation, so the encode meta matches the orientation being switched to;
        // landscape swaps the dimensions via toLandscape.
        LiveMeta.EncodeMeta encodeMeta = adapterEncodeMeta(quality, previewParams.displayPortrait ? VideoOrientation.Portrait : VideoOrientation.Landscape);
        if (encodeMeta == null) {
            YLKLog.e(TAG, "switchQuality failed: No available video qualities");
            return 1;
        }
        this.videoParams = new VideoParams(encodeMeta);
        return switchOrientationWithParams(this.videoParams, previewParams);
    }

    /**
     * 旋转
     *
     * @param videoParams
     * @param previewParams
     */
    public int switchOrientationWithParams(VideoParams videoParams, PreviewParams previewParams) {
        // Same sequence as switchQuality(VideoParams), except that the preview orientation changes
        // first, while encoding is paused.
        videoParams.lowDelay = lowDelayMode;
        this.videoParams = videoParams;
        camera.pauseEncode();
        camera.changePreviewParamsWithOrientation(previewParams);
        changePublishConfig();
        camera.changeEncodeParams(videoParams);
        camera.resumeEncode();
        updateHeartbeat();
        return 0;
    }

    /**
     * 视频推流是否开启?
     */
    public boolean isVideoEnable() {
        return videoEnabled.get();
    }

    /**
     * 音频推流是否开启?
     */
    public boolean isAudioEnable() {
        return audioEnabled.get();
    }

    /**
     * 启停视频推流
     *
     * @param isVideoEnable
     */
    public int enableVideo(boolean isVideoEnable) {
        // Returns 4 when the value is unchanged, or when enabling while group mode is on, because
        // group mode keeps both flags false. Setting the flag fires the observer, which starts or
        // stops the video stream only in GetStreamName or Publishing.
        YLKLog.i(TAG, "sl== enableVideo set:" + isVideoEnable + " old:" + videoEnabled.get());
        if (isVideoEnable == videoEnabled.get()) {
            return 4;
        }
        if (isVideoEnable && groupEnabled) {
            YLKLog.e(TAG, "sl== enableVideo set failed! groupEnabled= [" + groupEnabled + "]");
            return 4;
        }
        videoEnabled.set(isVideoEnable);
        return 0;
    }

    /**
     * 启停音频推流
     *
     * @param isAudioEnable
     */
    public int enableAudio(boolean isAudioEnable) {
        // Mirrors enableVideo for audio: 4 for no change or for enabling in group mode, 0
        // otherwise; the observer does the actual start or stop.
        YLKLog.i(TAG, "sl== enableAudio set:" + isAudioEnable + " old:" + audioEnabled.get());
        if (isAudioEnable == audioEnabled.get()) {
            return 4;
        }
        if (isAudioEnable && groupEnabled) {
            YLKLog.e(TAG, "sl== enableAudio set failed! groupEnabled= [" + groupEnabled + "]");
            return 4;
        }
        audioEnabled.set(isAudioEnable);
        return 0;
    }

    /**
     * 通用多人连麦开始推流
     */
    public int startPublishAudioToGroup() {
        // Returns 4 unless Idle and 2001 without a current channel; otherwise 0, with the outcome
        // reported later through the flow callback and message 500.
        YLKLog.i(TAG, "startPublishAudioToGroup:" + groupEnabled);
        if (state != Idle) {
            YLKLog.e(TAG, "startPublishAudioToGroup already in state: " + state);
            return 4;
        }
        media.liveSwitchAnchorSys(true);
        // Bumped before the channel check, so even a 2001 return leaves the version incremented;
        // start and heartbeat ops carry this version.
        Env.instance().incStreamManageVer();

        sceneId = YLKEngine.getSceneId();
        channel = YLKLive.instance().getChannel();
        if (channel == null) {
            YLKLog.e(TAG, "startPublishAudioToGroup channel is null");
            return 2001;
        }

        // Both flags are set to false while still Idle, so the observers start or stop nothing.
        // checkSuccess has a group branch that needs both false plus groupEnabled.
        this.videoEnabled.set(false);
        this.audioEnabled.set(false);
        this.groupEnabled = true;
        YLKLog.i(TAG, "sl== startPublishAudioToGroup appId:" + sceneId + " channel: " + this.channel
                + " v: " + videoEnabled.get() + " a: " + audioEnabled.get() + " g:" + groupEnabled + " role:" + Env.instance().getRole());

        uid = UserDb.getMyUid();
        state = Pending;
        // Group audio always requests portrait encode meta, whatever the camera's orientation.
        LiveMeta.EncodeMeta encodeMeta = adapterEncodeMeta(this.selectedQuality, VideoOrientation.Portrait);
        FlowGetLiveMeta.run(channel, encodeMeta, groupPublishFlow);
        return 0;
    }

    /**
     * 获取当前状态
     */
    public State getState() {
        return state;
    }


    /**
     * 当前是否为通用多人连麦的推流
     * 主要是groupEnabled是否为true
     */
    public boolean getGroupEnabled() {
        return groupEnabled;
    }

    /**
     * 获得当前推流成功的stream类型
     */
    public Set<Integer> getSuccessStreamType() {
        // Maps each confirmed stream name back to a type number using the current liveMeta: video
        // 2, audio 1, group 3, the same numbers startPublishFailed reports. For example, with only
        // the audio name confirmed, the result is {1}.
        final Map<String, Integer> nameStreamTypeMap = new HashMap<String, Integer>() {
            {
                if (liveMeta != null && liveMeta.video != null) {
                    put(liveMeta.video.name, 2);
                }
                if (liveMeta != null && liveMeta.audio != null) {
                    put(liveMeta.audio.name, 1);
                }
                if (liveMeta != null && liveMeta.group != null) {
                    put(liveMeta.group, 3);
                }
            }
        };

        Set<Integer> successStreamType = new HashSet<>();
        for (String streamName : publishSuccessStream) {
            successStreamType.add(nameStreamTypeMap.get(streamName));
        }
        YLKLog.i(TAG, "getSuccessStreamType() " + successStreamType);
        return successStreamType;
    }

    /**
     * 通用多人连麦停止推流
     */
    public int stopPublishAudioToGroup() {
        // Same teardown as stopPublish, with 4 when already Idle, except that group mode is also
        // switched off.
        if (state == Idle) {
            YLKLog.e(TAG, "stopPublishAudioToGroup state : " + state);
            return 4;
        }
        YLKLog.i(TAG, "stopPublishAudioToGroup");
        state = Idle;
        audioEnabled.set(true);
        videoEnabled.set(true);

        cleanup.flush(null);

        // Cleared after the flush; the group undo actions pushed by groupPublishFlow stop the
        // audio stream by name and do not read this flag.
        groupEnabled = false;
        isVideoExternal = false;
        isAudioExternal = false;
        isStartedAudioPublish = false;
        isStartedVideoPublish = false;
        transferInfoSet.clear();
        return 0;
    }

    /**
     * 音频场景
     */
    private Constant.AudioSceneMode sceneMode = Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowHighQualityBroadCast;

    /**
     * 推流时的音频模式
     *
     * @param mode
     */
    public void setAudioPublishScene(Constant.AudioSceneMode mode) {
        // Kept as well as applied, because startAudioPublish re-applies it on every start and
        // isSuperHighQuality derives the flag sent with start and heartbeat ops from it.
        this.sceneMode = mode;
        media.setAudioSceneMode(mode);
    }

    private AudioFilter audioFilter;

    /**
     * Stack of undo actions pushed as a session progresses; stopPublish and
     * stopPublishAudioToGroup flush it to tear the session down.
     */
    private Cleanup cleanup = new Cleanup("Publisher");
    /**
     * Business fields sent with every start-stream and heartbeat op; replaced by setBuzInfo and
     * emptied by onLeave.
     */
    private Map<String, Object> buzMap = new ConcurrentHashMap<String, Object>();

    /**
     * Encoder statistics from the camera are re-posted to the main thread; each runnable reads
     * eventHandler or qosEventHandler when it runs, so the handler set at dispatch time is not
     * necessarily the one called.
     */
    private void setupCamera() {
        camera = new YLKCamera();
        camera.setEncoderStatisticsCallback(new YLKCamera.EncoderStatisticsCallback() {
            @Override
            public void onEncodeRateEvent(final int bitRate, final int fps) {
                RunInMain.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        qosEventHandler.onVideoUploadRateEvent(bitRate, fps);
                    }
                });
            }

            @Override
            public void onEncodeResolution(final int width, final int height) {
                RunInMain.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        eventHandler.onVideoEncodeResolution(width, height);
                    }
                });
            }

            @Override
            public void onEncodeFirstFrame() {
                RunInMain.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        eventHandler.onVideoEncodeFirstFrame();
                    }
                });
            }

            @Override
            public void onEncodeEncParam(final String encParams) {
                RunInMain.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        eventHandler.onEncodeEncParam(encParams);
                    }
                });
            }
        });
    }

    private void setupMic() {
        microphone = new Microphone();
    }

    /**
     * Routes the media framework's log output through AnchorLogger.
     */
    private void setupLogger() {
        YMFLog.registerLogger(new AnchorLogger());
    }

    /**
     * Default true for both; changes are handled by the observers from setupObservables, and
     * start-up requires at least one of them to be true unless group mode is used.
     */
    private final ObservableValue<Boolean> videoEnabled = new ObservableValue<Boolean>(true);
    private final ObservableValue<Boolean> audioEnabled = new ObservableValue<Boolean>(true);
    /**
     * Timer-driven trigger that runs heartbeatJob; performHeartbeats starts it, stopHeartBeat
     * stops it, and updateHeartbeat restarts it if it is not alive.
     */
    private final PeriodicTrigger trigger = new PeriodicTrigger(new TimerPulse("Publisher"));
    /**
     * Requested quality; adapterEncodeMeta replaces it with the best available match each time it
     * runs.
     */
    private VideoQuality selectedQuality = VideoQuality.Standard;
    /**
     * Volatile so that writes made in flow callbacks, main-thread media handlers and public calls
     * are visible to the other threads that read it.
     */
    private volatile State state = Idle;
    private boolean groupEnabled = false;
    /**
     * Null until the first successful stream confirmation; updateHeartbeat does nothing while it
     * is null.
     */
    private PeriodicJob heartbeatJob;
    private boolean isVideoExternal = false;
    private boolean isAudioExternal = false;
    private boolean isEnableDynamicCodeRate = true;
    private int sceneId;
    private Channel channel;
    private long uid;

    @SuppressLint("UseSparseArrays")
    private Map<Byte, Integer> streamMetaDatas = new ConcurrentHashMap<>();
    /**
     * Field a holds the app id and b the channel-id-to-metadata map; b is null until
     * setChannelMetaData runs, and it is passed to the media layer and the ops as it stands.
     */
    private Tuple<Integer, ConcurrentHashMap<Long, MediaInvoke.ChannelMetaData>> appIdChannelMetaDatas = new Tuple<>(0, null);
    /**
     * Names of streams the media layer reported as published; filled by message 500 on the main
     * thread and cleared by an undo action.
     */
    private Set<String> publishSuccessStream = new HashSet<>();

    /**
     * Null until a quality or orientation switch sets it; startVideoPublish reads its bitrate,
     * size, frame rate and codec.
     */
    private VideoParams videoParams;
    private ExternalAudioParams audioParams;
    private LiveMeta liveMeta;

    private IMediaVideo media = MediaProvider.instance().getMediaVideo();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> videoStreamCfg = new ConcurrentHashMap<Integer, Integer>();
    /**
     * Transfer targets sent with start and heartbeat ops; entries are keyed to one per uid, cid
     * and sid by registerTransferInfo.
     */
    private Set<TransferInfo> transferInfoSet = new CopyOnWriteArraySet<>();

    private PublisherEventHandler eventHandler = SENTRY_EVENT_HANDLER;
    private QosEventHandler qosEventHandler = SENTRY_QOS_EVENT_HANDLER;

    /**
     * Last encoder type seen in a camera frame; only logged in the start and heartbeat messages.
     */
    private VideoEncoderType encodeType;
    /**
     * Guard flags for starting each stream: set to true under their locks in the start methods,
     * and set back to false by the stop methods and by stopPublish.
     */
    private volatile boolean isStartedVideoPublish = false;
    private volatile boolean isStartedAudioPublish = false;
    private final Object mVideoPublishLock = new Object();
    private final Object mAudioPublishLock = new Object();

    /**
     * Initialisation order: AnchorKit first, then the role listener, hardware-encode adjustment
     * before the camera is built, the media message handler, the observables, logging, video SDK
     * init, the audio filter, event registration and the two passthrough bridges.
     */
    private Publisher() {
        YLKLog.d(TAG, "Publisher init begin");
        AnchorKit.init();
        YLKLive.instance().addLiveChangeEventHandler(new YLKLive.LiveChangeEventHandler() {
            @Override
            public void roleChanged(ClientRole newRole, boolean updateImmediately) {
                YLKLog.i(TAG, "roleChanged role = [" + newRole + "], updateImmediately = [" + updateImmediately + "]");
                // Any role other than Anchor switches the media layer out of anchor mode.
                if (newRole == ClientRole.Anchor) {
                    media.liveSwitchAnchorSys(true);
                } else {
                    media.liveSwitchAnchorSys(false);
                }
            }

            @Override
            public void svcStateReady() {

            }
        });
        AnchorConfigManager.INSTANCE.adjustHardwareEncode();
        setupCamera();
        setupMic();
        setupLivePublishHandler();
        setupObservables();
        setupLogger();

        YYVideoSDK yyVideoSdk = YYVideoSDK.getInstance();
        // The video SDK gets the context, the app version and name, the OS release and the device
        // model, with an empty final argument.
        yyVideoSdk.initSDK(Env.instance().context(), RuntimeKit.appVersion(Env.instance().context()), Env.instance().names().app, Build.VERSION.RELEASE, Build.MODEL, "");

        //初始化audioFilter
        audioFilter = new AudioFilter();
        YLKLive.instance().addEventHandler(this);

        // Bridges data from the live SDK to the video SDK: only type 1 is passed down, keeping its
        // subType and map.
        MediaProvider.instance().setLiveSdk2ZalsaZaListener(new IYYLiveSdk2ZalsaZa() {
            @Override
            public void onPassthroughDataUp(int type, int subType, HashMap data) {
                if (type == 1) {
                    YYVideoSDK.getInstance().setPassthroughDataDown(subType, data);
                }
            }
        });

        // Reverse bridge: only type 2 with subType 1 from the video SDK is reported as stat data;
        // everything else is dropped.
        IYYVideoLib2ZalsaZa iPassthroughData = new IYYVideoLib2ZalsaZa() {
            @Override
            public void onPassthroughDataUp(int type, int subType, HashMap data) {
                if (type == 2) {
                    if (subType == 1) {
                        Passthrough.reportStatData(subType, data);
                    }
                }
            }
        };
        yyVideoSdk.setYYVideoLib2ZalsaZaListener(iPassthroughData);


        YLKLog.d(TAG, "Publisher init finish");
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        videoEnabled.removeObserver(this);
        audioEnabled.removeObserver(this);
    }

    private boolean isSuperHighQuality() {
        return sceneMode == Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast;
    }

    /**
     * While a session is active (GetStreamName or Publishing), enabling a stream starts it and
     * recomputes the filter type on every transfer entry. Disabling stops it and sends a
     * stop-stream op for the transfers that keeps the other media type. Either way the heartbeat
     * is refreshed, because its interval depends on whether video is on.
     */
    private void setupObservables() {
        audioEnabled.addObserver(this, false, new ObservableValue.Observer<Boolean>() {
            @Override
            public void updated(boolean initial, Boolean from, Boolean to) {
                YLKLog.i(TAG, "audioEnabled from: " + from + ",to:" + to + ",state:" + state);
                if (state == Publishing || state == GetStreamName) {
                    if (to) {
                        startAudioPublish();
                        changeTransferWithEnableValue();
                    } else {
                        stopAudioPublish();
                        // Audio turned off: the transfer stop op is sent with FilterType.Video as
                        // keepType; the transfer set itself is left unchanged here.
                        stopTransferWithFilterType(transferInfoSet, TransferInfo.FilterType.Video);
                    }
                    updateHeartbeat();
                }
            }
        });
        videoEnabled.addObserver(this, false, new ObservableValue.Observer<Boolean>() {
            @Override
            public void updated(boolean initial, Boolean from, Boolean to) {
                YLKLog.i(TAG, "videoEnabled from: " + from + ",to:" + to + ",state:" + state);
                if (state == Publishing || state == GetStreamName) {
                    if (to) {
                        startVideoPublish();
                        changeTransferWithEnableValue();
                    } else {
                        stopVideoPublish();
                        // Video turned off: the stop op carries FilterType.Audio as keepType.
                        stopTransferWithFilterType(transferInfoSet, TransferInfo.FilterType.Audio);
                    }
                    updateHeartbeat();
                }
            }
        });
    }

    @Override
    public void onLeave() {
        YLKLog.i(TAG, "Publisher onLeave");
        if (!FP.empty(buzMap)) {
            buzMap.clear();
        }
        // b is null until setChannelMetaData runs, hence the extra null check.
        if (appIdChannelMetaDatas != null && !FP.empty(appIdChannelMetaDatas.b)) {
            appIdChannelMetaDatas.b.clear();
        }

        if (!FP.empty(streamMetaDatas)) {
            streamMetaDatas.clear();
        }
    }

    /**
     * Returns 4 unless Idle, 101 when both streams are disabled, 2001 without a channel, and 0
     * once the live-meta request is sent. The token update and version bump happen before those
     * checks, so they also occur on the 101 and 2001 paths.
     */
    private int startPublish(final boolean isVideoExternal, final boolean isAudioExternal) {
        if (state != Idle) {
            YLKLog.e(TAG, "startPublish already in state: " + state);
            return 4;
        }
        AvpTokenManager.getInstance().updateAvpToken();
        Env.instance().incStreamManageVer();
        // For example, startPublish(false, false, true, true) reaches this branch: the failure
        // goes to the handler on the main thread with stream -1 and code 101, and the call also
        // returns 101.
        if (!videoEnabled.get() && !audioEnabled.get()) {
            RunInMain.dispatch(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onPublishFailed(-1, 101, "不能同时禁用音频推流和视频推流");
                }
            });
            return 101;
        }
        // A normal start always runs outside group mode, so checkSuccess uses its per-stream
        // branches.
        if (groupEnabled) {
            groupEnabled = false;
        }

        sceneId = YLKEngine.getSceneId();
        channel = YLKLive.instance().getChannel();
        if (channel == null) {
            YLKLog.e(TAG, "startPublish channel is null");
            return 2001;
        }
        YLKLog.i(TAG, "sl== startPublish appId:" + sceneId + " channel: " + channel + " v: "
                + videoEnabled.get() + " a: " + audioEnabled.get() + " g: " + groupEnabled + " vExt:" + isVideoExternal + " aExt:" + isAudioExternal + " role:" + Env.instance().getRole());
        media.liveSwitchAnchorSys(true);
        this.isVideoExternal = isVideoExternal;
        this.isAudioExternal = isAudioExternal;
        uid = UserDb.getMyUid();
        state = Pending;
        // Uses the camera's current orientation; adapterEncodeMeta may replace selectedQuality
        // with a closer available quality before the request goes out.
        LiveMeta.EncodeMeta encodeMeta = adapterEncodeMeta(this.selectedQuality, camera.orientation);
        FlowGetLiveMeta.run(channel, encodeMeta, publishFlow);
        return 0;
    }

    /**
     * Returns false only when the encode size disagrees with the camera orientation; for example,
     * a 1280x720 encode with a Portrait camera gives width > height and so false. It returns true
     * when there is no encode meta.
     */
    private boolean needStartTransmission(LiveMeta liveMeta) {
        YLKLog.i(TAG, "needStartTransmission called, meta.video.encode = " + liveMeta.video.encode + ", camera.orientation = " + camera.orientation);
        if (liveMeta.video.encode == null) {
            return true;
        }
        int width = liveMeta.video.encode.width;
        int height = liveMeta.video.encode.height;
        VideoOrientation orientation = camera.orientation;
        return !((orientation == VideoOrientation.Portrait && width > height) || (orientation == VideoOrientation.Landscape && width < height));
    }

    /**
     * Sends one stop-stream op covering every registered transfer; nothing is sent when the set is
     * empty, and the completion result is ignored.
     */
    private void stopStreaming() {
        if (FP.empty(transferInfoSet)) {
            YLKLog.i(TAG, "OpStopStream transferInfoSet empty");
            return;
        }
        YLKLog.i(TAG, "OpStopStream transferInfoSet:" + transferInfoSet);
        Service.instance().launch(new OpStopStreamV2(uid, channel, liveMeta, transferInfoSet, Env.instance().getStreamManageVer(), new OpStopStreamV2.Completion() {
            @Override
            public void didStopStream(boolean isOK) {
            }
        }));
    }

    /**
     * Shared completion type for the two flows, publishFlow and groupPublishFlow.
     */
    private interface PublishFlow extends FlowGetLiveMeta.Completion {
    }

    /**
     * Result callback for the link-mic encode queries: onCompletion gets the config string, and
     * onFailed runs when the media meta op fails.
     */
    public interface QueryLinkMicEncode {
        void onCompletion(String result);

        void onFailed();
    }

    /**
     * The interval depends on whether video is on; for example, an audio-only setting of 15
     * seconds gives 15000 ms.
     */
    private long getHeartbeatIntervalMillis() {
        if (videoEnabled.get()) {
            return AnchorConfigManager.INSTANCE.heartbeatIntervalSec().video * 1000L;
        }
        return AnchorConfigManager.INSTANCE.heartbeatIntervalSec().audioOnly * 1000L;
    }

    /**
     * Re-times the running heartbeat after a change. The version bump makes the next heartbeat
     * carry a new stream manage version, and the interval is recomputed from the current video
     * flag.
     */
    private void updateHeartbeat() {
        YLKLog.i(TAG, "updateHeartbeat: state=" + state + ",heartbeatJob = " + heartbeatJob);
        if (state.equals(Idle) || heartbeatJob == null) {
            return;
        }
        // updateHeartbeat can run while the trigger is stopped, so it is restarted here.
        if (!trigger.isAliav()) {
            YLKLog.i(TAG, "PeriodicTrigger to ReStart");
            trigger.start();
        }
        Env.instance().incStreamManageVer();
        heartbeatJob.intervalMillis = getHeartbeatIntervalMillis();
        heartbeatJob.invalidate();
    }

    /**
     * Only the check-and-set of the flag happens under the lock, so of two concurrent callers
     * exactly one proceeds; the media calls that follow run outside the lock. Needs liveMeta and
     * videoParams to be set.
     */
    private void startVideoPublish() {
        // 必须在synchronized修饰的方法内修改isStartedVideoPublish为true
        synchronized (mVideoPublishLock) {
            if (isStartedVideoPublish) {
                YLKLog.i(TAG, "already startVideoPublish, so ignore, or did you forget call stopVideoPublish?");
                return;
            }
            isStartedVideoPublish = true;
        }
        // Stream and channel metadata are pushed before the stream starts, so the new stream
        // carries them.
        media.setExtraMetaData(streamMetaDatas);
        media.setChannelMetaData(appIdChannelMetaDatas.a, appIdChannelMetaDatas.b);
        // The media layer takes the bitrate in thousands; integer division turns 1500000 into
        // 1500.
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.CURRENT_BITRATE, videoParams.currate / 1000);
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.HEIGHT, videoParams.height);
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.WIDTH, videoParams.width);
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.FRAME_RATE, videoParams.frameRate);
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.CODEC, CodecAdapter.getTransCodecFromPreviewCodec(videoParams.encodeType));
        media.liveStartEncodedVideoPublish(sceneId, liveMeta.video.name, true, null, videoStreamCfg);

        YLKLog.i(TAG, "sl== start video publish appId: " + sceneId + " name:" + liveMeta.video.name + " params: " + videoParams);
        // With an external source the caller pushes frames through pushExternalVideoFrame, so only
        // the camera path installs a frame callback and starts streaming.
        if (!isVideoExternal) {
            camera.setFrameCallback(new FrameSource.FrameCallback() {
                @Override
                public void onVideoFrameArrived(byte[] encoderData, int size, long pts, long dts, int frameType, VideoEncoderType encoderType) {
                    encodeType = encoderType;
                    EncodedVideoFrame frame = new EncodedVideoFrame();
                    // pts and dts are narrowed from long to int here, and the first size bytes are
                    // copied into a new array that the frame owns.
                    frame.iPts = (int) pts;
                    frame.iDts = (int) dts;
                    frame.iFrameType = frameType;
                    frame.iLength = size;
                    frame.iData = new byte[size];
                    System.arraycopy(encoderData, 0, frame.iData, 0, size);
                    // H264 encoders map to 1 and H265 encoders to 2; any other type makes
                    // assertFalse(..., true) fail and throw, so the frame is never pushed.
                    if (encoderType.equals(VideoEncoderType.HARD_ENCODER_H264) || encoderType.equals(VideoEncoderType.SOFT_ENCODER_X264)) {
                        frame.iEncodeType = 1;
                    } else if (encoderType.equals(VideoEncoderType.HARD_ENCODER_H265) || encoderType.equals(VideoEncoderType.SOFT_ENCODER_H265)) {
                        frame.iEncodeType = 2;
                    } else {
                        Assert.assertFalse("尚不支持该视频数据帧格式:" + encoderType, true);
                    }
                    // A codec that differs from the configured one is only logged; the frame is
                    // still pushed.
                    if (frame.iEncodeType != CodecAdapter.getTransCodecFromPreviewCodec(videoParams.encodeType)) {
                        YLKLog.e(TAG, "YLKCamera Encoder Type, Actual: " + frame.iEncodeType + " Expected: " + CodecAdapter.getTransCodecFromPreviewCodec(videoParams.encodeType));
                    }
                    if (frame.iFrameType == 5) {
                        YLKLog.i(TAG, "push sps: " + frame.iFrameType);
                    }

                    media.pushEncodedVideoData(frame);
                    // Called directly on the frame callback's thread, not on the main thread, with
                    // the original buffer and the untruncated timestamps.
                    eventHandler.onVideoEncodeData(encoderData, size, pts, dts, frameType, encoderType);
                }

                @Override
                public void onAudioFrameArrived(byte[] encoderData, int size, int pts, int frameType) {
                    media.pushEncodedAudioData(encoderData, size, pts, frameType);
                }
            });
            camera.startStreaming();
        }
    }

    /**
     * The flag is cleared without the lock. Camera streaming stops before the callback is
     * detached, and the media stream is stopped by name, which needs liveMeta.
     */
    private void stopVideoPublish() {
        isStartedVideoPublish = false;
        if (!isVideoExternal) {
            camera.stopStreaming();
            camera.setFrameCallback(null);
        }
        media.liveStopVideoPublish(sceneId, liveMeta.video.name);
        YLKLog.i(TAG, "sl== stop video publish appId: " + sceneId + " name:" + liveMeta.video.name);
    }

    /**
     * 动态修改码率/分辨率接口
     */
    private void changePublishConfig() {
        if (state.equals(Idle) || !videoEnabled.get()) {
            return;
        }
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.CURRENT_BITRATE, videoParams.currate / 1000);
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.HEIGHT, videoParams.height);
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.WIDTH, videoParams.width);
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.FRAME_RATE, videoParams.frameRate);
        videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.CODEC, CodecAdapter.getTransCodecFromPreviewCodec(videoParams.encodeType));
        String videoName = null;
        if (liveMeta != null && liveMeta.video != null) {
            videoName = liveMeta.video.name;
        }
        YLKLog.i(TAG, "changePublishConfig appId: " + sceneId + " name:" + videoName + " config:" + videoStreamCfg);
        if (videoName != null) {
            media.liveSetPublishConfig(sceneId, liveMeta.video.name, videoStreamCfg);
        }
        media.setExtraMetaData(streamMetaDatas);
        media.setChannelMetaData(appIdChannelMetaDatas.a, appIdChannelMetaDatas.b);
    }

    /**
     * Same locked guard as startVideoPublish. External audio sends the channels and sample rate
     * from audioParams, so setAudioParams must run before an external-audio session reaches this
     * point.
     */
    private void startAudioPublish() {
        // 必须在synchronized修饰的方法内修改isStartedAudioPublish为true
        synchronized (mAudioPublishLock) {
            if (isStartedAudioPublish) {
                YLKLog.i(TAG, "already startAudioPublish, so ignore, or did you forget call stopAudioPublish?");
                return;
            }
            isStartedAudioPublish = true;
        }
        // The scene mode is re-applied on each start, so a mode set while idle takes effect here.
        media.setAudioSceneMode(sceneMode);
        if (isAudioExternal) {
            media.liveStartEncodedAudioPublish(sceneId, liveMeta.audio.name, true, new ArrayList<String>(), new HashMap<Integer, Integer>() {
                {
                    put(LiveStreamLineLib.PublishConfigKey.AUDIO_CHANNELS, audioParams.channels);
                    put(LiveStreamLineLib.PublishConfigKey.AUDIO_SAMPLE_RATE, audioParams.sampleRate);
                    put(LiveStreamLineLib.PublishConfigKey.STREAM_TYPE, LiveStreamLineLib.StreamType.AUDIO);
                }
            });
            YLKLog.i(TAG, "sl== start external audio publish appId: " + sceneId + " name:" + liveMeta.audio.name);
        } else {
            media.liveStartAudioPublish(sceneId, liveMeta.audio.name, true, new ArrayList<String>(), new HashMap<Integer, Integer>() {
                {
                    put(LiveStreamLineLib.PublishConfigKey.STREAM_TYPE, LiveStreamLineLib.StreamType.AUDIO);
                }
            });
            YLKLog.i(TAG, "sl== start internal audio publish appId: " + sceneId + " name:" + liveMeta.audio.name);
        }
    }

    /**
     * Clears the guard flag and stops the audio stream by name from liveMeta.
     */
    private void stopAudioPublish() {
        isStartedAudioPublish = false;
        media.liveStopAudioPublish(sceneId, liveMeta.audio.name);
        YLKLog.i(TAG, "sl== stop audio publish appId: " + sceneId + " name:" + liveMeta.audio.name);
    }

    /**
     * Wraps one entry in its own set so the stop op targets only that transfer; the result is
     * ignored.
     */
    private void stopTransferToOther(final TransferInfo info) {
        YLKLog.i(TAG, "stopTransferToOther info:" + info);
        Set<TransferInfo> singleTransferInfoSet = new HashSet<>();
        singleTransferInfoSet.add(info);
        Service.instance().launch(new OpStopStreamV2(uid, channel, liveMeta, singleTransferInfoSet, Env.instance().getStreamManageVer(), new OpStopStreamV2.Completion() {
            @Override
            public void didStopStream(boolean isOK) {
            }
        }));
    }

    /**
     * Audio off with video on gives Audio, audio on with video off gives Video, and any other
     * combination gives Nil. Every entry is rebuilt with that filter type, and the field is
     * replaced by the new set.
     */
    private void changeTransferWithEnableValue() {
        TransferInfo.FilterType filterType = TransferInfo.FilterType.Nil;
        if (audioEnabled.get().equals(false) && videoEnabled.get().equals(true)) {
            filterType = TransferInfo.FilterType.Audio;
        } else if (audioEnabled.get().equals(true) && videoEnabled.get().equals(false)) {
            filterType = TransferInfo.FilterType.Video;
        }
        Set<TransferInfo> temp = new HashSet<>();
        for (TransferInfo transferInfo : transferInfoSet) {
            TransferInfo tf = new TransferInfo(transferInfo.uid, new Channel(transferInfo.cid, transferInfo.sid), transferInfo.micNo, filterType);
            temp.add(tf);
        }
        transferInfoSet = temp;
        YLKLog.i(TAG, "changeTransferWithEnableValue infoSet = [" + temp + "], filterType = [" + filterType + "]");
    }

    /**
     * Sends a stop-stream op for copies of the entries carrying keepType; transferInfoSet itself
     * is not changed.
     */
    private void stopTransferWithFilterType(Set<TransferInfo> infoSet, TransferInfo.FilterType keepType) {
        Set<TransferInfo> temp = new HashSet<>();
        for (TransferInfo transferInfo : infoSet) {
            TransferInfo tf = new TransferInfo(transferInfo.uid, new Channel(transferInfo.cid, transferInfo.sid), transferInfo.micNo, keepType);
            temp.add(tf);
        }
        YLKLog.i(TAG, "stopTransferWithFilterType infoSet = [" + temp + "], keepType = [" + keepType + "]");
        Service.instance().launch(new OpStopStreamV2(uid, channel, liveMeta, temp, Env.instance().getStreamManageVer(), new OpStopStreamV2.Completion() {
            @Override
            public void didStopStream(boolean isOK) {
            }
        }));
    }

    /**
     * Finds the available quality closest to the request (a mismatch is only logged), looks up its
     * encode meta and swaps it to landscape when asked. It can return null when the map lacks that
     * quality, and it always stores the match in selectedQuality.
     */
    private LiveMeta.EncodeMeta adapterEncodeMeta(VideoQuality videoQuality, VideoOrientation orientation) {
        YLKLog.i(TAG, "adapterEncodeMeta videoQuality = [" + videoQuality + "], orientation = [" + orientation + "]");
        VideoQuality bestMatchQuality = VideoQualityCalc.findBestMatch(AnchorConfigManager.INSTANCE.availableQualities(), videoQuality);
        if (!bestMatchQuality.equals(videoQuality)) {
            YLKLog.w(TAG, "adapterEncodeMeta wants to set quality: " + videoQuality + " actual: " + bestMatchQuality);
        }
        LiveMeta.EncodeMeta encodeMeta = AnchorConfigManager.INSTANCE.qualityEncodeMetaMap().get(bestMatchQuality);
        if (orientation == VideoOrientation.Landscape) {
            encodeMeta = LiveMeta.EncodeMeta.toLandscape(encodeMeta);
        }
        selectedQuality = bestMatchQuality;
        YLKLog.i(TAG, "adapterEncodeMeta encodeMeta = [" + encodeMeta + "]");
        return encodeMeta;
    }


    private PublishFlow groupPublishFlow = new PublishFlow() {
        @Override
        public void didGetLiveMeta(final LiveMeta liveMeta) {
            // A stop may land between the request and this callback; staying Idle then discards
            // the result and starts nothing.
            if (state == Idle) {
                YLKLog.i(TAG, "startPublishAudioToGroup didGetLiveMeta State.Idle");
                return;
            }
            // Stored before any stream starts because the undo actions and message 500 read the
            // stream names from it.
            Publisher.this.liveMeta = liveMeta;
            state = GetStreamName;
            YLKLog.i(TAG, "startPublishAudioToGroup didGetLiveMeta: video = " + liveMeta.video.name + ", audio = " + liveMeta.audio.name + ", group = " + liveMeta.group);
            startTransmission();
            // Pushed after startTransmission pushed its own undo action, so both sit on the
            // cleanup stack for the next flush.
            cleanup.push("clean startPublishAudioToGroup stopStreaming", new Runnable() {
                @Override
                public void run() {
                    stopStreaming();
                }
            });
        }

        @Override
        public void didFailGettingLiveMeta(int errCode, String msg) {
            // Failure resets to Idle and reports stream -1; the handler is called directly on
            // whatever thread FlowGetLiveMeta completes on.
            state = Idle;
            eventHandler.onPublishFailed(-1, errCode, msg);
        }

        private void startTransmission() {
            if (state == Idle) {
                YLKLog.i(TAG, " [startPublishAudioToGroup] startTransmission State.Idle");
                return;
            }

            // Group mode publishes the audio stream under liveMeta.audio.name with the group name
            // as the only list entry, so message 500 later confirms it under the audio name.
            media.liveStartAudioPublish(sceneId, liveMeta.audio.name, false, new ArrayList<String>() {
                {
                    add(liveMeta.group);
                }
            }, new HashMap<Integer, Integer>() {
                {
                    put(LiveStreamLineLib.PublishConfigKey.STREAM_TYPE, LiveStreamLineLib.StreamType.AUDIO);
                }
            });
            YLKLog.i(TAG, "startPublishAudioToGroup appId: " + sceneId + " name:" + liveMeta.group);

            // The undo action stops the group audio and then sets Idle.
            cleanup.push("clean startPublishAudioToGroup stopTransmission", new Runnable() {
                @Override
                public void run() {
                    stopPublishGroup();
                    state = Idle;
                }
            });
        }

        private void stopPublishGroup() {
            YLKLog.i(TAG, "stopPublishGroup() called");
            media.liveStopAudioPublish(sceneId, liveMeta.audio.name);
        }
    };

    private PublishFlow publishFlow = new PublishFlow() {
        @Override
        public void didGetLiveMeta(final LiveMeta liveMeta) {
            if (state == Idle) {
                YLKLog.i(TAG, "startPublish didGetLiveMeta State.Idle");
                return;
            }
            Publisher.this.liveMeta = liveMeta;
            state = GetStreamName;
            YLKLog.i(TAG, "sl== startPublish didGetLiveMeta: video = " + liveMeta.video.name + ", audio = " + liveMeta.audio.name);
            startTransmission();
            cleanup.push("clean stopStreaming", new Runnable() {
                @Override
                public void run() {
                    stopStreaming();
                }
            });
        }

        @Override
        public void didFailGettingLiveMeta(int errCode, String msg) {
            state = Idle;
            eventHandler.onPublishFailed(-1, errCode, msg);
        }

        // The uid is narrowed to int for the config map. UID and STREAM_TYPE go into the shared
        // map before startVideoPublish adds its own keys, and only enabled streams are started.
        private void startTransmission() {
            if (state == Idle) {
                YLKLog.i(TAG, "startPublish startTransmission State.Idle");
                return;
            }
            videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.UID, (int) uid);
            videoStreamCfg.put(LiveStreamLineLib.PublishConfigKey.STREAM_TYPE, LiveStreamLineLib.StreamType.VIDEO);
            if (videoEnabled.get()) {
                startVideoPublish();
            }
            if (audioEnabled.get()) {
                startAudioPublish();
            }
            cleanup.push("clean stopTransmission", new Runnable() {
                @Override
                public void run() {
                    stopTransmission();
                }
            });
        }

        // Stops only the streams whose flag is true; because stopPublish resets both flags to true
        // before flushing, a normal stop ends both.
        private void stopTransmission() {
            YLKLog.i(TAG, "stopTransmission");
            if (videoEnabled.get()) {
                stopVideoPublish();
            }
            if (audioEnabled.get()) {
                stopAudioPublish();
            }

            state = Idle;
            //主播下麦时，从transferInfoSet中移除
            TransferInfo transferInfo = new TransferInfo(uid, channel, streamMetaDatas.get((byte) LiveStreamLineLib.MetaDataKey.MIC_NO) == null ? 0 : Integer.valueOf(String.valueOf(streamMetaDatas.get((byte) LiveStreamLineLib.MetaDataKey.MIC_NO))), TransferInfo.FilterType.Nil);
            Publisher.this.transferInfoSet.remove(transferInfo);
        }
    };

    /**
     * Set from message 133 and copied into VideoParams.lowDelay by the quality and orientation
     * switches.
     */
    private boolean lowDelayMode = false;

    private void setupLivePublishHandler() {
        // Message ids this handler accepts; the inline comments name the media callback each one
        // stands for.
        final List<Integer> needAccpetMsg = new ArrayList<Integer>() {{
            add(500);//onPublishStatusNotify
            add(122);//onDynamicBitrateNotification
            add(114);//onVideoUploadInfo
            add(132);//onRequestIFrameInfo
            add(301);//onMediaSdkReady
            add(137);//onPublisherPtsAdjustVal
            add(133);//onLowDelayModeInfo
            add(208);//onAudioCaptureErrorNotify
            add(304);//onNotifyForwardStatusInfo
            add(124);//onVideoPublisherStatInfo
            add(131);//onVideoPublisherLossNotifyInfo
            add(101);//onVideoLinkInfoNotify
        }};
        YLKLive.instance().registerMediaEventHandler(new YLKLive.MediaMsgEventHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Ids outside the list return at once; accepted messages are handled on the main
                // thread, with what and obj captured before dispatch.
                if (!needAccpetMsg.contains(msg.what)) {
                    return;
                }
                final Object data = msg.obj;
                final int what = msg.what;
                RunInMain.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        switch (what) {
                            case 301:
                                YLKLog.i(TAG, "onMediaSdkReady");
                                break;
                            case 500:
                                LiveStreamLineLib.PublishStatusInfo result = (LiveStreamLineLib.PublishStatusInfo) data;
                                YLKLog.i(TAG, "sl== publishStatus = " + result.streamName + ",status:" + result.status);
                                // Status reports with no stream name, or that arrive after a stop,
                                // are ignored.
                                if (FP.empty(result.streamName)) {
                                    return;
                                }
                                if (state.equals(Idle)) {
                                    return;
                                }
                                // Each success sends a start-stream op and rebuilds the heartbeat.
                                // For example, with both streams on, audio confirming first sends
                                // start with audio only and checkSuccess stays false; the later
                                // video confirmation sends start with both and moves to
                                // Publishing.
                                if (result.status == LiveStreamLineLib.PublishStatusCode.SUCCESS) {
                                    publishSuccessStream.add(result.streamName);
                                    YLKLog.i(TAG, "publishSuccessStream = " + publishSuccessStream + ",size:" + FP.size(publishSuccessStream));
                                    // One clear action is pushed per success message, so several
                                    // can pile up; each one only clears the set.
                                    cleanup.push("clean publishSuccessStream", new Runnable() {
                                        @Override
                                        public void run() {
                                            YLKLog.i(TAG, "publishSuccessStream clear: " + publishSuccessStream + ",size:" + FP.size(publishSuccessStream));
                                            publishSuccessStream.clear();
                                        }
                                    });
                                    boolean isVideoSuccess = publishSuccessStream.contains(liveMeta.video.name);
                                    boolean isAudioSuccess = publishSuccessStream.contains(liveMeta.audio.name);
                                    boolean isGroupSuccess = publishSuccessStream.contains(liveMeta.group);

                                    performStartStream(isVideoSuccess, isAudioSuccess);
                                    performHeartbeats(isVideoSuccess, isAudioSuccess);
                                    // 这里还需要确认一下推流是否都推成功
                                    if (checkSuccess()) {
                                        startPublishSuccess();
                                    }

                                    // The configured encoder type is reported after every success
                                    // while video is on and params are set.
                                    if (videoEnabled.get() && videoParams != null) {
                                        eventHandler.onVideoEncodeType(videoParams.encodeType);
                                    }
                                } else {
                                    startPublishFailed(result);
                                }
                                break;
                            case 122:
                                // The suggestion is multiplied by 1000 before use; for example,
                                // 800 becomes 800000 for both the preview and the QoS handler.
                                if (isEnableDynamicCodeRate) {
                                    LiveStreamLineLib.DynamicBitrateInfo dynamicNotify = (LiveStreamLineLib.DynamicBitrateInfo) data;
                                    camera.preview.setNetworkBitrateSuggest(dynamicNotify.suggestBitrate * 1000);
                                    qosEventHandler.onSuggestDynamicBitrateEvent(dynamicNotify.suggestBitrate * 1000);
                                    YLKLog.w(TAG, "onDynamicBitrateNotification:" + dynamicNotify.suggestBitrate);
                                }
                                break;
                            case 132:
                                YLKLog.i(TAG, "onRequestIFrameInfo");
                                camera.preview.requestEncodeIFrame();
                                break;
                            case 137:
                                LiveStreamLineLib.PtsAdjustInfo deltaNotify = (LiveStreamLineLib.PtsAdjustInfo) data;
                                camera.preview.setDeltaYYPtsMillions(deltaNotify.deltaMillis);
                                YLKLog.i(TAG, "onPublisherPtsAdjustVal:" + deltaNotify.deltaMillis);
                                break;
                            case 208:
                                LiveStreamLineLib.AudioCaptureErrorInfo audioCaptureError = (LiveStreamLineLib.AudioCaptureErrorInfo) data;
                                YLKLog.i(TAG, "onAudioCaptureErrorNotify: [" + audioCaptureError.errorTime + "], [" + audioCaptureError.errorId + "]");
                                qosEventHandler.onAudioCaptureErrorEvent(audioCaptureError.errorTime, audioCaptureError.errorId);
                                break;

                            case 124:
                                LiveStreamLineLib.VideoPublisherStatInfo pbStatInfo = (LiveStreamLineLib.VideoPublisherStatInfo) data;
                                qosEventHandler.onVideoPublisherStatInfo(pbStatInfo);
                                break;

                            case 101:
                                YLKLog.i(TAG, "onVideoLinkInfoNotity:" + data);
                                qosEventHandler.onVideoLinkInfoNotify((LiveStreamLineLib.VideoLinkInfo) data);
                                break;
                            case 131:
                                LiveStreamLineLib.VideoPublisherLossInfo pbLOSSNotifyInfo = (LiveStreamLineLib.VideoPublisherLossInfo) data;
                                qosEventHandler.onVideoPublisherLossNotifyInfo(pbLOSSNotifyInfo);
                                break;
                            case 133:
                                LiveStreamLineLib.LowDelayModeInfo lowDelayMode = (LiveStreamLineLib.LowDelayModeInfo) data;
                                YLKLog.i(TAG, "onLowDelayModeInfo: [" + lowDelayMode.mode + "]");
                                // Any nonzero mode counts as low delay; it goes to the preview and
                                // to QoS now, and into VideoParams on the next switch.
                                Publisher.this.lowDelayMode = lowDelayMode.mode != 0;
                                camera.preview.setLowDelayMode(Publisher.this.lowDelayMode);
                                qosEventHandler.onLowDelayEncodeModeInfoEvent(Publisher.this.lowDelayMode);
                                break;
                            case 114:
                                LiveStreamLineLib.VideoUploadInfo uploadStatInfo = (LiveStreamLineLib.VideoUploadInfo) data;
                                qosEventHandler.onVideoUploadInfoEvent(uploadStatInfo.uploadStat, uploadStatInfo.reserve);
                                break;
                            case 304:
                                LiveStreamLineLib.ForwardStatusInfo pbNotifyForwardInfo = (LiveStreamLineLib.ForwardStatusInfo) data;
                                qosEventHandler.onNotifyForwardStatusInfoEvent(pbNotifyForwardInfo);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            // Success means every enabled stream is confirmed: both names when both streams are
            // on, one name when only one is on. In group mode both flags are false and the audio
            // name is the one checked.
            private boolean checkSuccess() {
                boolean isVideoSuccess = publishSuccessStream.contains(liveMeta.video.name);
                boolean isAudioSuccess = publishSuccessStream.contains(liveMeta.audio.name);

                //上麦
                boolean videoAudioSuccess = videoEnabled.get() && audioEnabled.get() && isVideoSuccess && isAudioSuccess;
                boolean onlyVideoSuccess = videoEnabled.get() && !audioEnabled.get() && isVideoSuccess;
                boolean onlyAudioSuccess = !videoEnabled.get() && audioEnabled.get() && isAudioSuccess;

                //通用多人连麦
                boolean publishAudioToGroupSuccess = !videoEnabled.get() && !audioEnabled.get() && groupEnabled && isAudioSuccess;
                return videoAudioSuccess || onlyVideoSuccess || onlyAudioSuccess || publishAudioToGroupSuccess;
            }

            private void startPublishSuccess() {
                YLKLog.i(TAG, "sl== pr== startPublishSuccess");
                // Publishing is set before the handler is told, so the handler already sees the
                // new state.
                state = Publishing;
                eventHandler.onPublishSuccess();
            }

            // The stream number comes from matching the reported name (video 2, audio 1, group 3,
            // otherwise -1). The status is used as an index into resultMsg, so status 2 reports
            // code 102 with its message.
            private void startPublishFailed(LiveStreamLineLib.PublishStatusInfo result) {
                int stream = -1;
                Tuple<Integer, String> codeMsg = null;

                final List<Tuple<Integer, String>> resultMsg = new ArrayList<Tuple<Integer, String>>() {
                    {
                        add(new Tuple<Integer, String>(0, "开播成功"));
                        add(new Tuple<Integer, String>(101, "参数错误"));
                        add(new Tuple<Integer, String>(102, "发布失败"));
                        add(new Tuple<Integer, String>(103, "鉴权失败"));
                        add(new Tuple<Integer, String>(104, "不在主播系统"));
                    }
                };

                if (result.streamName.equals(liveMeta.video.name)) {
                    stream = 2;
                } else if (result.streamName.equals(liveMeta.audio.name)) {
                    stream = 1;
                } else if (result.streamName.equals(liveMeta.group)) {
                    stream = 3;
                }
                codeMsg = resultMsg.get(result.status);
                YLKLog.e(TAG, "sl== pr== startPublishFailed streamName= " + result.streamName + " code=" + codeMsg.a + " errMsg=" + codeMsg.b);
                eventHandler.onPublishFailed(stream, codeMsg.a, codeMsg.b);
            }

            // Called through cleanup; repeated calls find heartbeatJob null and do nothing.
            private void stopHeartBeat() {
                YLKLog.i(TAG, "stopHeartBeat remove:" + heartbeatJob);
                if (heartbeatJob != null) {
                    trigger.stop();
                    trigger.removeJob(heartbeatJob);
                    heartbeatJob = null;
                }
            }

            // A stream counts only if it is both confirmed and still enabled; the current stream
            // manage version and the scene-mode flag go with the op.
            private void performStartStream(boolean isVideoSuccess, boolean isAudioSuccess) {
                boolean isVideoEnable = isVideoSuccess && videoEnabled.get();
                boolean isAudioEnable = isAudioSuccess && audioEnabled.get();
                boolean isGroupEnable = groupEnabled;
                long streamVer = Env.instance().getStreamManageVer();
                sendStartStream(isVideoEnable, isAudioEnable, isGroupEnable, streamVer, isSuperHighQuality());
            }

            // Replaces any existing job, so the action always uses the success flags from the
            // latest message 500. The enabled flags, version and transfers are read each time the
            // job fires, and the condition always allows firing.
            private void performHeartbeats(final boolean isVideoSuccess, final boolean isAudioSuccess) {
                if (heartbeatJob != null) {
                    trigger.removeJob(heartbeatJob);
                    heartbeatJob = null;
                }
                if (heartbeatJob == null) {
                    heartbeatJob = new PeriodicJob<>(getHeartbeatIntervalMillis(), null, true, new PeriodicJob.Condition() {
                        @Override
                        public Boolean shouldTrigger() {
                            return true;
                        }
                    }, new PeriodicJob.Action() {
                        @Override
                        public void onTrigger(PeriodicJob job, PeriodicJob.Completion completion) {
                            boolean isVideoEnable = isVideoSuccess && videoEnabled.get();
                            boolean isAudioEnable = isAudioSuccess && audioEnabled.get();
                            boolean isGroupEnable = groupEnabled;
                            long streamManagerVer = Env.instance().getStreamManageVer();
                            sendHeartbeat(isVideoEnable, isAudioEnable, isGroupEnable, streamManagerVer, isSuperHighQuality());
                            completion.onComplete(job, true);
                        }
                    }, new JobLogInfo(true, "Publisher"));
                    YLKLog.i(TAG, "performHeartbeats addJob trigger:" + heartbeatJob);
                    trigger.addJob(heartbeatJob);
                    trigger.start();
                    // One stopHeartBeat is pushed per rebuild; the extra ones find the job already
                    // null during the flush.
                    cleanup.push("clean stopHeartbeats", new Runnable() {
                        @Override
                        public void run() {
                            stopHeartBeat();
                        }
                    });
                }
            }

            // Dropped when Idle. The op carries the current params and the params recomputed from
            // selectedQuality, plus a list copy of the transfers, the channel metadata map, the
            // business info and the stream metadata.
            private void sendStartStream(boolean isVideoEnable, boolean isAudioEnable, boolean isGroupEnable, long streamManageVer, boolean isSuperHighQuality) {
                if (state == Idle) {
                    YLKLog.i(TAG, "sendStartStream ignore, State is Idle");
                    return;
                }
                Service.instance().launch(new OpStartStreamV2(uid, streamManageVer, isVideoEnable, isAudioEnable, isGroupEnable, channel, liveMeta, videoParams, getOriginalVideoParams(), isSuperHighQuality, new ArrayList<TransferInfo>(transferInfoSet), appIdChannelMetaDatas.b, buzMap, streamMetaDatas));
                YLKLog.i(TAG, "sendStartStream liveVer:" + streamManageVer + ",encodeType:" + encodeType + ",isVideoEnable:" + isVideoEnable + ",isAudioEnable:" + isAudioEnable + ".isGroupEnable:" + isGroupEnable + ",isSuperHighQuality:" + isSuperHighQuality);
            }

            // Same payload and Idle guard as sendStartStream, sent each time the heartbeat job
            // fires.
            private void sendHeartbeat(boolean isVideoEnable, boolean isAudioEnable, boolean isGroupEnable, long streamManageVer, boolean isSuperHighQuality) {
                if (state == Idle) {
                    YLKLog.i(TAG, "sendHeartbeat ignore, State is Idle");
                    return;
                }
                Service.instance().launch(new OpStreamHeartBeatV2(uid, streamManageVer, isVideoEnable, isAudioEnable, isGroupEnable, channel, liveMeta, videoParams, getOriginalVideoParams(), isSuperHighQuality, new ArrayList<TransferInfo>(transferInfoSet), appIdChannelMetaDatas.b, buzMap, streamMetaDatas));
                YLKLog.i(TAG, "sendHeartbeat liveVer:" + streamManageVer + ",encodeType:" + encodeType + ",isVideoEnable:" + isVideoEnable + ",isAudioEnable:" + isAudioEnable + ",isGroupEnable:" + isGroupEnable + ",isSuperHighQuality:" + isSuperHighQuality);
            }

        });
    }

    /**
     * Recomputes the params for the selected quality and camera orientation; it runs
     * adapterEncodeMeta, so selectedQuality is rewritten and a log line is written on every call.
     */
    private VideoParams getOriginalVideoParams() {
        LiveMeta.EncodeMeta originalEncodeMeta = adapterEncodeMeta(selectedQuality, camera.orientation);
        VideoParams original = new VideoParams(originalEncodeMeta);
        return original;
    }

    /**
     * Stores channels and sample rate; an external-audio start reads them.
     */
    public int setAudioParams(int channels, int sampleRate) {
        audioParams = new ExternalAudioParams(channels, sampleRate);
        return 0;
    }

    public int pushExternalPCMData(byte[] data, int size, int pts) {
        media.pushPcmAudioData(data, 1, size, pts);
        return 0;
    }

    /**
     * Prefixes the data with a two-byte length: the low byte comes first, then the high byte with
     * its upper six bits forced on. For example, 300 bytes gives 0x2C then 0xFD, so only lengths
     * up to 1023 keep their full value.
     */
    public int pushExternalAACData(byte[] data, final int pts) {
        // 前两个字节写入数据长度
        byte[] header = new byte[data.length + 2];
        header[0] = (byte) (data.length & 0x00FF);
        header[1] = (byte) (((data.length | 0xFC00) & 0xFF00) >> 8);

        System.arraycopy(data, 0, header, 2, data.length);
        media.pushEncodedAudioData(header, header.length, 0x23, pts);
        return 0;
    }

    public void enableDenoise(boolean denoise) {
        media.EnableDenoise(denoise);
    }

    /**
     * videoParams must be set beforehand or the assert throws. Frames are forwarded only in
     * sessions started with an external video source; otherwise they are logged and dropped, and 0
     * is returned in both cases.
     */
    public int pushExternalVideoFrame(EncodedVideoFrame frame) {
        Assert.assertNotNull("必须先调用setExternalVideoParams方法设置视频参数", videoParams);
        if (isVideoExternal) {
            media.pushEncodedVideoData(frame);
        } else {
            YLKLog.e(TAG, "pushExternalVideoFrame must in videoExternal = true");
        }
        return 0;
    }

    /**
     * 设置码率
     *
     * @param curRate      当前码率
     * @param maxRate      最大码率
     * @param videoBitRate 视频码率
     */
    public void setBitRate(final int curRate, final int maxRate, final int videoBitRate) {
        // The current, maximum and video bitrates go to the media layer under three numeric config
        // keys in one setConfigs call.
        YLKLog.i(TAG, "setBitRate curRate = [" + curRate + "], maxRate = [" + maxRate + "], videoBitRate = [" + videoBitRate + "]");
        Map<Integer, Integer> tempMap = new HashMap<Integer, Integer>() {
            {
                put(312, curRate);
                put(311, maxRate);
                put(313, videoBitRate);
            }
        };
        media.setConfigs(0, tempMap);
    }

    /**
     * query the link mic encode configuration to send the server
     *
     * @param videoParams, please constraint width/height
     * @param callback,   check QueryLinkMicEncode
     */
    public void asyncQueryLinkMicEncodeConfig(VideoParams videoParams, boolean pipMode, final QueryLinkMicEncode callback) {
        Assert.assertNotNull("videoParams must not nil", videoParams);
        Assert.assertNotNull("callback must not nil", callback);

        OpGetAnchorMeta.ForLinkMicEncodeMeta purpose = new OpGetAnchorMeta.ForLinkMicEncodeMeta(videoParams, pipMode, new OpGetAnchorMeta.ForLinkMicEncodeMeta.Completion() {
            @Override
            public void didGetLinkMicEncodeMeta(String config) {
                callback.onCompletion(config);
            }
        });
        innerQueryLinkMicEncodeConfig(purpose, callback);
    }

    /**
     * 不通用场景的连麦配置
     *
     * @param videoParams
     * @param pipMode
     * @param appId
     * @param callback
     */
    public void asyncQueryLinkMicEncodeConfigOfSpecialBiz(VideoParams videoParams, boolean pipMode, int appId, final QueryLinkMicEncode callback) {
        Assert.assertNotNull("videoParams must not nil", videoParams);
        Assert.assertNotNull("callback must not nil", callback);

        OpGetAnchorMeta.ForLinkMicEncodeMetaOfSpecialBiz purpose = new OpGetAnchorMeta.ForLinkMicEncodeMetaOfSpecialBiz(videoParams, appId, pipMode, new OpGetAnchorMeta.ForLinkMicEncodeMeta.Completion() {
            @Override
            public void didGetLinkMicEncodeMeta(String config) {
                callback.onCompletion(config);
            }
        });
        innerQueryLinkMicEncodeConfig(purpose, callback);
    }

    private void innerQueryLinkMicEncodeConfig(OpGetMediaMeta.Purpose purpose, final QueryLinkMicEncode callback) {
        // Before any start has stored a channel, the op runs against a Channel built from 0L.
        Channel channelForOp = this.channel != null ? this.channel : new Channel(0L);
        Service.instance().launch(new OpGetMediaMeta(channelForOp, purpose, new OpGetMediaMeta.Failure() {
            @Override
            public void didFailGettingMediaMeta() {
                callback.onFailed();
            }
        }), null);
    }

    /**
     * Replaces the contents rather than merging; null or empty input leaves the map empty.
     */
    public void setBuzInfo(Map<String, Object> buz) {
        YLKLog.i(TAG, "sl== setBuzInfo: " + buz);
        buzMap.clear();
        if (!FP.empty(buz)) {
            buzMap.putAll(buz);
        }
    }

    @Override
    public void onJoinSuccess(Channel channel) {

    }

    @Override
    public void onJoinFailed(int reason, String message) {

    }

    @Override
    public void willJoin(Channel channel) {

    }

    /**
     * 设置推流自定义MetaData
     *
     * @param metaData
     */
    public int setExtraMetaData(MetaData metaData) {
        // Returns 4 for empty metadata. Each key is parsed through its string form, so key 3
        // becomes byte 3, and a key outside the byte range throws NumberFormatException.
        if (FP.empty(metaData)) {
            YLKLog.i(TAG, "setExtraMetaData metaData = [" + metaData + "]");
            return 4;
        }
        Map metadatas = new HashMap<>();
        for (Map.Entry stringMapEntry : metaData.entrySet()) {
            metadatas.put(Byte.valueOf(String.valueOf(stringMapEntry.getKey())), stringMapEntry.getValue());
        }

        streamMetaDatas = metadatas;
        YLKLog.i(TAG, "state:" + state + ",setExtraMetaData: " + streamMetaDatas);
        // Applied at once only while Publishing; otherwise the new map is used on the next stream
        // start or config change.
        if (State.Publishing.equals(state)) {
            updateHeartbeat();
            media.setExtraMetaData(streamMetaDatas);

        }
        return 0;
    }

    /**
     * 设置频道MetaData
     *
     * @param appid 维度id
     * @param meta  其中key为频道id，为long型
     */
    public void setChannelMetaData(int appid, Map<Long, MediaInvoke.ChannelMetaData> meta) {
        // The map is copied into a ConcurrentHashMap, so a null map, key or value throws
        // NullPointerException; it is pushed at once only while Publishing.
        appIdChannelMetaDatas = new Tuple<>(appid, new ConcurrentHashMap<>(meta));
        YLKLog.i(TAG, "setChannelMetaData appId: " + appid + " meta: " + meta.toString());
        if (State.Publishing.equals(state)) {
            updateHeartbeat();
            media.setChannelMetaData(appIdChannelMetaDatas.a, appIdChannelMetaDatas.b);
        }
    }

    /**
     * 设置非本频道的ChannelMetaData
     *
     * @param appId
     * @param sid
     * @param ssid
     * @param channelIdToMetaDatas
     */
    public void setForwardChannelMetaData(int appId, long sid, long ssid, Map<Long, MediaInvoke.ChannelMetaData> channelIdToMetaDatas) {
        // Handed straight to the media layer; nothing is stored here.
        YLKLog.i(TAG, "setForwardChannelMetaData appId:" + appId + ",sid:" + sid + ",subSid:" + ssid + ",channelIdToMetaDatas:" + channelIdToMetaDatas);
        media.setForwardChannelMetaData(appId, sid, ssid, channelIdToMetaDatas);
    }

    /**
     * 转发
     *
     * @param appId
     * @param sid       要转发的频道sid
     * @param ssid      要转发的频道ssid
     * @param lineId    线路id
     * @param isStart   true：转发. false: 停止转发
     * @param appIdmode 转发时所在的模式
     */
    public void sidForward(int appId, long sid, long ssid, int lineId, boolean isStart, long appIdmode) {
        // Starts or stops forwarding to another channel through the media layer; no local state
        // changes.
        YLKLog.i(TAG, "sidForward appId:" + appId + ",sid:" + sid + ",subSid:" + ssid + ",lineid:" + lineId + ",start:" + isStart + ",modelType:" + appIdmode);
        media.sidForward(appId, sid, ssid, lineId, isStart, appIdmode);
    }

    /**
     * 内部方法，获取当前的VideoParams
     *
     * @hide
     */
    public VideoParams getVideoParams() {
        return videoParams;
    }

    /**
     * 注册转推相关信息，更新心跳后，才能生效
     *
     * @param info
     */
    public int registerTransferInfo(TransferInfo info) {
        // Any entry with the same uid, cid and sid is dropped first, so the new info replaces it;
        // the heartbeat refresh only takes effect once a heartbeat job exists.
        Assert.assertNotNull(info);
        YLKLog.i(TAG, "sl== registerTransferInfo info:" + info);
        removeSameTransferInfo(info.uid, info.cid, info.sid);
        transferInfoSet.add(info);
        updateHeartbeat();
        return 0;
    }

    /**
     * 取消注册相关转推信息
     *
     * @param info
     */
    public int unRegisterTransferInfo(TransferInfo info) {
        // Removes the entry and sends a stop-stream op for it, even when no session is active.
        Assert.assertNotNull(info);
        YLKLog.i(TAG, "sl== unRegisterTransferInfo info:" + info);
        transferInfoSet.remove(info);
        stopTransferToOther(info);
        updateHeartbeat();
        return 0;
    }

    /**
     * @return 0: 有移除(根据uid cid sid), 1: 没有可移除的
     */
    int removeSameTransferInfo(long uid, long cid, long sid) {
        Set<TransferInfo> temp = new HashSet<>();
        for (TransferInfo transferInfo : transferInfoSet) {
            if (transferInfo.uid == uid && transferInfo.cid == cid && transferInfo.sid == sid) {
                temp.add(transferInfo);
                YLKLog.i(TAG, "removeSameTransferInfo remove: tri = [" + transferInfo + "]");
            }
        }
        if (!FP.empty(temp)) {
            transferInfoSet.removeAll(temp);
            return 0;
        }
        return 1;
    }

    /**
     * 开始推流
     *
     * @param isVideoEnable    是否启动视频上传
     * @param isAudioEnable    是否启动音频上传
     * @param isVideoExternal  是否使用外部视频源
     * @param isAudioExternal  是否使用外部音频源
     */
    public int startPublish(boolean isVideoEnable, boolean isAudioEnable, boolean isVideoExternal, boolean isAudioExternal) {
        // The flags are set before the state check in startPublish; while Idle the observers
        // ignore them, but during an active session they start or stop streams even though this
        // call then returns 4.
        this.videoEnabled.set(isVideoEnable);
        this.audioEnabled.set(isAudioEnable);
        YLKLog.i(TAG, "startPublish isVideoEnable = [" + isVideoEnable + "], isAudioEnable = [" + isAudioEnable + "], isVideoExternal = [" + isVideoExternal + "], isAudioExternal = [" + isAudioExternal + "]");
        return startPublish(isVideoExternal, isAudioExternal);
    }

}
