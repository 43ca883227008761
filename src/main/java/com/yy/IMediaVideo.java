/*
 * Declares the media engine surface callers drive, covering lifecycle, audio devices and effects,
 * channel join and leave, video views and render buffers, VOD control, live publish and subscribe,
 * RTMP and pushing of raw or encoded streams. Listeners come in through setters (log, live,
 * channel session callbacks) and through add/remove pairs (message handlers, YYHandlerMgr, views,
 * render buffers). Only a handful of methods return values, mostly booleans or ints, so most
 * outcomes must reach callers through those registered listeners.
 */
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
 * Parameters that no caller explains stay positional (p0, p1, ...); for them the argument order is
 * the only contract callers and implementers share.
 */
public interface IMediaVideo {

	/**
	 * The only method here that receives an Android Context, together with an SdkInit.Config.
	 */
	void init(Context context, SdkInit.Config config);

	void deInit();

	boolean setLoudspeakerStatus(boolean on);

	void setAudioMode(boolean p0);

	void changeCodeRate(int p0, int p1);

	boolean getLoudspeakerStatus();

	void onCoefficientOfVariationOfRenderInterval(long viewerUid, long topSid, long subSid, double coefficient);

	void updateByAppGround(boolean p0);

	void onAppBackground(boolean background);

	void liveSetAppInfo(int ent, int sceneId);

	void SetVeoMode(int mode);

	void SetNewNsEnable(boolean enable);

	void EnableRenderVolumeDisplay(boolean enable);

	void EnableCaptureVolumeDisplay(boolean enable);

	int getTickCount();

	/**
	 * Two-long overload of join; the three-long form further down names its parameters uid, topSid
	 * and subSid, and Java picks between them by argument count alone.
	 */
	void join(long p0, long p1);

	void openMic();

	void closeMic();

	/**
	 * Views are removed and added by YVideoViewExt reference; the same remove/add pairing recurs
	 * for message handlers, SP video views and render frame buffers.
	 */
	void removeVideoView(YVideoViewExt videoView);

	void addVideoView(YVideoViewExt videoView);

	void onVideoRenderNotify(ArrayList<VideoRenderNotify> renderNotifies);

	void setMediaLogCallback(IMediaLogCallback callback);

	void removeMsgHandler(Handler handler);

	void addMsgHandler(Handler handler);

	void setVideoLiveCallback(IVideoLiveCallback callback);

	void enableAudioEncodeDataCallBack(boolean enable);

	/**
	 * Unlike enableAudioEncodeDataCallBack, this switch also carries the PCM format as a plain int
	 * sample rate and channel count.
	 */
	void enableAudioCapturePcmDataCallBack(boolean enable, int sampleRate, int channel);

	void muteAllAudios(boolean mute);

	void muteAudioByUid(long p0, int p1);

	void EnableVoiceChanger(boolean enable);

	/**
	 * The gains array length is not fixed by the signature, so its expected size is a contract
	 * between caller and implementer.
	 */
	void SetEqGains(int[] gains);

	void EnableEqualizer(boolean enable);

	/**
	 * Six positional ints with no names, so a swapped pair still compiles.
	 */
	void SetCompressorParam(int p0, int p1, int p2, int p3, int p4, int p5);

	void EnableCompressor(boolean enable);

	void EnableReverb(boolean enable);

	void SetReverbMode(int mode);

	void EnableDenoise(boolean enable);

	/**
	 * Takes seven floats, while setReverbExParameter in the parallel Ex set takes nine, so the two
	 * argument lists cannot be reused for each other.
	 */
	void setReverbParameter(float p0, float p1, float p2, float p3, float p4, float p5, float p6);

	void EnableDumpAudioEngineFile(boolean enable);

	void SetVADEnable(boolean enable);

	void SetVoiceChangeSemitone(int semitone);

	void enableAudioFocus(boolean enable);

	/**
	 * Play, pause, seek, stop and cache all take a String first; seek adds one long and cache two
	 * longs after it.
	 */
	void vodPlay(String p0);

	void vodPause(String p0, boolean p1);

	void vodSeek(String p0, long p1);

	void vodStop(String p0);

	void vodCache(String p0, long p1, long p2);

	void vodMuteLiveAudio(boolean p0);

	void removeSpVideoView(YSpVideoView videoView);

	void addSpVideoView(YSpVideoView videoView);

	void SetVoiceChangeSemitoneEx(int semitone);

	void EnableVoiceChangerEx(boolean enable);

	void EnableReverbEx(boolean enable);

	void SetReverbExMode(int mode);

	void setReverbExParameter(float p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8);

	void SetBeatTrackDelay(int delay);

	void EnableBeatTrackCallBack(boolean enable);

	/**
	 * Returns a boolean, as EnablePushFrames does; the frame arrives as a byte array plus three
	 * ints, an int array and a trailing int.
	 */
	boolean PushFrames(byte[] p0, int p1, int p2, int p3, int[] p4, int p5);

	boolean EnablePushFrames(boolean enable);

	/**
	 * Type is an int selector and depth and wet level are floats; SetVoiceBeauifyEnable is a
	 * separate switch.
	 */
	void SetVoiceBeauify(int voiceBeauifyType, float depth, float wetLevel);

	void SetVoiceBeauifyEnable(boolean enable);

	void EnableReleaseWhenCloseMic(boolean enable);

	void onNetworkStateChange(int p0);

	/**
	 * Returns a new byte array rather than filling a caller buffer, taking the PCM bytes and two
	 * ints.
	 */
	byte[] transPCM2AAC(byte[] p0, int p1, int p2);

	void PushOuterAudioData(byte[] p0, int p1, int p2, int p3);

	void changeVideoBroadCastGroup(int p0, long p1);

	void StartAudioPreview();

	void StopAudioPreview();

	void queryMicState();

	void enableAudioRenderPTS(boolean enable);

	void enableAudioCapturePTS(boolean enable);

	void invokeRtmpServer(boolean p0, boolean p1, Map<String, String> p2);

	void videoLivePrepare(int p0);

	/**
	 * Unlike videoLivePrepare, which takes one int, this form spells out width, height, frame rate
	 * and bit rate, two positional ints, and the camera type and rotation as VideoConstant enums.
	 */
	void videoLivePrepareCustom(int width, int height, int frameRate, int bitRate, int p4, VideoConstant.CameraType cameraType, VideoConstant.RotationAngle rotationAngle, int p7);

	void StartAudioSaver(String p0, int p1);

	void StopAudioSaver();

	/**
	 * pauseEncode and resumeEncode both report a boolean result to the caller.
	 */
	boolean pauseEncode();

	boolean resumeEncode();

	void onViewPlayEventNotify(long topSid, long subSid, int errorCode, long sequence);

	void enableAudioTrackEx(boolean enable);

	void setRecordSpeechMsgParameter(int p0, int p1);

	void startRecordSpeechMsg(String p0, SpeechMsgRecorder.SpeechMsgRecorderNotify p1);

	void stopRecordSpeechMsg();

	void startPlaySpeechMsg(String p0, SpeechMsgPlayer.SpeechMsgPlayerNotify p1);

	void stopPlaySpeechMsg();

	long getRecordedFileTime(String p0);

	void joinMedia();

	void setServiceType(int serviceType);

	void joinLocalMedia(int p0);

	void leaveLocalMedia(int p0);

	void addRenderFrameBuffer(YYSoftDecRender render);

	void removeRenderFrameBuffer(YYSoftDecRender render);

	void updateEncoderInfo(int p0, int p1, int p2, int p3, int p4);

	void notifyEncodeSlow(float p0);

	void onHardwareDecodeErrorNotify(long topSid, long subSid, int height);

	void onHardwareDecodeWrongFrameNotify(long p0, String p1, byte[] p2, byte[] p3);

	void onFirstFrameRenderNotify(long topSid, long subSid, long selfUid, long liveSrcUid, int streamType);

	void onFirstFrameSeeNotify(long topSid, long subSid, long uid);

	boolean IsDenoiseEnabled();

	void addYYHandlerMgr(YYHandlerMgr handlerMgr);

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
	 * The encoded video start takes six ints and its stop one; the audio counterparts take two
	 * ints and none.
	 */
	void startEncodedVideoLive(int p0, int p1, int p2, int p3, int p4, int p5);

	void pushEncodedVideoData(EncodedVideoData data);

	void stopEncodedVideoLive(int p0);

	void startEncodedAudioLive(int p0, int p1);

	/**
	 * pushEncodedAudioData and pushPcmAudioData share the exact signature byte[], int, int, int,
	 * so calling the wrong one compiles without complaint.
	 */
	void pushEncodedAudioData(byte[] p0, int p1, int p2, int p3);

	void pushPcmAudioData(byte[] p0, int p1, int p2, int p3);

	void stopEncodedAudioLive();

	void liveSetPublishConfig(int sceneId, String streamName, Map<Integer, Integer> videoStreamCfg);

	void liveSetAvpInfo(byte[] avpInfo, int delay);

	/**
	 * The four live start publish methods share one signature (int, String, boolean, list of
	 * strings, Integer map), so swapping them compiles silently; the stop methods take only
	 * sceneId and streamName.
	 */
	void liveStartVideoPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4);

	void liveStartEncodedVideoPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4);

	void liveStopVideoPublish(int sceneId, String streamName);

	void liveStartAudioPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4);

	void liveStartEncodedAudioPublish(int p0, String p1, boolean p2, ArrayList<String> p3, Map<Integer, Integer> p4);

	void liveStopAudioPublish(int sceneId, String streamName);

	/**
	 * Four maps keyed by Integer alternate stream info lists and group info lists; p0 and p2, and
	 * p1 and p3, have identical types, so swaps within a pair go unnoticed by the compiler.
	 */
	void liveSetSubscribeInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p0,
			Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> p1,
			Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p2,
			Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> p3);

	void liveSetUserIpStack(long ipStack);

	void setChannelMetaData(int appId, Map<Long, MediaInvoke.ChannelMetaData> channelMetaDatas);

	void setExtraMetaData(Map<Byte, Integer> metaData);

	void liveUpdateToken(byte[] token);

	void notifyHardwareCodecConfigured(boolean h264Valid, boolean hardwareEncodeH264Valid, boolean h265Valid, boolean hardwareEncodeH265Valid);

	long liveGetSdkVersion();

	long liveGetTransVersion();

	void liveSetABTestConfig(Map<Integer, Integer> intIntConfig, Map<Integer, String> intStrConfig);

	void setFlvParam(int p0, long p1, int p2, int p3, String p4, int p5, int p6);

	void notifyPlayStatus(long p0, long p1, int p2);

	void setRtmpPublishExtraParam(int p0, Map<String, String> p1);

	void notifyRtmpStream(int p0, boolean p1, Map<String, String> p2);

	void operateRtmpClient(long p0, int p1, Map<String, String> p2);

	/**
	 * The first parameter is a boxed Boolean, so null is accepted at compile time, unlike the
	 * primitive booleans elsewhere in this interface.
	 */
	void setPublishRtmpParam(Boolean p0, String p1, String p2);

	void liveGetStreamLineInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> p0);

	void diagnoseAudio(int p0);

	void liveSwitchAnchorSys(boolean p0);

	void setAudioSceneMode(Constant.AudioSceneMode mode);

	void setConfigs(int group, Map<Integer, Integer> configs);

	void setExtraAnchorBroadcastData(Map<Integer, Integer> p0, Map<Integer, String> p1);

	int setBitRate(int bitRate);

	void startVideoServerRecord(int p0, int p1, String p2, Set<Long> p3);

	void stopVideoServerRecord(int p0);

	void join(long uid, long topSid, long subSid);

	void leave();

	void sidForward(int appId, long sid, long ssid, int lineId, boolean isStart);

	/**
	 * Overload of sidForward that adds a long appIdMode after isStart.
	 */
	void sidForward(int appId, long sid, long ssid, int lineId, boolean isStart, long appIdMode);

	void setForwardChannelMetaData(int appId, long sid, long ssid, Map<Long, MediaInvoke.ChannelMetaData> channelIdToMetaDatas);

	void setMixStreamConfig(int p0, int p1, int p2, int p3, Map<Long, MediaInvoke.VideoLayout> p4);

	/**
	 * Overload of setMixStreamConfig that adds a trailing String to the same five arguments.
	 */
	void setMixStreamConfig(int p0, int p1, int p2, int p3, Map<Long, MediaInvoke.VideoLayout> p4, String p5);

	int getActuallyFps();

	int getActuallyBitrate();

	void setChannelSessionCallback(IChannelSessionCallback callback);

	/**
	 * Reads one config value by int key; setConfigs writes a whole Integer map under a group, so
	 * keys and groups are separate arguments.
	 */
	int getConfig(int key);

	void startVideo(long p0, long p1);

	void stopVideo(long p0, long p1);

	int getRunningData(int p0);

	int getPublishInitialBitRate(int p0, int p1);
}
