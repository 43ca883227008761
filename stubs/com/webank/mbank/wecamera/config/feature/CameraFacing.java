// Stand-in for the face-verification camera's side.
package com.webank.mbank.wecamera.config.feature;

public enum CameraFacing {
    BACK,
    FRONT
}
