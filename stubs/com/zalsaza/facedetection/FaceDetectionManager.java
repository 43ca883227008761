// Stand-in for the short-video SDK's face detection: keeps the filter it is given; no detector runs, so no face is found.
package com.zalsaza.facedetection;

import android.content.Context;
import com.zalsaza.gpuimage.BaseFilter;

public class FaceDetectionManager {
    private static volatile FaceDetectionManager instance;

    private final Context context;
    private BaseFilter filter;

    public static class FaceDetectionResult {
        public int faceCount;
    }

    private FaceDetectionManager(Context context) {
        this.context = context;
    }

    public static FaceDetectionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FaceDetectionManager.class) {
                if (instance == null) {
                    instance = new FaceDetectionManager(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setFilter(BaseFilter filter) {
        this.filter = filter;
    }

    public boolean isFaceDetectionEnabled() {
        return false;
    }

    /** Null: there is no detection result. */
    public FaceDetectionResult getFaceResult() {
        return null;
    }

    public void releaseFaceResult(FaceDetectionResult result) {
    }

    public void release() {
        filter = null;
    }
}
