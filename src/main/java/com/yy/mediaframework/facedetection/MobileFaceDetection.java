/*
 * Abstract base for a face detection backend that keeps the state every backend shares and leaves
 * detection work to subclasses. Setters turn feature switches into protected boolean flags, store
 * the model path array and hold the preview-frame and face-data callbacks through weak references.
 * Subclasses supply the lifecycle (init, deInit, isFaceDetectionInitiated), the face limit, buffer
 * sizing from the preview size, and reading, releasing, resetting or overwriting the detected
 * point data. Nothing here calls the abstract methods, so their order of use is set by the callers
 * and subclasses.
 */
package com.yy.mediaframework.facedetection;

import com.yy.mediaframework.camera.PreviewFrameCallback;
import com.yy.mediaframework.utils.YMFLog;

import java.lang.ref.WeakReference;

public abstract class MobileFaceDetection {
    protected String[] mFaceModelPathOption;
    /**
     * Starts as a WeakReference holding null rather than a null field, so get() can be called
     * before any callback is set and simply returns null; the weak reference also means this
     * object does not keep the callback alive.
     */
    protected WeakReference<PreviewFrameCallback> mCallback = new WeakReference<PreviewFrameCallback>(null);
    protected WeakReference<VenusFaceDetectionFrameDataCallback> mVenusFaceDetectionFrameDataCallback =
            new WeakReference<VenusFaceDetectionFrameDataCallback>(null);
    /**
     * Each flag is only written by its setter below; all start false until set.
     */
    protected boolean mIsNeedFaceFlag;
    protected boolean mIsUseFaceLift;
    protected boolean mIsUseFaceLiftOpt;
    protected boolean mIsUseMTFaceLiftOpt;
    protected boolean mIsUseThinFace;
    protected boolean mIsUseGiftEffect;
    protected boolean mIsUseSticker;
    protected boolean mIsUseArPK;

    /**
     * Only the exact value zero turns the flag off; any other value, including negatives and NaN
     * (NaN != 0 is true), turns it on. For example, 0.5f gives true and 0f gives false.
     */
    public void setThinFaceFlag(float thinFaceFlag) {
        YMFLog.info(this, "[ArGift] setThinFaceFlag: " + thinFaceFlag);
        this.mIsUseThinFace = (thinFaceFlag != 0);
    }

    public void setStickerFlag(String stickerFlag) {
        YMFLog.info(this, "[ArGift] setGiftEffect: " + stickerFlag);
        // Only nullness counts, so an empty string still sets the flag to true.
        this.mIsUseSticker = (null != stickerFlag);
    }

    public void setFaceLiftFlag(boolean faceLiftFlag) {
        YMFLog.debug(this, "[ArGift] setFaceLiftFlag: " + faceLiftFlag);
        this.mIsUseFaceLift = faceLiftFlag;
    }

    public void setFaceLiftOptFlag(boolean faceLiftFlag) {
        YMFLog.debug(this, "[ArGift] setFaceLiftOptFlag: " + faceLiftFlag);
        this.mIsUseFaceLiftOpt = faceLiftFlag;
    }

    public void setMTFaceLiftOptFlag(boolean faceLiftFlag) {
        YMFLog.debug(this, "[ArGift] setFaceLiftOptFlag: " + faceLiftFlag);
        this.mIsUseMTFaceLiftOpt = faceLiftFlag;
    }

    public void setGiftEffect(String giftEffect) {
        YMFLog.info(this, "[ArGift] setGiftEffect,giftEffect: " + giftEffect);
        // As with the sticker flag, any non-null string, even an empty one, enables this flag.
        this.mIsUseGiftEffect = (null != giftEffect);
    }

    public void setArPKFlag(boolean arPKFlag) {
        YMFLog.info(this, "[ArGift] setArPKFlag: " + arPKFlag);
        this.mIsUseArPK = arPKFlag;
    }

    public void setDelegateNeedFaceFlag(boolean needFaceFlag) {
        YMFLog.debug(this, "[ArGift] setDelegateNeedFaceFlag: " + needFaceFlag);
        this.mIsNeedFaceFlag = needFaceFlag;
    }

    /**
     * 设置预览帧数据的回调类
     *
     * @param previewFrameCallback {@link PreviewFrameCallback}
     */
    public void setPreviewFrameCallback(PreviewFrameCallback previewFrameCallback) {
        YMFLog.info(this, "setPreviewFrameCallback: " + previewFrameCallback);
        // Builds a new reference instead of changing the old one; passing null clears the
        // callback, since get() then returns null.
        mCallback = new WeakReference<PreviewFrameCallback>(previewFrameCallback);
    }

    /**
     * 设置人脸识别模型路径
     */
    public void setFaceModelPathOption(String[] modelPathOption) {
        // Stores the array reference as given, with no copy and no null or length check.
        mFaceModelPathOption = modelPathOption;
    }

    /**
     * 设置人脸识别数据的回调类
     *
     * @param venusFaceDetectionFrameDataCallback {@link VenusFaceDetectionFrameDataCallback}
     */
    public void setVenusFaceDetectionFrameDataCallback(VenusFaceDetectionFrameDataCallback venusFaceDetectionFrameDataCallback) {
        YMFLog.info(this, "setVenusFaceDetectionFrameDataCallback: " + venusFaceDetectionFrameDataCallback);
        // Same pattern as the preview callback: a fresh weak reference, and null clears it.
        mVenusFaceDetectionFrameDataCallback = new WeakReference<VenusFaceDetectionFrameDataCallback>(venusFaceDetectionFrameDataCallback);
    }

    /**
     * 重置人脸数量
     */
    public abstract void resetFaceLimit();

    /**
     * 设置人脸数量
     */
    public abstract void setFaceLimit(int faceLimit);

    /**
     * 获取人脸数据关键点信息
     */
    public abstract FacePoints getFacePoint();

    /**
     * 获取当前人脸数据关键点信息
     */
    public abstract FacePointInfo getCurrentFacePointInfo();

    /**
     * 主动设置预览参数，方便创建人脸检测的buffers
     *
     * @param previewWidth  预览分辨率的宽
     * @param previewHeight 预览分辨率的高
     */
    public abstract void setPreviewCallbackWithBuffer(int previewWidth, int previewHeight);

    public abstract void init();

    public abstract void deInit();

    /**
     * 释放人脸信息
     */
    public abstract void releaseFacePointInfo(FacePointInfo facePointInfo);

    /**
     * 重置人脸识别数据信息
     */
    public abstract void resetFacePointInfo();

    /**
     * 判断人脸检测模型是否被初始化
     */
    public abstract boolean isFaceDetectionInitiated();

    /**
     * 主动更新人脸识别数据信息
     */
    public abstract void setFaceDetectData(float[][] datas);
}
