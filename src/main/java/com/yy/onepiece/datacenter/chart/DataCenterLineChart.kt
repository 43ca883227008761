/*
 * A LineChart set up to compare a current period with the previous one: x positions are weekdays
 * 1–7 or days of the month 1–31, the left axis starts at zero, and the right axis, legend and
 * description are off. setChartData stores per-item state (isMonth, unit, yValueAboutTime) that
 * the x-axis formatter and onValueSelected read later, so it has to run before taps are handled.
 * Tapping a point fills MyMarkerView with the values of data sets 0 and 1 at the same x.
 * setDataSetVisibility shows or hides sets and clears the highlight first.
 */
package com.yy.onepiece.datacenter.chart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.AbsConfigDataWithDate

class DataCenterLineChart @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : LineChart(context, attributeSet), OnChartValueSelectedListener{

    var isMonth: Boolean = false

    /**
     * When true, marker values go through Formats.formatDuration and the left axis uses
     * timeValueFormatter.
     */
    var yValueAboutTime = false

    var yValueUnit: String = ""

    var timeValueFormatter: IAxisValueFormatter =
        HourValueFormatter

    init {
        description.isEnabled = false
        legend.isEnabled = false

        isScaleYEnabled = false

        isScaleXEnabled = false

        marker = MyMarkerView(context, this)

        setOnChartValueSelectedListener(this)

        isDoubleTapToZoomEnabled = false

        // x轴设置
        xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            axisMinimum = 0f
            textColor = Color.BLACK
            granularity = 1f

            valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // Reads isMonth each time labels are drawn, so labels follow the most recent
                    // setChartData.
                    return formatWeekOrDay(value)
                }
            }
        }

        // 左侧y轴
        axisLeft.run {
            enableGridDashedLine(20f, 10f, 0f)
            setDrawGridLines(true)
            axisMinimum = 0f

            valueFormatter = LargeValueFormatter()
            granularity = 1f
        }

        // 右侧y轴不展示
        val yAxisRight = axisRight
        yAxisRight.isEnabled = false
    }



    var groupSpace: Float = 0.12f
    var barSpace: Float = 0.03f
    var barWidth: Float = 0.4f

    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        //展示标记的值
        val mv = marker as MyMarkerView
        // A missing entry returns early and leaves the marker text unchanged.
        val x = e?.x ?: return
        val sb = StringBuilder()
        if (lineData != null) {
            if (!isMonth) {
                sb.append(formatWeekOrDay(x)).append("\n")
            }
            // Set 0 is this period and set 1 the previous one; an x with no entry in a set yields
            // a blank Entry(), so that line shows 0.
            val currentEntry = findEntry(0, x)
            val lastEntry = findEntry(1, x)
            // Example, weekly with x = 3, current y 120 and unit "元": "周三", then "本周" plus an
            // optional date, then "：120.0元"; the date appears only when entry.data is an
            // AbsConfigDataWithDate.
            sb.append("本${if (isMonth) "月" else "周"}${formatEntryDate(currentEntry)}：${formatYValue(currentEntry.y)}$yValueUnit")
                .append("\n")
            sb.append("上${if (isMonth) "月" else "周"}${formatEntryDate(lastEntry)}：${formatYValue(lastEntry.y)}$yValueUnit")
        }
        mv.content.text = sb.toString()
    }

    private fun formatYValue(value: Float): String {
        return if (yValueAboutTime) {
            Formats.formatDuration(value.toInt())
        }else {
            value.toString()
        }
    }

    private fun formatEntryDate(entry: Entry): String {
        return when (val t = entry.data) {
            is AbsConfigDataWithDate -> {
                "(${Formats.formatDateMd(t.datetime)})"
            }
            else -> {
                ""
            }
        }
    }

    private fun findEntry(setIndex: Int, xValue: Float): Entry {
        return lineData?.run {
            // Checks the index against the set count before reading, then takes the first entry
            // found at that x; any miss falls through to a blank Entry().
            if (dataSets?.size ?: 0 > setIndex ) {
                dataSets[setIndex].getEntriesForXValue(xValue)?.run {
                    if (this.isNotEmpty()) {
                        this[0]
                    } else null
                }
            }else null
        } ?: Entry()
    }

    fun setDataSetVisibility(visibleArray: Array<Boolean>) {
        // A negative data set index clears the highlight, so the marker does not stay on a line
        // that is about to be hidden.
        highlightValue(0f, -1)
        // The loop follows the array's length, so the array must not be longer than the number of
        // data sets.
        for (i in visibleArray.indices) {
            data.dataSets[i].isVisible = visibleArray[i]
        }
        invalidate()
    }

    /**
     * In week mode only exact values 1 to 7 get a weekday name; in month mode values 1 to 31 are
     * truncated to whole days; anything else gets an empty label.
     */
    private fun formatWeekOrDay(x: Float): String {
        return if (!isMonth) {
            when (true) {
                (x == 1f) -> "周一"
                (x == 2f) -> "周二"
                (x == 3f) -> "周三"
                (x == 4f) -> "周四"
                (x == 5f) -> "周五"
                (x == 6f) -> "周六"
                (x == 7f) -> "周日"
                else -> ""
            }
        }else {
             when {
                (x < 1 || x > 31) -> ""
                else -> {
                    x.toInt().toString()
                }
            }
        }
    }


    fun setChartData(lineData: LineData, isMonth: Boolean, unit: String, yValueAboutTime: Boolean) {
        highlightValue(0f, -1)
        this.isMonth = isMonth
        data = lineData
        yValueUnit = unit
        // With axisMinimum 0 this leaves an empty slot at each end: seven entries at x 1..7 make
        // the axis span 0..8.
        xAxis.axisMaximum = data.maxEntryCountSet.entryCount + 1f
        this.yValueAboutTime = yValueAboutTime
        if (yValueAboutTime) {
            axisLeft.valueFormatter = timeValueFormatter
        }else{
            axisLeft.valueFormatter = LargeValueFormatter()
        }
        if (isMonth) {
            // fitScreen clears any zoom left from a previous bind; a month then gets a 4×
            // horizontal zoom anchored at the left edge, so about a quarter of the days are
            // visible and the rest scroll.
            fitScreen()
            zoom(4f, 1f, 0f, center.y)
        }else {
            fitScreen()
        }
        animateXY(500, 500)
    }

    private object HourValueFormatter : IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            // Converts seconds to hours, truncated to two decimals: 5400 gives "1.5" and 4000
            // gives 1.111…, then 111, then "1.11".
            return ((value/3600 * 100).toInt() / 100f).toString()
        }

    }

}
