// Stand-in for the media engine: it keeps what it is handed (settings, handlers, callbacks, views, the joined channel), answers its own settings back, tells its handlers of a de-init, and plays, captures and sends nothing.
package com.yy;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import com.bratevik.outlet.SdkInit;
import com.duowan.mobile.Constant;
import com.duowan.mobile.media.SpeechMsgPlayer;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.EncodedVideoData;
import com.norletix.video.IChannelSessionCallback;
import com.norletix.video.IMediaLogCallback;
import com.norletix.video.IVideoLiveCallback;
import com.norletix.video.LiveStreamLineLib;
import com.yy.mobile.YYHandlerMgr;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.render.YYSoftDecRender;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YVideoViewExt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaVideoEngine implements IMediaVideo {
    private final Map<Integer, Integer> configs = new HashMap<Integer, Integer>();
    private final List<Handler> msgHandlers = new CopyOnWriteArrayList<Handler>();
    private final CopyOnWriteArrayList<YYHandlerMgr> handlerMgrs = new CopyOnWriteArrayList<YYHandlerMgr>();
    private final List<YVideoViewExt> videoViews = new CopyOnWriteArrayList<YVideoViewExt>();
    private SdkInit.Config config;
    private IMediaLogCallback logCallback;
    private IVideoLiveCallback videoLiveCallback;
    private IChannelSessionCallback channelSessionCallback;
    private boolean newLiveSystem;
    private boolean loudspeaker;
    private int appId;
    private int sceneId;
    private long joinedSid;
    private long joinedSubSid;

    @Override
    public void init(Context p0, SdkInit.Config p1) {
        this.config = p1;
    }

    @Override
    public void deInit() {
        LiveStreamLineLib.DeInitInfo info = new LiveStreamLineLib.DeInitInfo();
        info.configs = new HashMap<Integer, Integer>(configs);
        for (Handler h : msgHandlers) h.sendMessage(h.obtainMessage(135, info));
        config = null;
    }

    @Override
    public boolean setLoudspeakerStatus(boolean p0) {
        loudspeaker = p0;
        return true;
    }

    @Override
    public void setAudioMode(boolean p0) {}

    @Override
    public void changeCodeRate(int p0, int p1) {}

    @Override
    public boolean getLoudspeakerStatus() {
        return loudspeaker;
    }

    @Override
    public void onCoefficientOfVariationOfRenderInterval(long p0, long p1, long p2, double p3) {}

    @Override
    public void updateByAppGround(boolean p0) {}

    @Override
    public void onAppBackground(boolean p0) {}

    @Override
    public void liveSetAppInfo(int p0, int p1) {
        appId = p0;
        sceneId = p1;
    }

    @Override
    public void SetVeoMode(int p0) {}

    @Override
    public void SetNewNsEnable(boolean p0) {}

    @Override
    public void EnableRenderVolumeDisplay(boolean p0) {}

    @Override
    public void EnableCaptureVolumeDisplay(boolean p0) {}

    @Override
    public int getTickCount() {
        return (int) SystemClock.elapsedRealtime();
    }

    @Override
    public void join(long p0, long p1) {
        joinedSid = p0;
        joinedSubSid = p1;
    }

    @Override
    public void openMic() {}

    @Override
    public void closeMic() {}

    @Override
    public void removeVideoView(YVideoViewExt p0) {
        videoViews.remove(p0);
    }

    @Override
    public void addVideoView(YVideoViewExt p0) {
        if (!videoViews.contains(p0)) videoViews.add(p0);
    }

    @Override
    public void onVideoRenderNotify(ArrayList<VideoRenderNotify> p0) {}

    @Override
    public void setMediaLogCallback(IMediaLogCallback p0) {
        logCallback = p0;
    }

    @Override
    public void removeMsgHandler(Handler p0) {
        msgHandlers.remove(p0);
    }

    @Override
    public void addMsgHandler(Handler p0) {
        if (!msgHandlers.contains(p0)) msgHandlers.add(p0);
    }

    @Override
    public void setVideoLiveCallback(IVideoLiveCallback p0) {
        videoLiveCallback = p0;
    }

    @Override
    public void enableAudioEncodeDataCallBack(boolean p0) {}

    @Override
    public void enableAudioCapturePcmDataCallBack(boolean p0, int p1, int p2) {}

    @Override
    public void muteAllAudios(boolean p0) {}

    @Override
    public void muteAudioByUid(long p0, int p1) {}

    @Override
    public void EnableVoiceChanger(boolean p0) {}

    @Override
    public void SetEqGains(int[] p0) {}

    @Override
    public void EnableEqualizer(boolean p0) {}

    @Override
    public void SetCompressorParam(int p0, int p1, int p2, int p3, int p4, int p5) {}

    @Override
    public void EnableCompressor(boolean p0) {}

    @Override
    public void EnableReverb(boolean p0) {}

    @Override
    public void SetReverbMode(int p0) {}

    @Override
    public void EnableDenoise(boolean p0) {}

    @Override
    public void setReverbParameter(float p0, float p1, float p2, float p3, float p4, float p5, float p6) {}

    @Override
    public void EnableDumpAudioEngineFile(boolean p0) {}

    @Override
    public void SetVADEnable(boolean p0) {}

    @Override
    public void SetVoiceChangeSemitone(int p0) {}

    @Override
    public void enableAudioFocus(boolean p0) {}

    @Override
    public void vodPlay(String p0) {}

    @Override
    public void vodPause(String p0, boolean p1) {}

    @Override
    public void vodSeek(String p0, long p1) {}

    @Override
    public void vodStop(String p0) {}

    @Override
    public void vodCache(String p0, long p1, long p2) {}

    @Override
    public void vodMuteLiveAudio(boolean p0) {}

    @Override
    public void removeSpVideoView(YSpVideoView p0) {}

    @Override
    public void addSpVideoView(YSpVideoView p0) {}

    @Override
    public void SetVoiceChangeSemitoneEx(int p0) {}

    @Override
    public void EnableVoiceChangerEx(boolean p0) {}

    @Override
    public void EnableReverbEx(boolean p0) {}

    @Override
    public void SetReverbExMode(int p0) {}

    @Override
    public void setReverbExParameter(float p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8) {}

    @Override
    public void SetBeatTrackDelay(int p0) {}

    @Override
    public void EnableBeatTrackCallBack(boolean p0) {}

    @Override
    public boolean PushFrames(byte[] p0, int p1, int p2, int p3, int[] p4, int p5) {
        return false;
    }

    @Override
    public boolean EnablePushFrames(boolean p0) {
        return false;
    }

    @Override
    public void SetVoiceBeauify(int p0, float p1, float p2) {}

    @Override
    public void SetVoiceBeauifyEnable(boolean p0) {}

    @Override
    public void EnableReleaseWhenCloseMic(boolean p0) {}

    @Override
    public void onNetworkStateChange(int p0) {}

    @Override
    public byte[] transPCM2AAC(byte[] p0, int p1, int p2) {
        return new byte[0];
    }

    @Override
    public void PushOuterAudioData(byte[] p0, int p1, int p2, int p3) {}

    @Override
    public void changeVideoBroadCastGroup(int p0, long p1) {}

    @Override
    public void StartAudioPreview() {}

    @Override
    public void StopAudioPreview() {}

    @Override
    public void queryMicState() {}

    @Override
    public void enableAudioRenderPTS(boolean p0) {}

    @Override
    public void enableAudioCapturePTS(boolean p0) {}

    @Override
    public void invokeRtmpServer(boolean p0, boolean p1, Map<String, String> p2) {}

    @Override
    public void videoLivePrepare(int p0) {}

    @Override
    public void videoLivePrepareCustom(int p0, int p1, int p2, int p3, int p4, VideoConstant.CameraType p5, VideoConstant.RotationAngle p6, int p7) {}

    @Override
    public void StartAudioSaver(String p0, int p1) {}

    @Override
    public void StopAudioSaver() {}

    @Override
    public boolean pauseEncode() {
        return false;
    }

    @Override
    public boolean resumeEncode() {
        return false;
    }

    @Override
    public void onViewPlayEventNotify(long p0, long p1, int p2, long p3) {}

    @Override
    public void enableAudioTrackEx(boolean p0) {}

    @Override
    public void setRecordSpeechMsgParameter(int p0, int p1) {}

    @Override
    public void startRecordSpeechMsg(String p0, SpeechMsgRecorder.SpeechMsgRecorderNotify p1) {}

    @Override
    public void stopRecordSpeechMsg() {}

    @Override
    public void startPlaySpeechMsg(String p0, SpeechMsgPlayer.SpeechMsgPlayerNotify p1) {}

    @Override
    public void stopPlaySpeechMsg() {}

    @Override
    public long getRecordedFileTime(String p0) {
        return 0;
    }

    @Override
    public void joinMedia() {}

    @Override
    public void setServiceType(int p0) {}

    @Override
    public void joinLocalMedia(int p0) {}

    @Override
    public void leaveLocalMedia(int p0) {}

    @Override
    public void addRenderFrameBuffer(YYSoftDecRender p0) {}

    @Override
    public void removeRenderFrameBuffer(YYSoftDecRender p0) {}

    @Override
    public void updateEncoderInfo(int p0, int p1, int p2, int p3, int p4) {}

    @Override
    public void notifyEncodeSlow(float p0) {}

    @Override
    public void onHardwareDecodeErrorNotify(long p0, long p1, int p2) {}

    @Override
    public void onHardwareDecodeWrongFrameNotify(long p0, String p1, byte[] p2, byte[] p3) {}

    @Override
    public void onFirstFrameRenderNotify(long p0, long p1, long p2, long p3, int p4) {}

    @Override
    public void onFirstFrameSeeNotify(long p0, long p1, long p2) {}

    @Override
    public boolean IsDenoiseEnabled() {
        return false;
    }

    @Override
    public void addYYHandlerMgr(YYHandlerMgr p0) {
        handlerMgrs.addIfAbsent(p0);
    }

    @Override
    public void videoLiveStart(int p0) {}

    @Override
    public void videoLiveStop(int p0) {}

    @Override
    public boolean isNewLiveSystem() {
        return newLiveSystem;
    }

    @Override
    public void switchToLiveSystem(boolean p0) {
        newLiveSystem = p0;
    }

    @Override
    public void videoLiveClose() {}

    @Override
    public void switchVoice(boolean isMain) {}

    @Override
    public void EnableStereoPlayWhenHeadsetIn(boolean enable) {}

    @Override
    public boolean SetVirtualMicVolume(int vol) {
        return false;
    }

    @Override
    public boolean SetVirtualSpeakerVolume(int vol) {
        return false;
    }

    @Override
    public void startEncodedVideoLive(int p0, int p1, int p2, int p3, int p4, int p5) {}

    @Override
    public void pushEncodedVideoData(EncodedVideoData p0) {}

    @Override
    public void stopEncodedVideoLive(int p0) {}

    @Override
    public void startEncodedAudioLive(int p0, int p1) {}

    @Override
    public void pushEncodedAudioData(byte[] p0, int p1, int p2, int p3) {}

    @Override
    public void pushPcmAudioData(byte[] p0, int p1, int p2, int p3) {}

    @Override
    public void stopEncodedAudioLive() {}

    @Override
    public void liveSetPublishConfig(int p0, String p1, Map<Integer, Integer> p2) {}

    @Override
    public void liveSetAvpInfo(byte[] p0, int p1) {}

    @Override
    public void liveStartVideoPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4) {}

    @Override
    public void liveStartEncodedVideoPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4) {}

    @Override
    public void liveStopVideoPublish(int p0, String p1) {}

    @Override
    public void liveStartAudioPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4) {}

    @Override
    public void liveStartEncodedAudioPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4) {}

    @Override
    public void liveStopAudioPublish(int p0, String p1) {}

    @Override
    public void liveSetSubscribeInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p0, Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> p1, Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p2, Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> p3) {}

    @Override
    public void liveSetUserIpStack(long p0) {}

    @Override
    public void setChannelMetaData(int p0, Map<Long, MediaInvoke.ChannelMetaData> p1) {}

    @Override
    public void setExtraMetaData(Map<Byte, Integer> p0) {}

    @Override
    public void liveUpdateToken(byte[] p0) {}

    @Override
    public void notifyHardwareCodecConfigured(boolean p0, boolean p1, boolean p2, boolean p3) {}

    @Override
    public long liveGetSdkVersion() {
        return 0;
    }

    @Override
    public long liveGetTransVersion() {
        return 0;
    }

    @Override
    public void liveSetABTestConfig(Map<Integer, Integer> p0, Map<Integer, String> p1) {}

    @Override
    public void setFlvParam(int p0, long p1, int p2, int p3, String p4, int p5, int p6) {}

    @Override
    public void notifyPlayStatus(long p0, long p1, int p2) {}

    @Override
    public void setRtmpPublishExtraParam(int p0, Map<String, String> p1) {}

    @Override
    public void notifyRtmpStream(int p0, boolean p1, Map<String, String> p2) {}

    @Override
    public void operateRtmpClient(long p0, int p1, Map<String, String> p2) {}

    @Override
    public void setPublishRtmpParam(Boolean p0, String p1, String p2) {}

    @Override
    public void liveGetStreamLineInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p0) {}

    @Override
    public void diagnoseAudio(int p0) {}

    @Override
    public void liveSwitchAnchorSys(boolean p0) {}

    @Override
    public void setAudioSceneMode(Constant.AudioSceneMode p0) {}

    @Override
    public void setConfigs(int p0, Map<Integer, Integer> p1) {
        if (p1 != null) configs.putAll(p1);
    }

    @Override
    public void setExtraAnchorBroadcastData(Map<Integer, Integer> p0, Map<Integer, String> p1) {}

    @Override
    public int setBitRate(int p0) {
        return 0;
    }

    @Override
    public void startVideoServerRecord(int p0, int p1, String p2, Set<Long> p3) {}

    @Override
    public void stopVideoServerRecord(int p0) {}

    @Override
    public void join(long p0, long p1, long p2) {
        joinedSid = p1;
        joinedSubSid = p2;
    }

    @Override
    public void leave() {
        joinedSid = 0;
        joinedSubSid = 0;
    }

    @Override
    public void sidForward(int p0, long p1, long p2, int p3, boolean p4) {}

    @Override
    public void sidForward(int p0, long p1, long p2, int p3, boolean p4, long p5) {}

    @Override
    public void setForwardChannelMetaData(int p0, long p1, long p2, Map<Long, MediaInvoke.ChannelMetaData> p3) {}

    @Override
    public void setMixStreamConfig(int p0, int p1, int p2, int p3, Map<Long, MediaInvoke.VideoLayout> p4) {}

    @Override
    public void setMixStreamConfig(int p0, int p1, int p2, int p3, Map<Long, MediaInvoke.VideoLayout> p4, String p5) {}

    @Override
    public int getActuallyFps() {
        return 0;
    }

    @Override
    public int getActuallyBitrate() {
        return 0;
    }

    @Override
    public void setChannelSessionCallback(IChannelSessionCallback p0) {
        channelSessionCallback = p0;
    }

    @Override
    public int getConfig(int p0) {
        Integer v = configs.get(p0);
        return v == null ? 0 : v;
    }

    @Override
    public void startVideo(long p0, long p1) {}

    @Override
    public void stopVideo(long p0, long p1) {}

    @Override
    public int getRunningData(int p0) {
        return 0;
    }

    @Override
    public int getPublishInitialBitRate(int p0, int p1) {
        return 0;
    }
}
