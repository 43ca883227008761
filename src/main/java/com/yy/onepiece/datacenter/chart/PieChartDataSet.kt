/*
 * A pie dataset with an empty label and fixed styling: PercentValueFormatter text in black at 12,
 * eight resource colors, and x and y values drawn outside the slices.
 */
package com.yy.onepiece.datacenter.chart

import android.content.res.Resources
import android.graphics.Color
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.yy.onepiece.R

class PieChartDataSet(resources: Resources, values: List<PieEntry>) : PieDataSet(values, ""){

    override fun getEntryIndex(e: PieEntry?): Int {
        return super.getEntryIndex(e)
    }

    init {
        setDrawIcons(false)
        setValueFormatter(PercentValueFormatter)
        valueTextSize = 12f
        setValueTextColor(Color.BLACK)

        // MPAndroidChart picks slice colors by index modulo the list size, so a ninth slice reuses
        // color1.
        val colors = arrayListOf<Int>()
        colors.add(resources.getColor(R.color.data_center_chart_color1))
        colors.add(resources.getColor(R.color.data_center_chart_color2))
        colors.add(resources.getColor(R.color.data_center_chart_color3))
        colors.add(resources.getColor(R.color.data_center_chart_color4))
        colors.add(resources.getColor(R.color.data_center_chart_color5))
        colors.add(resources.getColor(R.color.data_center_chart_color6))
        colors.add(resources.getColor(R.color.data_center_chart_color7))
        colors.add(resources.getColor(R.color.data_center_chart_color8))
        setColors(colors)

        // Sets the length of the first segment of the connector line, which links each slice to
        // its label outside the slice.
        valueLinePart1Length = 0.6f
        xValuePosition = ValuePosition.OUTSIDE_SLICE
        yValuePosition = ValuePosition.OUTSIDE_SLICE
    }
}
