/*
 * Loads refund statistics for the last week or month and turns them into two line-chart items,
 * processingRefundQuantity and platformArbitrationQuantity, each drawing the current series
 * against the last one. onModeSelected queries DataCenterApi on the io scheduler, builds the items
 * there through computeRefundStatData and delivers them to view.onDataLoaded on the main thread.
 * fillEntries runs once per sorted series and appends points to the lists it is given. It also
 * writes the records for yesterday and the day before into a shared two-slot array, which sets
 * each item's headline and change. The second item also carries a hint and opens a web page when
 * clicked.
 */
package com.yy.onepiece.datacenter.service

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.cynelix.core.consts.ApiUrls
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.service.RefundStatConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PendingRefundStatPresenter : DataCenterBaseFragment() {
    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
        // "4_1" is sent once here through reportKeyFlagOne, apart from the per-switch report in
        // onModeSelected.
        EventStatisticReporter.reportKeyFlagOne("4_1")
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)
        val range = if (isMonth) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange
        // Code 2 with lastMonthRange asks for the monthly view and code 1 with lastWeekRange for
        // the weekly one; range[0] and range[1] are the bounds.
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
        // Only selections made after setup are reported.
        if (!isInit) EventStatisticReporter.reportKeyFlag("4_1", isMonth)
    }

    /**
     * A null response, or one whose success is not true, yields an empty list, so the view is
     * handed nothing to show.
     */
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
        refundStatCfg.data?.current?.apply {
            val sorted = sortedWith(DataCenterDates.dateComparator)
            fillEntries(isMonth, sorted, currentPreDeliverEntries, currentAfterDeliverEntries, detailItems, datas)
        }
        refundStatCfg.data?.last?.apply {
            val sorted = sortedWith(DataCenterDates.dateComparator)
            fillEntries(isMonth, sorted, lastPreDeliverEntries, lastAfterDeliverEntries, detailItems, datas)
        }
        // datas[1] holds the record matching Formats.isYesterday and datas[0] the one matching
        // isBeforeYesterday; because last is filled after current, a match in last replaces one
        // from current.
        var change = Formats.percentChange(datas[1].processingRefundQuantity, datas[0].processingRefundQuantity)
        items.add(ChartLineItem(currentPreDeliverEntries, lastPreDeliverEntries, isMonth, "处理中退款", datas[1].processingRefundQuantity.toString(), change))

        change = Formats.percentChange(datas[1].platformArbitrationQuantity, datas[0].platformArbitrationQuantity)
        val arbitrationItem = ChartLineItem(currentAfterDeliverEntries, lastAfterDeliverEntries, isMonth, "平台介入", datas[1].platformArbitrationQuantity.toString(), change)
        arbitrationItem.hint = "待处理退款"
        // The listener reads view when it is clicked, so the context comes from whatever view the
        // fragment has at that moment.
        arbitrationItem.clickListener = View.OnClickListener { NavigationUtils.openWebPageSimple(view?.context, ApiUrls.sellerAfterSalesTodoUrl) }
        items.add(arbitrationItem)
        return items
    }

    private fun fillEntries(isMonth: Boolean, configDatas: List<RefundStatConfig.RefundStatConfigData>, currentPreDeliverEntries: ArrayList<Entry>,
                            currentAfterDeliverEntries: ArrayList<Entry>, detailItems: ArrayList<Any>, datas: Array<RefundStatConfig.RefundStatConfigData>) {
        configDatas.forEach {
            val x = if (isMonth) it.monthIndex.toFloat() else it.weekIndex.toFloat()
            currentPreDeliverEntries.add(Entry(x, it.processingRefundQuantity.toFloat(), it))
            currentAfterDeliverEntries.add(Entry(x, it.platformArbitrationQuantity.toFloat(), it))
            if (Formats.isBeforeYesterday(it.dt)) datas[0] = it
            if (Formats.isYesterday(it.dt)) datas[1] = it
            if (Formats.isNotAfterYesterday(it.dt)) detailItems.add(it)
        }
    }
}
