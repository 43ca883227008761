/*
 * Loads the average viewing duration for the last week or month and turns it into a line chart
 * plus a per-day detail list. The base fragment calls initPicker with the date container, and
 * ModePickerDelegate then drives onModeSelected. Each selection fires a request; buildChartList
 * converts the response on the io thread, and the result goes to view on the main thread.
 * fillEntries runs once per period and writes into lists and a two-slot array owned by a single
 * buildChartList call.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DetailSection
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.live.AvgViewDurationConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AvgViewDurationDelegate: DataCenterBaseFragment() {

    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)

        // Month mode uses the lastMonthRange bounds and week mode the lastWeekRange bounds;
        // elements 0 and 1 are passed as the start and end of the query.
        val ls = if (isMonth) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange

        // The third argument is 2 in month mode and 1 in week mode.
        DataCenterApi.api.queryAvgViewDuration(ls[0], ls[1], if(isMonth) 2 else 1)
            .subscribeOn(Schedulers.io())
            .map { buildChartList(isMonth, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                view?.onDataLoaded(it)
            }, RxUtils.errorConsumer())

        // Only selections after the initial one are reported.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("3_3_4", isMonth)
        }
    }


    /**
     * Returns an empty list when config is null or success isn't true; otherwise it returns a
     * ChartLineItem followed by a DetailSection, in that order.
     */
    private fun buildChartList(isMonth: Boolean, config: AvgViewDurationConfig?): List<Any> {
        if (config?.success == true) {
            val entryCurrent = ArrayList<Entry>()
            val entryLast = ArrayList<Entry>()
            val detailList = ArrayList<Any>()
            // Slot 0 takes items matched by isBeforeYesterday and slot 1 items matched by
            // isYesterday. The last match in sorted order wins, and a slot with no match keeps its
            // default-constructed object.
            val data = arrayOf(AvgViewDurationConfig.AvgViewDurationConfigData(),
                AvgViewDurationConfig.AvgViewDurationConfigData())

            //处理本期数据
            config.data?.current?.let {
                // Sorting first puts the chart entries and detail rows in comparator order.
                val sorted = it.sortedWith(DataCenterDates.dateComparator)
                fillEntries(sorted, isMonth, entryCurrent, detailList, data)
            }


            //处理上期数据
            config.data?.last?.let {
                // This runs after the current-period pass and writes into the same detail list and
                // slots, so a matching item from this period replaces one set earlier.
                val sorted = it.sortedWith(DataCenterDates.dateComparator)
                fillEntries(sorted, isMonth, entryLast, detailList, data)
            }

            //图表与明细
            val list = ArrayList<Any>()

            // The rate compares slot 1 against slot 0, and the headline value is slot 1's
            // duration.
            val rate = Formats.percentChange(data[1].avgViewDuration, data[0].avgViewDuration)
            list.add(ChartLineItem(entryCurrent, entryLast, isMonth,
                    "人均观看时长", Formats.formatDuration( data[1].avgViewDuration), rate))

            list.add(DetailSection("人均观看时长明细", detailList))

            return list
        }

        return ArrayList<Any>()
    }


    private fun fillEntries(list: List<AvgViewDurationConfig.AvgViewDurationConfigData>, isMonth: Boolean, entries: ArrayList<Entry>,
                        details: ArrayList<Any>, datas: Array<AvgViewDurationConfig.AvgViewDurationConfigData>) {
        for (item in list) {
            // The x value is the month or week index of the item, chosen by the same mode flag as
            // the query.
            val index = if(isMonth) item.monthIndex else item.weekIndex
            // Each Entry carries its source item as data, so chart code can reach the full record.
            entries.add(Entry(index.toFloat(), item.avgViewDuration.toFloat(), item))


            if (Formats.isBeforeYesterday(item.dt)) {
                datas[0] = item
            }

            if (Formats.isYesterday(item.dt)) {
                datas[1] = item
            }

            // A single item can fill a slot and also join the details.
            if (Formats.isNotAfterYesterday(item.dt)) {
                details.add(item)
            }
        }
    }
}
