/*
 * Loads a paged list of distribution records. attachView marks the delegate as loading and asks
 * for page 1. loadNextPage fetches the next page only when more remain and no request is running.
 * Each response with success set and data present is appended through paginationLoadDelegate, and
 * the merged result goes to the view.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.rx.RxUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.union.api.DistributionRecordConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.presenterview.BrokerageDetailView
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BrokerageDetailPresenter : BasePresenter<BrokerageDetailView>(), PaginationLoadDelegate.IPaginationLoadContainer {
    val paginationLoadDelegate = PaginationLoadDelegate()

    override fun attachView(view: BrokerageDetailView?) {
        super.attachView(view)
        // Set before the first request, so a loadNextPage fired while page 1 is in flight is
        // ignored.
        paginationLoadDelegate.setLoading(true)
        loadDistributionRecords()
    }

    override fun loadNextPage() {
        if (paginationLoadDelegate.isHasMore() && !paginationLoadDelegate.isLoading()) {
            paginationLoadDelegate.setLoading(true)
            loadDistributionRecords(paginationLoadDelegate.getPage() + 1)
        }
    }

    fun loadDistributionRecords(page: Int = 1){
        UnionApi.createGsonApi().queryDistributionRecordByPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(object : Observer<DistributionRecordConfig>{
                    // Also cleared on completion, which covers a stream that ends without
                    // emitting; after an onNext the flag is only cleared a second time.
                    override fun onComplete() {
                        paginationLoadDelegate.setLoading(false)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: DistributionRecordConfig) {
                        paginationLoadDelegate.setLoading(false)
                        // A response with success false clears loading but adds nothing to the
                        // list.
                        if (t.success){
                            t.data?.let {
                                view?.updateDetailList(paginationLoadDelegate.appendPage(it.hasNext,it.total,it.pageNum,it.list))
                            }
                        }
                    }

                    // Errors are only logged, and the view gets no error call.
                    override fun onError(e: Throwable) {
                        paginationLoadDelegate.setLoading(false)
                        RxUtils.errorConsumer().accept(e)
                    }

                })
    }
}
