/*
 * Pinch-to-zoom and slider control for a camera preview, kept in step through one shared zoom
 * index. Two-finger spread changes on the root view move currentScale in steps and write it back
 * to the SeekBar. The SeekBar's change callback then passes the index to ZoomCallback and shows
 * the returned zoom as a percentage. The maximum index comes from the Camera.Parameters supplied
 * by IGetCameraParameters and is cached until a camera switch. Each change shows the zoom overlay,
 * and a delayed runnable fades it out after a second without changes.
 */
package com.yy.onepiece.valuation.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;

public class AdjustCameraFragment extends BaseFragment implements View.OnTouchListener, Animation.AnimationListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "AdjustCameraFragment";

    /**
     * Zoom index kept between 0 and maxScale; the pinch path and the SeekBar path both read and
     * write it.
     */
    private int currentScale;

    /**
     * Finger distance in pixels at the last applied zoom step, the baseline that later moves are
     * measured against.
     */
    private double lastSpan = 1;

    private double currentSpan = 1;

    /**
     * Cached maximum zoom index; 0 means not yet read or zoom unsupported, and getMaxScale reads
     * the parameters again while it is 0.
     */
    private int maxScale;

    /**
     * Set just before the code moves the SeekBar itself, so onProgressChanged keeps the
     * pinch-derived currentScale instead of recomputing it from progress.
     */
    private boolean dragScreen;

    private View rootView;

    @BindView(R.id.display_layout)
    public RelativeLayout mDisplayLayout;

    @BindView(R.id.fangda_bar)
    public RelativeLayout mFangdaBarLayout;

    @BindView(R.id.fangda_txt)
    public TextView mFangdaTip;

    @BindView(R.id.camera_progress)
    public SeekBar mSeekBar;

    private Animation hideAnimation;

    private IGetCameraParameters cameraParametersProvider;

    private ZoomCallback zoomCallback;

    public static final int ZOOM_STATE_FINGER_UP = 0;

    public static final int ZOOM_STATE_FINGER_DOWN = 1;

    /**
     * ZOOM_STATE_FINGER_DOWN only while a two-finger gesture that started far enough apart is in
     * progress; moves are ignored otherwise.
     */
    public int zoomState;


    public static AdjustCameraFragment newInstance() {
        AdjustCameraFragment fragment = new AdjustCameraFragment();
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mobile_live_ajust_camera, container, false);
        return rootView;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        mSeekBar.setProgress(0);
        mSeekBar.setOnSeekBarChangeListener(this);
        // If no provider is set yet this yields 0, and later calls read the parameters again.
        maxScale = getMaxScale();
        LogHelper.logVerbose(TAG, " mMaxScale = " + maxScale);
        // Fades the overlay out over 500 ms; onAnimationEnd then sets it GONE.
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(500);
        hideAnimation.setAnimationListener(this);
    }

    private int getMaxScale() {
        int maxScale = this.maxScale;
        if (maxScale > 0) {
            return maxScale;
        }
        if (cameraParametersProvider != null
                && cameraParametersProvider.getCameraParameters() != null
                && cameraParametersProvider.getCameraParameters().isZoomSupported()) {
            this.maxScale = cameraParametersProvider.getCameraParameters().getMaxZoom();
            return this.maxScale;
        }
        return 0;
    }

    private boolean isZoomSupported() {
        if (cameraParametersProvider != null && cameraParametersProvider.getCameraParameters() != null) {
            return cameraParametersProvider.getCameraParameters().isZoomSupported();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume: without zoom support any pending hide is cancelled, the overlay
        // fades out and the root view's touch listener is removed.
        if (cameraParametersProvider != null
                && cameraParametersProvider.getCameraParameters() != null) {
            if (!cameraParametersProvider.getCameraParameters().isZoomSupported()) {
                getHandler().removeCallbacks(hideRunnable);
                hideDisplayLayout();
                rootView.setOnTouchListener(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending hide so it cannot run against views after they are torn down.
        getHandler().removeCallbacks(hideRunnable);
    }

    //  MotionEvent.ACTION_POINTER_DOWN=5 ACTION_MASK=0xff;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) { //获得事件机制
            // 第一个手指点到屏幕手势动作
            case MotionEvent.ACTION_DOWN: {
                // Each new gesture starts outside zoom mode until a second finger lands.
                zoomState = ZOOM_STATE_FINGER_UP;
                break;
            }
            // 当屏幕上有一点触摸然后再有不同于第一个点的点按下时手势动作
            case 5: {
                //  记录最初两触点间的距离
                lastSpan = getPinchDistance(event);
                //  两指间距需大于25才进入缩放状态
                if (lastSpan > 25) {
                    // A failed distance read returns -1, which also stays below this threshold.
                    zoomState = ZOOM_STATE_FINGER_DOWN;
                }
                break;
            }
            // 最后一个手指离开屏幕时的手势动作
            case MotionEvent.ACTION_UP: {
                int oriZoomState = zoomState;
                // Lifting the last finger ends zoom mode until a new second finger goes down.
                zoomState = ZOOM_STATE_FINGER_UP;

                break;
            }
            // 当触摸屏幕并移动手指时的手势动作
            case MotionEvent.ACTION_MOVE: {
                if (zoomState == ZOOM_STATE_FINGER_DOWN) {
                    // After one of two fingers lifts, the state stays FINGER_DOWN but moves are
                    // skipped here, since a distance needs pointer index 1.
                    if (event.getPointerCount() > 1) {
                        currentSpan = getPinchDistance(event);
                        /** 如果双指间距变化超过10，则调整缩放值 */
                        int subValue = (int) (currentSpan - lastSpan);
                        // Example: span grows from 200 to 235, so subValue is 35, currentScale
                        // rises by 3 and lastSpan becomes 235; a move to 208 changes nothing and
                        // keeps the old baseline, so small moves add up. Division truncates toward
                        // zero, so -15 gives -1.
                        if (subValue > 10 || subValue < -10) {
                            /** subValue除以10，这里实际是假定10为一档手指距离 */
                            currentScale = currentScale + subValue / 10;
                            lastSpan = currentSpan;
                            // Clamped to 0..maxScale; while maxScale is 0 the index stays at 0.
                            if (currentScale > maxScale) {
                                currentScale = maxScale;
                            }
                            if (currentScale < 0) {
                                currentScale = 0;
                            }
                        }
                        // Runs on every two-finger move, restarting the hide timer even when no
                        // step was taken.
                        showDisplayLayout();
                        updateSeekBarProgress();
                    }
                }
                break;
            }
        }
        // Consuming every event keeps the later move and up events of the gesture coming to this
        // listener.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!dragScreen) {
            // Example: maxScale 30, SeekBar max 100 and progress 50 give index 15; with maxScale 0
            // the index is 0.
            currentScale = (getMaxScale() * progress) / seekBar.getMax();
        }
        float scale = 0;
        if (zoomCallback != null) {
            // The callback applies the index and returns the resulting zoom ratio; without a
            // callback the ratio stays 0.
            scale = zoomCallback.setZoom(currentScale);
        }

        if (mFangdaTip != null) {
            // A ratio of 1.5 is shown as "150%".
            mFangdaTip.setText(String.valueOf((int) (scale * 100)) + "%");
        }

        showDisplayLayout();
        LogHelper.logVerbose(TAG, "onProgressChanged mCurrentScale = " + currentScale
                + " scale=" + scale
                + " progress=" + progress
                + " mDragScreen=" + dragScreen);
        dragScreen = false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reports the SeekBar release to the analytics auto-tracker as a click.
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mDisplayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * 更新进度条
     */
    private void updateSeekBarProgress() {
        int progress = 0;
        try {
            // Set first because setProgress calls onProgressChanged when the value changes, and
            // that call must not overwrite currentScale.
            dragScreen = true;
            int maxScale = getMaxScale();
            if (maxScale != 0) {
                // Example: index 15, SeekBar max 100 and maxScale 30 give progress 50; a maxScale
                // of 0 skips the division and leaves progress 0.
                progress = (currentScale * mSeekBar.getMax()) / maxScale;
            }
            mSeekBar.setProgress(progress);
        } catch (Throwable t) {
            LogHelper.logError(this, t);
        }
        LogHelper.logVerbose(TAG, "updateSeekBarProgress"
                + " mCurrentScale=" + currentScale
                + " progress=" + progress
                + " mMaxScale=" + maxScale);
    }

    public void onSwitchCamera() {
        try {
            // Support is checked for the newly active camera, since the parameters are read
            // through the provider on each call.
            if (!isZoomSupported()) {
                getHandler().removeCallbacks(hideRunnable);
                hideDisplayLayout();
                rootView.setOnTouchListener(null);
            } else {
                dragScreen = true;
                currentScale = 0;
                // Clearing the cache makes getMaxScale read the new camera's maximum instead of
                // returning the old one.
                maxScale = 0;
                maxScale = getMaxScale();
                if (mSeekBar != null) {
                    // When the bar was not already at 0, this triggers onProgressChanged, which
                    // sends index 0 to the zoom callback.
                    mSeekBar.setProgress(0);
                }
                LogHelper.logVerbose(TAG, "onSwitchCamera mMaxScale = " + maxScale);
            }
        } catch (Throwable t) {
            LogHelper.logError(this, t);
        }
    }

    /**
     * 显示缩放的layout
     */
    private void showDisplayLayout() {
        mDisplayLayout.setVisibility(View.VISIBLE);
        // Removing before posting leaves one pending hide, so the overlay disappears one second
        // after the last change.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, 1 * 1000);
    }

    /**
     * 隐藏缩放的layout
     */
    private void hideDisplayLayout() {
        // Before initViews creates the animation, the overlay is hidden at once.
        if (hideAnimation != null) {
            mDisplayLayout.startAnimation(hideAnimation);
        } else {
            mDisplayLayout.setVisibility(View.GONE);
        }
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideDisplayLayout();
        }
    };

    /** ***测算两个触点距离## */
    private double getPinchDistance(MotionEvent event) {
        // With fewer than two pointers getX(1) throws; the error is logged and -1 returned.
        try {
            double x = event.getX(0) - event.getX(1);
            double y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } catch (Throwable e) {
            LogHelper.logError(this, e);
        }
        return -1;
    }

    /**
     * Supplies the current camera's parameters on demand; a null result makes getMaxScale return 0
     * and isZoomSupported return false.
     */
    public interface IGetCameraParameters {
        Camera.Parameters getCameraParameters();
    }

    public void setCameraParametersProvider(IGetCameraParameters cameraParametersProvider) {
        this.cameraParametersProvider = cameraParametersProvider;
    }

    public void setZoomCallback(ZoomCallback zoomCallback) {
        this.zoomCallback = zoomCallback;
    }

    /**
     * Receives a zoom index in 0..maxScale and returns the zoom ratio to display.
     */
    public interface ZoomCallback {
        float setZoom(int zoomValue);
    }

}
