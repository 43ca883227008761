/*
 * Shows a total distributed-sales amount and a paged mixed list of commodities and live rooms.
 * attachView starts both requests. The list goes through the unified gateway, and its raw payload
 * is parsed with a custom Gson that resolves AbsBrokerageBean values to a subclass by
 * business_type. paginationLoadDelegate holds the page, the has-more flag and the loading flag.
 * loadNextPage asks for one page past the delegate's current page only when more exist and nothing
 * is loading, and each response clears the loading flag before the appendPage result goes to the
 * view.
 */
package com.yy.onepiece.union.presenter

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.AuthCore
import com.yy.common.http.HttpManager
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.rx.RxUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.union.api.AbsBrokerageBean
import com.yy.onepiece.union.api.BrokerageCommodityBean
import com.yy.onepiece.union.api.BrokerageLiveBean
import com.yy.onepiece.union.api.BrokerageLiveProductResponse
import com.yy.onepiece.union.api.DistributeSaleInfoConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.presenterview.BrokerageCommodityView
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BrokerageCommodityPresenter : BasePresenter<BrokerageCommodityView>(), PaginationLoadDelegate.IPaginationLoadContainer {

    val paginationLoadDelegate = PaginationLoadDelegate()


    /**
     * 按 business_type 将 AbsBrokerageBean 解析为对应的子类
     */
    val gson: Gson = GsonBuilder()
                .registerTypeAdapter(AbsBrokerageBean::class.java, JsonDeserializer { json, _, _ ->
                    val jsonObject = json?.asJsonObject
                    // business_type 1 gives BrokerageCommodityBean and 2 gives BrokerageLiveBean.
                    // Any other number, or a missing field, gives null for that element. The inner
                    // plain Gson() has no such adapter registered.
                    val value = jsonObject?.get("business_type")?.asInt
                    when (value) {
                        1 -> {
                            // 商品
                            Gson().fromJson(json, BrokerageCommodityBean::class.java)
                        }
                        2 -> {
                            // 直播间
                            Gson().fromJson(json, BrokerageLiveBean::class.java)
                        }
                        else -> null
                    }
                }).create()

    /**
     * This guard stops repeated scroll triggers from sending duplicate requests or requests past
     * the last page. Loading is set before the call, so a second call while a page is in flight
     * returns at once.
     */
    override fun loadNextPage() {
        if (paginationLoadDelegate.isHasMore() && !paginationLoadDelegate.isLoading()) {
            paginationLoadDelegate.setLoading(true)
            loadLiveProducts(paginationLoadDelegate.getPage() + 1)
        }
    }


    override fun attachView(view: BrokerageCommodityView?) {
        super.attachView(view)

        // 加载总推广金额数据
        UnionApi.createGsonApi().queryDistributeSaleInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<DistributeSaleInfoConfig> { config ->
                    if (config.success && config.data != null) {
                        view?.updateTotalDistributeSaleAmount(config.data!!.totalDistributeSaleAmount)
                    }
                }, RxUtils.errorConsumer())

        // 商品和直播间列表
        loadLiveProducts()
    }

    /**
     * 加载直播间数据
     */
    @SuppressLint("CheckResult")
    fun loadLiveProducts(page: Int = 1, pageSize: Int = 20) {

        // Gateway parameters are the current auth token, the page number and the page size. Page
        // numbers start at 1, as the default shows, so a plain call loads page 1 with 20 items.
        val map: MutableMap<String, Any> = HashMap()
        map["token"] = AuthCore.getToken()
        map["page_num"] = page
        map["page_size"] = pageSize
        // map turns the raw gateway result into a typed response using the business_type-aware
        // gson. The anonymous TypeToken subclass keeps the generic type arguments available to
        // Gson at runtime.
        HttpManager.getInstance().unifiedGatewayApi
                .query("com.yy.onepiece.alliance.liveproduct.query", map)
                .map { gson.fromJson<UnifiedGatewayResponse<BrokerageLiveProductResponse>>(it, object : TypeToken<UnifiedGatewayResponse<BrokerageLiveProductResponse>>() {

                }.type) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(object : SingleObserver<UnifiedGatewayResponse<BrokerageLiveProductResponse>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Loading is cleared even when data is null, so the flag never blocks a later
                    // loadNextPage; a null data leaves the view untouched.
                    override fun onSuccess(t: UnifiedGatewayResponse<BrokerageLiveProductResponse>) {
                        paginationLoadDelegate.setLoading(false)
                        t.data?.let { response ->
                            view?.updateCommodityResponse(paginationLoadDelegate.appendPage(response.hasNext, response.total, response.pageNum, response.list))
                        }
                    }

                    // The flag is reset here too, otherwise loadNextPage would stay blocked after
                    // a failure. The view then shows its error state and the error goes to the
                    // shared error consumer.
                    override fun onError(e: Throwable) {
                        paginationLoadDelegate.setLoading(false)
                        view?.showError()
                        RxUtils.errorConsumer().accept(e)
                    }

                })

    }
}
