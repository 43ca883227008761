/*
 * Loads the refund-reason ranking for a 7, 30 or 90 day window and the presenter's deliver type,
 * then shows it on a SubFragView. On attach the presenter posts the radio-group change
 * notification for the 7-day button, and loadRefundReasons is annotated to observe that same
 * notification. The request runs on the IO scheduler, its result arrives on the main thread, and
 * it is bound to the view's lifecycle. handleConfig then chooses between showing data and the
 * empty state.
 */
package com.yy.onepiece.datacenter.service

import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.service.RefundReasonRankConfig
import com.yy.onepiece.datacenter.customer.IRadioGroupCheckChangeNotify
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RefundReasonRankPresenter(private val deliverType: Int) : BasePresenter<SubFragView>() {


    override fun attachView(view: SubFragView?) {
        super.attachView(view)
        // super.attachView runs first so that view is set before the first load fires.
        NotificationCenter.getObserver(IRadioGroupCheckChangeNotify::class.java).onCheckedChange(R.id.day7)
    }
    
    @Observe(cls = IRadioGroupCheckChangeNotify::class)
    fun loadRefundReasons(checkedId: Int) {
        DataCenterApi.api.queryRefundReasonRank(getDayCount(checkedId), deliverType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { data ->
                    handleConfig(data)
                }, RxUtils.errorConsumer())

    }


    private fun handleConfig(config: RefundReasonRankConfig?) {
        val data = config?.data
        var showEmpty = true
        // A failed response, a null config or null data leaves showEmpty true. An empty list is
        // passed to onDataLoaded and then also shows the empty state.
        if (config?.success == true && data != null) {
            showEmpty = data.isEmpty()
            view?.hideLoading()
            view?.onDataLoaded(data)
        }
        if (showEmpty) {
            view?.showEmpty()
        }
    }

    private fun getDayCount(checkedId: Int): Int {
        var dayCount = 7
        // Any other id, including day7, keeps the default of 7 days.
        when(checkedId) {
            R.id.day30 -> dayCount = 30
            R.id.day90 -> dayCount = 90
        }
        return dayCount
    }
}
