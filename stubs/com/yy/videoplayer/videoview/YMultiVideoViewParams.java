// Stand-in for the video library's multi-video view settings: where each video and the background go.
package com.yy.videoplayer.videoview;

import android.graphics.Bitmap;

public class YMultiVideoViewParams {
    public int mTotalVideoCnt;
    public VideoPosition[] mDrawPosition;
    public VideoPosition backgroudPosition;
    public Bitmap background;

    public YMultiVideoViewParams(int totalVideoCnt) {
        mTotalVideoCnt = totalVideoCnt;
    }
}
