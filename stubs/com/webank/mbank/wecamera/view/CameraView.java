// Stand-in for the face-verification camera's preview view; nothing is drawn here.
package com.webank.mbank.wecamera.view;

public interface CameraView {
}
