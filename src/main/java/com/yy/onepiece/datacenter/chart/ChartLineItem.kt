/*
 * Holds one chart row: the current and previous period's entries are turned into LineData once, at
 * construction, alongside title, rate and unit, while the mutable selection, hint and listener are
 * read at bind time.
 */
package com.yy.onepiece.datacenter.chart

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

class ChartLineItem constructor(
    current: List<Entry>,
    last: List<Entry>,
    val isMonth: Boolean,
    val legendSuffix: String,
    val title: String,
    val rate: Float,
    val unit: String = ""
){

    private val currentEntries = current

    private val lastEntries = last

    val chartData: LineData = ChartDataFactory.buildLineData(currentEntries, lastEntries, isMonth, legendSuffix)

    var isSelected: Boolean = false

    /**
     * A suffix containing "时长" makes the chart format y values as durations.
     */
    val isDurationLegend: Boolean = legendSuffix.contains("时长")

    var clickListener: View.OnClickListener? = null

    var hint: String? = null


}
