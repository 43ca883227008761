// Stand-in for the short-video SDK's video player view: keeps the file and keeps time as if it played, tells its listener when it is ready and when it ends; it draws and sounds nothing.
package com.zalsaza.api.common;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.zalsaza.gpuimagefilter.filter.PlayerFilterSessionWrapper;
import com.zalsaza.mediaprocess.IVideoFilter;
import com.zalsaza.player.widget.MediaPlayerListener;

public class BaseVideoView extends FrameLayout {
    /** Message what values sent to the listener. */
    public static final int MSG_PREPARED = 3;
    public static final int MSG_COMPLETED = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onCompleted;
    private MediaPlayerListener listener;
    private String videoPath;
    private int durationMs;
    private int positionMs;
    private long playStartedAt;
    private boolean playing;
    private float videoVolume = 1f;
    private float backgroundMusicVolume = 1f;
    private boolean repeatRender;
    private final PlayerFilterSessionWrapper filterSession = new PlayerFilterSessionWrapper();
    private IVideoFilter videoFilter;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    /** Reads the file's duration, then tells the listener it is ready. */
    public void setVideoPath(String path) {
        stopPlayback();
        videoPath = path;
        durationMs = readDuration(path);
        mainHandler.post(() -> send(MSG_PREPARED));
    }

    public void start() {
        if (playing || videoPath == null) {
            return;
        }
        if (positionMs >= durationMs) {
            positionMs = 0;
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        mainHandler.postDelayed(completion, durationMs - positionMs);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        positionMs = getCurrentVideoPostion();
        playing = false;
        mainHandler.removeCallbacks(completion);
    }

    public void seekTo(int ms) {
        boolean wasPlaying = playing;
        pause();
        positionMs = Math.max(0, Math.min(ms, durationMs));
        if (wasPlaying) {
            start();
        }
    }

    public void stopPlayback() {
        playing = false;
        positionMs = 0;
        mainHandler.removeCallbacks(completion);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        return durationMs;
    }

    public int getCurrentVideoPostion() {
        if (!playing) {
            return positionMs;
        }
        long elapsed = SystemClock.uptimeMillis() - playStartedAt;
        return (int) Math.min(durationMs, positionMs + elapsed);
    }

    /** Nothing is drawn, so the layout asks for no change. */
    public void updateVideoLayout(int mode, int width, int height) {
    }

    /** Redraws the current frame while paused; with no frames drawn, it only records the wish. */
    public void startRepeatRender() {
        repeatRender = true;
    }

    public void setVideoVolume(float volume) {
        videoVolume = volume;
    }

    public void setBackgroundMusicVolume(float volume) {
        backgroundMusicVolume = volume;
    }

    /** The sticker-effect session of this player. */
    public PlayerFilterSessionWrapper getPlayerFilterSessionWrapper() {
        return filterSession;
    }

    /** Keeps the processing chain the frames and the music would run through. */
    public void setVFilters(IVideoFilter filter) {
        videoFilter = filter;
    }

    private void onCompleted() {
        playing = false;
        positionMs = durationMs;
        send(MSG_COMPLETED);
    }

    private void send(int what) {
        MediaPlayerListener l = listener;
        if (l != null) {
            Message msg = Message.obtain();
            msg.what = what;
            l.notify(msg);
        }
    }

    private static int readDuration(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Integer.parseInt(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }
}
