/*
 * Loads a paged report detail list for one report type, fetching the first page when a view
 * attaches and later pages on request. Both entry points set the delegate's loading flag before
 * calling loadPage, and each request callback clears it again, so loadNextPage skips calls while a
 * load is running. Successful pages are merged through the delegate, and its result goes to the
 * view.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.rx.RxUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.api.UnionPowerDataDetailConfig
import com.yy.onepiece.union.presenterview.ReportDetailView
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PaginationReportPresenter(private val reportType: Int) : BasePresenter<ReportDetailView>(),
                                                               PaginationLoadDelegate.IPaginationLoadContainer {

    val paginationDelegate: PaginationLoadDelegate = PaginationLoadDelegate()


    override fun loadNextPage() {
        // Nothing is requested when the delegate reports no further pages or a load still in
        // flight; otherwise, with the delegate at page 3, page 4 is fetched.
        if (paginationDelegate.isHasMore() && !paginationDelegate.isLoading()) {
            paginationDelegate.setLoading(true)
            loadPage(paginationDelegate.getPage() + 1)
        }
    }

    override fun attachView(view: ReportDetailView?) {
        super.attachView(view)
        paginationDelegate.setLoading(true)
        loadPage()
    }


    /**
     * The page defaults to 1, and attachView relies on that for the first load.
     */
    fun loadPage(page: Int = 1) {
        UnionApi.createGsonApi().queryUnionPowerDataDetail(reportType, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe(object : Observer<UnionPowerDataDetailConfig> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(config: UnionPowerDataDetailConfig) {
                        paginationDelegate.setLoading(false)
                        // An unsuccessful response or missing data only clears the loading flag,
                        // and the view gets no update.
                        if (config.success) {
                            config.data?.let {
                                view?.onDataLoaded(paginationDelegate.appendPage(
                                        it.hasNext, it.total, it.pageNum, it.detailList))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        paginationDelegate.setLoading(false)
                        view?.showError()
                        RxUtils.getErrorConsumer().accept(e)
                    }

                    override fun onComplete() {
                        paginationDelegate.setLoading(false)
                    }
                })
    }

}
