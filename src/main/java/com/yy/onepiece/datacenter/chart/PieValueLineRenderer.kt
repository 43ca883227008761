package com.yy.onepiece.datacenter.chart

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * The renderer the pie chart installs for its value lines; the chart library's stand-in draws
 * nothing, so there is nothing for it to add yet.
 */
class PieValueLineRenderer(chart: PieChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
        PieChartRenderer(chart, animator, viewPortHandler)
