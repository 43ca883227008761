// Stand-in for the face-verification camera's source of cameras.
package com.webank.mbank.wecamera.hardware;

public interface CameraProvider {
}
