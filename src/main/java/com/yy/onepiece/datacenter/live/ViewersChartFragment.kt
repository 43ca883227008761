/*
 * Loads viewer statistics for the last week or month and builds a chart of each record's
 * totalViewers count plus a detail section of the records. After a mode is picked, queryViewers
 * runs on an io scheduler. loadViewerItems converts the response before the result is moved to the
 * main thread and passed to onDataLoaded. Each period list goes through fillViewerEntries, which
 * fills its own entry list while sharing the detail list and the two comparison slots.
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
import com.yy.onepiece.datacenter.api.live.ViewersConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 累计观看人数
 *
 */
class ViewersChartFragment : DataCenterBaseFragment() {
    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)
        val lastDateRange: Array<Long>
        lastDateRange = if (isMonth) {
            DataCenterDates.lastMonthRange
        } else {
            DataCenterDates.lastWeekRange
        }
        // The chosen range's elements 0 and 1 form the query window, and the third argument is 2
        // for month and 1 for week.
        DataCenterApi.api
            .queryViewers(
                lastDateRange[0],
                lastDateRange[1],
                if (isMonth) 2 else 1
            )
            .subscribeOn(Schedulers.io())
            .map<List<Any>> { viewersConfig: ViewersConfig ->
                loadViewerItems(
                    isMonth,
                    viewersConfig
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle2<List<Any>>())
            .subscribe(Consumer<List<Any>> { items: List<Any> ->
                val subFragView = view
                // Items are delivered only if view is non-null; an error goes to
                // RxUtils.errorConsumer.
                view?.onDataLoaded(items)
            }, RxUtils.errorConsumer())
        // Key 3_3_1 is reported only for mode changes after initialization.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("3_3_1", isMonth)
        }
    }

    private fun loadViewerItems(
        isMonth: Boolean,
        viewersConfig: ViewersConfig?
    ): List<Any > {
        // A missing or unsuccessful response produces an empty list, so nothing is charted or
        // detailed.
        return if (viewersConfig == null || !viewersConfig.success) {
            ArrayList<Any>()
        } else {
            val result = ArrayList<Any>()
            val currentEntries = ArrayList<Entry>()
            val lastEntries = ArrayList<Entry>()
            val detailItems = ArrayList<Any>()
            // Holds the day-before-yesterday record at 0 and yesterday's at 1. Defaults guarantee
            // both indexes exist even when the response has no matching dates.
            val detailData: Array<ViewersConfig.ViewersConfigData> =
                Array(2) { ViewersConfig.ViewersConfigData() }

            // 累计人数统计图数据源
            val currentData = viewersConfig.data?.current
            if (currentData != null) {
                val sortedData = currentData.sortedWith(DataCenterDates.dateComparator)
                fillViewerEntries(sortedData, isMonth, currentEntries, detailItems, detailData)
            }
            // Processed after the current list, so its records are appended to the same details
            // and may replace either slot.
            val lastData = viewersConfig.data?.last
            if (lastData != null) {
                val sortedData = lastData.sortedWith(DataCenterDates.dateComparator)
                fillViewerEntries(sortedData, isMonth, lastEntries, detailItems, detailData)
            }
            // The change compares yesterday's totalViewers (first) with the day before (second);
            // the headline shows yesterday's value.
            val percentChange = Formats.percentChange(
                detailData[1].totalViewers.toDouble(),
                detailData[0].totalViewers.toDouble()
            )
            val lineItem = ChartLineItem(
                currentEntries,
                lastEntries,
                isMonth,
                "累计观看人数",
                Formats.formatSmallCount(detailData[1].totalViewers.toDouble()),
                percentChange
            )
            result.add(lineItem)
            val detailSection = DetailSection("累计观看人数明细", detailItems)
            result.add(detailSection)
            result
        }
    }

    /**
     * Converts each sorted record into a chart point on the given list, assigns the comparison
     * slots by date, and collects records dated no later than yesterday as detail rows.
     */
    private fun fillViewerEntries(
        sortedData: List<ViewersConfig.ViewersConfigData>,
        isMonth: Boolean,
        currentEntries: ArrayList<Entry>,
        detailItems: ArrayList<Any>,
        detailData: Array<ViewersConfig.ViewersConfigData>
    ) {
        for (item in sortedData) {
            // Uses monthIndex in month mode and weekIndex in week mode. For example, weekIndex 5
            // with totalViewers 300 yields Entry(5f, 300f, item).
            val x = if (isMonth) item.monthIndex.toFloat() else item.weekIndex.toFloat()
            val entry = Entry(x, item.totalViewers.toFloat(), item)
            currentEntries.add(entry)
            if (Formats.isBeforeYesterday(item.dt)) {
                detailData[0] = item
            }
            if (Formats.isYesterday(item.dt)) {
                detailData[1] = item
            }
            if (Formats.isNotAfterYesterday(item.dt)) {
                // Bare ViewersConfigData is added here, the type TotalViewersItemVb binds.
                detailItems.add(item)
            }
        }
    }

}
