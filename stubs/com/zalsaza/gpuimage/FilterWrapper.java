// Stand-in for the short-video SDK's filter wrapper: hands each call on to the filter it wraps.
package com.zalsaza.gpuimage;

import java.nio.FloatBuffer;

public class FilterWrapper extends BaseFilter {
    private final BaseFilter wrapped;

    public FilterWrapper(BaseFilter wrapped) {
        this.wrapped = wrapped;
    }

    public BaseFilter getWrappedFilter() {
        return wrapped;
    }

    @Override
    public void init() {
        super.init();
        wrapped.init();
    }

    @Override
    public void destroy() {
        super.destroy();
        wrapped.destroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        wrapped.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer, int frameIndex, float[] texMatrix) {
        wrapped.onDraw(textureId, cubeBuffer, textureBuffer, frameIndex, texMatrix);
    }
}
