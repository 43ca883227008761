/*
 * A PieChart preset with no entry labels, description, hole or centre text. Rotation is off with a
 * fixed 180° start angle, the legend is centred, wraps and uses 12sp text, and drawing goes
 * through PieValueLineRenderer, which is built from this chart's animator and viewport handler.
 */
package com.yy.onepiece.datacenter.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend

class DataCenterPieChart @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : PieChart(context, attributeSet){

    init {
        setEntryLabelTextSize(12f)

        // 取消在图表上绘制entry标签
        setDrawEntryLabels(false)

        //关闭描述
        description.isEnabled = false

        // 拖拽
        isRotationEnabled = false
        rotationAngle = 180f

        legend.isWordWrapEnabled = true
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.textSize = 12f
        isDrawHoleEnabled = false
        setDrawCenterText(false)
        renderer = PieValueLineRenderer(this, animator, viewPortHandler)
    }

}
