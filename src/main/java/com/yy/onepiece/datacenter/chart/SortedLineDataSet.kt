/*
 * A line dataset that sorts its entries by x, then applies a shared style: the given color, a
 * dashed gray vertical-only highlight, circles on and value text hidden.
 */
package com.yy.onepiece.datacenter.chart

import android.graphics.Color
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.EntryXComparator

/**
 * MPAndroidChart looks up entries by x with binary search, so entries must be x-ascending.
 * sortedWith returns a new list and leaves the caller's list unchanged.
 */
class SortedLineDataSet(entrys: List<Entry>, label: String, color:Int, mode: LineDataSet.Mode) :LineDataSet(entrys.sortedWith(EntryXComparator()), label){

    init {
        setDrawIcons(false)
        valueTextSize = 12f
        setValueTextColor(Color.BLACK)
        setColor(color)
        setDrawHorizontalHighlightIndicator(false)
        highLightColor = Color.GRAY
        // The dashes are 20 long with gaps of 10, starting at phase 0.
        enableDashedHighlightLine(20f, 10f, 0f)
        setDrawValues(false)
        setDrawCircles(true)
        setMode(mode)
    }
}
