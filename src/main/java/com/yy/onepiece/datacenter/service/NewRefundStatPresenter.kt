/*
 * Loads refund statistics for the last week or month and turns them into two line-chart items, one
 * for preDeliverQuantity and one for afterDeliverQuantity, each drawing the current series against
 * the last one. Choosing a mode reaches onModeSelected, which queries DataCenterApi on the io
 * scheduler. It builds the items there in computeRefundStatData and passes them to
 * view.onDataLoaded on the main thread. computeRefundStatData sorts each series and hands it to
 * fillEntries. fillEntries appends chart points and fills a shared two-slot array with the records
 * behind each chart's headline number and change.
 */
package com.yy.onepiece.datacenter.service

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.service.RefundStatConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NewRefundStatPresenter : DataCenterBaseFragment() {
    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        // The delegate is kept in a field, and each call also sends the one-off "4_2" event.
        modePicker = ModePickerDelegate(dateContainer, this)
        EventStatisticReporter.reportKeyFlagOne("4_2")
    }

    /**
     * The range and the mode code sent to queryRefundStat both follow isMonth: month mode asks
     * with code 2 over lastMonthRange, week mode with code 1 over lastWeekRange.
     */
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
                        // view may be null once the fragment's view is gone, and in that case the
                        // loaded list is dropped.
                        view?.onDataLoaded(list)
                    }
                }, RxUtils.errorConsumer())

        // The first selection made during setup is not reported; only later switches send "4_2"
        // with the mode.
        if (!isInit) EventStatisticReporter.reportKeyFlag("4_2", isMonth)
    }

    private fun computeRefundStatData(isMonth: Boolean, refundStatCfg: RefundStatConfig?): List<Any> {
        if (refundStatCfg?.success != true) {
            return ArrayList()
        }
        val items = ArrayList<Any>()
        val currentPreDeliverEntries = ArrayList<Entry>()
        val lastPreDeliverEntries = ArrayList<Entry>()
        val currentAfterDeliverEntries = ArrayList<Entry>()
        val lastAfterDeliverEntries = ArrayList<Entry>()
        val detailItems = ArrayList<Any>()
        val lastAfterData = RefundStatConfig.RefundStatConfigData()
        val lastData = RefundStatConfig.RefundStatConfigData()
        val datas = arrayOf(lastAfterData, lastData)
        // current is filled before last, so when both series hold a record that passes the same
        // date check, the record from last is the one left in datas.
        refundStatCfg.data?.current?.apply {
            val sortedDatas = sortedWith(DataCenterDates.dateComparator)
            fillEntries(isMonth, sortedDatas, currentPreDeliverEntries, currentAfterDeliverEntries, detailItems, datas)
        }
        refundStatCfg.data?.last?.apply {
            val sortedDatas = sortedWith(DataCenterDates.dateComparator)
            fillEntries(isMonth, sortedDatas, lastPreDeliverEntries, lastAfterDeliverEntries, detailItems, datas)
        }
        // Slot 1 holds the record matching Formats.isYesterday and slot 0 the one matching
        // isBeforeYesterday; a slot with no match keeps its default-constructed record.
        var change = Formats.percentChange(datas[1].preDeliverQuantity, datas[0].preDeliverQuantity)
        items.add(ChartLineItem(currentPreDeliverEntries, lastPreDeliverEntries, isMonth, "新增退款(发货前)", datas[1].preDeliverQuantity.toString(), change))

        change = Formats.percentChange(datas[1].afterDeliverQuantity, datas[0].afterDeliverQuantity)
        items.add(ChartLineItem(currentAfterDeliverEntries, lastAfterDeliverEntries, isMonth, "新增退款(发货后)", datas[1].afterDeliverQuantity.toString(), change))
        return items
    }

    private fun fillEntries(isMonth: Boolean, configDatas: List<RefundStatConfig.RefundStatConfigData>, currentPreDeliverEntries: ArrayList<Entry>,
                            currentAfterDeliverEntries: ArrayList<Entry>, detailItems: ArrayList<Any>, datas: Array<RefundStatConfig.RefundStatConfigData>) {
        configDatas.forEach {
            val x = if (isMonth) it.monthIndex.toFloat() else it.weekIndex.toFloat()
            val preEntry = Entry(x, it.preDeliverQuantity.toFloat(), it)
            val afterEntry = Entry(x, it.afterDeliverQuantity.toFloat(), it)
            currentPreDeliverEntries.add(preEntry)
            currentAfterDeliverEntries.add(afterEntry)
            if (Formats.isBeforeYesterday(it.dt)) datas[0] = it
            if (Formats.isYesterday(it.dt)) datas[1] = it
            if (Formats.isNotAfterYesterday(it.dt)) detailItems.add(it)
        }
    }
}
