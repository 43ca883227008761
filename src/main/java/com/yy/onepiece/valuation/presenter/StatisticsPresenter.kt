/*
 * Drives the statistics screen for one product and collection type with two independent gateway
 * queries fired when the view attaches: a paged statistics list, ten rows per page, and a single
 * not-collected total. The paged query shares a PaginationLoadDelegate across calls to track page,
 * loading state and whether more pages exist; the total query keeps no state. Both requests run on
 * the IO scheduler, report back on the main thread and are bound to the presenter lifecycle.
 */
package com.yy.onepiece.valuation.presenter

import com.cynelix.core.auth.AuthCore
import com.yy.common.http.HttpManager
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ProductType
import com.yy.onepiece.valuation.api.StatisticsRes

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class StatisticsPresenter(private val productType: ProductType, private val collectionType: CollectionType) : BasePresenter<ValuationCollectView>() {

    private val paginationDelegate = PaginationLoadDelegate()

    override fun attachView(view: ValuationCollectView?) {
        super.attachView(view)
        loadData(true)
        loadMissTotalNum()
    }

    /**
     * Same guard order as the daily loader: a refresh resets first, then a call is dropped while
     * loading or once no pages remain.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            paginationDelegate.reset()
        }
        if (paginationDelegate.isLoading()) return
        if (!paginationDelegate.isHasMore()) return
        paginationDelegate.setLoading(true)
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        val lCookie = AuthCore.getToken()
        map["token"] = lCookie
        map["product_type"] = productType.value
        map["collection_type"] = collectionType.value
        map["page_num"] = paginationDelegate.getPage()
        map["page_size"] = 10
        HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.valuation.statistics.get", map)
                .map(StatisticsParser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe({ res: UnifiedGatewayResponse<StatisticsRes> ->
                    paginationDelegate.setLoading(false)
                    val data = res.data
                    if (data != null) {
                        // The overall figures and the page are handled separately, so a response
                        // can update either one alone; when page is absent the list callback is
                        // not called.
                        data.all_date?.let {
                            view?.onTotalStatisticsLoaded(it)
                        }
                        data.page?.let {
                            // A missing has_next and list become false and empty; the page
                            // argument is the current page plus one.
                            val list = paginationDelegate.appendPage(it.has_next
                                    ?: false, 0, paginationDelegate.getPage() + 1, it.list
                                    ?: ArrayList())
                            view?.onDataLoaded(list)
                        }
                    }
                }) { throwable: Throwable? ->
                    RxUtils.errorConsumer().accept(throwable)
                    // Clearing the flag lets the next loadData start a new request.
                    paginationDelegate.setLoading(false)
                    view?.showError()
                }
    }

    /**
     * Not guarded by the pagination flags, so each call issues its own request.
     */
    fun loadMissTotalNum() {
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        val lCookie = AuthCore.getToken()
        map["token"] = lCookie
        map["product_type"] = productType.value
        map["collection_type"] = collectionType.value
        HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.valuation.not.collect.statistics.get", map)
                .map(MissNumParser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe({ res: UnifiedGatewayResponse<Any> ->
                    val data = res.data
                    val totalMissNum = if (data != null) {
                        // data is an untyped Gson value, so it is turned back into text and reread
                        // with JSONObject; optInt yields 0 when total is missing or not a number,
                        // e.g. a data object without total gives 0.
                        JSONObject(data.toString()).optInt("total")
                    } else {
                        0
                    }
                    LogHelper.logVerbose("ValuationCollectPresenter", "=====queryMissNum ====:$totalMissNum")
                    view?.onGetMissTotalNum(totalMissNum)
                }) { throwable: Throwable? ->
                    view?.onGetMissTotalNum(0)
                    RxUtils.errorConsumer().accept(throwable)
                }
    }

    companion object

}
