/*
 * Loads refund statistics for the chosen week or month range and turns them into two comparison
 * line charts and a detail list. Each mode choice reaches onModeSelected, which runs the query on
 * the IO thread and maps the response through buildRefundItems. The resulting list goes to the
 * view on the main thread. buildRefundItems calls fillRefundEntries once for the current period
 * and once for the previous one. Both passes share one detail list and one two-slot array for
 * yesterday and the day before.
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
import com.yy.onepiece.datacenter.api.trade.RefundConfig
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

class RefundPresenter : DataCenterBaseFragment() {
    /**
     * The delegate built in initPicker is kept here, but this class never reads it back.
     */
    private var picker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        picker = ModePickerDelegate(dateContainer, this)
        // Reports the "1_3" key when the picker is set up; later mode switches report through
        // onModeSelected instead.
        EventStatisticReporter.reportKeyFlagOne("1_3")
    }

    override fun onModeSelected(isMonthMode: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonthMode, isInit)
        // Each range is read as an array whose index 0 is the start date and index 1 the end date
        // sent to the query.
        val dates = if (isMonthMode) {
            DataCenterDates.lastMonthRange
        } else {
            DataCenterDates.lastWeekRange
        }
        // timeFlag is 2 in month mode and 1 in week mode, matching the range chosen above.
        DataCenterApi.api.queryRefund(startDate = dates[0], endDate = dates[1], timeFlag = if (isMonthMode) {
                    2
                } else {
                    1
                }).subscribeOn(Schedulers.io()).map {
            buildRefundItems(isMonthMode, it)
        }.observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle()).subscribe(Consumer {
            view?.onDataLoaded(it)
        }, RxUtils.errorConsumer())
        // Calls with isInit true, the first selection, are not reported.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("1_3", isMonthMode)
        }
    }

    /**
     * A null response or one with success false yields an empty list, so the view gets no items.
     */
    private fun buildRefundItems(monthMode: Boolean, config: RefundConfig?): List<Any> {
        if (config == null || !config.success) {
            return ArrayList()
        }
        val twoMonthCompareLineData1 = ArrayList<Entry>()
        val twoMonthCompareLineData2 = ArrayList<Entry>()
        val twoMonthCompareLineData3 = ArrayList<Entry>()
        val twoMonthCompareLineData4 = ArrayList<Entry>()
        val dealDetailData = ArrayList<Any>()
        // Slot 0 ends up with the day before yesterday and slot 1 with yesterday. A day with no
        // record keeps a default-constructed record, whose values then feed the title and rate.
        val twoStamps = Array(2) { RefundConfig.RefundConfigData() }
        // Sorting with the shared comparator puts chart points and detail rows in the same date
        // order; a null data or list skips this pass.
        config.data?.current?.sortedWith(DataCenterDates.dateComparator)?.let {
            fillRefundEntries(it, monthMode, twoMonthCompareLineData1, twoMonthCompareLineData3,
                    dealDetailData, twoStamps)
        }
        // This pass runs second, so a matching day here replaces the slot filled from the current
        // period, and its detail rows come after the current ones.
        config.data?.last?.sortedWith(DataCenterDates.dateComparator)?.let {
            fillRefundEntries(it, monthMode, twoMonthCompareLineData2, twoMonthCompareLineData4,
                    dealDetailData, twoStamps)
        }
        val items = ArrayList<Any>()
        // The rate compares yesterday (slot 1) with the day before (slot 0).
        val accountGrowth = percentChange(twoStamps[1].refundAmount,
                twoStamps[0].refundAmount)
        items.add(ChartLineItem(twoMonthCompareLineData1, twoMonthCompareLineData2, monthMode,
                legendSuffix = "退款总额",
                title = "${centsToYuan(twoStamps[1].refundAmount)}(元)",
                rate = accountGrowth,
                unit = "元"))

        val attnGrowth = percentChange(twoStamps[1].refundQuantity,
                twoStamps[0].refundQuantity)
        items.add(ChartLineItem(twoMonthCompareLineData3, twoMonthCompareLineData4, monthMode,
                legendSuffix = "订单数",
                title = "${twoStamps[1].refundQuantity}",
                rate = attnGrowth))
        // The detail section comes last, after the amount chart and the order-count chart.
        items.add(DetailSection("退款总额明细", dealDetailData))
        return items
    }

    private fun fillRefundEntries(stamps: List<RefundConfig.RefundConfigData>,
                                  monthMode: Boolean,
                                  lineData: ArrayList<Entry>,
                                  lineData2: ArrayList<Entry>,
                                  dealDetailData: ArrayList<Any>,
                                  twoStamps: Array<RefundConfig.RefundConfigData>) {
        for (stamp in stamps) {
            // The x value is the month index in month mode and the week index otherwise, so
            // weekIndex 3 in week mode plots at x = 3.0.
            val xEntry: Float = if (monthMode) {
                stamp.monthIndex.toFloat()
            } else {
                stamp.weekIndex.toFloat()
            }

            // Amounts arrive in cents and are plotted in yuan through centsToYuan; the order count
            // is plotted unchanged.
            val l: Long = stamp.refundAmount
            val amount: Float = centsToYuan(l).toFloat()

            // Both entries keep the record itself as their data object.
            val entry1 = Entry(xEntry, amount, stamp)
            val entry2 = Entry(xEntry, stamp.refundQuantity.toFloat(), stamp)

            lineData.add(entry1)
            lineData2.add(entry2)

            // The three checks are independent: a record from yesterday fills slot 1 and is also
            // listed, while records dated after yesterday are plotted but never listed.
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
