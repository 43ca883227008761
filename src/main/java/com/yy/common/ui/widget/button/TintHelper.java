/*
 * Holds the tint colour lists, blend modes and pressed alpha for a view, and applies them to its
 * image and background drawables. loadAttributes reads the image tint, background tint and pressed
 * alpha from the TintButton attributes, while the modes keep their MULTIPLY default. Each apply
 * call mutates the drawable, picks the colour that matches the view's current drawable state and
 * sets it as a colour filter. For image drawables it also lowers alpha while the state contains
 * pressed. The owning view has to call the apply methods again whenever its drawable state
 * changes.
 */
package com.yy.common.ui.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.yy.common.R;

/**
 * tint 着色帮助类
 */
/*package*/ class TintHelper {
    private View                view                            = null;
    private ColorStateList      imgTintList                     = null;
    private Mode                imgTintMode                     = Mode.MULTIPLY;
    private ColorStateList      bgTintList                      = null;
    private Mode                bgTintMode                      = Mode.MULTIPLY;
    private float               imgPressedAlpha                 = 0.6f;
    /**
     * Fallback for imgPressedAlpha when the attribute is absent; 0.6 gives an alpha of
     * (int)(255*0.6) = 153 while pressed.
     */
    private static float        defaultPressedAlpha             = 0.6f;

    TintHelper(View view) {
        this.view = view;
    }

    void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // Without attrs, every field keeps its initial value.
        if (attrs == null) {
            return;
        }
        Context context = view.getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TintButton, defStyleAttr, 0);

        // tint
        imgTintList = typedArray.getColorStateList(R.styleable.TintButton_imgTint);
        bgTintList = typedArray.getColorStateList(R.styleable.TintButton_bgTint);
        imgPressedAlpha = typedArray.getFloat(R.styleable.TintButton_imgPressedAlpha, defaultPressedAlpha);

        typedArray.recycle();
    }

    //region 设置引用/获取引用
    void setImgTintList(final ColorStateList tintList) {
        this.imgTintList = tintList;
    }

    ColorStateList getImgTintList() {
        return this.imgTintList;
    }

    void setImgTintMode(final Mode tintMode) {
        this.imgTintMode = tintMode;
    }

    Mode getImgTintMode() {
        return this.imgTintMode;
    }

    void setBgTintList(final ColorStateList tintList) {
        this.bgTintList = tintList;
    }

    ColorStateList getBgTintList() {
        return this.bgTintList;
    }

    void setBgTintMode(final Mode tintMode) {
        this.bgTintMode = tintMode;
    }

    Mode getBgTintMode() {
        return this.bgTintMode;
    }

    float getImgPressedAlpha() {
        return imgPressedAlpha;
    }

    void setImgPressedAlpha(float imgPressedAlpha) {
        this.imgPressedAlpha = imgPressedAlpha;
    }
    //endregion


    void applyImgTint(Drawable drawable) {
        // Skipped in the layout editor, so previews show the untinted drawable.
        if (drawable != null && !view.isInEditMode()) {
            drawable = drawable.mutate(); // 只影响当前的 drawable，不影响工程内的其他同名 drawable
            applyTint(drawable, view.getDrawableState(), imgTintList, imgTintMode);
            applyPressedAlpha(drawable, view.getDrawableState(), imgPressedAlpha);
        }
    }

    void applyImgTintToDrawables(Drawable[] drawables) {
        if (drawables != null && !view.isInEditMode()) {
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable = drawable.mutate(); // 只影响当前的 drawable，不影响工程内的其他同名 drawable

                    applyTint(drawable, view.getDrawableState(), imgTintList, imgTintMode);
                    applyPressedAlpha(drawable, view.getDrawableState(), imgPressedAlpha);
                }
            }
        }
    }

    void applyBgTint(Drawable drawable) {
        if (drawable != null && !view.isInEditMode()) {
            drawable = drawable.mutate(); // 只影响当前的 drawable，不影响工程内的其他同名 drawable

            applyTint(drawable, view.getDrawableState(), bgTintList, bgTintMode);
        }
    }

    //region 处理方法
    private static void applyTint(Drawable drawable, int[] stateSet, ColorStateList colorStateList, Mode mode) {
        // 1.drawable 是否为空白
        if (drawable == null || stateSet == null) return;

        // 2.颜色状态列表是否为空白
        if (colorStateList == null) {
            // A null list removes any earlier filter, so clearing the tint restores the drawable's
            // own colours.
            drawable.clearColorFilter();
        } else {
            final int  color  = colorStateList.getColorForState(stateSet, Color.WHITE); // 没有拿到就是白色
            // With the default MULTIPLY mode, a white result leaves the drawable's pixels
            // unchanged.
            drawable.setColorFilter(color, mode);
        }

        // 3.api 23 及以下手动刷新 drawable
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            drawable.invalidateSelf();
        }
    }

    private static void applyPressedAlpha(Drawable drawable, int[] stateSet, float pressedAlpha) {
        // 1.drawable 是否为空白
        if (drawable == null || stateSet == null) return;

        // 2.是否处于按压状态
        float alpha = 1.0f;
        // Any state set without pressed keeps alpha at 1.0, so releasing the press restores full
        // opacity.
        for (int s : stateSet) {
            if (s == android.R.attr.state_pressed) {
                // pressedAlpha is clamped to 0..1 first, so 1.5 becomes 1.0 (255) and -0.2 becomes
                // 0 (fully transparent).
                alpha = Math.max(0f, Math.min(1f, pressedAlpha));
                break;
            }
        }

        // 3.api19 及以下总是设置，否则 alpha 值改变才重新设置
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT || drawable.getAlpha() != alpha) {
            drawable.setAlpha((int)(255 * alpha)); // 转换为[0-255]
        }
    }
    //endregion
}
