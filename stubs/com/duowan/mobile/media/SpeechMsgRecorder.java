// Stand-in for the media engine's voice-message recorder; it records nothing.
package com.duowan.mobile.media;

public class SpeechMsgRecorder {
    public interface SpeechMsgRecorderNotify {
    }
}
