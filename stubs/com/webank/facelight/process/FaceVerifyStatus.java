// Stand-in for the face-verification SDK's FaceVerifyStatus: the check modes.
package com.webank.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
