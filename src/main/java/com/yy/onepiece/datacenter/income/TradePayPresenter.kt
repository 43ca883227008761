/*
 * Loads payment statistics for the selected week or month and builds two comparison charts plus a
 * detail section for the view. onModeSelected runs the query on the IO thread and maps it through
 * buildPayItems. It then delivers the list on the main thread for as long as the fragment's
 * lifecycle allows. buildPayItems passes the current and previous periods through fillPayEntries
 * in that order. Those two calls share the detail list and the array holding yesterday's and the
 * day before's records.
 */
package com.yy.onepiece.datacenter.income

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DetailSection
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.trade.TradePayConfig
import com.yy.onepiece.datacenter.centsToYuan
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.datacenter.isBeforeYesterday
import com.yy.onepiece.datacenter.isNotAfterYesterday
import com.yy.onepiece.datacenter.isYesterday
import com.yy.onepiece.datacenter.percentChange
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TradePayPresenter : DataCenterBaseFragment() {
    /**
     * Holds the delegate made in initPicker; nothing in this class reads it.
     */
    private var picker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        picker = ModePickerDelegate(dateContainer, this)
        // The "1_1" key is reported once at picker setup; mode switches report through
        // onModeSelected.
        EventStatisticReporter.reportKeyFlagOne("1_1")
    }

    override fun onModeSelected(isMonthMode: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonthMode, isInit)
        // The range array gives the start date at index 0 and the end date at index 1.
        val dates = if (isMonthMode) {
            DataCenterDates.lastMonthRange
        } else {
            DataCenterDates.lastWeekRange
        }
        // timeFlag goes out as 2 in month mode and 1 in week mode.
        DataCenterApi.api.queryTradePay(
                startDate = dates[0], endDate = dates[1], timeFlag = if (isMonthMode) {
            2
        } else {
            // buildPayItems runs on the IO thread since map follows subscribeOn. Only the finished
            // list is observed on the main thread under the fragment's lifecycle, and errors go to
            // RxUtils.errorConsumer.
            1
        }).subscribeOn(Schedulers.io()).map {
            buildPayItems(isMonthMode, it)
        }.observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle())
                .subscribe(Consumer {
                    view?.onDataLoaded(it)
                }, RxUtils.errorConsumer())
        // The first selection, flagged by isInit, is not reported.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("1_1", isMonthMode)
        }
    }

    private fun buildPayItems(monthMode: Boolean, config: TradePayConfig?): List<Any> {
        // A null or unsuccessful response ends here with an empty list.
        if (config == null || !config.success) {
            return ArrayList()
        }
        // Lists 1 and 3 collect the current period's payment amount and count, lists 2 and 4 the
        // previous period's.
        val twoMonthCompareLineData1 = ArrayList<Entry>()
        val twoMonthCompareLineData2 = ArrayList<Entry>()
        val twoMonthCompareLineData3 = ArrayList<Entry>()
        val twoMonthCompareLineData4 = ArrayList<Entry>()
        val dealDetailData = ArrayList<Any>()
        // Slot 0 holds the day before yesterday and slot 1 yesterday. A slot left unfilled keeps a
        // default-constructed record that still feeds the title and rate.
        val twoStamps = Array(2) { TradePayConfig.PayConfigData() }
        // The current period is sorted by the shared comparator and processed first; a null data
        // or list skips it.
        config.data?.current?.sortedWith(DataCenterDates.dateComparator)?.let {
            fillPayEntries(it, monthMode, twoMonthCompareLineData1, twoMonthCompareLineData3,
                    dealDetailData, twoStamps)
        }
        // A yesterday or day-before record in the previous period overwrites the slot set above,
        // and its detail rows are appended after the current period's.
        config.data?.last?.sortedWith(DataCenterDates.dateComparator)?.let {
            fillPayEntries(it, monthMode, twoMonthCompareLineData2, twoMonthCompareLineData4,
                    dealDetailData, twoStamps)
        }
        val items = ArrayList<Any>()
        // Yesterday's amount is compared with the day before's to get the rate.
        val accountGrowth = percentChange(twoStamps[1].payAmount,
                twoStamps[0].payAmount)
        items.add(ChartLineItem(twoMonthCompareLineData1, twoMonthCompareLineData2, monthMode,
                legendSuffix = "支付总额",
                title = "${centsToYuan(twoStamps[1].payAmount)}(元)",
                rate = accountGrowth,
                unit = "元"))

        val attnGrowth = percentChange(twoStamps[1].payQuantity,
                twoStamps[0].payQuantity)
        items.add(ChartLineItem(twoMonthCompareLineData3, twoMonthCompareLineData4, monthMode,
                legendSuffix = "订单数",
                title = "${twoStamps[1].payQuantity}",
                rate = attnGrowth))

        // Added last, after the payment-amount and order-count charts.
        items.add(DetailSection("支付总额明细", dealDetailData))
        return items
    }

    private fun fillPayEntries(stamps: List<TradePayConfig.PayConfigData>,
                               monthMode: Boolean,
                               lineData: ArrayList<Entry>,
                               lineData2: ArrayList<Entry>,
                               dealDetailData: ArrayList<Any>,
                               twoStamps: Array<TradePayConfig.PayConfigData>) {
        for (stamp in stamps) {
            // The x value is the month index in month mode, otherwise the week index, so weekIndex
            // 5 plots at x = 5.0.
            val xEntry: Float = if (monthMode) {
                stamp.monthIndex.toFloat()
            } else {
                stamp.weekIndex.toFloat()
            }

            // The payment amount is stored in cents and plotted in yuan through centsToYuan, while
            // the count is plotted directly.
            val l: Long = stamp.payAmount
            val amount: Float = centsToYuan(l).toFloat()

            // Each entry keeps its source record as its data object.
            val entry1 = Entry(xEntry, amount, stamp)
            val entry2 = Entry(xEntry, stamp.payQuantity.toFloat(), stamp)

            lineData.add(entry1)
            lineData2.add(entry2)

            // Each check runs on its own: a record from yesterday lands in slot 1 and in the
            // detail list, and records after yesterday stay chart-only.
            if (isBeforeYesterday(stamp.dt)) {
                // 前天数据
                twoStamps[0] = stamp
            }

            if (isYesterday(stamp.dt)) {
                // 昨天数据
                twoStamps[1] = stamp
            }
            if (isNotAfterYesterday(stamp.dt)) {
                // 明细数据
                dealDetailData.add(stamp)
            }
        }
    }
}
