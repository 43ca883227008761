/*
 * Full-size layout that hosts one video view inside a video view layout and keeps that view
 * registered with the media video interface. link attaches the view to a stream id, first
 * replacing it when a non-default decode type is asked for or when no view exists. unlink
 * detaches, releases and drops the view. Z-order choices are remembered so that link can apply
 * them to whichever view it ends up with. The scale, screenshot, VR and callback methods act only
 * while a view exists.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.videoview.IVideoInfoCallback;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.VideoScale;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/* package */ class MediaView extends RelativeLayout {
    /**
     * Decode type of the view built in the constructor; link keeps an existing view only when it
     * is asked for this same type.
     */
    private static final int DEFAULT_DECODE_TYPE = 1;
    private static final String TAG = "MediaView";

    protected final IMediaVideo mediaSDK;
    protected final YVideoViewLayout videoLayout;

    protected YSpVideoView videoView;
    protected long streamId;
    /**
     * Atomic so that isLinkState() can read it without taking the lock that link and unlink hold.
     */
    protected AtomicBoolean isLinkState;
    protected boolean isMediaOverLay;
    protected boolean isMediaOnTop;

    public MediaView(Context context) {
        super(context);

        this.mediaSDK = MediaProvider.instance().getMediaVideo();

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        this.videoLayout = new YVideoViewLayout(context);
        addView(this.videoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        this.isLinkState = new AtomicBoolean(false);

        // The view exists and is registered from construction on, before any link.
        this.videoView = this.videoLayout.clearAndCreateNewView(DEFAULT_DECODE_TYPE);
        this.mediaSDK.addSpVideoView(this.videoView);

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                YLKLog.i(TAG, "MediaView onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                YLKLog.i(TAG, "MediaView onViewDetachedFromWindow");
            }
        });
        // The listener removes itself on its first call, so the visibility is logged once; before
        // API 16 the removal method had a different name.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                YLKLog.i(TAG, "MediaView onGlobalLayout visiable=" +getVisibility());
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public boolean isLinkState() {
        return isLinkState.get();
    }

    public void setScale(VideoScale scale) {
        YLKLog.i(TAG, "MediaView setScale:" + scale);
        // Three VideoScale values map one-to-one onto the player's scale modes, and the map is
        // built anew on each call.
        Map<VideoScale, VideoConstant.ScaleMode> scaleMap = new HashMap<VideoScale, VideoConstant.ScaleMode>() {{
            put(VideoScale.FillParent, VideoConstant.ScaleMode.FillParent);
            put(VideoScale.AspectFit, VideoConstant.ScaleMode.AspectFit);
            put(VideoScale.ClipToBounds, VideoConstant.ScaleMode.ClipToBounds);
        }};
        VideoConstant.ScaleMode scaleMode = scaleMap.get(scale);
        if (this.videoView != null) {
            videoView.setScaleMode(scaleMode);
        }
    }

    /**
     * Returns null when there is no view, as after unlink.
     */
    public Bitmap getVideoScreenShot() {
        if (videoView == null) {
            return null;
        }
        return videoView.getVideoScreenshot();
    }

    public void setVrStream(boolean isVr) {
        YLKLog.i(TAG, "MediaView setVrStream:" + isVr);
        if (videoView != null) {
            videoView.setVrStream(isVr);
        }
    }

    public YVideoViewLayout getVideoLayout() {
        return videoLayout;
    }

    public synchronized void link(long sid, int decodeType) {
        YLKLog.i(TAG, "MediaView -link- streamId:" + sid + ",decodeType:" + decodeType);
        // A stream id of 0 is ignored and leaves all state as it was.
        if (0 == sid) {
            return;
        }
        isLinkState.getAndSet(true);

        // Example: the view created by the constructor is kept when type 1 is asked for. After
        // unlink the view is null, so link(42, 1) builds a new type-1 view in the else branch.
        if (videoView != null && decodeType == DEFAULT_DECODE_TYPE) {
            YLKLog.i(TAG, "-link- video view already created");
        } else {
            if (videoView != null) {
                // Skips the stream unlink when no stream is recorded for the old view.
                if (streamId != 0) {
                    videoView.unLinkFromStream(0L, streamId);
                }
                this.mediaSDK.removeSpVideoView(videoView);
                videoView.release();
            }
            // a decode type of -1 lets the layout pick its own default
            videoView = decodeType == -1 ? videoLayout.clearAndCreateNewView() :
                    videoLayout.clearAndCreateNewView(decodeType);
            this.mediaSDK.addSpVideoView(videoView);
        }

        YLKLog.i(TAG, "MediaView -link- streamId finish:" + sid + ",decodeType:" + decodeType);
        this.streamId = sid;
        videoView.linkToStream(0L, sid);
        // Reapplies the stored z-order flags, which matters when a new view has just been created.
        setZOrderMediaOverlay(isMediaOverLay);
        setZOrderOnTop(isMediaOnTop);
    }

    public synchronized void unlink() {
        // Both guards leave state unchanged when there is no view; the first differs only in its
        // log message.
        if (videoView == null && streamId == 0) {
            YLKLog.e(TAG, "MediaView =unlink= need streamId>"+streamId);
            return;
        }

        if (videoView == null) {
            YLKLog.e(TAG, "MediaView =unlink= need videoView not null");
            return;
        }

        YLKLog.i(TAG, "MediaView =unlink= streamId:" + streamId + ", view:" + videoView + ",removeAllView");
        // The view is unlinked from its stream before it is unregistered and released. Clearing
        // the layout and resetting streamId and the flag afterwards lets the next link build a
        // fresh view of any type.
        videoView.unLinkFromStream(0L, streamId);
        this.mediaSDK.removeSpVideoView(videoView);

        // 主动释放资源
        videoView.release();
        videoView = null;
        videoLayout.removeAllVideoViews();

        streamId = 0;
        isLinkState.getAndSet(false);
    }

    public boolean isFirstFrameRendered() {
        if (videoView == null) {
            YLKLog.i(TAG, "isFirstFrameRendered called: false, videoView is null");
            return false;
        }
        boolean result = false;
        YLKLog.i(TAG, "isFirstFrameRendered called: " + result + ", streamId: " + streamId);
        return result;
    }

    /**
     * The callback is not stored, so a view that link creates later does not get it; it must be
     * set again after linking.
     */
    public void setVideoInfoCallback(IVideoInfoCallback videoInfoCallback) {
        if (videoView != null) {
            videoView.setVideoInfoCallback(videoInfoCallback);
        }
    }

    /**
     * The flag is stored even when there is no view or the view is not a SurfaceView, so a later
     * link applies it; setZOrderOnTop below works the same way.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverLay) {
        this.isMediaOverLay = isMediaOverLay;

        if (videoView != null && videoView instanceof SurfaceView) {
            YLKLog.i(TAG, "MediaView setZOrderMediaOverlay:" + isMediaOverLay);
            ((SurfaceView) videoView).setZOrderMediaOverlay(isMediaOverLay);
        } else {
            YLKLog.e(TAG, "MediaView setZOrderMediaOverlay failed:" + isMediaOverLay);
        }
    }

    public void setZOrderOnTop(boolean isMediaOnTop) {
        this.isMediaOnTop = isMediaOnTop;

        if (videoView != null && videoView instanceof SurfaceView) {
            YLKLog.i(TAG, "MediaView setZOrderOnTop: %b", isMediaOnTop);
            ((SurfaceView) videoView).setZOrderOnTop(isMediaOnTop);
        } else {
            YLKLog.e(TAG, "MediaView setZOrderOnTop failed:" + isMediaOnTop);
        }
    }
}
