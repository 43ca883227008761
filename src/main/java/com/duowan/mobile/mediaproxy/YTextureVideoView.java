/*
 * A TextureView that hands its rendering surface to a hardware decoder found by stream id.
 * linkToStream records the ids, registers the view with VideoDecoderCenter and calls
 * HoldDecoderStaff, which keeps the decoder only through a weak reference.
 * onSurfaceTextureAvailable creates the Surface, and whichever of these two steps comes second is
 * the one that gives the decoder the surface. Later changes to texture size, parent size, scale
 * mode or orientation are re-sent through notifySurfaceToDecoderStaff with the full current state.
 * Surface teardown and unLinkFromStream both detach the play notifier from the decoder and tell it
 * the surface is gone.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.stats.StreamStats;
import com.duowan.mobile.media.HardDecodeWay;
import com.duowan.mobile.media.ISurfaceRenderListener;
import com.duowan.mobile.media.VideoDecoderCenter;
import com.duowan.mobile.utils.MediaLog;

import java.lang.ref.WeakReference;

/**
 * 显示视频帧的TextureView
 */
public class YTextureVideoView extends TextureView implements
        TextureView.SurfaceTextureListener, ISurfaceRenderListener, YLightweightVideoView, YSpVideoView {
    /**
     * Stays 64 until onSurfaceTextureAvailable records the texture's width and height.
     */
    private int mWidth = 64;
    private int mHeight = 64;
    private int mParentWidth = 64;
    private int mParentHeight = 64;
    private Surface mSurface;
    /**
     * Held weakly, so the view does not keep a decoder alive; each use re-reads it and skips the
     * call once it has been collected. HoldDecoderStaff sets it and unLinkFromStream clears it.
     */
    private WeakReference<HardDecodeWay> mWeakHard;
    private PlayNotify mPlayNotify;
    private long mStreamId;
    private long mUserGroupId;
    private Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    private OrientationType mOrientationType = OrientationType.Normal;
    private int mRotateAngle = 0;
    /**
     * Set false by init and true by release, and reported by isReleased.
     */
    boolean mIsReleased = false;
    //for pts callback
    private IVideoInfoCallback mVideoInfoCallback = null;

    public YTextureVideoView(Context context) {
        super(context);
        init();
    }

    public YTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YTextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public YTextureVideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    @Override
    public void stopRender() {

    }

    /**
     * 通知解码器Surface变化
     */
    private void notifySurfaceToDecoderStaff(boolean enableSwtichSurface) {
        // Does nothing until both a decoder and a surface exist. The decoder first gets the
        // surface from onSurfaceTextureAvailable or HoldDecoderStaff, whichever comes second.
        if(mWeakHard != null && mSurface != null) {
            HardDecodeWay hardWay = mWeakHard.get();
            if (hardWay != null) {
                // The notifier is attached again on every surface hand-off, so after
                // notifyDecoderStaffToReleaseSurface clears it, the next hand-off restores it.
                hardWay.SetPlayNotify(mPlayNotify);
                hardWay.OnSurfaceChanged(
                        this,
                        mSurface,
                        mWidth,
                        mHeight,
                        mParentWidth,
                        mParentHeight,
                        mRotateAngle,
                        mOrientationType,
                        mScaleMode
                );
            }
        }
    }

    private void notifySurfaceRedrawToDecoderStaff() {
        if(mWeakHard != null) {
            HardDecodeWay hardWay = mWeakHard.get();
            if (hardWay != null) {
                hardWay.OnSurfaceRedraw();
            }
        }
    }

    /**
     * 通知解码器Surface释放
     */
    private void notifyDecoderStaffToReleaseSurface() {
        if(mWeakHard != null) {
            HardDecodeWay hardWay = mWeakHard.get();
            if (hardWay != null) {
                // The notifier is cleared first so the decoder stops reporting to this view.
                // OnSurfaceDestroyed is skipped when no surface exists, for example when the view
                // is unlinked before its texture ever became available.
                hardWay.SetPlayNotify(null);
                if(mSurface != null)
                    hardWay.OnSurfaceDestroyed(mSurface);
            }
        }
    }

    //功能: 复用播放链进行关联
    //逻辑： 查找可复用的解码器
    @Override
    public void HoldDecoderStaff() {
        HardDecodeWay hardWay = VideoDecoderCenter.getDecoderStaff(this.mStreamId);
        if(hardWay != null) {
            // This replaces any earlier decoder reference. If the lookup returns null, the old
            // reference stays in place.
            mWeakHard = new WeakReference<HardDecodeWay>(hardWay);
            notifySurfaceToDecoderStaff(false);
            // Registering as render listener lets the decoder call onUpdateSurfaceRender with each
            // frame's pts.
            hardWay.setSurfaceRenderListener(this);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        // The view owns this Surface wrapper and releases it in onSurfaceTextureDestroyed.
        mSurface = new Surface(surface);
        mWidth = width;
        mHeight = height;
        MediaLog.info(this, "fastVideo surfaceCreated streamId = " + mStreamId + ", userGroupId = " + mUserGroupId);
        notifySurfaceToDecoderStaff(false);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mWidth = width;
        mHeight = height;
        // The full state is re-sent with the new texture size, then the decoder is asked to redraw
        // so the frame matches the new dimensions.
        notifySurfaceToDecoderStaff(true);
        notifySurfaceRedrawToDecoderStaff();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        MediaLog.info(this, "fastVideo surfaceDestroyed streamId = " + mStreamId + ", userGroupId = " + mUserGroupId);
        // The decoder must drop the surface before it is released on the next line, or it would go
        // on holding a released surface.
        notifyDecoderStaffToReleaseSurface();
        mSurface.release();
        mSurface = null;
        // Returning true lets TextureView release the SurfaceTexture itself, since this view keeps
        // no other use of it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    //for pts callback
    @Override
    public void onUpdateSurfaceRender(final long pts) {
        // The pts is forwarded only while a decoder is still held, so the callback goes silent
        // after unlink or once the decoder has been collected.
        if(mWeakHard != null && mWeakHard.get() != null) {
            if (mVideoInfoCallback != null)
                mVideoInfoCallback.onUpdatePts(mStreamId, pts);
        }
    }

    @Override
    public ViewType getViewType() {
        return ViewType.TXHardView;
    }

    @Override
    public boolean setScaleMode(Constant.ScaleMode mode) {
        mScaleMode = mode;
        notifySurfaceToDecoderStaff(false);
        return true;
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    public Bitmap getVideoScreenshot() {
        Bitmap bitmap = null;
        HardDecodeWay hardWay = null;
        if(mWeakHard != null)
            hardWay = mWeakHard.get();
        if(hardWay != null) {
            bitmap = hardWay.GetScreenShot();
        }
        return bitmap;
    }

    @Override
    public void setPlayListner(PlayNotify.PlayListner listener) {
        // This needs init to have succeeded and release not yet to have run, because mPlayNotify
        // is null otherwise.
        mPlayNotify.setPlayListner(listener);
    }

    //功能： 进行视频流的关联
    @Override
    public void linkToStream(long userGroupId, long streamId) {
        MediaLog.info(this, "fastVideo linktostream streamId = " + streamId + ", userGroupId = " + userGroupId);
        mUserGroupId = userGroupId;
        mStreamId = streamId;
        // EndPlay(false) ends play state for the previous stream before the notifier is pointed at
        // the new ids. unLinkFromStream passes true instead.
        if(mPlayNotify != null) {
            mPlayNotify.EndPlay(false);
            mPlayNotify.setVideoIds(userGroupId, streamId);
        }

        // The view is registered under the stream id before HoldDecoderStaff looks up a decoder
        // for that same id.
        VideoDecoderCenter.Link(mStreamId, this);
        HoldDecoderStaff();
        StreamStats.forStream(mStreamId).report(0, 1);
    }

    @Override
    public void unLinkFromStream(long userGroupId, long streamId) {
        // The surface is taken back from the decoder while mWeakHard is still set, because it is
        // nulled a few lines below.
        notifyDecoderStaffToReleaseSurface();
        VideoDecoderCenter.Unlink(streamId);
        if(mPlayNotify != null) {
            mPlayNotify.EndPlay(true);
        }
        mWeakHard = null;
        // Stats are reported against the streamId argument, not mStreamId.
        StreamStats.forStream(streamId).report(4, 1);
        MediaLog.info(this, "fastVideo unlinktostream streamId = " + streamId + ", userGroupId = " + userGroupId);
    }

    //功能： 初始化视频渲染链逻辑
    @Override
    public void init() {
        // The listener is set outside the try, so surface callbacks still arrive even if creating
        // the notifier fails.
        setSurfaceTextureListener(this);

        try {
            setFocusable(true);
            setBackgroundColor(Color.TRANSPARENT);

            // If this throws, mPlayNotify stays null, and the null checks elsewhere skip the
            // notifier.
            mPlayNotify = new PlayNotify();
            mPlayNotify.Init();
            mIsReleased = false;
        } catch (Exception e) {
            MediaLog.error(this, "[call] failed to init notifier");
        }
    }

    @Override
    public void release() {
        try {
            // The stats entry is dropped for the stream currently recorded in mStreamId.
            StreamStats.remove(mStreamId);
            mIsReleased = true;
            if(mPlayNotify != null) {
                mPlayNotify.Release();
                mPlayNotify = null;
            }
        } catch (Exception e) {
            if(e != null) {
                MediaLog.error(this, e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setOrientation(OrientationType type, int rotateAngle, boolean needKeepWH) {
        mOrientationType = type;
        mRotateAngle = rotateAngle;
        notifySurfaceToDecoderStaff(false);
    }

    @Override
    public void onParentSizeChanged(int width, int height) {
        // The parent size goes to the decoder together with the texture size, so the video can be
        // laid out against its container.
        mParentWidth = width;
        mParentHeight = height;

        notifySurfaceToDecoderStaff(false);
    }

    @Override
    public boolean isReleased() {
        return mIsReleased;
    }

    @Override
    public RenderFrameBuffer getRenderFrameBuffer() {
        return null;//nothing to do.
    }

    @Override
    public void setVrStream(boolean isVrStream) {
        //nothing to do.
    }

//  =========================== For Pts Callback=================================================
    @Override
    public void setVideoInfoCallback(IVideoInfoCallback cb) {
        mVideoInfoCallback = cb;
    }
}
