// Stand-in for MPAndroidChart's BarData: the bar series of a chart; lays grouped bars out along x.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /**
     * Gives the i-th entry of every set an x inside group i: each group starts where the one before ended
     * (the first at fromX), with half the group space at each end and half the bar space beside each bar.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        BarDataSet max = getMaxEntryCountSet();
        if (max == null) return;
        for (int i = 0; i < max.getEntryCount(); i++) {
            fromX += groupSpace / 2f;
            for (BarDataSet set : mDataSets) {
                fromX += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(fromX);
                fromX += barWidth / 2f + barSpace / 2f;
            }
            fromX += groupSpace / 2f;
        }
    }
}
