/*
 * An image view whose background changes with its pressed, focused and enabled state. The
 * constructor reads three drawables and a fade duration from XML attributes, registers the
 * drawables in a StateListDrawable and sets it as the background. The setters let code do the same
 * later.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.yy.common.R;

/**
 * 带有点击背景的imageview
 */
public class StateImageView extends AppCompatImageView {

    private Drawable normalBackground;
    private Drawable pressedBackground;
    private Drawable unableBackground;

    private int animationDuration;

    private StateListDrawable stateDrawable;

    public StateImageView(Context context) {
        this(context, null);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 复用已有的StateListDrawable背景
        Drawable bg = getBackground();
        // If the XML background is already a StateListDrawable, the entries added below come after
        // its own, so its existing states match first.
        if (bg != null && bg instanceof StateListDrawable)
            stateDrawable = (StateListDrawable) bg;
        else
            stateDrawable = new StateListDrawable();

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StateImageView);
        normalBackground = ta.getDrawable(R.styleable.StateImageView_normalBackground);
        pressedBackground = ta.getDrawable(R.styleable.StateImageView_pressedBackground);
        unableBackground = ta.getDrawable(R.styleable.StateImageView_unableBackground);
        setStateDrawables(normalBackground, pressedBackground, unableBackground);

        // animationDuration is still 0 here, so a missing attribute gives no fade.
        animationDuration = ta.getInteger(R.styleable.StateImageView_AnimationDuration, animationDuration);
        setAnimationDuration(animationDuration);
        ta.recycle();

    }

    /**
     * StateListDrawable uses the first entry whose states all match, so order matters. The pressed
     * and focused entries go in before the plain enabled entry, which would otherwise also match a
     * pressed view. Each call appends to the same drawable, so entries from an earlier call keep
     * precedence. A null drawable adds no entry.
     */
    public void setStateDrawables(@Nullable Drawable normal, @Nullable Drawable pressed, @Nullable Drawable unable) {
        normalBackground = normal;
        pressedBackground = pressed;
        unableBackground = unable;
        if (pressedBackground != null) {
            stateDrawable.addState(stateSets[0], pressedBackground);
            stateDrawable.addState(stateSets[1], pressedBackground);
        }
        if (unableBackground != null)
            stateDrawable.addState(stateSets[3], unableBackground);
        if (normalBackground != null)
            stateDrawable.addState(stateSets[2], normalBackground);
        setBackgroundDrawable(stateDrawable);
    }

    public void setAnimationDuration(@IntRange(from = 0) int animationDuration) {
        this.animationDuration = animationDuration;
        stateDrawable.setEnterFadeDuration(this.animationDuration);
        stateDrawable.setExitFadeDuration(this.animationDuration);
    }

    /**
     * This array and the block below are filled before the constructor body runs, so the sets
     * exist when the constructor calls setStateDrawables. The index numbers do not set priority;
     * the order of the addState calls does.
     */
    private int[][] stateSets = new int[4][];

    {
        // 按下
        stateSets[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        stateSets[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        // 不能操作
        stateSets[3] = new int[]{-android.R.attr.state_enabled};
        // 普通
        stateSets[2] = new int[]{android.R.attr.state_enabled};
    }

}
