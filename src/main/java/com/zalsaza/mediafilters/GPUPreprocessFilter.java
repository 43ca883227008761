/*
 * Runs each video frame through a GPU filter pipeline as one stage of a media filter chain, then
 * hands the sample to the next stage. init must run before processMediaSample does any work, and
 * deInit undoes it. Between those two calls, processMediaSample drops frames whose timestamp
 * repeats, sizes the pipeline and GL viewport to the encode size, renders, and rewrites the
 * sample's size and transform before forwarding it. The remaining public setters pass beauty,
 * sticker, watermark, face-detection and recording settings straight to the pipeline.
 */
package com.zalsaza.mediafilters;

import android.opengl.GLES20;

import com.zalsaza.facedetection.Accelerometer;
import com.zalsaza.facedetection.FaceDetectionManager;
import com.zalsaza.facedetection.IFaceDetectionListener;
import com.zalsaza.gles.GlesUtils;
import com.zalsaza.gpuimage.BaseFilter;
import com.zalsaza.gpuimage.Rotation;
import com.zalsaza.gpuimage.beauty.FilterPipeline;
import com.zalsaza.mediacodec.VideoConstant;
import com.zalsaza.utils.YYLog;
import com.zalsaza.ymrmodel.YYMediaSample;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * description:GPU预处理filter
 */

public class GPUPreprocessFilter extends AbstractYYMediaFilter {
    /**
     * Gates processMediaSample. init sets it only after all setup is done, and deInit clears it
     * with getAndSet, so release runs once per successful init.
     */
    private AtomicBoolean mInited = new AtomicBoolean(false);

    private FilterPipeline mGPUImageFiltersManager;
    private Accelerometer mAcc;
    private MediaFilterContext mFilterContext = null;

    /**
     * Timestamp of the last accepted frame. Zero means no frame has been accepted yet, so a first
     * frame stamped 0 is never treated as a duplicate.
     */
    private long mCurrentFrameTimeStampNanos = 0;
    public GPUPreprocessFilter(MediaFilterContext filtercontext) {
        mFilterContext = filtercontext;
        mGPUImageFiltersManager = new FilterPipeline(mFilterContext.getAndroidContext());
    }

    @Override
    public boolean processMediaSample(YYMediaSample sample, Object caller) {
        if (!mInited.get()) {
            return false;
        }

        // A frame is dropped when it has the same nonzero timestamp as the previous accepted one.
        // For example, two samples both stamped 5000 give only one rendered frame.
        boolean hasDup = sample.mAndoridPtsNanos == mCurrentFrameTimeStampNanos && mCurrentFrameTimeStampNanos != 0;
        if (hasDup) {
            YYLog.info(this, "same timeStamp skipping " + sample.mAndoridPtsNanos);
            return false;
        }

        mCurrentFrameTimeStampNanos = sample.mAndoridPtsNanos;

        /* 初始化，或者编码帧的大小改变，重新设置编码帧的大小 */
        mGPUImageFiltersManager.setInputSize(sample.mWidth, sample.mHeight);
        // The encode size is local so the sample's own encode fields stay unchanged when the swap
        // below applies.
        int encodewidth = sample.mEncodeWidth;
        int encodeheight = sample.mEncodeHeight;
        // rotated camera frames get width and height swapped
        if (mFilterContext.getYMRCameraInfo().mOrientation == 90 || mFilterContext.getYMRCameraInfo().mOrientation == 270) {
            // The swap happens only for camera-captured frames that are still portrait. With
            // orientation 90, an encode size of 720x1280 becomes 1280x720. An already landscape
            // 1280x720 is left as is.
            if (sample.mCameraCapture) {
                if (sample.mEncodeWidth < sample.mEncodeHeight) {
                    encodewidth = sample.mEncodeHeight;
                    encodeheight = sample.mEncodeWidth;
                }
            }
        }
        // The pipeline and this filter's output size are refreshed on every frame, so an
        // encode-size change takes effect on the next frame.
        mGPUImageFiltersManager.onSizeChanged(encodewidth, encodeheight);
        setOutputSize(encodewidth, encodeheight);

        // The viewport must match the encode size before the clear and render, or output would be
        // drawn at the wrong scale.
        GLES20.glViewport(0, 0, encodewidth, encodeheight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        mGPUImageFiltersManager.processFrame(sample);

        sample.mTextureId = mGPUImageFiltersManager.getOutputWidth(); //fboTex;
        sample.mFrameBufferId = mGPUImageFiltersManager.getOutputHeight();
        sample.mTextureTaget = GLES20.GL_TEXTURE_2D;
        sample.mWidth = mOutputWidth;
        sample.mHeight = mOutputHeight;

        // Rebinds the default framebuffer so later GL work does not draw into the pipeline's
        // target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // The sample's transform is overwritten with the identity matrix, filling
        // mTransform.length entries.
        System.arraycopy(VideoConstant.mtxIdentity, 0, sample.mTransform, 0, sample.mTransform.length);

        deliverToDownStream(sample);
        // Returns false even after the frame is forwarded. The result reaches the next stage only
        // through deliverToDownStream.
        return false;
    }

    public void init(int width, int height) {
        YYLog.info(this, "[Preprocess][procedure] GPUPreprocessFilter doInit, width=" + width + " height=" + height);

        // A second init is ignored, so the pipeline and accelerometer are not set up twice.
        if (mInited.get()) {
            YYLog.info(this, "[Preprocess]init: intialized state now, so return");
            return;
        }

        setOutputSize(width, height);
        mGPUImageFiltersManager.initFrameSize(width, height);
        mGPUImageFiltersManager.setRotationWithFlip(Rotation.NORMAL, false, false);

        // The returned manager is not stored. deInit fetches it again through getInstance to
        // release it and clear its filter.
        FaceDetectionManager.getInstance(mFilterContext.getAndroidContext());

        mAcc = new Accelerometer(mFilterContext.getAndroidContext().getApplicationContext());
        mAcc.start();

        YYLog.info(this, "[Preprocess][procedure] GPUPreprocessFilter doInit end");
        // Set last, so that processMediaSample cannot see a half-initialised filter.
        mInited.set(true);
    }

    @Override
    public void deInit() {
        // getAndSet makes a deInit without a prior init, or a repeated deInit, return without
        // releasing anything.
        if (!mInited.getAndSet(false)) {
            YYLog.info(this, "[Preprocess]deInit: no Initialied state now, so return");
            return;
        }
        YYLog.info(this, "[Preprocess]GPUPreprocessFilter deInit");
        mGPUImageFiltersManager.release();
        FaceDetectionManager.getInstance(mFilterContext.getAndroidContext()).release();
        FaceDetectionManager.getInstance(mFilterContext.getAndroidContext()).setFilter(null);
        mAcc.stop();
    }



    /**
     * Each setter forwards to the pipeline only when it is non-null. The constructor assigns it,
     * so these calls apply even before init.
     */
    public void setGPUImageFilter(BaseFilter filter) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setFilter(filter);
        }
    }

    public void clearGPUImageFilters() {
        mGPUImageFiltersManager.resetFilter();
    }

    private void setFilterType(int filterType) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setFilterType(filterType);
        }
    }

    public void setFilterInfo(int filterType, Map<String,String> filterParams) {
        // Type 1 falls back to type 2 when the device is below API 17. Any other type passes
        // through unchanged.
        if (filterType == 1 && !GlesUtils.isApi17OrHigher()) {
            YYLog.info(this, "STBeautyFilter as to BeautyFace type when android api below 17!!");
            filterType = 2;
        }

        setFilterType(filterType);
        setFilterParams(filterParams);
    }

    private void setFilterParams(Map<String,String> filterParams) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setConfigParams(filterParams);
        }
    }

    public void setBeautyParam(float beauty) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setBeautyParam(beauty);
        }
    }

    public void setThinFaceParam(float thinface) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setThinFaceParam(thinface);
        }
    }

    public void setStickerEffectParam(float param) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setStickerParam(param);
        }
    }

    public void setStickerEffectFilePath(String path) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setStickerPath(path);
        }
    }

    public void setWaterEffectFilePath(String path) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setWaterPath(path);
        }
    }

    public void setFaceDetectionListener(IFaceDetectionListener listener) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setFaceDetectionListener(listener);
        }
    }

    public void setEffectIsRestart(boolean restart) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setEffectRestart(restart);
        }
    }

    public void setRecordIsStart(boolean isStart) {
        if (mGPUImageFiltersManager != null) {
            mGPUImageFiltersManager.setRecordStarted(isStart);
        }
    }
}
