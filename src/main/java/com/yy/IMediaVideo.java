package com.yy;

import android.content.Context;
import android.os.Handler;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.SpeechMsgPlayer;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.EncodedVideoData;
import com.norletix.video.IChannelSessionCallback;
import com.norletix.video.IMediaLogCallback;
import com.norletix.video.IVideoLiveCallback;
import com.yy.mobile.YYHandlerMgr;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.render.YYSoftDecRender;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YVideoViewExt;
import com.bratevik.outlet.SdkInit;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Nearly every parameter is positional (p0, p1, ...), so the argument order is the only contract
 * callers and implementers share.
 */
public interface IMediaVideo {

	void init(Context p0, SdkInit.Config p1);

	void deInit();

	boolean setLoudspeakerStatus(boolean p0);

	void setAudioMode(boolean p0);

	void changeCodeRate(int p0, int p1);

	boolean getLoudspeakerStatus();

	void onCoefficientOfVariationOfRenderInterval(long p0, long p1, long p2, double p3);

	void updateByAppGround(boolean p0);

	void onAppBackground(boolean p0);

	void liveSetAppInfo(int p0, int p1);

	void SetVeoMode(int p0);

	void SetNewNsEnable(boolean p0);

	void EnableRenderVolumeDisplay(boolean p0);

	void EnableCaptureVolumeDisplay(boolean p0);

	int getTickCount();

	/**
	 * Both join overloads take only longs, so swapped or misordered arguments still compile; the
	 * three-argument form is declared further down.
	 */
	void join(long p0, long p1);

	void openMic();

	void closeMic();

	void removeVideoView(YVideoViewExt p0);

	void addVideoView(YVideoViewExt p0);

	void onVideoRenderNotify(ArrayList<VideoRenderNotify> p0);

	void setMediaLogCallback(IMediaLogCallback p0);

	void removeMsgHandler(Handler p0);

	void addMsgHandler(Handler p0);

	void setVideoLiveCallback(IVideoLiveCallback p0);

	void enableAudioEncodeDataCallBack(boolean p0);

	void enableAudioCapturePcmDataCallBack(boolean p0, int p1, int p2);

	void muteAllAudios(boolean p0);

	/**
	 * The uid is a long, while the second argument is an int.
	 */
	void muteAudioByUid(long p0, int p1);

	void EnableVoiceChanger(boolean p0);

	void SetEqGains(int[] p0);

	void EnableEqualizer(boolean p0);

	/**
	 * All six compressor values are plain ints, so the position of each one is the only thing that
	 * identifies it.
	 */
	void SetCompressorParam(int p0, int p1, int p2, int p3, int p4, int p5);

	void EnableCompressor(boolean p0);

	void EnableReverb(boolean p0);

	void SetReverbMode(int p0);

	void EnableDenoise(boolean p0);

	/**
	 * Seven floats are passed by position only; setReverbExParameter takes nine and is not
	 * interchangeable with this.
	 */
	void setReverbParameter(float p0, float p1, float p2, float p3, float p4, float p5, float p6);

	void EnableDumpAudioEngineFile(boolean p0);

	void SetVADEnable(boolean p0);

	void SetVoiceChangeSemitone(int p0);

	void enableAudioFocus(boolean p0);

	void vodPlay(String p0);

	void vodPause(String p0, boolean p1);

	void vodSeek(String p0, long p1);

	void vodStop(String p0);

	void vodCache(String p0, long p1, long p2);

	void vodMuteLiveAudio(boolean p0);

	void removeSpVideoView(YSpVideoView p0);

	void addSpVideoView(YSpVideoView p0);

	void SetVoiceChangeSemitoneEx(int p0);

	void EnableVoiceChangerEx(boolean p0);

	void EnableReverbEx(boolean p0);

	void SetReverbExMode(int p0);

	void setReverbExParameter(float p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8);

	void SetBeatTrackDelay(int p0);

	void EnableBeatTrackCallBack(boolean p0);

	/**
	 * The int arguments are supplied separately from the byte array, so they must describe the
	 * data actually in that array.
	 */
	boolean PushFrames(byte[] p0, int p1, int p2, int p3, int[] p4, int p5);

	boolean EnablePushFrames(boolean p0);

	void SetVoiceBeauify(int p0, float p1, float p2);

	void SetVoiceBeauifyEnable(boolean p0);

	void EnableReleaseWhenCloseMic(boolean p0);

	void onNetworkStateChange(int p0);

	/**
	 * Unlike the other audio calls, the converted data is returned rather than pushed.
	 */
	byte[] transPCM2AAC(byte[] p0, int p1, int p2);

	void PushOuterAudioData(byte[] p0, int p1, int p2, int p3);

	void changeVideoBroadCastGroup(int p0, long p1);

	void StartAudioPreview();

	void StopAudioPreview();

	void queryMicState();

	void enableAudioRenderPTS(boolean p0);

	void enableAudioCapturePTS(boolean p0);

	void invokeRtmpServer(boolean p0, boolean p1, Map<String, String> p2);

	void videoLivePrepare(int p0);

	/**
	 * There are five ints, then two enums, then one more int, so the int positions can be
	 * transposed without a compile error.
	 */
	void videoLivePrepareCustom(int p0, int p1, int p2, int p3, int p4, VideoConstant.CameraType p5, VideoConstant.RotationAngle p6, int p7);

	void StartAudioSaver(String p0, int p1);

	void StopAudioSaver();

	/**
	 * Both pauseEncode and resumeEncode report success as a boolean instead of failing silently.
	 */
	boolean pauseEncode();

	boolean resumeEncode();

	void onViewPlayEventNotify(long p0, long p1, int p2, long p3);

	void enableAudioTrackEx(boolean p0);

	void setRecordSpeechMsgParameter(int p0, int p1);

	void startRecordSpeechMsg(String p0, SpeechMsgRecorder.SpeechMsgRecorderNotify p1);

	void stopRecordSpeechMsg();

	void startPlaySpeechMsg(String p0, SpeechMsgPlayer.SpeechMsgPlayerNotify p1);

	void stopPlaySpeechMsg();

	long getRecordedFileTime(String p0);

	void joinMedia();

	void setServiceType(int p0);

	void joinLocalMedia(int p0);

	void leaveLocalMedia(int p0);

	void addRenderFrameBuffer(YYSoftDecRender p0);

	void removeRenderFrameBuffer(YYSoftDecRender p0);

	void updateEncoderInfo(int p0, int p1, int p2, int p3, int p4);

	void notifyEncodeSlow(float p0);

	void onHardwareDecodeErrorNotify(long p0, long p1, int p2);

	void onHardwareDecodeWrongFrameNotify(long p0, String p1, byte[] p2, byte[] p3);

	void onFirstFrameRenderNotify(long p0, long p1, long p2, long p3, int p4);

	void onFirstFrameSeeNotify(long p0, long p1, long p2);

	boolean IsDenoiseEnabled();

	void addYYHandlerMgr(YYHandlerMgr p0);

	void videoLiveStart(int p0);

	void videoLiveStop(int p0);

	boolean isNewLiveSystem();

	void switchToLiveSystem(boolean p0);

	void videoLiveClose();

	void switchVoice(boolean isMain);

	void EnableStereoPlayWhenHeadsetIn(boolean enable);

	boolean SetVirtualMicVolume(int vol);

	boolean SetVirtualSpeakerVolume(int vol);

	/**
	 * All six arguments are ints, so only their order distinguishes them.
	 */
	void startEncodedVideoLive(int p0, int p1, int p2, int p3, int p4, int p5);

	void pushEncodedVideoData(EncodedVideoData p0);

	void stopEncodedVideoLive(int p0);

	void startEncodedAudioLive(int p0, int p1);

	void pushEncodedAudioData(byte[] p0, int p1, int p2, int p3);

	void pushPcmAudioData(byte[] p0, int p1, int p2, int p3);

	void stopEncodedAudioLive();

	void liveSetPublishConfig(int p0, String p1, Map<Integer, Integer> p2);

	void liveSetAvpInfo(byte[] p0, int p1);

	void liveStartVideoPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4);

	void liveStartEncodedVideoPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4);

	void liveStopVideoPublish(int p0, String p1);

	void liveStartAudioPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4);

	void liveStartEncodedAudioPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4);

	void liveStopAudioPublish(int p0, String p1);

	/**
	 * The four maps alternate LiveStreamInfo and LiveGroupInfo lists, so exchanging the first and
	 * third, or the second and fourth, still compiles.
	 */
	void liveSetSubscribeInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p0,
			Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> p1,
			Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p2,
			Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> p3);

	void liveSetUserIpStack(long p0);

	void setChannelMetaData(int p0, Map<Long, MediaInvoke.ChannelMetaData> p1);

	void setExtraMetaData(Map<Byte, Integer> p0);

	void liveUpdateToken(byte[] p0);

	void notifyHardwareCodecConfigured(boolean p0, boolean p1, boolean p2, boolean p3);

	long liveGetSdkVersion();

	long liveGetTransVersion();

	void liveSetABTestConfig(Map<Integer, Integer> p0, Map<Integer, String> p1);

	void setFlvParam(int p0, long p1, int p2, int p3, String p4, int p5, int p6);

	void notifyPlayStatus(long p0, long p1, int p2);

	void setRtmpPublishExtraParam(int p0, Map<String, String> p1);

	void notifyRtmpStream(int p0, boolean p1, Map<String, String> p2);

	void operateRtmpClient(long p0, int p1, Map<String, String> p2);

	/**
	 * This takes a boxed Boolean, unlike the primitive boolean flags elsewhere, so null can be
	 * passed.
	 */
	void setPublishRtmpParam(Boolean p0, String p1, String p2);

	void liveGetStreamLineInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p0);

	void diagnoseAudio(int p0);

	void liveSwitchAnchorSys(boolean p0);

	void setAudioSceneMode(Constant.AudioSceneMode p0);

	void setConfigs(int p0, Map<Integer, Integer> p1);

	void setExtraAnchorBroadcastData(Map<Integer, Integer> p0, Map<Integer, String> p1);

	int setBitRate(int p0);

	void startVideoServerRecord(int p0, int p1, String p2, Set<Long> p3);

	void stopVideoServerRecord(int p0);

	/**
	 * This differs from the two-argument join only by a third long, so overload choice depends on
	 * the argument count alone.
	 */
	void join(long p0, long p1, long p2);

	void leave();

	void sidForward(int p0, long p1, long p2, int p3, boolean p4);

	/**
	 * This is the same as the five-argument sidForward plus a trailing long, so dropping the last
	 * argument silently selects the other overload.
	 */
	void sidForward(int p0, long p1, long p2, int p3, boolean p4, long p5);

	void setForwardChannelMetaData(int p0, long p1, long p2, Map<Long, MediaInvoke.ChannelMetaData> p3);

	void setMixStreamConfig(int p0, int p1, int p2, int p3, Map<Long, MediaInvoke.VideoLayout> p4);

	/**
	 * This matches the five-argument setMixStreamConfig plus a trailing String, so a call with or
	 * without it picks a different overload.
	 */
	void setMixStreamConfig(int p0, int p1, int p2, int p3, Map<Long, MediaInvoke.VideoLayout> p4, String p5);

	int getActuallyFps();

	int getActuallyBitrate();

	void setChannelSessionCallback(IChannelSessionCallback p0);

	int getConfig(int p0);

	void startVideo(long p0, long p1);

	void stopVideo(long p0, long p1);

	int getRunningData(int p0);

	int getPublishInitialBitRate(int p0, int p1);
}
