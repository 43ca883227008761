package com.yy.common.ui.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture in a chat bubble: clipped to a rounded rectangle with a small arrow at its top, on the right
 * for a message the user sent (direction 1), on the left for one received (direction 0).
 */
public class ChatImageView extends AppCompatImageView {

    private final Path bubble = new Path();
    private final RectF body = new RectF();
    private final float radius;
    private final float arrow;
    private int direction;

    public ChatImageView(Context context) {
        this(context, null);
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 8 * density;
        arrow = 6 * density;
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        boolean right = direction == 1;
        body.set(right ? 0 : arrow, 0, right ? w - arrow : w, h);
        bubble.reset();
        bubble.addRoundRect(body, radius, radius, Path.Direction.CW);
        float edge = right ? w - arrow : arrow;
        float tip = right ? w : 0;
        bubble.moveTo(edge, radius);
        bubble.lineTo(tip, radius + arrow);
        bubble.lineTo(edge, radius + 2 * arrow);
        bubble.close();
        int save = canvas.save();
        canvas.clipPath(bubble);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
