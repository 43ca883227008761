/*
 * Loads new-customer deal statistics for the last week or month and turns them into two line
 * charts plus a detail list for the fragment's view. A mode selection picks a date range and query
 * type, and the API call runs on the IO scheduler. buildCharts converts the response on that
 * thread, and the result reaches the view on the main thread while the lifecycle binding holds.
 * buildCharts runs fillEntries once over the current period and once over the previous one. Both
 * passes share one details list and one two-slot array of day-before-yesterday and yesterday
 * records, which feed each chart's headline value and percentage change.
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
import com.yy.onepiece.datacenter.api.customer.CustomerDealConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//新客成交
class CustomerDealChartPresenter : DataCenterBaseFragment() {

    /**
     * Assigned in initPicker, which builds the delegate over the date container and passes this
     * fragment in.
     */
    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
        // Reported once per picker set-up, apart from the per-selection report in onModeSelected.
        EventStatisticReporter.reportKeyFlagOne("2_3")
    }

    override fun onModeSelected(mode: Boolean, isInit: Boolean) {
        super.onModeSelected(mode, isInit)
        // true selects the last-month range and false the last-week range, and each range is read
        // by index as [begin, end].
        val datePair = if (mode) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange
        val begin = datePair[0]
        val end = datePair[1]
        loadPresenter(begin, end, mode)
        // Skipped on the initial selection, so only later mode changes are reported with the mode
        // flag.
        if (!isInit)
            EventStatisticReporter.reportKeyFlag("2_3", mode)
    }

    /**
     * Because map comes after subscribeOn, buildCharts runs on the IO thread and only the
     * subscriber runs on the main thread; errors go to RxUtils.errorConsumer and never reach the
     * view.
     */
    private fun loadPresenter(begin: Long, end: Long, isMonth: Boolean) {
        // query type: 2 = monthly, 1 = weekly
        DataCenterApi.api
                .queryCustomerDealNew(begin, end, if (isMonth) 2 else 1)
                .subscribeOn(Schedulers.io())
                .map { config ->
                    buildCharts(isMonth, config)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // If the view is null at delivery, the built list is dropped.
                    view?.onDataLoaded(it)
                }, RxUtils.errorConsumer())
    }

    private fun buildCharts(isMonth: Boolean, config: CustomerDealConfig?): List<Any> {
        // A null or unsuccessful response yields an empty list, so the view gets no chart items
        // rather than an error.
        if (config == null || !config.success)
            return ArrayList<Any>()
        val currentNumEntries = ArrayList<Entry>()
        val currentNumEntriesForCompare = ArrayList<Entry>()
        val customerPriceEntries = ArrayList<Entry>()
        val customerPriceEntriesForCompare = ArrayList<Entry>()
        val details = ArrayList<Any>()
        // [0]: day before yesterday, [1]: yesterday
        val currentNumTodayYesterdayData = Array(2) { CustomerDealConfig.CustomerDealConfigData() }
        // Each period is sorted with DataCenterDates.dateComparator before filling, so points are
        // added in that order; a missing period leaves its two entry lists empty.
        val currentData = config.data?.current
        if (currentData != null) {
            fillEntries(currentData.sortedWith(DataCenterDates.dateComparator), isMonth, currentNumEntries, customerPriceEntries, details, currentNumTodayYesterdayData)
        }
        val previousData = config.data?.last
        if (previousData != null) {
            // Previous-period records also go into details and the same two slots, and this pass
            // runs second, so a previous-period record dated yesterday or the day before replaces
            // the current one.
            fillEntries(previousData.sortedWith(DataCenterDates.dateComparator), isMonth, currentNumEntriesForCompare, customerPriceEntriesForCompare, details, currentNumTodayYesterdayData)
        }
        val results = ArrayList<Any>()
        // The headline is yesterday's quantity, and the change compares slot 1 with slot 0; a day
        // with no matching record keeps its default-constructed instance.
        results.add(ChartLineItem(currentNumEntries, currentNumEntriesForCompare, isMonth, "店铺新客数",
                currentNumTodayYesterdayData[1].quantity.toString(),
                Formats.percentChange(currentNumTodayYesterdayData[1].quantity,currentNumTodayYesterdayData[0].quantity)))

        // The headline price passes through Formats.centsToYuan with a yuan suffix, while the
        // change is computed on the raw customerPrice values.
        results.add(ChartLineItem(customerPriceEntries, customerPriceEntriesForCompare, isMonth, "新客客单价",
                "${Formats.centsToYuan(currentNumTodayYesterdayData[1].customerPrice)}(元)",
                Formats.percentChange(currentNumTodayYesterdayData[1].customerPrice,currentNumTodayYesterdayData[0].customerPrice), "元"))
        results.add(DetailSection("店铺新客数明细", details))
        return results
    }

    /**
     * Here the parameter named previousNumEntries receives the customer-price lists, not counts.
     */
    private fun fillEntries(data: List<CustomerDealConfig.CustomerDealConfigData>,
                            isMonth: Boolean,
                            currentNumEntries: ArrayList<Entry>,
                            previousNumEntries: ArrayList<Entry>,
                            details: ArrayList<Any>,
                            currentNumTodayYesterdayData: Array<CustomerDealConfig.CustomerDealConfigData>) {
        data.forEach {
            // x is monthIndex in month mode and weekIndex otherwise, so current and previous
            // points line up on one axis; each entry carries its whole record as data.
            val xValue = if (isMonth) it.monthIndex else it.weekIndex
            val currentNumEntry = Entry(xValue.toFloat(), it.quantity.toFloat(), it)
            val previousNumEntry = Entry(xValue.toFloat(), Formats.centsToYuan(it.customerPrice).toFloat(), it)
            currentNumEntries.add(currentNumEntry)
            previousNumEntries.add(previousNumEntry)
            // When several records match the same day, the last one in sorted order fills the
            // slot.
            if (Formats.isBeforeYesterday(it.dt)) {
                currentNumTodayYesterdayData[0] = it
            }
            if (Formats.isYesterday(it.dt)) {
                currentNumTodayYesterdayData[1] = it
            }
            // Records dated after yesterday are charted but kept out of the details.
            if (Formats.isNotAfterYesterday(it.dt))
                details.add(it)
        }
    }
}
