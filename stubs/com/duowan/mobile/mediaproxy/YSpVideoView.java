// Stand-in for the media library's video view: linking to a stream, scaling, orientation, screenshots and its kinds.
package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;

import com.duowan.mobile.Constant;

public interface YSpVideoView {
    enum OrientationType {
        Normal
    }

    enum ViewType {
        TXHardView
    }

    /** Told of each frame shown, by its presentation time. */
    interface IVideoInfoCallback {
        void onUpdatePts(long streamId, long pts);
    }

    ViewType getViewType();

    boolean setScaleMode(Constant.ScaleMode mode);

    Constant.ScaleMode getScaleMode();

    Bitmap getVideoScreenshot();

    void setPlayListner(PlayNotify.PlayListner listener);

    void linkToStream(long userGroupId, long streamId);

    void unLinkFromStream(long userGroupId, long streamId);

    void init();

    void release();

    void onPause();

    void onResume();

    void setOrientation(OrientationType type, int rotateAngle, boolean needKeepWH);

    void onParentSizeChanged(int width, int height);

    boolean isReleased();

    RenderFrameBuffer getRenderFrameBuffer();

    void setVrStream(boolean isVrStream);

    void setVideoInfoCallback(IVideoInfoCallback callback);
}
