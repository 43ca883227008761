// Stand-in for the media library's video layout: holds one video view of the video library (YVideoViewExt, or its multi-video view once asked for), which draws nothing here.
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.widget.FrameLayout;
import com.yy.videoplayer.videoview.YMultiVideoViewParams;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YVideoViewExt;
import com.yy.videoplayer.videoview.YVideoViewMultiVideo;

public class YVideoViewLayout extends FrameLayout {
    private static volatile boolean useYYVideoLib;
    private static volatile boolean useMultiVideoView;
    private static volatile YMultiVideoViewParams multiVideoViewParams;

    private YVideoViewExt existingView;

    public YVideoViewLayout(Context context) {
        super(context);
    }

    public static void setUseYYVideoLib(boolean use) {
        useYYVideoLib = use;
    }

    public static boolean isUseYYVideoLib() {
        return useYYVideoLib;
    }

    /** There is no window surface to probe here. */
    public static void checkWindowsSurfaceSupport() {
    }

    public static void setUseMultiVideoView(boolean use, YMultiVideoViewParams params) {
        useMultiVideoView = use;
        multiVideoViewParams = params;
    }

    /** Drops the current video view and adds a new one, which it returns. */
    public YSpVideoView clearAndCreateNewView() {
        removeAllVideoViews();
        if (useMultiVideoView) {
            YVideoViewMultiVideo multi = new YVideoViewMultiVideo(getContext());
            multi.updateMultiVideoViewParams(multiVideoViewParams);
            existingView = multi;
        } else {
            existingView = new YVideoViewExt(getContext());
        }
        addView(existingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return existingView;
    }

    /** The decode type (0 software, 1 hardware) needs no other view here. */
    public YSpVideoView clearAndCreateNewView(int decodeType) {
        return clearAndCreateNewView();
    }

    public void removeAllVideoViews() {
        removeAllViews();
        existingView = null;
    }

    public YSpVideoView getExistingView() {
        return existingView;
    }
}
