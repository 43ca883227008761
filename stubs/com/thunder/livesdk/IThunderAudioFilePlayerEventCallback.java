// Stand-in for the live-video engine's audio file player callback.
package com.thunder.livesdk;

public abstract class IThunderAudioFilePlayerEventCallback {
    public void onAudioFileStateChange(int state, int errorCode) {
    }
}
