// Stand-in for MPAndroidChart's ChartAnimator: keeps the requested durations; animates nothing.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private int durationX;
    private int durationY;

    public void animateXY(int durationMillisX, int durationMillisY) {
        durationX = durationMillisX;
        durationY = durationMillisY;
    }
}
