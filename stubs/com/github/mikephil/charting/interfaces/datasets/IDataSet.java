// Stand-in for MPAndroidChart's IDataSet: a labelled list of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    List<T> getEntriesForXValue(float xValue);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);
}
