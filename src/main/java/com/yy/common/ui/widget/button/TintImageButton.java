/*
 * An ImageButton that forwards its tint settings to a TintHelper and reapplies image and
 * background tint whenever its drawable state changes. This lets colours and pressed alpha follow
 * states such as pressed.
 */
package com.yy.common.ui.widget.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff.Mode;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 在系统的基础上添加图片与背景的着色及按压透明度效果<br/>
 * 控件自带背景
 */
@SuppressLint("AppCompatCustomView")
public class TintImageButton extends ImageButton {
    TintHelper helper;

    public TintImageButton(Context context) {
        this(context, null);
    }

    public TintImageButton(Context context, AttributeSet attrs) {
        // Falls back to the platform imageButtonStyle, which keeps the system button background.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new TintHelper(this);
        helper.loadAttributes(attrs, defStyleAttr);
    }

    public void setImgTintList(final ColorStateList tintList) {
        helper.setImgTintList(tintList);
        {
            // Reapplies at once so the new list shows without waiting for a state change.
            helper.applyImgTint(getDrawable());
        }
    }

    public ColorStateList getImgTintList() {
        return helper.getImgTintList();
    }

    public void setBgTintList(final ColorStateList tintList) {
        helper.setBgTintList(tintList);
        {
            helper.applyBgTint(getBackground());
        }
    }

    public ColorStateList getBgTintList() {
        return helper.getBgTintList();
    }

    public void setImgTintMode(final Mode tintMode) {
        helper.setImgTintMode(tintMode);
        {
            helper.applyImgTint(getDrawable());
        }
    }

    public Mode getImgTintMode() {
        return helper.getImgTintMode();
    }

    /**
     * The mode is only stored here and is used at the next drawableStateChanged, which reapplies
     * both tints.
     */
    public void setBgTintMode(final Mode tintMode) {
        helper.setBgTintMode(tintMode);
    }

    public Mode getBgTintMode() {
        return helper.getBgTintMode();
    }

    public void setImgPressedAlpha(float alpha) {
        helper.setImgPressedAlpha(alpha);
        helper.applyImgTint(getDrawable());
    }

    public float getImgPressedAlpha() {
        return helper.getImgPressedAlpha();
    }

    /**
     * Runs after super updates the drawable state, so the helper reads the new state when it
     * chooses colours and pressed alpha.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        helper.applyBgTint(getBackground());
        helper.applyImgTint(getDrawable());
    }
}
