// Stand-in for the face-verification camera's error handler: keeps the app's callback; no camera runs, so no error comes.
package com.webank.mbank.wecamera.error;

public final class CameraErrorHandler {
    private static volatile CameraErrorCallback errorCallback;

    private CameraErrorHandler() {
    }

    public static void setErrorCallback(CameraErrorCallback callback) {
        errorCallback = callback;
    }
}
