// Stand-in for the media framework's callback with the faces found in a preview frame.
package com.yy.mediaframework.facedetection;

import com.venus.Venus;

public interface VenusFaceDetectionFrameDataCallback {
    void onFaceDetectionFrameDataAvailable(Venus.VN_FaceFrameDataArr data);
}
