/*
 * Turns chart values given as fractions into percent label text through Formats.formatPercent.
 */
package com.yy.onepiece.datacenter.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.yy.onepiece.datacenter.Formats

internal object PercentValueFormatter : IValueFormatter {
    override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
        // toInt truncates, so 0.256 becomes 25 and 0.009 becomes 0.
        return Formats.formatPercent((value * 100).toInt())
    }
}
