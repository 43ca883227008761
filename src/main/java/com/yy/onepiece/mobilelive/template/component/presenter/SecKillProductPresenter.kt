/*
 * Loads the anchor's seckill products page by page into products, the list backing the adapter,
 * and reports status and totals to the view. attachView registers the item binder and starts the
 * first load. Each loadProducts call then pulls the next page, and refresh or a
 * LiveRoomMenuConstants bus event restarts from page 1.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import androidx.fragment.app.FragmentActivity
import com.cynelix.core.seckill.SecKillProductCore
import com.cynelix.core.seckill.bean.BaseSecKillProductInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuConstants
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISubSecKillProductListView
import com.yy.onepiece.mobilelive.template.component.vb.SecKillProductVb
import io.reactivex.disposables.Disposable

class SecKillProductPresenter : TemplatePresenter<ISubSecKillProductListView>() {
    private var productVb: SecKillProductVb? = null
    private var page = 0
    private var requestDisposable: Disposable? = null
    val adapter = MultiTypeAdapter()
    val products = ArrayList<BaseSecKillProductInfo>()
    /**
     * False while a request is running and after the last page, which makes loadProducts return at
     * once; it stays false after a failed request until refresh resets it.
     */
    private var canLoadMore = true

    override fun attachView(view: ISubSecKillProductListView?) {
        super.attachView(view)
        productVb = SecKillProductVb(view!!.getContext() as FragmentActivity)
        adapter.register(BaseSecKillProductInfo::class.java, productVb!!)
        adapter.setItems(products)
        loadProducts()
    }


    fun getProductVb() = productVb

    /**
     * 加载秒杀商品
     */
    fun loadProducts() {
        if (!canLoadMore) {
            return
        }
        // page starts at 0, so the first call asks for page 1.
        page++
        canLoadMore = false
        // Any earlier request still in flight is dropped before the new one starts.
        requestDisposable?.dispose()
        requestDisposable = SecKillProductCore.queryAnchorSecKillProList(page)
                .`as`(bindToLifecycle2())
                .subscribe({
                    view.hideStatus()
                    canLoadMore = it.hasNext
                    // Only the first page clears the list, puts the recommended item at the top
                    // when there is one, and passes the total to the binder.
                    if (page == 1) {
                        products.clear()
                        if (it.recommend.isRecommend) {
                            products.add(it.recommend)
                        }
                        getProductVb()?.setItemCount(it.total.toInt())
                    }
                    if (it.list.isNotEmpty()) {
                        products.addAll(it.list)
                    }
                    if (products.size == 0) {
                        view.showEmptyState()
                    }
                    adapter.notifyDataSetChanged()
                    view.showProductNumber(it.total.toInt())
                }, {
                    if (products.size == 0) {
                        view.showEmptyState()
                    } else {
                        view.hideStatus()
                    }
                })
    }

    fun refresh() {
        canLoadMore = true
        page = 0
        loadProducts()
    }

    @BusEvent
    fun onRefreshEvent(event : LiveRoomMenuConstants) {
        refresh()
    }
}
