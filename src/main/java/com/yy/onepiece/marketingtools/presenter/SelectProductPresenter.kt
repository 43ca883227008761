/*
 * Pages through selectable products, 20 per request, into a RecyclerView whose adapter is backed
 * directly by productList. initRecyclerView wires the scroll listener and loads page 1. Further
 * pages are requested from onLoadMore through loadNextPage. The flag canLoadMore serves two
 * purposes: it records whether the server reported more pages, and it blocks new requests while
 * one is in flight. Every outcome ends in refreshState, which tells the view whether to show the
 * empty state or finish its refresh.
 */
package com.yy.onepiece.marketingtools.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.marketingtools.bean.CreateSelectProductInfo
import com.yy.onepiece.marketingtools.presenterview.SelectProductViewApi
import com.yy.onepiece.marketingtools.request.ShopWelfareApi
import com.yy.onepiece.marketingtools.vb.SelectCreateActProductVB
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SelectProductPresenter : BasePresenter<SelectProductViewApi>() {
    /**
     * Holds the next page number to request. It starts at 0, is set to 1 by loadFirstPage, and
     * goes up by one only after a successful response.
     */
    private var pageIndex = 0
    private var adapter = MultiTypeAdapter()
    private var productList = ArrayList<CreateSelectProductInfo>()
    /**
     * Set to false while a request is pending, so scroll callbacks cannot start a second request.
     * After a response it takes the server's hasNext value, and after a failure it is reset to
     * true so the next scroll retries.
     */
    private var canLoadMore = true

    /***
     * 初始化滚动列表
     */
    fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The task type is read from the view when the binder is created, so a view must already
        // be attached.
        adapter.register(CreateSelectProductInfo::class.java, SelectCreateActProductVB(view.getTaskType()))
        adapter.setItems(productList)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadNextPage()
            }
        })
        // The first page is requested only after the adapter and scroll listener are in place.
        loadFirstPage()
    }

    /***
     * 加载第一页
     */
    fun loadFirstPage() {
        pageIndex = 1
        // Closing the gate here stops loadNextPage from firing while the first page is still
        // loading.
        canLoadMore = false
        ShopWelfareApi.getCreateSelectProductsWithLoginToken(pageIndex, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { response ->
                    if (response.success()) {
                        // A missing data object counts as "no next page", so paging stops.
                        canLoadMore = response?.data?.hasNext ?: false
                        // For example, after page 1 succeeds, pageIndex goes from 1 to 2, so the
                        // next scroll asks for page 2.
                        pageIndex++
                        productList.clear()
                        response?.data?.list?.run { productList.addAll(this) }
                        refreshState()
                    } else {
                        // pageIndex is left unchanged, so a retry asks for the same page again.
                        canLoadMore = true
                        refreshState(false)
                    }

                }, Consumer {
                    canLoadMore = true
                    refreshState(false)
                })
    }

    /***
     * 加载下一页
     */
    fun loadNextPage() {
        // The guard returns without doing anything when a request is pending or the last page has
        // been reached.
        if (canLoadMore) {
            canLoadMore = false
            ShopWelfareApi.getCreateSelectProductsWithLoginToken(pageIndex, 20)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .`as`(bindToLifecycle())
                    .subscribe(Consumer { response ->
                        if (response.success()) {
                            canLoadMore = response?.data?.hasNext ?: false
                            // If the first page failed, pageIndex is still 1 and this call fetches
                            // page 1 again. Clearing first keeps any stale items from staying
                            // ahead of the fresh ones.
                            if (pageIndex == 1) {
                                productList.clear()
                            }
                            pageIndex++
                            response?.data?.list?.run { productList.addAll(this) }
                            refreshState()
                        } else {
                            canLoadMore = true
                            refreshState(false)
                        }

                    }, Consumer {
                        canLoadMore = true
                        refreshState(false)
                    })
        }

    }

    /**
     * When called with false (the failure paths), the adapter is not notified, but the view still
     * gets the empty or complete callback based on how many products are currently held.
     */
    private fun refreshState(hasNext: Boolean = true) {
        if (hasNext) {
            adapter.notifyDataSetChanged()
        }
        if (productList.size == 0) {
            view.showEmptyState()
        } else {
            view.completeRefresh()
        }
    }
}
