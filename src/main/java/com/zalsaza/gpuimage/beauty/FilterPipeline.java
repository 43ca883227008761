/*
 * Runs one GL filter per frame and holds back most parameter changes until the next frame is
 * drawn. Setters record sizes, filter type, and beauty, thin-face and sticker values into pending
 * fields with dirty flags; only a rotation change rebuilds texture coordinates at once.
 * processFrame then rebuilds the coordinates if needed. It next lets applyPendingParams swap in a
 * freshly created filter and push pending values to a GPUImageBeautyFilter, then draws the input
 * texture through the current filter. initFrameSize sets the frame size and a fresh filter before
 * drawing, and the same per-frame step also drives the face-status callback.
 */
package com.zalsaza.gpuimage.beauty;

import android.content.Context;

import com.zalsaza.facedetection.FaceDetectionManager;
import com.zalsaza.facedetection.IFaceDetectionListener;
import com.zalsaza.gpuimage.BaseFilter;
import com.zalsaza.gpuimage.FilterWrapper;
import com.zalsaza.gpuimage.NativeGpuFilter;
import com.zalsaza.gpuimage.Rotation;
import com.zalsaza.utils.OpenGlUtils;
import com.zalsaza.utils.TextureRotationUtil;
import com.zalsaza.utils.YYLog;
import com.zalsaza.ymrmodel.YYMediaSample;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one filter at a time, wrapped in FilterWrapper unless it is a NativeGpuFilter. Parameter
 * setters only record values; they are pushed to a GPUImageBeautyFilter at the start of the next
 * processFrame.
 */
public class FilterPipeline {
    BaseFilter currentFilter;
    private boolean initialized;
    /**
     * Starts true so the first processFrame builds texture coordinates even if no size or rotation
     * call came first.
     */
    private boolean needsTransformUpdate = true;
    private int frameWidth;
    private int frameHeight;
    private int inputWidth;
    private int inputHeight;
    /**
     * Starts equal to filterType, so no swap happens until setFilterType picks another type or
     * initFrameSize resets the filter. Type 1 creates GPUImageBeautyFilter; any other value creates a
     * BaseFilter.
     */
    private int appliedFilterType = 2;
    /**
     * Set by initFrameSize so applyPendingParams rebuilds the filter even when the type is
     * unchanged.
     */
    private boolean filterRecreateNeeded = false;
    private int filterType = 2;
    private Map<String, String> extraParams = new HashMap<>();
    private Map<String, String> configParams = null;
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal = false;
    private boolean flipVertical = false;
    private IFaceDetectionListener faceListener;
    /**
     * Consecutive frames in which a sticker is active but no face was found. It is reset to zero
     * when a face is found, when stickers are off, or when detection is disabled.
     */
    private long noFaceFrameCount;
    private Context context = null;
    /**
     * Each pending value pairs with a dirty flag. A setter sets both, and applyPendingParams
     * clears the flag after pushing the value, so only the last value set before a frame reaches
     * the filter.
     */
    private float pendingBeautyParam = 0.0f;
    private boolean beautyParamDirty = false;
    private float pendingThinFaceParam = 0.0f;
    private boolean thinFaceDirty = false;
    private float pendingStickerParam = 0.0f;
    private boolean stickerParamDirty = false;
    private String pendingStickerPath = null;
    private boolean stickerPathDirty = false;
    private String pendingWaterPath = null;
    private boolean waterPathDirty = false;
    private String pendingEffectPath = null;
    private boolean effectDirty = false;
    /**
     * Four clip-space (x, y) corners in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right. Together they cover the whole viewport.
     */
    static final float[] DEFAULT_VERTEX_COORDS = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    /**
     * Direct buffer in native byte order, 4 bytes per float, because GL reads vertex data from
     * native memory.
     */
    private final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(DEFAULT_VERTEX_COORDS.length * 4)
                                                     .order(ByteOrder.nativeOrder())
                                                     .asFloatBuffer();
    private FloatBuffer texCoordBuffer;

    /**
     * Fills both GL buffers up front so a frame drawn before any rotation call still has geometry.
     * Each put advances the position, so it is reset to 0 for GL to read from the start.
     */
    public FilterPipeline(Context context) {
        ((Buffer) vertexBuffer.put(DEFAULT_VERTEX_COORDS)).position(0);

        texCoordBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.FULL_RECTANGLE_TEX_COORDS.length * 4)
                                 .order(ByteOrder.nativeOrder())
                                 .asFloatBuffer();
        ((Buffer) texCoordBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION)).position(0);

        rotation = Rotation.NORMAL;
        ((Buffer) texCoordBuffer.put(TextureRotationUtil.FULL_RECTANGLE_TEX_COORDS)).position(0);
        this.context = context;
    }

    /**
     * The frame size is stored before resetFilter so setFilter passes the new size to the fresh
     * BaseFilter. That BaseFilter is only a placeholder: the flag set afterwards makes the next
     * processFrame replace it with createFilter(filterType). Always returns true.
     */
    public boolean initFrameSize(int width, int height) {
        initialized = true;
        frameHeight = height;
        frameWidth = width;
        resetFilter();
        filterRecreateNeeded = true;
        return true;
    }

    /**
     * Unlike resetFilter, this leaves no filter in place, so processFrame draws nothing until a
     * filter is set again.
     */
    public void release() {
        if (currentFilter != null) {
            currentFilter.destroy();
            currentFilter = null;
        }
    }

    public void resetFilter() {
        if (currentFilter != null) {
            currentFilter.destroy();
            currentFilter = null;
        }
        setFilter(new BaseFilter());
    }

    public void setInputSize(int width, int height) {
        // Texture coordinates are rebuilt on the next processFrame if this call changes the
        // input size or a rebuild is already pending.
        needsTransformUpdate = needsTransformUpdate || (inputWidth != width) || (inputHeight != height);
        this.inputWidth = width;
        this.inputHeight = height;
    }

    /**
     * The flips are stored first because setRotation rebuilds the coordinates right away and reads
     * them.
     */
    public void setRotationWithFlip(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        setRotation(rotation);
    }

    /**
     * Rebuilds immediately with the input and frame sizes stored at this moment rather than
     * waiting for processFrame.
     */
    public void setRotation(Rotation internalRotation) {
        rotation = internalRotation;
        updateTextureCoords();
    }

    /**
     * Gets the rotated and flipped corner coordinates and copies them into a new direct buffer on
     * every call. It then keeps whatever OpenGlUtils.adjustTexture returns for the current input
     * and frame sizes.
     */
    private void updateTextureCoords() {
        float[] rotatedCoords = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        ByteBuffer rawBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.FULL_RECTANGLE_TEX_COORDS.length * 4)
                                       .order(ByteOrder.nativeOrder());
        FloatBuffer buffer = rawBuffer.asFloatBuffer();
        ((Buffer) buffer.put(rotatedCoords)).position(0);
        texCoordBuffer = OpenGlUtils.adjustTexture(buffer, inputWidth, inputHeight, frameWidth, frameHeight);
    }

    /**
     * A null filter is ignored and the current one stays. Anything that is not a NativeGpuFilter
     * is wrapped in FilterWrapper. The old filter is destroyed before the new one is initialized
     * and given the current frame size.
     */
    public void setFilter(BaseFilter filter) {
        if (filter == null) {
            return;
        }

        if (currentFilter != null) {
            currentFilter.destroy();
        }

        if (filter instanceof NativeGpuFilter) {
            currentFilter = filter;
        } else {
            currentFilter = new FilterWrapper(filter);
        }

        currentFilter.init();
        currentFilter.onOutputSizeChanged(frameWidth, frameHeight);
    }

    /**
     * Returns the filter as its creator made it: a NativeGpuFilter itself, or the filter inside
     * the FilterWrapper. The cast holds because setFilter stores only those two kinds.
     */
    private BaseFilter getUnderlyingFilter() {
        if (currentFilter != null && currentFilter instanceof NativeGpuFilter) {
            return currentFilter;
        }

        if (currentFilter != null) {
            return ((FilterWrapper) currentFilter).getWrappedFilter();
        }
        return null;
    }

    /**
     * The same size is a no-op. A change resizes the filter output and marks texture coordinates
     * for rebuild, since adjustTexture depends on the frame size.
     */
    public void onSizeChanged(int width, int height) {
        if ((frameWidth != width) || (frameHeight != height)) {
            if (currentFilter != null) {
                currentFilter.onOutputSizeChanged(width, height);
            }

            needsTransformUpdate = true;
            this.frameWidth = width;
            this.frameHeight = height;
        }
    }

    /**
     * Order matters: coordinates are rebuilt first, then applyPendingParams may replace the
     * filter, so a type change takes effect in this same frame's draw.
     */
    public void processFrame(YYMediaSample input) {
        if (needsTransformUpdate) {
            updateTextureCoords();
            needsTransformUpdate = false;
        }

        applyPendingParams(input);

        if (currentFilter != null) {
            currentFilter.onDraw(input.mTextureId, this.vertexBuffer, texCoordBuffer, 3553, input.mTransform);
        }
    }

    public void applyPendingParams(YYMediaSample mediaSample) {
        // Example: after setFilterType(1) with appliedFilterType 2, the next frame destroys the
        // current filter, creates, wraps and initializes a GPUImageBeautyFilter, and hands the
        // unwrapped filter to FaceDetectionManager. The new filter starts from its defaults;
        // values whose dirty flags were already cleared are not replayed to it.
        if (appliedFilterType != filterType || filterRecreateNeeded) {
            YYLog.info(this, "[tracer] check GPUImageFilter update " + appliedFilterType + " -> " + filterType);
            // release nulls currentFilter, so setFilter has nothing left to destroy.
            release();
            BaseFilter newFilter = createFilter(filterType);
            setFilter(newFilter);
            appliedFilterType = filterType;
            filterRecreateNeeded = false;
            FaceDetectionManager.getInstance(context).setFilter(newFilter);
        }

        BaseFilter underlyingFilter = getUnderlyingFilter();

        // For any other filter the dirty flags stay set, so pending values wait until a
        // GPUImageBeautyFilter becomes current.
        if (underlyingFilter != null && underlyingFilter instanceof GPUImageBeautyFilter) {
            GPUImageBeautyFilter beautyFilter = (GPUImageBeautyFilter) underlyingFilter;
            if (beautyParamDirty) {
                YYLog.info(this, "doFrame change beauty params " + pendingBeautyParam);
                beautyFilter.setBeautyParam(pendingBeautyParam);
                beautyParamDirty = false;
            }

            if (thinFaceDirty) {
                YYLog.info(this, "doFrame change thinFace params " + pendingThinFaceParam);
                beautyFilter.setThinFaceParam(pendingThinFaceParam);
                thinFaceDirty = false;
            }

            if (stickerParamDirty) {
                YYLog.info(this, "doFrame change sticker params " + pendingStickerParam);
                beautyFilter.setStickerParam(pendingStickerParam);
                stickerParamDirty = false;
            }

            if (stickerPathDirty) {
                YYLog.info(this, "doFrame change stickerEffect " + pendingStickerPath);
                beautyFilter.setStickerFilePath(pendingStickerPath);
                stickerPathDirty = false;
            }

            if (waterPathDirty) {
                YYLog.info(this, "doFrame change waterEffect " + pendingWaterPath);
                waterPathDirty = false;
            }

            // isFaceDetected holds what the last renderFrame found, and that draw runs after this
            // step, so the status reported here describes the previous frame.
            if (faceListener != null) {
                boolean isUseSticker = beautyFilter.isUseSticker();
                boolean isFaceDetected = beautyFilter.isFaceDetected();
                if (FaceDetectionManager.getInstance(context).isFaceDetectionEnabled()) {
                    if ((isUseSticker && isFaceDetected)) {
                        faceListener.onFaceStatus(1);
                        noFaceFrameCount = 0;
                    } else if ((isUseSticker && !isFaceDetected)) {
                        // Report a lost face only after it has been missing for several frames
                        noFaceFrameCount++;
                        // Example: faceless frames 1 through 10 stay silent. The 11th consecutive
                        // one reports status 2, and every further one reports it again until a
                        // face returns or stickers go off.
                        if (noFaceFrameCount > 10) {
                            faceListener.onFaceStatus(2);
                        }
                    } else if (!isUseSticker) {
                        faceListener.onFaceStatus(0);
                        noFaceFrameCount = 0;
                    }
                } else {
                    noFaceFrameCount = 0;
                }
            }
        }
    }

    public BaseFilter createFilter(int type) {
        switch (type) {
            case 1:
                return new GPUImageBeautyFilter(context);
            default:
                return new BaseFilter();
        }
    }

    /**
     * Reaches only a GPUImageBeautyFilter; for any other filter the call is dropped, not queued.
     */
    public void setEffectRestart(boolean isRestart) {
        BaseFilter underlyingFilter = getUnderlyingFilter();
        if (underlyingFilter != null && underlyingFilter instanceof GPUImageBeautyFilter) {
            YYLog.info(this, "setEffectIsRestart isRestart=" + isRestart);
            GPUImageBeautyFilter beautyFilter = (GPUImageBeautyFilter) underlyingFilter;
            beautyFilter.setEffectRestart(isRestart);
        }
    }

    /**
     * Forwarded at once like setEffectRestart, and dropped the same way when no
     * GPUImageBeautyFilter is current.
     */
    public void setRecordStarted(boolean isStart) {
        BaseFilter underlyingFilter = getUnderlyingFilter();
        if (underlyingFilter != null && underlyingFilter instanceof GPUImageBeautyFilter) {
            YYLog.info(this, "setRecordIsStart isStart=" + isStart);
            GPUImageBeautyFilter beautyFilter = (GPUImageBeautyFilter) underlyingFilter;
            beautyFilter.setRecordStarted(isStart);
        }
    }

    /**
     * Delegates to currentFilter, so it throws NullPointerException after release() until a filter
     * is set again.
     */
    public int getOutputWidth() {
        return currentFilter.getOutputWidth();
    }

    public int getOutputHeight() {
        return currentFilter.getOutputHeight();
    }

    /**
     * Only recorded; the filter is swapped at the next processFrame.
     */
    public void setFilterType(int type) {
        YYLog.info(this, "[tmk]---FilterType: " + type);
        filterType = type;
    }

    /**
     * Copies the map so later changes by the caller do not reach this object. A null map throws
     * NullPointerException from the HashMap constructor.
     */
    public void setConfigParams(Map<String, String> config) {
        this.configParams = new HashMap<>(config);
    }

    public void setFaceDetectionListener(IFaceDetectionListener listener) {
        this.faceListener = listener;
    }

    /**
     * Recorded only. It stays pending until a GPUImageBeautyFilter is current at processFrame, then it is
     * applied once.
     */
    public void setBeautyParam(float params) {
        pendingBeautyParam = params;
        beautyParamDirty = true;
    }

    public void setThinFaceParam(float params) {
        pendingThinFaceParam = params;
        thinFaceDirty = true;
    }

    public void setStickerParam(float params) {
        pendingStickerParam = params;
        stickerParamDirty = true;
    }

    /**
     * A null path is also kept as a pending value; GPUImageBeautyFilter treats null as turning the
     * sticker off.
     */
    public void setStickerPath(String path) {
        pendingStickerPath = path;
        stickerPathDirty = true;
    }

    public void setWaterPath(String path) {
        pendingWaterPath = path;
        waterPathDirty = true;
    }
}
