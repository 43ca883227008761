// Stand-in for the face-verification SDK's result listener.
package com.webank.facelight.api.listeners;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(com.webank.facelight.api.a.b result);
}
