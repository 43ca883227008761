// Stand-in for the short-video SDK's media filter base: keeps its output size; no later filter is linked here, so delivered samples go nowhere.
package com.zalsaza.mediafilters;

import com.zalsaza.ymrmodel.YYMediaSample;

public abstract class AbstractYYMediaFilter {
    protected int mOutputWidth;
    protected int mOutputHeight;

    public abstract boolean processMediaSample(YYMediaSample sample, Object caller);

    public void deInit() {
    }

    protected void setOutputSize(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    protected void deliverToDownStream(YYMediaSample sample) {
    }
}
