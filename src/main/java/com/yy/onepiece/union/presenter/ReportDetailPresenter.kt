/*
 * Loads a paged dynamic list ten items at a time, sending the current auth token. attachView marks
 * the delegate as loading and loads page 1. loadNextPage asks for the next page only if more
 * remain and nothing is loading. Each DynamicListBean is appended through paginationLoadDelegate
 * and the merged result goes to the view. Errors show the view's error state and are logged.
 * Loading is cleared on next, complete and error, so a finished or failed request never leaves the
 * flag set.
 */
package com.yy.onepiece.union.presenter

import com.cynelix.core.auth.AuthCore
import com.yy.common.rx.RxUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.DynamicListBean
import com.yy.onepiece.union.presenterview.ReportDetailView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ReportDetailPresenter : BasePresenter<ReportDetailView>(), PaginationLoadDelegate.IPaginationLoadContainer {

    val paginationLoadDelegate = PaginationLoadDelegate()

    override fun loadNextPage() {
        if (paginationLoadDelegate.isHasMore() && !paginationLoadDelegate.isLoading()) {
            paginationLoadDelegate.setLoading(true)
            loadDynamicList(paginationLoadDelegate.getPage() + 1)
        }
    }

    override fun attachView(view: ReportDetailView?) {
        super.attachView(view)
        // Marked before the request, so a loadNextPage during the first load returns without doing
        // anything.
        paginationLoadDelegate.setLoading(true)
        loadDynamicList()
    }

    fun loadDynamicList(page: Int = 1){
        // No scheduler is set here, so the callbacks run on whatever thread the stream from
        // getDynamicByPage uses.
        UnionCore.get().getDynamicByPage(page, count = 10, token = AuthCore.getToken())
                .`as`(bindToLifecycle())
                .subscribe(object : Observer<DynamicListBean>{
                    override fun onComplete() {
                        paginationLoadDelegate.setLoading(false)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        paginationLoadDelegate.setLoading(false)
                        view?.showError()
                        RxUtils.errorConsumer().accept(e)
                    }

                    override fun onNext(it: DynamicListBean) {
                        paginationLoadDelegate.setLoading(false)
                        // Every emission is appended without a success check, and the view
                        // receives the delegate's merged result rather than the raw page.
                        view?.onDataLoaded(paginationLoadDelegate.appendPage(it.hasNext,it.total,it.pageNum,it.list))
                    }
                })
    }

}
