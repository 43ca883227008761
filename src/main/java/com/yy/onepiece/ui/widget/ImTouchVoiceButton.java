/*
 * Hold-to-talk button. A down on the inner voice image starts a sound-wave frame animation and a
 * press callback. Dragging off the image and back on reports move-out and move-in once each, and
 * lifting the finger reports release along with whether it ended inside. Every callback goes to an
 * optional external listener and to a built-in one that updates the images. Touch state lives in
 * flags reset on up or cancel, and cancelVoice can drop the rest of a gesture.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.R;

public class ImTouchVoiceButton extends RelativeLayout {
    private ImageView voiceButton;
    private ImageView soundWave;
    /**
     * Screen bounds of the voice image. Filled on the first touch, checked against raw event
     * coordinates, and not refilled afterwards.
     */
    private Rect hitRect = new Rect();
    private float downX;
    private float downY;
    private boolean pressed;
    private boolean movedOut;
    private boolean insideButton;

    /**
     * Fires the same press callbacks as an accepted down. The external listener is null-checked;
     * the built-in one is created with the view.
     */
    public Runnable pressRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPressDown();
            }
            visualListener.onPressDown();
        }
    };

    private boolean voiceEnabled = true;
    private TouchVoiceListener listener;

    public ImTouchVoiceButton(Context context) {
        super(context);
        initView();
    }

    public ImTouchVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImTouchVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_touch_voice, this, true);
        voiceButton = (ImageView) findViewById(R.id.voice_btn);
        soundWave = (ImageView) findViewById(R.id.sound_wave);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setListener(TouchVoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Time of the last down that was not ignored. Any down within 150 ms of it is dropped.
     */
    private long lastDownTime = 0;
    /**
     * Set by cancelVoice. While set, events are refused with false until up or cancel ends the
     * gesture; a new down clears it first.
     */
    private boolean cancelled = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            cancelled = false;
        }
        if (cancelled) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                cancelled = false;
            }
            return false;
        }

        float x = event.getRawX();
        float y = event.getRawY();

        if (hitRect.isEmpty()) {
            voiceButton.getGlobalVisibleRect(hitRect);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                long curTime = SystemClock.elapsedRealtime();
                // A down is accepted only when it is on the image and more than 150 ms after
                // lastDownTime. For example, with downs at 1000 and 1100 ms, the second is ignored
                // and lastDownTime stays 1000, so a third at 1200 is accepted. A down outside the
                // image still restarts the window.
                if (hitRect.contains((int) x, (int) y) && curTime - lastDownTime > 150) {
                    lastDownTime = curTime;
                    visualListener.onPressDown();
                    if (listener != null) {
                        listener.onPressDown();
                    }
                    pressed = true;
                    insideButton = true;
                } else if (curTime - lastDownTime > 150) {
                    lastDownTime = curTime;
                } else {
                    LogHelper.logDebug("ImTouchVoiceButton", "ACTION_DOWN ignore for lastDownTime to short " + (curTime - lastDownTime));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // movedOut makes move-out fire once per exit, and move-in fires only after a
                // move-out.
                if (!movedOut && pressed && !hitRect.contains((int) x, (int) y)) {
                    movedOut = true;
                    insideButton = false;
                    if (listener != null) {
                        listener.onMoveOut();
                    }
                    visualListener.onMoveOut();
                } else if (hitRect.contains((int) x, (int) y) && movedOut && !insideButton) {
                    movedOut = false;
                    insideButton = true;
                    if (listener != null) {
                        listener.onMoveIn();
                    }
                    visualListener.onMoveIn();
                }
                break;
            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                // Release is reported only for a press that began on the image, passing whether
                // the finger ended inside it.
                if (pressed) {
                    if (listener != null) {
                        listener.onLossen(insideButton);
                    }
                    visualListener.onLossen(insideButton);
                }
                pressed = false;
                movedOut = false;
                insideButton = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = 0;
                downY = 0;
                pressed = false;
                movedOut = false;
                insideButton = false;
                break;
        }
        return true;
    }

    /**
     * Shows and starts the wave on press. On release it stops and hides the wave and restores the
     * unpressed image; move-out and move-in swap the button image.
     */
    private TouchVoiceListener visualListener = new TouchVoiceListener() {

        @Override
        public void onPressDown() {
            soundWave.setVisibility(View.VISIBLE);
            //通过Drawable来获取帧动画资源
            if (soundWave.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) soundWave.getDrawable();
                animationDrawable.start();
            }
        }

        @Override
        public void onLossen(boolean isCanceled) {
            if (soundWave.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) soundWave.getDrawable();
                animationDrawable.stop();
            }
            soundWave.setVisibility(View.GONE);
            voiceButton.setImageResource(R.drawable.touch_voice_btn_unpressed);
        }

        @Override
        public void onMoveOut() {
            voiceButton.setImageResource(R.drawable.touch_voice_btn_pressed);
        }

        @Override
        public void onMoveIn() {
            voiceButton.setImageResource(R.drawable.touch_voice_btn_unpressed);
        }
    };

    /**
     * Resets every flag, runs only the built-in release with true and sets cancelled so the rest
     * of the gesture is swallowed; the external listener is not called.
     */
    public void cancelVoice() {
        cancelled = true;
        downX = 0;
        downY = 0;
        pressed = false;
        movedOut = false;
        insideButton = false;
        visualListener.onLossen(true);
    }


    /**
     * Clears only pressed, so a later up sends no release callback; the other flags wait for up or
     * cancel.
     */
    public void finishVoice() {
        pressed = false;
        visualListener.onLossen(false);
    }



    public interface TouchVoiceListener{
        void onPressDown();

        /**
         * Callers here pass whether the finger was inside the image on up, true from cancelVoice
         * and false from finishVoice.
         */
        void onLossen(boolean isCanceled);

        void onMoveOut();

        void onMoveIn();
    }

}
