/*
 * Loads one date's collection list for a given product and collection type, ten items a page, and
 * hands the rows returned by the pagination delegate to the daily view. Attaching the view starts
 * a first refresh with an empty code, and further loads come through loadData.
 * PaginationLoadDelegate holds the page, loading and has-more state shared by every call.
 */
package com.yy.onepiece.valuation.presenter

import com.cynelix.core.auth.AuthCore
import com.yy.common.http.HttpManager
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.rx.RxUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ProductType
import com.yy.onepiece.valuation.api.CollectionListDailyRes

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CollectDailyPresenter(private val productType: ProductType, private val collectionType: CollectionType, private val date: Int) : BasePresenter<ValuationCollectDailyView>() {

    private val paginationDelegate = PaginationLoadDelegate()

    override fun attachView(view: ValuationCollectDailyView?) {
        super.attachView(view)
        loadData("", true)
    }

    fun loadData(code: String, refresh: Boolean) {
        // The reset happens before the guards, so a refresh is judged on the reset state, not on
        // what earlier pages left behind.
        if (refresh) {
            paginationDelegate.reset()
        }
        // Drops the call while a request is in flight or after the delegate says no more pages
        // exist.
        if (paginationDelegate.isLoading()) return
        if (!paginationDelegate.isHasMore()) return
        paginationDelegate.setLoading(true)
        val map: MutableMap<String, Any> = HashMap()
        val lCookie = AuthCore.getToken()
        map["token"] = lCookie
        map["code"] = code
        map["product_type"] = productType.value
        map["collection_type"] = collectionType.value
        map["date"] = date
        map["page_num"] = paginationDelegate.getPage()
        map["page_size"] = 10
        HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.valuation.collection.list.get", map)
                .map(CollectDailyParser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe({ res: UnifiedGatewayResponse<CollectionListDailyRes> ->
                    paginationDelegate.setLoading(false)
                    val data = res.data
                    // A response without data clears the loading flag but leaves the view
                    // untouched, with no error shown.
                    if (data != null) {
                        if (refresh) {
                            paginationDelegate.reset()
                        }
                        // A missing has_next is passed as false and a missing list as an empty
                        // one; the page argument is the current page plus one, so 2 when getPage()
                        // returns 1.
                        val list = paginationDelegate.appendPage(data.has_next
                                ?: false, 0, paginationDelegate.getPage() + 1, data.list ?: ArrayList())
                        view.onDataLoaded(code, list)
                    }
                }) { throwable: Throwable? ->
                    RxUtils.errorConsumer().accept(throwable)
                    // Clearing the flag here lets a later loadData call start again.
                    paginationDelegate.setLoading(false)
                    view.showError()
                }
    }

}
