/*
 * Loads the list of not-collected valuation items for one product type and collection type, page
 * by page, through the unified gateway. A PaginationLoadDelegate holds the page number and the
 * loading and has-more state shared between calls. Attaching a view triggers a first refreshing
 * load. Each reply is parsed off the main thread and appended through the delegate, and the
 * resulting list is handed to the view.
 */
package com.yy.onepiece.valuation.presenter

import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.AuthCore
import com.yy.common.http.HttpManager
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.rx.RxUtils
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ProductType
import com.yy.onepiece.valuation.api.MissListBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ValuationMissListPresenter(private val productType: ProductType, private val collectionType: CollectionType) : BasePresenter<IValuationMissListView>() {

    companion object {
        private const val TAG = "ValuationMissListPresenter"
    }

    /**
     * Paging state read and updated by every loadMissList call and by its callbacks; a refresh
     * resets it before the guard below is checked.
     */
    private val paginationDelegate = PaginationLoadDelegate()

    override fun attachView(view: IValuationMissListView?) {
        super.attachView(view)
        loadMissList(true)
    }

    fun loadMissList(refresh: Boolean) {
        if (refresh) paginationDelegate.reset()
        // Skips the request while another is still in flight, or once the delegate reports no
        // further pages, so overlapping calls do not request the same page twice.
        if (!paginationDelegate.isLoading() && paginationDelegate.isHasMore()) {
            paginationDelegate.setLoading(true)
            val params = HashMap<String, Any?>()
            val token: String = AuthCore.getToken()
            params["token"] = token
            params["product_type"] = productType.value
            params["collection_type"] = collectionType.value
            params["page_num"] = paginationDelegate.getPage()
            params["page_size"] = 20

            HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.valuation.not.collect.list.get", params)
                    .map(MissListResponseParser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe({
                        // The loading flag is cleared on both success and error so the next call
                        // can proceed. If data is null the flag is still cleared, but the view
                        // gets no callback.
                        paginationDelegate.setLoading(false)
                        val data = it.data
                        if (data != null) {
                            // A missing has_next is treated as false and a missing list as empty.
                            // The page passed on is the current page plus one, so a reply for page
                            // 1 passes 2.
                            val list = paginationDelegate.appendPage(data.has_next
                                    ?: false, 0, paginationDelegate.getPage() + 1, data.list ?: arrayListOf())
                            view?.onDataLoaded(list)
                        }
                    }, {
                        RxUtils.errorConsumer().accept(it)
                        paginationDelegate.setLoading(false)
                        view?.showError()
                    })
        }
    }

    /**
     * Parses each page reply into a UnifiedGatewayResponse carrying MissListBean, keeping the
     * generic type through an anonymous TypeToken.
     */
    private object MissListResponseParser : io.reactivex.functions.Function<String, UnifiedGatewayResponse<MissListBean>> {
        @Throws(Exception::class)
        override fun apply(value: String): UnifiedGatewayResponse<MissListBean> {
            return parseMissList(value)
        }

        fun parseMissList(json: String): UnifiedGatewayResponse<MissListBean> {
            return JsonParser.fromJson(json, object : TypeToken<UnifiedGatewayResponse<MissListBean>>() {}.getType())
        }
    }
}
