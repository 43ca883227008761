/*
 * Pages through the current user's product showcase, 20 items per page, into a RecyclerView.
 * bindRecyclerView connects the adapter to the shared items list and hooks load-more scrolling to
 * loadNextPage. loadFirstPage replaces the list and loadNextPage appends to it. hasMore also
 * blocks overlapping requests: it is cleared before each request and restored from the reply, so
 * scroll events during a request are ignored.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.ProductProtocols
import com.cynelix.core.product.bean.ProductRecord
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.im.binder.SendProductVb
import com.yy.onepiece.mobilelive.template.component.presenterapi.INormalPopupView

import io.reactivex.functions.Consumer

class SendProductPresenter : TemplatePresenter<INormalPopupView>() {

    override fun attachView(view: INormalPopupView?) {
        super.attachView(view)
    }

    val adapter = MultiTypeAdapter()
    /**
     * The adapter holds this list by reference, and both loads change it in place and then notify
     * the adapter.
     */
    val items = ArrayList<Any>()
    /**
     * Number of the last page requested; loadNextPage pre-increments it and rolls it back on
     * failure.
     */
    private var pageNumber = 1
    var hasMore = true

    fun bindRecyclerView(recyclerView: RecyclerView){
        adapter.register(ProductRecord::class.java, SendProductVb())
        // Must run before either load, so the adapter shows this items list and ProductRecord rows
        // have a binder.
        adapter.setItems(items)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadNextPage()
            }
        })
    }

    fun loadFirstPage() {
        view.showLoading()
        pageNumber = 1
        // Blocks loadNextPage until the first page replies.
        hasMore = false
        ProductCore.getInstance().queryProductShowcaseListWithResult(
            AuthCoreImpl.getInstance().userId, 0L, System.currentTimeMillis(), pageNumber,
            20
        )
            .subscribe(Consumer<Any> { r ->
                val data = r as ProductProtocols.QueryProductShowcaseListRes
                LogHelper.v("SendProductPresnter", "queryProductShowcaseListWithResult " + data.productList.toString())
                if (data.result.toInt() == 0) { // success
                    hasMore = data.hasNextPage
                    this.items.clear()
                    this.items.addAll(data.productList)
                    this.adapter.notifyDataSetChanged()
                    updateEmptyState()
                } else {
                    // A non-zero result re-enables paging but leaves the list and the loading
                    // state as they were.
                    this.hasMore = true // retry
                }
            }, Consumer { t ->
                LogHelper.i(
                    "SendProductPresnter",
                    "queryProductShowcaseListWithResult error" + t.toString()
                )
                // After a failed request hasMore stays false, so scrolling loads nothing more
                // until loadFirstPage runs again.
                view.showError()
            })
    }

    fun loadNextPage() {
        if (hasMore) {
            // Cleared before sending, so a second scroll event does not request the same page
            // twice.
            hasMore = false
            ProductCore.getInstance().queryProductShowcaseListWithResult(
                AuthCoreImpl.getInstance().userId, 0L, System.currentTimeMillis(),
                ++pageNumber, 20
            )
                .subscribe(Consumer<Any> { r ->
                    val data = r as ProductProtocols.QueryProductShowcaseListRes
                    LogHelper.v("SendProductPresnter", "queryProductShowcaseListWithResult " + data.productList.toString())
                    if (data.result.toInt() == 0) { // success
                        hasMore = data.hasNextPage
                        this.items.addAll(data.productList)
                        this.adapter.notifyDataSetChanged()
                        updateEmptyState()
                    } else {
                        // Rollback example: with page 1 shown, a scroll sends page 2; if it fails,
                        // pageNumber returns to 1 and the next scroll asks for page 2 again.
                        pageNumber--
                        this.hasMore = true // retry
                    }
                }, Consumer { t ->
                    LogHelper.i(
                        "SendProductPresnter",
                        "queryProductShowcaseListWithResult error" + t.toString()
                    )
                    pageNumber--
                    this.hasMore = true // retry
                })
        }
    }

    private fun updateEmptyState() {
        view.hideState()
        // hideState runs first to clear any earlier loading or error state, and the empty state
        // then shows only when no items remain.
        if (adapter.itemCount == 0) {
            view.showEmpty()
        }
    }

}
