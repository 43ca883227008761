/*
 * Binds a PieDataHolder into a row holding a pie chart. Each bind builds a new PieChartDataSet
 * from the item's infos and the view's resources, wraps it in PieData, replaces the chart's data,
 * and replays a 500 ms animation.
 */
package com.yy.onepiece.datacenter.chart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import android.view.View

class TradePieChartItemVb : ItemViewBinder<PieDataHolder, TradePieChartItemVb.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val chart: PieChart = view.findViewById(R.id.pie)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_data_center_pie_chart, container, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PieDataHolder) {
        val chart = holder.chart

        // Nothing is cached between binds, so a recycled chart is rebuilt entirely from the
        // current item.
        val dataSet = PieChartDataSet(holder.itemView.resources, item.infos)
        val data = PieData(dataSet)

        chart.data = data

        chart.invalidate()
        chart.animateXY(500, 500)

    }

}
