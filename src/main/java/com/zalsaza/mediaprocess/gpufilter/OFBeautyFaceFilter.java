/*
 * Runs the ElbeDexApi beauty effect on the frame. render passes the current frame texture to
 * applyBeautyRGB, which writes into a texture of output size created in init, and that texture
 * becomes frame.textureId. setFilterId supplies the id for each native call. A strength set
 * through setBeautyParam reaches the native side only at the next render.
 */
package com.zalsaza.mediaprocess.gpufilter;

import android.opengl.GLES20;

import com.elbedex.ElbeDexApi;
import com.zalsaza.utils.OpenGlUtils;
import com.zalsaza.utils.YYLog;

import java.nio.IntBuffer;

/**
 * OF美颜滤镜
 */

public class OFBeautyFaceFilter extends BaseFilter {

    private IntBuffer idBuffer;
    private int outputTexture = -1;

    private float targetBeautyParam;
    /**
     * Tracks the last value sent to ElbeDexApi; both it and the target start at 0.
     */
    private float currentBeautyParam;

    private int filterId = -1;

    public OFBeautyFaceFilter() {
        super();
        type = GPUFILTER_TYPE.OF_BEAUTYFACE_FILTER;
    }

    @Override
    public void init(int width, int height, boolean isExternalTextureOES) {
        super.init(width, height, false);
        idBuffer = IntBuffer.allocate(1);
        outputTexture = OpenGlUtils.createTexture(GLES20.GL_TEXTURE_2D, outputWidth, outputHeight);
        YYLog.info("OFBeautyFaceFilter","init outputWidth="+width+" outputHeight="+height + " isExtTexture" + isExternalTextureOES);
    }

    public void setFilterId(int filterId){
        this.filterId = filterId;
    }

    @Override
    public void destroy() {
        super.destroy();
        if(idBuffer != null){
            idBuffer.clear();
            idBuffer = null;
        }
        OpenGlUtils.deleteTexture(outputTexture);
        YYLog.info("OFBeautyFaceFilter","destroy");
    }

    private void updateBeautyParams() {

        // Only a change is sent, so repeated renders at the same strength make no native call, and
        // setting 0 before any other value sends nothing.
        if (currentBeautyParam != targetBeautyParam) {
            YYLog.info("OFBeautyFaceFilter","updateParams mCurrentBeautyParam="+currentBeautyParam + "->mTargetBeautyParam=" + targetBeautyParam);
            currentBeautyParam = targetBeautyParam;
            ElbeDexApi.setBeautyParamFromIndex(filterId, 0, currentBeautyParam);
        }

    }

    public void setBeautyParam(float param) {
        targetBeautyParam = param;
        YYLog.info("OFBeautyFaceFilter","setBeautyFaceParam param="+param);
    }

    @Override
    public void render(GpuFrame frame) {
        beforeDraw();
        // Parameters are synced before the native pass, so a new strength applies to this frame.
        updateBeautyParams();
       ElbeDexApi.applyBeautyRGB(filterId, frame.textureId, GLES20.GL_TEXTURE_2D,
                outputTexture, GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight);
        frame.textureId = outputTexture;
        afterDraw();
    }

}
