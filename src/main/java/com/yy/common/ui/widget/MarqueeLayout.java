/*
 * Runs a horizontal marquee over this layout's first child TextView using two chained translationX
 * animations. startMarquee sizes the text view to its full one-line text width. It then scrolls
 * the text out to the left once after a pause, and after that loops it from the right edge to the
 * left forever. stopMarquee tears the set down and puts the text back at rest, and startMarquee
 * calls it first so only one set runs at a time.
 */
package com.yy.common.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MarqueeLayout extends FrameLayout {
    TextView textView;
    private AnimatorSet animatorSet;

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startMarquee() {
        // stop any old animation
        stopMarquee();

        // Only child 0 is animated; an empty layout does nothing.
        textView = (TextView) getChildAt(0);
        if (textView != null) {
            TextPaint paint = textView.getPaint();
            String s = textView.getText().toString();
            // 获取字符串长度
            float w = paint.measureText(s);

            // 以字符串长度为textview宽度,字符串均在一行
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) w, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);

            animatorSet = new AnimatorSet();
            textView.clearAnimation();
            // First pass: after 2 s the text slides from its rest position fully off to the left,
            // at 5 ms per pixel (w = 300 gives 1500 ms).
            ObjectAnimator animator0 = ObjectAnimator.ofFloat(textView, "translationX", 0, -(int) w);
            animator0.setStartDelay(2000);
            animator0.setDuration((long) (w * 5));
            animator0.setInterpolator(new LinearInterpolator());

            // The loop covers 2w (from w to -w) in w*10 ms, which is the same speed as the first
            // pass; w = 300 gives 3000 ms per cycle.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(textView, "translationX", (int) w, -(int) w);
            animator1.setStartDelay(0);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator1.setRepeatMode(ValueAnimator.RESTART);
            animator1.setInterpolator(new LinearInterpolator());
            animator1.setDuration((long) (w * 10));

            animatorSet.play(animator0).before(animator1);
            animatorSet.start();
        }
    }

    public void stopMarquee() {
        if (animatorSet != null) {
            // end() jumps the animators to their final values, so translation is reset to 0 right
            // after.
            animatorSet.end();
            animatorSet = null;
        }
        if (textView != null) {
            textView.setTranslationX(0);
        }
    }
}
