/*
 * Shows broadcast duration for the last week or month as a line chart followed by a detail
 * section. When a mode is picked, onModeSelected queries the API for that range and builds the
 * list off the main thread through buildAnchorDurationList and fillSeries. It then hands the list
 * to the view on the main thread. The build step sorts both periods, turns every row into a chart
 * point and keeps yesterday's and the previous day's rows for the headline figure.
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
import com.yy.onepiece.datacenter.api.live.AnchorDurationConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AnchorDurationPanel : DataCenterBaseFragment() {
    private lateinit var modePicker: ModePickerDelegate

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
        // Sends statistics event "3_1" once, when the picker is set up.
        EventStatisticReporter.reportKeyFlagOne("3_1")
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)

        val range = if (isMonth) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange

        // The last argument selects granularity: 2 for month, 1 for week. Because map sits before
        // observeOn, list building runs on the io scheduler. The subscription ends with the
        // fragment lifecycle, and errors go to RxUtils.errorHandler.
        DataCenterApi.api.queryAnchorDuration(range[0], range[1], if (isMonth) 2 else 1)
                .subscribeOn(Schedulers.io())
                .map { buildAnchorDurationList(isMonth, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    view?.onDataLoaded(it)
                }, RxUtils.errorHandler())

        // Only later mode switches are reported, not the mode applied at start-up.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("3_1", isMonth)
        }
    }

    private fun buildAnchorDurationList(isMonth: Boolean, config: AnchorDurationConfig?): MutableList<Any> {
        // A null or unsuccessful response yields an empty list, which is still passed to
        // onDataLoaded.
        if (config == null || !config.success) {
            return mutableListOf()
        }

        val currentSeries = ArrayList<Entry>()
        val lastSeries = ArrayList<Entry>()
        val datas = ArrayList<Any>()
        // Slot 0 is the day before yesterday and slot 1 is yesterday. Blank default rows remain
        // when no row matches.
        val durationDatas = Array(2, { AnchorDurationConfig.AnchorDurationConfigData() })

        config.data?.current?.sortedWith(DataCenterDates.dateComparator)?.also {
            fillSeries(it, isMonth, currentSeries, datas, durationDatas)
        }
        // The previous period is filled second, into the same detail list and slots. A matching
        // row from it therefore replaces the current period's row in a slot.
        config.data?.last?.sortedWith(DataCenterDates.dateComparator)?.also {
            fillSeries(it, isMonth, lastSeries, datas, durationDatas)
        }

        val result = ArrayList<Any>()

        // The headline is yesterday's duration and its change from the day before. For example,
        // 120 yesterday and 100 before gives percentChange(120, 100).
        result += ChartLineItem(currentSeries, lastSeries, isMonth, "开播时长", Formats.formatDuration(durationDatas[1].duration),
                Formats.percentChange(durationDatas[1].duration, durationDatas[0].duration)).apply {
            isSelected = true
        }
        result += DetailSection("开播时长明细", datas)

        return result
    }

    private fun fillSeries(configDatas: List<AnchorDurationConfig.AnchorDurationConfigData>?,
                           isMonth: Boolean,
                           currentSeries: ArrayList<Entry>,
                           datas: ArrayList<Any>,
                           durationDatas: Array<AnchorDurationConfig.AnchorDurationConfigData>) {
        configDatas?.forEach {
            // x is the row's position in the week or month, y is the duration, and the row itself
            // is attached as entry data.
            val index = if (isMonth) it.monthIndex else it.weekIndex
            currentSeries.add(Entry(index.toFloat(), it.duration.toFloat(), it))
            // The list arrives sorted by date, so the last matching row wins each slot.
            if (Formats.isBeforeYesterday(it.dt)) {
                durationDatas[0] = it
            }
            if (Formats.isYesterday(it.dt)) {
                durationDatas[1] = it
            }
            // The detail section only lists rows dated up to yesterday.
            if (Formats.isNotAfterYesterday(it.dt)) {
                datas.add(it)
            }
        }
    }
}
