/*
 * Clickable span that only sets the text background, to pressedColor or normalColor according to
 * its pressed flag; subclasses supply onClick.
 */
package com.yy.onepiece.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * <p> 带颜色定制的ClickableSpan </p>
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private boolean pressed;
    private int pressedColor;
    private int normalColor;

    public ColorClickableSpan(int pressedColor, int normalColor) {
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Skipping super leaves out ClickableSpan's link color and underline.
        ds.bgColor = pressed ? pressedColor : normalColor;
    }
}
