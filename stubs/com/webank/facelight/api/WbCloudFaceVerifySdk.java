// Stand-in for the face-verification SDK's entry point: keeps what it is handed and always answers that sign-in failed (no service here).
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private Bundle data;

    /** The instance. */
    public static WbCloudFaceVerifySdk a() {
        return INSTANCE;
    }

    /** Signs in with the order in data; here it always fails. */
    public void a(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        this.data = data;
        listener.onLoginFailed(new com.webank.facelight.api.a.a("WBFaceErrorDomainLoginServer", "-1",
                "no face verification service", "face verification is unavailable"));
    }

    /** Starts the face check after a sign-in; it reports a failed check. */
    public void a(Context context, WbCloudFaceVerifyResultListener listener) {
        listener.onFinish(new com.webank.facelight.api.a.b(false, "", "", "",
                new com.webank.facelight.api.a.a("WBFaceErrorDomainNativeProcess", "-1",
                        "no face verification service", "face verification is unavailable")));
    }

    /** Releases what a sign-in kept. */
    public void b() {
        data = null;
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode mode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }
}
