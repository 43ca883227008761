// Stand-in for the video library's multi-video view (YVideoViewMultiVideo): keeps the layout params it is given; draws nothing.
package com.yy.videoplayer.videoview;

import android.content.Context;

public class YVideoViewMultiVideo extends YVideoViewExt {
    private YMultiVideoViewParams params;

    public YVideoViewMultiVideo(Context context) {
        super(context);
    }

    public void updateMultiVideoViewParams(YMultiVideoViewParams params) {
        this.params = params;
    }
}
