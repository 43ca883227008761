// Stand-in for the video library's note of one rendered frame: group, stream, timestamps.
package com.yy.videoplayer.render;

public class VideoRenderNotify {
    public long mUserGroupId;
    public long mStreamId;
    public long mPts;
    public long mRenderStamp;
    public int mDecodeStamp;
}
