/*
 * Loads refund statistics for the last week or month and turns them into one line chart of
 * lastMonthRate, current series against last, followed by a detail section of records.
 * onModeSelected queries DataCenterApi on the io scheduler, runs computeRefundStatData there and
 * passes the items to view.onDataLoaded on the main thread. fillEntries adds a point for each
 * record and collects the records passing Formats.isNotAfterYesterday for the detail list. It also
 * writes the records for yesterday and the day before into a shared two-slot array used for the
 * headline.
 */
package com.yy.onepiece.datacenter.service

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DetailSection
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.service.RefundStatConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RefundRateStatPresenter : DataCenterBaseFragment() {
    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
        // "4_3" is reported once for each initPicker call.
        EventStatisticReporter.reportKeyFlagOne("4_3")
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)
        val range = if (isMonth) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange
        DataCenterApi.api.queryRefundStat(range[0], range[1], if (isMonth) 2 else 1)
                .subscribeOn(Schedulers.io())
                .map { computeRefundStatData(isMonth, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe(object : Consumer<List<Any>> {
                    override fun accept(list: List<Any>) {
                        view?.onDataLoaded(list)
                    }
                }, RxUtils.errorConsumer())
        // Skipped for the selection made during setup.
        if (!isInit) EventStatisticReporter.reportKeyFlag("4_3", isMonth)
    }

    private fun computeRefundStatData(isMonth: Boolean, refundStatCfg: RefundStatConfig?): List<Any> {
        if (refundStatCfg?.success != true) {
            return ArrayList()
        }
        val items = ArrayList<Any>()
        val currentEntries = ArrayList<Entry>()
        val lastEntries = ArrayList<Entry>()
        val lastData = RefundStatConfig.RefundStatConfigData()
        val lastData2 = RefundStatConfig.RefundStatConfigData()
        // Slot 0 takes the record matching isBeforeYesterday and slot 1 the one matching
        // isYesterday; slots with no match keep these default-constructed records.
        val datas = arrayOf(lastData, lastData2)
        val detailItems = ArrayList<RefundStatConfig.RefundStatConfigData>()
        // A missing current or last list is skipped, which leaves its chart series empty.
        refundStatCfg.data?.current?.apply {
            val sorted = sortedWith(DataCenterDates.dateComparator)
            fillEntries(isMonth, sorted, currentEntries, detailItems, datas)
        }
        // last is processed after current, so a date-check match in last overwrites one from
        // current in datas.
        refundStatCfg.data?.last?.apply {
            val sorted = sortedWith(DataCenterDates.dateComparator)
            fillEntries(isMonth, sorted, lastEntries, detailItems, datas)
        }
        val change = Formats.percentChange(datas[1].lastMonthRate, datas[0].lastMonthRate)
        items.add(ChartLineItem(currentEntries, lastEntries, isMonth, "近30天退款率", Formats.formatPercent(datas[1].lastMonthRate), change))

        // Detail records from both series are appended one list after the other, so they are
        // sorted again here to give a single combined date order.
        detailItems.sortWith(DataCenterDates.dateComparator)
        items.add(DetailSection("近30天退款率明细", detailItems))
        return items
    }

    private fun fillEntries(isMonth: Boolean, configDatas: List<RefundStatConfig.RefundStatConfigData>, currentEntries: ArrayList<Entry>,
                            detailItems: ArrayList<RefundStatConfig.RefundStatConfigData>, datas: Array<RefundStatConfig.RefundStatConfigData>) {
        configDatas.forEach {
            val x = if (isMonth) it.monthIndex.toFloat() else it.weekIndex.toFloat()
            currentEntries.add(Entry(x, Formats.centsToYuan(it.lastMonthRate), it))
            if (Formats.isBeforeYesterday(it.dt)) datas[0] = it
            if (Formats.isYesterday(it.dt)) datas[1] = it
            if (Formats.isNotAfterYesterday(it.dt)) detailItems.add(it)
        }
    }
}
