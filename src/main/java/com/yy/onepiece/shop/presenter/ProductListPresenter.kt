/*
 * Loads a seller's products page by page and appends each page to one list, which is redrawn in
 * full after every response. reset starts again from page one, and loadMore requests the next page
 * only while the last response reported more. currentPage always holds the next page to ask for,
 * because each load passes its value and then increments it.
 */
package com.yy.onepiece.shop.presenter

import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ShopAllProductInfo
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.shop.bean.CouponInfo
import com.yy.onepiece.shop.viewapi.IProductListView

class ProductListPresenter : BasePresenter<IProductListView>() {

    private var logTag = "ProductListPresenter"
    private var defaultPage = 1
    private var hasMore = false
    private var currentPage = defaultPage
    private val pageSize = 30

    private lateinit var coupons : ArrayList<CouponInfo>

    private lateinit var productInfos: ArrayList<ShopAllProductInfo>

    /**
     * The lists are created here, so attachView must run before reset or loadMore touch them; it
     * also triggers the first load.
     */
    override fun attachView(view: IProductListView?) {
        super.attachView(view)
        coupons = ArrayList()
        productInfos = ArrayList()
        reset()
    }

    fun loadMore() {
        if (hasMore) {
            loadProducts(currentPage++)
        }
    }

    fun reset() {
        currentPage = defaultPage
        productInfos.clear()
        loadProducts(currentPage++)
    }

    private fun loadProducts(page: Int) {
        ProductCore.getInstance().queryShopProudctList(view.sellerUid, page,
                pageSize, true)
                .`as`(bindToLifecycle())
                .subscribe({
                    // An empty page forces hasMore to false even if the server reported more,
                    // which stops further loadMore calls.
                    hasMore = it.first
                    if (it.second.isNotEmpty()) {
                        productInfos.addAll(it.second)
                    } else {
                        hasMore = false
                    }
                    refreshView()
                }, {
                    // On failure the accumulated list is redrawn unchanged, hasMore keeps its
                    // last value and the failed page is the next one requested.
                    currentPage = page
                    refreshView()
                })
    }

    private fun refreshView() {

        if (productInfos.size == 0) {
            view.showNoData(R.drawable.product_no_data, AppUtils.getContext().resources.getString(R.string.str_product_empty))
        } else {
            view.hideStatus()
        }
        // The view receives a fresh list each time; for example, after two pages of 30 items it
        // gets all 60.
        val types = ArrayList<Any>()
        if (productInfos.size > 0) {
            types.addAll(productInfos)
        }
        view.adapterDataChange(types)
    }
}
