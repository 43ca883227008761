/*
 * Builds the trade summary section of the data-center overview from a shared list of OverviewItem
 * rows. Three fixed rows are added at construction. attachView triggers loadData, which first
 * shows the current list and then queries the trade summary for the time range off the main
 * thread. initPicker sets up a date picker whose callback calls loadData with the picked range, so
 * each pick requests the data again. bindSummary fills four amount rows, sorts the list and hands
 * it to the view again.
 */
package com.yy.onepiece.datacenter.overview

import android.view.View
import com.yy.common.rx.RxUtils
import com.yy.common.util.PriceUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DataCenterDetailFragment
import com.yy.onepiece.datacenter.DatePickerDelegate
import com.yy.onepiece.datacenter.ILoadData
import com.yy.onepiece.datacenter.IPickerContainer
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.trade.SummaryConfig
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SummaryOverviewPresenter : BasePresenter<SubFragView>(), ILoadData, IPickerContainer {
    /**
     * Holds both the fixed rows from init and the rows written by bindSummary. The same list
     * object is passed to the view every time.
     */
    private val items = ArrayList<OverviewItem>()
    private var datePicker: DatePickerDelegate? = null

    init {
        // Fixed link rows. Each click handler uses view?.let, so a click while no view is attached
        // is a no-op.
        items.add(OverviewItem("销售渠道分析", 3, 4,
                View.OnClickListener {
                    view?.let { DataCenterDetailFragment.start(it.context, 4, "销售渠道分析") }
                }))
        items.add(OverviewItem("直播场次销售明细", 3, 5, View.OnClickListener {
            view?.let {
                NavigationUtils.openLiveAnalysisEntry(it.context)
            }
        }))
        items.add(OverviewItem())
    }

    override fun loadData(startTime: Long, endTime: Long) {
        // Because the list is shown before the request, the view displays the fixed rows, and any
        // rows from an earlier range, while the new query is in flight.
        view?.onDataLoaded(items)
        DataCenterApi.api.queryTradeSummary(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ t -> bindSummary(t) }, RxUtils.errorConsumer())
    }

    override fun initPicker(dateContainer: View) {
        // The second argument is true here. The listener passes the picked range straight to
        // loadData and ignores timeFlag.
        datePicker = DatePickerDelegate(dateContainer, true, object : DatePickerDelegate.OnDatePickListener {
            override fun onDatePick(startTime: Long, endTime: Long, timeFlag: Int) {
                loadData(startTime, endTime)
            }
        })
    }

    override fun attachView(v: SubFragView?) {
        super.attachView(v)
        // This uses loadData's no-argument form, whose range is defined outside this class, while
        // date picks pass an explicit range.
        loadData()
    }

    private fun bindSummary(summaryConfig: SummaryConfig?) {
        // A null or unsuccessful response leaves items and the view untouched.
        if (summaryConfig == null || !summaryConfig.success) {
            return
        }

        val data = summaryConfig.data ?: return

        run {
            val item = DataCenterDates.findOrCreateItem(
                    items, "支付总额(元)", "订单数", 0,
                    View.OnClickListener {
                        view?.let { DataCenterDetailFragment.start(it.context, 0, "支付总额") }
                    })
            // In the first three rows, amounts go through formatYuanTrimmed and order counts are
            // shown with plain toString.
            val payAmount = PriceUtils.formatYuanTrimmed(data.payAmount)
            item?.leftValue = payAmount
            item?.rightValue = data.payQuantity.toString()
            items.add(item)
        }

        run {
            val item = DataCenterDates.findOrCreateItem(
                    items, "交易完成总额(元)", "订单数", 1,
                    View.OnClickListener {
                        view?.let { DataCenterDetailFragment.start(it.context, 1, "交易完成总额") }
                    })
            val payAmount = PriceUtils.formatYuanTrimmed(data.dealAmount)
            item?.leftValue = payAmount
            item?.rightValue = data.dealQuantity.toString()
            items.add(item)
        }

        run {
            val item = DataCenterDates.findOrCreateItem(
                    items, "退款总额(元)", "订单数", 2,
                    View.OnClickListener {
                        view?.let { DataCenterDetailFragment.start(it.context, 2, "退款总额") }
                    })
            val payAmount = PriceUtils.formatYuanTrimmed(data.refundAmount)
            item?.leftValue = payAmount
            item?.rightValue = data.refundQuantity.toString()
            items.add(item)
        }

        run {
            val item: OverviewItem = DataCenterDates.findOrCreateItem(
                    items, "新增可提收入(元)", "扣点金额(元)", 3,
                    View.OnClickListener {
                        view?.let { DataCenterDetailFragment.start(it.context, 3, "新增可提收入") }
                    })
            // Both sides of this row are money values, so both are formatted with
            // formatYuanTrimmed.
            item?.leftValue = PriceUtils.formatYuanTrimmed(data.withdrawableAmount)
            item?.rightValue = PriceUtils.formatYuanTrimmed(data.serviceFee)
            items.add(item)
        }
        // Sort the items before showing them
        items.sort()
        // The sorted list, fixed rows included, is pushed to the view once for each successful
        // response.
        view?.onDataLoaded(items)
    }

}
