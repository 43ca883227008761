/*
 * Drives a paged list for an ISimpleListItemView. bindList wires a RecyclerView to a
 * MultiTypeAdapter backed by items, and adds pull-to-refresh and scroll-to-load-more; both call
 * the subclass's loadPage. When given a page result, onDataLoaded replaces or appends items
 * depending on currentPage, updates hasNext and reports the new item count to the view.
 */
package com.yy.onepiece.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

abstract class SimpleListPresenter<V: ISimpleListItemView, U: Any>: BasePresenter<V>() {

    protected var firstPage = 1
    protected val pageSize = 10
    protected var currentPage = firstPage
    protected var hasNext = false

    protected val adapter = MultiTypeAdapter()
    protected val items = arrayListOf<U>()

    fun bindList(recyclerView: RecyclerView, ptrLayout: SimplePtrFrameLayout) {
        adapter.items = items
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object: OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                // Load-more is ignored until a loaded page reports hasNext; currentPage is
                // advanced before the request is made.
                if (!hasNext) {
                    return
                }
                currentPage++
                loadPage(currentPage)
            }

            override fun onLoadPrevious() {}

        })
        ptrLayout.setPtrHandler(object: PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                loadPage(firstPage)
            }
        })
    }

    /**
     * Reload.
     */
    fun reload() {
        loadPage(firstPage)
    }

    protected open fun onDataLoaded(bean: SimpleListWrapperBean<U>) {
        hasNext = bean.hasNext
        // A page equal to firstPage replaces the whole list; any other page appends.
        if (currentPage == firstPage) {
            items.clear()
            bean.list?.let {
                items.addAll(it)
            }
            adapter.notifyDataSetChanged()
        } else {
            // Example: with 10 items shown and 10 arriving, notifyItemRangeInserted(10, 10)
            // animates only the new rows; a null list inserts a range of 0.
            val start = adapter.itemCount
            bean.list?.let {
                items.addAll(it)
            }
            adapter.notifyItemRangeInserted(start, adapter.itemCount - start)
        }
        view.checkListState(adapter.itemCount)
    }

    /**
     * Gets data size.
     *
     * @return the data size
     */
    val dataSize: Int
        get() = items.size

    protected abstract fun loadPage(page: Int)

    /**
     * Setup.
     */
    abstract fun setup()
}
