/*
 * Displays video on a SurfaceView by copying pixels in software, with the work split between Java
 * drawing and a native view handle. The handle is created by init and passed to each native call
 * for linking to a stream, scale mode, rotation, clear colour and surface state. Each wrapper
 * around a native call checks first that the video library is loaded, and only logs if it is not.
 * For frames, createByteBuffer sizes a Bitmap and a direct ByteBuffer, and drawCanvas then copies
 * that buffer into the bitmap and draws it on the locked surface canvas. Along the way it reports
 * first-frame, frame-rate and lost-frame statistics that newRenderFrameArrived helps measure.
 */
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yy.videoplayer.decoder.PlayNotify;
import com.yy.videoplayer.decoder.StateMonitor;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.decoder.YYVideoLibMgr;
import com.yy.videoplayer.render.YYRenderFrameBuffer;
import com.yy.videoplayer.utils.TimeUtil;
import com.yy.videoplayer.utils.YMFLog;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class YVideoViewExt extends SurfaceView implements SurfaceHolder.Callback, YSpVideoView {

    /**
     * Surface state codes that the SurfaceHolder callbacks pass to the native setSurfaceState.
     */
    private final static int kSurfaceCreated = 0;
    private final static int kSurfaceDestroyed = 1;

    /**
     * Native view handle from createView, passed as the first argument of every native call; 0
     * when the library is not loaded or after release.
     */
    private long context = 0;
    private int bgColor = 0;
    /**
     * Target bitmap for frame pixels; replaced on every createByteBuffer call and recycled in
     * release.
     */
    private Bitmap drawBmp = null;
    /**
     * Direct buffer returned by createByteBuffer; drawCanvas copies it into drawBmp, so its byte
     * count must equal the bitmap's.
     */
    private ByteBuffer bmpByteBuffer = null;
    protected int picWidth = 0;
    protected int picHeight = 0;
    /**
     * Columns of the bitmap actually drawn, taken from the last drawCanvas; while it is 0,
     * getVideoScreenshot returns null.
     */
    int mPicRealWidth = 0;

    /**
     * Integer scale codes for the native setScaleMode; the enum overload maps onto them.
     */
    public static final int kScaleModeFillParent = 0;           //全屏
    public static final int kScaleModeAspectFit = 1;            //等比，适配view
    public static final int kScaleModeClipToBounds = 2;         //等比，裁剪

    /**
     * Rotation codes accepted by setRotateAngle.
     */
    public static final int kRotateAngle0 = 0;                  //正常
    public static final int kRotateAngle90 = 1;                 //右旋，旋转90度
    public static final int kRotateAngle180 = 2;                //右旋，旋转180度
    public static final int kRotateAngle270 = 3;                //右旋，旋转270度

    VideoConstant.ScaleMode mScaleMode = VideoConstant.ScaleMode.AspectFit;
    /**
     * When true, drawCanvas turns the picture by 90 degrees whenever its portrait/landscape shape
     * differs from the canvas.
     */
    boolean mAutoOrientation = false;
    boolean mIsReleased = false;

    /**
     * -1 means not linked; release unlinks only when either id differs from -1.
     */
    private long mStreamId = -1;
    private long mGroupId = -1;

    /**
     * Frame-rate window used by drawCanvas; mLastTime 0 means nothing has been drawn yet.
     */
    private int mRenderCnt = 0;
    private long mCurTime = 0;
    private long mLastTime = 0;

    private  IVideoInfoCallback mVideoInfoCallback = null;

    /**
     * Set once after the first successful copy and, being private and only ever set to true, never
     * cleared again; isFirstFrameRendered returns it.
     */
    private boolean mFirstFrameSeeFlag = false;
    /**
     * Stamp taken in createByteBuffer; the first-frame delay is the draw time minus this value.
     */
    private long  mFirstFrameArrivedTime = 0;
    /**
     * Start of the current 6-second lost-frame window; 0 until the first frame arrives.
     */
    private long mLastStatisticsTime = 0;

    /**
     * Frames that arrived while mFrameRendered was still false; reset to 0 on each lost-rate
     * report.
     */
    private AtomicInteger mMissRenderFrameCount = new AtomicInteger(0);
    /**
     * Set by drawCanvas after posting a frame and cleared by newRenderFrameArrived, so each
     * arrival checks whether a draw happened since the previous one.
     */
    private AtomicBoolean mFrameRendered = new AtomicBoolean(false);

    public static native int loadTest();

    public YVideoViewExt(Context context)
    {
        // The application context goes to both the superclass and init, so getContext() returns
        // the application rather than the caller's context.
        super(context.getApplicationContext());
        init(context.getApplicationContext(), true);
    }

    public YVideoViewExt(Context context, boolean bUseSdl)
    {
        super(context.getApplicationContext());
        init(context.getApplicationContext(), bUseSdl);
    }

    PlayNotify playNotify;
    public YVideoViewExt(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        init(context.getApplicationContext(), true);
    }

    /**
     * Without the library, no holder callback is registered and the handle stays 0. From a
     * constructor, getWidth and getHeight are still 0 because the view is not laid out yet; the
     * real size reaches native code later through surfaceChanged.
     */
    private void init(Context context, boolean bUseSdl) {
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.init context: %d", this.context);
            this.context = 0;
        } else {
            SurfaceHolder mHolder = getHolder();
            mHolder.addCallback(this);
            setFocusable(true);

            this.context = createView(getWidth(), getHeight(), bUseSdl);
            try {
                playNotify = new PlayNotify();
                // If creating or initialising PlayNotify throws, the error is only logged and
                // mIsReleased is left as it was.
                playNotify.init();
                mIsReleased = false;
            } catch (Exception e) {
                YMFLog.error(this, "[call] failed to init notifier");
            }
            YMFLog.info(this, "[call] YYVideoView.init context: %d", this.context);
        }
    }

    @Override
    public YspVideoViewInfo getVideoViewInfo(long streamId) {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.SFView;
    }

    /**
     * ScaleMode.FillParent  全屏显示
     * ScaleMode.AspectFit  保持长宽比缩放，填充除视频尺寸后的剩余空间, 不裁剪
     * ScaleMode.ClipToBounds  保持长宽比缩放，裁减视频超出显示范围的内容
     */
    @Override
    public boolean setScaleMode(VideoConstant.ScaleMode mode) {
        // The enum is stored even when it maps to no code; in that case false is returned without
        // a native call. For example, AspectFit becomes kScaleModeAspectFit, which is 1.
        mScaleMode = mode;
        if (mScaleMode == VideoConstant.ScaleMode.AspectFit) {
            return setScaleMode(kScaleModeAspectFit);
        } else if (mScaleMode == VideoConstant.ScaleMode.ClipToBounds) {
            return setScaleMode(kScaleModeClipToBounds);
        } else if (mScaleMode == VideoConstant.ScaleMode.FillParent) {
            return setScaleMode(kScaleModeFillParent);
        }

        return false;
    }

    @Override
    public VideoConstant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    public boolean setScaleModeEx(int videoIndex, VideoConstant.ScaleMode mode) {
        // videoIndex is ignored; behaves exactly like setScaleMode with the same mode.
        mScaleMode = mode;
        if (mScaleMode == VideoConstant.ScaleMode.AspectFit) {
            return setScaleMode(kScaleModeAspectFit);
        } else if (mScaleMode == VideoConstant.ScaleMode.ClipToBounds) {
            return setScaleMode(kScaleModeClipToBounds);
        } else if (mScaleMode == VideoConstant.ScaleMode.FillParent) {
            return setScaleMode(kScaleModeFillParent);
        }

        return false;
    }

    @Override
    public VideoConstant.ScaleMode getScaleModeEx(int videoIndex) {
        return mScaleMode;
    }

    @Override
    public void setPlayListner(PlayNotify.PlayListner mListener) {
        // After release, or if PlayNotify could not be created, the listener is dropped without
        // notice.
        if (playNotify != null) {
            playNotify.setPlayListner(mListener);
        }
    }

    @Override
    public void linkToStream(long groupId, long streamId) {
        // The ids are stored before the native link and whatever its result, so release and
        // unLinkFromStream() can unlink later.
        mStreamId = streamId;
        mGroupId  = groupId;
        linkToVideo(groupId, streamId);
    }

    @Override
    public void linkToStreamExt(long groupId, long streamId, int videoIndex) {
    }

    @Override
    public void unLinkFromStream(long groupId, long streamId) {
        unlinkFromVideo(groupId, streamId);
        mStreamId = -1;
        mGroupId  = -1;
    }

    @Override
    public void unLinkFromStreamExt(long groupId, long streamId, int videoIndex) {
        // videoIndex is ignored.
        unLinkFromStream(groupId, streamId);
    }

    @Override
    public void unLinkFromStream() {
        // Uses the stored ids; if nothing is linked, -1 and -1 are passed down.
        unlinkFromVideo(mGroupId, mStreamId);
        mStreamId = -1;
        mGroupId  = -1;
    }

    @Override
    public void init() {
        // init does not read its context argument, so passing null is accepted.
        init(null, true);
    }

    @Override
    public void release()
    {
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YVideoView.release");
            context = 0;
        } else {
            YMFLog.info(this, "[call] YYVideoView.release context: %d", context);

            try {
                // Marked first, so isReleased reports true even while the remaining teardown runs.
                mIsReleased = true;
                if (playNotify != null) {
                    playNotify.release();
                    playNotify = null;
                }
            } catch (Exception ex) {
                YMFLog.error(this, ex.getMessage());
            }

            // Detaching the callback keeps later surface events from reaching the native handle
            // that is about to be freed.
            getHolder().removeCallback(this);

            if (drawBmp != null) {
                drawBmp.recycle();
                drawBmp = null;
                bmpByteBuffer = null;
            }

            // Unlinking needs the live handle, so it must run before releaseView.
            if(mStreamId != -1 || mGroupId != -1){
                unLinkFromStream(mGroupId, mStreamId);
            }

            releaseView(context);
            context = 0;

            if (drawBmp != null) {
                drawBmp.recycle();
                drawBmp = null;
                bmpByteBuffer = null;
            }
        }
    }

    @Override
    public boolean isReleased() {
        return mIsReleased;
    }

    public long getViewContext()
    {
        return context;
    }

    public boolean setScaleMode(int mode)
    {
        // Returns false when the library is missing; otherwise returns the native result.
        boolean bRet = false;
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.setScaleMode, mode %d", mode);
        } else {
            YMFLog.info(this, "[call] YYVideoView.setScaleMode, mode %d", mode);
            bRet = setScaleMode(context, mode);
        }

        return bRet;
    }

    /**
     * 旋转
     * @param rotateAngle
     * kRotateAngle0,
     * kRotateAngle90,
     * kRotateAngle180,
     * kRotateAngle270,
     * @return 是否设置成功
     */
    public boolean setRotateAngle(int rotateAngle)
    {
        boolean bRet = false;
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.setRotateAngle, rotateAngle %d", rotateAngle);
        } else {
            YMFLog.info(this, "[call] YYVideoView.setRotateAngle, rotateAngle %d", rotateAngle);
            // The native method name is used as declared.
            bRet = setRotageAngle(context, rotateAngle);
        }

        return bRet;
    }

    /**
     * 设置背景色
     * @return 是否设置成功
     */
    public boolean setClearColor(int color)
    {
        boolean bRet = false;
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.setClearColor, color %d", color);
        } else {
            YMFLog.error(this, "[call] YYVideoView setClearColor, color %d", color);
            // bgColor is kept for the clear in drawCanvas, and alpha is not passed down. Each 0 to
            // 255 channel is cast to a signed byte, so 200 arrives as -56.
            bgColor = color;
            bRet = setClearColor(context, (byte)Color.red(color), (byte)Color.green(color), (byte)Color.blue(color));
        }
        return bRet;
    }

    public boolean linkToVideo(long groupId, long streamId)
    {
        // The native link and the PlayNotify reset happen together under this view's monitor.
        synchronized(this) {
            boolean bRet = false;
            if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
                // A shift by 32 gives the high half of an id, while & ~0L keeps every bit. For
                // example, 0x100000005 logs as 1 and 4294967301.
                YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.linkToVideo groupId %d %d, streamId %d %d, context %d", groupId >> 32, groupId & ~0L, streamId >> 32, streamId & ~0L, context);
            } else {
                int nRet = linkToVideoStream(context, groupId, streamId);
                YMFLog.info(this, "[call] YYVideoView.linkFromVideo groupId %d %d, streamId %d %d, res %d, context %d", groupId >> 32, groupId & ~0L, streamId >> 32, streamId & ~0L, nRet, context);

                // The previous play is ended and the ids are set before StateMonitor is told; all
                // of this runs whether or not nRet is 0.
                playNotify.endPlay(false);
                playNotify.setVideoIds(groupId, streamId);
                StateMonitor.instance().notifyAddView(streamId, 0, VideoConstant.ViewType.NO_GL_VIDEO_VIEW, "YVideoViewExt");

                bRet = (nRet == 0) ? true : false;
            }
            return bRet;
        }
    }

    public boolean unlinkFromVideo(long groupId, long streamId)
    {
        boolean bRet = false;
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.unlinkFromVideo groupId %d %d, streamId %d %d, context %d", groupId >> 32, groupId & ~0L, streamId >> 32, streamId & ~0L, context);
        } else {
            // The monitor is told the view is gone before the native unlink, whatever its outcome.
            StateMonitor.instance().notifyRemoveView(streamId);
            int nRet = unlinkFromVideoStream(context, groupId, streamId);
            if (playNotify!= null) {
                playNotify.endPlay(true);
            }

            YMFLog.info(this, "[call] YYVideoView.unlinkFromVideo groupId %d %d, streamId %d %d, res %d context %d", groupId >> 32, groupId & ~0L, streamId >> 32, streamId & ~0L, nRet, context);
            // A native result of 0 means success; any other value gives false.
            if (nRet != 0) {
                bRet = false;
            } else {
                bRet = true;
            }
        }
        return bRet;
    }

    public boolean isLinkToVideo(long groupId, long streamId)
    {
        boolean bRet = false;
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.isLinkToVideoStream");
        } else {
            bRet = isLinkToVideoStream(context, groupId, streamId);
        }
        return bRet;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.setSurfaceState, context %d, state %d", context, kSurfaceCreated);
        }
        else {
            // The surface is handed over before the state change, so native code already has it
            // when told the surface exists.
            changeSurface(context, holder.getSurface());
            YMFLog.info(this, "[call] YYVideoView.setSurfaceState, context %d, state %d", context, kSurfaceCreated);
            setSurfaceState(context, kSurfaceCreated);

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.changeFrame");
        } else {
            YMFLog.info(this, "[call] YYVideoView.changeFrame, width: %d, height: %d, context: %d",
                    width, height, context);

            // The native frame always starts at the origin and covers the full surface size.
            changeFrame(context, 0, 0, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (!YYVideoLibMgr.instance().isLibraryLoaded()) {
            YMFLog.error(this, "[call] LoadLibarary failed, YYVideoView.setSurfaceState, context: %d state %d.", context, kSurfaceDestroyed);
        } else {

            YMFLog.info(this, "[call] YYVideoView.setSurfaceState, context: %d state %d.", context, kSurfaceDestroyed);
            setSurfaceState(context, kSurfaceDestroyed);

        }
    }

    /**
     * Measures missed draws. The first call only opens the window. After at least 6000 ms, the
     * count is turned into misses per second and reset; for example, 12 misses over 6000 ms gives
     * 12*1000/6000 = 2.0. A window closes only when a frame arrives.
     */
    public void newRenderFrameArrived(int videoIndex){
        if(mLastStatisticsTime == 0){
            mLastStatisticsTime = System.currentTimeMillis();
        }

        if(!mFrameRendered.get()){
            mMissRenderFrameCount.getAndIncrement();
        }

        long curTime = System.currentTimeMillis();
        if(curTime - mLastStatisticsTime >= 6000){
            float avgRenderLostRate = (float)(mMissRenderFrameCount.getAndSet(0) * 1000)/(float)(curTime - mLastStatisticsTime);
            StateMonitor.notifyRenderLostRate(mStreamId, avgRenderLostRate);
            mLastStatisticsTime = curTime;
        }

        // Cleared so that the next arrival counts as a miss unless drawCanvas posts a frame in
        // between.
        mFrameRendered.set(false);
    }

    public ByteBuffer createByteBuffer(int videoIndex, int width, int height, int pixelFormat)
    {
        // The previous bitmap and buffer are dropped before resizing, so a size change never
        // reuses memory of the old size.
        if (drawBmp != null) {
            drawBmp.recycle();
            drawBmp = null;
            bmpByteBuffer = null;
        }

        picWidth = width;
        picHeight = height;
        try {
            // pixelFormat is the number of bits per pixel
            if (pixelFormat == 32) {
                drawBmp = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
            } else if (pixelFormat == 16) {
                drawBmp = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.RGB_565);
            } else {
                return null;
            }
        } catch (OutOfMemoryError ex) {
            YMFLog.error(this, "[call] createBitmap out of memory! YYVideoView.createByteBuffer");
            return null;
        }

        if (bmpByteBuffer != null) {
            return bmpByteBuffer;
        }

        try {
            // The size matches the bitmap's bytes, which copyPixelsFromBuffer requires; for
            // example, 640x360 at 32 bits gives 4*640*360 = 921600. If allocation fails, null is
            // returned and drawCanvas refuses to draw.
            bmpByteBuffer = ByteBuffer.allocateDirect((pixelFormat / 8) * picWidth * picHeight );
        }catch (Throwable e){
            YMFLog.error(this, e.getMessage());
        }

        mFirstFrameArrivedTime = System.currentTimeMillis();

        return bmpByteBuffer;
    }

    @Override
    public Bitmap getVideoScreenshotExt(int videoIndex) {
        return getVideoScreenshot();
    }

    @Override
    public Bitmap getVideoScreenshot() {
        // Crops to the last drawn width and the full height; returns null before the first draw or
        // after the bitmap is recycled.
        if(drawBmp != null && !drawBmp.isRecycled() && mPicRealWidth != 0)
            return Bitmap.createBitmap(drawBmp, 0, 0, mPicRealWidth, picHeight);
        else
            return null;
    }

    /**
     * l, t, w and h form a RectF of left, top, right and bottom, so w and h act as edge positions,
     * not sizes. Only the first picRealWidth columns of the bitmap are drawn.
     */
    public void drawCanvas(int videoIndex, int l, int t, int w, int h, int picRealWidth)
    {
        if (bmpByteBuffer == null) {
            YMFLog.error(this, "[call] Invalid draw canvas request, byte buffer is not found!");
        } else if (drawBmp == null || drawBmp.isRecycled()) {
            YMFLog.error(this, "[call] Invalid draw canvas request, draw bitmap is not found!");
        } else {
            mPicRealWidth = picRealWidth;
            Rect src = new Rect(0, 0, picRealWidth, picHeight);
            RectF dst = new RectF(l, t, w, h);

            try {
                // copyPixelsFromBuffer reads from the buffer's current position and advances it,
                // so without the rewind a second frame would find the buffer used up.
                bmpByteBuffer.rewind();
                drawBmp.copyPixelsFromBuffer(bmpByteBuffer);
                playNotify.drawNotify();

                // Reported once, with a delay of now minus the stamp taken when the buffer was
                // created.
                if(!mFirstFrameSeeFlag){
                    YYVideoLibMgr.instance().onFirstFrameSeeNotify(mGroupId, mStreamId, System.currentTimeMillis() - mFirstFrameArrivedTime);
                    mFirstFrameSeeFlag = true;
                }

                // lockCanvas gives null while no valid surface exists; the frame is then neither
                // counted nor marked as rendered.
                Canvas canvas = getHolder().lockCanvas();
                if (canvas != null) {
                    try {
                    // CLEAR mode clears the canvas to transparent whatever colour is given.
                    canvas.drawColor(bgColor, PorterDuff.Mode.CLEAR);

                    // True when the picture and the canvas differ in orientation; for example, a
                    // 360x640 picture on a 1080x720 canvas gives true.
                    boolean diffModel = (picRealWidth < picHeight) != (canvas.getWidth() < canvas.getHeight());

                    // 自动旋转功能
                    if (mAutoOrientation) {
                        if (diffModel) {
                            // 计算新的参数
                            caculateNewRenderDstRect(dst);
                            // The turn is about the centre of the recomputed rectangle, so the
                            // picture stays centred in the view.
                            canvas.rotate(90, (dst.left + dst.right) / 2, (dst.top + dst.bottom) / 2);
                        }
                    }
                    canvas.drawBitmap(drawBmp, src, dst, null);
                    } finally {
                        // The canvas is posted even if drawing throws, which keeps the surface
                        // from staying locked.
                        getHolder().unlockCanvasAndPost(canvas);
                    }

                    // 渲染帧率计算
                    mRenderCnt++;
                    mCurTime = TimeUtil.getTickCountLong();
                    if (mLastTime == 0) {
                        mLastTime = mCurTime;
                        StateMonitor.notifyFirstFrameRendered(mStreamId, TimeUtil.getTickCountLong());
                    }

                    if (mCurTime - mLastTime >= 1000) {
                        StateMonitor.instance().notifyRenderFrameRate(mStreamId, mRenderCnt);
                        mLastTime = mCurTime;
                        mRenderCnt = 0;
                    }

                    mFrameRendered.set(true);

                } else {
                    YMFLog.error(this, "[call] Lock canvas failed!");
                }
            } catch (Throwable e) {
                YMFLog.error(this, e.getMessage());
            }
        }
    }

    /**
     * Fits the picture into the view after a 90-degree turn: its height will lie along the view's
     * width. With a view of 1080x1920 and a dst of 1080x1920, ratio1 = 1920/1080 = 1.778 and
     * ratio2 = 1080/1920 = 0.5625. The height becomes 1080 and the width 1080/1.778 = 607.5,
     * placed at left 236.25 and top 420. After the turn it fills the width as 1080x607.5.
     */
    private void caculateNewRenderDstRect(RectF dst) {
        float origHeight = dst.bottom - dst.top;
        float origWidth = dst.right - dst.left;

        float bottomWidth = getWidth();
        float bottomHeight = getHeight();

        float deviceWidth;
        float deviceHeight;

        float ratio1 = origHeight / bottomWidth;
        float ratio2 = origWidth / bottomHeight;
        if (ratio1 >= ratio2) {
            deviceHeight = bottomWidth;
            deviceWidth = origWidth / ratio1;
        } else {
            deviceWidth = bottomHeight;
            deviceHeight = origHeight / ratio2;
        }

        float left = (bottomWidth - deviceWidth) / 2;
        float top = (bottomHeight - deviceHeight) / 2;
        dst.left = left;
        dst.right = left + deviceWidth;
        dst.top = top;
        dst.bottom = top + deviceHeight;
    }

    /**
     * Every native method takes the handle from createView except createView itself.
     */
    private native long createView(int width, int height, boolean bUseSdl);
    private native void releaseView(long context);

    private native void changeSurface(long context, Object surface);
    private native void changeFrame(long context, int x, int y, int width, int height);
    private native void setSurfaceState(long context, int state);

    private native boolean setScaleMode(long context, int mode);
    private native boolean setRotageAngle(long context, int rotateAngle);
    private native boolean setClearColor(long context, byte clearRed, byte clearGreen, byte clearBlue);

    private native boolean isLinkToVideoStream(long context, long groupId, long streamId);
    private native int linkToVideoStream(long context, long groupId, long streamId);
    private native int unlinkFromVideoStream(long context, long groupId, long streamId);

    /**
     * Pause, resume, stop and the orientation and VR hooks below have empty bodies in this view.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void stopRender() {
    }

    @Override
    public void onParentSizeChanged(int parentw, int parenth) {
    }

    @Override
    public void setOrientation(OrientationType type, int videoIndex, boolean render) {
    }

    @Override
    public void setVrStream(boolean enable) {

    }

    @Override
    public YYRenderFrameBuffer getRenderFrameBuffer() {
        // This view keeps no render frame buffer and always returns null.
        return null;
    }

    @Override
    public void setVideoInfoCallback(IVideoInfoCallback videoInfoCallback) {
        // Only stored here.
        mVideoInfoCallback = videoInfoCallback;
    }

    @Override
    public boolean isFirstFrameRendered(long streamId) {
        // A mismatched id is just logged; the single first-frame flag is returned for any stream.
        if (streamId != mStreamId) {
            YMFLog.warn(this, "[Render]"," isFirstFrameRendered() warning : mStreamId:"+mStreamId+", streamid "+streamId);
        }
        return mFirstFrameSeeFlag;
    }
}
