package com.yy.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A selection window over a strip of video frames that lies in a horizontal scroll view: the strip is
 * {@code imageListLen} long after a left blank; the window (start and length in the strip's pixels) is
 * drawn framed with the rest dimmed, and its left or right edge can be dragged, keeping the length
 * between the min and max and the window on the strip.
 */
public class RangeImageSelectedView extends View {

    public static final int CHANGE_LEFT = 0;
    public static final int CHANGE_RIGHT = 1;

    public interface OnRangeChangedListener {
        /** An edge moved: direction {@link #CHANGE_LEFT} or {@link #CHANGE_RIGHT}, to pos. */
        void onRangeChanging(int direction, int pos);

        void onRangeChangeFinished();
    }

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final float handleWidth;
    private HorizontalScrollView horizontalScrollView;
    private OnRangeChangedListener onRangeChangedListener;
    private int seekWidth;
    private int seekbarVisibleWidth;
    private int leftBlankWidth;
    private int rightBlankWidth;
    private int imageListLen;
    private int windowStart;
    private int windowLen;
    private int minWindowLen;
    private int maxWindowLen = Integer.MAX_VALUE;
    private int changeType = -1;
    private int dragging = -1;

    public RangeImageSelectedView(Context context) {
        this(context, null);
    }

    public RangeImageSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleWidth = 16 * density;
        dimPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.parseColor("#FFFFD200"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * density);
    }

    public void setHorizontalScrollView(HorizontalScrollView scrollView) {
        this.horizontalScrollView = scrollView;
    }

    public void setSeekWidth(int seekWidth) {
        this.seekWidth = seekWidth;
    }

    public void setSeekbarVisiblewidth(int width) {
        this.seekbarVisibleWidth = width;
    }

    public void setLeftBlankWidth(int width) {
        this.leftBlankWidth = width;
    }

    public void setRightBlankWidth(int width) {
        this.rightBlankWidth = width;
    }

    public void setImageListLen(int len) {
        this.imageListLen = len;
    }

    public int getWindowStart() {
        return windowStart;
    }

    public void setWindowStart(int start) {
        this.windowStart = start;
    }

    public int getWindowLen() {
        return windowLen;
    }

    public void setWindowLen(int len) {
        this.windowLen = len;
    }

    public void setMinWindowLen(int len) {
        this.minWindowLen = len;
    }

    public void setMaxWindowLen(int len) {
        this.maxWindowLen = len;
    }

    /** The edge the user dragged last ({@link #CHANGE_LEFT} or {@link #CHANGE_RIGHT}), -1 before any drag. */
    public int getChangeType() {
        return changeType;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.onRangeChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = seekWidth > 0 ? seekWidth : leftBlankWidth + imageListLen + rightBlankWidth;
        setMeasuredDimension(Math.max(width, seekbarVisibleWidth), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int end = windowStart + windowLen;
        canvas.drawRect(leftBlankWidth, 0, windowStart, getHeight(), dimPaint);
        canvas.drawRect(end, 0, leftBlankWidth + imageListLen, getHeight(), dimPaint);
        float inset = framePaint.getStrokeWidth() / 2;
        canvas.drawRect(windowStart + inset, inset, end - inset, getHeight() - inset, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.abs(x - windowStart) <= handleWidth) {
                    dragging = CHANGE_LEFT;
                } else if (Math.abs(x - (windowStart + windowLen)) <= handleWidth) {
                    dragging = CHANGE_RIGHT;
                } else {
                    return false;
                }
                if (horizontalScrollView != null) {
                    horizontalScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == -1) {
                    return false;
                }
                moveEdge(dragging, Math.round(x));
                changeType = dragging;
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onRangeChanging(dragging, dragging == CHANGE_LEFT ? windowStart : windowStart + windowLen);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == -1) {
                    return false;
                }
                dragging = -1;
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onRangeChangeFinished();
                }
                return true;
            default:
                return false;
        }
    }

    /** Moves one edge to x, the other edge staying, within the strip and the length bounds. */
    void moveEdge(int edge, int x) {
        int stripStart = leftBlankWidth;
        int stripEnd = leftBlankWidth + imageListLen;
        int end = windowStart + windowLen;
        if (edge == CHANGE_LEFT) {
            int start = Math.max(stripStart, Math.min(x, end - minWindowLen));
            start = Math.max(start, end - maxWindowLen);
            windowStart = start;
            windowLen = end - start;
        } else {
            int newEnd = Math.min(stripEnd, Math.max(x, windowStart + minWindowLen));
            newEnd = (int) Math.min(newEnd, (long) windowStart + maxWindowLen);
            windowLen = newEnd - windowStart;
        }
    }
}
