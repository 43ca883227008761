// Stand-in for MPAndroidChart's OnChartGestureListener: told of the start, drag and end of a touch gesture on a chart.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}
