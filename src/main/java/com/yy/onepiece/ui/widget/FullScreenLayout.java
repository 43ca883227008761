/*
 * Keeps a RelativeLayout from shrinking while resizing is switched off. It remembers the largest
 * measure specs, size and layout bounds it has seen and hands those to the superclass instead of
 * smaller ones passed in later. While resizing is on, every call goes straight to the superclass.
 * Measuring, size changes and layout each keep their own stored values, and a configuration change
 * clears all of them so the next pass stores fresh ones.
 */
package com.yy.onepiece.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yy.onepiece.R;

public class FullScreenLayout extends RelativeLayout {
    /**
     * Read from the styleable's first attribute, defaulting to true, and can be switched at run
     * time with setCanFreedomResize.
     */
    private boolean canFreedomResize = true;

    /**
     * Raw measure spec ints last passed on while resizing is off; zero means none is stored yet.
     */
    private int measuredWidth;
    private int measuredHeight;

    private int fixedWidth;
    private int fixedHeight;
    private int fixedRight;
    private int fixedBottom;

    private int fixedLeft;
    private int fixedTop;

    public FullScreenLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public FullScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public FullScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public FullScreenLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MobileLiveFullScreenLayout,
                defStyleAttr, defStyleRes);
        if (a == null) {
            return;
        }
        try {
            canFreedomResize = a.getBoolean(0, true);
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        } finally {
            a.recycle();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (canFreedomResize) {
            super.onSizeChanged(w, h, oldw, oldh);
        } else {
            // A new size replaces the stored one only when none is stored or it is larger in
            // either dimension. For example, a stored 1080x1800 stays in use when 1080x1000
            // arrives.
            if (fixedWidth == 0
                    || h > fixedHeight
                    || w > fixedWidth) {
                fixedWidth = w;
                fixedHeight = h;
            }
            super.onSizeChanged(fixedWidth, fixedHeight, oldw, oldh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (canFreedomResize) {
            super.onLayout(changed, left, top, right, bottom);
        } else {
            // All four edges at zero counts as nothing stored; otherwise the bounds are replaced
            // only when the right or bottom edge grows.
            if ((fixedLeft == 0
                    && fixedBottom == 0
                    && fixedTop == 0
                    && fixedRight == 0)
                    || right > fixedRight
                    || bottom > fixedBottom) {
                fixedBottom = bottom;
                fixedRight = right;
                fixedLeft = left;
                fixedTop = top;
            }
            super.onLayout(changed, fixedLeft, fixedTop, fixedRight, fixedBottom);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (canFreedomResize) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Compares the whole spec ints, mode bits included, not just their sizes.
            if (measuredWidth == 0 || widthMeasureSpec > measuredWidth
                    || heightMeasureSpec > measuredHeight
                    ) {
                measuredWidth = widthMeasureSpec;
                measuredHeight = heightMeasureSpec;
            }
            super.onMeasure(measuredWidth, measuredHeight);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing everything lets the next measure, size and layout pass, such as after a
        // rotation, store the new dimensions even when they are smaller.
        fixedWidth = 0;
        fixedHeight = 0;

        fixedLeft = 0;
        fixedTop = 0;
        fixedRight = 0;
        fixedBottom = 0;
        measuredHeight = 0;
        measuredWidth = 0;
    }

    public void setCanFreedomResize(boolean canFreedom) {
        this.canFreedomResize = canFreedom;
    }

    public boolean getCanFreedomResize() {
        return canFreedomResize;
    }
}
