/*
 * Fans each camera lifecycle event out to a list of registered listeners, and is itself a
 * CameraListener, so it can stand wherever a single listener is expected. Open, config-change and
 * preview-start events go to listeners first to last, while preview-stop and close go last to
 * first. The first-registered listener therefore sees setup first and teardown last.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.view.CameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatch camera's state to other object who instes the listener.
 */

public class CameraListenerDispatcher implements CameraListener {

    /**
     * Registration order decides call order, so this must stay a list rather than a set.
     */
    private List<CameraListener> listeners = new ArrayList<>();

    public CameraListenerDispatcher addListener(CameraListener listener) {
        // Nulls are ignored, and a listener equal to one already registered is not added again, so
        // it is never notified twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public CameraListenerDispatcher removeListener(CameraListener listener) {
        // Removing a null or unregistered listener leaves the list unchanged; remove drops the
        // equal entry.
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
        return this;
    }


    @Override
    public void cameraOpened(CameraDevice cameraDevice, CameraV cameraV, CameraConfig cameraConfig) {
        // size() is read on every pass, so a listener added during this loop is also called in the
        // same dispatch.
        for (int i = 0; i < listeners.size(); i++) {
            CameraListener listener = listeners.get(i);
            listener.cameraOpened(cameraDevice, cameraV, cameraConfig);
        }
    }

    @Override
    public void cameraConfigChanged(PreviewParams previewParams, CameraV cameraV, CameraConfig cameraConfig) {
        for (int i = 0; i < listeners.size(); i++) {
            CameraListener listener = listeners.get(i);
            listener.cameraConfigChanged(previewParams, cameraV, cameraConfig);
        }
    }

    @Override
    public void previewBeforeStart(CameraView cameraView, CameraConfig compatibilityInfo, PreviewParams previewParams, CameraV cameraV) {
        for (int i = 0; i < listeners.size(); i++) {
            CameraListener listener = listeners.get(i);
            listener.previewBeforeStart(cameraView, compatibilityInfo, previewParams, cameraV);
        }
    }

    @Override
    public void previewAfterStart(CameraDevice cameraDevice) {
        for (int i = 0; i < listeners.size(); i++) {
            CameraListener listener = listeners.get(i);
            listener.previewAfterStart(cameraDevice);
        }
    }


    @Override
    public void previewBeforeStop(CameraDevice cameraDevice) {
        // Runs in reverse: with A then B registered, previewAfterStart calls A then B, but this
        // calls B then A.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            CameraListener listener = listeners.get(i);
            listener.previewBeforeStop(cameraDevice);
        }
    }


    @Override
    public void cameraClosed() {
        // Same reverse order as previewBeforeStop, so closing unwinds listeners opposite to how
        // cameraOpened reached them.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            CameraListener listener = listeners.get(i);
            listener.cameraClosed();
        }
    }
}
