/*
 * Shows the pay-channel split for a picked date range as a pie chart followed by a detail section.
 * initPicker must run first, creating the DatePickerDelegate with this fragment as its listener.
 * Each pick then queries DataCenterApi, builds the item list on the io thread and delivers it on
 * the main thread while the lifecycle binding holds.
 */
package com.yy.onepiece.datacenter.income

import android.view.View
import com.github.mikephil.charting.data.PieEntry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DatePickerDelegate
import com.yy.onepiece.datacenter.DetailSection
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.trade.PayChannelRateConfig
import com.yy.onepiece.datacenter.centsToYuan
import com.yy.onepiece.datacenter.chart.PieDataHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class PayChannelFragment : DataCenterBaseFragment(), DatePickerDelegate.OnDatePickListener {

    private lateinit var mDatePicker: DatePickerDelegate


    override fun onDatePick(startTime: Long, endTime: Long, timeFlag: Int) {
        DataCenterApi.api
                .queryPayChannelRate(
                        startTime,
                        endTime)
                .subscribeOn(Schedulers.io())
                .map(io.reactivex.functions.Function { config: PayChannelRateConfig -> generateItemList(config) })
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(
                        io.reactivex.functions.Consumer { _dataList ->
                            if (_dataList.isEmpty()) {
                                // An empty list, which generateItemList returns for a failed or
                                // data-less response, shows the empty state instead of the list.
                                view?.showEmpty()
                            } else {
                                view?.hideLoading()
                                view?.onDataLoaded(_dataList)
                            }
                        },
                        RxUtils.errorConsumer()
                )
    }

    private fun generateItemList(config: PayChannelRateConfig?): ArrayList<Any> {

        val items = ArrayList<Any>()
        // Only a successful response with non-empty data yields items, in the order pie holder
        // then detail section. The null-safe checks also cover a null config or null data.
        if (config?.success == true) {
            val chartData = config.data
            if (chartData?.isNotEmpty() == true) {
                // 饼图数据
                items.add(PieDataHolder(toPieEntries(chartData)))
                items.add(DetailSection("销售渠道详情", chartData))
                return items
            }
        }
        return ArrayList()
    }


    fun toPieEntries(infos: List<PayChannelRateConfig.PayChannelRateConfigData>): ArrayList<PieEntry> {

        val entries = ArrayList<PieEntry>()
        for (hist in infos) {
            // channelRate goes through centsToYuan, so 2550 becomes a slice value of 25.5,
            // labelled with desc.
            val v = centsToYuan(hist.channelRate)
            entries.add(PieEntry(v, hist.desc))
        }
        return entries
    }


    override fun initPicker(dateContainer: View) {
        this.mDatePicker = DatePickerDelegate(dateContainer, true, this)
    }

}
