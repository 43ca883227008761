// Stand-in for the media engine's voice-message player; it plays nothing.
package com.duowan.mobile.media;

public class SpeechMsgPlayer {
    public interface SpeechMsgPlayerNotify {
    }
}
