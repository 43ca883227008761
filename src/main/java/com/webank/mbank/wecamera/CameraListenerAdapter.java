/*
 * Gives all six camera lifecycle callbacks empty bodies, so a subclass overrides only the events
 * it cares about and ignores the rest. Because the class is abstract, it is used only through such
 * subclasses, for example one that overrides just previewAfterStart.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.view.CameraView;

/**
 * Adapter to listener.
 */

public abstract class CameraListenerAdapter implements CameraListener {

    @Override
    public void cameraOpened(CameraDevice cameraDevice, CameraV cameraV, CameraConfig cameraConfig) {

    }


    @Override
    public void cameraConfigChanged(PreviewParams previewParams, CameraV cameraV, CameraConfig cameraConfig) {

    }

    @Override
    public void previewBeforeStart(CameraView cameraView, CameraConfig compatibilityInfo, PreviewParams previewParams, CameraV cameraV) {

    }

    @Override
    public void previewAfterStart(CameraDevice cameraDevice) {

    }


    @Override
    public void previewBeforeStop(CameraDevice cameraDevice) {

    }


    @Override
    public void cameraClosed() {

    }
}
