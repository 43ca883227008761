package com.yy.onepiece.ui.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/**
 * A rounded rectangle filled with the colour that a ColorStateList gives for the view's current state.
 */
public class RadiusStateDrawable extends GradientDrawable {

    public RadiusStateDrawable(ColorStateList colors, float radius) {
        setColor(colors);
        setCornerRadius(radius);
    }

    public RadiusStateDrawable(ColorStateList colors, int radius) {
        this(colors, (float) radius);
    }

    public void setRadius(float radius) {
        setCornerRadius(radius);
    }
}
