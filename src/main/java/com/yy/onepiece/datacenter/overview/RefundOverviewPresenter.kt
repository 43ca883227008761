/*
 * Builds the refund section of a data-center overview as a list of OverviewItem rows and feeds it
 * to a SubFragView. Two fixed rows are created at construction. attachView shows them at once and
 * then calls loadData, which fetches refund statistics on the io scheduler and delivers them on
 * the main thread for as long as the lifecycle binding allows. bindRefundStats fills three rows
 * from the first entry of data.current, sorts the shared items list and pushes it to the view
 * again.
 */
package com.yy.onepiece.datacenter.overview

import android.content.Intent
import android.view.View
import com.yy.common.rx.RxUtils
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DataCenterDetailFragment
import com.yy.onepiece.datacenter.DatePickerDelegate
import com.yy.onepiece.datacenter.ILoadData
import com.yy.onepiece.datacenter.IPickerContainer
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.service.RefundStatConfig
import com.yy.onepiece.datacenter.customer.RankFragment
import com.yy.onepiece.datacenter.percent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RefundOverviewPresenter : BasePresenter<SubFragView>(), ILoadData, IPickerContainer {
    /**
     * The view gets this same list object through onDataLoaded, and it is changed again after each
     * successful response.
     */
    private val items = ArrayList<OverviewItem>()
    /**
     * It is created in initPicker without a pick listener, so nothing in this presenter reacts to
     * a date pick.
     */
    private var datePicker: DatePickerDelegate? = null

    override fun attachView(v: SubFragView?) {
        super.attachView(v)
        // Shows the fixed rows before the network result arrives; bindRefundStats later refreshes
        // the same list.
        v?.onDataLoaded(items)
        loadData()
    }

    override fun initPicker(dateContainer: View) {
        datePicker = DatePickerDelegate(dateContainer)
    }

    init {
        // A fixed entry row that opens RankFragment inside OneFragmentActivity. The extras pass
        // the fragment class, the title and a type value to that activity.
        items.add(OverviewItem(
                "退款原因排行",
                3,
                3,
                View.OnClickListener {
                    val context = view!!.context
                    val intent = Intent(context, OneFragmentActivity::class.java)
                    intent.putExtra("fragment_class_name", RankFragment::class.java)
                    intent.putExtra("key_title","退款原因排行")
                    intent.putExtra("key_type", 1)
                    view!!.context.startActivity(intent)
                }
        ))
        // An OverviewItem built with default arguments is added as a further fixed row.
        items.add(OverviewItem())
    }

    override fun loadData(startTime: Long, endTime: Long) {
        // Errors go to the shared RxUtils consumer and never reach bindRefundStats, so items stay
        // as they were.
        DataCenterApi.api.queryRefundStat(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ t -> bindRefundStats(t) }, RxUtils.errorConsumer())
    }

    private fun bindRefundStats(refundStatConfig: RefundStatConfig?) {
        // A null response, or one whose success is false, changes nothing and does not notify the
        // view.
        if (refundStatConfig == null || !refundStatConfig.success) {
            return
        }

        val data = refundStatConfig.data ?: return

        // Each run block builds one row: it passes the label strings, a position value and a click
        // target to findOrCreateItem, then writes values from the first element of data.current.
        run {
            val item = DataCenterDates.findOrCreateItem(
                    items, "处理中退款", "平台介入", 0,
                    View.OnClickListener {
                        if (view != null)
                            // A click does nothing when no view is attached. Otherwise it opens
                            // the detail screen with this row's code and title.
                            DataCenterDetailFragment.start(view!!.context, 11, "处理中退款")
                    })
            // A null or empty list leaves both values unset.
            val currentItem = data.current?.firstOrNull()
            if (currentItem != null) {
                item?.leftValue = currentItem.processingRefundQuantity.toString()
                item?.rightValue = currentItem.platformArbitrationQuantity.toString()
            }
            items.add(item)
        }

        run {
            val item = DataCenterDates.findOrCreateItem(
                    items, "新增退款(发货前)", "新增退款(发货后)", 1,
                    View.OnClickListener {
                        if (view != null)
                            DataCenterDetailFragment.start(view!!.context, 12, "新增退款")
                    })
            val currentItem = data.current?.firstOrNull()
            if (currentItem != null) {
                item?.leftValue = currentItem.preDeliverQuantity.toString()
                item?.rightValue = currentItem.afterDeliverQuantity.toString()
            }
            items.add(item)
        }

        run {
            val item: OverviewItem = DataCenterDates.findOrCreateItem(
                    items, "近30天退款率", 2,
                    View.OnClickListener {
                        if (view != null)
                            DataCenterDetailFragment.start(view!!.context, 13, "近30天退款率")
                    })
            val currentItem = data.current?.firstOrNull()
            if (currentItem != null) {
                // Both rates are formatted for display through the percent extension.
                item?.leftValue = currentItem.lastMonthRate.percent()
                item?.rightValue = currentItem.compareAvg.percent()
            }
            items.add(item)
        }
        // Sort the items before showing them
        items.sort()
        // After sorting, the view receives the whole list, fixed rows included.
        view?.onDataLoaded(items)
    }
}
