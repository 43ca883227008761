// Stand-in for the short-video SDK's GPU filter base: keeps its shaders and output size; draws nothing.
package com.zalsaza.gpuimage;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import java.nio.FloatBuffer;

public class BaseFilter {
    protected final String vertexShader;
    protected final String fragmentShader;
    protected int outputWidth;
    protected int outputHeight;
    protected int textureTarget = GLES20.GL_TEXTURE_2D;
    /** Set when the shaders must be built again before the next draw. */
    protected boolean shaderChanged;
    private boolean initialized;

    public BaseFilter() {
        this(null, null);
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
        onInit();
        initialized = true;
    }

    public void onInit() {
    }

    public void destroy() {
        initialized = false;
        onDestroy();
    }

    public void onDestroy() {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Whether the input is an external (camera) texture instead of a 2D one. */
    public void setExternalTexture(boolean externalTexture) {
        textureTarget = externalTexture ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        shaderChanged = true;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    /** The plain filter passes the frame on untouched. */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer, int frameIndex, float[] texMatrix) {
    }

    protected void runPendingOnDrawTasks() {
    }
}
