// Stand-in for the short-video SDK's filter of a filter group: keeps its kind and output size; draws nothing.
package com.zalsaza.mediaprocess.gpufilter;

import java.nio.FloatBuffer;

public class BaseFilter {
    public enum GPUFILTER_TYPE {
        BASE_FILTER,
        MAPPIONGS_FILTER,
        OF_BEAUTYFACE_FILTER,
        OF_COLORTABLE_FILTER
    }

    protected GPUFILTER_TYPE type = GPUFILTER_TYPE.BASE_FILTER;
    protected int outputWidth;
    protected int outputHeight;
    private boolean inited;

    public void init(int outputWidth, int outputHeight, boolean isExternalTextureOES) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public void destroy() {
        inited = false;
    }

    public GPUFILTER_TYPE getType() {
        return type;
    }

    /** The plain filter leaves the frame as it is. */
    public void render(GpuFrame frame) {
    }

    protected void beforeDraw() {
    }

    protected void afterDraw() {
    }

    public void drawTexture(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, float[] transformMatrix) {
    }
}
