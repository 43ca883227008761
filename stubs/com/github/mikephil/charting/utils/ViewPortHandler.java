// Stand-in for MPAndroidChart's ViewPortHandler: keeps the scale limits it is handed; draws nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float scaleX = 1f;

    public void setMinimumScaleX(float xScale) {
        minScaleX = Math.max(1f, xScale);
        setScaleX(scaleX);
    }

    public void setMaximumScaleX(float xScale) {
        maxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
        setScaleX(scaleX);
    }

    public float getScaleX() {
        return scaleX;
    }

    void setScaleX(float scale) {
        scaleX = Math.min(maxScaleX, Math.max(minScaleX, scale));
    }

    /** Sets the x scale within the limits; used by the charts for zoom and fit. */
    public void zoomX(float scale) {
        setScaleX(scale);
    }
}
