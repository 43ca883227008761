/*
 * Binds a ChartLineItem into a card row showing a title, a change rate with an up or down arrow,
 * an optional entrance line, a two-line chart and two tappable legends. The view holder looks up
 * its views once. Each bind fills the text and colours, hands the item's LineData to
 * DataCenterLineChart.setChartData, then calls resetLines so both curves are visible again. Legend
 * taps flip a per-holder pair of visibility flags and push it to the chart, but only while the
 * other curve is visible.
 */
package com.yy.onepiece.datacenter.chart

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import kotlin.math.abs

class ChartItemVb : ItemViewBinder<ChartLineItem, ChartItemVb.ViewHolder>() {

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val title: TextView = view.findViewById(R.id.title)

        val rate: TextView = view.findViewById(R.id.rate)

        private val chartContainer: View = view.findViewById(R.id.chart_container)

        val chart: DataCenterLineChart = view.findViewById(R.id.line_chart)

        val subTitle: TextView = view.findViewById(R.id.sub_title)

        private val extraView: TextView = view.findViewById(R.id.extra_content)

        val tip: TextView = view.findViewById(R.id.tip)

        val entranceContainer: View = view.findViewById(R.id.entrance_line_container)

        val entranceTitle: TextView = view.findViewById(R.id.entrance_title)

        private val legendContainer: View = view.findViewById(R.id.legend_container)

        val legendOne: TextView = view.findViewById(R.id.legend_one)

        val legendTwo: TextView = view.findViewById(R.id.legend_two)

        /**
         * Index 0 belongs to legendOne and the first data set, index 1 to legendTwo and the
         * second; setDataSetVisibility indexes data.dataSets by this array, so bound data needs at
         * least two sets.
         */
        private val visibleFlags = arrayOf(true, true)

        init {
            legendOne.setOnClickListener(this)
            legendTwo.setOnClickListener(this)
        }

        // 至少保留一条曲线可见
        override fun onClick(v: View?) {
            when(v?.id) {
                R.id.legend_one -> {
                    // Example: from (true, true), tapping legend one gives (false, true); tapping
                    // legend two then does nothing because flags[0] is false; tapping legend one
                    // again restores (true, true).
                    if (visibleFlags[1]) {
                        visibleFlags[0] = !visibleFlags[0]
                        refreshLines()
                    }
                }
                R.id.legend_two -> {
                    if (visibleFlags[0]) {
                        visibleFlags[1] = !visibleFlags[1]
                        refreshLines()
                    }
                }
            }
        }

        private fun refreshLines() {
            chart.setDataSetVisibility(visibleFlags)
        }

        /**
         * Holders are recycled, so this runs at the end of every bind to stop a line hidden for an
         * earlier item from staying hidden for the new one.
         */
        fun resetLines() {
            visibleFlags.fill(true)
            refreshLines()
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): ChartItemVb.ViewHolder {
        val view = inflater.inflate(R.layout.item_data_center_chart, container, false)
        return ChartItemVb.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChartItemVb.ViewHolder, item: ChartLineItem) {
        holder.tip.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        // The listener is only set when a hint exists; a hidden row keeps whatever listener it
        // had, but being GONE it cannot be tapped.
        if (item.hint.isNullOrEmpty()) {
            holder.entranceContainer.visibility = View.GONE
        }else {
            holder.entranceContainer.visibility = View.VISIBLE
            holder.entranceTitle.text = item.hint
            holder.entranceContainer.setOnClickListener(item.clickListener)
        }

        holder.subTitle.text = "${item.legendSuffix}(昨日)"
        holder.title.text = item.title
        // The sign is shown by colour and icon rather than a minus: rate -3.5 gives "3.5%" in
        // green with the down arrow, while 0 counts as up.
        holder.rate.text = "${abs(item.rate)}%"

        if (item.rate >= 0) {
            holder.rate.setTextColor(Color.parseColor("#FFFF8301"))
            val dr = holder.itemView.resources.getDrawable(R.drawable.ico_data_up)
            // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
            // without this the icon would not appear.
            dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight)
            holder.rate.setCompoundDrawables(dr, null, null, null) // 设置图片显示在TextView的左侧
        }else {
            holder.rate.setTextColor(Color.parseColor("#FF4CCD83"))
            val dr = holder.itemView.resources.getDrawable(R.drawable.ico_data_down)
            dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight)
            holder.rate.setCompoundDrawables(dr, null, null, null) // 设置图片显示在TextView的左侧
        }

        // Reading labels 0 and 1 assumes the LineData holds at least two data sets.
        holder.legendOne.text = item.chartData.dataSetLabels[0]
        holder.legendTwo.text = item.chartData.dataSetLabels[1]

        // The item's duration flag becomes the chart's yValueAboutTime, switching both axis and
        // marker to time formatting.
        holder.chart.setChartData(item.chartData, item.isMonth, item.unit, item.isDurationLegend)
        holder.resetLines()


    }


}
