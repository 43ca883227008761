/*
 * Component contract for live video: camera control (focus from a touch event, zoom, flash,
 * switching cameras) that its comments limit to the host, stopping the live, choosing a stream
 * config level, beauty and face settings, and screenshots delivered through a callback.
 */
package com.yy.onepiece.mobilelive.template.behavior;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.yy.mediaframework.screenshot.ScreenShotCallback;
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

import java.util.List;

import tv.athena.streammanager.api.layout.StreamConfig;

/**
 * <p> 视频流相关操作 </p>
 *
 */
public interface IMobileLiveVideoComponentBehavior extends IComponentBehavior {

    /**
     * 仅主播可用
     */
    void requestFocus(MotionEvent event);

    /**
     * 仅主播可用
     */
    float getZoomMax();

    boolean isZoomSupport();

    /**
     * 仅主播可用
     */
    float setZoom(float value);

    /**
     * 仅主播可用
     */
    void changeCameraFlashState(boolean isOn);

    /**
     * 仅主播可用
     */
    void changeCameraOrientation();

    /**
     * 关播
     */
    void stopLive();

    /**
     * Nullable, so callers must handle a null list of stream configs.
     */
    @Nullable
    List<StreamConfig> getLiveConfigs();

    /**
     * Nullable, so there may be no current config value.
     */
    @Nullable
    Integer getCurrentLiveConfig();

    void setLiveConfigLevel(int level);

    void onSetBeautyParam(int param);

    void onApplyEffectTable(int effectTableId);

    void onSetThinFaceParam(int param);

    void getScreenShoot(ScreenShotCallback screenShotCallback);
}
