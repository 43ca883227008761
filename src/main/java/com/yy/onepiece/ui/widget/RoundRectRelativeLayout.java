/*
 * Gives a RelativeLayout rounded corners by handing attribute loading, radius changes and corner
 * drawing to a RoundRectProxy.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yy.onepiece.ui.widget.roundrect.RoundRectProxy;

/**
 * @Description 给RelativeLayout实现了设置圆角和纯色背景
 */
public class RoundRectRelativeLayout extends RelativeLayout {

    private RoundRectProxy roundRectHelper = new RoundRectProxy();

    public RoundRectRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRectRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundRectHelper.loadAttributes(context, attrs, defStyleAttr, 0, this);
    }

    public void setRadius(float radius) {
        if (roundRectHelper != null) {
            roundRectHelper.setRadius(radius, this);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn into an offscreen layer so the proxy's drawing after them acts only
        // on this view's pixels. restoreToCount then composites the layer back onto the canvas.
        int saveCount = canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (roundRectHelper != null) {
            roundRectHelper.draw(canvas, this);
        }
        canvas.restoreToCount(saveCount);
    }
}
