// Stand-in for the face-verification camera: keeps its settings; opens no camera.
package com.webank.mbank.wecamera;

import android.content.Context;

import com.webank.mbank.wecamera.config.CameraConfigBuilder;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.hardware.CameraProvider;
import com.webank.mbank.wecamera.preview.WePreviewCallback;
import com.webank.mbank.wecamera.view.CameraView;

public class WeCamera {
    private final CameraProvider provider;
    private final CameraView view;
    private final CameraFacing facing;
    private final CameraConfigBuilder config;
    private final ScaleType scaleType;
    private final CameraListener listener;
    private final WePreviewCallback previewCallback;
    private final boolean autoFocus;

    public WeCamera(Context context, CameraProvider provider, CameraView view, CameraFacing facing,
                    CameraConfigBuilder config, ScaleType scaleType, CameraListener listener,
                    WePreviewCallback previewCallback, boolean autoFocus) {
        this.provider = provider;
        this.view = view;
        this.facing = facing;
        this.config = config;
        this.scaleType = scaleType;
        this.listener = listener;
        this.previewCallback = previewCallback;
        this.autoFocus = autoFocus;
    }
}
