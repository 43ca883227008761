/*
 * Loads customer deal statistics for the last week or the last month and turns them into two line
 * charts plus a detail list. On each mode selection, onModeSelected queries the API on an IO
 * thread and runs buildCharts there, before observeOn moves delivery to the main thread. It then
 * hands the list to the view, bound to the lifecycle. buildCharts passes the current period and
 * the previous period to fillEntries separately, so each chart gets one series per period. A
 * shared two-slot array collects the records that supply the headline values and their percentage
 * changes.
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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CustomerDealPresenter : DataCenterBaseFragment() {

    private var modePicker: ModePickerDelegate? = null

    /**
     * The key flag is reported once here when the picker is built; later mode changes are reported
     * from onModeSelected instead.
     */
    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
        EventStatisticReporter.reportKeyFlagOne("2_2")
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)
        val dateRange = if (isMonth) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange
        // The range's first two elements go out as the query bounds, with 2 sent for month mode
        // and 1 for week mode.
        DataCenterApi.api.queryCustomerDeal(dateRange[0], dateRange[1], if (isMonth) 2 else 1)
                .subscribeOn(Schedulers.io())
                .map { config: CustomerDealConfig ->
                    buildCharts(isMonth, config)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe(Consumer<List<Any>> { result ->
                    view?.onDataLoaded(result)
                }, RxUtils.errorConsumer())
        // 相对于初始化,重新选择日期范围重新上报.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("2_2", isMonth)
        }
    }

    private fun buildCharts(isMonth: Boolean, list: CustomerDealConfig?): List<Any> {
        // A null response, or one whose success is not true, yields an empty list, so the view
        // gets no charts rather than an error.
        if (list?.success != true) {
            return ArrayList()
        }
        val values1 = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        val values3 = ArrayList<Entry>()
        val values4 = ArrayList<Entry>()
        val details = ArrayList<Any>()
        // Slot 0 ends up holding the last record dated the day before yesterday and slot 1 the
        // last record dated yesterday; if no record matches, the default-constructed record stays
        // and feeds the headline.
        val items = Array(2, { CustomerDealConfig.CustomerDealConfigData() })
        list.data?.current?.apply {
            fillEntries(sortedWith(DataCenterDates.dateComparator), isMonth, values1, values3, details, items)
        }
        // The previous period is processed after the current one, so its records are also added to
        // details and overwrite the slots if they carry a matching date.
        list.data?.last?.apply {
            fillEntries(sortedWith(DataCenterDates.dateComparator), isMonth, values2, values4, details, items)
        }
        val result = ArrayList<Any>()
        // Each chart pairs the current series with the previous one; the headline is yesterday's
        // value with its change against the day before.
        result.add(ChartLineItem(values1, values2, isMonth, "成交用户数",
                items[1].quantity.toString(), Formats.percentChange(items[1].quantity, items[0].quantity)))
        result.add(ChartLineItem(values3, values4, isMonth, "成交客单价", "${Formats.centsToYuan(items[1].customerPrice)}(元)",
                Formats.percentChange(items[1].customerPrice, items[0].customerPrice), "元"))
        result.add(DetailSection("成交用户数明细", details))
        return result
    }

    private fun fillEntries(list: List<CustomerDealConfig.CustomerDealConfigData>, isMonth: Boolean, values1: ArrayList<Entry>, values3: ArrayList<Entry>, details: ArrayList<Any>, items: Array<CustomerDealConfig.CustomerDealConfigData>) {
        list.forEach { item ->
            val float = if (isMonth) item.monthIndex.toFloat() else item.weekIndex.toFloat()
            val e1 = Entry(float, item.quantity.toFloat(), item)
            val e2 = Entry(float, Formats.centsToYuan(item.customerPrice).toFloat(), item)
            values1.add(e1)
            values3.add(e2)
            if (Formats.isBeforeYesterday(item.dt)) {
                items[0] = item
            }
            if (Formats.isYesterday(item.dt)) {
                items[1] = item
            }
            // Records dated after yesterday are charted but left out of the detail list.
            if (Formats.isNotAfterYesterday(item.dt)) {
                details.add(item)
            }
        }
    }
}
