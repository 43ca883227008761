// Stand-in for the video library's texture processing step that the live-video engine runs on captured frames.
package com.yy.mediaframework.gpuimage.custom;

import java.nio.FloatBuffer;

public interface IGPUProcess {
    void onInit(int textureTarget, int outputWidth, int outputHeight);

    void onDraw(int textureId, FloatBuffer textureBuffer);

    void onOutputSizeChanged(int width, int height);

    void onDestroy();
}
