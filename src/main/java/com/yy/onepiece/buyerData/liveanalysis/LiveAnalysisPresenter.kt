/*
 * Loads pages of live broadcast sessions for a time range and pushes them to the attached view. It
 * remembers the range, the next page number and whether more pages exist, so loadMore can continue
 * the last query. The first load runs when a view attaches and covers time 0 to now.
 */
package com.yy.onepiece.buyerData.liveanalysis

import com.yy.common.rx.RxUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.live.LiveBroadcastConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LiveAnalysisPresenter : BasePresenter<ILiveAnalysis>() {

    private var page = 1
    private var startTime: Long = 0
    private var endTime: Long = System.currentTimeMillis()
    /**
     * Set from each response. It becomes false when data is missing or the request fails, which
     * stops further load-more calls.
     */
    private var hasNext: Boolean = true

    override fun attachView(analysis: ILiveAnalysis?) {
        super.attachView(analysis)
        loadData(0, System.currentTimeMillis(), page)
    }

    fun loadData(startTime: Long, endTime: Long, page : Int) {
        // the next load-more request continues from the following page
        this.page = page + 1
        this.startTime = startTime;
        this.endTime = endTime
        // The request runs on the IO scheduler, and its result is delivered on the main thread
        // through bindToLifecycle.
        DataCenterApi.api.queryBroadcast(startTime, endTime, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<LiveBroadcastConfig>())
                .subscribe(Consumer<LiveBroadcastConfig> {
                    hasNext = it.data?.hasNext ?: false
                    view?.addData(it.data?.list ?: emptyList())
                }, Consumer<Throwable> {
                    RxUtils.errorConsumer().accept(it)
                    hasNext = false
                    view?.showError()
                })
    }

    fun loadMore() {
        // For example, after loadData(s, e, 1) the page is 2, so this call requests page 2 and
        // moves the page to 3.
        if (hasNext) loadData(startTime, endTime, page)
    }

}
