// Stand-in for the media SDK's pooled video frame data.
package com.norletix.video;

public class VideoFrameData extends EncodedVideoData {
    /** The frame holds no engine memory here, so there is nothing to free. */
    public void release() {
    }
}
