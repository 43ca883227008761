/*
 * Controls the capture microphone through the media video object and relays its audio events to a
 * MicEventHandler. On construction it registers a media message handler with YLKLive that keeps
 * only six message types. For each of those it copies the payload and hands a runnable to
 * RunInMain.dispatch, where a switch casts the payload to the matching LiveStreamLineLib type and
 * calls one handler method. The setters and enable flags are direct pass-throughs, and capture
 * data, encoded data and capture timestamps depend on their enable calls as noted below.
 */
package com.yy.yylivekit.anchor;

import android.os.Message;

import com.norletix.video.LiveStreamLineLib;
import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.threading.RunInMain;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理语音输出的麦克风
 */
public class Microphone {

    private static final String TAG = "Microphone";
    private IMediaVideo media = MediaProvider.instance().getMediaVideo();
    /**
     * Starts as a handler whose methods do nothing, so events that arrive before
     * setMicEventHandler is called are dropped instead of hitting a null field.
     */
    private MicEventHandler micEventHandler = new MicEventHandler() {
        @Override
        public void onMicState(LiveStreamLineLib.MicStateInfo micStateInfo) {
        }

        @Override
        public void onAudioCaptureErrorInfo(LiveStreamLineLib.AudioCaptureErrorInfo errorInfo) {
        }

        @Override
        public void onAudioCaptureVolume(LiveStreamLineLib.AudioCaptureVolume captureVolume) {
        }

        @Override
        public void onAudioMicCaptureDataInfo(LiveStreamLineLib.AudioMicCaptureDataInfo micCaptureDataInfo) {
        }

        @Override
        public void onAudioEncodeDataInfo(LiveStreamLineLib.AudioEncodeDataInfo encodeDataInfo) {
        }

        @Override
        public void onAudioCapturePTS(LiveStreamLineLib.AudioCapturePts audioCapturePts) {
        }
    };

    public void setMicEventHandler(MicEventHandler micEventHandler) {
        // The field is read inside each dispatched runnable, so a newly set handler also receives
        // events that are already queued but not yet run.
        this.micEventHandler = micEventHandler;
    }

    public void queryMicState() {
        media.queryMicState();
    }

    public boolean setVirtualSpeakerVolume(int v) {
        return media.SetVirtualSpeakerVolume(v);
    }

    public boolean setVirtualMicVolume(int v) {
        return media.SetVirtualMicVolume(v);
    }

    public boolean setLoudspeakerStatus(boolean state) {
        return media.setLoudspeakerStatus(state);
    }

    public boolean getLoudspeakerStatus() {
        return media.getLoudspeakerStatus();
    }

    public void enableCaptureVolumeDisplay(boolean enable) {
        media.EnableCaptureVolumeDisplay(enable);
    }

    public void enableAudioCapturePcmDataCallback(boolean enable, int eSampleRate, int eChannel) {
        // Sample rate and channel are passed through unchanged, and the log line records the
        // request before it is forwarded.
        YLKLog.i(TAG, "enableAudioCapturePcmDataCallback enable = [" + enable + "], sampleRate = [" + eSampleRate + "], channel = [" + eChannel + "]");
        media.enableAudioCapturePcmDataCallBack(enable, eSampleRate, eChannel);
    }

    public void enableAudioEncodeDataCallBack(boolean enable) {
        YLKLog.i(TAG, "enableAudioEncodeDataCallBack enable = [" + enable + "]");
        media.enableAudioEncodeDataCallBack(enable);
    }

    public void enableAudioCapturePTS(boolean enable) {
        YLKLog.i(TAG, "enableAudioCapturePTS enable = [" + enable + "]");
        media.enableAudioCapturePTS(enable);
    }

    Microphone() {
        // Registration happens in the constructor, so every Microphone instance adds its own media
        // handler to YLKLive.
        setupMicHandler();
    }

    private void setupMicHandler() {
        // An anonymous ArrayList subclass filled in an instance initializer; the list is not
        // changed after this and is checked for every incoming message.
        final List<Integer> needMsgType = new ArrayList<Integer>() {
            {
                // 203麦克风状态，参照 LiveStreamLineLib, micStateInfo
                add(203);
                // 212音量，参照 LiveStreamLineLib, audioCaptureVolume
                add(212);
                // 208异常错误信息，参照 LiveStreamLineLib, audioCaptureErrorInfo
                add(208);
                // 223,原始音频数据，需要调用接口 enableAudioCapturePcmDataCallback 参照 LiveStreamLineLib, AudioMicCaptureDataInfo
                add(223);
                // 224,编码后的音频数据，需要调用接口 enableAudioEncodeDataCallBack 参照 LiveStreamLineLib, onAudioEncodeDataInfo
                add(224);
                // 226,采集时间戳，需要调用接口 enableAudioCapturePTS
                add(226);
            }
        };
        YLKLive.instance().registerMediaEventHandler(new YLKLive.MediaMsgEventHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages outside the list return at once, without dispatching anything.
                if (!needMsgType.contains(msg.what)) {
                    return;
                }
                // what and obj are copied into finals before dispatching, because Android may
                // recycle the Message once handleMessage returns, while the runnable may run
                // later.
                final Object data = msg.obj;
                final int what = msg.what;
                RunInMain.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        // Precondition: for each code, the media layer must send the payload type
                        // listed for it above, or the cast throws ClassCastException inside the
                        // runnable.
                        switch (what) {
                            case 203:
                                YLKLog.d(TAG, "onMicStateInfoNotify");
                                LiveStreamLineLib.MicStateInfo micStateInfo = (LiveStreamLineLib.MicStateInfo) data;
                                micEventHandler.onMicState(micStateInfo);
                                break;
                            case 208:
                                YLKLog.d(TAG, "onAudioCaptureErrorNotify");
                                LiveStreamLineLib.AudioCaptureErrorInfo captureErrorInfo = (LiveStreamLineLib.AudioCaptureErrorInfo) data;
                                micEventHandler.onAudioCaptureErrorInfo(captureErrorInfo);
                                break;
                            case 212:
                                YLKLog.d(TAG, "onAudioCaptureVolume");
                                LiveStreamLineLib.AudioCaptureVolume captureVolume = (LiveStreamLineLib.AudioCaptureVolume) data;
                                micEventHandler.onAudioCaptureVolume(captureVolume);
                                break;

                            case 223:
                                YLKLog.d(TAG, "onAudioMicCaptureData");
                                LiveStreamLineLib.AudioMicCaptureDataInfo micCaptureDataInfo = (LiveStreamLineLib.AudioMicCaptureDataInfo) data;
                                micEventHandler.onAudioMicCaptureDataInfo(micCaptureDataInfo);
                                break;

                            case 224:
                                YLKLog.d(TAG, "onAudioEncodeDataInfo");
                                LiveStreamLineLib.AudioEncodeDataInfo encodeDataInfo = (LiveStreamLineLib.AudioEncodeDataInfo) data;
                                micEventHandler.onAudioEncodeDataInfo(encodeDataInfo);
                                break;

                            case 226:
                                YLKLog.d(TAG, "onAudioCapturePTS");
                                LiveStreamLineLib.AudioCapturePts audioCapturePts = (LiveStreamLineLib.AudioCapturePts) data;
                                micEventHandler.onAudioCapturePTS(audioCapturePts);
                                break;
                        }
                    }
                });
            }
        });
    }


}
