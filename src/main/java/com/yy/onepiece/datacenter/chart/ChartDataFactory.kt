/*
 * Builds two-series line charts that compare a current period with the previous one. buildLineData
 * sends each entry list through createDataSet, which wraps it in a SortedLineDataSet. The first
 * list gets chartColor1 and a "this month/week" label, and the second gets chartColor5 and a "last
 * month/week" label. Both colors come from app resources when the companion object is first used.
 */
package com.yy.onepiece.datacenter.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.yy.common.util.BasicConfig
import com.yy.onepiece.R

class ChartDataFactory {

    companion object {
        /**
         * The color is resolved once, when the companion is initialized, so BasicConfig must
         * already hold an app context the first time buildLineData is called.
         */
        private val chartColor1 = BasicConfig.getInstance().getAppContext().resources.let {
            it.getColor(R.color.data_center_chart_color1)
        }

        private val chartColor5 = BasicConfig.getInstance().getAppContext().resources.let {
            it.getColor(R.color.data_center_chart_color5)
        }


        fun buildLineData(
                listOne: List<Entry>,
                listTwo: List<Entry>,
                isMonth: Boolean,
                legendSuffix: String,
                mode: LineDataSet.Mode = LineDataSet.Mode.LINEAR
        ): LineData {
            // For isMonth=false and suffix "X", the labels are "本周X" and "上周X". The first dataset
            // always comes from listOne.
            return LineData(
                    this.createDataSet(listOne, if (isMonth) "本月$legendSuffix" else "本周$legendSuffix", chartColor1, mode) as ILineDataSet,
                    this.createDataSet(listTwo, if (isMonth) "上月$legendSuffix" else "上周$legendSuffix", chartColor5, mode) as ILineDataSet
            )
        }

        private fun createDataSet(list: List<Entry>, label: String, color: Int, mode: LineDataSet.Mode): LineDataSet {
            return SortedLineDataSet(list, label, color, mode)
        }
    }


}
