/*
 * Loads completed-trade statistics for a week or month range and builds an amount chart, an
 * order-count chart and a detail section. onModeSelected queries the API off the main thread,
 * converts the response with buildDealItems and hands the list to the view on the main thread.
 * buildDealItems feeds the current period and then the previous period through fillDealEntries.
 * Both calls write into the same detail list and the same two-slot array for yesterday and the day
 * before.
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
import com.yy.onepiece.datacenter.api.trade.TradeDealConfig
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

class TradeDealPresenter : DataCenterBaseFragment() {
    /**
     * Assigned in initPicker and not read anywhere else in this class.
     */
    private var picker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        picker = ModePickerDelegate(dateContainer, this)
        // Sends the "1_2" key once at picker setup; switches are reported separately in
        // onModeSelected.
        EventStatisticReporter.reportKeyFlagOne("1_2")
    }

    override fun onModeSelected(isMonthMode: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonthMode, isInit)
        // Index 0 of the chosen range is the start date and index 1 the end date.
        val dates = if (isMonthMode) {
            DataCenterDates.lastMonthRange
        } else {
            DataCenterDates.lastWeekRange
        }
        // timeFlag is 2 for month mode and 1 for week mode, in step with the range above.
        DataCenterApi.api.queryTradeDeal(
                startDate = dates[0], endDate = dates[1], timeFlag = if (isMonthMode) {
            2
        } else {
            // The map step runs on the IO thread because it comes after subscribeOn. Results are
            // observed on the main thread and bound to this fragment's lifecycle, and errors go to
            // RxUtils.errorConsumer instead of the view.
            1
        }).subscribeOn(Schedulers.io()).map { tradeDealConfig ->
            buildDealItems(isMonthMode, tradeDealConfig)
        }.observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle())
                .subscribe(Consumer {
                    view?.onDataLoaded(it)
                }, RxUtils.errorConsumer())
        // The initial selection (isInit true) is left unreported.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("1_2", isMonthMode)
        }
    }

    private fun buildDealItems(monthMode: Boolean, config: TradeDealConfig?): List<Any> {
        // A missing or unsuccessful response gives the view an empty list.
        if (config == null || !config.success) {
            return ArrayList()
        }
        // Lists 1 and 3 hold the current period's amount and count, lists 2 and 4 the previous
        // period's, paired per chart below.
        val twoMonthCompareLineData1 = ArrayList<Entry>()
        val twoMonthCompareLineData2 = ArrayList<Entry>()
        val twoMonthCompareLineData3 = ArrayList<Entry>()
        val twoMonthCompareLineData4 = ArrayList<Entry>()
        val dealDetailData = ArrayList<Any>()
        // Slot 0 takes the day before yesterday and slot 1 yesterday. A day without a record keeps
        // its default-constructed value for the title and growth rate.
        val twoStamps = Array(2) { TradeDealConfig.TradeDealConfigData() }
        // Each period is sorted by the shared date comparator before its points and detail rows
        // are added; null data or a null list skips the pass.
        config.data?.current?.sortedWith(DataCenterDates.dateComparator)?.let {
            fillDealEntries(it, monthMode, twoMonthCompareLineData1, twoMonthCompareLineData3,
                    dealDetailData, twoStamps)
        }
        // Runs after the current period, so a matching day found here overwrites its slot and its
        // detail rows follow the current ones.
        config.data?.last?.sortedWith(DataCenterDates.dateComparator)?.let {
            fillDealEntries(it, monthMode, twoMonthCompareLineData2, twoMonthCompareLineData4,
                    dealDetailData, twoStamps)
        }
        val items = ArrayList<Any>()
        // The growth rate takes yesterday against the day before.
        val accountGrowth = percentChange(twoStamps[1].dealAmount, twoStamps[0].dealAmount)
        items.add(ChartLineItem(twoMonthCompareLineData1, twoMonthCompareLineData2, monthMode,
                legendSuffix = "交易完成总额",
                title = "${centsToYuan(twoStamps[1].dealAmount)}(元)",
                rate = accountGrowth,
                unit = "元"))

        val attnGrowth = percentChange(twoStamps[1].dealQuantity,
                twoStamps[0].dealQuantity)
        items.add(ChartLineItem(twoMonthCompareLineData3, twoMonthCompareLineData4, monthMode,
                legendSuffix = "订单数",
                title = "${twoStamps[1].dealQuantity}",
                rate = attnGrowth))
        // Appended after both charts, so the view receives amount chart, count chart, then
        // details.
        items.add(DetailSection("交易完成总额明细", dealDetailData))
        return items
    }

    private fun fillDealEntries(stamps: List<TradeDealConfig.TradeDealConfigData>,
                                monthMode: Boolean,
                                lineData: ArrayList<Entry>,
                                lineData2: ArrayList<Entry>,
                                dealDetailData: ArrayList<Any>,
                                twoStamps: Array<TradeDealConfig.TradeDealConfigData>) {
        for (stamp in stamps) {
            // Month mode plots by month index, week mode by week index; a record with monthIndex
            // 12 in month mode sits at x = 12.0.
            val xEntry: Float = if (monthMode) {
                stamp.monthIndex.toFloat()
            } else {
                stamp.weekIndex.toFloat()
            }

            // The deal amount is in cents and is plotted in yuan via centsToYuan; the deal
            // quantity is plotted as is.
            val l: Long = stamp.dealAmount
            val amount: Float = centsToYuan(l).toFloat()

            // The record is attached to both entries as their data object.
            val entry1 = Entry(xEntry, amount, stamp)
            val entry2 = Entry(xEntry, stamp.dealQuantity.toFloat(), stamp)

            lineData.add(entry1)
            lineData2.add(entry2)

            // These checks do not exclude one another: a day-before record fills slot 0 and is
            // also listed, while records after yesterday only appear on the charts.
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
