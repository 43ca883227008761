/*
 * Contract for the broadcaster side of a live session: setup and going live, stopping, camera
 * preview and switching, beauty, thin-face and filter settings, microphone control, encoder
 * checks, quality level and screenshots. Implementers also return LiveConfig objects describing
 * the current upstream settings.
 */
package com.cynelix.core.media.live;

import android.view.MotionEvent;

import com.cynelix.core.media.info.LiveConfig;
import com.cynelix.core.media.watch.IMediaDebugInfoListener;
import com.yy.mediaframework.screenshot.ScreenShotCallback;

public interface IMediaLiveCoreApi {

    void setupLive();

    void realLive();

    void onStopLive();

    /**
     * Takes a mediahw value and orientation; the overload below takes neither, so each
     * implementation chooses its own defaults there.
     */
    LiveConfig getCurrentLiveConfig(int mediahw, boolean landscape);

    LiveConfig getCurrentLiveConfig();

    void startPreview();

    void stopPreview();

    void takeScreenShoot(ScreenShotCallback callback);

    /**
     * 切换摄像头
     */
    void changeCameraOrientation();

    /**
     * Progress values are plain ints; this interface sets no range for them.
     */
    void onSetBeautyParam(int progress);

    void onSetThinFaceParam(int progress);

    void onApplyEffectTable(int index);

    void requestFocus(MotionEvent event);

    void destroy();

    boolean initSmallVideo();

    void closeMic();

    void muteMic(boolean isMute);

    void openMic(boolean isOpen);

    void queryMicState();

    boolean isHardwareEncoderLiveAvailable();

    boolean getHardwareOrNewSoftEncoderLive();

    int getCurrentLiveLevel();

    void changeLiveQuality(int level);

    void changeCameraFlashState(boolean isOpen);

    String getCurVideoQuality();

    /**
     * <p>当当前界面SurfaceView隐藏的时候调用.
     */
    void onDestroyByView();

    void setMediaDebugInfoListener(IMediaDebugInfoListener liveDebugInfoListener);

    void resume();
}
