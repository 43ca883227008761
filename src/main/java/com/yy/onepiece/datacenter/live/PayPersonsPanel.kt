/*
 * Shows the number of paying users for the last week or month as a line chart followed by a detail
 * section. When a mode is picked, onModeSelected queries the API for the range and builds the list
 * on the io scheduler through buildPayPersonList and fillSeries. It then delivers the list to the
 * view on the main thread. The current and previous periods are sorted and plotted, and the rows
 * for yesterday and the day before give the headline count and its change.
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
import com.yy.onepiece.datacenter.api.live.PayPersonsConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PayPersonsPanel : DataCenterBaseFragment() {
    private lateinit var modePicker: ModePickerDelegate

    override fun initPicker(dateContainer: View) {
        // Setting up the picker sends no statistics event here; only mode switches report "3_3_5".
        modePicker = ModePickerDelegate(dateContainer, this)
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)

        val range = if (isMonth) DataCenterDates.lastMonthRange else DataCenterDates.lastWeekRange

        // The last argument is 2 for month and 1 for week. Mapping runs on the io scheduler,
        // results arrive on the main thread, the stream is bound to the lifecycle, and errors go
        // to RxUtils.errorHandler.
        DataCenterApi.api.queryPayPersons(range[0], range[1], if (isMonth) 2 else 1)
                .subscribeOn(Schedulers.io())
                .map { buildPayPersonList(isMonth, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    view?.onDataLoaded(it)
                }, RxUtils.errorHandler())

        // The mode applied at start-up is not reported.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("3_3_5", isMonth)
        }
    }

    private fun buildPayPersonList(isMonth: Boolean, config: PayPersonsConfig?): MutableList<Any> {
        // A null or unsuccessful response becomes an empty list, which is still delivered to the
        // view.
        if (config == null || !config.success) {
            return mutableListOf()
        }

        val currentSeries = ArrayList<Entry>()
        val lastSeries = ArrayList<Entry>()
        val datas = ArrayList<Any>()
        // [0]: before yesterday, [1]: yesterday
        val payPersonsDatas = Array(2, { PayPersonsConfig.PayPersonsConfigData() })

        config.data?.current?.sortedWith(DataCenterDates.dateComparator)?.also {
            fillSeries(it, isMonth, currentSeries, datas, payPersonsDatas)
        }
        // This runs after the current period and writes into the same slots and detail list, so a
        // matching row here overwrites the current period's row.
        config.data?.last?.sortedWith(DataCenterDates.dateComparator)?.also {
            fillSeries(it, isMonth, lastSeries, datas, payPersonsDatas)
        }

        val result = ArrayList<Any>()

        // The headline is yesterday's payPersons as plain text, with its change against the day
        // before. No selection or hint is set on this chart item.
        result += ChartLineItem(currentSeries, lastSeries, isMonth, "直播成交人数", payPersonsDatas[1].payPersons.toString(),
                Formats.percentChange(payPersonsDatas[1].payPersons, payPersonsDatas[0].payPersons))
        result += DetailSection("直播成交人数明细", datas)

        return result
    }

    private fun fillSeries(configDatas: List<PayPersonsConfig.PayPersonsConfigData>?,
                           isMonth: Boolean,
                           currentSeries: ArrayList<Entry>,
                           datas: ArrayList<Any>,
                           payPersonsDatas: Array<PayPersonsConfig.PayPersonsConfigData>) {
        configDatas?.forEach {
            val index = if (isMonth) it.monthIndex else it.weekIndex
            // x is the week or month index, y is the count, and the row is kept as entry data.
            currentSeries.add(Entry(index.toFloat(), it.payPersons.toFloat(), it))
            if (Formats.isBeforeYesterday(it.dt)) {
                payPersonsDatas[0] = it
            }
            if (Formats.isYesterday(it.dt)) {
                payPersonsDatas[1] = it
            }
            // Rows dated after yesterday are plotted but left out of the detail list.
            if (Formats.isNotAfterYesterday(it.dt)) {
                datas.add(it)
            }
        }
    }
}
