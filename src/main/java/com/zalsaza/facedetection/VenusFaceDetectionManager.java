/*
 * Holds one lazily created, process-wide instance that tracks a GL context id and gesture model
 * paths, and clears gesture data on media samples. getInstance builds the instance under a lock
 * with a double null check, and on later calls retries init while the instance is not yet marked
 * initialized. The initialized flag gates destroy and resetGestureData, which return without
 * effect while it is false.
 */
package com.zalsaza.facedetection;

import android.content.Context;

import com.venus.Venus;
import com.zalsaza.common.GlobalConfig;
import com.zalsaza.utils.OpenGlUtils;
import com.zalsaza.utils.YYLog;
import com.zalsaza.ymrmodel.YYMediaSample;

import java.util.concurrent.atomic.AtomicBoolean;

public class VenusFaceDetectionManager {

    private static final String TAG = "b";
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully assigned instance
     * written by another thread.
     */
    private static volatile VenusFaceDetectionManager sInstance = null;
    private int handle = -1;
    private int contextId = -1;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private String[] modelPaths = null;

    public static VenusFaceDetectionManager getInstance(Context context, int contextId) {
        if (sInstance == null) {
            synchronized (FaceDetectionManager.class) {
                if (sInstance == null) {
                    sInstance = new VenusFaceDetectionManager();
                    sInstance.init(context, contextId);
                }
            }
        }else if (!sInstance.initialized.get()){
            sInstance.init(context, contextId);
        }
        return sInstance;
    }

    /**
     * Returns early when already initialized or while modelPaths is still null; otherwise it
     * records the context id, loads gesture model paths between GL error checks, and sets the
     * flag.
     */
    private void init(Context context, int contextId) {
        if (initialized.get()) {
            return;
        }
        if (modelPaths == null) {
            return;
        }
        this.contextId = contextId;
        OpenGlUtils.checkGlError("init start");

        modelPaths = GlobalConfig.getInstance().getGestureModelPaths();

        OpenGlUtils.checkGlError("init end");
        initialized.set(true);
        YYLog.info(TAG, "init ofContext=" + this.contextId);
    }

    public void destroy() {
        if (!initialized.get()) {
            return;
        }
        OpenGlUtils.checkGlError("destroy start");
        OpenGlUtils.checkGlError("destroy end");
        handle = -1;
        initialized.set(false);
        YYLog.info(TAG, "destroy");
    }

    //重置手势数据
    public void resetGestureData(YYMediaSample sample, int width, int height) {
        if (!initialized.get()) {
            return;
        }
        // Gives the sample a new empty gesture array with count 0 instead of clearing the old
        // array object.
        sample.mGestureFrameDataArr = new Venus.VN_GestureFrameDataArr();
        sample.mGestureFrameDataArr.count = 0;
    }

}
