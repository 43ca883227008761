// Stand-in for the video player SDK's VodPlayer: keeps its source, listeners, volume and position and gives a blank view; decodes and draws nothing; calls back only the state listener, on start.
package com.yy.transvod.player;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.util.concurrent.Executor;

public class VodPlayer {
    private final Context context;
    private final PlayerOptions options;
    private View playerView;
    private DataSource dataSource;
    private long position;
    private int volume;
    private int displayMode;
    private boolean playing;
    private boolean videoExtrasInfoEnabled;
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    private OnPlayerLoadingUpdateListener loadingListener;
    private OnPlayerPlayPositionUpdateListener positionListener;
    private OnPlayerCachePositionUpdateListener cachePositionListener;
    private OnPlayerStateUpdateListener stateListener;
    private OnPlayerInfoListener infoListener;
    private OnPlayerPlayCompletionListener completionListener;
    private OnPlayerAVExtraInfoListener extraInfoListener;
    private Executor extraInfoExecutor;
    private OnPlayerErrorListener errorListener;
    private OnPlayerFirstVideoFrameShowListener firstFrameListener;
    private OnPlayerNetRequestStatusListener netRequestListener;
    private OnPlayerQualityMonitorListener qualityListener;
    private OnPlayerVideoPlayStatChangedListener playStatListener;

    public VodPlayer(Context context, PlayerOptions options) {
        this.context = context;
        this.options = options;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static boolean isSupportH264HwDecode() {
        return false;
    }

    public static boolean isSupportH265HwDecode() {
        return false;
    }

    public boolean isH264HwDecodeEnabled() {
        return options != null && options.avcCodec == 1;
    }

    public boolean isH265HwDecodeEnabled() {
        return options != null && options.hevcCodec == 1;
    }

    /**
     * A SurfaceView when the options ask for one, else a TextureView.
     */
    public View getPlayerView() {
        if (playerView == null) {
            playerView = options != null && options.usingSurfaceView ? new SurfaceView(context) : new TextureView(context);
        }
        return playerView;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        position = 0;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setVideoExtrasInfoEnable(boolean enable) {
        videoExtrasInfoEnabled = enable;
    }

    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Stand-in states told to the state listener: playing once started with a source, stopped otherwise.
     */
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;

    /**
     * 0 when playing starts, -1 without a data source.
     */
    public int start() {
        playing = dataSource != null;
        if (stateListener != null) {
            stateListener.onPlayerStateUpdate(this, playing ? STATE_PLAYING : STATE_STOPPED, 0);
        }
        return playing ? 0 : -1;
    }

    public void pausePlayWithVideo() {
        videoEnabled = false;
    }

    public void resumePlayWithVideo() {
        videoEnabled = true;
    }

    public void pausePlayWithAudio() {
        audioEnabled = false;
    }

    public void resumePlayWithAudio() {
        audioEnabled = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = dataSource != null;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void release() {
        stop();
        dataSource = null;
        playerView = null;
    }

    /**
     * Hands the listener, on the executor, a null bitmap: nothing is drawn to take a shot of.
     */
    public void screenShot(Executor executor, final OnScreenShotListener listener) {
        executor.execute(() -> listener.onScreenShot(null));
    }

    public void setOnPlayerLoadingUpdateListener(OnPlayerLoadingUpdateListener listener) {
        loadingListener = listener;
    }

    public void setOnPlayerPlayPositionUpdateListener(OnPlayerPlayPositionUpdateListener listener) {
        positionListener = listener;
    }

    public void setOnPlayerCachePositionUpdateListener(OnPlayerCachePositionUpdateListener listener) {
        cachePositionListener = listener;
    }

    public void setOnPlayerStateUpdateListener(OnPlayerStateUpdateListener listener) {
        stateListener = listener;
    }

    public void setOnPlayerInfoListener(OnPlayerInfoListener listener) {
        infoListener = listener;
    }

    public void setOnPlayerPlayCompletionListener(OnPlayerPlayCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPlayerAVExtraInfoListener(Executor executor, OnPlayerAVExtraInfoListener listener) {
        extraInfoExecutor = executor;
        extraInfoListener = listener;
    }

    public void setOnPlayerErrorListener(OnPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPlayerFirstVideoFrameShowListener(OnPlayerFirstVideoFrameShowListener listener) {
        firstFrameListener = listener;
    }

    public void setOnPlayerNetRequestStatusListener(OnPlayerNetRequestStatusListener listener) {
        netRequestListener = listener;
    }

    public void setOnPlayerQualityMonitorListener(OnPlayerQualityMonitorListener listener) {
        qualityListener = listener;
    }

    public void setOnPlayerVideoPlayStatChangedListener(OnPlayerVideoPlayStatChangedListener listener) {
        playStatListener = listener;
    }
}
