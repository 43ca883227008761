// Stand-in for the face-verification camera's chosen settings.
package com.webank.mbank.wecamera.config;

public class CameraConfig {
}
