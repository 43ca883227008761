/*
 * Wraps the native Venus CPU face detector. The constructor reads face model paths from global
 * config and logs whether each file exists. init creates the native detector from those paths, and
 * deInit destroys it. Both detect methods first zero faceCount, so callers get an empty result
 * when the detector is not initialized; otherwise they run detection into the caller's array and
 * then post-process it. Callers must call init after construction and before detecting, and call
 * deInit to release the native handle.
 */
package com.zalsaza.facedetection;

import android.content.Context;

import com.venus.Venus;
import com.zalsaza.common.FileUtils;
import com.zalsaza.common.GlobalConfig;
import com.zalsaza.utils.YYLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class VenusFaceDetectionWrapper {

    private String[] modelPaths = null;
    private int handle = -1;
    private AtomicBoolean initialized = new AtomicBoolean(false);

    public VenusFaceDetectionWrapper(Context context) {
        modelPaths = GlobalConfig.getInstance().getFaceModelPaths();
        if (modelPaths == null) {
            YYLog.error("VenusFaceDetectionWrapper", "client didn't set face detect model path.");
        } else {
            for (String path : modelPaths) {
                boolean exist = FileUtils.isFileExists(path);
                YYLog.info("VenusFaceDetectionWrapper", "path: " + path + (exist ? " exist" : " not exist"));
            }
        }
    }

    public void init() {
        if (initialized.get()) {
            return;
        }
        if (modelPaths == null) {
            return;
        }
        // A negative handle means creation failed; initialized then stays false, so a later init
        // call tries again.
        handle = Venus.createFaceCpu(modelPaths, 0);
        YYLog.info("VenusFaceDetectionWrapper", "VenusFaceDetectionWrapper init. " + handle);
        if (handle < 0) {
            YYLog.info("VenusFaceDetectionWrapper", "VenusFaceDetectionWrapper init failed.");
            return;
        }
        initialized.set(true);
    }

    public void deInit() {
        if (!initialized.get()) {
            return;
        }
        Venus.destroyFaceCpu(handle);
        initialized.set(false);
        YYLog.info("VenusFaceDetectionWrapper", "VenusFaceDetectionWrapper deInit");
    }

    public void detectFaces(int textureId, int textureFormat, boolean needMirror, int width, int height, byte[] data, Venus.VN_FaceFrameDataArr faceFrameDataArr) {
        // Reset before the initialized check so that a count left in a reused array never survives
        // a skipped detection.
        faceFrameDataArr.faceCount = 0;
        if (!initialized.get()) {
            return;
        }
        Venus.applyFaceCpu2(handle, 8, textureId, height, width, data, faceFrameDataArr);
        Venus.processFaceResult(faceFrameDataArr, needMirror, textureFormat);
    }

    public void detectFacesWithFlag(int len, int width, int height, byte[] picture, Venus.VN_FaceFrameDataArr faceFrameDataArr) {
        faceFrameDataArr.faceCount = 0;
        if (!initialized.get()) {
            return;
        }
        // Passes the caller's byte length, then post-processes with no mirroring and a fixed
        // format of 1.
        Venus.applyFaceCpu(handle, len, 0L, width, height, picture, faceFrameDataArr);
        Venus.processFaceResult(faceFrameDataArr, false, 1);
    }
}
