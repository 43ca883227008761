/*
 * Takes camera preview frames, runs Venus face landmark detection on a background handler thread,
 * and publishes each result through a small pool of reusable FacePointInfo objects.
 * setPreviewCallbackWithBuffer sizes the frame buffers and registers this object with the camera.
 * onPreviewFrame copies each frame into mImageData under mVenusFaceHandleLock and posts a
 * processing message. processCameraData then snapshots the frame, works out the frame angle, runs
 * detection and fills a pooled FacePointInfo, which becomes mLastUpdateFacePointInfo. Consumers
 * take that object with getCurrentFacePointInfo and hand it back with releaseFacePointInfo, and
 * init must run before any frame is processed.
 */
package com.yy.mediaframework.facedetection;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elbedex.ElbeDex;
import com.elbedex.ElbeDexApi;
import com.venus.Venus;
import com.yy.mediaframework.CameraInterface;
import com.yy.mediaframework.CameraUtils;
import com.yy.mediaframework.YYVideoSDK;
import com.yy.mediaframework.utils.YMFLog;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The camera thread calls onPreviewFrame directly, because this class is registered as the
 * buffered preview callback in setPreviewCallbackWithBuffer.
 */
public class VenusMobileFaceDetectionWrapper extends MobileFaceDetection implements Camera.PreviewCallback {
    private static final String TAG = "VenusMobileFaceDetectionWrapper";

    private static final int MESSAGE_PROCESS_IMAGE = 100;
    private static final int MESSAGE_RESET_FACE = 104;

    /**
     * Latest preview frame, written by onPreviewFrame and read by processCameraData, both under
     * mVenusFaceHandleLock; its size is width*height*3/2, e.g. 720x1280 gives 1382400 bytes.
     */
    private byte[] mImageData;
    /**
     * Handler-thread snapshot of mImageData, so detection reads a stable frame while the camera
     * thread overwrites mImageData with the next one.
     */
    private byte[] mTmpBuffer;
    /**
     * Set in setPreviewCallbackWithBuffer with the width always the smaller side; zero means
     * unsized, and onPreviewFrame then drops every frame.
     */
    private int mImageWidth;
    private int mImageHeight;

    private Handler mProcessImageHandler;
    private HandlerThread mProcessImageThread;

    private Context mContext;
    private boolean mIsEnableVenusLibrary;

    /**
     * Used only to size the FacePointInfo pool built in the constructor.
     */
    private static final int mMaxFace = 5;

    //帧数据结构
    private ConcurrentLinkedQueue<FacePointInfo> mFacePointInfoQueue = null;
    /**
     * Newest published result, guarded by mLastUpdateLock; while set, it holds one pooled object
     * outside the queue.
     */
    private FacePointInfo mLastUpdateFacePointInfo;
    /**
     * Atomic so getCurrentFacePointInfo and isFaceDetectionInitiated can read it without taking
     * mVenusFaceHandleLock.
     */
    private AtomicBoolean mInited = new AtomicBoolean(false);
    private boolean mCameraChanging;
    private boolean mIsPaused;

    private Venus.VN_FaceFrameDataArr mFaceDetectionFrameData;

    /**
     * Summary of the first face only, refreshed on every detection and returned by getFacePoint.
     */
    private FacePoints mFacePoints = new FacePoints(0,0.0f,(float[][])null);
    /**
     * -1 means no detection handle; a negative value from createFaceCpu is treated as failure.
     */
    private int mFaceID = -1;

    private int mScaleWidth;
    private int mScaleHeight;
    private byte[] mScaleBuffer;
    /**
     * Divides the image size to get the scaled size, e.g. 2 turns 720x1280 into 360x640; at 1,
     * detection reads mTmpBuffer directly and no downsampling runs.
     */
    private int scaleFactor = 1;
    private boolean mIsCreateFaceDetectionHandleSucceeded;

    /**
     * mVenusFaceHandleLock guards the detection handle, the frame buffers and the handler, while
     * mLastUpdateLock guards only the latest-result slot.
     */
    private final Object mVenusFaceHandleLock = new Object();
    private final Object mLastUpdateLock = new Object();

    private String resDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YYLiveDemo/assets";
    /**
     * Default model list, used by initVenus when no alternative list is set; resetFacePointInfo
     * always uses this list.
     */
    private String[] mFaceModelPath = {
            resDir + "/venus_face_data/model0.vnmodel",
            resDir + "/venus_face_data/model1.vnmodel",
            resDir + "/venus_face_data/model2.vnmodel",
            resDir + "/venus_face_data/model3.vnmodel",
            resDir + "/venus_face_data/model4.vnmodel",
            resDir + "/venus_face_data/model5.vnmodel",
            resDir + "/venus_face_data/model6.vnmodel",
    };

    /**
     * Fills the pool with mMaxFace entries, each with its own OF_FrameData, and reads the Venus
     * library flag only once, so later SDK changes to it are not seen here.
     */
    public VenusMobileFaceDetectionWrapper(Context context) {
        mContext = context.getApplicationContext();
        mIsEnableVenusLibrary = YYVideoSDK.getInstance().isEnableVenusLibrary();
        mFacePointInfoQueue = new ConcurrentLinkedQueue<>();
        for (int i = 0; i < mMaxFace; i++) {
            FacePointInfo facePointInfo = new FacePointInfo();
            facePointInfo.mFrameData = new ElbeDex.OF_FrameData();
            mFacePointInfoQueue.add(facePointInfo);
        }

        mFaceDetectionFrameData = new Venus.VN_FaceFrameDataArr();
        YMFLog.info(this, "VenusMobileFaceDetectionWrapper construct, mIsEnableVenusLibrary: " + mIsEnableVenusLibrary);
    }

    /**
     * 人脸识别初始化
     */
    @Override
    public void init() {
        YMFLog.info(TAG, "Venus init enter");
        initVenus();

        YMFLog.info(TAG, "Venus init exit");
    }

    /**
     * 人脸识别反初始化
     */
    @Override
    public void deInit() {
        YMFLog.info(this, "[Preprocess][face] Venus deInit enter");

        deInitVenus();

        YMFLog.info(this, "[Preprocess][face] Venus deInit exit");
    }

    /**
     * Does its work only once per init/deInit cycle, under the lock. If the handle cannot be
     * created, the thread still starts and mInited is still set, but every message is dropped
     * because the handle flag stays false.
     */
    private void initVenus() {
        synchronized (mVenusFaceHandleLock) {
            if (!mInited.get()) {
                YMFLog.info(TAG, "[Preprocess][face] VenusMobileWrapper initMobile begin");
                if(mFaceModelPathOption != null){
                    mFaceID = Venus.createFaceCpu(mFaceModelPathOption,0);
                }else {
                    mFaceID = Venus.createFaceCpu(mFaceModelPath,0);
                }

                if (mFaceID >= 0) {
                    YMFLog.info(TAG,"Venus createFaceCpu success, faceId:"+mFaceID);
                    Venus.allowFaceAction(mFaceID,true);
                    mIsCreateFaceDetectionHandleSucceeded = true;
                }

                // A dedicated looper thread keeps detection off the camera callback thread.
                mProcessImageThread = new HandlerThread("venus handle thread");
                mProcessImageThread.start();
                mProcessImageHandler = new Handler(mProcessImageThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // The catch logs failures so one bad frame does not end the looper thread;
                        // while paused, or without a handle, messages are dropped, not deferred.
                        try {
                            if (!mIsPaused && mIsCreateFaceDetectionHandleSucceeded) {
                                switch (msg.what) {
                                    case MESSAGE_PROCESS_IMAGE:
                                        if ((Boolean) msg.obj) {
                                            processCameraData();
                                        }
                                        break;
                                    case MESSAGE_RESET_FACE:
                                        resetFacePointInfo();
                                        break;
                                }
                            }
                        }catch (Exception e){
                            YMFLog.error(TAG,"handleMessage  "+ msg.what + " :" + YMFLog.stackTraceOf(e));
                        }
                    }
                };
            }
            mInited.set(true);
        }
    }

    /**
     * Destroys the handle and clears pending messages before stopping the thread; quitSafely on
     * API 18+ and quit below it. The buffers and sizes are cleared even when not initialised, so
     * frames are dropped until setPreviewCallbackWithBuffer runs again.
     */
    private void deInitVenus() {
        synchronized (mVenusFaceHandleLock) {
            if (mInited.get()) {
                YMFLog.info(this, "[Preprocess][face] VenusMobileWrapper deInitVenus begin");
                Venus.destroyFaceCpu(mFaceID);
                mFaceID = -1;
                mIsCreateFaceDetectionHandleSucceeded = false;

                if (mProcessImageHandler != null) {
                    mProcessImageHandler.removeCallbacksAndMessages(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mProcessImageThread.quitSafely();
                    } else {
                        mProcessImageThread.quit();
                    }
                    mProcessImageHandler = null;
                    mProcessImageThread = null;
                }

                YMFLog.info(this, "[Preprocess][face] VenusMobileWrapper deInitVenus end");
            }

            mImageData = null;
            mTmpBuffer = null;
            mScaleBuffer = null;
            mImageWidth = 0;
            mImageHeight = 0;

            mInited.set(false);
        }
    }

    //每获取到一帧 camera 预览数据
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Nothing is returned to the camera here, because there is no buffer or camera to return
        // it to.
        if ((data == null || camera == null)) {
            YMFLog.error(TAG, "[Camera]onPreviewFrame error, data: "+data+" ,camera: "+camera);
            return;
        }

        synchronized (mVenusFaceHandleLock) {
            if (mImageWidth == 0 || mImageHeight == 0) {
                YMFLog.warn(this, "[Camera]onPreviewFrame error mImageWidth or mImageHeight is 0 !!");
                return;
            } else {
                // The buffer is reallocated when the size changes; data.length must not exceed
                // width*height*3/2, or arraycopy throws IndexOutOfBoundsException.
                if (mImageData == null || mImageData.length != mImageHeight * mImageWidth * 3 / 2) {
                    mImageData = new byte[mImageWidth * mImageHeight * 3 / 2];
                }
                System.arraycopy(data, 0, mImageData, 0, data.length);
            }
        }

        // Forwarded before the buffer is given back to the camera; the camera refills that buffer
        // later, so the listener must not keep data after it returns.
        if (mCallback != null && mCallback.get() != null) {
            mCallback.get().onPreviewFrameAvailable(ImageFormat.NV21, data, mImageWidth, mImageHeight, camera);
        }

        CameraInterface.getInstance().addCallbackBuffer(data);

        // Detection is scheduled only when at least one face-dependent feature flag is set;
        // otherwise frames are only copied and forwarded.
        if (mIsUseFaceLiftOpt || mIsUseFaceLift || mIsUseThinFace || mIsUseSticker || mIsUseGiftEffect || mIsUseArPK || mIsNeedFaceFlag|| mIsUseMTFaceLiftOpt) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mIsEnableVenusLibrary) {
                synchronized (mVenusFaceHandleLock) {
                    if (mProcessImageHandler != null && mInited.get()) {
                        // Removing the pending message first leaves at most one queued, so slow
                        // detection skips frames instead of building a backlog; each run reads the
                        // newest mImageData.
                        mProcessImageHandler.removeMessages(MESSAGE_PROCESS_IMAGE);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_PROCESS_IMAGE;
                        msg.obj = true;
                        mProcessImageHandler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * 处理每帧camera数据，此方法在handler线程。
     */
    private void processCameraData() {
        synchronized (mVenusFaceHandleLock) {
            if (!mInited.get()) {
                return;
            }

            // Reallocated during a camera switch or on a size change, so the copy below never uses
            // a stale-sized array.
            if ((mTmpBuffer == null) || mCameraChanging || (mTmpBuffer.length != mImageHeight * mImageWidth * 3 / 2)) {
                mTmpBuffer = new byte[mImageWidth * mImageHeight * 3 / 2];
            }
            // mImageData is null after resetFacePointInfo or deInit, so processing stops until a
            // new frame arrives.
            if (mTmpBuffer == null || mImageData == null || mTmpBuffer.length != mImageData.length) {
                YMFLog.error(TAG, "mTmpBuffer or mImageData null");
                return;
            }
            System.arraycopy(mImageData, 0, mTmpBuffer, 0, mImageData.length);
        }

        // Angle trace: back camera with direction 0 gives 2, and with 2 gives 0; any other case
        // keeps the direction. The sensor fix then flips bit 2: with orientation 270 an odd angle
        // maps 1↔3, and with orientation 90 an even angle maps 0↔2, e.g. front camera direction 1
        // at 270 gives 3.
        boolean frontCam = CameraInterface.getInstance().getCameraFacing() == CameraUtils.CameraFacing.FacingFront;
        int direction = AccDirection.getDirection();
        // back camera with direction 0 uses angle 2, with direction 2 uses angle 0
        int frameAngle = 2;
        if (frontCam || direction != 0) {
            if (!frontCam && direction == 2) {
                frameAngle = 0;
            } else {
                frameAngle = direction;
            }
        }

        //adjust frame angle
        if (CameraInterface.getInstance().getCameraInfo().orientation == 270 && (frameAngle & 1) == 1) {
            frameAngle ^= 2;
        } else if (CameraInterface.getInstance().getCameraInfo().orientation == 90 && (frameAngle & 1) == 0) {
            frameAngle ^= 2;
        }

        // True only when the display rotation is 0.
        boolean landScape = CameraInterface.getInstance().getDisplayRotation() == 0 ? true : false;

        // A new result object each frame, so the one passed to the frame data callback is not
        // overwritten by the next run.
        Venus.VN_FaceFrameDataArr faceFrameDataResult = new Venus.VN_FaceFrameDataArr();

        synchronized (mVenusFaceHandleLock) {
            if(!mIsCreateFaceDetectionHandleSucceeded || !mInited.get())
            {
                YMFLog.error(TAG, "processCameraData while mSTMobileHumanActionNative is null, just return");
                return;
            }

            if (scaleFactor != 1) {
                ElbeDexApi.nv12DownSample(mTmpBuffer, mScaleBuffer, mImageHeight, mImageWidth, mScaleHeight, mScaleWidth);
            }

            if (scaleFactor != 1) {
                // The same full height and width are passed in both branches; only the pixel
                // buffer differs.
                Venus.applyFaceCpu2(mFaceID, 8, frameAngle, mImageHeight,
                        mImageWidth, mScaleBuffer, faceFrameDataResult);
            } else {
                Venus.applyFaceCpu2(mFaceID, 8, frameAngle, mImageHeight,
                        mImageWidth, mTmpBuffer, faceFrameDataResult);
            }

            // When landScape is false, the direction passed on is rotated one step modulo 4: 0→1,
            // 1→2, 2→3, 3→0.
            if (landScape) {
                Venus.processFaceResult(faceFrameDataResult, frontCam, direction);
            } else {
                if (direction == 3) {
                    Venus.processFaceResult(faceFrameDataResult, frontCam, 0);
                } else {
                    Venus.processFaceResult(faceFrameDataResult, frontCam, direction + 1);
                }
            }
        }

        // Results that finish during a camera switch or pause are discarded, not published.
        if (mCameraChanging || mIsPaused) {
            return;
        }

        addCurrentFaceDetectionFrameData(faceFrameDataResult);
        mFaceDetectionFrameData = faceFrameDataResult;

        if (mVenusFaceDetectionFrameDataCallback != null
                && mVenusFaceDetectionFrameDataCallback.get() != null) {
            mVenusFaceDetectionFrameDataCallback.get().onFaceDetectionFrameDataAvailable(mFaceDetectionFrameData);
        }
    }

    /**
     * Takes a pooled object, reallocates its arrays only when the face count changes, and copies
     * the points in. It then swaps the object into the latest slot and returns the previous one to
     * the pool. If consumers hold every pooled object, the frame is dropped with an error log.
     */
    private void addCurrentFaceDetectionFrameData(Venus.VN_FaceFrameDataArr faceFrameDataResult) {
        try {
            if (mCameraChanging || faceFrameDataResult == null) {
                return;
            }

            FacePointInfo facePointInfo = mFacePointInfoQueue.poll();
            if (facePointInfo == null) {
                YMFLog.error(this, "[Preprocess][face] not point info in queue!!!");
                return;
            }

            if (faceFrameDataResult.faceCount > 0) {
                if (faceFrameDataResult.faceCount != facePointInfo.mFaceCount
                        || facePointInfo.mFrameData == null) {
                    facePointInfo.mFrameData = new ElbeDex.OF_FrameData();
                }

                if (faceFrameDataResult.faceCount != facePointInfo.mFaceCount
                        || facePointInfo.mFacePoints == null) {
                    facePointInfo.mFacePoints 
                            = new float[faceFrameDataResult.faceCount][106*2];
                }

                if (faceFrameDataResult.faceCount != facePointInfo.mFaceCount
                        || facePointInfo.mFrameData.faceFrameDataArr == null) {
                    facePointInfo.mFrameData.faceFrameDataArr 
                            = new ElbeDex.OF_FaceFrameData[faceFrameDataResult.faceCount];
                    for (int i = 0; i < faceFrameDataResult.faceCount; i++) {
                        facePointInfo.mFrameData.faceFrameDataArr[i] 
                        = new ElbeDex.OF_FaceFrameData();
                    }
                }

                facePointInfo.mFaceCount = faceFrameDataResult.faceCount;

                float[][] facePoint = facePointInfo.mFacePoints;
                for (int i = 0; i < faceFrameDataResult.faceCount; i++) {
                    // Each row holds 212 floats (106 x/y pairs); more points than that would
                    // throw, and the catch below logs it.
                    int pointCount = faceFrameDataResult.faceItemArr[i].facePoints.length / 2;
                    float[] facePoints = faceFrameDataResult.faceItemArr[i].facePoints;
                    for(int j = 0; j < pointCount; j++) {
                        facePoint[i][j*2] = facePoints[j*2];
                        facePoint[i][j*2+1] = facePoints[j*2+1];
                    }
                    // Each frame-data entry shares its row array, so the two views of the points
                    // stay the same with no second copy.
                    facePointInfo.mFrameData.faceFrameDataArr[i].facePoints = facePointInfo.mFacePoints[i];
                }
            } else {
                // With no faces, faceFrameDataArr is cleared, but mFacePoints rows are kept for
                // reuse.
                facePointInfo.mFaceCount = 0;
                if (facePointInfo.mFrameData != null) {
                    facePointInfo.mFrameData.faceFrameDataArr = null;
                }    
            }

            if (mFacePoints != null) {
                if (facePointInfo.mFaceCount > 0) {
                    float score = 0;
                    if (faceFrameDataResult.faceItemArr != null &&
                        faceFrameDataResult.faceItemArr[0] != null) {
                        score = faceFrameDataResult.faceItemArr[0].scores;
                    }
                    // A fresh single-row array is passed each time, and only face 0's points are
                    // copied into it.
                    mFacePoints.updateFacePoints(facePointInfo.mFaceCount,
                            score, new float[1][106 * 2]);
                    System.arraycopy(facePointInfo.mFacePoints[0], 0,
                            mFacePoints.mFacePoints[0], 0, 106 * 2);
                } else {
                    mFacePoints.updateFacePoints(0, 0, (float[][]) null);
                }
            }

            FacePointInfo last = null;
            // The swap happens under the lock and the old object is re-queued outside it, so the
            // pool's concurrent queue does its own locking.
            synchronized (mLastUpdateLock) {
                last = mLastUpdateFacePointInfo;
                mLastUpdateFacePointInfo = facePointInfo;
            }
            if (last != null) {
                mFacePointInfoQueue.add(last);
            }
        } catch (Exception e) {
            YMFLog.error(this, "[face] exception:" + e.toString());
        }
    }

    @Override
    public void setPreviewCallbackWithBuffer(int previewWidth, int previewHeight) {
        YMFLog.info(this,"[Preprocess][sjc]setPreviewCallbackWithBuffer,previewWidth: "+previewWidth+ " ,previewHeight: "+previewHeight);

        if (mIsEnableVenusLibrary) {
            if (previewWidth < previewHeight) {
                mImageWidth = previewWidth;
                mImageHeight = previewHeight;
            } else {
                mImageWidth = previewHeight;
                mImageHeight = previewWidth;
            }

            mScaleWidth = mImageWidth / scaleFactor;
            mScaleHeight = mImageHeight / scaleFactor;

            synchronized (mVenusFaceHandleLock) {
                mImageData = new byte[mImageWidth * mImageHeight * 3 / 2];
                mTmpBuffer = new byte[mImageWidth * mImageHeight * 3 / 2];
                mScaleBuffer = new byte[mScaleWidth * mScaleHeight * 3 / 2];
            }
        }

        CameraInterface.getInstance().setPreviewCallbackWithBuffer(this);
    }

    @Override
    public FacePoints getFacePoint() {
        return mFacePoints;
    }

    /**
     * Gives ownership to the caller and clears the slot, so each result is taken only once; the
     * caller must hand it back through releaseFacePointInfo. When not initialised, the count and
     * points are cleared first.
     */
    @Override
    public FacePointInfo getCurrentFacePointInfo() {
        if (!mInited.get()) {
            if (mLastUpdateFacePointInfo != null) {
                mLastUpdateFacePointInfo.mFaceCount = 0;
                mLastUpdateFacePointInfo.mFacePoints = null;
            }
        }

        FacePointInfo info;
        synchronized (mLastUpdateLock) {
            info = mLastUpdateFacePointInfo;
            mLastUpdateFacePointInfo = null;
        }
        return info;
    }

    @Override
    public void releaseFacePointInfo(FacePointInfo info) {
        synchronized (mLastUpdateLock) {
            if (mLastUpdateFacePointInfo == null) {
                mLastUpdateFacePointInfo = info;
                info = null;
            }
        }
        if (info != null) {
            mFacePointInfoQueue.add(info);
        }
    }

    @Override
    public void resetFaceLimit() {

    }

    @Override
    public void setFaceLimit(int maxFace) {

    }

    @Override
    public void resetFacePointInfo() {
        synchronized (mLastUpdateLock) {
            mImageData = null;
            FacePointInfo last = mLastUpdateFacePointInfo;
            mLastUpdateFacePointInfo = null;
            if (last != null) {
                mFacePointInfoQueue.add(last);
            }

            mProcessImageHandler.removeMessages(MESSAGE_PROCESS_IMAGE);
            Venus.destroyFaceCpu(mFaceID);
            mFaceID = Venus.createFaceCpu(mFaceModelPath,0);
            if (mFaceID >= 0) {
                Venus.allowFaceAction(mFaceID, true);
                mIsCreateFaceDetectionHandleSucceeded = true;
            } else {
                mIsCreateFaceDetectionHandleSucceeded = false;
            }
        }
    }

    @Override
    public boolean isFaceDetectionInitiated(){
        return mInited.get();
    }

    @Override
    public void setFaceDetectData(float[][] facePoint) {
        FacePointInfo info = mFacePointInfoQueue.poll();
        if (info == null) {
            YMFLog.warn(this, "[Preprocess][sjc] not point info in queue!!!");
            return;
        }

        if (facePoint != null) {
            final int faceCount = facePoint.length;
            if (faceCount > 0) {
                // When the count is unchanged, the existing rows and frame-data links are reused
                // as they are.
                if (faceCount != info.mFaceCount) {
                    info.mFacePoints =  new float[faceCount][106*2];
                    info.mFrameData.faceFrameDataArr = new ElbeDex.OF_FaceFrameData[faceCount];
                    for (int i = 0; i < faceCount; i++) {
                        info.mFrameData.faceFrameDataArr[i] = new ElbeDex.OF_FaceFrameData();
                        info.mFrameData.faceFrameDataArr[i].facePoints = info.mFacePoints[i];
                    }
                }

                info.mFaceCount = faceCount;
                for (int i = 0; i < faceCount; i++) {
                    System.arraycopy(facePoint[i], 0, 
                        info.mFrameData.faceFrameDataArr[i].facePoints, 0, facePoint[i].length);
                }
            } else {
                info.mFaceCount = 0;
            }
        } else {
            info.mFaceCount = 0;
        }

        // As in detection, the replaced result goes back to the pool outside the lock.
        FacePointInfo last;
        synchronized (mLastUpdateLock) {
            last = mLastUpdateFacePointInfo;
            mLastUpdateFacePointInfo = info;
        }
        if (last != null) {
            mFacePointInfoQueue.add(last);
        }
    }
}
