// Stand-in for the media library's offscreen filter pass: keeps the filter, rotation, offset and output size; renders nothing, so it has no output texture (0).
package com.duowan.mobile.gpuimage.adapter;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;
import yy.co.cyberagent.android.gpuimage.Rotation;

public class FilterRenderer {
    private final int inputTexture;
    private GPUImageFilter filter;
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private int offsetX;
    private int offsetY;
    private int outputWidth;
    private int outputHeight;

    public FilterRenderer(GPUImageFilter filter, int inputTexture) {
        this.filter = filter;
        this.inputTexture = inputTexture;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public void setViewOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void draw(float[] texMatrix) {
    }

    public int getOutputTexture() {
        return 0;
    }
}
