/*
 * Loads fan statistics for the last week or month and builds two line charts, new fans and net fan
 * increase, plus a detail list for the view. onModeSelected picks the range, and loadPresenter
 * queries with type 2 for a month or 1 for a week. buildCharts shapes the response on the IO
 * thread before it reaches the view on the main thread. fillEntries runs for the current and then
 * the previous period, each time filling one new-fans list and one net-increase list. Both calls
 * share the details list and the two-slot array of day-before-yesterday and yesterday records.
 */
package com.yy.onepiece.datacenter.customer

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DetailSection
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.customer.FansConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FansChartPresenter : DataCenterBaseFragment() {

    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
        // Reported once when the picker is set up, apart from the per-selection report.
        EventStatisticReporter.reportKeyFlagOne("2_1")
    }

    override fun onModeSelected(mode: Boolean, isInit: Boolean) {
        super.onModeSelected(mode, isInit)
        // Month mode reads the last-month range and week mode the last-week range, as [begin, end]
        // by index.
        val datePair = if (mode) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange
        val begin = datePair[0]
        val end = datePair[1]
        loadPresenter(begin, end, mode)
        // The initial selection is not reported, only later mode changes.
        if (!isInit)
            EventStatisticReporter.reportKeyFlag("2_1", mode)
    }

    /**
     * map follows subscribeOn, so buildCharts runs on the IO thread, and only delivery is switched
     * to the main thread under the lifecycle binding.
     */
    private fun loadPresenter(begin: Long, end: Long, isMonth: Boolean) {
        // query type: 2 = monthly, 1 = weekly
        DataCenterApi.api
                .queryFans(begin, end, if (isMonth) 2 else 1)
                .subscribeOn(Schedulers.io())
                .map { config ->
                    buildCharts(isMonth, config)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // If no view is attached when the result arrives, the result is dropped.
                    view?.onDataLoaded(it)
                }, RxUtils.errorConsumer())
    }

    private fun buildCharts(isMonth: Boolean, config: FansConfig?): List<Any> {
        // A null or unsuccessful response gives an empty list instead of charts.
        if (config == null || !config.success)
            return ArrayList<Any>()
        val currentNumEntries = ArrayList<Entry>()
        // As named, previousNumEntriesForCompare gets the previous period's newFansNum points,
        // previousNumEntries gets the current period's increaseFansNum points, and
        // currentNumEntriesForCompare gets the previous period's increaseFansNum points.
        val previousNumEntriesForCompare = ArrayList<Entry>()
        val previousNumEntries = ArrayList<Entry>()
        val currentNumEntriesForCompare = ArrayList<Entry>()
        val details = ArrayList<Any>()
        // [0]: day before yesterday, [1]: yesterday
        val currentNumTodayYesterdayData = Array(2) { FansConfig.FansConfigData() }
        val currentData = config.data?.current
        if (currentData != null) {
            fillEntries(currentData.sortedWith(DataCenterDates.dateComparator), isMonth, currentNumEntries, previousNumEntries, details, currentNumTodayYesterdayData)
        }
        val previousData = config.data?.last
        if (previousData != null) {
            // This pass writes into the same details list and slots after the current pass, so its
            // matching records replace the current period's in the slots.
            fillEntries(previousData.sortedWith(DataCenterDates.dateComparator), isMonth, previousNumEntriesForCompare, currentNumEntriesForCompare, details, currentNumTodayYesterdayData)
        }
        val results = ArrayList<Any>()
        // For example, yesterday's newFansNum 12 and the day before's 10 give the headline "12"
        // and percentChange(12, 10); unmatched days keep default-constructed records.
        results.add(ChartLineItem(currentNumEntries, previousNumEntriesForCompare, isMonth, "新增粉丝数",
                currentNumTodayYesterdayData[1].newFansNum.toString(),
                Formats.percentChange(currentNumTodayYesterdayData[1].newFansNum, currentNumTodayYesterdayData[0].newFansNum)))

        // The net-increase chart pairs the current increaseFansNum line with the previous period's
        // increaseFansNum line.
        results.add(ChartLineItem(previousNumEntries, currentNumEntriesForCompare, isMonth, "净增粉丝数",
                currentNumTodayYesterdayData[1].increaseFansNum.toString(),
                Formats.percentChange(currentNumTodayYesterdayData[1].increaseFansNum, currentNumTodayYesterdayData[0].increaseFansNum)))
        results.add(DetailSection("新增粉丝数明细", details))
        return results
    }

    private fun fillEntries(data: List<FansConfig.FansConfigData>,
                            isMonth: Boolean,
                            currentNumEntries: ArrayList<Entry>,
                            previousNumEntries: ArrayList<Entry>,
                            details: ArrayList<Any>,
                            currentNumTodayYesterdayData: Array<FansConfig.FansConfigData>) {
        data.forEach {
            // Both lines use the same x, monthIndex or weekIndex by mode, with the record attached
            // to each entry.
            val xValue = if (isMonth) it.monthIndex else it.weekIndex
            val currentNumEntry = Entry(xValue.toFloat(), it.newFansNum.toFloat(), it)
            val previousNumEntry = Entry(xValue.toFloat(), it.increaseFansNum.toFloat(), it)
            currentNumEntries.add(currentNumEntry)
            previousNumEntries.add(previousNumEntry)
            // If several records match one day, the last one in sorted order wins the slot.
            if (Formats.isBeforeYesterday(it.dt)) {
                currentNumTodayYesterdayData[0] = it
            }
            if (Formats.isYesterday(it.dt)) {
                currentNumTodayYesterdayData[1] = it
            }
            // Only records dated yesterday or earlier are listed in the details.
            if (Formats.isNotAfterYesterday(it.dt))
                details.add(it)
        }
    }
}
