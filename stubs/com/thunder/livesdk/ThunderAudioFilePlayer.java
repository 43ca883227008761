// Stand-in for the live-video engine's audio file player: keeps the file and its callback, plays no sound.
package com.thunder.livesdk;

import android.os.Handler;
import android.os.Looper;

public class ThunderAudioFilePlayer {
    /** States reported to the callback: the file was stopped, or it reached its end. */
    static final int STATE_STOP = 3;
    static final int STATE_END = 6;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IThunderAudioFilePlayerEventCallback callback;
    private String filePath;
    private boolean playing;

    public boolean open(String path) {
        filePath = path;
        return path != null;
    }

    /** Nothing is played: the file ends at once, reported on the main thread to the callback set by then. */
    public void play() {
        if (filePath == null) {
            return;
        }
        playing = true;
        mainHandler.post(() -> {
            if (playing) {
                playing = false;
                report(STATE_END);
            }
        });
    }

    public void stop() {
        if (playing) {
            playing = false;
            report(STATE_STOP);
        }
    }

    public void setPlayerEventCallback(IThunderAudioFilePlayerEventCallback callback) {
        this.callback = callback;
    }

    public void destroyAudioFilePlayer() {
        playing = false;
        callback = null;
        filePath = null;
    }

    private void report(int state) {
        IThunderAudioFilePlayerEventCallback cb = callback;
        if (cb != null) {
            cb.onAudioFileStateChange(state, 0);
        }
    }
}
