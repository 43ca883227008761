/*
 * Callback contract for microphone and audio capture events; Microphone calls each method with the
 * LiveStreamLineLib payload of the matching media message.
 */
package com.yy.yylivekit.anchor;

import com.norletix.video.LiveStreamLineLib;

public interface MicEventHandler {

    void onMicState(LiveStreamLineLib.MicStateInfo micStateInfo);

    void onAudioCaptureErrorInfo(LiveStreamLineLib.AudioCaptureErrorInfo errorInfo);

    void onAudioCaptureVolume(LiveStreamLineLib.AudioCaptureVolume captureVolume);

    void onAudioMicCaptureDataInfo(LiveStreamLineLib.AudioMicCaptureDataInfo micCaptureDataInfo);

    void onAudioEncodeDataInfo(LiveStreamLineLib.AudioEncodeDataInfo encodeDataInfo);

    void onAudioCapturePTS(LiveStreamLineLib.AudioCapturePts audioCapturePts);
}
