/*
 * Loads withdrawable income and service fee for last week or last month and turns them into two
 * line-chart items plus one per-day detail section for the view. onModeSelected chains two
 * queries: the withdraw response is converted first, then the service-fee one. Each conversion
 * runs on the io thread under a lock on items, and both write into the shared items list and
 * detailMap, which only the first stage clears. A sequence number drops work from a superseded
 * selection.
 */
package com.yy.onepiece.datacenter.income

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DetailSection
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.trade.ServiceFeeConfig
import com.yy.onepiece.datacenter.api.trade.WithdrawConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter

class IncomeChartPresenter : DataCenterBaseFragment() {

    private var picker: ModePickerDelegate? = null

    /**
     * Each successful stage returns this same instance, so the view receives the shared list, not
     * a copy.
     */
    val items: ArrayList<Any> = ArrayList()
    /**
     * Per-day rows keyed by dt; the withdraw stage creates them and the service-fee stage fills
     * the same rows or adds new ones.
     */
    val detailMap = HashMap<Int, DayDetail>()

    /**
     * Incremented on each mode selection; results from an earlier selection are dropped.
     */
    @Volatile
    private var loadSeq = 0

    override fun initPicker(dateContainer: View) {
        picker = ModePickerDelegate(dateContainer, this)
        EventStatisticReporter.reportKeyFlagOne("1_4")
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)
        // Index 0 and 1 are the query's start and end, sent with 2 for month or 1 for week.
        val ls = if (isMonth) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange
        //提现配置
        val isMonthI = if (isMonth) 2 else 1
        // Taking the new number before any request makes every in-flight stage of an older
        // selection fail its seq check.
        val seq = ++loadSeq
        DataCenterApi.api.queryWithdraw(ls[0], ls[1], isMonthI)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map({
                //数据处理
                synchronized(items) {
                    // A superseded load returns an empty list without clearing, so it cannot wipe
                    // data a newer load has built.
                    if (seq != loadSeq) {
                        ArrayList<Any>()
                    } else {
                        // Clearing happens only here, so the service-fee stage must run after this
                        // one to merge into fresh rows.
                        detailMap.clear()
                        items.clear()
                        createWithdrawItems(isMonth, it)
                    }
                }
            })
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle<List<Any>>())
            .subscribe({
                // The service-fee query starts only once the withdraw stage has finished and is
                // still current. An empty withdraw result still triggers it, while a withdraw
                // error ends the chain.
                if (seq != loadSeq) return@subscribe
                //服务费配置
                DataCenterApi.api.queryServiceFee(ls[0], ls[1], isMonthI)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map({
                        //数据处理
                        synchronized(items) {
                            // Appends to the items and detailMap left by the withdraw stage
                            // instead of clearing them.
                            if (seq != loadSeq) ArrayList<Any>() else buildServiceFeeItems(isMonth, it)
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle<List<Any>>())
                    .subscribe({
                        //展示
                        if (seq == loadSeq) view?.onDataLoaded(it)
                    }, RxUtils.defaultErrorConsumer())
            }, RxUtils.defaultErrorConsumer())

        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("1_4", isMonth)
        }

    }

    private fun createWithdrawItems(isMonth: Boolean, it: WithdrawConfig?): List<Any> {
        var incomeCurrent = ArrayList<Entry>()
        var incomeLast = ArrayList<Entry>()
        // Slot 0 takes the day before yesterday and slot 1 yesterday. If nothing matches, the
        // default data object stays and feeds the title and rate.
        var statistics = Array(2, { WithdrawConfig.WithdrawConfigData() })

        if (it != null && it.success) {
            //填充当前及上期数据
            it.data?.current?.sortedWith(DataCenterDates.dateComparator)?.let {
                fillWithdrawSeries(it, isMonth, incomeCurrent, statistics)
            }
            //上期
            it.data?.last?.sortedWith(DataCenterDates.dateComparator)?.let {
                // The previous period runs second into the same statistics array, so any of its
                // items dated yesterday or the day before replace the current period's.
                fillWithdrawSeries(it, isMonth, incomeLast, statistics)
            }

            //折线数据
            items.removeAll {
                it is DetailSection
            }
            // Title is yesterday's amount converted from cents; rate is percentChange of yesterday
            // against the day before.
            val chartItem = ChartLineItem(
                incomeCurrent, incomeLast, isMonth = isMonth, legendSuffix = "新增可提收入",
                title = "${Formats.centsToYuan(statistics[1].withdrawableAmount)}(元)",
                rate = Formats.percentChange(statistics[1].withdrawableAmount, statistics[0].withdrawableAmount),
                unit = "元"
            )
            items.add(
                chartItem
            )

            // After this stage items hold the withdraw chart followed by the detail section, rows
            // newest dt first.
            val list = detailMap.values.toList().sortedWith(WithdrawComparator)
            items.add(
                DetailSection(
                    "新增可提收入明细",
                    list
                )
            )

            return items
        }

        //未查询到数据
        return ArrayList()
    }

    //填充当前及上期数据
    private fun fillWithdrawSeries(
        list: List<WithdrawConfig.WithdrawConfigData>,
        isMonth: Boolean,
        incomeCurrent: ArrayList<Entry>,
        statistics: Array<WithdrawConfig.WithdrawConfigData>
    ) {
        for (item in list) {
            // x is monthIndex or weekIndex, not dt; y is the amount in yuan, with the raw item
            // attached as entry data.
            val x = when {
                isMonth -> {
                    item.monthIndex
                }
                else -> {
                    item.weekIndex
                }
            }

            incomeCurrent.add(
                Entry(
                    x.toFloat(),
                    Formats.centsToYuan(item.withdrawableAmount).toFloat(), item
                )
            )

            // The list is sorted by date, so a later match overwrites an earlier one and the last
            // qualifying item wins.
            if (Formats.isBeforeYesterday(item.dt)) {
                statistics[0] = item
            }

            if (Formats.isYesterday(item.dt)) {
                statistics[1] = item
            }

            // Only days up to yesterday get a row; a second item with the same dt replaces the
            // row's withdraw data.
            if(Formats.isNotAfterYesterday(item.dt)){
                if (detailMap.containsKey(item.dt)){
                    detailMap[item.dt]?.withdrawData = item
                }else{
                    val dayDetail = DayDetail()
                    dayDetail.withdrawData = item
                    dayDetail.index = item.dt
                    detailMap[item.dt] = dayDetail
                }
            }
        }

    }

    /**
     * One detail row per dt; index holds the dt and is the sort key for both comparators.
     */
    class DayDetail {
        var index = 0
        var withdrawData: WithdrawConfig.WithdrawConfigData? = null
        var serviceFeeData: ServiceFeeConfig.ServiceFeeConfigData? = null
    }

    /**
     * Drops the withdraw stage's section, appends the service-fee chart and re-adds a section from
     * the merged detailMap. For example, [withdraw chart, section] becomes [withdraw chart,
     * service-fee chart, section], or [service-fee chart, section] if the withdraw stage found no
     * data. A null or failed response yields an empty list even though items still hold the
     * withdraw chart.
     */
    private fun buildServiceFeeItems(isMonth: Boolean, it: ServiceFeeConfig?): List<Any> {
        var incomeCurrent = ArrayList<Entry>()
        var incomeLast = ArrayList<Entry>()
        var statistics = Array(2, { ServiceFeeConfig.ServiceFeeConfigData() })
        if (it != null && it.success) {
            it.data?.current?.sortedWith(DataCenterDates.dateComparator)?.let {

                fillServiceFeeSeries(it, isMonth, incomeCurrent, statistics)
            }
            //上期
            it.data?.last?.sortedWith(DataCenterDates.dateComparator)?.let {

                fillServiceFeeSeries(it, isMonth, incomeLast, statistics)
            }

            //折线数据
            items.removeAll {
                it is DetailSection
            }
            val chartItem = ChartLineItem(
                incomeCurrent,
                incomeLast,
                isMonth = isMonth,
                legendSuffix = "扣点金额",
                title = "${Formats.centsToYuan(statistics[1].serviceFee)}(元)",
                rate = Formats.percentChange(statistics[1].serviceFee, statistics[0].serviceFee),
                unit = "元"
            )

            items.add(
                chartItem
            )

            val list = detailMap.values.toList().sortedWith(ServiceFeeComparator)
            items.add(
                DetailSection(
                    "新增可提收入明细",
                    list
                )
            )

            return items
        }

        //未查询到数据
        return ArrayList()
    }

    /**
     * Mirrors fillWithdrawSeries for service fees, writing into the same detailMap rows so each dt
     * pairs both amounts.
     */
    private fun fillServiceFeeSeries(
        list: List<ServiceFeeConfig.ServiceFeeConfigData>,
        isMonth: Boolean,
        incomeCurrent: ArrayList<Entry>,
        statistics: Array<ServiceFeeConfig.ServiceFeeConfigData>
    ) {
        for (item in list) {
            val x = when {
                isMonth -> {
                    item.monthIndex
                }
                else -> {
                    item.weekIndex
                }
            }
            incomeCurrent.add(
                Entry(
                    x.toFloat(),
                    Formats.centsToYuan(item.serviceFee).toFloat(), item
                )
            )

            if (Formats.isBeforeYesterday(item.dt)) {
                statistics[0] = item
            }

            if (Formats.isYesterday(item.dt)) {
                statistics[1] = item
            }


            if(Formats.isNotAfterYesterday(item.dt)){
                if (detailMap.containsKey(item.dt)){
                    detailMap[item.dt]?.serviceFeeData = item
                }else{
                    val dayDetail = DayDetail()
                    dayDetail.serviceFeeData = item
                    dayDetail.index = item.dt
                    detailMap[item.dt] = dayDetail
                }
            }

        }

    }

}
