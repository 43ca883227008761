/*
 * Video frame data that, once released, notifies its callback so FrameNodePool can reuse it.
 */
package com.yy.yylivekit.anchor.framepool;

import com.norletix.video.VideoFrameData;

public class VideoFrameNode extends VideoFrameData {

    /**
     * FrameNodePool sets this false when it allocated iData and true when it did not.
     */
    public boolean needCreateByteArray;

    private NodeReleaseCallback mReleaseCallback;

    public void setReleaseCallback(NodeReleaseCallback releaseCallback) {
        mReleaseCallback = releaseCallback;
    }

    @Override
    public void release() {
        // Parent release runs before the pool resets and requeues this node.
        super.release();
        if (mReleaseCallback != null) {
            mReleaseCallback.onNodeRelease(this);
        }
    }

}
