// Stand-in for the face-verification camera's listener: the steps of opening, previewing and closing a camera.
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.preview.PreviewParams;
import com.webank.mbank.wecamera.view.CameraView;

public interface CameraListener {
    void cameraOpened(CameraDevice cameraDevice, CameraV cameraV, CameraConfig cameraConfig);

    void cameraConfigChanged(PreviewParams previewParams, CameraV cameraV, CameraConfig cameraConfig);

    void previewBeforeStart(CameraView cameraView, CameraConfig compatibilityInfo, PreviewParams previewParams, CameraV cameraV);

    void previewAfterStart(CameraDevice cameraDevice);

    void previewBeforeStop(CameraDevice cameraDevice);

    void cameraClosed();
}
