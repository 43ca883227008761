package com.yy.onepiece.datacenter.chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.MarkerView
import com.yy.onepiece.R

/**
 * The chart's marker: one text that the chart fills with the selected point's values.
 */
class MyMarkerView(context: Context, chart: Chart<*>) : MarkerView(context, R.layout.layout_data_center_marker) {
    val content: TextView = findViewById(R.id.content)

    init {
        chartView = chart
    }
}
