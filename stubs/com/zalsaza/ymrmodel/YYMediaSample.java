// Stand-in for the short-video SDK's video frame passed down the filter chain: its texture, sizes, transform and detection data.
package com.zalsaza.ymrmodel;

import com.venus.Venus;

public class YYMediaSample {
    public long mAndoridPtsNanos;
    public boolean mCameraCapture;
    public int mWidth;
    public int mHeight;
    public int mEncodeWidth;
    public int mEncodeHeight;
    public int mClipWidth;
    public int mClipHeight;
    public int mTextureId;
    public int mTextureTaget;
    public int mFrameBufferId;
    public float[] mTransform = new float[16];
    public Venus.VN_GestureFrameDataArr mGestureFrameDataArr;
}
