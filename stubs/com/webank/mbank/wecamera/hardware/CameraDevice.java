// Stand-in for the face-verification camera's device; no camera is opened here.
package com.webank.mbank.wecamera.hardware;

public interface CameraDevice {
}
