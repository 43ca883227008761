// Stand-in for the face-verification camera's providers: the default one opens no camera.
package com.webank.mbank.wecamera.hardware;

public final class CameraProviders {
    private CameraProviders() {
    }

    public static CameraProvider defaultProvider() {
        return new CameraProvider() {
        };
    }
}
