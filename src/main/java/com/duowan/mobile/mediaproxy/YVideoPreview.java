/*
 * A SurfaceView that stores camera-preview layout settings (picture size, surface size, encode
 * size, scale mode and orientation) for callers to read back. It hands screenshots to the
 * CameraClient given at construction. Its own size is tracked through onSizeChanged, and
 * adjustScale, called after size changes, has an empty body.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.VideoSizeUtils;

public class YVideoPreview extends SurfaceView implements VideoPreview {
    VideoSizeUtils.EncodeSize mEncodeSize;
    Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    int mPicWidth = 0,mPicHeight = 0;
    int mSurfaceWidth = 0,mSurfaceHeight = 0;
    YSpVideoView.OrientationType mOrientationType = YSpVideoView.OrientationType.Normal;
    /**
     * The rotation starts at 90 until setOrientation replaces it.
     */
    int  mRotateAngle = 90;
    CameraClient mCameraClient;
    public YVideoPreview(Context context,CameraClient client) {
        super(context);
        mCameraClient = client;
    }

    @Override
    public void setPicSize(int width,int height,int previewWidth,int previewHight) {
        mPicWidth = width;
        mPicHeight = height;
    }

    @Override
    public VideoSizeUtils.EncodeSize getVideoEncodeSize() {
        return mEncodeSize;
    }

    @Override
    public void setVideoEncodeSize(VideoSizeUtils.EncodeSize size) {
        mEncodeSize = size;
    }

    @Override
    public void setSurfaceSize(int width,int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void setScaleMode(Constant.ScaleMode mode) {
        mScaleMode = mode;
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    public void adjustScale() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout size overwrites whatever setSurfaceSize stored earlier.
        mSurfaceWidth = w;
        mSurfaceHeight = h;
        adjustScale();
    }

    @Override
    public void setOrientation(YSpVideoView.OrientationType type,int rotateAngle,boolean needKeepWH) {
        mOrientationType = type;
        mRotateAngle = rotateAngle;
        // adjustScale runs here only when needKeepWH is true; otherwise only the fields change.
        if(needKeepWH)
            adjustScale();
    }

    @Override
    public Bitmap getPreviewScreenshot() {
        // This needs a non-null client from the constructor.
        return mCameraClient.getPreviewScreenshot();
    }
}
