/*
 * Loads a paged customer ranking ordered by the constructor's sortBy and limited to a day range
 * chosen through a radio group. attachView announces a radio-group change for the all option, and
 * onDayRangeChanged observes that notification. It maps the checked id to a day count, resets
 * paging and loads the first page, which replaces rankDetails. loadNextPage asks for the page
 * after the delegate's current one and appends to the same list, so the view always receives the
 * whole accumulated list. dayRange is kept so that later pages use the range of the latest
 * first-page query.
 */
package com.yy.onepiece.datacenter.customer

import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.customer.CustomerRankConfig
import com.yy.onepiece.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CustomerRankPresenter(private val sortBy: Int) : BasePresenter<SubFragView>(), PaginationLoadDelegate.IPaginationLoadContainer {

    private var dayRange: Int = 0
    val rankDetails = ArrayList<CustomerRankConfig.CustomerRankConfigData.RankDetail>()
    val paginationDelegate = PaginationLoadDelegate()

    override fun attachView(view: SubFragView?) {
        super.attachView(view)
        NotificationCenter.getObserver(IRadioGroupCheckChangeNotify::class.java)
                .onCheckedChange(R.id.all)
    }


    @Observe(cls = IRadioGroupCheckChangeNotify::class)
    fun onDayRangeChanged(checkedId: Int) {
        // For example, R.id.day30 gives 30; any id not listed falls back to 0, the same as all.
        dayRange = mapDayRange(checkedId)
        paginationDelegate.reset()
        DataCenterApi.api
                .queryCustomerRank(dayRange, sortBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe(Consumer<CustomerRankConfig> {
                    onFirstPageLoaded(it)
                }, RxUtils.errorConsumer())
    }

    private fun onFirstPageLoaded(it: CustomerRankConfig?) {
        // isEmpty stays true on failure, on missing data or on a null list, so every such case
        // shows the empty state, as does a list that arrives empty.
        var isEmpty = true
        if (it?.success == true) {
            val details = it.data?.rankDetails
            if (details != null) {
                // Clearing drops the previous range's rows; on failure the old rows are kept, but
                // the empty state is still shown.
                rankDetails.clear()
                rankDetails.addAll(details)
                isEmpty = rankDetails.isEmpty()
                view?.hideLoading()
                view?.onDataLoaded(rankDetails)
            }
        }
        if (isEmpty) {
            view?.showEmpty()
        }
    }

    private fun mapDayRange(checkedId: Int): Int {
        return when (checkedId) {
            R.id.day7 -> 7
            R.id.day30 -> 30
            R.id.day90 -> 90
            R.id.all -> 0
            else -> 0
        }
    }

    override fun loadNextPage() {
        // The guard blocks a second request while one is pending, and any request once the
        // delegate reports no more pages.
        if (paginationDelegate.isHasMore() && !paginationDelegate.isLoading()) {
            paginationDelegate.setLoading(true)
            DataCenterApi.api
                    .queryCustomerRank(dayRange, sortBy, paginationDelegate.getPage() + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle2())
                    .subscribe(object : Observer<CustomerRankConfig> {

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: CustomerRankConfig) {
                            onPageLoaded(t)
                        }

                        // The loading flag must be cleared on error too, or the guard in
                        // loadNextPage would block every later page.
                        override fun onError(e: Throwable) {
                            paginationDelegate.setLoading(false)
                            RxUtils.errorConsumer().accept(e)
                        }

                        // onPageLoaded already clears the flag after a value arrives; this clears
                        // it for a stream that completes without emitting one.
                        override fun onComplete() {
                            paginationDelegate.setLoading(false)
                        }
                    })
        }
    }

    private fun onPageLoaded(datas: CustomerRankConfig) {
        // The flag is cleared before checking success, so a failed page can be requested again on
        // the next scroll.
        paginationDelegate.setLoading(false)
        if (datas.success) {
            val pageData = datas.data
            if (pageData != null) {
                // The server's hasNext, total and page number go to the delegate, whose isHasMore
                // and getPage drive the next loadNextPage call.
                paginationDelegate.appendPage(pageData.hasNext, pageData.total, pageData.pageNum)

                val details = pageData.rankDetails
                if (details != null) {
                    // Rows are appended rather than replaced, and the full list is passed to the
                    // view again.
                    rankDetails.addAll(details)
                    view?.onDataLoaded(rankDetails)
                }
            }
        }
    }
}
