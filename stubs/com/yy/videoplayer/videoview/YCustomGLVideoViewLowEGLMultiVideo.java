// Stand-in for the video library's multi-video view (YCustomGLVideoViewLowEGLMultiVideo): keeps the layout params it is given; draws nothing.
package com.yy.videoplayer.videoview;

import android.content.Context;

public class YCustomGLVideoViewLowEGLMultiVideo extends YVideoViewExt {
    private YMultiVideoViewParams params;

    public YCustomGLVideoViewLowEGLMultiVideo(Context context) {
        super(context);
    }

    public void updateMultiVideoViewParams(YMultiVideoViewParams params) {
        this.params = params;
    }
}
