/*
 * ConstraintLayout whose children are drawn into an offscreen layer that a RoundRectProxy then
 * draws onto, with its radius read from XML attributes and changeable through setRadius.
 */
package com.yy.onepiece.ui.widget.roundrect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundRectConstraintLayout extends ConstraintLayout {

    private RoundRectProxy roundRectHelper;

    public RoundRectConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundRectConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundRectHelper = new RoundRectProxy();
        // Attributes are read with the given default style attribute and a default style resource
        // of 0.
        roundRectHelper.loadAttributes(context, attrs, defStyleAttr, 0, this);
    }

    public void setRadius(float radius) {
        if (roundRectHelper != null) {
            roundRectHelper.setRadius(radius, this);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children and the helper's drawing share one layer the size of the canvas, so the
        // helper's paint is combined with the children's pixels before restoreToCount composites
        // the layer back.
        int saveCount = canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null,
                Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (roundRectHelper != null) {
            roundRectHelper.draw(canvas, this);
        }
        canvas.restoreToCount(saveCount);
    }
}
