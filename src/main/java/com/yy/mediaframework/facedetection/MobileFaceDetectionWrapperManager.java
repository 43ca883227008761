/*
 * Thin front that forwards each call to one MobileFaceDetection delegate chosen in the
 * constructor. With isVenusEnabled at its initial value of true, that delegate is a
 * VenusMobileFaceDetectionWrapper built from the given Context. Every forwarding method checks the
 * delegate for null first, so with no delegate the setters do nothing and the getters return null
 * or false. setMobileFaceDetection can swap the delegate at any time; nothing set before the swap
 * is carried over to the new one.
 */
package com.yy.mediaframework.facedetection;

import android.content.Context;

import com.yy.mediaframework.YYVideoSDK;
import com.yy.mediaframework.camera.PreviewFrameCallback;
import com.yy.mediaframework.utils.YMFLog;

public class MobileFaceDetectionWrapperManager {
    private static final String TAG = "MobileFaceDetectionWrapperManager";
    /**
     * The single delegate behind every call; it may be null, which is why each method below guards
     * it.
     */
    private MobileFaceDetection mobileFaceDetection;

    private boolean isSTEnabled = true;     //是否启用ST库
    private boolean isVenusEnabled = true;     //是否启用Venus人脸识别

    public MobileFaceDetectionWrapperManager(Context context) {
        // Read from the SDK singleton; in this class the value is only written to the log line
        // below.
        isSTEnabled = YYVideoSDK.getInstance().isEnableSTLibrary();
        // isVenusEnabled is only ever given its initial true, so this branch picks the Venus
        // backend.
        if (isVenusEnabled) {
            mobileFaceDetection = new VenusMobileFaceDetectionWrapper(context);
        }else{
            mobileFaceDetection = null;
        }
        YMFLog.info(TAG, "isSTEnabled:" + isSTEnabled + " isVenusEnabled:" + isVenusEnabled + " mobileFaceDetection:" + mobileFaceDetection);
    }

    /**
     * Returns null both when there is no delegate and when the delegate itself returns null, so
     * callers cannot tell these cases apart.
     */
    public FacePointInfo getCurrentFacePointInfo() {
        if(mobileFaceDetection != null){
            return mobileFaceDetection.getCurrentFacePointInfo();
        }
        return null;
    }

    /**
     * 主动设置预览参数，方便创建人脸检测的buffers
     * @param width 宽
     * @param height 高
     */
    public void setPreviewCallbackWithBuffer(int width, int height) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setPreviewCallbackWithBuffer(width,height);
        }
    }

    /**
     * Hands the info back to the delegate; with no delegate the call is dropped and nothing is
     * released.
     */
    public void releaseFacePointInfo(FacePointInfo facePointInfo) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.releaseFacePointInfo(facePointInfo);
        }
    }

    /**
     * The array is passed on unchanged; any checks on its shape are left to the delegate.
     */
    public void setFaceDetectData(float[][] datas) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setFaceDetectData(datas);
        }
    }

    /**
     * Each setter from here on passes its argument straight through. Because nothing is stored
     * here, a value set before a later setMobileFaceDetection call is not seen by the new
     * delegate.
     */
    public void setThinFaceFlag(float thinFaceFlag) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setThinFaceFlag(thinFaceFlag);
        }
    }

    public void setStickerFlag(String stickerFlag) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setStickerFlag(stickerFlag);
        }
    }

    public void setFaceLiftFlag(boolean faceLiftFlag) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setFaceLiftFlag(faceLiftFlag);
        }
    }

    public void setFaceLiftOptFlag(boolean faceLiftFlag) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setFaceLiftOptFlag(faceLiftFlag);
        }
    }


    public void setMTFaceLiftOptFlag(boolean faceLiftFlag) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setMTFaceLiftOptFlag(faceLiftFlag);
        }
    }

    public void setGiftEffect(String giftEffect) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setGiftEffect(giftEffect);
        }
    }

    public void setArPKFlag(boolean arPKFlag) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setArPKFlag(arPKFlag);
        }
    }

    public void setDelegateNeedFaceFlag(boolean needFaceFlag) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setDelegateNeedFaceFlag(needFaceFlag);
        }
    }

    /**
     * 设置预览帧数据的回调类
     *
     * @param previewFrameCallback {@link PreviewFrameCallback}
     */
    public void setPreviewFrameCallback(PreviewFrameCallback previewFrameCallback) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setPreviewFrameCallback(previewFrameCallback);
        }
    }

    /**
     * 设置人脸识别数据的回调类
     *
     * @param venusFaceDetectionFrameDataCallback {@link VenusFaceDetectionFrameDataCallback}
     */
    public void setVenusFaceDetectionFrameDataCallback(VenusFaceDetectionFrameDataCallback venusFaceDetectionFrameDataCallback) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setVenusFaceDetectionFrameDataCallback(venusFaceDetectionFrameDataCallback);
        }

    }

    public void resetFaceLimit() {
        if(mobileFaceDetection != null){
            mobileFaceDetection.resetFaceLimit();
        }
    }

    /**
     * No range check here: zero, negative or very large limits reach the delegate as given.
     */
    public void setFaceLimit(int faceLimit) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setFaceLimit(faceLimit);
        }
    }

    /**
     * Null when there is no delegate, otherwise whatever the delegate returns.
     */
    public FacePoints getFacePoint() {
        if(mobileFaceDetection != null){
            return mobileFaceDetection.getFacePoint();
        }
        return null;
    }

    /**
     * The enter and exit logs bracket the delegate call, so an enter line without a matching exit
     * line in the log shows the call did not return.
     */
    public void init() {
        YMFLog.info(TAG, "init");
        if(mobileFaceDetection != null){
            YMFLog.info(TAG, "mobileFaceDetection init enter");
            mobileFaceDetection.init();
            YMFLog.info(TAG, "mobileFaceDetection init exit");
        }
    }

    public void deInit() {
        YMFLog.info(TAG, "deInit");
        if(mobileFaceDetection != null){
            YMFLog.info(TAG, "mobileFaceDetection deInit enter");
            mobileFaceDetection.deInit();
            YMFLog.info(TAG, "mobileFaceDetection deInit exit");
        }
    }

    /**
     * False covers two cases: no delegate at all, or a delegate that reports it is not
     * initialised.
     */
    public boolean isFaceDetectionInitiated(){
        if(mobileFaceDetection != null){
            return mobileFaceDetection.isFaceDetectionInitiated();
        }

        return false;
    }

    /**
     * Forwarded at once and not kept here, so the model path must be set again after a delegate
     * swap.
     */
    public void setFaceModelPathOption(String[] modelPathOption) {
        if(mobileFaceDetection != null){
            mobileFaceDetection.setFaceModelPathOption(modelPathOption);
        }

    }

    /**
     * Replaces the delegate without calling deInit on the old one or init on the new one, and a
     * null argument turns every later call into a no-op; callers must manage both lifecycles
     * themselves.
     */
    public void setMobileFaceDetection(MobileFaceDetection mobileFaceDetection) {
        YMFLog.info(TAG, "setMobileFaceDetection:" + mobileFaceDetection);
        this.mobileFaceDetection = mobileFaceDetection;
    }

    /**
     * May return null, either after setMobileFaceDetection(null) or when no backend was created.
     */
    public MobileFaceDetection getMobileFaceDetection() {
        return mobileFaceDetection;
    }
}
