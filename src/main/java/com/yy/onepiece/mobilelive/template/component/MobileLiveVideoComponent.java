/*
 * Hosts the anchor's camera preview in a live-stream template component, sending lifecycle events,
 * focus taps and beauty, thin-face and effect settings to both MobileLiveCore and a
 * MobileLivePresenter. On each resume the camera's video view is fetched from Publisher and
 * attached to the preview container. Pause and stop detach it again. Taps on the preview layer
 * request camera focus and play a shrinking focus marker at the touch point. In debug builds a
 * stub layout is inflated, and two text views show encoder details pushed by LiveMediaCore's debug
 * listener, with the updates moved onto the main thread.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cynelix.core.consts.CoreConfig;
import com.cynelix.core.media.info.MediaInfo;
import com.cynelix.core.media.live.LiveMediaCore;
import com.cynelix.core.media.watch.IMediaDebugInfoListener;
import com.cynelix.core.mobilelive.MobileLiveCore;
import com.yy.common.mLog.MLog;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.mediaframework.screenshot.ScreenShotCallback;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.basicchanneltemplate.component.IPriority;
import com.yy.onepiece.home.HomeStatus;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior;
import com.yy.onepiece.mobilelive.template.component.presenter.MobileLivePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveVideoView;
import com.yy.yylivekit.anchor.Publisher;

public class MobileLiveVideoComponent extends Component implements View.OnTouchListener, IMediaDebugInfoListener, IPriority, IMobileLiveVideoComponentBehavior, IMobileLiveVideoView {

    /**
     * Container that the camera video view is attached to on each resume.
     */
    @BindView(R.id.cameraPreview_surfaceView)
    FrameLayout cameraPreviewSurfaceView;
    /**
     * Touch layer; each touch here drives camera focus and the focus marker.
     */
    @BindView(R.id.cameraPreview_heap)
    FrameLayout cameraPreviewHeap;
    @BindView(R.id.ivFocus)
    ImageView ivFocus;
    /**
     * Built lazily on the first tap and reused, so repeated taps restart one shared animation.
     */
    Animation focusAnimation;

    /**
     * Set only in debug builds; the two text views below also stay null otherwise, which
     * setTextSafely tolerates.
     */
    LinearLayout infoContainer;
    protected TextView encodeInfoView;
    protected TextView qualityView;

    private float textSize = 9;
    private String textColor = "#e6D6D0D2";
    /**
     * Bound to the main looper, so setTextSafely can post updates that arrive from other threads.
     */
    private SafeDispatchHandler mainThreadHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private View cameraView;
    /**
     * Camera preview view obtained in onResume; kept so that pause and stop detach the same
     * instance.
     */
    private View videoView;
    private ViewStub debugInfoStub;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so subclasses can supply another MobileLivePresenter; every presenter call
        // below casts to that type.
        return newPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cameraView = inflater.inflate(R.layout.component_mobile_live_video, container, false);
        return cameraView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (CoreConfig.isDebug()) {
            debugInfoStub = view.findViewById(R.id.stub_import);
            // The stub must be inflated first, because initDebugViews adds its text views to this
            // container.
            infoContainer = debugInfoStub.inflate().findViewById(R.id.layout_container);
            LiveMediaCore.getMediaApi().setMediaDebugInfoListener(this);
            initDebugViews();
        }
        cameraPreviewHeap.setOnTouchListener(this);
        MobileLiveCore.getInstance().init();
    }

    protected MobileLivePresenter newPresenter() {
        return new MobileLivePresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers calls made after the bindings were cleared.
        if (cameraPreviewSurfaceView != null) {
            cameraPreviewSurfaceView.removeView(videoView);
        }
        ((MobileLivePresenter) presenter).pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with setEnabled(true) in onDestroy.
        HomeStatus.INSTANCE.setEnabled(false);
        videoView = Publisher.getInstance().getCamera().videoView();
        // Removing first makes the add repeatable when the view is still a child of this container
        // from an earlier resume; addView throws if the child already has a parent.
        cameraPreviewSurfaceView.removeView(videoView);
        cameraPreviewSurfaceView.addView(videoView);
        ((MobileLivePresenter) presenter).resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraPreviewSurfaceView != null) {
            cameraPreviewSurfaceView.removeView(videoView);
        }
        ((MobileLivePresenter) presenter).stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MobileLivePresenter) presenter).start();
    }

    @Override
    public void onDestroy() {
        HomeStatus.INSTANCE.setEnabled(true);
        if (CoreConfig.isDebug()) {
            // Cleared only in debug builds, matching the registration in onViewCreated.
            LiveMediaCore.getMediaApi().setMediaDebugInfoListener(null);
        }
        // The presenter is destroyed before super.onDestroy runs.
        if (presenter != null) {
            ((MobileLivePresenter) presenter).destroy();
        }
        super.onDestroy();

    }

    @Override
    public void getScreenShoot(ScreenShotCallback callback) {
        ((MobileLivePresenter) presenter).takeScreenShoot(callback);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        requestFocus(event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    @Override
    public void requestFocus(MotionEvent e) {
        ((MobileLivePresenter) presenter).requestFocus(e);
        showFocusAt(e);
    }

    @Override
    public void onApplyEffectTable(int i) {
        // Index 0 selects no effect, and any other index is passed through unchanged; the
        // presenter is told in both cases.
        if (i == 0) {
            MobileLiveCore.getInstance().applyNoEffectTable();
        } else {
            MobileLiveCore.getInstance().applyEffectTable(i);
        }
        ((MobileLivePresenter) presenter).applyEffectTable(i);
    }

    @Override
    public void onSetBeautyParam(int progress) {
        MobileLiveCore.getInstance().setBeautyParam(progress);
        ((MobileLivePresenter) presenter).setBeautyParam(progress);
    }

    @Override
    public void onSetThinFaceParam(int progress) {
        MobileLiveCore.getInstance().setThinFaceParam(progress);
        ((MobileLivePresenter) presenter).setThinFaceParam(progress);
    }

    // Shows the focus indicator centered on the touched point.
    private void showFocusAt(MotionEvent e) {
        if (focusAnimation == null) {
            focusAnimation = createFocusAnimation();
        }
        // Cancelling and clearing first lets a new tap restart the marker while the previous
        // animation is still running.
        if (focusAnimation.hasStarted()) {
            focusAnimation.cancel();
        }
        ivFocus.clearAnimation();

        if (ivFocus.isShown()) {
            ivFocus.setVisibility(View.GONE);
        }

        // Before the first layout the size is zero; measure(0, 0) passes UNSPECIFIED specs, so the
        // icon reports the size it wants and can be centred.
        if ((ivFocus.getWidth() == 0)||(ivFocus.getHeight() == 0)) {
            ivFocus.measure(0, 0);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivFocus.getLayoutParams();
        // Centres the icon on the raw screen point: a tap at (500, 800) with a 100×100 icon gives
        // a left margin of 450 and a top margin of 750.
        layoutParams.leftMargin = (int) e.getRawX() - (ivFocus.getMeasuredWidth() / 2);
        layoutParams.topMargin = (int) e.getRawY() - (ivFocus.getMeasuredHeight() / 2);
        ivFocus.setLayoutParams(layoutParams);
        ivFocus.setVisibility(View.VISIBLE);
        ivFocus.startAnimation(focusAnimation);
    }

    private Animation createFocusAnimation() {
        // Shrinks the icon from 110% to 90% around its own centre over 300 ms.
        Animation animation = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (ivFocus != null)
                    ivFocus.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The null check is needed because unbind sets ivFocus to null, and the animation
                // can end after that.
                if (ivFocus != null)
                    ivFocus.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    @Override
    public void onVideoDebugInfoUpdate(MediaInfo info) {
        // The quality line is refreshed on every callback; the encoder lines only when info is
        // present.
        setTextSafely(qualityView, "编码清晰度: " + LiveMediaCore.getMediaApi().getCurVideoQuality());
        if (info != null) {
            String curEncodeBitrate = info.videoResolution;
            String encodeVideoBitrate = info.videoBitrate;
            String encodeFps = info.videoFps;
            String encodeEncodeType = info.videoEncodeType;
            StringBuilder buffer = new StringBuilder();
            // Builds four lines, each ending in a newline: resolution, bitrate, frame rate and
            // encode type.
            buffer.append("编码分辨率: ").append(curEncodeBitrate).append("\n")
                    .append("主播端编码码率: ").append(encodeVideoBitrate).append("\n")
                    .append("主播端编码帧率: ").append(encodeFps).append("\n")
                    .append("主播端编码类型: ").append(encodeEncodeType).append("\n");
            setTextSafely(encodeInfoView, buffer.toString());
        }

    }

    @Override
    public void onUpdateVideoQualities() {
        setTextSafely(qualityView, "编码清晰度: " + LiveMediaCore.getMediaApi().getCurVideoQuality());
    }

    private void initDebugViews() {
        MLog.info("WatchLiveVideoComponent", "initTestView ");
        // Call order sets the stacking: the encoder block is added above the quality line.
        encodeInfoView = createInfoView(infoContainer);
        qualityView = createInfoView(infoContainer);
    }


    private TextView createInfoView(ViewGroup parent) {
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(getContext());
        view.setTextSize(textSize);
        view.setBackgroundColor(Color.parseColor(textColor));
        view.setTextColor(Color.BLACK);
        view.setLayoutParams(linearLayoutParams);
        view.setVisibility(View.VISIBLE);
        view.setLineSpacing(1, 1.5f);
        view.setAlpha(0.5f);
        parent.addView(view);
        return view;
    }


    // Updates the text on the main thread; hides the view when the text is empty.
    public void setTextSafely(final TextView textView, final String text) {
        // On the main thread the view is updated at once; from any other thread the same logic is
        // posted through mainThreadHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (textView != null) {
                // TextUtils.isEmpty treats null as empty, so null text also hides the view.
                if (!TextUtils.isEmpty(text)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(text);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        } else {
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (textView != null) {
                        if (!TextUtils.isEmpty(text)) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(text);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getPriority() {
        // Fixed priority value reported through IPriority.
        return 200;
    }
}
