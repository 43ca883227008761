// Stand-in for the face-verification SDK's sign-in listener.
package com.webank.facelight.api.listeners;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(com.webank.facelight.api.a.a error);
}
