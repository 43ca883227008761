/*
 * Turns single taps on a camera preview into focus requests and draws a focus marker where the
 * finger landed. A GestureDetector fed from onTouch confirms single taps. dispatchFocus then hands
 * the view-local point to IFocusCallback. It also places the marker centred on the tap and plays a
 * short shrink animation that hides it again. Without a callback set, taps do nothing.
 */
package com.yy.onepiece.valuation.camera;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;

/**
 * 相机点击聚焦
 */
public class CameraFocusFragment extends BaseFragment implements View.OnTouchListener {

    private View rootView;

    @BindView(R.id.camera_preview_heap)
    FrameLayout cameraPreviewHeap;

    @BindView(R.id.iv_focus)
    ImageView ivFocus;

    private GestureDetector gestureDetector;

    private Animation focusAnimation;

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_camera_focus, container, false);
        return rootView;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        // onSingleTapConfirmed fires only after the double-tap timeout passes, so a double tap
        // never triggers focus.
        gestureDetector = new GestureDetector(this.rootView.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dispatchFocus(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent report the down event as handled, so the
                // touched view keeps receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void dispatchFocus(MotionEvent event) {
        if (focusCallback != null) {
            //回调聚焦
            focusCallback.focus(event.getX(), event.getY());
            showFocusAt(event);

        }

    }

    /**
     * 聚焦效果
     */
    private void showFocusAt(MotionEvent event) {
        if (ivFocus == null) {
            return;
        }

        if (focusAnimation == null) {
            focusAnimation = createFocusAnimation();
        }
        // A tap during a running animation restarts it from the beginning at the new point.
        if (focusAnimation.hasStarted()) {
            focusAnimation.cancel();
        }
        ivFocus.clearAnimation();

        if (ivFocus.isShown()) {
            ivFocus.setVisibility(View.GONE);
        }

        // A view that has not been laid out reports zero size; measuring it gives the size used to
        // centre the marker.
        if (ivFocus.getWidth() == 0 || ivFocus.getHeight() == 0) {
            ivFocus.measure(0, 0);
        }


        // The cast requires the marker's parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivFocus.getLayoutParams();
        // Example: tap at raw (500, 800) with a 100x100 icon, parent at screen (0, 0), gives margins 450 and 750.
        int[] parentLocation = new int[2];
        ((View) ivFocus.getParent()).getLocationOnScreen(parentLocation);
        lp.leftMargin = (int) event.getRawX() - parentLocation[0] - ivFocus.getMeasuredWidth() / 2;
        lp.topMargin = (int) event.getRawY() - parentLocation[1] - ivFocus.getMeasuredHeight() / 2;
        ivFocus.setLayoutParams(lp);
        ivFocus.setVisibility(View.VISIBLE);
        ivFocus.startAnimation(focusAnimation);
    }

    /**
     * 聚焦效果动画
     */
    private Animation createFocusAnimation() {
        // Scales from 110% to 90% around the marker's centre over 300 ms; the listener shows the
        // marker at the start and hides it at the end, so it vanishes after each tap.
        float scale = 1.1f;
        final float sf = 0.9f;

        final long time = 300;
        Animation aniamtion = new ScaleAnimation(scale, sf, scale, sf, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        aniamtion.setDuration(time);
        aniamtion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (ivFocus != null) {
                    ivFocus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (ivFocus != null) {
                    ivFocus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        return aniamtion;
    }


    /**
     * Set from outside; while null, taps are consumed but neither focus nor marker happens.
     */
    private IFocusCallback focusCallback;

    public void setFocusCallback(IFocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    public interface IFocusCallback {
        void focus(float x, float y);
    }
}
