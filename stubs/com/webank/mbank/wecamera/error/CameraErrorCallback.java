// Stand-in for the face-verification camera's error callback.
package com.webank.mbank.wecamera.error;

public interface CameraErrorCallback {
}
