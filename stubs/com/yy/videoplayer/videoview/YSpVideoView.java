// Stand-in for the video library's YSpVideoView: a view that shows one or more video streams.
package com.yy.videoplayer.videoview;

import android.graphics.Bitmap;

import com.yy.videoplayer.decoder.PlayNotify;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.render.YYRenderFrameBuffer;

public interface YSpVideoView {
    /** The kinds of video view: software-drawn, hardware-decoded on a surface or on a texture. */
    enum ViewType {
        SFView,
        SFHardView,
        TXHardView
    }

    YspVideoViewInfo getVideoViewInfo(long streamId);

    ViewType getViewType();

    boolean setScaleMode(VideoConstant.ScaleMode mode);

    VideoConstant.ScaleMode getScaleMode();

    boolean setScaleModeEx(int videoIndex, VideoConstant.ScaleMode mode);

    VideoConstant.ScaleMode getScaleModeEx(int videoIndex);

    void setPlayListner(PlayNotify.PlayListner listener);

    void linkToStream(long groupId, long streamId);

    void linkToStreamExt(long groupId, long streamId, int videoIndex);

    void unLinkFromStream(long groupId, long streamId);

    void unLinkFromStreamExt(long groupId, long streamId, int videoIndex);

    void unLinkFromStream();

    void init();

    void release();

    boolean isReleased();

    Bitmap getVideoScreenshotExt(int videoIndex);

    Bitmap getVideoScreenshot();

    void onPause();

    void onResume();

    void stopRender();

    void onParentSizeChanged(int parentWidth, int parentHeight);

    void setOrientation(OrientationType type, int videoIndex, boolean render);

    void setVrStream(boolean enable);

    YYRenderFrameBuffer getRenderFrameBuffer();

    void setVideoInfoCallback(IVideoInfoCallback videoInfoCallback);

    boolean isFirstFrameRendered(long streamId);
}
