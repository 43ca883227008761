// Stand-in for the face verification SDK's status types: the verification modes.
package com.webank.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
