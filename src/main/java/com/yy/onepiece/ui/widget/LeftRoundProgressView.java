/*
 * Draws progress as a stroked outline with a rounded left end. The line starts at the
 * bottom-right, runs left along the bottom, turns round a half circle on the left and returns
 * right along the top. Attributes set colour, maximum, starting progress and stroke width.
 * onSizeChanged stores the drawing bounds, and each draw rebuilds the path from the current
 * progress.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.yy.onepiece.R;

public class LeftRoundProgressView extends View {
    private RectF bounds;
    private RectF arcBounds;
    private Path progressPath;
    private Paint paint;

    private int progress;
    private int maxProgress;

    private int strokeWidth;
    private int strokeColor;

    private int viewWidth;
    private int viewHeight;

    public LeftRoundProgressView(Context context) {
        this(context, null);
    }

    public LeftRoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = 21)
    public LeftRoundProgressView(Context context, AttributeSet attributeSet, int x, int y) {
        super(context, attributeSet, x, y);
        initAttributes(context, attributeSet, x, y);
    }


    /**
     * Styleable indices 0 to 3 are read as colour (default red), maximum (100), progress (0) and
     * stroke width (10 px), and the paint uses the width and colour read here.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeftRoundProgressView,
                defStyleAttr, defStyleRes);
        if (a == null) {
            return;
        }
        try {
            strokeWidth = (int) a.getDimension(3, 10);
            progress = a.getInteger(2, 0);
            maxProgress = a.getInteger(1, 100);
            strokeColor = a.getColor(0, Color.RED);
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        bounds = new RectF();
        arcBounds = new RectF();

        progressPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // Edges are inset by half the stroke to keep the line inside the view. The arc's oval
        // starts at the left edge and is viewHeight wide.
        bounds.set(getPaddingLeft() + strokeWidth/2, getPaddingTop() + strokeWidth/2, w - getPaddingRight(), h - getPaddingBottom() - strokeWidth/2);
        arcBounds.set(bounds.left, bounds.top, bounds.left+viewHeight, bounds.bottom);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(buildProgressPath(), paint);
    }

    /**
     * Clamps to 0..maxProgress and redraws only when the value changes.
     */
    public void setProgress(int setProgress) {
        if (setProgress < 0) {
            setProgress = 0;
        } else if (setProgress > maxProgress) {
            setProgress = maxProgress;
        }

        if (progress != setProgress) {
            progress = setProgress;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    private Path buildProgressPath() {
        progressPath.reset();
        progressPath.moveTo(bounds.right, bounds.bottom);

        // linearLen is each straight run and arcLen is half a circle of radius viewHeight/2. For
        // example, a 300x100 view gives 250, 157 and a total of 657.
        int linearLen = viewWidth - viewHeight / 2;
        int arcLen = (int) (Math.PI * (viewHeight / 2));
        int allLen = arcLen + 2 * linearLen;

        // Multiplies before dividing to keep integer precision, so maxProgress must be non-zero.
        // Progress 50 of 100 gives 32850 / 100 = 328.
        int targetLen = allLen * progress / maxProgress;

        if (targetLen <= linearLen) {
            progressPath.lineTo(bounds.right - targetLen, bounds.bottom);
        } else if (targetLen <= linearLen + arcLen) {
            progressPath.lineTo(bounds.right - linearLen, bounds.bottom);
            // Turns the length past the bottom run into degrees of sweep: (328 - 250) * 180 / π /
            // 50 is about 89. Since 90 degrees is the bottom and positive sweep is clockwise, this
            // reaches about the left-most point.
            int degree = (int) ((targetLen - linearLen) * 180 / Math.PI / (viewHeight / 2));
            progressPath.arcTo(arcBounds, 90, degree);
        } else if (targetLen <= allLen) {
            progressPath.lineTo(bounds.right - linearLen, bounds.bottom);
            progressPath.arcTo(arcBounds, 90, 180);
            // Past the half circle, the remaining length runs right along the top edge.
            progressPath.lineTo(bounds.right - allLen + targetLen, bounds.top);
        }

        return progressPath;
    }
}
