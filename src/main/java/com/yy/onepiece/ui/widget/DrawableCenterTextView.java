/*
 * Centres the text and its compound drawables as one block. On each layout pass it measures the
 * text plus any drawables and their gaps, then sets equal padding on opposite sides.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @desc   帮助TextView的内容居中显示
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Compound drawables come in left, top, right, bottom order, and any slot may be null.
        Drawable drawableLeft = getCompoundDrawables()[0];
        Drawable drawableTop = getCompoundDrawables()[1];
        Drawable drawableRight = getCompoundDrawables()[2];
        Drawable drawableBottom = getCompoundDrawables()[3];

        String text = getText().toString();
        float textWidth = getPaint().measureText(text, 0, text.length());
        // Height is estimated as line count times line height, so it follows the current wrapping.
        double textHeight = getLineCount() * getLineHeight();

        float drawableWidth = 0;
        int padWidth = 0;
        if (drawableLeft != null) {
            drawableWidth += drawableLeft.getIntrinsicWidth();
            padWidth += getCompoundDrawablePadding();
        }
        if (drawableRight != null) {
            drawableWidth += drawableRight.getIntrinsicWidth();
            padWidth += getCompoundDrawablePadding();
        }
        // Each side drawable that is present adds one drawable padding. For example, view width
        // 200, text 80, a 20 px left drawable and 4 px padding give a body of 104, so each side
        // gets (int)(96) / 2 = 48.
        float bodyWidth = textWidth + drawableWidth + padWidth;
        left = (int) (getWidth() - bodyWidth) / 2;
        right = left;

        float drawableHeight = 0;
        int padHeight = 0;
        if (drawableTop != null) {
            drawableHeight += drawableTop.getIntrinsicHeight();
            padHeight += getCompoundDrawablePadding();
        }
        if (drawableBottom != null) {
            drawableHeight += drawableBottom.getIntrinsicHeight();
            padHeight += getCompoundDrawablePadding();
        }
        float bodyHeight = (float) (textHeight + drawableHeight + padHeight);
        top = (int) (getHeight() - bodyHeight) / 2;
        bottom = top;

        // Both sides of each axis get the same value, so the content block sits in the middle.
        setPadding(left, top, right, bottom);
    }
}
