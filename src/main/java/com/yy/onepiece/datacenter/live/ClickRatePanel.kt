/*
 * Shows the live cover click rate for the last week or month as a line chart followed by a detail
 * section. When a mode is picked, onModeSelected queries the API for that range and builds the
 * list on the io scheduler through buildClickRateList and fillSeries. It then passes the list to
 * the view on the main thread. Both periods are sorted and plotted, and yesterday's and the
 * previous day's rows supply the headline percentage and its change. The chart's hint opens an
 * explanatory web page.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DetailSection
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.live.ClickRateConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ClickRatePanel : DataCenterBaseFragment() {
    private lateinit var modePicker: ModePickerDelegate

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
        // Sends statistics event "3_2" once, when the picker is set up.
        EventStatisticReporter.reportKeyFlagOne("3_2")
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)

        val range = if (isMonth) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange

        // The last argument is 2 for month and 1 for week. Building happens before observeOn, so
        // it runs off the main thread. The subscription is tied to the fragment lifecycle, and
        // errors go to RxUtils.errorHandler.
        DataCenterApi.api.queryClickRate(range[0], range[1], if (isMonth) 2 else 1)
                .subscribeOn(Schedulers.io())
                .map { buildClickRateList(isMonth, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    view?.onDataLoaded(it)
                }, RxUtils.errorHandler())

        // Only later mode switches are reported, not the initial mode.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("3_2", isMonth)
        }
    }

    private fun buildClickRateList(isMonth: Boolean, config: ClickRateConfig?): MutableList<Any> {
        // A null or failed response produces an empty list, and that list still reaches
        // onDataLoaded.
        if (config == null || !config.success) {
            return mutableListOf()
        }

        val currentSeries = ArrayList<Entry>()
        val lastSeries = ArrayList<Entry>()
        val datas = ArrayList<Any>()
        // [0]: before yesterday, [1]: yesterday
        val clickRateDatas = Array(2, { ClickRateConfig.ClickRateConfigData() })

        // Sorting by date first means entries are added in date order, and the last row matching a
        // day wins its slot.
        config.data?.current?.sortedWith(DataCenterDates.dateComparator)?.also {
            fillSeries(it, isMonth, currentSeries, datas, clickRateDatas)
        }
        // The previous period shares the detail list and slots and runs second, so its matching
        // rows overwrite those of the current period.
        config.data?.last?.sortedWith(DataCenterDates.dateComparator)?.also {
            fillSeries(it, isMonth, lastSeries, datas, clickRateDatas)
        }

        val result = ArrayList<Any>()

        // The headline formats yesterday's raw clickRate with formatPercent and compares it to the
        // day before. If neither row matched, blank default rows are used.
        result += ChartLineItem(currentSeries, lastSeries, isMonth, "直播封面点击率",
                Formats.formatPercent(clickRateDatas[1].clickRate),
                Formats.percentChange(clickRateDatas[1].clickRate, clickRateDatas[0].clickRate)).apply {
            hint = "如何提升直播封面点击率？"
            // The listener reads view?.context when tapped, so the context is null if the fragment
            // no longer has a view.
            clickListener = View.OnClickListener {
                NavigationUtils.openWebPageSimple(view?.context, "https://articles.example/live-cover-click-rate")
            }
        }
        result += DetailSection("直播封面点击率明细", datas)

        return result
    }

    private fun fillSeries(configDatas: List<ClickRateConfig.ClickRateConfigData>?,
                           isMonth: Boolean,
                           currentSeries: ArrayList<Entry>,
                           datas: ArrayList<Any>,
                           clickRateDatas: Array<ClickRateConfig.ClickRateConfigData>) {
        configDatas?.forEach {
            val index = if (isMonth) it.monthIndex else it.weekIndex
            // The chart's y value is clickRate passed through Formats.centsToYuan, while the
            // headline formats the raw value.
            currentSeries.add(Entry(index.toFloat(), Formats.centsToYuan(it.clickRate).toFloat(), it))
            if (Formats.isBeforeYesterday(it.dt)) {
                clickRateDatas[0] = it
            }
            if (Formats.isYesterday(it.dt)) {
                clickRateDatas[1] = it
            }
            // Only rows dated up to yesterday go into the detail section.
            if (Formats.isNotAfterYesterday(it.dt)) {
                datas.add(it)
            }
        }
    }
}
