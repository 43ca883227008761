// Stand-in for the media library's camera preview view: its sizes, scaling, orientation and screenshot.
package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.VideoSizeUtils;

public interface VideoPreview {
    void setPicSize(int width, int height, int previewWidth, int previewHeight);

    VideoSizeUtils.EncodeSize getVideoEncodeSize();

    void setVideoEncodeSize(VideoSizeUtils.EncodeSize size);

    void setSurfaceSize(int width, int height);

    void setScaleMode(Constant.ScaleMode mode);

    Constant.ScaleMode getScaleMode();

    void adjustScale();

    void setOrientation(YSpVideoView.OrientationType type, int rotateAngle, boolean needKeepWH);

    Bitmap getPreviewScreenshot();
}
