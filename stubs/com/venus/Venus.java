// Stand-in for the Venus face detection engine: hands out handles, keeps the log settings, and finds no faces.
package com.venus;

import java.util.concurrent.atomic.AtomicInteger;

public class Venus {
    private static final AtomicInteger nextHandle = new AtomicInteger();
    private static int logLevel;
    private static VN_LogListener logListener;

    public interface VN_LogListener {
        void logCallBackFunc(String message);
    }

    public static class VN_FaceFrameData {
        public float[] facePoints;
        public float scores;
    }

    public static class VN_FaceFrameDataArr {
        public int faceCount;
        public VN_FaceFrameData[] faceItemArr;
    }

    public static class VN_GestureFrameDataArr {
        public int count;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogCallback(VN_LogListener listener) {
        logListener = listener;
    }

    public static int createFaceCpu(String[] modelPaths, int mode) {
        return nextHandle.getAndIncrement();
    }

    public static void allowFaceAction(int handle, boolean allow) {
    }

    public static void destroyFaceCpu(int handle) {
    }

    public static int applyFaceCpu(int handle, int length, long timestamp, int width, int height, byte[] data,
                                   VN_FaceFrameDataArr result) {
        return noFaces(result);
    }

    public static int applyFaceCpu2(int handle, int format, int rotation, int width, int height, byte[] data,
                                    VN_FaceFrameDataArr result) {
        return noFaces(result);
    }

    public static void processFaceResult(VN_FaceFrameDataArr result, boolean mirror, int direction) {
    }

    private static int noFaces(VN_FaceFrameDataArr result) {
        result.faceCount = 0;
        result.faceItemArr = new VN_FaceFrameData[0];
        return 0;
    }
}
