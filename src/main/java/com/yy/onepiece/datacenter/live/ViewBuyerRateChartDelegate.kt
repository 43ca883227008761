/*
 * Loads the view-to-buyer rate for either the last week or the last month and turns it into chart
 * and detail items for the view. onModeSelected sends the request and delivers the result.
 * buildItems shapes the response before the switch to the main thread. collectEntries walks each
 * date-sorted series and fills three things: chart points, detail rows, and the two reference days
 * that buildItems compares. The subscription is tied to this fragment's lifecycle.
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
import com.yy.onepiece.datacenter.api.live.ViewBuyerRateConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ViewBuyerRateChartDelegate : DataCenterBaseFragment() {

    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
    }

    public override fun onModeSelected(isMonthMode: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonthMode, isInit)
        // ls holds the range start at index 0 and the end at index 1. The last request argument is
        // 2 for month mode and 1 for week mode.
        val ls = if (isMonthMode) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange
        // buildItems runs before observeOn, so only the finished item list is handed over on the
        // main thread. Errors go to the shared error consumer, and a null view drops the result.
        DataCenterApi.api.queryViewBuyerRate(ls[0], ls[1], if (isMonthMode) 2 else 1)
            .subscribeOn(Schedulers.io())
            .map { buildItems(isMonthMode, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                view?.onDataLoaded(it)
            }, RxUtils.errorConsumer())

        // The initial selection is not reported; only later mode switches send the event with the
        // chosen mode.
        if (!isInit)
            EventStatisticReporter.reportKeyFlag("3_3_6", isMonthMode)
    }

    /**
     * Returns an empty list when the response is null or not successful. Otherwise it returns a
     * chart item followed by a detail section.
     */
    private fun buildItems(isMonthMode: Boolean, resp: ViewBuyerRateConfig?): List<Any> {
        if (resp != null && resp.success) {
            val entries = ArrayList<Entry>()
            val lastEntries = ArrayList<Entry>()
            val rankItems = ArrayList<Any>()

            // Slot 0 ends up holding the day before yesterday and slot 1 holds yesterday. A slot
            // with no matching date keeps its default instance.
            val datas = Array(2) { ViewBuyerRateConfig.ViewBuyerRateConfigData() }

            resp.data?.current?.let {
                val sorted = it.sortedWith(DataCenterDates.dateComparator)
                collectEntries(sorted, isMonthMode, entries, rankItems, datas)
            }

            // The previous period is collected after the current one into the same rankItems and
            // datas. Its rows therefore also join the detail list, and a matching date here
            // replaces one already found in current.
            resp.data?.last?.let {
                val sorted = it.sortedWith(DataCenterDates.dateComparator)
                collectEntries(sorted, isMonthMode, lastEntries, rankItems, datas)
            }

            val items = ArrayList<Any>()

            // The change compares yesterday's rate with the day before's, while the headline value
            // shown is yesterday's rate alone.
            val changed = Formats.percentChange(datas[1].viewBuyerRate, datas[0].viewBuyerRate)
            items.add(ChartLineItem(entries,
                    lastEntries,
                    isMonthMode,
                    "观看转化率",
                    Formats.formatPercent(datas[1].viewBuyerRate),
                    changed))
            items.add(DetailSection("观看转化率明细", rankItems))

            return items
        } else {
            return ArrayList()
        }
    }

    private fun collectEntries(list: List<ViewBuyerRateConfig.ViewBuyerRateConfigData>,
                               isMonthMode: Boolean,
                               entries: ArrayList<Entry>,
                               items: ArrayList<Any>,
                               datas: Array<ViewBuyerRateConfig.ViewBuyerRateConfigData>) {
        for (data in list) {
            // The x axis uses the day's month or week index. The y value is viewBuyerRate passed
            // through centsToYuan, and the whole record is attached as the entry's data.
            val x = if (isMonthMode) data.monthIndex else data.weekIndex
            entries.add(Entry(x.toFloat(), Formats.centsToYuan(data.viewBuyerRate), data))
            // Because the list is date-sorted, a later record for the same day overwrites an
            // earlier one in datas. Records dated after yesterday still become chart points but
            // are kept out of the detail rows.
            if (Formats.isBeforeYesterday(data.dt)) {
                datas[0] = data
            }
            if (Formats.isYesterday(data.dt)) {
                datas[1] = data
            }
            if (Formats.isNotAfterYesterday(data.dt)) {
                items.add(data)
            }
        }
    }
}
