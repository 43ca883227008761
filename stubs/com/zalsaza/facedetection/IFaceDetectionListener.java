// Stand-in for the short-video SDK's face status listener: 0 no sticker, 1 a face under the sticker, 2 no face for a while.
package com.zalsaza.facedetection;

public interface IFaceDetectionListener {
    void onFaceStatus(int status);
}
