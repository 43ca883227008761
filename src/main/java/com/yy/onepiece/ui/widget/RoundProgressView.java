/*
 * Draws a progress ring as one stroked arc that starts at the top and sweeps clockwise or
 * counterclockwise in proportion to progress over maxProgress. Stroke width, progress, maximum and
 * color come from styled attributes at construction. onSizeChanged fits the arc's bounds to the
 * view, and each onDraw rebuilds the path from the current progress.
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
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.yy.onepiece.R;

/**
 * 进度的圆
 */
public class RoundProgressView extends View {

    /** 进度条颜色 */
    private int progressColor;
    /** 进度条宽度 */
    private int strokeWidth;
    /** 当前进度 */
    private int progress;
    /** 最大进度 */
    private int maxProgress;
    /** 环形的矩形大小 */
    private RectF rect;
    private Path path;
    private Paint paint;
    private boolean clockwise = true;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftRoundProgressView,
                defStyleAttr, defStyleRes);
        if (typedArray == null) return;
        // Attributes are read by index into the LeftRoundProgressView styleable: 3 is width
        // (default 10 px), 2 is progress (default 0), 1 is the maximum (default 100) and 0 is the
        // color (default red).
        try {
            //进度条宽度
            strokeWidth = (int) typedArray.getDimension(3, 10);
            //当前进度
            progress = typedArray.getInteger(2, 0);
            //最大进度
            maxProgress = typedArray.getInteger(1, 100);
            //进度条颜色
            progressColor = typedArray.getColor(0, Color.RED);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        //画笔配置
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        //矩形
        rect = new RectF();
        //进度条路径
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds are inset by half the stroke plus padding because a stroke is centered on its
        // path. For a 100 px wide view with a 10 px stroke and no padding, the arc runs from 5 to
        // 95 and the stroke stays inside the view.
        int left = strokeWidth / 2 + getPaddingLeft();
        int top = strokeWidth / 2 + getPaddingTop();
        int right = w - strokeWidth / 2 - getPaddingRight();
        int bottom = h - strokeWidth / 2 - getPaddingBottom();
        rect.set(left, top, right, bottom);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制进度
        canvas.drawPath(buildProgressPath(), paint);
    }

    /**设置进度*/
    public void setProgress(int progress) {
        // Input is clamped to 0..maxProgress, and a redraw is requested only when the stored value
        // actually changes.
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * The new direction shows at the next draw; no redraw is requested here.
     */
    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
    }

    private Path buildProgressPath() {
        // The sweep tops out at 359.99 rather than 360 degrees, so full progress stays just short
        // of a whole turn. With progress 25 of 100 it is about 90 degrees, negated for
        // counterclockwise.
        float sweepAngle = 359.99f * progress / this.maxProgress;
        sweepAngle = clockwise ? sweepAngle : -sweepAngle;
        // The one path object is cleared and rebuilt on every draw. The start angle 270 is the top
        // of the oval, since Android measures angles clockwise from the right side.
        path.reset();
        //绘制进度的弧
        path.arcTo(rect, 270, sweepAngle);
        return path;
    }
}
