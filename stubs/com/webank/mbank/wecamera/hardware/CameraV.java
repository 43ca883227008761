// Stand-in for the face-verification camera's opened camera; no camera is opened here.
package com.webank.mbank.wecamera.hardware;

public class CameraV {
}
