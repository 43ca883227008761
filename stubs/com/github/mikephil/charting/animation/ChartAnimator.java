// Stand-in for MPAndroidChart's ChartAnimator: keeps the requested durations and ends at full phase; animates nothing.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private int durationX;
    private int durationY;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public void animateXY(int durationMillisX, int durationMillisY) {
        durationX = durationMillisX;
        durationY = durationMillisY;
        phaseX = 1f;
        phaseY = 1f;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
