/*
 * Declares the camera preview operations: effect table, beauty and thin-face levels, tap focus,
 * screenshots, surface attachment and lifecycle hooks.
 */
package com.yy.onepiece.mobilelive.template.component.manager;

import android.view.MotionEvent;

import com.yy.mediaframework.CameraSurfaceView;
import com.yy.mediaframework.screenshot.ScreenShotCallback;

public interface IVideoViewApi {
    void onApplyEffectTable(int i);

    void onSetThinFaceParam(int i);

    void onSetBeautyParam(int i);

    void requestFocus(MotionEvent e);

    void takeScreenShoot(ScreenShotCallback screenShotCallback);

    void setCameraPreviewSurfaceView(CameraSurfaceView cameraPreviewSurfaceView);

    void onResume();

    void onStop();

    void destroy();
}
