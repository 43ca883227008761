// Stand-in for MPAndroidChart's BarLineChartBase: a chart with x and y axes, a visible x window and drag gestures; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private OnChartGestureListener gestureListener;
    private float lowestVisibleX;
    private float lastTouchX;
    private float lastTouchY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        getViewPortHandler().zoomX(getViewPortHandler().getScaleX() * scaleX);
        moveViewToX(lowestVisibleX);
    }

    public void fitScreen() {
        getViewPortHandler().zoomX(1f);
        moveViewToX(xMin());
    }

    /** Scrolls so that the window of visible x values starts at xValue, kept inside the axis range. */
    public void moveViewToX(float xValue) {
        float maxStart = Math.max(xMin(), xMax() - visibleXRange());
        lowestVisibleX = Math.max(xMin(), Math.min(maxStart, xValue));
        invalidate();
    }

    public float getLowestVisibleX() {
        return lowestVisibleX;
    }

    private float xMin() {
        return xAxis.getAxisMinimum();
    }

    private float xMax() {
        float dataMax = mData == null ? 0f : mData.getXMax();
        return Math.max(xAxis.getAxisMaximum(), dataMax);
    }

    private float visibleXRange() {
        return (xMax() - xMin()) / getViewPortHandler().getScaleX();
    }

    /** Reports the gesture's start, each drag step (moving the visible window) and its end. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                if (gestureListener != null) gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - lastTouchX;
                float dY = event.getY() - lastTouchY;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                if (getWidth() > 0) moveViewToX(lowestVisibleX - dX / getWidth() * visibleXRange());
                if (gestureListener != null) gestureListener.onChartTranslate(event, dX, dY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureListener != null) gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
