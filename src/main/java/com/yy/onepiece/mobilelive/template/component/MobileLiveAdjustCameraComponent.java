/*
 * Lets the broadcaster zoom the live camera by pinching on the component's root view or by
 * dragging a seek bar, and shows the resulting zoom percentage in an overlay that fades out after
 * a pause. Touch events turn changes in finger spacing into seek bar progress. The seek bar
 * callback turns that progress into a zoom value and applies it through the template's
 * IMobileLiveVideoComponentBehavior, which also reports whether zoom is supported and what the
 * largest zoom is. Every change shows the overlay and reschedules a handler-posted hide that runs
 * a 500 ms alpha fade.
 */
package com.yy.onepiece.mobilelive.template.component;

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
import com.yy.common.mLog.MLog;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.basicchanneltemplate.component.IPriority;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior;
import com.yy.onepiece.mobilelive.template.behavior.MobileLiveAdjustCameraComponentBehavior;
import com.yy.onepiece.mobilelive.template.component.presenter.MobileLiveAdjustCameraPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveAdjustCameraView;

public class MobileLiveAdjustCameraComponent extends Component implements View.OnTouchListener,
        Animation.AnimationListener, SeekBar.OnSeekBarChangeListener, IPriority,
        MobileLiveAdjustCameraComponentBehavior, IMobileLiveAdjustCameraView {
    @BindView(R.id.display_layout)
    public RelativeLayout mDisplayLayout;
    @BindView(R.id.fangda_bar)
    public RelativeLayout mFangdaBarLayout;
    @BindView(R.id.fangda_txt)
    public TextView mFangdaTip;
    @BindView(R.id.camera_progress)
    public SeekBar mSeekBar;

    /**
     * 0 between gestures; set to 1 when a second finger lands far enough away, which lets move
     * events drive the seek bar and keeps the finger lift from counting as a tap.
     */
    public int touchState;
    private View rootView;
    /**
     * Fades from fully opaque to transparent and is built in onComponentViewCreated; while it is
     * still null, hideLayout hides the overlay at once.
     */
    private Animation fadeAnimation;
    /**
     * True only while a fade started by hideLayout should end by hiding the overlay; showing the
     * overlay clears it, so the end callback of a cancelled fade leaves the overlay visible.
     */
    private boolean fadeRunning;
    /**
     * Finger spacing in pixels when progress last stepped; currentDistance holds the most recent
     * measurement.
     */
    private double lastDistance = 1.0D;
    private double currentDistance = 1.0D;
    /**
     * Posted with a one-second delay by showLayoutAndScheduleHide and removed on each new show, in
     * onDestroyView and when zoom is unsupported, so the fade starts one second after the last
     * change.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            MobileLiveAdjustCameraComponent.this.hideLayout();
        }
    };
    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    public MobileLiveAdjustCameraComponent() {
    }

    public static MobileLiveAdjustCameraComponent newInstance() {
        return new MobileLiveAdjustCameraComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_mobile_live_ajust_camera, container, false);
        return this.rootView;
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        // Progress is reset before the change listener is attached, so creating the view applies
        // no zoom.
        this.mSeekBar.setProgress(0);
        this.rootView.setOnTouchListener(this);
        this.mSeekBar.setOnSeekBarChangeListener(this);
        this.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.fadeAnimation.setDuration(500L);
        this.fadeAnimation.setAnimationListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Support is read from the template's video behavior each time, so an unsupported camera
        // hides the overlay and stops the root view from consuming touches.
        if (!this.isZoomSupported()) {
            this.getHandler().removeCallbacks(this.hideRunnable);
            this.hideLayout();
            this.rootView.setOnTouchListener(null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending hide from running on the overlay after its view is gone.
        this.getHandler().removeCallbacks(this.hideRunnable);
    }

    protected MobileLiveAdjustCameraPresenter newPresenter() {
        return new MobileLiveAdjustCameraPresenter();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // touchState 1 marks a pinch gesture whose fingers started more than 25px apart
        switch(event.getAction() & 255) {
            // ACTION_DOWN: the first finger starts a fresh gesture.
            case 0:
                this.touchState = 0;
                break;
            // ACTION_UP: a gesture that never became a pinch is treated as a tap and passed to the
            // video behavior's requestFocus, if that behavior exists.
            case 1:
                if (this.touchState != 1) {
                    IMobileLiveVideoComponentBehavior behavior = this.getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class);
                    if (behavior != null) {
                        behavior.requestFocus(event);
                    }
                }

                this.touchState = 0;
                break;
            // ACTION_MOVE during a pinch. A spacing change of 10 px or less in either direction
            // leaves progress and lastDistance unchanged, so slow spreads add up until they pass
            // 10. Example: lastDistance 100 and a spacing of 137 give sub 37, progress rises by 37
            // / 10 = 3 and lastDistance becomes 137; a spacing of 95 gives sub -5 and nothing
            // changes. The result is clamped to the range 0 to max.
            case 2:
                if (this.touchState == 1 && event.getPointerCount() > 1) {
                    this.currentDistance = this.getFingerDistance(event);
                    int sub = (int)(this.currentDistance - this.lastDistance);
                    int progress = this.mSeekBar.getProgress();
                    if (sub > 10 || sub < -10) {
                        progress += sub / 10;
                        this.lastDistance = this.currentDistance;
                        if (progress > this.mSeekBar.getMax()) {
                            progress = this.mSeekBar.getMax();
                        }

                        if (progress < 0) {
                            progress = 0;
                        }
                    }

                    // Runs even when progress did not change, so a held pinch keeps the overlay on
                    // screen.
                    this.showLayoutAndScheduleHide();
                    this.mSeekBar.setProgress(progress);
                }
                break;
            // ACTION_POINTER_DOWN: another finger has landed. Only a spacing above 25 px starts a
            // pinch; the -1 that getFingerDistance returns on failure never qualifies.
            case 5:
                this.lastDistance = this.getFingerDistance(event);
                if (this.lastDistance > 25.0D) {
                    this.touchState = 1;
                }
                break;
        }

        // Consumes every event so the root view keeps receiving the whole gesture.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress linearly onto the range 0 to the zoom max; for example, max 100, progress
        // 25 and zoom max 4 give 1.0. With no video behavior, both the zoom max and applyZoom give
        // 0, so the tip reads "0%".
        float mCurrentScazoomParam = (float)progress * 1.0F / (float)this.mSeekBar.getMax() * this.getZoomMax();
        float scale = this.applyZoom(mCurrentScazoomParam);
        if (this.mFangdaTip != null) {
            // The scale the behavior returns is shown as a whole percentage; for example, 1.5
            // becomes "150%".
            this.mFangdaTip.setText(String.valueOf((int)(100.0F * scale)) + "%");
        }

        this.showLayoutAndScheduleHide();
        MLog.logVerbose("MobileLiveAdjustCameraComponent", "onProgressChanged mCurrentScazoomParam" + mCurrentScazoomParam + " scale=" + scale + " progress=" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Ignores the end of a fade that showLayoutAndScheduleHide cancelled, because that method
        // clears fadeRunning before clearing the animation.
        if (this.fadeRunning) {
            this.fadeRunning = false;
            this.mDisplayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Cancels any running fade, shows the overlay and restarts the one-second hide timer.
     */
    private void showLayoutAndScheduleHide() {
        this.fadeRunning = false;
        this.mDisplayLayout.clearAnimation();
        this.mDisplayLayout.setVisibility(View.VISIBLE);
        this.getHandler().removeCallbacks(this.hideRunnable);
        this.getHandler().postDelayed(this.hideRunnable, 1000L);
    }

    private void hideLayout() {
        if (this.fadeAnimation != null) {
            this.fadeRunning = true;
            this.mDisplayLayout.startAnimation(this.fadeAnimation);
        } else {
            this.mDisplayLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Repeats the zoom-support check. If zoom is unsupported, it hides the overlay and drops
     * touches. If zoom is supported, it reattaches the touch listener and returns the bar to 0,
     * which resets the zoom through onProgressChanged if the bar was not already there. Any
     * throwable is logged and swallowed.
     */
    @Override
    public void resetScaleUi() {
        try {
            if (!this.isZoomSupported()) {
                this.getHandler().removeCallbacks(this.hideRunnable);
                this.hideLayout();
                this.rootView.setOnTouchListener(null);
            } else {
                this.rootView.setOnTouchListener(this);
                if (this.mSeekBar != null) {
                    this.mSeekBar.setProgress(0);
                }

                MLog.logDebug(this, "onSwitchCamera");
            }
        } catch (Throwable e) {
            MLog.logError(this, e);
        }

    }

    /**
     * Euclidean distance in pixels between pointers 0 and 1 of the event, or -1 if reading them
     * throws.
     */
    public double getFingerDistance(MotionEvent event) {
        try {
            double x = (double)(event.getX(0) - event.getX(1));
            double y = (double)(event.getY(0) - event.getY(1));
            double result = Math.sqrt(x * x + y * y);
            return result;
        } catch (Throwable e) {
            MLog.logError(this, e);
            return -1.0D;
        }
    }

    /**
     * True only when a template exists, its video behavior is found and that behavior reports zoom
     * support.
     */
    private boolean isZoomSupported() {
        return this.getTemplate() != null && this.getTemplate().findBehavior(IMobileLiveVideoComponentBehavior.class) != null && this.getTemplate().findBehavior(IMobileLiveVideoComponentBehavior.class).isZoomSupport();
    }

    /**
     * Largest zoom value reported by the video behavior, or 0 if there is no template or behavior.
     */
    private float getZoomMax() {
        return this.getTemplate() != null && this.getTemplate().findBehavior(IMobileLiveVideoComponentBehavior.class) != null ? this.getTemplate().findBehavior(IMobileLiveVideoComponentBehavior.class).getZoomMax() : 0.0F;
    }

    /**
     * Passes the value to the behavior's setZoom and returns the scale it reports, or 0 if there
     * is no template or behavior.
     */
    private float applyZoom(float zoomParam) {
        return this.getTemplate() != null && this.getTemplate().findBehavior(IMobileLiveVideoComponentBehavior.class) != null ? this.getTemplate().findBehavior(IMobileLiveVideoComponentBehavior.class).setZoom(zoomParam) : 0.0F;
    }

    @Override
    public int getPriority() {
        return 50;
    }
}
