/*
 * Fills its parent with a YVideoViewLayout and drives one YSpVideoView that shows several streams
 * at numbered indices. link records index to stream id in streamIds. It creates the video view on
 * first use or when forceCreate is set, registers it with the media SDK, and applies the stored
 * scale and z-order before linking. unlink removes a mapping only when the given id matches the
 * one recorded for that index. enterMultiVideoViewMode and leaveMultiVideoViewMode switch global
 * YVideoViewLayout flags, save and restore the previous YY-video-lib flag, and recreate or drop
 * the view, both while holding this object's lock. The screenshot methods read frames per index
 * and compose them with the draw positions saved on entry.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.videoview.IVideoInfoCallback;
import com.yy.videoplayer.videoview.VideoPosition;
import com.yy.videoplayer.videoview.YCustomGLVideoViewHighEGLMultiVideo;
import com.yy.videoplayer.videoview.YCustomGLVideoViewLowEGLMultiVideo;
import com.yy.videoplayer.videoview.YGLVideoViewMultiVideo;
import com.yy.videoplayer.videoview.YMultiVideoViewParams;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YVideoViewMultiVideo;
import com.yy.yylivekit.bridge.AudienceRefAnchorBridge;
import com.yy.yylivekit.log.YLKLog;

import java.util.HashMap;
import java.util.Map;

class MultiMediaView extends RelativeLayout {

    private static final String TAG = "MultiMediaView";
    protected YVideoViewLayout videoLayout;
    protected YSpVideoView videoView;
    protected final IMediaVideo mediaSDK = MediaProvider.instance().getMediaVideo();
    protected boolean isMediaOverlay = false;
    protected boolean isMediaOnTop = false;
    private boolean isUseYYVideoLib = false;
    private boolean forceCreate = false;
    /**
     * Applied per stream index on each link and kept here so a recreated view gets the same mode.
     */
    protected VideoConstant.ScaleMode videoScale = VideoConstant.ScaleMode.ClipToBounds;

    /**
     * Draw rectangles copied from the params on entering multi-view mode, with one per screenshot
     * index; they are null after leaving the mode.
     */
    private VideoPosition[] videoPositions;
    /**
     * Set true by both link and enterMultiVideoViewMode and reset to false only by
     * leaveMultiVideoViewMode; the screenshot methods require it.
     */
    private boolean isMultipleVideoView;

    /**
     * Maps stream index to stream id, one stream per index; linking a second id at the same index
     * overwrites the first.
     */
    protected HashMap<Integer, Long> streamIds;

    /**
     * Return codes of link and unlink.
     */
    public static final int RetSuccess = 0;
    public static final int RetStreamIdError = 1;
    public static final int RetPositionError = 2;
    public static final int RetViewIsNil = 3;
    public static final int RetUnknowError = 4;

    public MultiMediaView(Context context) {
        super(context);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        videoLayout = new YVideoViewLayout(context);
        addView(videoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        streamIds = new HashMap<>();
    }

    /**
     * One-shot flag: the next link recreates the view and clears it again.
     */
    public void setForceCreate(boolean forceCreate) {
        this.forceCreate = forceCreate;
    }

    /**
     * Validates in this order: id 0 gives RetStreamIdError, then a negative index gives
     * RetPositionError, and neither changes the map. For example, link(42, 1) records {1: 42} and
     * returns RetSuccess.
     */
    public int  link(long streamId, int streamIdx) {
        YLKLog.i(TAG,"MultiMediaView start -link- streamId:" + streamId + ", idx=" + streamIdx);
        if (streamId == 0) {
            return RetStreamIdError;
        }

        if (streamIdx < 0) {
            return RetPositionError;
        }

        streamIds.put(streamIdx, streamId);
        if ((videoView == null) || (forceCreate)) {
            videoView = videoLayout.clearAndCreateNewView();
            forceCreate = false;
        }

        // Registers the view with the SDK on every link, including when an existing view is
        // reused.
        mediaSDK.addSpVideoView(videoView);
        videoView.setScaleModeEx(streamIdx, videoScale);
        // Reapplies the saved z-order flags, because the view may have just been recreated.
        setZOrderOnTop(isMediaOnTop);
        setZOrderMediaOverlay(isMediaOverlay);
        videoView.linkToStreamExt(0, streamId, streamIdx);
        isMultipleVideoView = true;
        YLKLog.i(TAG,"MultiMediaView start -link- streamId finish:" + streamId + ", idx=" + streamIdx);
        return RetSuccess;
    }

    /**
     * Picks the concrete multi-video type to call. For any other type, or a null view, it does
     * nothing.
     */
    public void updateMultiVideoViewParams(YMultiVideoViewParams params) {
        YLKLog.i(TAG, "updateMultiVideoViewParams, videoView = " + videoView + ", params = " + params);
        if (videoView instanceof YCustomGLVideoViewHighEGLMultiVideo) {
            ((YCustomGLVideoViewHighEGLMultiVideo) videoView).updateMultiVideoViewParams(params);
        } else if (videoView instanceof YCustomGLVideoViewLowEGLMultiVideo) {
            ((YCustomGLVideoViewLowEGLMultiVideo) videoView).updateMultiVideoViewParams(params);
        } else if (videoView instanceof YGLVideoViewMultiVideo) {
            ((YGLVideoViewMultiVideo) videoView).updateMultiVideoViewParams(params);
        } else if (videoView instanceof YVideoViewMultiVideo) {
            ((YVideoViewMultiVideo) videoView).updateMultiVideoViewParams(params);
        }
    }

    /**
     * Needs a live view and a matching recorded id. With {1: 42}, unlink(42, 1) removes the entry
     * and returns RetSuccess, while unlink(7, 1) returns RetStreamIdError and leaves the map
     * unchanged.
     */
    public int unlink(long streamId, int streamIdx) {
        YLKLog.i(TAG,"MultiMediaView start =unLink= streamId:" + streamId + ", idx=" + streamIdx);
        if (streamId == 0) {
            return RetStreamIdError;
        }

        if (streamIdx < 0) {
            return RetPositionError;
        }

        if (videoView == null) {
            YLKLog.e(TAG, "MultiMediaView =unLink= videoView is null");
            return RetViewIsNil;
        }

        Long originStreamId = streamIds.get(streamIdx);
        if (originStreamId != null && streamId == originStreamId) {
            YLKLog.i(TAG,"MultiMediaView =unLink= streamId action:" + streamId + ", idx=" + streamIdx);
            streamIds.remove(streamIdx);
            videoView.unLinkFromStreamExt(0, streamId, streamIdx);
        } else {
            YLKLog.e(TAG,"MultiMediaView =unLink= streamId failed:" + originStreamId + "-->" + streamId);
            return RetStreamIdError;
        }

        return RetSuccess;
    }

    /**
     * Null params return before any global flag changes. The current YY-video-lib flag is saved
     * before being forced to true, so leaveMultiVideoViewMode can put it back.
     */
    public void enterMultiVideoViewMode(YMultiVideoViewParams params, VideoPosition[] positions) {
        YLKLog.i(TAG, "enterMultiVideoViewMode: multiVideoViewParams:%s", params);
        if (params == null) {
            return ;
        }

        synchronized (this) {
            isUseYYVideoLib = YVideoViewLayout.isUseYYVideoLib();
            YVideoViewLayout.setUseYYVideoLib(true);
            AudienceRefAnchorBridge.INSTANCE.setMultiVideoLianmaiMode(positions);
            YVideoViewLayout.setUseMultiVideoView(true, params);
            videoPositions = params.mDrawPosition;
            isMultipleVideoView = true;
            // Always replaces the view with a new one and registers it, but streamIds is kept as
            // it is.
            videoView = videoLayout.clearAndCreateNewView();
            mediaSDK.addSpVideoView(videoView);
        }
    }

    /**
     * Undoes the global settings of enterMultiVideoViewMode and removes the view from the SDK. The
     * next link then has to create a new view.
     */
    public void leaveMultiVideoViewMode() {
        YLKLog.i(TAG, "leaveMultiVideoViewMode ");
        synchronized (this) {
            YVideoViewLayout.setUseYYVideoLib(isUseYYVideoLib);
            YVideoViewLayout.setUseMultiVideoView(false, null);
            AudienceRefAnchorBridge.INSTANCE.setMultiVideoLianmaiNormalMode();
            videoLayout.removeAllVideoViews();
            if (videoView != null) {
                mediaSDK.removeSpVideoView(videoView);
                videoView = null;
            }
            videoPositions = null;
            isMultipleVideoView = false;
        }
    }

    public boolean isExists(long streamId) {
        return streamIds.values().contains(streamId);
    }

    /**
     * Returns the first matching index found during HashMap iteration, whose order is unspecified
     * if one id sits at several indices, or -1 when the id is absent.
     */
    public int getStreamIdx(long streamId) {
        for (Map.Entry<Integer, Long> entry : streamIds.entrySet()) {
            if (entry.getValue() == streamId) {
                return entry.getKey();
            }
        }

        return -1;
    }

    public boolean isMultipleVideoView() {
        return isMultipleVideoView;
    }

    public void setVideoInfoCallback(IVideoInfoCallback videoInfoCallback) {
        if (null != videoView) {
            videoView.setVideoInfoCallback(videoInfoCallback);
        }
    }

    /**
     * The flag is stored even when the view is missing or not a SurfaceView, so link applies it to
     * the next view.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        this.isMediaOverlay = isMediaOverlay;

        if ((videoView != null) && (videoView instanceof SurfaceView)) {
            ((SurfaceView) videoView).setZOrderMediaOverlay(isMediaOverlay);
            YLKLog.i(TAG,"MultiMediaView setZOrderMediaOverlay:" + isMediaOverlay);
        } else {
            YLKLog.e(TAG,"MultiMediaView setZOrderMediaOverlay failed:" + isMediaOverlay);
        }
    }

    public void setZOrderOnTop(boolean isMediaOnTop) {
        this.isMediaOnTop = isMediaOnTop;

        if ((videoView != null) && (videoView instanceof SurfaceView)) {
            ((SurfaceView) videoView).setZOrderOnTop(isMediaOnTop);
            YLKLog.i(TAG,"MultiMediaView setZOrderOnTop:" + isMediaOnTop);
        } else {
            YLKLog.e(TAG,"MultiMediaView setZOrderOnTop failed:" + isMediaOnTop);
        }
    }

    /**
     * Unregisters and releases the current view, but leaves the videoView reference and streamIds
     * unchanged.
     */
    public void release() {
        YLKLog.i(TAG,"release called");
        if (videoView != null) {
            mediaSDK.removeSpVideoView(videoView);
            videoView.release();
        }
    }

    /**
     * Composes a bitmap the size of this layout. Each non-null frame for index i is scaled into
     * videoPositions[i], and missing frames leave that area transparent. For example, mX 10, mY
     * 20, mWidth 100 and mHeight 50 give the rect (10, 20) to (110, 70).
     */
    public Bitmap getMuliVideoScreenShot() {
        if (null == videoView || !isMultipleVideoView) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        if (null == videoPositions || videoPositions.length <= 0) {
            return null;
        }

        // The position index doubles as the stream index passed to getVideoScreenshotExt.
        for (int i = 0; i < videoPositions.length; i++) {
            Bitmap bitmap = videoView.getVideoScreenshotExt(i);
            VideoPosition position = videoPositions[i];

            if (null == bitmap) {
                continue;
            }
            Rect rect = new Rect();
            rect.left = position.mX;
            rect.right = rect.left + position.mWidth;
            rect.top = position.mY;
            rect.bottom = rect.top + position.mHeight;
            canvas.drawBitmap(bitmap, null, rect, null);
        }
        return result;
    }

    /**
     * 对于多路流的前台截图
     */
    public Bitmap getVideoScreenshotExt(int idx) {
        YLKLog.i(TAG, "getVideoScreenshotExt  idx = " + idx);
        if (null == videoView || !isMultipleVideoView) {
            YLKLog.w(TAG,"getVideoScreenshotExt  videoView = " + videoView + ", isMultipleVideoView = " + isMultipleVideoView);
            return null;
        }

        if (null == videoPositions || videoPositions.length <= 0) {
            YLKLog.w(TAG,"getVideoScreenshotExt  videoPositions.size = " + (videoPositions == null ? null: videoPositions.length));
            return null;
        }

        // idx is passed on unchecked; it is not compared with the length of videoPositions.
        Bitmap bitmap = videoView.getVideoScreenshotExt(idx);
        return bitmap;
    }
}
